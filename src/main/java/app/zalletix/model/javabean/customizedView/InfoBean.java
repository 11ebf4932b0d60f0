/*
 * Describes one information module through header strings for title, icon, style, type and anchor,
 * plus a list of InfoItemBean entries. Getters and setters store and return each value unchanged,
 * including the list reference.
 */
package app.zalletix.model.javabean.customizedView;

import java.util.List;

public class InfoBean {
    private String anchorName;
    private String isOpenAnchor;
    /**
     * getModularDataList returns null until a list is set, because no default list is created
     * here.
     */
    private List<InfoItemBean> modularDataList;
    private String modularIcon;
    /**
     * modularStyle is text here, while CustomModularBean keeps its modularStyle as an int.
     */
    private String modularStyle;
    private String modularTitle;
    private String modularType;

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getIsOpenAnchor() {
        return isOpenAnchor;
    }

    public void setIsOpenAnchor(String isOpenAnchor) {
        this.isOpenAnchor = isOpenAnchor;
    }

    public List<InfoItemBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<InfoItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }
}
