/*
 * Shows the logged-in customer's point balance, point-earning tasks (sign-in, product evaluation,
 * invite-and-download) and a grid of items that can be exchanged for points. initView registers
 * two refresh broadcasts, builds the title bar and a list header, turns off pull gestures and
 * attaches the adapter. onDataPrepare, an override of the base activity, requests one page of 20
 * items, and standardCallback parses the reply into integralExchangePageBean. It then shows or
 * hides the task cells, fills the header texts and passes the item array to
 * executeOnLoadDataSuccess, after which rows come from onGetView and the footer from viewHandler.
 * The download point value stored by the callback is read later by share() when building the
 * invite text.
 */
package app.zalletix.view.integral;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.model.javabean.integral.IntegralExchangePageBean;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.presenter.H5.WebJsCaller;
import app.zalletix.view.customView.BottomTabSwitch;
import app.zalletix.view.customer.RechargeActivity;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.productDetail.IntegralExchangeProDetailActivity;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshStaggeredGridView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.Arrays;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.engine.ShareExtraItem;
import welrevio.umengcenter.share.view.TextShareUi;

/**
 *
 * 积分乐园
 */
public class IntegralParadiseActivity extends BaseAbsActivity<PullToRefreshStaggeredGridView> implements View.OnClickListener{

    /**
     * Holds the most recently parsed page response, replaced on each successful request.
     */
    private IntegralExchangePageBean integralExchangePageBean;
    /**
     * Copy of the flag given to onDataPrepare, kept so the asynchronous callback can pass the same
     * value to executeOnLoadDataSuccess.
     */
    private boolean isDrawDown = false;

    private TextView totalPointTxt,signPointNumTxt,evaluatePointNumTxt,downLoadPointNumTxt;

    private RelativeLayout signRl,evaluateRl,shareRl;
    private TextView signature;
    private View line1,line2;
    /**
     * Stays null until a response carries a non-empty download point value while the download cap
     * is not reached, and share() words its invite text differently for null.
     */
    private String downLoadPointNum;
    LinearLayout hm_bottom_tab;
    private BottomTabSwitch hmBottomTabSwitch;

    private DisplayImageOptions displayImageOptions = ImageOptionsFactory.create(R.drawable.list_loading_goods2, ImageScaleType.NONE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Two onCreate calls run here, the plain one and then the base overload that receives the
        // content and title layouts; the base activity sets up the views from those layouts.
        super.onCreate(savedInstanceState);
        // Registers this activity with App; onDestroy removes it with clearActivity.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_integral_paradise, R.layout.title_default);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        //广播接收
        IntentFilter filter = new IntentFilter();
        // Either action makes onReceiveBroadcast reload the data, so a sign-in or task completed
        // elsewhere updates this screen.
        filter.addAction("ACTION_SIGNINSUCCESS_REFRESH");
        filter.addAction("ACTION_REFRESH_INTEGRAL_TASK");
        setIntentFilter(filter);

        initTopBar();
        initHeadView();

        // Pull-to-refresh gestures are disabled, so reloading here happens only through the
        // broadcasts or the base class.
        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);

        initAdapter();

        pullToRefreshAdapterViewBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header view added in initHeadView takes adapter position 0, so grid
                // positions are shifted by one; clicks on the header or outside the model list are
                // ignored.
                if (position - 1 < 0 || position - 1 >= adapter.getModels().size())
                    return;
                IntegralExchangeBean integralExchangeBean=(IntegralExchangeBean)adapter.getModels().get(position- 1);
                Intent intent = new Intent();
                intent.setClass(IntegralParadiseActivity.this, IntegralExchangeProDetailActivity.class);
                // The whole bean travels as an extra, so IntegralExchangeBean must stay
                // serializable or parcelable for this to work.
                intent.putExtra("integralExchange", integralExchangeBean);
                startActivity(intent, false);
            }
        });
    }

    private void initHeadView() {
        // The header is inflated without a parent and attached as a list header, so it scrolls
        // with the grid instead of staying fixed.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_integral_paradise_head, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(view);
        totalPointTxt = (TextView) view.findViewById(R.id.total_point);
        signPointNumTxt = (TextView) view.findViewById(R.id.signPointNum);
        evaluatePointNumTxt = (TextView) view.findViewById(R.id.evaluatePointNum);
        downLoadPointNumTxt = (TextView) view.findViewById(R.id.downLoadPointNum);
        signature = (TextView) view.findViewById(R.id.signature);

        signRl = (RelativeLayout) view.findViewById(R.id.rl_sign);
        evaluateRl = (RelativeLayout) view.findViewById(R.id.rl_evaluater);
        shareRl = (RelativeLayout) view.findViewById(R.id.rl_share);

        line1 = view.findViewById(R.id.line_1);
        line2 = view.findViewById(R.id.line_2);
        // Splits the screen width into three equal cells after taking off 3 pixels; on a
        // 1080-pixel-wide screen each cell is (1080 - 3) / 3 = 359 pixels wide, and each is 90 dp
        // tall.
        int dis = (DensityUtils.getScreenWidth(this) - 3) / 3;

        signRl.setLayoutParams(new LinearLayout.LayoutParams(dis, DensityUtils.dip2px(IntegralParadiseActivity.this, 90)));
        evaluateRl.setLayoutParams(new LinearLayout.LayoutParams(dis, DensityUtils.dip2px(IntegralParadiseActivity.this, 90)));
        shareRl.setLayoutParams(new LinearLayout.LayoutParams(dis, DensityUtils.dip2px(IntegralParadiseActivity.this, 90)));

        view.findViewById(R.id.integral_rule).setOnClickListener(this);
        view.findViewById(R.id.integral_detail).setOnClickListener(this);
        view.findViewById(R.id.invite_friend).setOnClickListener(this);
        view.findViewById(R.id.signature).setOnClickListener(this);
        view.findViewById(R.id.product_evaluate).setOnClickListener(this);
        view.findViewById(R.id.integral_exchange_record).setOnClickListener(this);
        view.findViewById(R.id.online_recharge).setOnClickListener(this);
        view.findViewById(R.id.shopping_card).setOnClickListener(this);
        view.findViewById(R.id.all_integral_task).setOnClickListener(this);

    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Requests are only sent when a customer is logged in; otherwise nothing is fetched and
        // the callback never runs.
        this.isDrawDown = isDrawDown;
        if (CustomerSession.hasCustomer()) {
            // The customer id is sent as a string, with the current indexPage and a fixed page
            // size of 20.
            EasySupportApi.getInstance().getNewPointExchangeList(""+ CustomerSession.getCustomerId()
                    , indexPage, 20,standardCallback);
        }
    }

    SafeApiRequest standardCallback = new SafeApiRequest(this) {

        @Override
        public void  onDataReceived(ApiResponse response) {
            // Parses the raw result into a page bean; the checks below dereference it directly, so
            // an unparseable reply leaves nothing to guard them.
            JsonParser2 parser = new JsonParser2<IntegralExchangePageBean>();
            integralExchangePageBean = (IntegralExchangePageBean) parser.parse(response.getResult(), IntegralExchangePageBean.class);

            // The sign-in cell is shown only when isOpenSign equals "1". Hiding it also hides
            // line1, the divider next to it.
            if (!StringUtils2.isEmpty("" + integralExchangePageBean.getIsOpenSign()) && integralExchangePageBean.getIsOpenSign().equals("1")) {
                signRl.setVisibility(View.VISIBLE);
            } else {
                signRl.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
            // The evaluation cell is shown only when the flag is 1. line1 is hidden when either
            // the sign-in cell or this cell is hidden.
            if (!StringUtils2.isEmpty("" + integralExchangePageBean.getIsOpenEvaluateItem()) && integralExchangePageBean.getIsOpenEvaluateItem() == 1) {
                evaluateRl.setVisibility(View.VISIBLE);
            } else {
                evaluateRl.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }

            // The invite/download cell follows isDownLoadPointNum; hiding it also hides line2.
            if (!StringUtils2.isEmpty("" + integralExchangePageBean.getIsDownLoadPointNum()) && integralExchangePageBean.getIsDownLoadPointNum() == 1) {
                shareRl.setVisibility(View.VISIBLE);
            } else {
                shareRl.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }

            if (!StringUtils2.isEmpty("" + integralExchangePageBean.getAvailablePoint())) {
                totalPointTxt.setText("" + integralExchangePageBean.getAvailablePoint());
            }
            if (!StringUtils2.isEmpty(integralExchangePageBean.getSignPointNum())) {
                signPointNumTxt.setText("+" + integralExchangePageBean.getSignPointNum());
            }
            if (!StringUtils2.isEmpty(integralExchangePageBean.getEvaluatePointNum())) {
                evaluatePointNumTxt.setText("+" + integralExchangePageBean.getEvaluatePointNum());
            }

            // The download reward text and downLoadPointNum are only filled while isMaxDownLoad is
            // not 1; once the cap is reached, both keep whatever value they held before.
            if (!StringUtils2.isEmpty(integralExchangePageBean.getDownLoadPointNum()) && integralExchangePageBean.getIsMaxDownLoad() != 1) {
                downLoadPointNum = integralExchangePageBean.getDownLoadPointNum();
                downLoadPointNumTxt.setText("+" + integralExchangePageBean.getDownLoadPointNum());
            }
            // isSigned is a string converted with NumberUtils.toInt. For 1 the sign-in entry is
            // disabled, for 0 it is enabled, and any other value leaves its state unchanged. Both
            // branches set the same top drawable.
            if (!StringUtils2.isEmpty("" + integralExchangePageBean.getIsSigned()) && NumberUtils.toInt(integralExchangePageBean.getIsSigned()) == 1) {
                Drawable right = getResources().getDrawable(R.drawable.ic_no_signature);
                // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
                // minimum width and height before it is attached.
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                signature.setCompoundDrawables(null, right, null, null);
                signature.setEnabled(false);
            } else if (!StringUtils2.isEmpty("" + integralExchangePageBean.getIsSigned()) && NumberUtils.toInt(integralExchangePageBean.getIsSigned()) == 0) {
                Drawable right = getResources().getDrawable(R.drawable.ic_no_signature);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                signature.setCompoundDrawables(null, right, null, null);
                signature.setEnabled(true);
            }
            if (integralExchangePageBean.getAvailableExchageList() != null) {
                // The array is wrapped as a list together with the server's total count, which
                // viewHandler later reads through getTotalCount.
                executeOnLoadDataSuccess(Arrays.asList(integralExchangePageBean.getAvailableExchageList()), response.getTotal(), isDrawDown);
            }
        }
        @Override
        public void onError(int statusCode) {
            // Stops any refresh indicator before showing the generic error toast, so the list does
            // not keep showing a spinner after a failure.
            pullToRefreshAdapterViewBase.onRefreshComplete();
            ToastUtil.showError(IntegralParadiseActivity.this);
        }

    };

    @Override
    protected void viewHandler() {
        super.viewHandler();
        // A total of zero shows the empty-exchange footer. Otherwise the footer stays hidden while
        // more pages remain, and the end-of-data footer is shown once the pages cover the total.
        if (getTotalCount() == 0) {
            //空数据
            setFooter(R.layout.layout_none_exchange_goods_foot_view);
            getFooterLl().setVisibility(View.VISIBLE);
        }else{
            // Pages loaded so far times page size is compared with the total. For example, page 2
            // of 20 against a total of 50 gives 40 < 50, so the footer stays hidden because more
            // items can be loaded.
            if(getIndexPage()*getPageSize()<getTotalCount()){
                getFooterLl().setVisibility(View.GONE);
            }else{
                setFooter(R.layout.footer_adapterview_none_data);
                getFooterLl().setVisibility(View.VISIBLE);
            }
        }
    }
    private void initTopBar() {
        TextView titleTxt = (TextView) findViewById(R.id.tv_title);
        titleTxt.setText("积分乐园");
        titleTxt.setTextSize(20);
        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each header entry opens its own screen or action. The two recharge entries open the same
        // RechargeActivity and differ only in the rechargeType extra.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_tosee_all:
                new WebJsCaller(this).showAll();
                break;
            case R.id.integral_rule:
                new WebJsCaller(this).showIntegralRule();
                break;
            case R.id.integral_detail:
                startActivity(new Intent(this, IntegralDetailActivity.class), false);
                break;
            case R.id.all_integral_task:
                startActivity(new Intent(this, IntegralTaskActivity.class), false);
                break;
            case R.id.signature:
                startActivity(new Intent(this, SignInActivity.class), false);
                break;
            case R.id.product_evaluate:
                startActivity(new Intent(this, EvaluatsCenterActivity.class), false);
                break;
            case R.id.invite_friend:
                share();
                break;
            case R.id.integral_exchange_record:
                startActivity(new Intent(this, IntegralRecordActivity.class), false);
                break;
            case R.id.shopping_card:
                Intent shoppingCard = new Intent();
                // rechargeType 1 is sent for the shopping-card entry, and 2 for online recharge
                // below.
                shoppingCard.putExtra("rechargeType", 1);
                shoppingCard.setClass(IntegralParadiseActivity.this, RechargeActivity.class);
                startActivity(shoppingCard,false);
                break;
            case R.id.online_recharge:
                Intent onlineRecharge = new Intent();
                onlineRecharge.putExtra("rechargeType", 2);
                onlineRecharge.setClass(IntegralParadiseActivity.this, RechargeActivity.class);
                startActivity(onlineRecharge,false);
                break;
            default:
                break;
        }
    }

    private void share() {
        String shareImgUrl = CustomerSession.getLogoUrl();
        // Reloads the customer when the session has no customer or guide data. The logo URL above
        // has already been read before this reload.
        if(CustomerSession.customer == null||CustomerSession.customer.getGuideBean() == null){
            CustomerSession.loadCustomer(this);
        }
        String shareName = "重要的事只说一遍！“"+App.getContext().getString(R.string.SHARE_NAME)+"”会员身份限量领取啦！";
        // Builds the invite link from the H5 home URL and the customer id;
        // UrlParams.withShareAgent then adjusts it before it is set on the content.
        String shareUrl = CustomerSession.getH5HomeUrl() + "/downShare?share=1&easyAgentId=" + CustomerSession.getCustomerId();
        String description = "领特殊身份，享会员特权，还能召唤暖暖的专属导购哦！";

        // Falls back to a sentence without a number when downLoadPointNum is null, which happens
        // when no response has set it yet.
        String customText = downLoadPointNum == null ? "成功邀请好友并下载即可获得积分哦~"
                : "成功邀请好友并下载即可获得 " + downLoadPointNum+ " 积分哦~";


        final ShareContent shareContent = new ShareContent();
        shareContent.setTitle(shareName);
        shareContent.setContent(description);
        shareContent.setImageUrl(shareImgUrl);
        shareContent.setUrl(UrlParams.withShareAgent(shareUrl));


        ShareExtraItem shareExtraItem = new ShareExtraItem();
        shareExtraItem.setQrTitle("扫码限量领取会员身份");
        shareContent.setExtraItem(shareExtraItem);

        // The platform list comes from ShareHelper and depends on the prepared content, so it is
        // built after all fields of shareContent are set.
        Platform[] fullPlatform = ShareHelper.getPlatforms(shareContent);

        // An anonymous TextShareUi supplies the dialog background and the text, title and cancel
        // colours from app resources.
        TextShareUi mCustomUi = new TextShareUi(this) {
            @Override
            public int getBackgroundResId() {
                return R.drawable.share_dialog_bg;
            }

            @Override
            public int getTextColorResId() {
                return R.color.main_color;
            }

            @Override
            public int getTitleColorResId() {
                return R.color.main_color;
            }

            @Override
            public int getCancelTextColorResId() {
                return R.color.share_dialog_cancel_btn_text_color;
            }
        };
        // The text is run through Html.fromHtml, so any HTML markup in it is rendered as styling
        // rather than shown as literal characters.
        mCustomUi.setText(Html.fromHtml(customText));

        ShareManager.getInstance().share(this, shareContent, fullPlatform, mCustomUi, null);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {

        // Reuses a recycled row when one is given; ViewHolderUtils.get looks up the child views on
        // the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_integral_exchange, null);
        }

        IntegralExchangeBean integralExchange = (IntegralExchangeBean) adapter.getModels().get(position);
        ImageView picImage = ViewHolderUtils.get(convertView, R.id.integral_exchange_pic);
        TextView titleTxt = ViewHolderUtils.get(convertView, R.id.integral_exchange_title);
        TextView scoreTxt = ViewHolderUtils.get(convertView, R.id.integral_exchange_score);

        // Image height is half the screen width minus 50 pixels, which fits two columns. For
        // example, a 1080-pixel screen gives (1080 - 50) / 2 = 515 pixels.
        int disImage = (DensityUtils.getScreenWidth(IntegralParadiseActivity.this) - 50) / 2;
        picImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, disImage));

        //商品图片
        String imageUrl = integralExchange.getPicUrl();
        // When the URL is empty no image call is made, so a recycled row can still show the
        // previous item's picture; the same holds for the title and the score below.
        if (!StringUtils2.isEmpty(imageUrl)) {
            // The URL is rewritten through ImageUrlUtils with 200 as the size argument before
            // loading, using the loading drawable as placeholder.
            imageUrl = ImageUrlUtils.getImageUrl(IntegralParadiseActivity.this, imageUrl, 200);
            ImageLoader.getInstance().displayImage(imageUrl, R.drawable.list_loading_goods2, picImage);

        }
        //商品名称
        if (!StringUtils2.isEmpty(integralExchange.getTitle())) {
            titleTxt.setText(integralExchange.getTitle());
        }
        //所需积分
        if (!StringUtils2.isEmpty(integralExchange.getExchagePointNum())) {
            scoreTxt.setText(integralExchange.getExchagePointNum() + "积分");
        }

        TextView amountLimitTxt = ViewHolderUtils.get(convertView, R.id.tv_amount_limit);
        // A missing or empty value leaves the label blank, and strToInt truncates decimals. A value
        // of -1 means unlimited stock, and any other number is shown as the remaining count.
        String surplusStr = integralExchange.getSurplusNum();
        if (StringUtils2.isEmpty(surplusStr)) {
            amountLimitTxt.setText("");
            return convertView;
        }
        // For example, "12.0" becomes 12 and "-1" becomes -1.
        int surplusNum = strToInt(surplusStr);

        if(surplusNum == -1) {
            amountLimitTxt.setText("无限制");
        } else {
            amountLimitTxt.setText(String.format("剩余%d", surplusNum));
        }

        return convertView;
    }

    @Override
    protected void restartActivity() {
        // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so WelcomeActivity
        // becomes the only one left.
        Intent it = new Intent(IntegralParadiseActivity.this, WelcomeActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        String action = intent.getAction();
        // getData(true) loads the data again for both registered refresh actions; other actions
        // are ignored.
        if (action.equals("ACTION_SIGNINSUCCESS_REFRESH") || action.equals("ACTION_REFRESH_INTEGRAL_TASK")) {
            getData(true);
        }
    }

    /**
     * 字符串转整型
     */
    public int strToInt(String str){
        // Parses the text as a double and casts it, so decimals are truncated toward zero, for
        // example "3.9" becomes 3. Text that is not a number throws NumberFormatException, and
        // values beyond the int range are clamped by the cast.
        return (int) Double.parseDouble(str);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Starts Baidu page statistics under the same label that onPause ends with; the start and
        // end calls must use matching names.
        StatService.onPageStart(this, "积分乐园");
    }

    @Override
    public void onPause(){
        super.onPause();
        // Ends the page timing started in onResume.
        StatService.onPageEnd(this, "积分乐园");
    }
}
