package app.zalletix.view.newIndex.model;

public class NewHomeModel {
    private HomeTemplateModel[] appHomeTemplateTitleList;
    private int easyChannelItemShowType;
    private String easyChannelItemShowTypeTemplateId;
    private String easyChannelLogoUrl;
    private int status;
    private int storeId;
    private String storeName;

    public HomeTemplateModel[] getAppHomeTemplateTitleList() {
        return appHomeTemplateTitleList;
    }

    public void setAppHomeTemplateTitleList(HomeTemplateModel[] appHomeTemplateTitleList) {
        this.appHomeTemplateTitleList = appHomeTemplateTitleList;
    }

    public int getEasyChannelItemShowType() {
        return easyChannelItemShowType;
    }

    public void setEasyChannelItemShowType(int easyChannelItemShowType) {
        this.easyChannelItemShowType = easyChannelItemShowType;
    }

    public String getEasyChannelItemShowTypeTemplateId() {
        return easyChannelItemShowTypeTemplateId;
    }

    public void setEasyChannelItemShowTypeTemplateId(String easyChannelItemShowTypeTemplateId) {
        this.easyChannelItemShowTypeTemplateId = easyChannelItemShowTypeTemplateId;
    }

    public String getEasyChannelLogoUrl() {
        return easyChannelLogoUrl;
    }

    public void setEasyChannelLogoUrl(String easyChannelLogoUrl) {
        this.easyChannelLogoUrl = easyChannelLogoUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
