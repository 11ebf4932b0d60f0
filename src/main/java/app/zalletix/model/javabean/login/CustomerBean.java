/*
 * Holds the signed-in customer's account data: tokens, profile and contact fields, shop and store
 * ids, region fields and an attached GuideBean. Most fields are stored and returned unchanged, but
 * customerId, userId, isBusinessActive and isGuiderActive are kept as text and converted by
 * NumberUtils.toInt on every read, so their setters take String while their getters return int.
 * Because the class is Serializable and holds a Serializable GuideBean, the whole record, guide
 * included, can be written and read back with Java serialization.
 */
package app.zalletix.model.javabean.login;

import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;

public class CustomerBean implements Serializable {
    /**
     * Fields with an empty-string initializer read back as "" on a new instance rather than null,
     * while fields without one, such as appName, customerId and password, read null until set.
     * Passing null to a setter still stores null.
     */
    private String accessToken = "";
    private String appLogo = "";
    private String appName;
    private String authenticated = "";
    private String code = "";
    /**
     * Kept as the original text, which no accessor returns; after setCustomerId("42") the field
     * holds "42", and each getCustomerId() call passes that text to NumberUtils.toInt again.
     */
    private String customerId;
    private String customerLogo;
    private String customerName;
    private String gender = "";
    /**
     * Stored by reference, so changes made through the returned GuideBean are seen through this
     * customer too; null until set.
     */
    private GuideBean guideBean;
    /**
     * isBusinessActive and isGuiderActive are String fields read as int through NumberUtils.toInt,
     * while isShareTips is returned as raw text, so the three flags are not read the same way.
     */
    private String isBusinessActive;
    private String isGuiderActive;
    private String isShareTips;
    private String logourl = "";
    private String mobile = "";
    private String name = "";
    private String password;
    private String refreshToken = "";
    private String registerTime;
    /**
     * registerType and storeId are primitive ints and read 0 until set; GuideBean keeps its own
     * storeId as a String, so comparing the two needs a conversion.
     */
    private int registerType;
    private String session = "";
    private String shopFrom = "";
    private String shopId = "";
    private int storeId;
    private String tmallShopName;
    private String topUserId = "";
    /**
     * Starts as "" yet is read through NumberUtils.toInt, so getUserId() on a new instance returns
     * whatever that method yields for empty text; topUserId stays a String and is returned raw.
     */
    private String userId = "";
    private String userNick = "";
    /**
     * area, city and provice are null until set, and nothing here ties one to another.
     */
    private String area;
    private String city;
    private String provice;
    private String mBelongGuideId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(String authenticated) {
        this.authenticated = authenticated;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCustomerId() {
        return NumberUtils.toInt(customerId);
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public GuideBean getGuideBean() {
        return guideBean;
    }

    public void setGuideBean(GuideBean guideBean) {
        this.guideBean = guideBean;
    }

    public int getIsBusinessActive() {
        return NumberUtils.toInt(isBusinessActive);
    }

    public void setIsBusinessActive(String isBusinessActive) {
        this.isBusinessActive = isBusinessActive;
    }

    public int getIsGuiderActive() {
        return NumberUtils.toInt(isGuiderActive);
    }

    public void setIsGuiderActive(String isGuiderActive) {
        this.isGuiderActive = isGuiderActive;
    }

    public String getIsShareTips() {
        return isShareTips;
    }

    public void setIsShareTips(String isShareTips) {
        this.isShareTips = isShareTips;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getShopFrom() {
        return shopFrom;
    }

    public void setShopFrom(String shopFrom) {
        this.shopFrom = shopFrom;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTopUserId() {
        return topUserId;
    }

    public void setTopUserId(String topUserId) {
        this.topUserId = topUserId;
    }

    public int getUserId() {
        return NumberUtils.toInt(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    /**
     * Callers must use getmBelongGuideId and setmBelongGuideId exactly as spelled; the value is
     * separate from guideBean, and nothing here keeps the two in step.
     */
    public String getmBelongGuideId() {
        return mBelongGuideId;
    }

    public void setmBelongGuideId(String mBelongGuideId) {
        this.mBelongGuideId = mBelongGuideId;
    }

}
