/*
 * Fills the home-page shop guide card from a HomeHeadBean and opens an IM chat when the card is
 * tapped. bindData copies the guide's data into a GuideBean, stores it in CustomerSession and the
 * cache database, sets the labels and avatar, and fills in the distance three seconds later.
 * onClick reuses that GuideBean, resets the IM account and opens either the service chat or the
 * guide chat. Both paths share unReadHelper, which wraps the unread label, so IM login and chat
 * calls update the same view.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.IM.AccountManager;
import app.zalletix.sdk.IM.IMContactParam;
import app.zalletix.sdk.IM.IMSessionManager;
import app.zalletix.sdk.IM.IMStatus;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.businessframe.util.distance.DistanceFormatter;
import com.umeng.analytics.MobclickAgent;

public class  NewGuideInfoHolder implements View.OnClickListener {

    /**
     * Taken from the bound view; onClick casts it to Activity, so the view must belong to an
     * Activity.
     */
    private   Context context;

    private GuideBean guideBean;

    @Bind(R.id.item_home_shop_guide_rl)
    LinearLayout shopGuideRl;

    @Bind(R.id.guider_contact_unread_tv)
    TextView unReadTv;

    @Bind(R.id.item_home_shop_guide_distance_tv)
    TextView shopGuideDistanceTv;

    @Bind(R.id.item_home_shop_guide_border_view)
    View shopGuideBorderView;

    @Bind(R.id.item_home_shop_guide_message_rl)
    RelativeLayout guiderMessageRl;

    @Bind(R.id.item_home_shop_guide_iv)
    ImageView shopGuideIv;

    @Bind(R.id.item_home_shop_guide_shop_name_tv)
    TextView shopNameTv;

    @Bind(R.id.item_home_shop_guide_name_tv)
    TextView shopGuideNameTv;

    @Bind(R.id.item_home_shop_guide_shop_guideralias_tv)
    TextView guiderAliasTv;

    private String distance; // 距离

    /**
     * Created once with unread display switched on, then passed to auto-login, session restart and
     * chat opening.
     */
    private IMContactParam unReadHelper;
    /**
     * Created on the first bind with a nonzero guider and reused, so every delayed distance update
     * posts to the same handler.
     */
    private Handler handler;
    /**
     * Read when the delayed runnable runs, not when it is posted, so a later bindData within the
     * three seconds changes what an earlier runnable shows.
     */
    private String distanceText = "";

    public NewGuideInfoHolder(View view) {
        // Must come first, since it fills the @Bind fields that the next lines use.
        ButterKnife.bind(this, view);
        context=view.getContext();
        shopGuideRl.setOnClickListener(this);
        unReadHelper = new IMContactParam(unReadTv);
        unReadHelper.setShowUnread(true);
    }

    public void bindData(BaseDataBean<HomeHeadBean> data) {
        HomeHeadBean homeHeadBean=data.getData();
        distance = homeHeadBean.getDistance();
        // After a login change, the IM session is restarted instead of auto-logging in; if no IM
        // kit exists at that point, neither happens.
        if (AppPreferences.consumeLoginChange()) {
            refreshMainActivity();
        } else {
            IMSessionManager.getInstance().autoLogin(unReadHelper);
        }
        // A guider id of 0 hides the card and also forces its height to 0 so it takes no space.
        // The other branch restores WRAP_CONTENT and requests layout, so a card hidden by an
        // earlier bind shows again.
        if (homeHeadBean.getGuiderId() == 0) {
            shopGuideRl.setVisibility(View.GONE);
            shopGuideRl.getLayoutParams().height = 0;
        } else {
            shopGuideRl.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
            shopGuideRl.requestLayout();
            shopGuideRl.setVisibility(View.VISIBLE);
            guiderMessageRl.setOnClickListener(this);
            shopGuideIv.setOnClickListener(this);
            shopGuideRl.setOnClickListener(this);
            //在首页获取导购信息保存到本地
            guideBean = new GuideBean();

            guideBean.setGuiderLogo(homeHeadBean.getGuiderLogo());
            guideBean.setGuiderNick(homeHeadBean.getGuiderNick());
            guideBean.setGuiderBack(homeHeadBean.getGuiderBack());

            guideBean.setBusinessId(homeHeadBean.getBusinessId());
            guideBean.setBusinessName(homeHeadBean.getBusinessName());
            guideBean.setBusinessLogo(homeHeadBean.getBusinessLogo());

            // Ids are numbers in HomeHeadBean and strings in GuideBean, and concatenating with an
            // empty string converts them; for example, 1024 becomes "1024".
            guideBean.setGuiderId("" + homeHeadBean.getGuiderId());
            guideBean.setStoreId("" + homeHeadBean.getStoreId());
            guideBean.setStoreName(homeHeadBean.getStoreName());
            guideBean.setGuiderPhone(homeHeadBean.getGuiderMobile()); // 获取导购手机号，保存

            CustomerSession.setCurrentGuide(guideBean);
            CustomerSession.setSavedGuide(guideBean);

            StringUtils2.setText(shopNameTv,guideBean.getStoreName());

            // Persists the guide locally; the same bean was just made the current and saved guide,
            // and onClick sets it again before opening a chat.
            AppCacheDatabase.getInstance(App.getContext()).updateGuider(guideBean);
            CustomerSession.loadCustomer(App.getContext());

            // 初始化Logo和导购名称(服务状态下显示在线客服)
            if (IMStatus.isServiceMode() || IMStatus.isServiceAccount()) {
                // In service mode the card shows a fixed label and the default server image, and
                // the alias is hidden.
                shopGuideNameTv.setText("在线客服");
                guiderAliasTv.setVisibility(View.GONE);
                shopGuideIv.setImageResource(R.drawable.img_default_server);
            } else {
                // Outside service mode the alias is shown, but the name and avatar are set only
                // when CustomerSession.hasCustomer() is true; otherwise they keep their previous
                // contents.
                guiderAliasTv.setVisibility(View.VISIBLE);
                StringUtils2.setText(guiderAliasTv,"专属" + AppPreferences.getGuiderAlias(App.getContext()));
                if (CustomerSession.hasCustomer()) {
                    shopGuideNameTv.setText(guideBean.getGuiderNick());
                    String guiderLogo = guideBean.getGuiderLogo();
                    ImageLoader.getInstance().displayAvatar(guiderLogo, R.drawable.img_default_guider, shopGuideIv);
                }
            }

            distanceText = "";
            distanceText = homeHeadBean.getDistance();
            // 延迟显示距离
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Location counts as known when either customer coordinate is nonzero, so (0,
                    // 0) means no location.
                    boolean location = App.getContext().customerLng != 0 || App.getContext().customerLat != 0;
                    // With a location and a distance, the formatted text is also stored in
                    // ConfigPrefs under "distance" and the border divider is shown. Otherwise the
                    // distance is still formatted and shown, but the divider is hidden and nothing
                    // is stored.
                    if (location && !StringUtils2.isEmpty(distanceText)) {
                        String distanceFormat = DistanceFormatter.format(NumberUtils.toDouble(distanceText));
                        ConfigPrefs.putString(App.getContext(), "distance", distanceFormat);
                        shopGuideDistanceTv.setText(distanceFormat);
                        shopGuideBorderView.setVisibility(View.VISIBLE);
                    } else {
                        shopGuideDistanceTv.setText(DistanceFormatter.format(NumberUtils.toDouble(distance)));
                        shopGuideBorderView.setVisibility(View.GONE);
                    }
                }
            }, 3000);// 3000表示3秒，3秒之后执行Runnable中的run方法

        }
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(App.getContext(), "storeGuiderEvent");
        MobclickAgent.onEvent(App.getContext(), "storeWangwangEvent");
        CustomerSession.setCurrentGuide(guideBean);
        CustomerSession.setSavedGuide(guideBean);
        // The IM account is reset and initialised before every chat. Service mode opens the
        // service chat and returns, so the guide chat opens only outside it.
        AccountManager.getInstance().reset();
        AccountManager.getInstance().initAccount();
        if (IMStatus.isServiceMode() || IMStatus.isServiceAccount()) { // 服务状态下进入客服聊天页面
            IMSessionManager.getInstance().openServiceChat((Activity) context);
            return;
        }
        if (unReadHelper != null) {
            IMSessionManager.getInstance().openChatWithCallback((Activity) context, unReadHelper);
        }
    }
    /**
     * Does nothing when the IM kit is null; otherwise it restarts the session with unReadHelper
     * and broadcasts ACTION_REFRESH_MAINACTIVITY.
     */
    private void refreshMainActivity() {
        if (IMSessionManager.getInstance().getIMKit() != null) {
            IMSessionManager.getInstance().restartSession(unReadHelper);
            App.getContext().sendBroadcast(new Intent("ACTION_REFRESH_MAINACTIVITY"));
        }
    }
}
