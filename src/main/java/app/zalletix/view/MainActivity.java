/*
 * Runs the app's main screen: a bottom bar of five tabs whose fragments live in a custom
 * FragmentTabHost, plus pop-ups for new coupons, a guide greeting and ads. Start-up runs init,
 * which may first ask the server how to label the centre tab, then startInit, which must run
 * initView, initData, registerConnectionChange and initTab in that order, because the tab setup
 * reads the bar views that initView finds. The selected tab is kept in the static lastTabCurrent,
 * which click handlers, broadcasts, EventBus events, activity results and saved state all write,
 * and viewHandler turns into icons, colours and the visible fragment. Back must be pressed twice
 * within two seconds to finish every activity, and onDestroy ends the whole process unless the
 * exit broadcast arrived first.
 */
package app.zalletix.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.javabean.TabItemBean;
import app.zalletix.model.javabean.coupon.HomePageCouponBean;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.sdk.IM.IMSessionManager;
import app.zalletix.sociality.mainPage.NewCenterFoundWithSocialFragment;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.LoginUtils;
import app.zalletix.view.centerpage.CenterHomeFragment;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customView.U1CityFragmentTabHost;
import app.zalletix.view.customer.MeFragment;
import app.zalletix.view.customizedView.BannerClickHandler;
import app.zalletix.view.found.FoundNewFragment;
import app.zalletix.view.homepage.ProductsClassifyFragment;
import app.zalletix.view.newIndex.view.NewIndexFragment;
import app.zalletix.view.shoppingcart.CartParams;
import app.zalletix.view.shoppingcart.IntHolder;
import app.zalletix.view.shoppingcart.NewShoppingCartFragment;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.NoticeOverLayout;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.businessframe.common.permission.PermissionManager;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.JsonHelper;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;
import com.umeng.analytics.MobclickAgent;
import com.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import welrevio.amapcenter.AmapLocator;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationPermissions;
import welrevio.amapcenter.OnceLocationBusiness;
import welrevio.umengcenter.push.PushRegistrar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Host activity for the tab bar; it also receives the result of the TBaoAuthUtil authorisation
 * through onSucess and onFailure.
 */
@SuppressLint("ResourceAsColor")
public class MainActivity extends RealBaseActivity implements TBaoAuthUtil.TAuthCallBack {
    public static String INTENTPARAMS_SELECTTAB = "INTENTPARAMS_SELECTTAB";
    /**
     * ConfigPrefs key holding the server time saved by the last login-time update; initTab
     * compares it with today's date to decide whether to send another.
     */
    private final String CUSTOMER_LOGIN_DATE = "CUSTOMER_LOGIN_DATE";
    /**
     * Fragment that onActivityResult and onSucess refresh; it stays null until some caller passes
     * one to setCurrentFragment.
     */
    private BaseFragment currentFragment;
    private boolean isExit;
    private U1CityFragmentTabHost mTabHost;
    private List<TabItemBean> items = new ArrayList<>();
    private ImageView mIvTradingArea;
    /**
     * Set to true in setTabSwitchOld when the centre tab is a business-circle tab on system type 2
     * or 3; it gates the isNewVersion toggling and the special centre icons.
     */
    private boolean isShowTradingArea;
    private LinearLayout bottomeTagLl;
    private ImageView guiderNoticePhotoRiv;
    private ImageView guiderNoticeCloseIv;
    private TextView guiderContentTv;
    public Handler handler = new Handler();
    public boolean isAdd = false;
    /**
     * Static, so the selected tab index outlives this instance and is shared with any new
     * MainActivity in the same process; values 0 to 4 match the views and drawable arrays.
     */
    public static int lastTabCurrent;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;
    /**
     * Left true so that onDestroy kills the process; only the exit broadcast clears it, so a plain
     * finish is enough there.
     */
    private boolean isCloseMain = true;

    private RecyclerView recyclerView;
    private CouponListRecycleAdapter adapter;
    private TextView mShoppingCartNum;
    /**
     * Tracks whether the cart tab has been opened yet, so that only later visits post a refresh
     * event.
     */
    private boolean isShoppingCartFirstLoad = true;//是否第一次加载购物车
    /**
     * Label for the centre tab; it starts from the tabCenterName resource and init may replace it
     * with a server-driven choice before the tabs are built.
     */
    String centerTabName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overload supplied by the base activity that receives the layout; super must run first so
        // the framework state exists before the layout is set up.
        onCreate(savedInstanceState, R.layout.activity_main, 0);
    }

    /**
     * Last step of startInit, run after the tabs exist; it registers for events and broadcasts,
     * fires the background refresh calls and restores the stored tab.
     */
    public void initTab() {
        // Registration is paired with the unregister call in onDestroy; the sticky subscribers
        // below receive any last-posted cart or tab event as soon as this line runs.
        EventBus.getDefault().register(this);
        if (!AppPreferences.isConfigInited()) {
            AppPreferences.initConfig(this, 0);
        }
        this.isExit = false;
        if (CustomerSession.hasCustomer()) {
            // The push alias is the literal "Ldy" prefix joined to the current customer id, so
            // each logged-in customer gets their own alias.
            PushRegistrar register = new PushRegistrar(this);
            register.register("Ldy" + CustomerSession.getCurrentCustomerId(), CustomerSession.aliasType);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // These actions reach onReceiveBroadCast through the base class's setIntentFilter.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_goto");
        filter.addAction("com.android.u1city.shop.exit.notification");
        filter.addAction("ACTION_TO_GOODS_FRAGMENT");
        filter.addAction("ACTION_TO_HOME_FRAGMENT");
        setIntentFilter(filter);
        if (CustomerSession.hasCustomer()) {
            checkGuiderNotice();
        }
        // The stored value is the server time from the last update, and it is compared as a string
        // with today's date in yyyy-MM-dd form; any difference, including no stored value,
        // triggers a new update.
        String nowData = ConfigPrefs.getString3(this, CUSTOMER_LOGIN_DATE);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String currentData = formatter.format(new Date());

        if(!currentData.equals(nowData)){
            updateCustomerLoginTime();
        }
        updateAddress();
        App.getContext().setIsAppStart(true);
        // initData normally sets mTabHost already; if the view still cannot be found the activity
        // restarts itself instead of running without tabs.
        if (this.mTabHost == null) {
            this.mTabHost = (U1CityFragmentTabHost) findViewById(android.R.id.tabhost);
        }
        if (this.mTabHost != null) {
            this.mTabHost.setCurrentTab(MainActivity.lastTabCurrent);
        } else {
            restartActivity();
            finish();
        }
            AppPreferences.initMainPage(this);
    }

    private void updateAddress() {
        // Fetches the area list and stores the raw JSON text of its "areaList" field in
        // AppPreferences; an empty handler is given for the finish callback.
        EasySupportApi.getInstance().getAreaList(CustomerSession.getCustomerId(this), new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse apiResponse) throws Exception {
                String productListResult = apiResponse.getResult();
                JSONObject jsonObject = new JSONObject(productListResult);
                String areaList = jsonObject.optString("areaList");
                AppPreferences.setSpeedinessAddress(areaList);

            }

            @Override
            public void onFinish2(int statusCode) {
            }
        });
    }

    /**
     * Sends the login time only for a logged-in customer and stores the returned "serverTime"
     * under CUSTOMER_LOGIN_DATE, so the check in initTab sees it next time.
     */
    private void updateCustomerLoginTime() {
        if (CustomerSession.hasCustomer()) {
            EasySupportApi.getInstance().updateCustomerLoginTime("" + CustomerSession.getCurrentCustomerId(), new SafeApiRequest(this, false, false) {
                @Override
                public void onDataReceived(ApiResponse apiResponse) throws Exception {
                    String loginTime = apiResponse.getResultString("serverTime");//服务器时间
                    ConfigPrefs.putString(MainActivity.this, CUSTOMER_LOGIN_DATE, loginTime);
                }

                @Override
                public void onFinish2(int statusCode) {

                }

            });
        }
    }

    public int getCurrentTab() {
        return lastTabCurrent;
    }

    /**
     * 获取更新的卡券
     */
    private void showNewCoupon(){
        // Compares the coupon count from the server with the count cached per customer under
        // "couponNum" plus the customer id, and shows the coupon dialog only when it has changed.
        EasySupportApi.getInstance().getCustomerNewCouponInfo(CustomerSession.getCurrentCustomerId(), new BaseApiRequest(this) {
            @Override
            public void onSuccess2(JSONObject jsonRoot) {
                ApiResponse response = new ApiResponse(jsonRoot);
                if(response.isSuccess()){
                    try {
                        List<HomePageCouponBean.CouponListBean> couponListBeans = JsonHelper.getInstance().parseNestedList(response.getResultJson().toString(), "couponList", HomePageCouponBean.CouponListBean.class);
                        String couponText = response.getResultString("title");
                        int currentCouponNum = response.getResultInt("couponNum");
                        int cacheCouponNum = ConfigPrefs.getInt2(MainActivity.this, "couponNum"+ CustomerSession.getCurrentCustomerId(),0);
                        // The dialog needs a non-zero count that differs from the cached one and
                        // at least one coupon; for example server 3, cached 2 with two coupons
                        // shows it, while cached 3 or server 0 does not.
                        if(currentCouponNum !=0
                                &&  cacheCouponNum != currentCouponNum
                                && couponListBeans.size()>0){
                            if(currentCouponNum > cacheCouponNum+1){
                            }
                            alertCouponDialog(couponListBeans);
                        }
                        // The count is cached even when no dialog appears, so the same count never
                        // prompts twice; this line is not reached when parsing throws.
                        ConfigPrefs.putInt(MainActivity.this,"couponNum"+CustomerSession.getCurrentCustomerId(),currentCouponNum);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                Logger.debug("MainActivity", error.toString());
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("MainActivity", "newIntent()");
    }

    /**
     * The dialog is shown first; its window is then stretched to the full screen width, centred,
     * and its content replaced by the coupon layout.
     */
    private void alertCouponDialog(final List<HomePageCouponBean.CouponListBean> couponList) throws Exception {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog_common).create();
        dialog.show();

        ScreenUtils.getInstance().init(App.getContext());
        dialog.getWindow().setLayout(ScreenUtils.getInstance().getScreenWidth(), android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        Window window = dialog.getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_new_coupon);

        //查询控件
        recyclerView = (RecyclerView) window.findViewById(R.id.pro_coupon_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // One-shot listener: once the list has been laid out it removes itself and clamps the list
        // height, so later layouts do not fire it again.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                // removeOnGlobalLayoutListener exists from Jelly Bean on; older systems only have
                // the removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                } else {
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // The cap is based on the display width: half of it, or a quarter when there is
                // only one coupon.
                int displayHeight = wm.getDefaultDisplay().getWidth()/2;
                if(couponList!=null && couponList.size()==1){//如果只有一张卡券限制展示列表的高度
                    displayHeight = wm.getDefaultDisplay().getWidth()/4;
                }
                // The measured height is kept only if it lies between a third of the width and the
                // cap; with a 1080 px width and a cap of 540, a 400 px list keeps 400 while 300 or
                // 800 become 540. With one coupon the cap is 270, which is below 360, so the
                // height is always 270.
                if(recyclerView.getHeight()<displayHeight && recyclerView.getHeight() >wm.getDefaultDisplay().getWidth()/3) {
                    layoutParams.height = recyclerView.getHeight();
                }else {
                    layoutParams.height = displayHeight;
                }
                recyclerView.setLayoutParams(layoutParams);
            }
        });

        adapter = new CouponListRecycleAdapter(couponList);
        recyclerView.setAdapter(adapter);
        // Opens the coupon list screen and dismisses the dialog; the close icon only dismisses it.
        Button find =  (Button) dialog.findViewById(R.id.bt_find_coupon);
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, NewCouponActivity.class),false);
                dialog.dismiss();
            }
        });
        ImageView close = (ImageView) dialog.findViewById(R.id.dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Feeds the coupon dialog's list, one row per coupon, holding the list it is given rather than
     * a copy.
     */
    class CouponListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<HomePageCouponBean.CouponListBean> list;


        public CouponListRecycleAdapter(List<HomePageCouponBean.CouponListBean> list) {
            this.list=list;
        }

        /**
         * 创建view
         *
         * @param parent
         * @param viewType
         * @return
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_new_coupon, parent, false);
            return new CouponItemHolder(view);
        }

        /**
         * 绑定数据
         *
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row's layout depends on the coupon type string; the amount, name, exchange time
            // and background picture are set for every type after the switch.
            HomePageCouponBean.CouponListBean couponListBean = list.get(position);

            String noteText = "¥"+couponListBean.getCouponValue();
            // Type "1" shows only the amount, "3" adds the subtitle in brackets in grey, "5" adds
            // the subtitle in brackets in red or falls back to the title, and "4" hides amount and
            // remark and shows the picture; any other type keeps the visibility the reused holder
            // last had.
            switch (couponListBean.getCouponType()){
                case "1":
                    ((CouponItemHolder) holder).moneyTv.setVisibility(View.VISIBLE);
                    ((CouponItemHolder) holder).remarkTv.setVisibility(View.GONE);
                    ((CouponItemHolder) holder).couponRemarkIv.setVisibility(View.GONE);
                    ((CouponItemHolder) holder).remarkTv.setText(couponListBean.getTitle());
                    break;
                case "3":
                    ((CouponItemHolder) holder).moneyTv.setVisibility(View.VISIBLE);
                    ((CouponItemHolder) holder).remarkTv.setVisibility(View.VISIBLE);
                    ((CouponItemHolder) holder).couponRemarkIv.setVisibility(View.GONE);
                    ((CouponItemHolder) holder).remarkTv.setTextColor(Color.parseColor("#666666"));
                    ((CouponItemHolder) holder).remarkTv.setText("("+couponListBean.getSubTitle()+")");
                    break;
                case "5":
                    ((CouponItemHolder) holder).moneyTv.setVisibility(View.VISIBLE);
                    ((CouponItemHolder) holder).remarkTv.setVisibility(View.VISIBLE);
                    ((CouponItemHolder) holder).couponRemarkIv.setVisibility(View.GONE);
                    ((CouponItemHolder) holder).remarkTv.setTextColor(Color.parseColor("#ff5151"));
                    ((CouponItemHolder) holder).remarkTv.setText(StringUtils2.isEmpty(couponListBean.getSubTitle())? couponListBean.getTitle():"("+couponListBean.getSubTitle()+")");
                    break;
                case "4":
                    ((CouponItemHolder) holder).moneyTv.setVisibility(View.GONE);
                    ((CouponItemHolder) holder).remarkTv.setVisibility(View.GONE);
                    ((CouponItemHolder) holder).couponRemarkIv.setVisibility(View.VISIBLE);
                    ((CouponItemHolder) holder).remarkTv.setText(StringUtils2.isEmpty(couponListBean.getSubTitle())? couponListBean.getTitle():"("+couponListBean.getSubTitle()+")");
                    break;
            }
            ((CouponItemHolder) holder).moneyTv.setText(setTextSizeColor(noteText, Color.parseColor("#ff5151"),1,noteText.length(), DensityUtils.convertSize(App.getContext(),46)));
            ((CouponItemHolder) holder).couponNameTv.setText(couponListBean.getCouponName());
            ((CouponItemHolder) holder).couponTimeTv.setText(couponListBean.getExchangeTime());
            // The background picture is loaded into the icon view for every type, including those
            // where that view is hidden.
            Glide.with(App.getContext()).load(couponListBean.getBackPic()).centerCrop().into(((CouponItemHolder) holder).couponRemarkIv);


        }

        /**
         * itemview数量
         *
         * @return
         */
        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * Looks up the row's five views once when the holder is created so that binding does not
         * search the layout again.
         */
        class CouponItemHolder extends RecyclerView.ViewHolder {
            private TextView moneyTv,remarkTv,couponNameTv,couponTimeTv;
            private ImageView couponRemarkIv;

            public CouponItemHolder(View itemView) {
                super(itemView);
                moneyTv =(TextView) itemView.findViewById(R.id.coupon_money_tv);
                remarkTv =(TextView) itemView.findViewById(R.id.coupon_remark_tv);
                couponRemarkIv =(ImageView) itemView.findViewById(R.id.coupon_icon_iv);
                couponNameTv =(TextView) itemView.findViewById(R.id.coupon_name_tv);
                couponTimeTv =(TextView) itemView.findViewById(R.id.coupon_time_tv);
            }

        }
        /**
         * 设置部分文字颜色
         * specialStr：需要添加颜色的文字
         * specialColor：需要添加的颜色
         */
        private SpannableStringBuilder setTextSizeColor(String specialStr, int specialColor,
                                                        int start, int end,int dp) {
            // Builds the text with three spans: 12 dp for the first character, the given size and
            // colour for start to end; because of its later position, the second size span covers
            // the first when start is 0.
            SpannableStringBuilder specialPrice =
                    new SpannableStringBuilder(specialStr);
            specialPrice.setSpan(new AbsoluteSizeSpan(12,true),
                    0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            specialPrice.setSpan(new AbsoluteSizeSpan(dp,true),
                    start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            specialPrice.setSpan(new ForegroundColorSpan(specialColor),
                    start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return specialPrice;
        }
    }


    /**
     * Shows the guide greeting once: when the "is_first_visit" flag is true the overlay appears
     * and the flag is written back as false. The coupon check runs only after the overlay is
     * closed, or at once when there is no overlay, so the two pop-ups never overlap.
     */
    private void checkGuiderNotice() {
        final NoticeOverLayout noticeLayout = (NoticeOverLayout) findViewById(R.id.layout_guider_notice_nl);
        boolean check3 = ConfigPrefs.getBoolean3(this, "is_first_visit", false);
        if (check3) {
            noticeLayout.setVisibility(View.VISIBLE);
            // Replaces the shorter greeting set in initView with one that also names the guide; it
            // reads CustomerSession.customer directly, which is why initTab only calls this for a
            // logged-in customer.
            guiderContentTv.setText("Hi,\n我是您的专属" + AppPreferences.getGuiderAlias(this)+"+\n— "+ CustomerSession.customer.getGuideBean().getGuiderNick());

            this.guiderNoticeCloseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeLayout.setVisibility(View.GONE);
                    //显示最新优惠卡券
                    showNewCoupon();
                }
            });
            if (CustomerSession.hasCustomer()) {
                ImageLoader.getInstance().displayWithPlaceholder(CustomerSession.customer.getGuideBean().getGuiderLogo(), R.drawable.img_default_guider, this.guiderNoticePhotoRiv);
            }
            // check3 is true in this branch, so this always stores false and the overlay is not
            // shown again.
            ConfigPrefs.putBoolean(this, "is_first_visit", !check3);
        }else{
            showNewCoupon();
        }
    }


    /**
     * 切换fragment
     *
     * @param fragment
     */
    public void setCurrentFragment(BaseFragment fragment) {
        this.currentFragment = fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before initData, because setTabSwitchOld writes to views[2] and mIvTradingArea.
        bottomeTagLl = (LinearLayout) findViewById(R.id.tab_rg_menu);
        bottomeTagLl.setBackgroundColor(getResources().getColor(R.color.main_tab_bottom_bg));
        this.mIvTradingArea = (ImageView) findViewById(R.id.mIvTradingArea);
        this.mIvTradingArea.setOnClickListener(onClickListener);
        // Starts the IM session manager only if it has no context yet, so repeated starts do not
        // re-initialise it.
        if (IMSessionManager.getInstance().getContext() == null) {
            IMSessionManager.getInstance().init(App.getContext());
        }
        // Array positions match the tab indices used everywhere else; position 2 is the centre
        // tab, whose icon lives in the separate mIvTradingArea image.
        views[0] = (TextView) findViewById(R.id.tab_home);
        views[1] = (TextView) findViewById(R.id.tab_goods);
        views[2] = (TextView) findViewById(R.id.mTabTradingArea);
        views[3] = (TextView) findViewById(R.id.tab_shop_cart);
        views[4] = (TextView) findViewById(R.id.tab_me);

        // Home is drawn as selected straight away, before viewHandler applies the real state.
        views[0].setTextColor(Color.BLACK);
        views[0].setOnClickListener(onClickListener);
        views[1].setOnClickListener(onClickListener);
        views[2].setOnClickListener(onClickListener);
        views[3].setOnClickListener(onClickListener);
        views[4].setOnClickListener(onClickListener);


        guiderNoticePhotoRiv = (ImageView) findViewById(R.id.layout_guider_notice_photo_riv);
        guiderNoticeCloseIv = (ImageView) findViewById(R.id.layout_guider_notice_close_iv);
        guiderContentTv = (TextView) findViewById(R.id.layout_guider_notice_content_tv);
        guiderContentTv.setText("Hi,我是您的专属" + AppPreferences.getGuiderAlias(this));
        //显示购物车数量
        mShoppingCartNum = (TextView) findViewById(R.id.shopping_cart_num);
        // Loads the cart badge count once; later updates arrive through the CheckFlag event.
        getShoppingCartNum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("MainActivity", "onActivityResult:" + requestCode + " -- " + resultCode);
        // Request 1 refreshes the current fragment for result 2 or 5. Other requests go to home
        // for result 14 or refresh for result 5, and only then is request 0 with RESULT_OK read as
        // a scan result.
        switch (requestCode) {
            case 1:
                if (resultCode == 2) {
                    if (currentFragment != null) {
                        currentFragment.onRefresh();
                    }
                } else if (resultCode == 5) {
                    if (currentFragment != null) {
                        currentFragment.onRefresh();
                    }
                }
                break;
            default:
                if (resultCode == 14) {
                    viewHandler(0);
                    mTabHost.setCurrentTab(0);
                    lastTabCurrent = 0;
                } else if (resultCode == 5) {
                    if (currentFragment != null) {
                        currentFragment.onRefresh();
                    }
                    Logger.debug("MainActivity","currentFragment："+currentFragment);
                } else if (requestCode == 0 && resultCode == -1) {
                    // The scanned text comes from the "SCANRESULT" extra and is handed to
                    // BusinessCommon to act on.
                    String code = data.getExtras().getString("SCANRESULT");
                    BusinessCommon.handleScanResult(this, code);
                }
                break;
        }

    }

    @Override
    public void init() {
        centerTabName=getResources().getString(R.string.tabCenterName);
        if(AppPreferences.isShowBusinessCircleOrFound()) {
            EasySupportApi.getInstance().getIsNewHome(CustomerSession.getCurrentCustomerId(), new SafeApiRequest(this, false, false) {
                @Override
                public void onDataReceived(ApiResponse caller) throws Exception {
                    String id = caller.getResult();
                    JSONObject jsonObject = new JSONObject(id);
                    String showTabHomeType = jsonObject.optString("showTabHomeType");
                    // System type 2 picks one label and type 3 another when "showTabHomeType"
                    // equals "2"; any other value gives "发现", and other system types keep the
                    // resource label.
                    if(AppPreferences.getSystemType()==2) {
                        centerTabName = StringUtils2.isEmpty(showTabHomeType) || !showTabHomeType.equals("2") ? "发现" : "头牌店";
                    }else if(AppPreferences.getSystemType()==3){
                        centerTabName = StringUtils2.isEmpty(showTabHomeType) || !showTabHomeType.equals("2") ? "发现" : "商圈";
                    }
                    startInit();
                    viewTabHanler();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On an error the centre tab falls back to the plain found tab, and setup
                    // still runs so the screen does not stay empty.
                    centerTabName = "发现";
                    startInit();
                    viewTabHanler();
                }

                @Override
                public void onFinish2(int statusCode) {
                    centerTabName = "发现";
                    startInit();
                    viewTabHanler();
                }
            });
        }else{
            startInit();
        }
    }

    /**
     * Order matters: views first, then tabs built from them, then the connection listener, then
     * the event, broadcast and network setup in initTab.
     */
    public void startInit(){
        initView();
        initData();
        registerConnectionChange();
        initTab();
    }

    @Override
    public void initData() {
        this.mTabHost = (U1CityFragmentTabHost) findViewById(android.R.id.tabhost);
        // Fragments are placed in the realtabcontent container; the first two tabs are always home
        // and category.
        this.mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        items.add(new TabItemBean(R.drawable.selector_tab_home, NewIndexFragment.class, "首页"));
        items.add(new TabItemBean(R.drawable.selector_tab_goods, ProductsClassifyFragment.class, "分类"));

        // Adds the remaining three tabs, whose centre tab depends on centreTabName.
        setTabSwitchOld();

        // Loads the saved customer if none is in memory, so the share-tip update below can see a
        // logged-in customer.
        if (CustomerSession.customer == null) {
            CustomerSession.loadCustomer(this);
        }
        if (CustomerSession.hasCustomer()) {
            TBaoAuthUtil.updateShareTips(this, CustomerSession.customer, CustomerSession.getCurrentCustomerId());
        }

        // Runs after setTabSwitchOld has set isShowTradingArea, and swaps the centre icon pair
        // that viewHandler later uses for index 2.
        if(AppPreferences.getSystemType()==2 && isShowTradingArea) {
            drawableIds[2] = R.drawable.toupaidian_normal;
            pressedDrawableIds[2] = R.drawable.toupaidian_selected;
        }

    }

    /**
     * Appends tabs 2 to 4: a CenterHomeFragment when the label is one of the listed
     * business-circle names, otherwise a found fragment (the social one for system type 11), then
     * cart and me.
     */
    public void setTabSwitchOld(){
        if(AppPreferences.getSystemType()==2 || AppPreferences.getSystemType()==3) {
            views[2].setText(centerTabName);
        }
        if (centerTabName.equals("商圈") ||
                centerTabName.equals("翼盟") ||
                centerTabName.equals("逛一逛") ||
                centerTabName.equals("欧贸中心") ||
                centerTabName.equals("广报智选") ||
                centerTabName.equals("平台") ||
                centerTabName.equals("头牌店")
                ) {
            items.add(new TabItemBean(R.drawable.selector_tab_shops, CenterHomeFragment.class, centerTabName));
            if(AppPreferences.getSystemType()==2) {
                this.mIvTradingArea.setImageResource(R.drawable.toupaidian_normal);
                isShowTradingArea = true;
            }
            if(AppPreferences.getSystemType() == 3){
                isShowTradingArea = true;
            }
        } else {
            if(AppPreferences.getSystemType()==11){
                items.add(new TabItemBean(R.drawable.selector_tab_shops, NewCenterFoundWithSocialFragment.class, "发现"));
            }else {
                items.add(new TabItemBean(R.drawable.selector_tab_shops, FoundNewFragment.class, "发现"));
            }
        }
        items.add(new TabItemBean(R.drawable.selector_tab_shop_cart, NewShoppingCartFragment.class, "购物车"));
        items.add(new TabItemBean(R.drawable.selector_tab_me, MeFragment.class, "我的"));

        // Each tab's tag and indicator is its position as a string, so setCurrentTab(i) shows
        // items.get(i) and matches views[i].
        for (int i = 0; i < items.size(); i++) {
            TabItemBean item = items.get(i);
            TabHost.TabSpec spec = mTabHost.newTabSpec("" + i).setIndicator("" + i);
            mTabHost.addTab(spec, item.getClzz(), null);
        }

        this.mTabHost.initTab();
    }

    /**
     * 定义数组来存放Button图片资源
     */
    private int[] drawableIds = new int[]{R.drawable.tab_home,
            R.drawable.tab_followstore,R.drawable.tab_tradingarea_default,
            R.drawable.tab_shop_cart,R.drawable.tab_me};
    private int[] pressedDrawableIds = new int[]{R.drawable.tab_home_press,
            R.drawable.tab_followstore_press,R.drawable.tab_tradingarea_default_press,
            R.drawable.tab_shop_cart_press,R.drawable.tab_me_press};

    /**
     * TextView Buttons数组
     */
    private TextView[] views = new TextView[5];

    /**
     * 底部菜单点击
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any click clears isNewVersion when both flags hold; only a click on the centre icon
            // sets it back to true.
            if (AppPreferences.isFlagBusinessCircle() && isShowTradingArea) {
                AppPreferences.isNewVersion = false;
            }
            switch (v.getId()) {
                case R.id.tab_home:
                    viewHandler(0);
                    lastTabCurrent = 0;
                    break;
                case R.id.tab_goods:
                    if (LoginUtils.checkLogin(MainActivity.this)) {
                        viewHandler(1);
                    }
                    lastTabCurrent = 1;
                    break;
                case R.id.mIvTradingArea:
                    viewHandler(2);
                    lastTabCurrent = 2;
                    if (AppPreferences.isFlagBusinessCircle() && isShowTradingArea) {
                        AppPreferences.isNewVersion = true;
                    }
                    break;
                case R.id.tab_shop_cart:
                    if (LoginUtils.checkLogin(MainActivity.this)) {
                        viewHandler(3);
                        // The first cart visit posts no refresh, since the fragment loads itself;
                        // later visits post a sticky RefreshFlag(true) so it reloads.
                        if (!isShoppingCartFirstLoad) {
                            EventBus.getDefault().postSticky(new CartParams().new RefreshFlag(true));
                        }
                        isShoppingCartFirstLoad = false;
                    }
                    lastTabCurrent = 3;
                    break;
                case R.id.tab_me:
                    if (LoginUtils.checkLogin(MainActivity.this)) {
                        viewHandler(4);
                    }
                    lastTabCurrent = 4;
                    break;
                default:
                    break;
            }
        }
    };


    /**
     *
     * 重置所有文本的选中状态
     */
    @SuppressLint("ResourceAsColor")
    public void viewHandler(int index) {
        if (index < 0 || index > 4) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            TextView secondText = views[i];
            if (index == i) {
                if(i==2){
                    this.mIvTradingArea.setImageDrawable(getDrawableById(pressedDrawableIds[i]));
                } else {
                    secondText.setCompoundDrawables(null, getDrawableById(pressedDrawableIds[i]), null, null);
                }
                secondText.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                if(i==2){
                    mIvTradingArea.setImageDrawable(getDrawableById(drawableIds[i]));
                } else {
                    secondText.setCompoundDrawables(null, getDrawableById(drawableIds[i]), null, null);
                }
                secondText.setTextColor(Color.parseColor("#777777"));
            }
        }
        mTabHost.setCurrentTab(index);
    }

    /**
     * 设置相应图片
     *
     * @param id 图片ID
     */
    private Drawable getDrawableById(int id) {
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // here; without them the icon would draw with empty bounds.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Handles only the first back event of a press; it pops a fragment back-stack entry if there
     * is one, else goes to the double-press exit, and returns false in every case.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return false;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            exitApp();
        }
        return false;
    }

    /**
     * A press more than 2000 ms after the last toast shows the toast again; a press within it
     * closes everything. For example, presses at t and t+1500 exit, while t and t+2500 only show
     * the toast twice.
     */
    public void exitApp() {
        if (System.currentTimeMillis() - this.exitTime > 2000) {
            ToastUtil.show(this, "再按一次退出程序");
            this.exitTime = System.currentTimeMillis();
            return;
        }
        App.finishAllActivity();
        App.getContext().setIsAppStart(false);
    }

    /** * activity 被系统杀死时调用此方法时, 保存当前 TAB 位置 */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("extra_tab_state", MainActivity.lastTabCurrent);
    }

    /**
     * mIvTradingArea is set in initView, so the tab highlight is reapplied only once the views
     * exist. The sticky RefreshFlag(false) tells cart listeners the screen came back without
     * asking for a forced reload.
     */
    public void onResume() {
        if (mIvTradingArea != null) {
            viewTabHanler();
        }
        super.onResume();

        if (Glide.with(this).isPaused()){
            Glide.with(this).resumeRequests();
        }
        MobclickAgent.onResume( this ) ;
        EventBus.getDefault().postSticky(new CartParams().new RefreshFlag(false));

    }

    /**
     * Shows the ad pop-up only when hasShowed says this ad is new; because the dialog object is
     * kept in the ad field, at most one is ever built per activity instance.
     */
    public void showADDialog(final JSONObject adObject) {
        if (!hasShowed(adObject)) {
            if (ad==null) {
                ad = new AlertDialog.Builder(this, R.style.dialog_animation_ad).create();
                if(!ad.isShowing()){
                    ad.show();
                }
                    ad.setCanceledOnTouchOutside(false);
                    Window window = ad.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    window.setContentView(R.layout.dialog_show_ad);

                    ImageView adImageView = (ImageView) ad.findViewById(R.id.iv_ad_bg);
                    // The picture comes from "advertisementPicUrl"; a tap builds a banner bean
                    // from the link type, title and link value, lets BannerClickHandler open the
                    // target and dismisses the dialog even if that throws.
                    ImageLoader.getInstance().display(adObject.optString("advertisementPicUrl"), adImageView);
                    adImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BannerAdBean bean = new BannerAdBean();
                            try {
                                bean.setAdvertisementType(adObject.optString("adLinkType"));
                                bean.setTitle(adObject.optString("modularTitle"));
                                bean.setLinkId(adObject.optString("adLinkValue"));
                                BannerClickHandler.handle(MainActivity.this, bean);
                                ad.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ad.dismiss();
                            }
                        }
                    });
                    ImageView close = (ImageView) ad.findViewById(R.id.dialog_close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ad.dismiss();
                        }
                    });
                }
            }
    }

    AlertDialog ad = null;
    /**
     * Returns true only when the value stored for the ad's "modularId" equals the customer id
     * joined with that id, for example "7" and "12" giving "712"; in every other case it records
     * the id through setAdShowDialog and returns false.
     */
    public boolean hasShowed(JSONObject jsonObject) {
        boolean isShow = true;
        if (StringUtils2.isEmpty(jsonObject.optString("modularId"))) {
            //不存在
            AppPreferences.setAdShowDialog(CustomerSession.customer.getCustomerId(), jsonObject.optString("modularId"));
            isShow = false;
        } else {
            if (StringUtils2.isEmpty(AppPreferences.getAdShowDialog(jsonObject.optString("modularId")))) {
                //不存在
                AppPreferences.setAdShowDialog(CustomerSession.customer.getCustomerId(), jsonObject.optString("modularId"));
                isShow = false;
            } else {
                String homeId = CustomerSession.customer.getCustomerId() + jsonObject.optString("modularId");
                if (AppPreferences.getAdShowDialog(jsonObject.optString("modularId")).equals(homeId)) {
                    isShow = true;
                } else {
                    //不存在
                    AppPreferences.setAdShowDialog(CustomerSession.customer.getCustomerId(), jsonObject.optString("modularId"));
                    isShow = false;
                }
            }
        }
        return isShow;
    }


    /**
     * Without a logged-in customer any non-home tab index becomes 2. Only indices 0 to 3 are
     * reapplied here, so a stored 4 leaves the highlight unchanged.
     */
    public void viewTabHanler(){
        if (!CustomerSession.hasCustomer()) {
            if (MainActivity.lastTabCurrent != 0) {
                MainActivity.lastTabCurrent = 2;
            }
        }
        switch (MainActivity.lastTabCurrent) {
            case 0:
                viewHandler(0);
                break;
            case 1:
                viewHandler(1);
                break;
            case 2:
                viewHandler(2);
                break;
            case 3:
                viewHandler(3);
                break;
        }
    }

    public void onPause() {
        super.onPause();

    }

    protected void onStop() {
        super.onStop();
    }


    /**
     * The goods tag singleton is always cleared. Unless the exit broadcast cleared isCloseMain,
     * the cache database is closed and the whole process is killed; the locator and EventBus
     * cleanup follow the kill in code order.
     */
    protected void onDestroy() {
        super.onDestroy();
        GoodsTagManager.getInstance(this).clearInstance();
        if(isCloseMain) {
            AppCacheDatabase.getInstance(this).close();
            App.getContext().setIsAppStart(false);
            Process.killProcess(Process.myPid());
        }
        AmapLocator.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // 重新初始化 tab 位置
        MainActivity.lastTabCurrent = savedInstanceState.getInt("extra_tab_state");
    }

    @Override
    public void onSucess(int type) {
        if (currentFragment != null) {
            currentFragment.onRefresh();
        }

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        if (action.equals("action_order_goto")) {
            lastTabCurrent =0;
            mTabHost.setCurrentTab(0);
            viewHandler(0);
        } else if (action.equalsIgnoreCase("com.android.u1city.shop.exit.notification")){
            isCloseMain = false;
            this.finish();
        }else if(action.equalsIgnoreCase("ACTION_TO_GOODS_FRAGMENT")){
            mTabHost.setCurrentTab(1);
            viewHandler(1);
            lastTabCurrent=1;
        }


    }

    /**
     * 获取购物车条数接口
     * */
    public void getShoppingCartNum(){
        // The badge is filled only for a logged-in customer, using the business id resource and
        // the current store id.
        if(CustomerSession.hasCustomer()) {
            new BusinessCommon().showCountBadge(this, mShoppingCartNum, NumberUtils.parse(getResources().getString(R.string.BUSINESS_ID)), AppPreferences.getCurrentStoreId(this));
        }
    }


    /**
     * Sticky subscribers also receive the last event posted before registration, so a cart clear
     * or tab jump posted earlier still applies once initTab registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CartParams.ClearFlag Event) {
        //    事件响应方法
        mTabHost.setCurrentTab(0);
        viewHandler(0);
        lastTabCurrent=0;
    }
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CartParams.CheckFlag Event) {//显示购物车条数
        if (Event.checked) {
            getShoppingCartNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(IntHolder intHolder) {//跳转底部菜单
        viewHandler(intHolder.getValue());
        lastTabCurrent=intHolder.getValue();
    }

    /**
     * 定位
     */
    private void initLocation() {
        // Asks for the location permissions first and starts the one-shot location only when they
        // are granted; a refusal does nothing.
        PermissionManager.getInstance().requestPermissions(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String msg) {
                doGetLocation();
            }

            @Override
            public void onfail(String msg) {
            }
        }, LocationPermissions.PERMISSIONS);
    }

    private void doGetLocation() {
        AmapLocator.getInstance().startOnceLocation(MainActivity.this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                // Keeps the latitude, longitude and city on the application object and caches the
                // coordinates in AppPreferences; a failed location leaves the old values in place.
                App.getContext().customerLat = locationInfo.getLatitude();
                App.getContext().customerLng = locationInfo.getLongitude();
                App.getContext().customerCity = locationInfo.getCity();
                AppPreferences.setLocationCache(App.getContext().customerLat, App.getContext().customerLng);

            }

            @Override
            public void setFailAction() {
            }
        });
    }
}
