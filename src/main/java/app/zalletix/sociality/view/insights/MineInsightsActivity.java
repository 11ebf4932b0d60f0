/*
 * Shows a member's insights page: a header with avatar, name, follow, fan and like counts, and
 * tabs of post lists. An empty "BloggerCustomerId" extra means the viewer's own page, and a
 * non-empty one means another blogger's; that choice picks the layout, which header labels show
 * and which actions work. initView asks the presenter for header data, and the presenter answers
 * through showUpInfo, which fills the header and, on the first answer only, builds the pager. A
 * follow toggle or any posted InsightsHeadInfoEvent makes onEvent request the header again.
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
import app.zalletix.sociality.presenter.insights.InsightsPresenter;
import app.zalletix.sociality.contract.insights.InsightsContract;
import app.zalletix.sociality.javabean.circle.CircleNoteListBean;
import app.zalletix.sociality.javabean.insights.InsightsHeadInfoEvent;
import app.zalletix.sociality.javabean.insights.PublishInsightsSetBean;
import app.zalletix.view.RealBaseActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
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

/**
 * 我的动态
 */
public class MineInsightsActivity extends RealBaseActivity implements InsightsContract.View {
    LinearLayout ll_bottom_action;
    LinearLayout ll_write_box;
    LinearLayout ll_write_insights;
    PagerSlidingTabStrip psd;
    View view_line;
    ViewPager viewpager;
    private ImageView iv_more;
    private ImageView iv_member_headbg;
    private TextView tv_member_name;
    private TextView tv_attention_num;
    private TextView tv_fans_num;
    private TextView tv_praise_num;
    private TextView tv_member_vip_level_remark;
    private TextView tv_member_attend_remark;
    private int[] dataTypes = new int[]{1, 2};
    private List<Fragment> mFragmentList = new ArrayList<>();
    private InsightsFragmentAdapter adapter;

    /**
     * Created in initView and used again by onEvent, so a header refresh relies on initView having
     * run first.
     */
    private InsightsContract.Presenter mPresenter;
    PagerSlidingTabStrip pagerSlidingTabStrip;
    private String[] tabTitle;
    /**
     * Shared by the write-box and write-post buttons, so a quick tap on one can also block a tap
     * on the other.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Last header data from the presenter; stays null until showUpInfo gets a non-null bean, and
     * the share and follow buttons do nothing until then.
     */
    private PublishInsightsSetBean bean;
    private String bloggerCustomerId = "";//达人id，为空标识个人
    private String isAttention = "";
    /**
     * Follow request sent to the server: "cancle" to unfollow or "atten" to follow. It is a field
     * and is never reset, so it keeps the last chosen value between clicks.
     */
    private String action = "";
    /**
     * Copied from the header data; only the value "1" lets the user open the circle picker to
     * write a post.
     */
    private String isHasAttentionCircle = "";
    /**
     * Count of unpublished posts at the first header response; a value above zero adds the second
     * tab.
     */
    private int isHasUnPublishNote = 0;
    /**
     * Acts as a guard: once true, later header refreshes leave the pager and its fragments as they
     * are.
     */
    private boolean isFirstTimeLoad = false;//第一次加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set, because the layout, header labels and requests below all
        // depend on whether this id is empty.
        bloggerCustomerId = getIntent().getStringExtra("BloggerCustomerId");
        if (StringUtils2.isEmpty(bloggerCustomerId)) {
            super.onCreate(savedInstanceState, R.layout.activity_mine_insights_self, 0);
        } else {
            super.onCreate(savedInstanceState, R.layout.activity_mine_insights_other, 0);
        }
        // Binding must come after the layout is set, since the binder requires every clicked id to
        // exist in it.
        ButterKnife.bind(this);
        // The check avoids a second registration, which EventBus rejects with an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops onEvent from calling into a destroyed activity when the event
        // is posted later.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The header views are found first so that the visibility calls below and showUpInfo have
        // targets.
        initHeadView();
        mPresenter = new InsightsPresenter(this);
        //我的更新头部信息
        if (StringUtils2.isEmpty(bloggerCustomerId)) {
            // Arguments are the viewer's id and the page owner's id; on the own page both are the
            // current customer, for example "" + 42 gives "42" twice.
            mPresenter.reqUpInfo("" + CustomerSession.getCurrentCustomerId(), "" + CustomerSession.getCurrentCustomerId());
            tv_member_vip_level_remark.setVisibility(View.VISIBLE);
            tv_member_attend_remark.setVisibility(View.GONE);
        } else {
            //他人更新头部信息
            mPresenter.reqUpInfo("" + CustomerSession.getCurrentCustomerId(), bloggerCustomerId);
            tv_member_vip_level_remark.setVisibility(View.GONE);
            tv_member_attend_remark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化
     */
    private void initHeadView() {
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_member_headbg = (ImageView) findViewById(R.id.iv_member_headbg);
        tv_member_name = (TextView) findViewById(R.id.tv_member_name);
        tv_attention_num = (TextView) findViewById(R.id.tv_attention_num);
        tv_fans_num = (TextView)findViewById(R.id.tv_fans_num);
        tv_praise_num = (TextView) findViewById(R.id.tv_praise_num);
        tv_member_vip_level_remark = (TextView) findViewById(R.id.tv_member_vip_level_remark);
        tv_member_attend_remark = (TextView) findViewById(R.id.tv_member_attend_remark);

    }

    /**
     * Builds the tabs from the first header response. For the own page with 3 unpublished posts it
     * adds a published and an unpublished fragment, two titles and an offscreen limit of 2; with 0
     * it keeps one fragment and hides the tab strip. Another blogger's page always gets a single
     * published list and no bottom action bar.
     */
    private void initViewPager() {
        if (!isFirstTimeLoad) {
            isFirstTimeLoad = true;
            pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.psd);
            viewpager = (ViewPager) findViewById(R.id.viewpager);
            ll_bottom_action = (LinearLayout) findViewById(R.id.ll_bottom_action);
            view_line = findViewById(R.id.view_line);
            // Clearing keeps the fragment list and tabTitle the same length, which the adapter
            // needs because it reads both by the same position.
            mFragmentList.clear();

            if (StringUtils2.isEmpty(bloggerCustomerId)) {
                //我的
                ll_bottom_action.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);

                tabTitle = new String[]{"已发布"};//默认只有已发布
                mFragmentList.add(new PublishedInsightsFragment("" + CustomerSession.getCurrentCustomerId()));
                // One offscreen page by default; raised to 2 below when a second tab exists, so
                // both lists stay loaded.
                viewpager.setOffscreenPageLimit(1);
                if (isHasUnPublishNote > 0) {
                    //未发布帖子 数量大于0 多一个标签
                    mFragmentList.add(new PublishingInsightsFragment("" + CustomerSession.getCurrentCustomerId()));
                    viewpager.setOffscreenPageLimit(2);
                    tabTitle = new String[]{"已发布", "未发布"};
                } else {
                    pagerSlidingTabStrip.setVisibility(View.GONE);
                }
            } else {
                //他人的
                ll_bottom_action.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);

                tabTitle = new String[]{"已发布"};//默认只有已发布
                mFragmentList.add(new PublishedInsightsFragment(bloggerCustomerId));
                viewpager.setOffscreenPageLimit(1);

                pagerSlidingTabStrip.setVisibility(View.GONE);
            }
            // The adapter keeps the same list object, so the fragments added above are the pages
            // it serves.
            adapter = new InsightsFragmentAdapter(getSupportFragmentManager(),
                    mFragmentList);
            viewpager.setAdapter(adapter);
            // The strip is attached even when hidden, so the single page still has its title
            // source set.
            pagerSlidingTabStrip.setViewPager(viewpager);
            viewpager.setCurrentItem(0);
        }
    }

    @OnClick({R.id.iv_comeback, R.id.iv_more, R.id.ll_write_box, R.id.ll_write_insights, R.id.ll_attention, R.id.ll_fans, R.id.ll_praise, R.id.tv_member_attend_remark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_comeback:
                finishAnimation();
                break;
            case R.id.iv_more:
                // Sharing needs the share title and link from the header data, so it waits until
                // the first response has arrived.
                if (bean != null) {
                    shareUpInfo();
                }
                break;
            case R.id.ll_write_box:
                if (!fastClickAvoider.isFastClick()) {
                    startActivity(new Intent(this, DraftActivity.class));
                }
                break;
            case R.id.ll_write_insights:
                if (!fastClickAvoider.isFastClick()) {
                    // A value of "1" means the user follows at least one circle; any other value,
                    // including null or empty, shows the notice and stays on this page.
                    if (!StringUtils2.isEmpty(isHasAttentionCircle) && isHasAttentionCircle.equals("1")) {
                        //已经关注了
                        startActivity(new Intent(this, SelectCirclesActivity.class));
                    } else {
                        //没有关注任何圈子
                        ToastUtil.show(this, "您未关注任何圈子，无法发布帖子~");
                    }
                }
                break;
            case R.id.ll_attention:
                // Following and fan lists open only from the own page; on another blogger's page
                // the tap does nothing, so the ternary below always picks the current customer and
                // IsMaster is always true.
                if (StringUtils2.isEmpty(bloggerCustomerId)) {//自己的关注
                    Intent intent = new Intent(this, AttendActivity.class);
                    intent.putExtra("CustomerId", StringUtils2.isEmpty(bloggerCustomerId) ? ("" + CustomerSession.getCurrentCustomerId()) : bloggerCustomerId);
                    intent.putExtra("IsMaster", StringUtils2.isEmpty(bloggerCustomerId));
                    startActivity(intent);
                }
                break;
            case R.id.ll_fans:
                if (StringUtils2.isEmpty(bloggerCustomerId)) {//自己的粉丝
                    Intent intent = new Intent(this, FansActivity.class);
                    intent.putExtra("CustomerId", StringUtils2.isEmpty(bloggerCustomerId) ? ("" + CustomerSession.getCurrentCustomerId()) : bloggerCustomerId);
                    intent.putExtra("IsMaster", StringUtils2.isEmpty(bloggerCustomerId) ? true : false);
                    startActivity(intent);
                }
                break;
            // Registered for clicks but has no action.
            case R.id.ll_praise:
                break;
            case R.id.tv_member_attend_remark://关注
                if (bean != null) {
                    // The button is visible only on another blogger's page, so the follow action
                    // is never chosen on the own page.
                    if (tv_member_attend_remark.getVisibility() == View.VISIBLE) {
                        // "1" means already following, so the request unfollows; "0" follows. Any
                        // other value leaves action unchanged.
                        if (!StringUtils2.isEmpty(bean.getIsAttention()) && bean.getIsAttention().equals("1")) {
                            action = "cancle";
                        } else if (!StringUtils2.isEmpty(bean.getIsAttention()) && bean.getIsAttention().equals("0")) {
                            action = "atten";
                        }
                    }
                    if (!StringUtils2.isEmpty(action)) {
                        EasySupportApi.getInstance().saveBloggerAttention("" + CustomerSession.getCurrentCustomerId(), bloggerCustomerId, action, new SafeApiRequest(this, false, false) {
                            @Override
                            public void onResult(ApiResponse apiResponse) throws Exception {
                                ToastUtil.show(MineInsightsActivity.this, apiResponse.getMessage() + "");
                                // This activity receives its own event in onEvent, which requests
                                // the header again so the follow label and counts match the
                                // server.
                                EventBus.getDefault().post(new InsightsHeadInfoEvent());
                            }

                            @Override
                            public void onFailure(int i) {

                            }

                            @Override
                            public void onError(ApiResponse apiResponse) {
                                super.onError(apiResponse);
                                ToastUtil.show(MineInsightsActivity.this, apiResponse.getMessage());
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void showPublishInsights(CircleNoteListBean bean) {

    }

    /**
     * 分享
     */
    public void shareUpInfo() {
        // The share image is the session-wide share image and is read before any reload below,
        // while title, subtitle and link come from this page's header data.
        String shareImgUrl = CustomerSession.getShareImageUrl();
        if (CustomerSession.customer == null || CustomerSession.customer.getGuideBean() == null) {
            CustomerSession.loadCustomer(this);
        }
        // Appending "" turns a null value into the text "null" instead of failing later.
        String shareTitle = bean.getShareTitle() + "";
        String shareImgUrl2 = bean.getShareLink() + "";
        String shareTextBrief = bean.getShareSubTitle() + "";

        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(shareTitle);
        shareContent.setText(shareTextBrief);
        shareContent.setImageUrl(shareImgUrl);
        // The link from the header data, held in shareImgUrl2, becomes the share target after
        // UrlParams.withShareAgent processes it.
        shareContent.setTargetUrl(UrlParams.withShareAgent(shareImgUrl2));
        ShareExtraItem shareExtraItem = new ShareExtraItem();
        shareExtraItem.setQrTitle("扫码查看更多帖子信息");
        shareContent.setExtraItem(shareExtraItem);


        Platform[] shareItems = ShareHelper.getPlatforms(shareContent);
        // The anonymous subclass supplies this screen's background and colour resources for the
        // share dialog.
        TextShareUi shareUi = new TextShareUi(this) {
            @Override
            public int getBackgroundResId() {
                return R.drawable.share_dialog_bg;
            }

            @Override
            public int getTextColorResId() {
                return R.color.dark_text_color;
            }

            @Override
            public int getHighlightColorResId() {
                return R.color.main_color;
            }

            @Override
            public int getCancelColorResId() {
                return R.color.white;
            }
        };
        shareUi.setText(Html.fromHtml("分享"));
        ShareManager.getInstance().share(this, shareContent, shareItems, shareUi, null);
    }

    @Override
    public void showUpInfo(PublishInsightsSetBean bean) {
        // A null response is ignored, so the previous header stays and the pager is not built.
        if (bean != null) {
            // Stored before the views are filled so that the share and follow buttons can use it
            // right away.
            this.bean = bean;
            //头像
            ImageLoader.getInstance().loadImage(bean.getAvatarUrl(), R.drawable.img_default_customer, iv_member_headbg);
            //名称
            tv_member_name.setText("" + bean.getNickName());
            //关注
            tv_attention_num.setText("" + bean.getConcernsNum());
            //粉丝
            tv_fans_num.setText("" + bean.getFansNum());
            //帖子获赞
            tv_praise_num.setText("" + bean.getLikesNum());
            //会员等级
            tv_member_vip_level_remark.setText("" + bean.getVipLevelName());
            //我是否已经关注
            if (bean.getIsAttention() != null && bean.getIsAttention().equals("1")) {
                tv_member_attend_remark.setText("已关注");
            } else {
                tv_member_attend_remark.setText("关注");
            }
            //是否关注任何圈子
            isHasAttentionCircle = bean.getIsHasAttentionCircle();
            //未发布帖子数量
            isHasUnPublishNote = bean.getUnPublishTopicNum();
            //展示标签
            initViewPager();
        }
    }

    @Override
    public void showEroor(String msg) {

    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    /**
     * Runs on the main thread because the presenter's answer updates views; the event can come
     * from this screen's follow action or from elsewhere in the app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InsightsHeadInfoEvent event) {
        //刷新头部
        if (StringUtils2.isEmpty(bloggerCustomerId)) {
            mPresenter.reqUpInfo("" + CustomerSession.getCurrentCustomerId(), "" + CustomerSession.getCurrentCustomerId());
        } else {
            mPresenter.reqUpInfo("" + CustomerSession.getCurrentCustomerId(), bloggerCustomerId);
        }
    }

    /**
     * Serves the activity's fragment list and reads titles from the outer tabTitle, so the list
     * and tabTitle must always be replaced together.
     */
    public class InsightsFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public InsightsFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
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
            return tabTitle[position];
        }
    }

}
