/*
 * Holds one live-show module description: an anchor name, an anchor-open flag, a module style and
 * type, and the module data, all as strings returned exactly as set.
 */
package app.zalletix.model.javabean.liveShow;

public class LiveShowBean {
    private String anchorName;
    /**
     * The flag is text rather than an int, so it reads null until set instead of 0.
     */
    private String isOpenAnchor;
    private String modularStyle;
    private String modularType;
    /**
     * Typed as a single String, not a collection, so any items inside it must be parsed by the
     * caller before use.
     */
    private String modularDataList;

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

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(String modularDataList) {
        this.modularDataList = modularDataList;
    }
}
