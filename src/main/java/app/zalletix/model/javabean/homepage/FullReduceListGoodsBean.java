/*
 * Describes one promotion listing with a name, status, tips, timing strings, picture data, summary
 * texts and a list of PromotionGoodsBean items. PromotionGoodsBean is the same item type used by
 * GiftPromotionListBean and PromotionpListGoodsBean.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

public class FullReduceListGoodsBean {
    private String businessLogo;
    /**
     * endTime and serverTime are both unparsed Strings. Nothing here compares them or computes
     * remaining time.
     */
    private String endTime;
    private String fullReduceName;
    /**
     * An int status that defaults to 0 and accepts any value without a range check.
     */
    private int fullReduceStatus;
    /**
     * fullReduceStatusInfo is a separate String. Setting fullReduceStatus does not update it, and
     * it does not update fullReduceStatus.
     */
    private String fullReduceStatusInfo;
    /**
     * The setter stores the caller's array reference and the getter returns that same array, so
     * element changes are shared.
     */
    private String[] fullReduceTipsList;
    /**
     * The list reference is stored as given and may be null.
     */
    private List<PromotionGoodsBean> itemList;
    private String picUrl;
    /**
     * picUrlHeight is a String alongside picUrl. It is not parsed or checked against the picture
     * here.
     */
    private String picUrlHeight;
    /**
     * priceType is a String with no set of allowed values enforced in this class.
     */
    private String priceType;
    private String serverTime;
    /**
     * shareSummary and svipSummary are independent String fields.
     */
    private String shareSummary;
    private String svipSummary;

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFullReduceName() {
        return fullReduceName;
    }

    public void setFullReduceName(String fullReduceName) {
        this.fullReduceName = fullReduceName;
    }

    public int getFullReduceStatus() {
        return fullReduceStatus;
    }

    public void setFullReduceStatus(int fullReduceStatus) {
        this.fullReduceStatus = fullReduceStatus;
    }

    public String getFullReduceStatusInfo() {
        return fullReduceStatusInfo;
    }

    public void setFullReduceStatusInfo(String fullReduceStatusInfo) {
        this.fullReduceStatusInfo = fullReduceStatusInfo;
    }

    public String[] getFullReduceTipsList() {
        return fullReduceTipsList;
    }

    public void setFullReduceTipsList(String[] fullReduceTipsList) {
        this.fullReduceTipsList = fullReduceTipsList;
    }

    public List<PromotionGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<PromotionGoodsBean> itemList) {
        this.itemList = itemList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrlHeight() {
        return picUrlHeight;
    }

    public void setPicUrlHeight(String picUrlHeight) {
        this.picUrlHeight = picUrlHeight;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public String getSvipSummary() {
        return svipSummary;
    }

    public void setSvipSummary(String svipSummary) {
        this.svipSummary = svipSummary;
    }

}
