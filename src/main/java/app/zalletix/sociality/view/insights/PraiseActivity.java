/*
 * A pull-to-refresh list screen titled "点赞" (likes). onDataPrepare asks getNewPointExchangeList
 * for page indexPage with 20 items, and standardCallback ends the refresh. onGetView inflates a
 * row layout, casts the model at that position to IntegralExchangeBean, and fills the row with a
 * loading image and blank text. The activity registers itself with App on creation and removes
 * itself on destroy.
 */
package app.zalletix.sociality.view.insights;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.util.ViewHolderUtils;

/**
 * 点赞
 */

public class PraiseActivity extends BaseAbsActivity<PullToRefreshListView>
        implements View.OnClickListener {

    /**
     * Holds the isDrawDown flag from the most recent onDataPrepare call.
     */
    private boolean isDrawDown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set; App.clearActivity in onDestroy undoes it.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_praise, R.layout.title_default);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        // Mode.BOTH lets both pull-down and pull-up start a load.
        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.BOTH);

        initAdapter();

        pullToRefreshAdapterViewBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!((position - 1 < 0) || (position - 1 < adapter.getModels().size()))) {

                    return;
                }

            }
        });
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // The page index comes from the base class, and each page asks for 20 items.
        EasySupportApi.getInstance().getNewPointExchangeList(CustomerSession.getCurrentCustomerId() + "", indexPage, 20, standardCallback);
    }

    SafeApiRequest standardCallback = new SafeApiRequest(this) {

        @Override
        public void onDataReceived(ApiResponse response) {

        }

        @Override
        public void onFinish2(int divisionCode) {
            // Runs after every finished request: it stops the refresh indicator and shows the
            // default toast.
            pullToRefreshAdapterViewBase.onRefreshComplete();
            ToastUtil.showDefaultToast(PraiseActivity.this);
        }
    };

    private void initTopBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("点赞");
        tv_title.setTextSize(18);
        // The back button is handled by the onClick switch below.
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(this).inflate(R.layout.adapter_item_praise, null);
        }
        // Every model must be an IntegralExchangeBean, or this cast throws ClassCastException.
        IntegralExchangeBean element = (IntegralExchangeBean) adapter.getModels().get(position);
        ImageView iv_pic = (ImageView) ViewHolderUtils.get(convertView, R.id.iv_pic);
        ImageView iv_content_bg = (ImageView) ViewHolderUtils.get(convertView, R.id.iv_content_bg);
        TextView tv_praiseer = (TextView) ViewHolderUtils.get(convertView, R.id.tv_praiseer);
        TextView tv_time = (TextView) ViewHolderUtils.get(convertView, R.id.tv_time);
        ImageLoader.getInstance().displayAvatar("", R.drawable.list_loading_goods2, iv_pic);
        ImageLoader.getInstance().displayImage("", R.drawable.list_loading_goods2, iv_content_bg);
        tv_praiseer.setText("");
        tv_time.setText("");
        return convertView;
    }

}
