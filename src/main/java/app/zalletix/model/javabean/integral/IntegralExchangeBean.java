/*
 * Holds one item that can be exchanged for points: its id, point cost, picture URL, remaining
 * count and title, all kept as strings and returned as set. It implements Serializable, and every
 * field is a String, so an instance can be written with Java serialization as it stands.
 */
package app.zalletix.model.javabean.integral;

import java.io.Serializable;

public class IntegralExchangeBean implements Serializable {
    private String exchageId;
    private String exchagePointNum;
    private String picUrl;
    /**
     * The remaining count is text and must be parsed before use as a number, unlike
     * ProDetailBean's surplusNum, which is an int.
     */
    private String surplusNum;
    private String title;

    public String getExchagePointNum() {
        return exchagePointNum;
    }

    public void setExchagePointNum(String exchagePointNum) {
        this.exchagePointNum = exchagePointNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExchageId() {
        return exchageId;
    }

    public void setExchageId(String exchageId) {
        this.exchageId = exchageId;
    }
}
