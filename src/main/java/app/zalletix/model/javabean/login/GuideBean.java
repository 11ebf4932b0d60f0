/*
 * Holds the shopping guide linked to a customer: business, guide and guide-shop names, codes,
 * logos, backgrounds and notices, plus store and phone details. Every field is a String with no
 * initializer, so each reads null until set. Only guiderId is converted, through NumberUtils.toInt
 * on each read, so its setter takes String while its getter returns int; every other getter
 * returns the stored text. The class is Serializable, which CustomerBean's serialization needs
 * because CustomerBean holds one of these.
 */
package app.zalletix.model.javabean.login;

import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;

public class GuideBean implements Serializable {
    private String businessCode;
    /**
     * businessId stays text here, whereas ProDetailBean keeps businessId as an int.
     */
    private String businessId;
    private String businessLogo;
    private String businessName;
    private String guiderBack;
    private String guiderCode;
    /**
     * The text is kept as given and parsed again on every getGuiderId() call. ProDetailBean stores
     * its guiderId as a String and returns it raw, so matching a product's guide to this one needs
     * that value parsed first, since this class exposes only the int.
     */
    private String guiderId;
    private String guiderLogo;
    private String guiderNick;
    private String guiderNotice;
    private String guiderShopBack;
    /**
     * The accessors are getGuiderShopID and setGuiderShopID, with a capitalised ID, unlike
     * guiderId above; calls must use this spelling.
     */
    private String guiderShopID;
    private String guiderShopLogo;
    private String guiderShopName;
    private String guiderShopNotice;
    /**
     * Stored as a String here, while CustomerBean and ProDetailBean keep storeId as an int.
     */
    private String storeId;
    private String storeName;
    /**
     * Returned unchanged; nothing here checks its format.
     */
    private String guiderPhone;

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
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

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getGuiderCode() {
        return guiderCode;
    }

    public void setGuiderCode(String guiderCode) {
        this.guiderCode = guiderCode;
    }

    public int getGuiderId() {
        return NumberUtils.toInt(guiderId);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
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

    public String getGuiderNotice() {
        return guiderNotice;
    }

    public void setGuiderNotice(String guiderNotice) {
        this.guiderNotice = guiderNotice;
    }

    public String getGuiderShopBack() {
        return guiderShopBack;
    }

    public void setGuiderShopBack(String guiderShopBack) {
        this.guiderShopBack = guiderShopBack;
    }

    public String getGuiderShopID() {
        return guiderShopID;
    }

    public void setGuiderShopID(String guiderShopID) {
        this.guiderShopID = guiderShopID;
    }

    public String getGuiderShopLogo() {
        return guiderShopLogo;
    }

    public void setGuiderShopLogo(String guiderShopLogo) {
        this.guiderShopLogo = guiderShopLogo;
    }

    public String getGuiderShopName() {
        return guiderShopName;
    }

    public void setGuiderShopName(String guiderShopName) {
        this.guiderShopName = guiderShopName;
    }

    public String getGuiderShopNotice() {
        return guiderShopNotice;
    }

    public void setGuiderShopNotice(String guiderShopNotice) {
        this.guiderShopNotice = guiderShopNotice;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getGuiderPhone() {
        return guiderPhone;
    }

    public void setGuiderPhone(String guiderPhone) {
        this.guiderPhone = guiderPhone;
    }
}
