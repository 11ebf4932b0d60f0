/*
 * Holds the layout settings of one custom module: type, style, size, background, anchor and fixed
 * flags, and its data. All values are stored and returned unchanged through getters and setters.
 */
package app.zalletix.model.javabean.customizedView;

public class CustomModularBean {
    private String anchorName;
    private String isFixed;
    private String isOpenAnchor;
    private String modularBackground;
    /**
     * InfoBean, BrandStoreBean and PromotionpBean hold modularDataList as a list, but here it is a
     * single string that the caller handles as one piece of text.
     */
    private String modularDataList;
    /**
     * modularHeight and modularStyle are ints that default to 0 until set, while modularWidth is a
     * string, so a reader that pairs height and width must convert one of them.
     */
    private int modularHeight;
    private int modularStyle;
    private String modularType;
    private String modularWidth;

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getIsFixed() {
        return isFixed;
    }

    public void setIsFixed(String isFixed) {
        this.isFixed = isFixed;
    }

    public String getIsOpenAnchor() {
        return isOpenAnchor;
    }

    public void setIsOpenAnchor(String isOpenAnchor) {
        this.isOpenAnchor = isOpenAnchor;
    }

    public String getModularBackground() {
        return modularBackground;
    }

    public void setModularBackground(String modularBackground) {
        this.modularBackground = modularBackground;
    }

    public String getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(String modularDataList) {
        this.modularDataList = modularDataList;
    }

    public int getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(int modularHeight) {
        this.modularHeight = modularHeight;
    }

    public int getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(int modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

}
