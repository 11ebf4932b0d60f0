/*
 * Holds one delivery address as text: receiver, province, city and region names with their codes,
 * coordinates, and identity-card details. deliveryId, isDefault, isCrossBorderBusiness, latitude
 * and longitude keep the raw strings passed to their setters, and their getters turn them into
 * numbers through NumberUtils on every read. So what is stored and what callers get back differ in
 * type. compareTo orders addresses only by the parsed default flag, and toString prints the stored
 * strings rather than the parsed values.
 */
package app.zalletix.model.javabean.customer;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * Every field is a String or an int, so default Java serialization can write the whole object with
 * no custom handling. Comparable lets a list of addresses be sorted by the default flag alone,
 * which means two different addresses with the same flag compare as equal.
 */
public class AddressBean implements Serializable, Comparable<AddressBean> {
    private String deliveryId;// 地址ID
    private String receiverName;// 收货人姓名
    private String receiverMobile;// 收货人手机号
    private String provinceName;// 省份名称
    private String provinceCode;// 省份ID
    private String cityName;// 城市名称
    private String cityCode;// 城市ID
    private String regionName;// 区域名称
    private String regionCode;// 区域ID
    private String detailAdress;// 详细地址
    /**
     * The same stored text is read by both getIsDefault and compareTo, so any change to how this
     * flag is written also changes the sort order.
     */
    private String isDefault;// 是否默认
    /**
     * Latitude and longitude stay as whatever strings were set, and only become doubles inside
     * getLatitude and getLongitude.
     */
    private String latitude;// 纬度
    private String longitude;// 经度
    private String locationAdress;// 定位地址
    private String isCrossBorderBusiness;// 是否跨境业务
    private String realName; //真实姓名（跨境收货地址里的用户姓名字段）
    private String cardNo;  //证件号（跨境业务）
    private String cardPositivePic;     //证件正面照（跨境）
    private String cardNativePic;   //证件反面照（跨境）
    /**
     * isSelected and inRange are plain ints set and returned directly, unlike the string flags
     * above, so no parsing is involved.
     */
    private int isSelected; // 是否选择

    private int inRange;//是否在配送范围
    private String addressType ;// 地址类型

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public int getInRange() {
        return inRange;
    }

    public void setInRange(int inRange) {
        this.inRange = inRange;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public void setLocationAdress(String locationAdress) {
        this.locationAdress = locationAdress;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The setter takes text, but this getter returns an int parsed by NumberUtils.toInt on each
     * call. The raw id text is never handed back by any getter, only printed by toString.
     */
    public int getDeliveryId() {
        return NumberUtils.toInt(deliveryId);
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDetailAdress() {
        return detailAdress;
    }

    public void setDetailAdress(String detailAdress) {
        this.detailAdress = detailAdress;
    }

    /**
     * Nothing is cached: the value is parsed again on every call, so a later setLatitude changes
     * the very next result.
     */
    public double getLatitude() {
        return NumberUtils.toDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return NumberUtils.toDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Returns the parsed flag rather than the stored text; compareTo applies the same parse to
     * both addresses.
     */
    public int getIsDefault() {
        return NumberUtils.toInt(isDefault);
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getCardNativePic() {
        return cardNativePic;
    }

    public void setCardNativePic(String cardNativePic) {
        this.cardNativePic = cardNativePic;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public void setCardPositivePic(String cardPositivePic) {
        this.cardPositivePic = cardPositivePic;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Follows the same store-as-text, parse-on-read pattern as getIsDefault.
     */
    public int getIsCrossBorderBusiness() {
        return NumberUtils.toInt(isCrossBorderBusiness);
    }

    public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    // 默认地址排在前面
    @Override
    public int compareTo(AddressBean another) {
        // Subtracts this address's parsed flag from the other's, so a larger flag sorts earlier.
        // For example, if the other parses to 1 and this one to 0, the result is 1 - 0 = 1, which
        // places this address after the other. Equal flags give 0, so a stable sort such as
        // Collections.sort keeps such addresses in their prior order.
        return NumberUtils.toInt(another.isDefault) - NumberUtils.toInt(isDefault);
    }

    /**
     * Each string field is printed between quotes, and an unset field appears as null. inRange and
     * addressType are not included in the output.
     */
    @Override
    public String toString() {
        return "AddressBean{" +
                "deliveryId='" + deliveryId + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverMobile='" + receiverMobile + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", regionName='" + regionName + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", detailAdress='" + detailAdress + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", locationAdress='" + locationAdress + '\'' +
                ", isCrossBorderBusiness='" + isCrossBorderBusiness + '\'' +
                ", realName='" + realName + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardPositivePic='" + cardPositivePic + '\'' +
                ", cardNativePic='" + cardNativePic + '\'' +

                ", isSelected=" + isSelected +
               '}';
    }
}
