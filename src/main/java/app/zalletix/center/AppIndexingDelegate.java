/*
 * Answers the app-indexing framework's callbacks: it reports login state from CustomerSession,
 * prepares the IM session, and turns an incoming deep-link URI into a launch intent.
 */
package app.zalletix.center;

import android.content.Intent;
import android.net.Uri;

import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.sdk.IM.IMSessionManager;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.sylarix.androidframe.Component.AppIndexing.AppIndexingManager;

/**
 * 本地应用搜索的接口实现代理
 */
public class AppIndexingDelegate implements AppIndexingManager.AppIndexingHandler {

    private static final String ITEM_DETAIL_HOST = "itemDetail";

    public static final String BIND_SUCCESS = "bindSuccess";
    public static final String ITEM_ID_PARAM = "itemId";

    @Override
    public boolean isLogin() {
        return CustomerSession.hasCustomer();
    }

    @Override
    public void prepare() {
        //初始化IM以及自动登录IM
        if (IMSessionManager.getInstance().getIMKit() == null) {
            IMSessionManager.getInstance().initIM(App.getContext());
        }
        IMSessionManager.getInstance().autoLogin(null);
    }

    @Override
    public Intent getAppIndexingIntent(Intent intent) {
        // The intent must carry a data URI, because getHost is called on it without a check.
        Uri data = intent.getData();
        String host = data.getHost();

        Intent resultIntent = new Intent();

        // Any other host returns an Intent with no target class and no extras.
        if (ITEM_DETAIL_HOST.equals(host)) {//如果是商品
            // For example, itemDetail?itemId=42 puts "42" under the itemId extra; if the parameter
            // is absent, the extra is null.
            String itemID = data.getQueryParameter("itemId");
            resultIntent.putExtra(ITEM_ID_PARAM, itemID);
            resultIntent.setClass(App.getContext(), ProDetailActivity.class);
        }
        return resultIntent;
    }
}
