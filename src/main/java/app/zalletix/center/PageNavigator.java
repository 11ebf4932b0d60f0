/*
 * Static navigation hub that turns ids and model objects into explicit Intents for shopping,
 * payment, after-sale, social and commission screens, plus a few view helpers for badges,
 * back-to-top buttons and a bottom date picker. Most launchers follow one pattern: fill extras
 * under string keys that the target screen reads, then start through BaseActivity's two-argument
 * startActivity when the context is a BaseActivity, else through the plain Context call. Several
 * targets are found at runtime from class names kept in string resources, so a missing class only
 * prints a stack trace and nothing opens. handleBannerLink is the main dispatcher: it works out a
 * store id from the banner, the saved current store and AppPreferences flags, then switches on the
 * banner type to a launcher here or a WebJsCaller page. State is shared through AppPreferences and
 * CustomerSession, for example the location flag that openH5WithFlag sets and the pay-succeed
 * launchers read and clear.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.EventHelper;
import app.zalletix.model.javabean.commission.PerformanceAndCommissionBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.model.javabean.shoppingCart.ItemCartIdsBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.model.modelWork.webpage.WebPageFactory;
import app.zalletix.presenter.H5.WebJsCaller;
import app.zalletix.presenter.liveShow.LiveShowLauncher;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;
import app.zalletix.sociality.javabean.notedetail.ToAllCommentBean;
import app.zalletix.sociality.view.circle.CircleListActivity;
import app.zalletix.sociality.view.circle.CirclesActivity;
import app.zalletix.sociality.view.circle.RecommendAttendActivity;
import app.zalletix.sociality.view.insights.MineInsightsActivity;
import app.zalletix.sociality.view.message.SocialityMsgActivity;
import app.zalletix.sociality.view.notedetail.SocialityNoteDetailActivity;
import app.zalletix.sociality.view.notedetail.SocialityNoteDetailAllCommentActivity;
import app.zalletix.sociality.view.serach.CircleSearchActivity;
import app.zalletix.sociality.view.serach.NoteSearchActivity;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.CommonUpdateDialog;
import app.zalletix.view.MainActivity;
import app.zalletix.view.baby.BabySettingActivity;
import app.zalletix.view.baby.PregnanSettingActivity;
import app.zalletix.view.baby.model.BabyListInfoModel;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customer.MyWalletActivity;
import app.zalletix.view.customer.RechargeActivity;
import app.zalletix.view.customer.ScanPayForQCCodeActivity;
import app.zalletix.view.customerPager.CustomerPageActivity;
import app.zalletix.view.dailog.OpenStoreDailog;
import app.zalletix.view.discountpackage.DiscountPackageActivity;
import app.zalletix.view.evaluate.ProEvalutionListActivity;
import app.zalletix.view.found.MoreSubbranchActivity;
import app.zalletix.view.groupOn.GroupOnActivity;
import app.zalletix.view.groupOn.GroupOnDetailActivity;
import app.zalletix.view.guiderStation.ShopGuideDynamicDetailActivity;
import app.zalletix.view.guiderStation.WayStationActivity;
import app.zalletix.view.homepage.ActivityNewsActivity;
import app.zalletix.view.homepage.GiftPromotionActivity;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.homepage.ProFullCutActivity;
import app.zalletix.view.homepage.PromotionItemActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.integral.SignInActivity;
import app.zalletix.view.liveShow.LiveShowChannelListViewActivity;
import app.zalletix.view.liveShow.LiveTrailerActivity;
import app.zalletix.view.membercard.MemberCardActivity;
import app.zalletix.view.message.SystemMsgActivity;
import app.zalletix.view.order.OfflineCodeDialog;
import app.zalletix.view.order.OrderDetailActivity;
import app.zalletix.view.order.RefundCancelApplyActivity;
import app.zalletix.view.order.RefundCancelDetatilActivity;
import app.zalletix.view.order.RefundGoodsOrderDetailsActivity;
import app.zalletix.view.order.RefundOrderApplyActivity;
import app.zalletix.view.order.RefundOrderDetailActivity;
import app.zalletix.view.order.bean.WaterOrderBean;
import app.zalletix.view.pay.GiftPaySucceedActivity;
import app.zalletix.view.pay.PayActivity;
import app.zalletix.view.pay.PaySucceedActivity;
import app.zalletix.view.pay.PayVipSuccessActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.productList.BrandPrefectureRcyActivity;
import app.zalletix.view.productList.GoodsCategoryLevelActivity;
import app.zalletix.view.productList.ProCategoryActivity;
import app.zalletix.view.productList.ProListBySearchActivity;
import app.zalletix.view.productList.ProSearchActivity;
import app.zalletix.view.productList.SupplierZoneActivity;
import app.zalletix.view.productList.TakeAwayGoodsSearchActivity;
import app.zalletix.view.productList.scanerbuy.view.StoreSelectActivity;
import app.zalletix.view.productList.speedinesss.SpeedinessActivity;
import app.zalletix.view.shoppingcart.ShoppingCartActivity;
import app.zalletix.view.store.SearchActivity;
import app.zalletix.view.store.StoreCategoryActivity;
import app.zalletix.view.store.StorePreferentialActivity;
import app.zalletix.view.store.StoreSearchActivity;
import app.zalletix.view.system.CustomCaptureActivity;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.businessframe.Component.wheelview.DateOrCityChooseLdy;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.Logger;
import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;

import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.ShareExtraItem;
import welrevio.umengcenter.share.view.GrouponShareUi;

/**
 * 页面跳转处理中心
 */

public class PageNavigator {
    public static final String UI_HELPER = "UIHelper";
    public static final String PARAMS = "params";
    public static final String LIVE_ID = "liveId";
    public static final String LIVE_TYPE = "liveType";
    /**
     * Extra key under which both discount package launchers store the package id, always as a
     * string.
     */
    public static final String PACKAGE_ID = "packageId";

    //===================================商品相关
    /**
     * 打开到商品详情
     */
    public static void openProductDetail(Activity context, String itemId) {
        // The current store id is an int (handleBannerLink stores it in an int) and becomes text
        // by concatenation, so a stored 0 turns into "0" and is rejected by the guard in
        // openProductWithStock.
        openProductInStore(context, itemId, AppPreferences.getCurrentStoreId(context) + "");
    }

    /**
     * 打开商品详情-指定门店id
     */
    public static void openProductInStore(Context context, String itemId, String storeId) {
        // An empty stock type is passed, so the detail screen still receives a StockType key, just
        // with no value.
        openProductWithStock(context, itemId, storeId, "");
    }

    /**
     * 打开商品详情-指定门店id和库存模式
     */
    public static void openProductWithStock(Context context, String itemId, String storeId, String stockType) {

        // Guard shared by all three product detail launchers: an empty store id or the exact
        // string "0" means no store is chosen, so a toast is shown and no screen opens.
        if (StringUtils2.isEmpty(storeId) || "0".equals(storeId)) {
            ToastUtil.show(context, "");
            return;
        }

        Intent intent = new Intent();
        try {
            // The detail screen class is looked up by the name held in a string resource rather
            // than a compile-time reference; if no class of that name exists, the catch below
            // prints the trace and nothing starts.
            intent.setClass(context, Class.forName(context.getResources().getString(R.string.product_activity_class_name)));
            Bundle bundle = new Bundle();
            bundle.putString("itemId", itemId);
            bundle.putString("ItemType", "1"); // 标识单品
            bundle.putString("storeId", storeId);
            bundle.putString("StockType", stockType);
            intent.putExtras(bundle);

            // A BaseActivity is started through its own two-argument startActivity with false; any
            // other Context uses the framework call.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).startActivity(intent, false);
            } else {
                context.startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开商品详情-指定门店id、直播
     */
    public static void openLiveProductDetail(Context context, String liveId, String liveType, String itemId, String storeId) {
        if (StringUtils2.isEmpty(storeId) || "0".equals(storeId)) {
            ToastUtil.show(context, "");
            return;
        }

        Intent intent = new Intent();
        try {
            intent.setClass(context, Class.forName(context.getResources().getString(R.string.product_activity_class_name)));
            // setClass replaces the component, so the screen that opens is ProDetailActivity; the
            // Class.forName lookup above still has to succeed, or the catch skips the launch.
            intent.setClass(context, ProDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("itemId", itemId);
            bundle.putString("ItemType", "1"); // 标识单品
            bundle.putString("storeId", storeId);
            bundle.putString("liveId", liveId);
            bundle.putString("liveType", liveType);
            intent.putExtras(bundle);

            // A CloseProductDetailEvent is posted on the default EventBus before the start, so any
            // subscriber to that event is notified before the new detail screen appears.
            EventBus.getDefault().post(new CloseProductDetailEvent());
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).startActivity(intent, false);
            } else {
                context.startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开商品详情-指定门店id、直播、地区编码
     */
    public static void openLiveProductDetailWithRegion(Context context, String liveId, String liveType, String itemId, String storeId, String regionCode) {
        if (StringUtils2.isEmpty(storeId) || "0".equals(storeId)) {
            ToastUtil.show(context, "");
            return;
        }

        Intent intent = new Intent();
        try {
            intent.setClass(context, Class.forName(context.getResources().getString(R.string.product_activity_class_name)));
            intent.setClass(context, ProDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("itemId", itemId);
            bundle.putString("ItemType", "1"); // 标识单品
            bundle.putString("storeId", storeId);
            bundle.putString("liveId", liveId);
            bundle.putString("liveType", liveType);
            // Same steps as openLiveProductDetail, plus the RegionCode extra.
            bundle.putString("RegionCode", regionCode);
            intent.putExtras(bundle);

            EventBus.getDefault().post(new CloseProductDetailEvent());
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).startActivity(intent, false);
            } else {
                context.startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    //==================================购物车
    /**
     * 打开购物车默认
     */
    public static void openShoppingCartDefault(BaseActivity context) {
        // Callers need no ids: the business id comes from the BUSINESS_ID resource and the store
        // from the saved current store.
        openShoppingCart(context, context.getResources().getString(R.string.BUSINESS_ID), AppPreferences.getCurrentStoreId(context) + "");
    }

    /**
     * Builds the cart Intent itself instead of calling openShoppingCart, so the selected item ids
     * bean can be attached under itemCartIds.
     */
    public static void openShoppingCartWithItems(BaseActivity context, ItemCartIdsBean itemCartIdsBean) {
        Intent shopingCartIntent = new Intent();
        shopingCartIntent.setClass(context, ShoppingCartActivity.class);
        Bundle shopingCartBundle = new Bundle();
        shopingCartBundle.putString("businessId", context.getResources().getString(R.string.BUSINESS_ID));
        shopingCartBundle.putString("storeId", AppPreferences.getCurrentStoreId(context) + "");
        // putExtra and putExtras write into the same extras map, so the bundle added next keeps
        // itemCartIds alongside businessId and storeId.
        shopingCartIntent.putExtra("itemCartIds", itemCartIdsBean);
        shopingCartIntent.putExtras(shopingCartBundle);
        context.startActivity(shopingCartIntent, false);
    }

    /**
     * 打开购物车
     */
    public static void openShoppingCart(Activity context, String businessId, String storeId) {
        // Both ids are logged at error level before the cart opens, for tracing which store and
        // business were used.
        Logger.e("storeId:" + storeId + "-------businessId:" + businessId);
        Intent shopingCartIntent = new Intent();
        shopingCartIntent.setClass(context, ShoppingCartActivity.class);
        shopingCartIntent.putExtra("businessId", businessId);
        shopingCartIntent.putExtra("storeId", storeId);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(shopingCartIntent, false);
        } else {
            context.startActivity(shopingCartIntent);
        }
    }

    /**
     * 打开购物车-指定是否默认地址、是否来自快速下单页及排序方式
     */
    public static void openShoppingCartWithOptions(Activity context, Boolean isDefaultAddress, Boolean isFromFastSendPage, int sortType) {
        Intent shopingCartIntent = new Intent();
        shopingCartIntent.setClass(context, ShoppingCartActivity.class);
        shopingCartIntent.putExtra("businessId", context.getResources().getString(R.string.BUSINESS_ID));
        shopingCartIntent.putExtra("storeId", AppPreferences.getCurrentStoreId(context) + "");
        // Boolean objects match putExtra's Serializable overload without unboxing, so they are
        // stored boxed and a null argument is kept as null rather than failing here.
        shopingCartIntent.putExtra("isDefaultAddress", isDefaultAddress);
        shopingCartIntent.putExtra("isFromFastSendPage", isFromFastSendPage);
        shopingCartIntent.putExtra("sortType", sortType);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(shopingCartIntent, false);
        } else {
            context.startActivity(shopingCartIntent);
        }
    }

    /**
     * 打开店长动态详情
     */
    public static void openGuiderDynamicDetail(BaseActivity context, String dynamicId, int isComment) {
        Intent toStoreDetialIntent = new Intent(context, ShopGuideDynamicDetailActivity.class);
        toStoreDetialIntent.putExtra("dynamicId", dynamicId);
        toStoreDetialIntent.putExtra("isComment", isComment);
        // The literal 01 is an octal int equal to 1; that is the request code the calling screen
        // sees in onActivityResult.
        context.startActivityForResult(toStoreDetialIntent, 01, false);
    }

    /**
     * Banner点击跳转处理
     */
    public static void handleBannerLink(BaseActivity activity, BaseModel banner) {
        // Store id resolution: a banner store id of 0 means use the saved current store, otherwise
        // the banner's own store wins. Example: banner store 0 and current store 25 give 25, and
        // curStoreId "25".
        int storeId = 0;
        if (banner.getStoreId() == 0) {
            storeId = AppPreferences.getCurrentStoreId(activity);
        } else {
            storeId = banner.getStoreId();
        }

        // A -1 from either source is folded to 0, so after this step storeId is never -1.
        if (storeId == -1) {
            storeId = 0;
        }

        // For every type except single-product banners (type 2), the store is cleared to 0 when
        // the business-circle flag and the new-version flag are both on and no dialog is marked as
        // showing; type 50 sets that showing flag, after which this clearing stops while the flag
        // stays true.
        if (banner.getType() != 2 && AppPreferences.isFlagBusinessCircle() && AppPreferences.isNewVersion && !AppPreferences.isShowingDialog) {
            storeId = 0;
        }

        // String form for launchers that take String store ids; launchers that take an int receive
        // storeId directly.
        String curStoreId = storeId + "";
        switch (banner.getType()) { // 跳转
            case 0:
            case 4: // 不可点击
                break;
            case 1: // H5商城条目
                // The banner link id goes in as the key and the resolved int store id as the id
                // argument of openH5PageWithId.
                openH5PageWithId(activity, banner.getLinkId() + "", storeId);
                break;
            case 2: // 单品-带门店
                openProductInStore(activity, String.valueOf(banner.getLinkId()), curStoreId);
                break;
            case 3: // H5
                WebJsCaller webJsCaller = new WebJsCaller(activity);
                String url = banner.getUrl();
                // A {memberID} placeholder is replaced by the current customer id, e.g. a URL
                // ending in m={memberID} with customer 1001 becomes m=1001; a URL without the
                // placeholder is opened unchanged.
                if (!StringUtils2.isEmpty(url) && url.contains("{memberID}")) {
                    url = url.replace("{memberID}", CustomerSession.getCurrentCustomerId() + "");
                }
                webJsCaller.openWebPage("", url);

                break;
            case 5: // 活动
                // The link id, as text, is handed to openH5Url as its url argument.
                openH5Url(activity, banner.getLinkId() + "");
                break;
            case 6: // 站点
                Intent toStationIntent = new Intent(activity, WayStationActivity.class);
                // Both station entries (types 6 and 10) ask the station screen to refresh via the
                // same true extra.
                toStationIntent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                activity.startActivity(toStationIntent, false);
                break;
            case 7: // 专题
                openPromotionItem(activity, banner.getLinkId() + "", curStoreId);

                break;
            case 8: // 专题国家馆
                Intent national_pavilion = new Intent(activity, NationalPavilionActivity.class);
                national_pavilion.putExtra("storeId", curStoreId);
                national_pavilion.putExtra("CountryId", String.valueOf(banner.getLinkId()));
                activity.startActivity(national_pavilion, false);

                break;
            case 9: // 专题品牌馆
                openBrandPrefecture(activity, banner.getLinkId(), storeId);
                break;
            case 10: // 店长
                Intent toGuiderStationActivity = new Intent(activity, WayStationActivity.class);
                toGuiderStationActivity.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);

                // With no guider on the banner (0), the saved guide's id is used if it is
                // non-zero, else the customer's bound guide id if it parses above 0, else 0 is
                // sent. Example: link 0, saved guide id 0, bound "37" give 37. A non-numeric bound
                // id makes Integer.parseInt throw NumberFormatException.
                int guiderId = banner.getLinkId();
                if (guiderId == 0 && CustomerSession.getSavedGuide() != null
                        && CustomerSession.getSavedGuide().getGuiderId() != 0) {
                    //店长id为0则使用所选店长id，
                    guiderId = CustomerSession.getSavedGuide().getGuiderId();
                } else if (guiderId == 0 && !StringUtils2.isEmpty(CustomerSession.customer.getmBelongGuideId())
                        && Integer.parseInt(CustomerSession.customer.getmBelongGuideId()) > 0) {
                    //所选店长id为0则使用绑定店长id ，若绑定店长id大于０
                    guiderId = Integer.parseInt(CustomerSession.customer.getmBelongGuideId());
                }

                toGuiderStationActivity.putExtra("guiderId", guiderId);
                activity.startActivity(toGuiderStationActivity, false);

                break;
            case 11: // 拼团
                Intent groupOn = new Intent(activity, GroupOnActivity.class);
                groupOn.putExtra("storeId", curStoreId);
                activity.startActivity(groupOn, false);
                break;
            case 12: // 分类一级
                Intent twoLevelClass = new Intent(activity, GoodsCategoryLevelActivity.class);
                // Level-one category: the link id string becomes the first level, the second level
                // is blank and the banner title is sent as the first-level name; comeFrom is 16 in
                // all three category cases.
                twoLevelClass.putExtra("comeFrom", 16);
                twoLevelClass.putExtra("storeId", storeId);
                twoLevelClass.putExtra("firstLevelId", banner.getLinkIdString());
                twoLevelClass.putExtra("secondLevelId", "");
                twoLevelClass.putExtra("firstLevelName", banner.getTitle());
                activity.startActivity(twoLevelClass, false);

                break;
            case 13: // 分类二级
                Intent threeLevelClass = new Intent(activity, GoodsCategoryLevelActivity.class);
                threeLevelClass.putExtra("comeFrom", 16);
                threeLevelClass.putExtra("storeId", storeId);
                // The link id string must hold exactly two comma-separated ids, e.g. "12,34" gives
                // first 12 and second 34; a string with no comma or another count opens nothing.
                // split drops trailing empty parts, so "12,34," also works.
                String firstTwoString = banner.getLinkIdString();
                if (firstTwoString.contains(",")) {
                    String[] firstTwoParma = firstTwoString.split(",");
                    if (firstTwoParma != null && firstTwoParma.length == 2) {
                        threeLevelClass.putExtra("firstLevelId", firstTwoParma[0]);
                        threeLevelClass.putExtra("secondLevelId", firstTwoParma[1]);
                        threeLevelClass.putExtra("secondLevelName", banner.getTitle());
                        activity.startActivity(threeLevelClass, false);
                    }
                }

                break;
            case 14: // 签到
                Intent signInIntent = new Intent(activity, SignInActivity.class);
                signInIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(signInIntent, false);

                break;
            case 15: // 红包中心
                activity.startActivity(new Intent(activity, NewCouponActivity.class), false);
                break;
            case 16: // 积分乐园
                Intent pointsIntent = new Intent(activity, IntegralParadiseActivity.class);
                activity.startActivity(pointsIntent, false);
                break;
            case 17: // 活动方案
                Intent activityNews = new Intent(activity, ActivityNewsActivity.class);
                activityNews.putExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
                activityNews.putExtra("storeId", storeId);
                // This case uses the framework one-argument startActivity instead of
                // BaseActivity's variant.
                activity.startActivity(activityNews);
                break;

            case 18:
                openFullCutPromotion(activity, banner.getLinkId() + "", curStoreId);

                break;
            case 19: // H5的id
                // Type 19 sends the BUSINESS_ID resource as key, the link id as item id and the
                // resolved store as text.
                openH5PageWithThree(activity, activity.getResources().getString(R.string.BUSINESS_ID), banner.getLinkId() + "", curStoreId);
                break;
            case 20: // 三级商品分类
                Intent threeLevelClasss = new Intent(activity, GoodsCategoryLevelActivity.class);

                // Three-level category needs exactly three comma-separated ids, e.g. "1,2,3" for
                // first, second and third level; the extras are filled only when that shape
                // matches, so any other string opens nothing.
                String firstThreeLevelString = banner.getLinkIdString();
                if (firstThreeLevelString.contains(",")) {
                    String[] firstThreeLevelParma = firstThreeLevelString.split(",");
                    if (firstThreeLevelParma != null && firstThreeLevelParma.length == 3) {
                        threeLevelClasss.putExtra("comeFrom", 16);
                        threeLevelClasss.putExtra("storeId", storeId);
                        threeLevelClasss.putExtra("firstLevelId", firstThreeLevelParma[0]);
                        threeLevelClasss.putExtra("secondLevelId", firstThreeLevelParma[1]);
                        threeLevelClasss.putExtra("threeLevelId", firstThreeLevelParma[2]);
                        activity.startActivity(threeLevelClasss, false);
                    }
                }

                break;
            case 21: // 极速
                Intent speedinessActivity = new Intent(activity, SpeedinessActivity.class);
                activity.startActivity(speedinessActivity, false);
                break;
            case 22: //直播频道
                Intent liveShowIntent = new Intent(activity, LiveShowChannelListViewActivity.class);
                activity.startActivity(liveShowIntent, false);
                break;
            case 23: // 出示会员码
                AppPreferences.getExtraMemberQrCode();
                AppPreferences.getExtraMemberBarCode();
                // 没有修改系统设置的权限时先去申请
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Settings.System.canWrite exists from API 23, hence the version check.
                    // Without the permission, the system write-settings page for this package
                    // opens and the method returns before the code dialog, so the user has to
                    // trigger the banner again after granting it.
                    boolean settingsCanWrite = Settings.System.canWrite(activity);
                    if (!settingsCanWrite) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        return;
                    }
                }
                // 脱机码
                OfflineCodeDialog codeDialog = new OfflineCodeDialog(activity);
                // The offline code dialog gets the customer's mobile number and a fixed hint line;
                // CustomerSession.customer must be non-null at this point.
                codeDialog.show(CustomerSession.customer.getMobile(), "", "",
                        "结算时向店员出示二维码，立即享受会员权益", "");
                break;

            case 24: //直播
                int liveId = banner.getLinkId();
                // Link id 0 opens the trailer screen with a null LiveBean; any other id starts the
                // live launcher with that id as text.
                if (liveId == 0) {
                    openLiveTrailer(activity, null);
                } else {
                    LiveShowLauncher.create(activity, liveId + "").start();
                }
                break;
            case 25://商品关键字
                String keyWords = banner.getKeyWords();
                // Empty keywords do nothing, so a keyword banner with no keywords is silently
                // ignored.
                if (!StringUtils2.isEmpty(keyWords)) {
                    openProductSearch(activity, keyWords);
                }
                break;
            case 27: // 优惠套餐
                // This case passes the banner's own store id, not the resolved storeId used by
                // most other cases.
                openDiscountPackage(activity, banner.getLinkId(), banner.getStoreId());
                break;
            case 50: // 自定义页面
                // The only assignment to isShowingDialog in this class; it feeds the
                // store-clearing condition near the top of this method.
                if (AppPreferences.isNewVersion) {
                    AppPreferences.isShowingDialog = true;
                }

                // openCustomerPage ignores template ids of 0 or less, so a type-50 banner without
                // a link id only sets the flag above.
                openCustomerPage(activity, storeId, banner.getLinkId(), banner.getTitle());
                break;
            case 51:
                // The link id is passed to the business helper that shows the open-store dialog.
                BusinessCommon.showOpenStoreDialog(activity, banner.getLinkId());
                break;
            case 52: // 我的钱包
                activity.startActivity(new Intent(activity, MyWalletActivity.class), false);
                break;
            case 53: // 顾客连锁下所有分支
                String easyChannelId = banner.getLinkId() + "";
                Intent moreSubbranchactivity = new Intent(activity, MoreSubbranchActivity.class);
                // The extra key is spelled easyChannleId, and the target screen has to read it
                // with that exact spelling.
                moreSubbranchactivity.putExtra("easyChannleId", easyChannelId);
                activity.startActivity(moreSubbranchactivity, false);
                break;

            case 56: // 满赠促销
                Intent giftPromotion = new Intent(activity, GiftPromotionActivity.class);
                giftPromotion.putExtra("storeId", curStoreId);
                activity.startActivity(giftPromotion, false);
                break;
            case 57: // 扫码向商家支付
                activity.startActivity(new Intent(activity, ScanPayForQCCodeActivity.class), false);
                break;
            case 58: // 充值
                Intent rechargeIntent = new Intent(activity, RechargeActivity.class);
                // Both recharge cases send rechargeType 2; the account variant below also sends
                // the link id as the int Account.
                rechargeIntent.putExtra("rechargeType", 2);
                activity.startActivity(rechargeIntent, false);
                break;
            case 60: // 全部商品
                openProCategory(activity, false);
                break;
            case 61: // 全部分类
                Intent storeCategoryActivity = new Intent(activity, StoreCategoryActivity.class);
                storeCategoryActivity.putExtra("categoryIds", banner.getLinkIdString());
                activity.startActivity(storeCategoryActivity, false);
                break;
            case 62: // 充值-指定账户
                Intent jhRechargeIntent = new Intent(activity, RechargeActivity.class);
                jhRechargeIntent.putExtra("rechargeType", 2);
                jhRechargeIntent.putExtra("Account", banner.getLinkId());
                activity.startActivity(jhRechargeIntent, false);
                break;
            case 65: // 领券中心
                WebJsCaller webJsCaller1 = new WebJsCaller(activity);
                StringBuffer mStringBuffer = new StringBuffer(CustomerSession.getH5HomeUrl());
                // The URL is built with String.format, so customer, store, guider and link ids
                // must be integer types for %d and the coordinates floating types for %f, or
                // IllegalFormatConversionException is thrown. %f prints six decimals in the
                // default locale, e.g. longitude 120.5 becomes 120.500000, and some locales use a
                // comma separator. The store here comes from preferences, not from the resolved
                // storeId.
                mStringBuffer.append(String.format("/coupon/getCouponsCenter?easyAgentId=%d&tmallShopId=%s&longitude=%f&latitude=%f&storeId=%d&guidId=%d&easyChannelId=%d",
                        CustomerSession.getCurrentCustomerId(),
                        CustomerSession.getBusinessId(),
                        App.getContext().customerLng,
                        App.getContext().customerLat,
                        AppPreferences.getCurrentStoreId(activity),
                        CustomerSession.getGuiderId2(activity),
                        banner.getLinkId()
                ));
                webJsCaller1.openCouponCenter("", mStringBuffer.toString());
                break;
            case 70: // 分支连锁分类
                Intent moreSubbranch = new Intent(activity, MoreSubbranchActivity.class);
                moreSubbranch.putExtra("isFromShopCategory", true);
                moreSubbranch.putExtra("categoryId", banner.getLinkId() + "");
                activity.startActivity(moreSubbranch, false);
                break;

            default:
                // Any type not handled above, such as 26, 54 or anything above 70, shows the
                // update dialog.
                showUpdateDialog(activity);
                break;
        }

    }

    /**
     * 打开商品搜索页面
     */
    public static void openProductSearch(Context activity, String keyWords) {
        Intent rechargeIntent;
        // List show type 4 opens the take-away search screen; every other value opens
        // ProSearchActivity. Both receive the keywords under keyWord.
        switch (AppPreferences.getItemListShowType()) {
            case 4:
                rechargeIntent = new Intent(activity, TakeAwayGoodsSearchActivity.class);
                break;
            default:
                rechargeIntent = new Intent(activity, ProSearchActivity.class);
                break;
        }
        rechargeIntent.putExtra("keyWord", keyWords);
        activity.startActivity(rechargeIntent);
    }


    /**
     * 打开极速达
     */
    public static void openSpeediness(Context context) {
        Intent speedinessActivity = new Intent(context, SpeedinessActivity.class);
        // Any context that is not a BaseActivity, including a plain Activity, gets
        // FLAG_ACTIVITY_NEW_TASK; the framework requires that flag to start an activity from
        // outside an Activity.
        if (!(context instanceof BaseActivity)) {
            speedinessActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(speedinessActivity);
    }

    public static void doNothing(Context context) {

    }

    /**
     * 打开直播预告
     */
    public static void openLiveTrailer(Context context, LiveBean liveBan) {
        // NEW_TASK is always added, so any Context can call this; liveBan may be null, as
        // handleBannerLink passes when the live id is 0.
        context.startActivity(new Intent(context, LiveTrailerActivity.class).putExtra("LiveBean", liveBan).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 打开H5商城对应条目(带三个参数)
     *
     * @param key      公众号或 商城标识shopId、功能的标识ModularId
     * @param id       条目id
     */
    public static void openH5PageWithThree(Context activity, String key, String id, String storeId) {
        // Delegates to WebJsCaller.openItemInStore with key, item id and store id in that order.
        new WebJsCaller(activity).openItemInStore(key, id, storeId);
    }

    /**
     * 打开到满减专题
     */
    public static void openFullCutPromotion(Context activity, String fullReduceId, String storeId) {
        Intent fullCutIntent = new Intent(activity, ProFullCutActivity.class);
        fullCutIntent.putExtra("storeId", storeId);
        fullCutIntent.putExtra("fullReduceId", fullReduceId);
        activity.startActivity(fullCutIntent);
    }

    /**
     * 打开H5商城对应条目(带单个int参数)
     *
     * @param key      公众号或商城标识shopId的值
     * @param id       条目id
     */
    public static void openH5PageWithId(Context activity, String key, int id) {
        // The int id is turned into text and routed through openH5PageWithParam.
        openH5PageWithParam(activity, key, "" + id);
    }

    /**
     * 打开H5商城对应条目(带单个参数)
     *
     * @param key      公众号或商城标识shopId的值
     * @param id       条目id
     */
    public static void openH5PageWithParam(Context activity, String key, String id) {
        new WebJsCaller(activity).openItem(key, id);
    }

    /**
     * 打开H5商城对应条目(带单个参数)
     *
     * @param url      pc链接或者指定url
     */
    public static void openH5Url(BaseActivity activity, String url) {
        new WebJsCaller(activity).openUrl(url);
    }

    /**
     * 打开H5商城对应条目(带两个参数:一个id,一个经纬度的参数)
     *
     * @param h5Url        H5的url
     * @param idH5         条目id
     * @param locationFlag 是否带上经纬度参数,true带上ｌａｔ，ｌｏｎｇ参数，false不带上
     */
    public static void openH5WithLocation(BaseActivity activity, String h5Url, String idH5, boolean locationFlag) {
        // The saved CurrentLocation text falls back to "0,0" when none is stored; it is passed
        // whole together with locationFlag.
        String mLongatudAndLatitude = ConfigPrefs.getString(activity, "CurrentLocation", "0,0");
        new WebJsCaller(activity).openWithLocation(h5Url, idH5, mLongatudAndLatitude, locationFlag);
    }

    /**
     * 打开H5商城对应页面(带一个参数)
     */
    public static void openH5Action(BaseActivity activity, String key) {
        new WebJsCaller(activity).openAction(key);
    }

    /**
     * 打开H5商城对应页面(打开新的页面)
     */
    public static void openH5Target(BaseActivity activity, String key) {
        new WebJsCaller(activity).openTarget(key);
    }

    /**
     * 跳转h5前先打开标记
     */
    public static void openH5WithFlag(BaseActivity activity, String key) {
        // Sets the location flag before opening the page; the next openPaySucceedPage or
        // openPaySucceedDelayed call reads it, clears it and opens the gift success screen instead
        // of the normal one.
        AppPreferences.setLocationFlag(true);
        new WebJsCaller(activity).openLocated(key);
    }

    /**
     * @param key      商城标识,
     * @param id       动态值
     */
    public static void openH5WithSecondParam(BaseActivity activity, String key, String id) {
        // Argument order is swapped on the way in: WebJsCaller receives the id first and the key
        // second.
        new WebJsCaller(activity).openWithSecondParam(id, key);
    }

    public static void openH5WithSuffix(BaseActivity activity, String key, String id) {
        // Same swapped order as openH5WithSecondParam: id first, key second.
        new WebJsCaller(activity).openWithSuffix(id, key);
    }

    public static void openH5WithPrefix(BaseActivity activity, String key, String id) {
        // Same swapped order: id first, key second.
        new WebJsCaller(activity).openWithPrefix(id, key);
    }

    public static void openH5Extended(BaseActivity activity, String link, String brigeUrl) {
        new WebJsCaller(activity).openExtended(link, brigeUrl);
    }


    /**
     * 打开支付页面
     *
     * @param orderBean   OrderBean
     * @param fromHistory 为true时IS_ORDERLIST_INTO_PAY传0，否则传1
     */
    public static void openPayPage(BaseActivity activity, OrderBean orderBean, boolean fromHistory) {
        Intent payIntent = new Intent(activity, PayActivity.class);
        payIntent.putExtra("model_order", orderBean);
        payIntent.putExtra("IS_ORDERLIST_INTO_PAY", fromHistory ? 0 : 1);
        // IS_FROM_H5_ORDER_CHECK is sent as 1 on every call of this launcher.
        payIntent.putExtra("IS_FROM_H5_ORDER_CHECK", 1);
        activity.startActivity(payIntent, false);
    }

    /**
     * 拉卡拉支付
     */
    public static void openLakalaPay(Context context, String orderNo, String orderId) {
        // WebPageFactory builds the payment page from the order number and order id, and
        // WebJsCaller opens it; the bank and union pay launchers below follow the same two steps.
        new WebJsCaller(context).openWebPage(WebPageFactory.newLakalaPayPage(orderNo, orderId));
    }

    /**
     * 网银支付
     */
    public static void openOnlineBankPay(Context context, String orderNo, String orderId) {
        new WebJsCaller(context).openWebPage(WebPageFactory.newBankPayPage(orderNo, orderId));
    }

    /**
     * 银联支付
     */
    public static void openUnionPay(Context context, String orderNo, String orderId) {
        new WebJsCaller(context).openWebPage(WebPageFactory.newUnionPayPage(orderNo, orderId));
    }

    /**
     * 打开退款订单详情
     */
    public static void openRefundOrderDetail(Context context, String moneyId) {
        Intent intent = new Intent();
        // NEW_TASK lets a non-Activity context start the refund detail screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("money_id", moneyId);
        intent.setClass(context, RefundOrderDetailActivity.class);
        context.startActivity(intent);
    }


    public static void openRefundOrderDetailWithList(Context context, String moneyId, boolean openOrderList) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("money_id", moneyId);
        // Same as openRefundOrderDetail, plus the OPEN_REFUND_LIST flag.
        intent.putExtra("OPEN_REFUND_LIST", openOrderList);
        intent.setClass(context, RefundOrderDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开订单详情
     *
     * @param orderNo 订单id
     */
    public static void openOrderDetail(Context context, String orderNo, String orderType) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("order_id", orderNo);
        intent.setClass(context, OrderDetailActivity.class);
        context.startActivity(intent);
    }

    public static void openOrderDetailWithList(Context context, String orderNo, boolean openOrderList) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("order_id", orderNo);
        // Same as openOrderDetail, plus the ACTION_OPEN_ORDER_LIST flag.
        intent.putExtra("ACTION_OPEN_ORDER_LIST", openOrderList);
        intent.setClass(context, OrderDetailActivity.class);
        context.startActivity(intent);
    }

    //===================支付成功页

    /**
     * 打开支付成功界面
     *
     * @param orderNo 订单id
     */
    public static void openPaySucceed(Context context, String orderNo, int pageType) {
        // Sends -1 as bgaaPayType when the caller has no payment type to report.
        openPaySucceedPage(context, orderNo, pageType, -1);
    }

    /**
     * 打开支付成功界面
     *
     * @param orderNo 订单id
     * @param bgaaPayType 支付方式
     */
    public static void openPaySucceedPage(Context context, String orderNo, int pageType, int bgaaPayType) {

        // 标记打开时进入礼品支付成功页
        Intent intent = new Intent();
        // The location flag is one-shot: it is cleared before the Intent is built, so only the
        // first success page after openH5WithFlag becomes the gift variant, and that variant
        // receives only the order number, not pageType or bgaaPayType.
        if (AppPreferences.isLocationFlag()) {
            AppPreferences.setLocationFlag(false);
            intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderNo);
            intent.setClass(context, GiftPaySucceedActivity.class);

        } else {
            intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderNo);
            intent.putExtra("pageType", pageType);
            intent.putExtra("bgaaPayType", bgaaPayType);
            intent.setClass(context, PaySucceedActivity.class);
        }

        context.startActivity(intent);

    }

    //===================支付成功
    public static void openPaySucceedDelayed(final Context context, String orderNo, int pageType, final boolean isFromH5) {
        // Same gift-or-normal choice and one-shot flag as openPaySucceedPage, but the normal page
        // gets EXTRA_FROM_H5 instead of bgaaPayType.
        final Intent intent = new Intent();
        if (AppPreferences.isLocationFlag()) {
            AppPreferences.setLocationFlag(false);
            intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderNo);
            intent.setClass(context, GiftPaySucceedActivity.class);

        } else {
            intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderNo);
            intent.putExtra("pageType", pageType);
            intent.putExtra("EXTRA_FROM_H5", isFromH5);
            intent.setClass(context, PaySucceedActivity.class);
        }

        // The start is delayed 500 ms through a Handler created on the calling thread, which
        // therefore needs a Looper; the flag is already cleared at call time, not when the screen
        // finally opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        }, 500);
    }


    public static void noOpAction() {
        //do nothing
    }

    //===================支付失败界面
    public static void openPayOrFailed(Context context, OrderBean orderBean) {
        // When the caller is already a PayActivity, showFailed is called on that instance instead
        // of starting another one; otherwise a new PayActivity opens with page type 1 and
        // IS_ORDERLIST_INTO_PAY 0.
        if (context instanceof PayActivity) {
            PayActivity activity = (PayActivity) context;
            activity.showFailed();
        } else {
            Intent intent = new Intent();
            intent.putExtra("model_order", orderBean);
            intent.putExtra("ORDER_PAY_PARAM_PAGETYPE", 1);
            intent.putExtra("IS_ORDERLIST_INTO_PAY", 0);
            intent.setClass(context, PayActivity.class);
            context.startActivity(intent);
        }
    }

    //===================售后(退款)申请
    public static void openRefundApply(BaseActivity activity, int type, String applyType, boolean setMoneyId, boolean event) {
        Intent refundIntent = new Intent(activity, RefundOrderApplyActivity.class);
        refundIntent.putExtra("REFUND_APPLY_TYPE", type);
        // applyType travels under money_id and setMoneyId under FROM_PAY_FAIL; the event flag goes
        // to BaseActivity.startActivity as its boolean.
        refundIntent.putExtra("money_id", applyType);

        refundIntent.putExtra("FROM_PAY_FAIL", setMoneyId);
        activity.startActivity(refundIntent, event);
    }

    public static void openRefundApplyWithFlag(BaseActivity activity, int type, String applyType, boolean event) {

        // Delegates with FROM_PAY_FAIL set to false.
        openRefundApply(activity, type, applyType, false, event);

    }

    /**
     * @param type        申请类型
     * @param orderBean   订单
     */
    public static void openRefundApplyForOrder(BaseActivity activity, int type, OrderBean orderBean) {
        Intent waterIntent = new Intent();
        waterIntent.putExtra("REFUND_APPLY_TYPE", type);
        waterIntent.putExtra("model_order", orderBean);

        waterIntent.setClass(activity, RefundOrderApplyActivity.class);
        activity.startActivity(waterIntent, false);
    }

    //===================批量申请
    public static void openRefundApplyMulti(BaseActivity activity, String itemJsonApply, String itemJsonRefundAccount, OrderBean mOrderBean) {
        // Multi-item refund with apply type 0.
        openRefundApplyMultiItems(activity, 0, itemJsonApply, itemJsonRefundAccount, mOrderBean);
    }

    public static void openRefundApplyMultiItems(BaseActivity activity, int type, String itemJsonApply, String itemJsonRefundAccount, OrderBean mOrderBean) {
        Intent intent = new Intent();
        intent.putExtra("REFUND_APPLY_TYPE", type);
        // Marks the request as multi-item and passes both JSON strings through unchanged with the
        // order bean.
        intent.putExtra("REFUND_APPLY_TYPE_IS_MULTI", true);
        intent.putExtra("REFUND_APPLY_SUBMITAPPLY_JSONITEMINFO", itemJsonApply);
        intent.putExtra("REFUND_APPLY_REFUND_ACCOUNT_JSONITEMINFO", itemJsonRefundAccount);
        intent.putExtra("model_order", mOrderBean);

        intent.setClass(activity, RefundOrderApplyActivity.class);
        activity.startActivity(intent, false);
    }

    //===================售后(退款)申请取消
    public static void openRefundCancelApply(BaseActivity activity, int pageType, OrderBean orderBean) {
        Intent intent = new Intent();
        intent.putExtra("CANCEL_APPLY_PAGE_TYPE", pageType); //区分页面
        intent.putExtra("model_order", orderBean);
        intent.setClass(activity, RefundCancelApplyActivity.class);
        activity.startActivity(intent, false);
    }

    //===================售后(退款)申请取消详情
    public static void openRefundCancelDetail(BaseActivity activity, String refundId) {
        Intent intent = new Intent();

        intent.putExtra("money_id", refundId);
        intent.setClass(activity, RefundCancelDetatilActivity.class);
        activity.startActivity(intent, false);
    }

    public static void openBrandPrefecture(BaseActivity activity, int currBrandId, int currBrandStoreId) {
        Intent intentBrandPrefecture = new Intent();
        // Brand id and brand store id are both sent as ints.
        intentBrandPrefecture.putExtra("CURRENT_BRAND_ID", currBrandId);
        intentBrandPrefecture.putExtra("CURRENT_BRAND_STOREID", currBrandStoreId);
        intentBrandPrefecture.setClass(activity, BrandPrefectureRcyActivity.class);
        activity.startActivity(intentBrandPrefecture, false);
    }

    //===================订单列表
    public static void openOrdersList(BaseActivity activity, int goTo) {
        try {
            Class<?> activity_orders_list = Class.forName(activity.getResources().getString(R.string.orders_list_activity_name));
            Intent to_order_list_intent = new Intent(activity, activity_orders_list);
            // goTo selects the tab through EXTRA_ORDER_TAB_ID; the default variant below sends no
            // tab extra.
            to_order_list_intent.putExtra("EXTRA_ORDER_TAB_ID", goTo);
            activity.startActivity(to_order_list_intent, false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openOrdersListDefault(BaseActivity activity) {

        try {
            Class<?> activity_orders_list = Class.forName(activity.getResources().getString(R.string.orders_list_activity_name));
            Intent to_order_list_intent = new Intent(activity, activity_orders_list);
            activity.startActivity(to_order_list_intent, false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    //===================商品评价界面

    /**
     * 打开商品评价界面
     *
     * @param proid    商品id
     * @param storeId  门店id
     */
    public static void openProEvaluation(BaseActivity activity, int proid, int storeId) {
        Intent proEvaluationIntent = new Intent(activity, ProEvalutionListActivity.class);
        proEvaluationIntent.putExtra("EXTRA_PRO_ID", proid);
        proEvaluationIntent.putExtra("EXTRA_STORE_ID", storeId);
        activity.startActivity(proEvaluationIntent, false);
    }

    /**
     * 专题详情
     */
    public static void openPromotionItem(BaseActivity ctx, String specialId, String storeId) {
        Intent intent = new Intent(ctx, PromotionItemActivity.class);
        intent.putExtra("promotionId", specialId);
        intent.putExtra("storeId", storeId);
        ctx.startActivity(intent, false);
    }

    /**
     * 专题详情(可以传入非Activity的context)
     */
    public static void openPromotionItemFromContext(Context ctx, String specialId, String storeId) {
        Intent intent = new Intent(ctx, PromotionItemActivity.class);
        intent.putExtra("promotionId", specialId);
        intent.putExtra("storeId", storeId);
        // Only non-Activity contexts get NEW_TASK; any Activity, BaseActivity or not, uses the
        // framework call here.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * 拼团-跳转订单详情
     */
    public static void openGroupOnDetailWithInviteFlag(Context ctx, String groupOnId, int invitation) {
        // An invitation value of 1 maps to true and any other value, e.g. 0 or 2, to false; both
        // wrappers mark the order as the user's own.
        openGroupOnDetailFull(ctx, groupOnId, invitation == 1, true);
    }

    /**
     * 拼团-跳转订单详情
     */
    public static void openGroupOnDetailWithInvite(Context ctx, String groupOnId, boolean invitation) {
        openGroupOnDetailFull(ctx, groupOnId, invitation, true);
    }

    /**
     * 拼团-跳转拼团订单详情
     *
     * @param invitation 是否是邀请
     * @param mine       是否是自己订单
     */
    public static void openGroupOnDetailFull(final Context ctx, String groupOnId, boolean invitation, boolean mine) {
        // An invitation only counts for the user's own order, e.g. invitation true with mine false
        // sends false.
        invitation = mine && invitation;
        Intent intent = new Intent(ctx, GroupOnDetailActivity.class);
        intent.putExtra("groupOnItemId", groupOnId);
        intent.putExtra("isInvitation", invitation);
        // The role always carries the current customer id; only its label differs, myself or
        // others.
        if (mine) {
            intent.putExtra("role", new GroupOnDetailActivity.Role(String.valueOf(CustomerSession.getCurrentCustomerId()), "myself"));
        } else {
            intent.putExtra("role", new GroupOnDetailActivity.Role(String.valueOf(CustomerSession.getCurrentCustomerId()), "others"));
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void openSupplierZone(Context ctx, String easyChannelId, String storeId) {
        Intent intent = new Intent(ctx, SupplierZoneActivity.class);
        // Both ids arrive as text and are converted with NumberUtils.toInt before being sent as
        // ints.
        intent.putExtra("SUPPLIER_ID", NumberUtils.toInt(easyChannelId));
        intent.putExtra("CURRENT_STORE_ID", NumberUtils.toInt(storeId));
        ctx.startActivity(intent);
    }

    public static void shareGroupOn(Activity ctx, String easyPromotionGroupBookingId, String title, String smallImg, String linkUrl, String remark, String desc) {
        // Title and remark are joined with no separator, e.g. "Tea" and "2 for 1" give "Tea2 for
        // 1".
        String text = "" + title + remark;
        // The share link is built from the H5 home URL, the BUSINESS_ID resource and the group
        // booking id, then passed through UrlParams.withShareAgent before it is set on the
        // content.
        String defaultLinkUrl = String.format("%s/easyPromotionGroupDetail?tmallShopId=%s&groupBuyingSponDetailId=%s",
                CustomerSession.getH5HomeUrl(),
                ctx.getResources().getString(R.string.BUSINESS_ID),
                easyPromotionGroupBookingId);
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(text);
        shareContent.setDescription(desc);
        shareContent.setText("快来加入拼团行动，更多拼团特惠商品邀您与好友共享~");
        shareContent.setUrl(UrlParams.withShareAgent(defaultLinkUrl));
        ShareExtraItem shareExtraItem = new ShareExtraItem();
        shareExtraItem.setQrTitle("扫码查看更多商品信息");
        shareContent.setExtraItem(shareExtraItem);
        // Anonymous subclass that supplies this app's background and colours to the group-buy
        // share dialog.
        GrouponShareUi shareUi = new GrouponShareUi(ctx) {
            @Override
            public int getBackgroundRes() {
                return R.drawable.share_dialog_bg;
            }

            @Override
            public int getMainColorRes() {
                return R.color.main_color;
            }

            @Override
            public int getTextColorRes() {
                return R.color.dark_text_color;
            }

            @Override
            public int getConfirmTextColorRes() {
                return R.color.pintuan_fenxiangkuang_queren_ziti_c;
            }
        };
        // The UI is filled with title and small image before ShareManager shows it with the
        // platforms ShareHelper picks for this content.
        shareUi.showGroupon(title, smallImg);
        ShareManager.getInstance().share(ctx, shareContent, ShareHelper.getPlatforms(shareContent), shareUi, null);
    }

    public static void attachScrollTopButton(RecyclerView listview, final ImageView btnTop, final GridLayoutManager gridLayoutManager) {
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int visiblechildenCount = gridLayoutManager.getChildCount();
                int findFirstResultIndex = gridLayoutManager.findFirstVisibleItemPosition();
                // Visibility changes only on scroll state changes, not on every scrolled step. The
                // button is shown when more than four children are laid out and the first visible
                // position is past 0, and hidden whenever that position is below 3; the hide check
                // runs second and wins. Example: first 1 with six children is shown then hidden,
                // first 5 stays shown.
                if (visiblechildenCount > 4 && findFirstResultIndex > 0) {
                    btnTop.setVisibility(View.VISIBLE);
                }
                if (findFirstResultIndex < 3) {
                    btnTop.setVisibility(View.GONE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public static void attachScrollTopListener(PullToRefreshAdapterViewBase listview, final ImageView btnTop) {
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int scrollY = getScrollOffset(view);

                // Shown beyond 400 dp of estimated offset and hidden at or below it; checking the
                // current visibility first avoids redundant setVisibility calls, and a button set
                // INVISIBLE elsewhere is left untouched by both branches.
                if (scrollY > DensityUtils.dpToPx(view.getContext(), 400.0F)) {
                    if (btnTop.getVisibility() == View.GONE) {
                        btnTop.setVisibility(View.VISIBLE);
                    }
                } else if (btnTop.getVisibility() == View.VISIBLE) {
                    btnTop.setVisibility(View.GONE);
                }

            }
        });
    }

    public static void attachScrollTopWithTitle(PullToRefreshAdapterViewBase listview, final TextView title, final ImageView btnTop) {
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int scrollY = getScrollOffset(view);

                // Three bands of offset: above 400 dp both title and button show, above 250 dp up
                // to 400 dp only the title shows, and 250 dp or less hides both.
                if (scrollY > DensityUtils.dpToPx(view.getContext(), 400.0F)) {
                    if (btnTop.getVisibility() == View.GONE) {
                        btnTop.setVisibility(View.VISIBLE);
                    }

                    if (title.getVisibility() == View.GONE) {
                        title.setVisibility(View.VISIBLE);
                    }
                } else if (getScrollOffset(view) > DensityUtils.dpToPx(view.getContext(), 250.0F)) {
                    if (btnTop.getVisibility() == View.VISIBLE) {
                        btnTop.setVisibility(View.GONE);
                    }

                    if (title.getVisibility() == View.GONE) {
                        title.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (title.getVisibility() == View.VISIBLE) {
                        title.setVisibility(View.GONE);
                    }

                    if (btnTop.getVisibility() == View.VISIBLE) {
                        btnTop.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * 获取scroll的滚动距离
     */
    public static int getScrollOffset(AbsListView absListView) {
        // Estimates the offset by assuming every row is as tall as the first visible child, so
        // rows of differing height make it approximate. Example: first visible position 3, child
        // height 200 px and top -50 give 3*200+50 = 650. An empty list returns 0.
        int offset = 0;
        View firstChild = absListView.getChildAt(0);
        if (firstChild != null) {
            // 顶部可见item的位置
            int firstVisPos = absListView.getFirstVisiblePosition();
            // 顶部滚动出去的item的top（顶部第一个可见item为基准向上滚动为负数）
            int top = -firstChild.getTop();
            offset = firstVisPos * firstChild.getHeight() + top;
        }
        return offset;
    }

    /**
     * 打开直播播放页面
     */
    void openLiveShowPlay(Activity acvity, String liveshowId) {
        // Package-private instance method, so it needs a PageNavigator object; it hands the id to
        // a new LiveShowPlayPresenter.
        LiveShowPlayPresenter presenter = new LiveShowPlayPresenter(acvity);
        presenter.startPlay(liveshowId);
    }

    static void showUpdateDialog(Context context) {
        // The cast requires an Activity; handleBannerLink passes a BaseActivity, and any other
        // Context type throws ClassCastException.
        CommonUpdateDialog updateDialog = new CommonUpdateDialog((Activity) context);
        updateDialog.show();
    }


    /**
     * 设置角标数字
     *
     * @param badgeText    角标控件
     * @param textFromNest 可能得到的内容
     */
    public static void setBadgeCount(TextView badgeText, String textFromNest) {
        // A null view is ignored. The text is parsed with NumberUtils.toInt and formatted; an
        // empty result hides the badge as INVISIBLE, which keeps its layout space, while any count
        // sets the red background, the text and VISIBLE.
        if (badgeText != null) {
            int badgeCount = NumberUtils.toInt(textFromNest);
            String badgeStr = formatBadgeCount(badgeCount);
            if (!StringUtils2.isEmpty(badgeStr)) {
                badgeText.setBackgroundResource(R.drawable.bg_red_corner_gradient);
                badgeText.setText(badgeStr);
                badgeText.setVisibility(View.VISIBLE);
            } else {
                badgeText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Maps counts to badge text, e.g. -3 or 0 give "", 5 gives "5", 99 gives "99" and 150 gives
     * "99+".
     */
    private static String formatBadgeCount(int count) {
        if (count <= 0) {
            return "";
        } else if (count > 0 && count <= 99) {
            return "" + count;
        } else {
            return "99+";
        }
    }

    /**
     * 打开到店铺分类
     */
    public static void openStoreCategory(BaseActivity activity) {
        Intent intent = new Intent(activity, StoreCategoryActivity.class);
        activity.startActivity(intent, false);
    }

    /**
     * 打开到主页
     */
    public static void openMainTab(BaseActivity activity, int position) {
        // Only tab positions 0 to 4 are accepted; any other value returns before any broadcast or
        // navigation.
        if (position < 0 || position > 4) {
            return;
        }
        Intent lIntent = new Intent(activity, MainActivity.class);
        // The close-login and refresh broadcasts and the refresh event go out before MainActivity
        // is started.
        activity.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        activity.sendBroadcast(new Intent("ACTION_REFRESH_MAINACTIVITY"));
        EventHelper.postRefresh();
        // The tab is handed over through the static MainActivity.lastTabCurrent, not an extra, so
        // it must be set before the start. FLAG_ACTIVITY_CLEAR_TOP removes screens above an
        // existing MainActivity in the task, and true is passed to BaseActivity's startActivity.
        MainActivity.lastTabCurrent = position;
        lIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(lIntent, true);
    }

    /**
     * 打开到系统消息列表
     */
    public static void openSystemMsg(BaseActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SystemMsgActivity.class);
        activity.startActivity(intent, false);
    }

    /**
     * 打开到全部分类
     */
    public static void openProCategory(BaseActivity activity, boolean isStore) {
        Intent intent = new Intent();
        intent.setClass(activity, ProCategoryActivity.class);
        intent.putExtra("ITENTPARAMS_ISSTORE", isStore);
        activity.startActivity(intent, false);
    }

    /**
     * 打开到商品搜索
     */
    public static void openProSearchWithStore(BaseActivity activity, int storeId) {
        openProSearch(activity, storeId, false);
    }

    /**
     * 打开到商品搜索
     */
    public static void openProSearch(BaseActivity activity, int storeId, boolean isFromCenter) {
        Intent intent = new Intent();
        intent.setClass(activity, ProSearchActivity.class);
        // From the center the store is forced to 0 and isFromCenter is 1; otherwise the given
        // store is sent with isFromCenter 0.
        intent.putExtra("isFromCenter", isFromCenter ? 1 : 0);
        intent.putExtra("storeId", isFromCenter ? 0 : storeId);
        activity.startActivity(intent, false);
    }

    /**
     * 打开到商品搜索
     */
    public static void openProSearchDefault(BaseActivity activity) {
        // Searches with store 0 and isFromCenter false.
        openProSearchWithStore(activity, 0);
    }

    /**
     * 打开到搜索tab
     */
    public static void openSearch(BaseActivity activity, String keyWords) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("keyWords", keyWords);
        // Passes true to BaseActivity's startActivity, unlike most launchers here.
        activity.startActivity(intent, true);
    }

    public static void openMainTabByRegister(BaseActivity activity) {
        // A logged-in customer whose register type is not 1 goes to tab 0; register type 1 or no
        // customer goes to tab 2.
        openMainTab(activity, (CustomerSession.customer != null && CustomerSession.customer.getRegisterType() != 1) ? 0 : 2);
    }

    public static void openCustomCapture(BaseActivity activity) {
        Intent intent = new Intent(activity, CustomCaptureActivity.class);
        intent.putExtra("SCANTYPE", "SCANTYPE_TWOCODE");
        // The scan result returns to the calling activity with request code 0.
        activity.startActivityForResult(intent, 0, false);
    }

    /**
     * 打开到主页综合推荐商品
     *
     * @param title     -标题
     */
    public static void openStorePreferential(BaseActivity activity, int modularId, String title) {
        Intent intent = new Intent();
        intent.putExtra("ITENTPARAMS_MODULARID", modularId);
        intent.putExtra("ITENTPARAMS_MODULAR_TITLE", title);
        intent.setClass(activity, StorePreferentialActivity.class);
        activity.startActivity(intent, false);
    }

    public static void openProductInStoreWithId(BaseActivity activity, String itemId, String storeId) {
        openProductInStore(activity, itemId, storeId + "");
    }

    /**
     * 打开门店搜索
     */
    public static void openStoreSearch(BaseActivity activity, int type) {
        Intent intent = new Intent();
        intent.setClass(activity, StoreSearchActivity.class);
        intent.putExtra("TYPE_STORE_LIST", type);
        activity.startActivity(intent, false);
    }

    /**
     * 打开商品列表
     */
    public static void openProList(Activity activity, String categoryId, String categoryName, int operationType, int storeId, String categoryType) {
        Intent intent = new Intent();
        intent.putExtra("INTENTPARAMS_CATEGORYID", categoryId);
        intent.putExtra("INTENTPARAMS_CATEGORYNAME", categoryName);
        intent.putExtra("INTENTPARAMS_SEARCHFROMBUSINESSTYPE", operationType);
        intent.putExtra("INTENTPARAMS_STOREID", storeId);
        intent.putExtra("categoryType", categoryType);
        intent.setClass(activity, ProListBySearchActivity.class);
        // Uses the framework one-argument startActivity, so any Activity can call it.
        activity.startActivity(intent);
    }

    public static void openProListBySearch(BaseActivity activity, int type, int storeId) {
        Intent intent = new Intent();
        intent.setClass(activity, ProListBySearchActivity.class);
        intent.putExtra("INTENTPARAMS_SEARCHFROMBUSINESSTYPE", type);
        intent.putExtra("INTENTPARAMS_STOREID", storeId);
        activity.startActivity(intent, false);
    }

    /**
     * 显示一个时间选择器
     *
     * @listener -DateOrCityChooseListener
     */
    public static void showDatePicker(Activity activity, String date, int yearRange, DateOrCityChooseLdy.DateOrCityChooseListener listener) {
        DateOrCityChooseLdy dialog = new DateOrCityChooseLdy(activity, R.style.FullScreenDialog, yearRange, true);

        // An empty date presets today, adding 1 because Calendar months start at 0. Otherwise the
        // text is split on '-' and up to three parts set year, month and day in order, so two
        // parts leave the day untouched; a non-numeric part makes Integer.valueOf throw
        // NumberFormatException.
        if (StringUtils2.isEmpty(date)) {
            Calendar c = Calendar.getInstance();
            dialog.setYear(c.get(Calendar.YEAR));
            dialog.setMonth(c.get(Calendar.MONTH) + 1);
            dialog.setDay(c.get(Calendar.DAY_OF_MONTH));
        } else {
            String[] strTemp = date.split("-");
            if (strTemp.length >= 1) {
                dialog.setYear(Integer.valueOf(strTemp[0]));
            }
            if (strTemp.length >= 2) {
                dialog.setMonth(Integer.valueOf(strTemp[1]));
            }
            if (strTemp.length >= 3) {
                dialog.setDay(Integer.valueOf(strTemp[2]));
            }

        }
        dialog.setDateOrCityChooseListener(listener);

        // The window is adjusted before show: bottom gravity, no decor padding, full width and
        // wrap-content height make the dialog a sheet across the bottom of the screen.
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.PopupAnimation);
        w.setGravity(Gravity.BOTTOM);
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        dialog.show();
    }

    public static void openBabySetting(Activity mBabySettingActivity, BabyListInfoModel data) {
        Intent intent = new Intent(mBabySettingActivity, BabySettingActivity.class);
        intent.putExtra("baby_name", data.getBabyName());
        intent.putExtra("baby_birthday", data.getBirthday());
        intent.putExtra("baby_sex", data.getBabySex());
        intent.putExtra("pre_born_date", data.getPreBorn());
        intent.putExtra("born_status", data.getBornStatus());
        intent.putExtra("baby_id", data.getEasyAgentBabyId());
        // The result comes back to this activity with request code 100.
        mBabySettingActivity.startActivityForResult(intent, 100);
    }

    public static void openPregnancySetting(Activity fragment, int type, String babyId) {
        Intent pregnancySettingIntent = new Intent(fragment, PregnanSettingActivity.class);
        pregnancySettingIntent.putExtra("from", type);
        pregnancySettingIntent.putExtra("easyAgentBabyId", babyId);
        // The result comes back to this activity with request code 101.
        fragment.startActivityForResult(pregnancySettingIntent, 101);
    }

    public static void openMemberCard(Activity activity) {
        activity.startActivity(new Intent(activity, MemberCardActivity.class));
    }

    /**
     * 打开自定义页面
     */
    public static void openCustomerPage(BaseActivity activity, int storeId, int templateId, String title) {
        // Template ids of 0 or less open nothing and give no message.
        if (templateId > 0) {
            Intent intent = new Intent(activity, CustomerPageActivity.class);
            intent.putExtra("storeId", storeId);
            intent.putExtra("TemplateId", templateId);
            intent.putExtra("title", title);
            activity.startActivity(intent, false);
        }
    }

    /**
     * do nothing
     */
    public static void noOpDatePicker(Activity activity, DateOrCityChooseLdy.DateOrCityChooseListener dateListen) {
    }

    /**
     * 打开到主页综合推荐商品(兼容版)
     *
     * @param title          -标题
     */
    public static void openStorePreferentialCompat(BaseActivity activityCompat, int modularId, String title) {
        Intent intent = new Intent();
        intent.putExtra("ITENTPARAMS_MODULARID", modularId);
        intent.putExtra("ITENTPARAMS_MODULAR_TITLE", title);
        intent.setClass(activityCompat, StorePreferentialActivity.class);
        activityCompat.startActivity(intent, false);
    }

    /**
     * 打开优惠套餐-指定商品
     */
    public static void openDiscountPackageItem(Context context, String packageId, int itemId, int storeId) {
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        intent.putExtra("storeId", "" + storeId);
        intent.putExtra(PACKAGE_ID, packageId);
        intent.putExtra("itemId", "" + itemId);
        context.startActivity(intent);
    }

    public static void openDiscountPackage(Context context, int packageId, int storeId) {
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        // Both ids are sent as text, e.g. package 12 becomes "12"; contexts that are not a
        // BaseActivity get NEW_TASK.
        intent.putExtra(PACKAGE_ID, "" + packageId);
        intent.putExtra("storeId", "" + storeId);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开超级导购
     */
    public static void openSuperGuider(Activity context, String linkUrl) {
        String superGuiderClass = context.getResources().getString(R.string.super_guider_activity_name);
        // An empty class-name resource skips the launch with no message; a name that does not
        // resolve only prints the trace.
        if (!StringUtils2.isEmpty(superGuiderClass)) {
            try {

                Class<?> cl = Class.forName(superGuiderClass);
                Intent intent = new Intent(context, cl);
                intent.putExtra("url",linkUrl);
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void openStoreSelect(Activity activity) {
        Intent intent = new Intent(activity, StoreSelectActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 带参数H5(一个参数)
     */
    public static void openH5Query(Activity activity, String key) {
        new WebJsCaller(activity).openQuery(key);
    }

    public static void openWaterOrderH5(BaseActivity activity, WaterOrderBean bean) {
        // The query is fixed apart from the water order id, e.g. id 88 gives
        // waterOrderId=88&hasTradeFlag=0&appFlag=4.
        new WebJsCaller(activity).openWaterOrder(String.format("waterOrderId=%s&hasTradeFlag=0&appFlag=4", bean.getWaterOrderId()));
    }

    /**
     * 绑定银行卡
     */
    public static void openBindBankcard(Context context, PerformanceAndCommissionBean data) {
        Intent bindBankIntent = new Intent();
        try {
            String bindBankCard = context.getResources().getString(R.string.bind_bankcard_activity_class_name);
            if (!StringUtils2.isEmpty(bindBankCard)) {

                bindBankIntent.setClass(context, Class.forName(bindBankCard));
                Bundle bankBundle = new Bundle();
                // The bean is sent whole as a Serializable under the PerformanceAndCommissionBean
                // key.
                bankBundle.putSerializable("PerformanceAndCommissionBean", data);
                bindBankIntent.putExtras(bankBundle);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).startActivity(bindBankIntent, false);
                } else {
                    context.startActivity(bindBankIntent);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开佣金明细
     */
    public static void openCommissionRecord(Context context, int type, int commissionType) {
        Intent commissionIntent = new Intent();
        try {
            String commissionRecord = context.getResources().getString(R.string.order_commission_record_activity_class_name);
            if (!StringUtils2.isEmpty(commissionRecord)) {

                commissionIntent.setClass(context, Class.forName(commissionRecord));
                Bundle commissionBundle = new Bundle();
                // The two ints travel in a bundle; the class is resolved from a resource name and
                // an empty name opens nothing.
                commissionBundle.putInt("commissionType", commissionType);
                commissionBundle.putInt("type", type);
                commissionIntent.putExtras(commissionBundle);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).startActivity(commissionIntent, false);
                } else {
                    context.startActivity(commissionIntent);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * 打开新的佣金明细
     */
    public static void openNewCommissionRecord(Context context, int type, int commissionType,int openOutLineCommission) {
        Intent commissionIntent = new Intent();
        try {
            String commissionRecord = context.getResources().getString(R.string.new_order_commission_record_activity_class_name);
            if (!StringUtils2.isEmpty(commissionRecord)) {

                commissionIntent.setClass(context, Class.forName(commissionRecord));
                Bundle commissionBundle = new Bundle();
                commissionBundle.putInt("commissionType", commissionType);
                commissionBundle.putInt("type", type);
                // Adds openOutLineCommission to the same two ints; the class name comes from a
                // separate resource.
                commissionBundle.putInt("openOutLineCommission", openOutLineCommission);

                commissionIntent.putExtras(commissionBundle);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).startActivity(commissionIntent, false);
                } else {
                    context.startActivity(commissionIntent);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 佣金提现
     *
     * @param needPings 不为空时作为member参数传入
     */
    public static void openWithdrawals(Context context, PerformanceAndCommissionBean data, String needPings) {
        Intent bindBankIntent = new Intent();
        try {
            String bindBankCard = context.getResources().getString(R.string.withdrawals_activity_class_name);
            if (!StringUtils2.isEmpty(bindBankCard)) {

                bindBankIntent.setClass(context, Class.forName(context.getResources().getString(R.string.withdrawals_activity_class_name)));
                Bundle bankBundle = new Bundle();
                bankBundle.putSerializable("PerformanceAndCommissionBean", data);
                // member is added only when needPings is non-empty, so the target sees no member
                // key otherwise.
                if (!StringUtils2.isEmpty(needPings))
                    bankBundle.putString("member", needPings);
                bindBankIntent.putExtras(bankBundle);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).startActivity(bindBankIntent, false);
                } else {
                    context.startActivity(bindBankIntent);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    public static void openOfflineOrderDetail(Context context, OrderBean orderBean) {
        Intent detailIntent = new Intent();
        try {
            String detailRecord = context.getResources().getString(R.string.offline_order_detail_activity_class_name);
            if (!StringUtils2.isEmpty(detailRecord)) {

                detailIntent.setClass(context, Class.forName(detailRecord));
                Bundle detailBundle = new Bundle();
                // key_order_type is 2 when the order has at least one item, and 1 when the item
                // list is null or empty.
                detailBundle.putInt("key_order_type", (orderBean.getItemList() != null && orderBean.getItemList().length > 0) ? 2 : 1);
                detailBundle.putString("key_record_id", orderBean.getRecordId());
                detailIntent.putExtras(detailBundle);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).startActivity(detailIntent, false);
                } else {
                    context.startActivity(detailIntent);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    public static void openRefundGoodsDetail(BaseActivity activity, OrderBean orderBean) {
        // Uses the order's goods id as the refund id for the goods refund detail screen.
        openRefundGoodsDetailById(activity, orderBean.getGoodsId());
    }

    public static void openRefundGoodsDetailById(Context context, String refundId) {
        Intent intent = new Intent();
        intent.setClass(context, RefundGoodsOrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_ID", refundId);
        intent.putExtras(bundle);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            context.startActivity(intent);
        }
    }


    public static void openOrderDetailByTid(Context context, OrderBean orderBean) {
        Intent orderIntent = new Intent();
        orderIntent.setClass(context, OrderDetailActivity.class);
        Bundle orederBundle = new Bundle();
        // Keyed by detail_orderId with the order's tid, whereas openOrderDetail sends order_id.
        orederBundle.putString("detail_orderId", orderBean.getTid());
        orderIntent.putExtras(orederBundle);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(orderIntent, false);
        } else {
            context.startActivity(orderIntent);
        }
    }

    public static void openRefundDetailByMoney(BaseActivity activity, OrderBean orderBean) {
        // Routes through openRefundOrderDetail using the order's money id.
        openRefundOrderDetail(activity, orderBean.getMoneyId());
    }

    /**
     * 打开门店开启提醒
     */
    public static void openStoreOpenDialog(String webViewOpenStore, BaseActivity activity) {
        if (!StringUtils2.isEmpty(webViewOpenStore)) {

            // Pulls the storeId value out of a URL-like string: the text after the first
            // "storeId=" is cut at the first &, then /, then ?, then #. Example:
            // "shop?storeId=42&x=1#top" gives "42"; with no "storeId=" the result is empty and
            // nothing opens.
            String openStoreId = StringUtils.substringAfter(webViewOpenStore, "storeId=");
            if (!StringUtils2.isEmpty(openStoreId)) {
                if (openStoreId.contains("&")) {
                    openStoreId = StringUtils.substringBefore(openStoreId, "&");

                }
                if (openStoreId.contains("/")) {
                    openStoreId = StringUtils.substringBefore(openStoreId, "/");
                }
                if (openStoreId.contains("?")) {
                    openStoreId = StringUtils.substringBefore(openStoreId, "?");
                }
                if (openStoreId.contains("#")) {
                    openStoreId = StringUtils.substringBefore(openStoreId, "#");
                }
            } else {
                openStoreId = "";
            }
            if (!StringUtils2.isEmpty(openStoreId)) {

                // The saved guide is cleared before the dialog opens; an id with non-digits, e.g.
                // "4a", makes Integer.parseInt throw NumberFormatException.
                CustomerSession.setSavedGuide((GuideBean) null);
                OpenStoreDailog openStoreDailog = new OpenStoreDailog(activity);
                openStoreDailog.setStoreId(Integer.parseInt(openStoreId));
                openStoreDailog.show();
            }
        }
    }

    //---------------------发布笔记---------------------

    public static void openPublishNote(Context context, String topicId, String cricleId, boolean isFormDrafts, boolean isFromInsight) {

        // Delegates with isFinishCurrentActivity set to false.
        openPublishNoteFull(context, topicId, cricleId, isFormDrafts, false, isFromInsight);

    }

    public static void openPublishNoteFull(Context context, String topicId, String cricleId, boolean isFormDrafts, boolean isFinishCurrentActivity, boolean isFromInsight) {
        String priseClass = context.getResources().getString(R.string.publish_note_activity_class_name);
        if (!StringUtils2.isEmpty(priseClass)) {
            try {
                Class<?> cl = Class.forName(priseClass);
                Intent noteIntent = new Intent(context, cl);
                noteIntent.putExtra("isFromDrafts", isFormDrafts);
                noteIntent.putExtra("topicId", topicId);
                noteIntent.putExtra("communitySocialCircleInfoId", cricleId);
                /**
                 * 是否是从洞察页面发的笔记
                 */
                noteIntent.putExtra("isFromInSights", isFromInsight);
                // isFinishCurrentActivity is the boolean handed to BaseActivity's startActivity; a
                // plain Context has no such argument.
                if (context instanceof BaseActivity)
                    ((BaseActivity) context).startActivity(noteIntent, isFinishCurrentActivity);
                else
                    context.startActivity(noteIntent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    //---------------------笔记详情---------------------
    public static void openNoteDetail(Context context, String topicId) {
        // Opens the note with an empty circle id and empty source.
        openNoteDetailWithCircle(context, topicId, "", "");
    }

    public static void openNoteDetailWithCircle(Context context, String topicId, String circleId, String fromCircle) {
        Intent noteDetailIntent = new Intent();
        noteDetailIntent.setClass(context, SocialityNoteDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TOPIC_ID",topicId);
        bundle.putString("EXTRA_CIRCLE_ID", circleId);
        bundle.putString("EXTRA_FROM_CIRCLE", fromCircle);
        noteDetailIntent.putExtras(bundle);
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivity(noteDetailIntent, false);
        else
            context.startActivity(noteDetailIntent);
    }

    //-------------------推荐关注------------------------
    public static void openRecommendAttend(Context context) {
        context.startActivity(new Intent(context, RecommendAttendActivity.class));
    }

    //圈子列表
    public static void openCircles(Context context, String title, String circleId) {
        Intent circlesIntent = new Intent();
        circlesIntent.setClass(context, CirclesActivity.class);
        circlesIntent.putExtra("circleName", title);
        circlesIntent.putExtra("circleId", circleId);
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivity(circlesIntent, false);
        else
            context.startActivity(circlesIntent);
    }

    //圈子分类列表
    public static void openCircleList(Context context, String type) {
        Intent intent = new Intent(context, CircleListActivity.class);
        // type must be numeric text; Integer.parseInt throws NumberFormatException otherwise,
        // including for null.
        intent.putExtra("Type", Integer.parseInt(type));
        context.startActivity(intent);
    }

    //--------------------去看全部评论---------------
    public static void openAllComments(Context context, ToAllCommentBean toAllCommentBean) {
        Intent intent = new Intent();
        intent.setClass(context, SocialityNoteDetailAllCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TOPIC_ID", toAllCommentBean.getTopicId());
        bundle.putString("EXTRA_CIRCLE_ID", toAllCommentBean.getCircleId());
        bundle.putString("EXTRA_TRUNKCOMMENT_ID", toAllCommentBean.getTrunkCommentId());
        bundle.putString("communityTopicCommentId", toAllCommentBean.getBranchCommentId());
        bundle.putInt("EXTRA_PARENT_POSITION", toAllCommentBean.getParentPosition());
        bundle.putInt("EXTRA_CHILD_POSITION", toAllCommentBean.getChildPosition());
        // The whole bean is also sent as a Serializable next to its individual fields.
        bundle.putSerializable("EXTRA_TO_ALLCOMMENT_BEAN", toAllCommentBean);
        intent.putExtras(bundle);
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivity(intent, false);
        else
            context.startActivity(intent);
    }

    //跳转圈子或笔记的搜索
    public static void openSearchCircleOrNote(Context context, String type) {
        Intent intent = new Intent();
        // Only the exact string "circles" opens circle search; any other value opens note search,
        // and a null type throws NullPointerException.
        if (type.equals("circles")) {
            intent.setClass(context, CircleSearchActivity.class);
        } else {
            intent.setClass(context, NoteSearchActivity.class);
        }
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivity(intent, false);
        else
            context.startActivity(intent);

    }

    //-----------------------发现消息--------------------------
    public static void openSocialityMsg(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SocialityMsgActivity.class);
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivity(intent, false);
        else
            context.startActivity(intent);

    }

    //---------------------我的洞察------------------------
    public static void openMineInsights(Context context, String bloggerId) {
        Intent intent = new Intent();
        intent.setClass(context, MineInsightsActivity.class);
        // Viewing one's own id sends an empty BloggerCustomerId, while any other id is sent as
        // given; a null bloggerId throws NullPointerException.
        intent.putExtra("BloggerCustomerId", bloggerId.equals(CustomerSession.getCurrentCustomerId() + "") ? "" : bloggerId);
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivity(intent, false);
        else
            context.startActivity(intent);
    }

    /**
     * 打开店铺信息
     */
    public static void openH5StoreInfo(Context context) {
        // The store id comes from the logged-in customer; with no customer an empty string is
        // passed.
        new WebJsCaller(context).openStoreInfo(CustomerSession.customer != null ? "" + CustomerSession.customer.getStoreId() : "");
    }

    /**
     * 打开H5详情页
     */
    public static void openH5Detail(Context context, String key) {
        new WebJsCaller(context).openDetail(key);
    }

    /**
     * 打开H5自定义页
     */
    public static void openH5Custom(@NonNull Context context, String key) {
        new WebJsCaller(context).openCustom(key);
    }

    /**
     * 打开会员支付成功页
     */
    public static void openPayVipSuccess(Activity activity, String key) {
        Intent intent = new Intent(activity, PayVipSuccessActivity.class);
        intent.putExtra("orderNo", key);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing PayVipSuccessActivity in the task to
        // the front instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

}
