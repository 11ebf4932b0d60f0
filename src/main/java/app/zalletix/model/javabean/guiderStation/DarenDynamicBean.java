/*
 * A holder for one dynamic entry with its content text, creation string, praise and read flags,
 * counts, theme id, pictures, linked goods and comments.
 */
package app.zalletix.model.javabean.guiderStation;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.comment.CommentBean;

import java.util.ArrayList;

public class DarenDynamicBean {
    /**
     * The collection fields are declared as ArrayList, not List. Setters therefore accept only
     * ArrayList instances, and they store the given reference directly.
     */
    private ArrayList<CommentBean> commentContentList;
    /**
     * commentTotal is a String kept separately from commentContentList. Nothing makes it equal to
     * the list size.
     */
    private String commentTotal;
    private String created;
    private String dynamicContents;
    private ArrayList<GoodsBean> goodsModels;
    /**
     * isPraised and isRead are Strings, not booleans. Their values are returned exactly as set,
     * with no interpretation here.
     */
    private String isPraised;
    private String isRead;
    /**
     * picUrl holds a single string, while picUrlList holds ShopGuideImageBean entries. The two are
     * set independently.
     */
    private String picUrl;
    private ArrayList<ShopGuideImageBean> picUrlList;
    /**
     * A String, not a number. No arithmetic or parsing happens in this class.
     */
    private String praiseNum;
    private String themeId;

    public ArrayList<CommentBean> getCommentContentList() {
        return commentContentList;
    }

    public void setCommentContentList(ArrayList<CommentBean> commentContentList) {
        this.commentContentList = commentContentList;
    }

    public String getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDynamicContents() {
        return dynamicContents;
    }

    public void setDynamicContents(String dynamicContents) {
        this.dynamicContents = dynamicContents;
    }

    public ArrayList<GoodsBean> getGoodsModels() {
        return goodsModels;
    }

    public void setGoodsModels(ArrayList<GoodsBean> goodsModels) {
        this.goodsModels = goodsModels;
    }

    public String getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public ArrayList<ShopGuideImageBean> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(ArrayList<ShopGuideImageBean> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
