package app.zalletix.view.newIndex.model;

public class HomeTemplateModel {
    private long appHomeTemplateId;
    private int storeId;
    private int templateType;
    private String title;
    private String titleIcon;

    public long getAppHomeTemplateId() {
        return appHomeTemplateId;
    }

    public void setAppHomeTemplateId(long appHomeTemplateId) {
        this.appHomeTemplateId = appHomeTemplateId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }
}
