/*
 * Carries the header data of a home page: business and store identity, the sharing guider's
 * profile, counters, a hot activity list and quick-access icons. guiderId, storeId, couponNum,
 * dynmaicNum, shopActiveNum and signPointNum are held as strings and parsed to int when read.
 * Names, logos, businessId, distance, links and the anchor fields are returned unchanged.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses Java serialization, so the ArticleInfoBean and QuickIconBean elements of the two lists must
 * also be serializable for the object to be written.
 */
public class HomeHeadBean implements Serializable {

    private String businessId;    // 企业Id
    private String businessLogo;  // 企业logo
    private String businessName;  // 企业名称
    private String guiderId;      // 分享导购id
    private String storeId;       // 门店id
    private String couponNum;     // 用户可用优惠券
    private String distance;      // 距离门店
    //分享导购信息
    private String guiderLogo;           //  分享导购头像
    private String guiderNick;           //  分享导购昵称
    private String guiderBack;           //  分享导购封面
    private String dynmaicNum;           //  动态总数
    private String isOpenAnchor;//是否开启主播功能
    private String anchorName;//主播名称
    private String guiderMobile;

    private String modularBackgroundValue;
    public String getModularBackgroundValue() {
        return modularBackgroundValue;
    }
    public void setModularBackgroundValue(String modularBackgroundValue) {
        this.modularBackgroundValue = modularBackgroundValue;
    }

    public String getIsOpenAnchor() {
        return isOpenAnchor;
    }

    public void setIsOpenAnchor(String isOpenAnchor) {
        this.isOpenAnchor = isOpenAnchor;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getGuiderMobile() {
        return guiderMobile;
    }

    public void setGuiderMobile(String guiderMobile) {
        this.guiderMobile = guiderMobile;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * Parsed from text on each call, while businessId stays a string.
     */
    public int getGuiderId() {
        return NumberUtils.parseInt(guiderId);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public int getStoreId() {
        return NumberUtils.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Parsed with no empty-text shortcut; what it returns for empty text rests on
     * NumberUtils.parseInt.
     */
    public int getCouponNum() {
        return NumberUtils.parseInt(couponNum);
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    /**
     * Returned as raw text, with no numeric conversion or unit handling here.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Returns 0 directly when StringUtils2.isEmpty reports the text empty, and only parses
     * otherwise.
     */
    public int getDynmaicNum() {
        return StringUtils2.isEmpty(dynmaicNum) ? 0 : NumberUtils.parseInt(dynmaicNum);
    }

    /**
     * Reads storeName, which is declared further down. Field position in the class has no effect
     * on access.
     */
    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setDynmaicNum(String dynmaicNum) {
        this.dynmaicNum = dynmaicNum;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    /**
     * These fields belong to the same instance as those at the top; only shopActiveNum and
     * signPointNum are parsed on get.
     */
    private String shopActiveNum;
    private String signPointNum;
    private ArrayList<ArticleInfoBean> hotStoreActiveList;
    /**
     * Held as a plain int and returned unchanged by getEachLineIcon.
     */
    private int eachLineIconNum;
    private List<QuickIconBean> iconList;
    private String storeName;
    private String linkId;

    public int getShopActiveNum() {
        return NumberUtils.parseInt(shopActiveNum);
    }

    public void setShopActiveNum(String shopActiveNum) {
        this.shopActiveNum = shopActiveNum;
    }

    public int getSignPointNum() {
        return NumberUtils.parseInt(signPointNum);
    }

    public void setSignPointNum(String signPointNum) {
        this.signPointNum = signPointNum;
    }

    /**
     * Returns the held ArrayList reference, so changes made through it alter this bean's list.
     */
    public ArrayList<ArticleInfoBean> getHotStoreActiveList() {
        return hotStoreActiveList;
    }

    public void setHotStoreActiveList(ArrayList<ArticleInfoBean> hotStoreActiveList) {
        this.hotStoreActiveList = hotStoreActiveList;
    }

    public int getEachLineIcon() {
        return eachLineIconNum;
    }

    public void setEachLineIconNum(int eachLineIconNum) {
        this.eachLineIconNum = eachLineIconNum;
    }

    /**
     * Returns the held list reference; null until setIconList is called.
     */
    public List<QuickIconBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<QuickIconBean> iconList) {
        this.iconList = iconList;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
}
