/*
 * Shows the goods of one full-reduction promotion for a store in a pull-to-refresh grid. The grid
 * has a header holding a banner, the promotion tips, a status or countdown line and an SVIP
 * prompt. The store and promotion ids come from the launching intent's storeId and fullReduceId
 * extras, and each page is requested through getFullReduceItemList with the shared callback. That
 * callback sends data to showData, which parses a FullReduceListGoodsBean and fills the title bar
 * and header. It then passes the items to executeOnLoadDataSuccess, or passes null when the
 * promotion is at status 4 or has no items. A running countdown calls getData(true) when it
 * finishes, and the share button builds an H5 promotion link for signed-in customers.
 */
package app.zalletix.view.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.center.ShareHelper;
import app.zalletix.center.ViewStyler;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.homepage.FullReduceListGoodsBean;
import app.zalletix.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.TimerUtil;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.WelcomeActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.util.ListUtil;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.widget.HeadableGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.engine.ShareExtraItem;
import welrevio.umengcenter.share.view.ContainerShareUi;

/**
 *  满减商品界面
 */
public class ProFullCutActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements View.OnClickListener {

    @Bind(R.id.activity_full_cut_activity_title)
    TextView fullCutActivityTitle;

    @Bind(R.id.image_nogoods)
    ImageView imageNogoods;
    @Bind(R.id.textNoneData)
    TextView textNoneData;
    @Bind(R.id.btn_goto)
    Button btnGoto;

    TextView activityTitle;
    private TextView goSvip;//去开通SVip

    RelativeLayout listNoneData;
    private TextView countDownTimeTv;


    @Bind(R.id.scroll_top_iv)
    ImageView scrollTopIv;
    @Bind(R.id.shopping_cart_iv)
    ImageView shoppingCartIv;

    @Bind(R.id.iv_share)
    ImageView ivShare;

    @Bind(R.id.tv_add)
    TextView tvAdd;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.pull_to_refresh_adapter_view)
    PullToRefreshHeadableGridView pullToRefreshAdapterView;


    protected int fullReduceStatus;
    protected long endPromitionMillisecond;
    private TimerUtil timerUtil;


    HeadableGridView mHgv;
    protected View headView; // head view
    ImageView bannerIv;
    private String fullReduceId;
    protected String storeId;
    private FullReduceListGoodsBean fullReduceListGoodsBean = new FullReduceListGoodsBean();

    @Bind(R.id.ibt_back)
    ImageButton ibtBack;//返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with App; onDestroy removes it again with App.clearActivity.
        App.insertActivity(this);

        // This overload supplies the content layout and the title layout.
        super.onCreate(savedInstanceState, R.layout.activity_full_cut, R.layout.title_default);
    }

    @Override
    protected void restartActivity() {
        // FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK drops the whole back stack, so
        // WelcomeActivity starts as the only activity.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before the helpers below, which all use bound fields such as btnGoto,
        // ivShare and scrollTopIv.
        ButterKnife.bind(this);

        // Both ids are read before initAdapter, which passes storeId to the adapter, and both are
        // sent with every page request.
        storeId = getIntent().getStringExtra("storeId");
        fullReduceId = getIntent().getStringExtra("fullReduceId");
        mHgv = pullToRefreshAdapterViewBase.getRefreshableView();
        initEmptyView();
        // The head view is added to the grid before the adapter is attached.
        initHeadView();

        initAdapter();

        PageNavigator.attachScrollTopWithTitle(pullToRefreshAdapterViewBase, fullCutActivityTitle, scrollTopIv);
    }

    @Override
    public void initAdapter() {
        adapter = new FullCutGoodsAdapter(this, storeId);
        initAdapter(adapter);
    }

    private void initHeadView() {

        ivShare.setImageResource(R.drawable.ic_black_share_it);
        // Inflated without a parent because the grid adopts it through addHeaderView.
        headView = LayoutInflater.from(this).inflate(R.layout.item_pro_full_cut_head, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
        bannerIv = (ImageView) headView.findViewById(R.id.banner_iv);
        countDownTimeTv = (TextView) headView.findViewById(R.id.activity_full_cut_head_view_time);
        activityTitle = (TextView) headView.findViewById(R.id.activity_full_cut_head_view_title);
        goSvip = (TextView)headView.findViewById(R.id.tv_go_svip);

    }

    private void initEmptyView() {
        ViewStyler.getInstance().applyLightTextStroke(btnGoto);
        btnGoto.setOnClickListener(this);
        textNoneData.setText("当前门店活动已结束");
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDataPrepare(boolean isFirstLoading) {
        // Kept in a field because the shared callback reads it when the response arrives.
        this.isFirstLoading = isFirstLoading;
        // Toasts are off; onResponseReceived writes the response message into textNoneData
        // instead.
        callback.setToastEnabled(false);
        // The customer id is turned into a string by concatenation, and indexPage with getPageSize
        // selects the page.
        EasySupportApi.getInstance().getFullReduceItemList(CustomerSession.getCurrentCustomerId() + "",
                indexPage, getPageSize(), fullReduceId, storeId, (BaseApiRequest) callback);
    }


    protected boolean isFirstLoading = true;
    /**
     * One callback instance serves every page request, so it reads isFirstLoading from the field
     * rather than from a parameter.
     */
    protected SafeApiRequest callback = new SafeApiRequest(this) {

        @Override
        public void onDataReceived(ApiResponse response) throws Exception {
            showData(response);
        }

        @Override
        public void onResponseReceived(ApiResponse apiResponse) {
            super.onResponseReceived(apiResponse);
            // ButterKnife.unbind in onDestroy sets the bound views to null, so these checks cover
            // a response that arrives after the activity is gone.
            if (shoppingCartIv != null) {
                shoppingCartIv.setVisibility(View.GONE);
            }
            if (textNoneData != null) {
                textNoneData.setText(apiResponse.getMessage());
            }
            if (ivShare != null) {
                ivShare.setVisibility(View.GONE);
            }
            // Reports a null list with total 0, ending this load with no items.
            executeOnLoadDataSuccess(null, 0, isFirstLoading);

        }

        @Override
        public void onFinish2(int t) {
            // Stops the pull-to-refresh indicator when the request finishes.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }

    };

    protected void showData(ApiResponse response) {

        JsonHelper<FullReduceListGoodsBean> response2 = new JsonHelper<FullReduceListGoodsBean>();

        // When parsing yields null, none of the steps below run, including
        // executeOnLoadDataSuccess.
        fullReduceListGoodsBean = response2.fromJson(response.getResult(), FullReduceListGoodsBean.class);
        if (fullReduceListGoodsBean != null) {
            headView.setVisibility(View.VISIBLE);
                String fullReduceTipsString ="";
                if(fullReduceListGoodsBean.getFullReduceTipsList()!=null&&fullReduceListGoodsBean.getFullReduceTipsList().length>0){

                    // Tips are joined with "; " and no trailing separator, so ["A", "B"] becomes
                    // "以下商品A; B" in both the title bar and the header.
                    for(int i =0;i<fullReduceListGoodsBean.getFullReduceTipsList().length;i++){
                        if(i==fullReduceListGoodsBean.getFullReduceTipsList().length-1){
                            fullReduceTipsString += fullReduceListGoodsBean.getFullReduceTipsList()[i];
                        }else {
                            fullReduceTipsString += fullReduceListGoodsBean.getFullReduceTipsList()[i]+"; ";
                        }
                }

                StringUtils2.setText(fullCutActivityTitle, "以下商品"+fullReduceTipsString);
                StringUtils2.setText(activityTitle, "以下商品"+fullReduceTipsString);
            }

            if (!StringUtils2.isEmpty(fullReduceListGoodsBean.getSvipSummary())) {
                // The SVIP prompt and its link to openH5StoreInfo are offered only to non-SVIP
                // users. Visibility is set again further down, whatever this block decides.
                if (AppPreferences.isSvip() == false) {
                    goSvip.setText(fullReduceListGoodsBean.getSvipSummary());
                    goSvip.setVisibility(View.VISIBLE);
                    goSvip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageNavigator.openH5StoreInfo(ProFullCutActivity.this);
                        }
                    });
                } else {
                    goSvip.setVisibility(View.GONE);
                }
            }

            this.fullReduceStatus = fullReduceListGoodsBean.getFullReduceStatus();
            List<PromotionGoodsBean> goodsBeenList = fullReduceListGoodsBean.getItemList();
            if (goodsBeenList != null) {
                for (PromotionGoodsBean promotionGoodsBean : goodsBeenList) {
                    // Copies the list-level price type onto each item before the items reach the
                    // adapter.
                    promotionGoodsBean.setPriceType(fullReduceListGoodsBean.getPriceType());
                }
            }


            StringUtils2.setText(tvTitle, fullReduceListGoodsBean.getFullReduceName());

            if (StringUtils2.isEmpty(fullReduceListGoodsBean.getSvipSummary())) {
                goSvip.setVisibility(View.GONE);
            } else {
                if (AppPreferences.isSvip()) {
                    goSvip.setVisibility(View.GONE);
                } else {
                    goSvip.setVisibility(View.VISIBLE);
                }
                // When an SVIP summary exists, it replaces the tips text written into the header
                // title above.
                activityTitle.setText(fullReduceListGoodsBean.getSvipSummary());

            }

            // Status 4 shows the same fixed message as initEmptyView and passes a null list, so no
            // goods are listed even when the server sent some.
            if (fullReduceStatus == 4) {//已中止
                shoppingCartIv.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                textNoneData.setText("当前门店活动已结束");
                executeOnLoadDataSuccess(null, response.getTotal(), isFirstLoading);
            } else {
                // An empty item list shows the server message as the empty text instead.
                if (ListUtil.isEmpty(fullReduceListGoodsBean.getItemList())) {
                    shoppingCartIv.setVisibility(View.GONE);
                    ivShare.setVisibility(View.GONE);
                    textNoneData.setText("" + response.getMessage());
                    executeOnLoadDataSuccess(null, response.getTotal(), isFirstLoading);
                } else {
                    ivShare.setVisibility(View.VISIBLE);
                    // Updates the countdown or status line from this response before the banner
                    // and items are shown.
                    showActivityStatusInfo(fullReduceListGoodsBean);

                    if (!StringUtils2.isEmpty(fullReduceListGoodsBean.getPicUrl())) {
                        bannerIv.setVisibility(View.VISIBLE);
                        String url = ImageUrlUtils.getSizedUrl(this, fullReduceListGoodsBean.getPicUrl(), 800);
                        ImageLoader.getInstance().displayImage(url, R.drawable.list_loading_goods2, bannerIv);
                    } else {
                        bannerIv.setVisibility(View.GONE);
                    }

                    if (!StringUtils2.isEmpty(fullReduceListGoodsBean.getPicUrlHeight())) {
                        int width = DensityUtils.getScreenWidth(this);
                        // Scales picUrlHeight by screen width / 750. For example, width 1080 and
                        // height "400" give 1080 / 750 * 400 = 576 px.
                        int height = (int) (width / 750f * NumberUtils.parseFloat(fullReduceListGoodsBean.getPicUrlHeight()));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                        bannerIv.setLayoutParams(params);
                    }


                    if (goodsBeenList.size() > 0) {
                        // The header's own empty notice is hidden while goods are listed.
                        headView.findViewById(R.id.listNoneData).setVisibility(View.GONE);
                        executeOnLoadDataSuccess(goodsBeenList, response.getTotal(), isFirstLoading);
                    } else {
                        ivShare.setVisibility(View.GONE);
                        headView.findViewById(R.id.listNoneData).setVisibility(View.VISIBLE);
                    }
                }

            }

        }
    }

    protected void showActivityStatusInfo(FullReduceListGoodsBean fullReduceListGoodsBean) {
        // Server time and end time are both parsed in this format, so the countdown uses their
        // difference rather than the device clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String serverTime = fullReduceListGoodsBean.getServerTime();
        String endTime = fullReduceListGoodsBean.getEndTime();
        if (fullReduceStatus == 2) {
            countDownTimeTv.setTextColor(getResources().getColor(R.color.light_text_color));
            Date nowDate;
            Date endTimeDate;
            try {
                endTimeDate = sdf.parse(endTime);
                nowDate = sdf.parse(serverTime);
                // For example, server time 10:00:00 and end time 12:30:00 on the same day give
                // 9,000,000 ms.
                endPromitionMillisecond = endTimeDate.getTime() - nowDate.getTime();

            } catch (ParseException e) {
                // On a parse failure, endPromitionMillisecond keeps its earlier value, which
                // starts at 0, so no new timer starts.
                e.printStackTrace();
            }
            // A timer is created only while none exists, so later loads do not restart a running
            // countdown.
            if (endPromitionMillisecond > 0 && timerUtil == null) {
                timerUtil = new TimerUtil();
                timerUtil.setTimeFormat(1);
                timerUtil.setCountdownListener(new TimerUtil.CountdownListener() {

                    @Override
                    public void onTick(SpannableStringBuilder countDownStr) {
                        countDownTimeTv.setText(countDownStr);
                    }

                    @Override
                    public void onFinish() {
                        // Requests the data again with getData(true) once the countdown ends, so
                        // the status is refreshed.
                        getData(true);
                    }
                });

                timerUtil.start(endPromitionMillisecond, 1000);
            }
        } else {

            // Any status other than 2 stops a running countdown, so it no longer overwrites the
            // status text.
            if (timerUtil != null) {
                timerUtil.cancel();
                timerUtil = null;
            }

            String fullReduceStatusInfo = fullReduceListGoodsBean.getFullReduceStatusInfo();

            StringUtils2.setText(countDownTimeTv, fullReduceStatusInfo);
            // For status 1, every character except the last two gets the main_color span. A
            // 10-character text is coloured over characters 0 to 7.
            if (fullReduceStatus == 1) {
                countDownTimeTv.setText(SpanUtil.setColorSpan(fullReduceStatusInfo, getResources().getColor(R.color.main_color),
                        0, fullReduceStatusInfo.length() - 2));
            }


        }
    }

    @Override
    @OnClick({R.id.scroll_top_iv, R.id.ibt_back, R.id.shopping_cart_iv, R.id.btn_goto, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scroll_top_iv:
                mHgv.smoothScrollToPosition(0);
                mHgv.setSelection(0);
                // The button hides itself once the grid is sent back to the first row.
                scrollTopIv.setVisibility(View.GONE);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.shopping_cart_iv:
                PageNavigator.openShoppingCartDefault(this);
                break;
            case R.id.btn_goto:
                startActivity(new Intent(this, MainActivity.class), true);
                sendBroadcast(new Intent("ACTION_TO_HOME_FRAGMENT"));
                break;
            case R.id.iv_share:
                startShare(view);
                break;
        }

    }

    protected void startShare(View view) {
        // Sharing does nothing without a signed-in customer, whose guide id goes into the link.
        if (CustomerSession.hasCustomer()) {
            String fullReduceName = fullReduceListGoodsBean.getFullReduceName();

            // The link carries the BUSINESS_ID string resource, the promotion id, the customer's
            // guide id and the store id; UrlParams.withShareAgent then adds its own parameters.
            String shareUrl = String.format("%s/easyPromotionFullCut?tmallShopId=%s&fullCutId=%s&guideId=%s&app=1&storeId=%s",
                    CustomerSession.getH5HomeUrl(), getResources().getString(R.string.BUSINESS_ID),
                    fullReduceId, CustomerSession.customer.getGuideBean().getGuiderId(), storeId);


            // A missing business logo becomes an empty image URL rather than null.
            String firstGoodsPic = StringUtils2.isEmpty(fullReduceListGoodsBean.getBusinessLogo()) ? "" : fullReduceListGoodsBean.getBusinessLogo();

            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(fullReduceName);
            shareContent.setImageUrl(firstGoodsPic);
            shareContent.setSummary(fullReduceListGoodsBean.getShareSummary());
            shareContent.setTargetUrl(UrlParams.withShareAgent(shareUrl));
            ShareExtraItem shareExtraItem = new ShareExtraItem();
            shareExtraItem.setQrTitle("扫码查看更多商品信息");
            shareContent.setExtraItem(shareExtraItem);
            Platform[] platforms = ShareHelper.getPlatforms(shareContent);
            ShareManager.getInstance().share(this, shareContent, platforms, new ContainerShareUi(this) {
                @Override
                public int getBackgroundRes() {
                    return R.drawable.share_dialog_bg;
                }

                @Override
                public int getTitleColorRes() {
                    return R.color.dark_text_color;
                }

                @Override
                public int getButtonColorRes() {
                    return R.color.main_color;
                }

                @Override
                public int getCancelColorRes() {
                    return R.color.white;
                }

            }, null);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so that no tick or getData call runs against a destroyed
        // activity.
        if (timerUtil != null) {
            timerUtil.cancel();
            timerUtil = null;
        }
        super.onDestroy();
        GoodsTagManager.getInstance(this).clearInstance();
        ButterKnife.unbind(this);
        App.clearActivity(this);
    }

}
