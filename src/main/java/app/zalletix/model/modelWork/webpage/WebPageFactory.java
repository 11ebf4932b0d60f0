/*
 * Static builders for WebPageBean objects. Each one sets a numeric page type and a URL made of the
 * session's H5 home URL plus a path and query parameters. Many builders then add the common agent
 * parameters from UrlParams. getParamsForUrl picks "?" or "&" by checking the URL built so far,
 * while getBaseParams always begins with "&". The three payment builders add no agent parameters
 * and also store their URL as the filter URL. The builders read session state such as the home
 * URL, customer id and business id, so a session customer must be loaded first. Some page types
 * are shared by several builders.
 */
package app.zalletix.model.modelWork.webpage;

import android.util.Log;

import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.utils.AppPreferences;

import com.alibaba.mobileim.YWChannel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.Logger;

/**
 * Description:webpage创建者（url处理）
 */
public class WebPageFactory {

    /**
     * 创建 咨询WebPage
     *
     * @param searchId 咨询id
     * @return webpage
     */
    public static WebPageBean newArticlePage(String searchId, String storeId) {
        WebPageBean bean = new WebPageBean();
        // Type 1 is the type ShareHandler tags with an analytics event and a QR caption.
        bean.setWebPageType(1);
        bean.setId(searchId);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        h5Url.append("/articleDetail?id=");
        h5Url.append(StringUtils2.encode(searchId));
        h5Url.append("&storeId=" + StringUtils2.encode(storeId));
        // The suffix is computed from the URL built so far, so its separator depends on whether
        // parseUrlParams finds the id and storeId parameters already present.
        bean.setWebPageUrl(h5Url.append(UrlParams.getParamsForUrl(h5Url.toString())).toString());
        return bean;
    }

    /**
     * 创建 公告WebPage
     *
     * @param searchId 公告id
     * @return webpage
     */
    public static WebPageBean newAnnouncementPage(String searchId) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(2);
        bean.setId(searchId);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        h5Url.append("/announcementDetail?id=");
        h5Url.append(StringUtils2.encode(searchId));

        bean.setWebPageUrl(h5Url.append(UrlParams.getParamsForUrl(h5Url.toString())).toString());
        return bean;
    }

    /**
     * 创建 店铺WebPage
     *
     * @param tmallShopId 天猫店铺id
     * @return webpage
     */
    public static WebPageBean newStorePage(String tmallShopId, String storeId, String location, boolean isStorePage) {

        WebPageBean bean = new WebPageBean();
        // Type 3 is the type ShareHandler marks with "&fromFound=1" when sharing.
        bean.setWebPageType(3);
        bean.setId(tmallShopId);
        // Both store flags come from the same argument.
        bean.setStorePage(isStorePage);
        bean.setStore(isStorePage);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        h5Url.append("/home?tmallShopId=");
        h5Url.append(StringUtils2.encode(tmallShopId));
        h5Url.append("&location=");
        // A location of exactly "0,0" is left out, giving "&location=&storeId=...". Any other
        // value, including an empty one, is appended unencoded.
        if (!"0,0".equals(location)) {
            h5Url.append(location);
        }
        h5Url.append("&storeId=" + StringUtils2.encode(storeId));
        bean.setWebPageUrl(h5Url.append(UrlParams.getParamsForUrl(h5Url.toString())).toString());

        return bean;
    }

    /**
     * 拉卡拉支付
     */
    public static WebPageBean newLakalaPayPage(String tradeId, String tradeNo) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(16);

        bean.setId(tradeId);

        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        // The ids are encoded, but no agent parameters are added.
        h5Url.append("/pay/lakala/pay?tradeId=");
        h5Url.append(StringUtils2.encode(tradeId));
        h5Url.append("&tradeNo=" + StringUtils2.encode(tradeNo));

        // The same URL is stored as both the page URL and the filter URL, here and in the two
        // payment builders below.
        bean.setWebPageUrl(h5Url.toString());
        bean.setFilterPageUrl(h5Url.toString());

        return bean;
    }

    public static WebPageBean newBankPayPage(String tradeId, String tradeNo) {
        WebPageBean bean = new WebPageBean();
        // Same URL shape as the payment builder above, with a different path and type 17.
        bean.setWebPageType(17);
        bean.setId(tradeId);

        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        h5Url.append("/pay/bank/pay?tradeId=");
        h5Url.append(StringUtils2.encode(tradeId));
        h5Url.append("&tradeNo=" + StringUtils2.encode(tradeNo));

        bean.setWebPageUrl(h5Url.toString());
        bean.setFilterPageUrl(h5Url.toString());

        return bean;
    }

    public static WebPageBean newUnionPayPage(String tradeId, String tradeNo) {
        WebPageBean bean = new WebPageBean();
        // Same URL shape again, with type 18.
        bean.setWebPageType(18);
        bean.setId(tradeId);

        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        h5Url.append("/pay/unionForCustoms/pay?tradeId=");
        h5Url.append(StringUtils2.encode(tradeId));
        h5Url.append("&tradeNo=" + StringUtils2.encode(tradeNo));

        bean.setWebPageUrl(h5Url.toString());
        bean.setFilterPageUrl(h5Url.toString());

        return bean;
    }
    /**
     * 创建 交易确认WebPage
     *
     * @param para url后面拼接参数
     * @return webpage
     */
    public static WebPageBean newOrderCheckPage(String para) {
        // This is the only builder that changes a preference: it clears the selecting-store flag
        // before the page is built.
        AppPreferences.setSelectingStoreFlag(false);
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(4);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        h5Url.append("/pay/orderCheck?");
        // para is appended raw after "?", without encoding, so the caller must pass a ready query
        // such as "a=1&b=2". The agent suffix is then added to it.
        h5Url.append(para);

        h5Url.append(UrlParams.getParamsForUrl(h5Url.toString()));
        Logger.e(h5Url.toString());
        bean.setWebPageUrl(h5Url.toString());

        return bean;
    }

    /**
     * 创建 送水交易确认WebPage
     *
     * @param para url后面拼接参数
     * @return webpage
     */
    public static WebPageBean newWaterOrderCheckPage(String para) {
        WebPageBean bean = new WebPageBean();
        // Shares type 4 with the order check page but does not reset the selecting-store flag.
        bean.setWebPageType(4);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        h5Url.append("/barreled/waterOrderCheck?");
        h5Url.append(para);

        h5Url.append(UrlParams.getParamsForUrl(h5Url.toString()));
        Logger.e(h5Url.toString());
        bean.setWebPageUrl(h5Url.toString());

        return bean;
    }

    /**
     * 创建 送礼支付二次支付/收货人确认页面
     *
     * @param para url后面拼接参数
     * @return webpage
     */
    public static WebPageBean newGiftReceiverPage(String para) {
        WebPageBean bean = new WebPageBean();
        // Built the same way as the order check pages, with type 31.
        bean.setWebPageType(31);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        h5Url.append("/pay/chooseGiftReceiverNum?");
        h5Url.append(para);

        h5Url.append(UrlParams.getParamsForUrl(h5Url.toString()));
        Logger.e(h5Url.toString());
        bean.setWebPageUrl(h5Url.toString());

        return bean;
    }

    /**
     * 创建 “有标题的” WebPage
     *
     * @param title webpage标题
     * @param url   webpage-url
     * @return webpage
     */
    public static WebPageBean newTitledPage(String title, String url) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(14);
        // The URL is used exactly as given, with no parameters added. ShareHandler uses type 14 to
        // share the title as the description.
        bean.setWebPageUrl(url);
        bean.setTitle(title);
        return bean;
    }

    /**
     * 创建 类型为40的有标题WebPage
     *
     * @param title webpage标题
     * @param url   webpage-url
     * @return webpage
     */
    public static WebPageBean newTitledPageType40(String title, String url) {
        WebPageBean bean = new WebPageBean();
        // Identical to newTitledPage except for type 40.
        bean.setWebPageType(40);
        bean.setWebPageUrl(url);
        bean.setTitle(title);
        return bean;
    }

    /**
     * 创建 用户注册WebPage
     */
    public static WebPageBean newUserRegisterPage(String title) {
        WebPageBean bean = new WebPageBean();
        bean.setTitle(title);
        // Type 21 is also used by newScanPayPage.
        bean.setWebPageType(21);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        // The business id is added only when the session has one; otherwise the path has no query.
        if (CustomerSession.hasBusinessId()) {
            h5Url.append("/ldyUserRegister?tmallShopId=" + StringUtils2.encode(CustomerSession.getBusinessId()));
        } else {
            h5Url.append("/ldyUserRegister");
        }

        bean.setWebPageUrl(h5Url.toString());
        return bean;
    }

    /**
     * 创建 大礼券简介WebPage
     *
     * @return webpage
     */
    public static WebPageBean newDjqIntroducePage() {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(22);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        // Unlike the registration page, the business id comes from a string resource read through
        // YWChannel, not from the session.
        h5Url.append("/djqIntroduce?tmallShopId=" + StringUtils2.encode(YWChannel.getResources().getString(R.string.BUSINESS_ID)));

        bean.setWebPageUrl(h5Url.toString());
        return bean;
    }

    /**
     * 创建 积分介绍WebPage
     *
     * @return webpage
     */
    public static WebPageBean newJfIntroducePage() {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(23);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        // Only the customer id is appended, unencoded, without the other common parameters; the
        // same holds for the member privilege intro page below.
        h5Url.append("/jfIntroduce?easyAgentId=" + CustomerSession.getCurrentCustomerId());

        bean.setWebPageUrl(h5Url.toString());
        return bean;
    }

    /**
     * 创建 积分概览
     *
     * @return webpage
     */
    public static WebPageBean newJfOverviewPage() {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(32);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        // Carries app=1 and the customer id directly, without the app type or version.
        h5Url.append("/jfOverview?app=1&easyAgentId=" + CustomerSession.getCurrentCustomerId());

        bean.setWebPageUrl(h5Url.toString());
        return bean;
    }

    /**
     * 创建会员特权页面
     */
    public static WebPageBean newHyIntroducePage() {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(24);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        h5Url.append("/hyIntroduce?easyAgentId=" + CustomerSession.getCurrentCustomerId());

        bean.setWebPageUrl(h5Url.toString());
        return bean;
    }

    /**
     * 创建拼团页面
     */
    public static WebPageBean newGroupBuyingPage() {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(25);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        // No query parameters at all.
        h5Url.append("/groupBuyingIntroduce");

        bean.setWebPageUrl(h5Url.toString());
        return bean;
    }

    /**
     * 创建扫码购说明页面
     */
    public static WebPageBean newScanBuyExplainPage() {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(36);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl())
                .append("/pay/scanBuyExplain");
        // The title is fixed here rather than passed in.
        bean.setTitle("扫码购说明");
        bean.setWebPageUrl(h5Url.toString());
        return bean;

    }
    /**
     * 创建 优惠券确认提货WebPage
     *
     * @param couponId 优惠券id
     * @param skuId 商品id
     * @return webpage
     */
    public static WebPageBean newRedeemConfirmPage(String couponId, String skuId) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(13);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        // Both ids are encoded before being formatted into the path, and the agent suffix follows.
        h5Url.append(String.format("/pay/redeemConfirm?couponId=%s&skuId=%s", StringUtils2.encode(couponId), StringUtils2.encode(skuId)));
        bean.setWebPageUrl(h5Url.append(UrlParams.getParamsForUrl(h5Url.toString())).toString());
        return bean;
    }
    /**
     * 创建 优惠券
     *
     * @return webpage
     */
    public static WebPageBean newCouponPage(String tmallShopId, String couponId, String storeId) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(29);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        // Three encoded ids form the query, and the agent suffix follows.
        h5Url.append(String.format("/coupon/getCouponPage?tmallShopId=%s&couponId=%s&storeId=%s", StringUtils2.encode(tmallShopId), StringUtils2.encode(couponId), StringUtils2.encode(storeId)));
        bean.setWebPageUrl(h5Url.append(UrlParams.getParamsForUrl(h5Url.toString())).toString());
        return bean;
    }

    /**
     * 创建 扫码支付说明WebPage
     *
     * @param title webpage标题
     * @return webpage
     */
    public static WebPageBean newScanPayPage(String title) {
        WebPageBean bean = new WebPageBean();
        bean.setTitle(title);
        // Type 21 is shared with the registration page.
        bean.setWebPageType(21);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        h5Url.append("/pay/scanPayDescription");

        bean.setWebPageUrl(h5Url.toString());
        return bean;
    }

    /**
     * 创建 扫码支付订单结算WebPage
     *
     * @param para url后面拼接参数
     * @return webpage
     */
    public static WebPageBean newScanOrderCheckPage(String para) {
        WebPageBean bean = new WebPageBean();
        // Type 35 is shared with newPayWaterOrderPage.
        bean.setWebPageType(35);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        h5Url.append("/pay/scanOrderCheck?");
        h5Url.append(para);
        h5Url.append(UrlParams.getParamsForUrl(h5Url.toString()));
        Logger.e(h5Url.toString());
        bean.setWebPageUrl(h5Url.toString());
        // The URL is logged twice, through Logger and through the Android log under the tag
        // "http".
        Log.d("http", h5Url.toString());
        return bean;
    }

    /**
     * 创建 送水订单支付WebPage
     *
     * @param para url后面拼接参数
     * @return webpage
     */
    public static WebPageBean newPayWaterOrderPage(String para) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(35);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl());
        h5Url.append("/barreled/payWaterOrderPage?");
        h5Url.append(para);
        h5Url.append(UrlParams.getParamsForUrl(h5Url.toString()));
        Logger.e(h5Url.toString());
        bean.setWebPageUrl(h5Url.toString());
        Log.d("http", h5Url.toString());
        return bean;
    }

    /**
     * 创建 邀请会员WebPage
     *
     * @return webpage
     */
    public static WebPageBean newInviteMemberPage(String tmallShopId, String storeId) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(26);
        //拼接H5 通用参数
        StringBuffer h5Url = new StringBuffer(CustomerSession.getH5HomeUrl())
                .append(String.format("/paidMember/inviteMember?tmallShopId=%s&storeId=%s", StringUtils2.encode(tmallShopId), StringUtils2.encode(storeId)))
                .append(UrlParams.getBaseParams());
        bean.setWebPageUrl(h5Url.toString());
        return bean;
    }

    /**
     * 创建 付费会员页面
     */
    public static WebPageBean newPaidMemberPage(String tmallShopId, String storeId) {
        WebPageBean bean = new WebPageBean();

        // All three member pages share type 26 and the same URL shape.
        bean.setWebPageType(26);

        //拼接H5 通用参数
        StringBuffer htmlUrl = new StringBuffer(CustomerSession.getH5HomeUrl())
                .append(String.format("/paidMemberExclusive/paidMember?tmallShopId=%s&storeId=%s", StringUtils2.encode(tmallShopId), StringUtils2.encode(storeId)))
                .append(UrlParams.getBaseParams());
        bean.setWebPageUrl(htmlUrl.toString());
        return bean;
    }

    public static WebPageBean newMemberPrivilegePage(String tmallShopId, String storeId) {
        WebPageBean bean = new WebPageBean();

        bean.setWebPageType(26);

        //拼接H5 通用参数
        StringBuffer htmlUrl = new StringBuffer(CustomerSession.getH5HomeUrl())
                .append(String.format("/memberPrivilegeExplain?tmallShopId=%s&storeId=%s&shareAgentId=%s&guideId=%s", StringUtils2.encode(tmallShopId), StringUtils2.encode(storeId), StringUtils2.encode(""), StringUtils2.encode("")))
                .append(UrlParams.getBaseParams());
        bean.setWebPageUrl(htmlUrl.toString());
        return bean;

    }
}
