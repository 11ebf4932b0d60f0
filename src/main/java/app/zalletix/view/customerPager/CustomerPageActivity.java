/*
 * Hosts a MainNewFragment configured from intent extras and lets the user share the page it shows.
 * initView reads the title, template id and store id, stores them in a HomeTemplateModel and adds
 * the fragment under a unique tag. A page calls setShareBean to supply the share title,
 * introduction and logo, and the share icon appears only once logo and introduction are both
 * non-empty. Tapping share builds a link from CustomerSession values plus the model's store and
 * template ids, then hands a ShareContent to ShareManager with a styled dialog. onDestroy resets a
 * shared dialog flag and unregisters every AnchorHolder.
 */
package app.zalletix.view.customerPager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.homepage.MainNewFragment;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.newIndex.model.HomeTemplateModel;
import app.zalletix.view.newrecyclerview.adapter.viewholder.AnchorHolder;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.view.ContainerShareUi;

public class CustomerPageActivity extends BaseActivity {
    @Bind({R.id.tv_title})
    TextView mTitle;
    @Bind({R.id.iv_share})
    ImageView mShareIv;
    private HomeTemplateModel mHomeTemplateModel;
    private String mShareLogoUrl;
    private String mShareIntrodution;
    private String mShareTitle;
    private boolean isOpenAnchor;
    /**
     * Static and shared by all instances; it is incremented once per fragment added, so every
     * fragment gets a distinct tag, and nothing shown here resets it.
     */
    public static int COUNTER = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // Passes the content layout and the title-bar layout to BaseActivity's layout-taking
        // overload.
        super.onCreate(savedInstanceState, R.layout.customer_page_activity, R.layout.title_default);
    }

    public void initData() {
        setFirstLoading(false);
    }

    protected void onDestroy() {
        // Clears the static flag before teardown so a later screen does not think a dialog is
        // still showing.
        AppPreferences.isShowingDialog = false;
        super.onDestroy();
        AnchorHolder.unregisterAll();
        App.clearActivity(this);
    }

    public void setTitle(String title) {
        this.mTitle.setText(title);
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
     * WelcomeActivity becomes the only screen left.
     */
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void initView() {
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // Extras that are missing default to 0, so the model then carries template id 0 and store
        // id 0.
        int appHomeTemplateId = getIntent().getIntExtra("TemplateId", 0);
        int storeId = getIntent().getIntExtra("storeId", 0);

        // When the string resource reads "true" and AppPreferences.isNewVersion is set, any passed
        // store id is discarded. The shared link then also carries storeId=0.
        if ((getString(R.string.main_setting_switch_customerpage).equals("true")) && (AppPreferences.isNewVersion)) {
            storeId = 0;
        }
        this.mHomeTemplateModel = new HomeTemplateModel();
        this.mHomeTemplateModel.setAppHomeTemplateId(appHomeTemplateId);
        this.mHomeTemplateModel.setStoreId(storeId);
        this.mHomeTemplateModel.setTitle(title);
        // Only the icon's image is set here; setShareBean is what makes it visible.
        this.mShareIv.setBackgroundResource(R.drawable.ic_title_share);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        MainNewFragment mainNewFragment = new MainNewFragment();
        mainNewFragment.setTemplateModel(this.mHomeTemplateModel, true);

        // Post-increment: with COUNTER at 0 the tag is "CustomerPage_0" and COUNTER becomes 1.
        transaction.add(R.id.fragmentContainer, mainNewFragment, "CustomerPage_" + COUNTER++);
        transaction.commit();
    }

    @OnClick({R.id.ibt_back, R.id.iv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finish();
                break;
            case R.id.iv_share:
                // The model is only assigned in initView. With business id 12, store id 0,
                // customer id 7 and template id 3, the query becomes
                // tmallShopId=12&storeId=0&shareAgentId=7&app=1&appHomeTemplateId=3. Title and
                // introduction stay null if setShareBean was never called. An empty logo falls
                // back to the session's share image.
                if (this.mHomeTemplateModel != null) {
                    //分享标题
                    String title = mShareTitle;
                    //分享介绍
                    String introduction = mShareIntrodution;
                    //分享链接地址
                    String url =  String.format("%s/getTemplateSecond?tmallShopId=%s&storeId=%s&shareAgentId=%s&app=1&appHomeTemplateId=%s",
                            CustomerSession.getH5HomeUrl(),
                            "" + CustomerSession.getBusinessId(),
                            "" + mHomeTemplateModel.getStoreId(),
                            CustomerSession.getCurrentCustomerId(),
                            "" + mHomeTemplateModel.getAppHomeTemplateId());
                    //默认图片
                    String defaultImage = CustomerSession.getShareImageUrl();
                    //分享Logo
                    String logoUrl = StringUtils2.isEmpty(mShareLogoUrl) ==false ? mShareLogoUrl : defaultImage;

                    ShareContent shareContent = new ShareContent();
                    shareContent.setTitle(title);
                    shareContent.setContent(introduction);
                    shareContent.setImage(logoUrl);
                    shareContent.setUrl(UrlParams.withShareAgent(url));

                    Platform[] platforms = ShareHelper.getPlatforms(shareContent);

                    // The anonymous ContainerShareUi only supplies resource ids for the dialog
                    // background, text colour, main colour and content background.
                    ShareManager.getInstance().share(this, shareContent, platforms, new ContainerShareUi(this) {
                        @Override
                        public int getDialogBackground() {
                            return R.drawable.share_dialog_bg;
                        }

                        @Override
                        public int getTextColor() {
                            return R.color.dark_text_color;
                        }

                        @Override
                        public int getMainColor() {
                            return R.color.main_color;
                        }

                        @Override
                        public int getContentBackgroundColor() {
                            return R.color.white;
                        }
                    }, null);
                }

        }
    }

    /**
     * The third argument is the logo image URL. The icon is only ever shown here, never hidden
     * again, so a later call with empty values leaves it visible.
     */
    public void setShareBean(String title, String introduction, String url) {
        this.mShareTitle = title;
        this.mShareIntrodution = introduction;
        this.mShareLogoUrl = url;
        if ((!StringUtils2.isEmpty(this.mShareLogoUrl)) &&
                (!StringUtils2.isEmpty(this.mShareIntrodution))) {
            this.mShareIv.setVisibility(View.VISIBLE);
        }
    }
}
