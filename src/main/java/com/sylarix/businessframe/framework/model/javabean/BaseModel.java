/*
 * Serializable bean for a generic link or banner entry, filled and read through getters and
 * setters. The single linkId string is exposed three ways: raw by getLinkIdString, as a keyword by
 * getKeyWords, and parsed as a number by getLinkId. Because of this, setLinkId changes all three.
 */
package com.sylarix.businessframe.framework.model.javabean;

import java.io.Serializable;

/**
 * 通用的链接 / 广告项：类型 type 决定跳转，linkId 或 linkValue 是跳转参数。
 */
public class BaseModel implements Serializable {

    private int id;
    private int type;
    private String title;
    private String content;
    private String url;
    private String picUrl;
    private String linkId;
    private String linkValue;
    private int storeId;
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /** 数字形式的 linkId，不是数字时为 0 */
    public int getLinkId() {
        // Spaces are trimmed before parsing, so " 42 " gives 42. "abc", a value beyond int range,
        // or a null linkId (whose trim throws) all give 0.
        try {
            return Integer.parseInt(linkId.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public String getLinkIdString() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    /** 关键字类链接的关键字：首页各入口把它放在 linkId 里 */
    public String getKeyWords() {
        return linkId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Stores the decimal text of the double, so 12.5 becomes "12.5" and 10 becomes "10.0".
     */
    public void setPrice(double price) {
        this.price = String.valueOf(price);
    }
}
