/*
 * Base for home-page module models: it keeps a module's ids, size and raw JSON data string, and
 * turns that string into a typed list on demand. A subclass chooses the element type by overriding
 * getInnerListClass. getInnerModelList then parses modularDataList with JsonParser2 and caches the
 * list in modularList, and canShow reports whether that list has any entries. getModularList reads
 * the cache without parsing, while setModularList lets a caller supply a list directly.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import android.text.TextUtils;

import com.sylarix.module.request.JsonParser2;

import java.io.Serializable;
import java.util.List;

public class TradingAreaBaseModel<T> implements Serializable {

    private String isOpenAnchor;
    private String anchorName;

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

    protected int recordId;
    protected int modularId;
    protected int modularType;
    protected int modularStyle;
    protected String modularDataList;

    protected int modularHeight;
    protected int modularWidth;

    protected int modularScale;
    protected String modularTitle;

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getModularId() {
        return modularId;
    }

    public void setModularId(int modularId) {
        this.modularId = modularId;
    }

    public int getModularType() {
        return modularType;
    }

    public void setModularType(int modularType) {
        this.modularType = modularType;
    }

    public int getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(int modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularDataList() {
        return modularDataList;
    }

    public int getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(int modularHeight) {
        this.modularHeight = modularHeight;
    }

    public int getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(int modularWidth) {
        this.modularWidth = modularWidth;
    }


    /**
     * Returned as text, so a scale of 0 comes back as "0".
     */
    public String getModularScale(){
        return "" + modularScale;
    }

    public void setModularScale(int modularScale) {
        this.modularScale = modularScale;
    }

    /**
     * Setting a new string does not clear modularList, so a list that was already parsed keeps
     * being returned.
     */
    public void setModularDataList(String modularDataList) {
        this.modularDataList = modularDataList;
    }

    protected  List<T> modularList;

    /**
     * 功能 初始化具体解析类
     * 详细说明：必须实现该方法才能使用list
     */
    public void initInnerModelList() {
        // Both an element class and a non-empty string are needed; otherwise the list is reset to
        // null instead of parsed.
        if (getInnerListClass() != null && !TextUtils.isEmpty(modularDataList)) {
            JsonParser2<T> jsonListParser = new JsonParser2<T>();
            jsonListParser.setMode(1);
            Class<T> dClass = getInnerListClass();
            modularList = jsonListParser.parseList(modularDataList, dClass);
        } else {
            modularList = null;
        }
    }

    /**
     * A null result is not cached, so every call on a module without data repeats the check in
     * initInnerModelList.
     */
    public List<T> getInnerModelList(){
        if (modularList == null)
         initInnerModelList();
        return modularList;
    }


    /**
     * The base returns null, so a subclass that does not override this never gets a parsed list.
     */
    public Class<T>  getInnerListClass(){
        return null;
    }

    public List<T> getModularList() {
        return modularList;
    }

    public void setModularList(List<T> modularList) {
        this.modularList = modularList;
    }

    /**
     * False for a null or empty list; this parses on first call if needed.
     */
    public boolean canShow(){
        return  getInnerModelList() != null && getInnerModelList().size() > 0;
    }
}
