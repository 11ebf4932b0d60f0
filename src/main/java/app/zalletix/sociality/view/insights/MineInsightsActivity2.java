/*
 * Shows a user's post profile in one of two modes, chosen by the "BloggerCustomerId" intent extra.
 * An empty extra means the signed-in user's own page, with published and unpublished tabs and a
 * bottom bar for drafts and writing. A non-empty extra means another user's page, with one
 * published tab and a follow toggle. initView builds the pager, finds the header views and asks
 * the presenter for header info; showUpInfo stores that reply in bean, and the share and follow
 * taps do nothing until bean is set. A follow change posts InsightsHeadInfoEvent, and onEvent
 * handles it by requesting the header info again.
 */
package app.zalletix.sociality.view.insights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.sociality.contract.insights.InsightsContract;
import app.zalletix.sociality.javabean.circle.CircleNoteListBean;
import app.zalletix.sociality.javabean.insights.InsightsHeadInfoEvent;
import app.zalletix.sociality.javabean.insights.PublishInsightsSetBean;
import app.zalletix.sociality.presenter.insights.InsightsPresenter;
import app.zalletix.view.RealBaseActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hugeterry.coordinatortablayout.CoordinatorTabLayout;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.engine.ShareExtraItem;
import welrevio.umengcenter.share.view.TextShareUi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineInsightsActivity2 extends RealBaseActivity implements InsightsContract.View {
    /**
     * Follow toggle; it is shown only when another user's page is open.
     */
    private TextView tv_member_attend_remark;

    ViewPager viewpager;

    PagerSlidingTabStrip pagerSlidingTabStrip;

    PagerSlidingTabStrip pagerSlidingTabStripBottom;

    private TextView tv_member_vip_level_remark;

    LinearLayout ll_bottom_action;

    LinearLayout ll_write_insights;

    LinearLayout ll_write_box;

    View view_line;

    private TextView tv_attention_num, tv_fans_num, tv_praise_num, tv_member_name;
    private ImageView iv_member_headbg, iv_more;

    private String tabTitle[];
    private int[] dataTypes = {1, 2};
    private List<Fragment> mFragmentList = new ArrayList<>();
    private InsightsFragmentAdapter adapter;
    private CoordinatorTabLayout mCoordinatorTabLayout;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private InsightsContract.Presenter mPresenter;
    /**
     * Empty means the page belongs to the signed-in user, and every mode branch below tests this.
     */
    private String bloggerCustomerId = "";
    private String isAttention = "";
    /**
     * Sent to the server on a follow tap: "cancle" to unfollow, "atten" to follow.
     */
    private String action = "";
    /**
     * Set to "1" when the user follows at least one circle; it is copied from each header reply
     * and decides whether writing a post is allowed.
     */
    private String isHasAttentionCircle = "";
    /**
     * The last header reply, kept for share and follow; it stays null until the first showUpInfo
     * with a non-null bean.
     */
    private PublishInsightsSetBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before a layout is chosen, because the layout depends on it.
        bloggerCustomerId = getIntent().getStringExtra("BloggerCustomerId");
        //因为是同一个activity,所以需要判断是不是自己的布局
        if (StringUtils2.isEmpty(bloggerCustomerId)) {
            // The three-argument base onCreate sets the content layout; the own-page and
            // other-user layouts differ.
            super.onCreate(savedInstanceState, R.layout.activity_mine_insights_self2, 0);
        } else {
            super.onCreate(savedInstanceState, R.layout.activity_mine_insights_other, 0);
        }
        // The layout must already be set here, because the generated binder looks up its click ids
        // in it.
        ButterKnife.bind(this);
        // Registration lets onEvent receive InsightsHeadInfoEvent; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Views are looked up before the request below, so showUpInfo can write to them.
        initViewPager();
        initHeadView();
        mPresenter = new InsightsPresenter(this);
        if (StringUtils2.isEmpty(bloggerCustomerId)) {
            // On the own page the viewer id and the profile id are both the current customer;
            // appending "" turns the id into a String.
            mPresenter.reqUpInfo(CustomerSession.getCurrentCustomerId() + "", CustomerSession.getCurrentCustomerId() + "");
            // On the own page the VIP label, bottom bar and divider are shown and the follow
            // toggle is hidden; the other branch does the reverse.
            tv_member_vip_level_remark.setVisibility(View.VISIBLE);
            tv_member_attend_remark.setVisibility(View.GONE);
            ll_bottom_action.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        } else {
            mPresenter.reqUpInfo(CustomerSession.getCurrentCustomerId() + "", bloggerCustomerId);
            tv_member_vip_level_remark.setVisibility(View.GONE);
            tv_member_attend_remark.setVisibility(View.VISIBLE);
            ll_bottom_action.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

    }

    private void initHeadView() {
        // findViewById is used here because the generated binder only attaches click listeners and
        // fills no fields.
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_member_headbg = (ImageView) findViewById(R.id.iv_member_headbg);
        tv_member_name = (TextView) findViewById(R.id.tv_member_name);
        tv_attention_num = (TextView) findViewById(R.id.tv_attention_num);
        tv_fans_num = (TextView) findViewById(R.id.tv_fans_num);
        tv_praise_num = (TextView) findViewById(R.id.tv_praise_num);
        tv_member_vip_level_remark = (TextView) findViewById(R.id.tv_member_vip_level_remark);
        tv_member_attend_remark = (TextView) findViewById(R.id.tv_member_attend_remark);
    }

    private void initViewPager() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        ll_bottom_action = (LinearLayout) findViewById(R.id.ll_bottom_action);
        view_line = findViewById(R.id.view_line);

        // Clearing the list keeps a second call from adding the fragments twice.
        mFragmentList.clear();
        if (StringUtils2.isEmpty(bloggerCustomerId)) {
            // getPageTitle indexes this array by page position, so it must match the order and
            // count of mFragmentList.
            tabTitle = new String[]{"已发布", "未发布"};
            mFragmentList.add(new PublishedInsightsFragment(CustomerSession.getCurrentCustomerId() + ""));
            mFragmentList.add(new PublishingInsightsFragment(CustomerSession.getCurrentCustomerId() + ""));
            // Both tabs stay in memory, so switching between them does not rebuild their lists.
            viewpager.setOffscreenPageLimit(2);
        } else {
            tabTitle = new String[]{"已发布",};
            mFragmentList.add(new PublishedInsightsFragment(bloggerCustomerId));
            viewpager.setOffscreenPageLimit(1);
            if (pagerSlidingTabStripBottom != null) {
                pagerSlidingTabStripBottom.setVisibility(View.GONE);
            }
        }
        // The adapter keeps a reference to mFragmentList and reads it for the item count and for
        // each page.
        adapter = new InsightsFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        mCoordinatorTabLayout = (CoordinatorTabLayout) findViewById(R.id.main_content);
        // The tab layout builds its tabs from the pager's adapter and page titles, so the adapter
        // must be set first.
        mCoordinatorTabLayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.iv_comeback, R.id.iv_more, R.id.ll_write_box, R.id.ll_write_insights,
            R.id.ll_attention, R.id.ll_fans, R.id.ll_praise, R.id.tv_member_attend_remark})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_comeback:
                finishAnimation();
                break;
            case R.id.iv_more:
                // Sharing needs the title, subtitle and link from bean, so the tap is ignored
                // until header info has arrived.
                if (bean != null) {
                    shareUpInfo();
                }
                break;
            case R.id.tv_member_attend_remark:

                if (bean != null) {
                    if (tv_member_attend_remark.getVisibility() == View.VISIBLE) {
                        // A value of "1" means the user is already followed, so the tap unfollows;
                        // "0" means not followed, so the tap follows. For example, isAttention "0"
                        // sets action to "atten".
                        if (!StringUtils2.isEmpty(bean.getIsAttention()) && bean.getIsAttention().equals("1")) {
                            action = "cancle";
                        } else if (!StringUtils2.isEmpty(bean.getIsAttention()) && bean.getIsAttention().equals("0")) {
                            action = "atten";
                        }
                    }
                    // No request is sent while action is still empty.
                    if (!StringUtils2.isEmpty(action)) {
                        EasySupportApi.getInstance().saveBloggerAttention(CustomerSession.getCurrentCustomerId() + "", bloggerCustomerId, action, new SafeApiRequest(this, false, false) {
                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                ToastUtil.showToast(MineInsightsActivity2.this, response.getMessage() + "");
                                // The event makes onEvent reload the header, so the follow label
                                // and the counts reflect the change.
                                EventBus.getDefault().post(new InsightsHeadInfoEvent());
                            }

                            @Override
                            public void onFinish2(int divisionCode) {

                            }

                            @Override
                            public void onResponseReceived(ApiResponse response) {
                                super.onResponseReceived(response);
                                ToastUtil.showToast(MineInsightsActivity2.this, response.getMessage());
                            }
                        });
                    }
                }
                break;
            case R.id.ll_attention:
                // This only runs on the own page, so bloggerCustomerId is empty here: CustomerId
                // becomes the current customer and IsMaster is true.
                if (StringUtils2.isEmpty(bloggerCustomerId)) {
                    Intent intent = new Intent(this, FansActivity.class);
                    intent.putExtra("CustomerId", StringUtils2.isEmpty(bloggerCustomerId) ? (CustomerSession.getCurrentCustomerId() + "") : bloggerCustomerId);
                    // Type "1" marks the followed-users list; the fans branch below sends "2".
                    intent.putExtra("Type", "1");
                    intent.putExtra("IsMaster", StringUtils2.isEmpty(bloggerCustomerId));
                    startActivity(intent);
                }
                break;
            case R.id.ll_fans:
                if (StringUtils2.isEmpty(bloggerCustomerId)) {
                    Intent intent = new Intent(this, FansActivity.class);
                    intent.putExtra("CustomerId", StringUtils2.isEmpty(bloggerCustomerId) ? (CustomerSession.getCurrentCustomerId() + "") : bloggerCustomerId);
                    intent.putExtra("Type", "2");
                    intent.putExtra("IsMaster", (!StringUtils2.isEmpty(bloggerCustomerId)) ? false : true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_write_box:
                // FastClickAvoider rejects a tap that comes too soon after the previous one, so a
                // double tap does not open two screens.
                if (!fastClickAvoider.isFastClick()) {
                    startActivity(new Intent(this, DraftActivity.class));
                }
                break;
            case R.id.ll_write_insights:
                //点击发帖
                if (!fastClickAvoider.isFastClick()) {
                    // Writing a post requires following at least one circle; otherwise a toast
                    // explains why nothing opens.
                    if (!StringUtils2.isEmpty(isHasAttentionCircle) && isHasAttentionCircle.equals("1")) {
                        startActivity(new Intent(this, SelectCirclesActivity.class));
                    } else {
                        ToastUtil.showToast(this, "您未关注任何圈子，无法发布帖子~");
                    }
                }

                break;
            default:
                break;

        }
    }

    //分享个人主页
    public void shareUpInfo() {
        String url = CustomerSession.getShareImageUrl();
        //用户信息缺失时重新载入
        if (CustomerSession.customer == null || CustomerSession.customer.getGuideBean() == null) {
            // Reloads the customer when the session has no customer or the customer has no guide
            // data.
            CustomerSession.loadCustomer(this);
        }
        // Appending "" means a null share field becomes the text "null" instead of throwing.
        String shareTitle = bean.getShareTitle() + "";
        String shareInguid = bean.getShareLink() + "";
        String subType = bean.getShareSubTitle() + "";
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(shareTitle);
        shareContent.setContent(subType);
        shareContent.setImageUrl(url);
        shareContent.setTargetUrl(UrlParams.withShareAgent(shareInguid));
        ShareExtraItem extraItem = new ShareExtraItem();
        extraItem.setQrTitle("扫码查看更多帖子信息");
        shareContent.setExtraItem(extraItem);
        // The platforms offered are chosen by ShareHelper from the built content.
        Platform[] platforms = ShareHelper.getPlatforms(shareContent);

        // This anonymous subclass sets only the resources the share dialog uses: background, text,
        // accent and secondary colors.
        TextShareUi textulIUi = new TextShareUi(this) {
            @Override
            public int getBackgroundRes() {
                return R.drawable.share_dialog_bg;
            }

            @Override
            public int getTextColorRes() {
                return R.color.dark_text_color;
            }

            @Override
            public int getAccentColorRes() {
                return R.color.main_color;
            }

            @Override
            public int getSecondaryColorRes() {
                return R.color.white;
            }
        };
        // 设置标题样式
        textulIUi.setText(Html.fromHtml("分享"));
        ShareManager.getInstance().share(this, shareContent, platforms, textulIUi, null);
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    /**
     * Left empty because this screen only shows the header; the post lists are filled by the tab
     * fragments.
     */
    @Override
    public void showPublishInsights(CircleNoteListBean bean) {

    }

    @Override
    public void showUpInfo(PublishInsightsSetBean bean) {
        // A null reply is ignored, so the header and bean keep their last values.
        if (bean != null) {
            this.bean = bean;
            ImageLoader.getInstance().displayAvatar(bean.getAvatarUrl(), R.drawable.img_default_customer, iv_member_headbg);
            tv_member_name.setText(bean.getNickName() + "");
            tv_attention_num.setText(bean.getConcernsNum() + "");
            tv_fans_num.setText(bean.getFansNum() + "");
            tv_praise_num.setText(bean.getLikesNum() + "");
            tv_member_vip_level_remark.setText(bean.getVipLevelName() + "");

            // Any value other than "1", null included, shows the "follow" label.
            if (bean.getIsAttention() != null && bean.getIsAttention().equals("1")) {
                tv_member_attend_remark.setText("已关注");
            } else {
                tv_member_attend_remark.setText("关注");
            }
            isHasAttentionCircle = bean.getIsHasAttentionCircle();
        }
    }

    /**
     * Left empty, so presenter errors are not shown on this screen.
     */
    @Override
    public void showEroor(String msg) {

    }

    /**
     * Runs on the main thread because it triggers a reload that updates views. It needs
     * mPresenter, which initView creates, and it repeats the same request that initView makes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InsightsHeadInfoEvent event) {
        if (StringUtils2.isEmpty(bloggerCustomerId)) {
            mPresenter.reqUpInfo(CustomerSession.getCurrentCustomerId() + "", CustomerSession.getCurrentCustomerId() + "");
        } else {
            mPresenter.reqUpInfo(CustomerSession.getCurrentCustomerId() + "", bloggerCustomerId);
        }
    }

    /**
     * A non-static inner class, because getPageTitle reads the activity's tabTitle.
     */
    public class InsightsFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public InsightsFragmentAdapter(FragmentManager supportFragmentManager, List<Fragment> mFragments) {
            super(supportFragmentManager);
            this.mFragments = mFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws if tabTitle has fewer entries than the fragment list.
            return tabTitle[position];
        }
    }
}
