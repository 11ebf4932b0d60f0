/*
 * Serializable description of a web page to open: URLs, an id, a title, an optional post key-value
 * string, a numeric page type and four flags. Each field has a plain getter and setter with no
 * checks, so the int type stays 0 and the flags stay false until they are set.
 */
package app.zalletix.model.javabean.H5;

import java.io.Serializable;

public class WebPageBean implements Serializable {
    private String easyPayOrderId;
    private String filterPageUrl;
    private String id;
    /**
     * Kept as one string; nothing here splits, encodes or checks it.
     */
    private String postKeyValue;
    private String title;
    /**
     * An int code; this class defines no named values for it and does not check its range.
     */
    private int webPageType;
    private String webPageUrl;
    /**
     * Java Beans naming maps the is-prefixed getters (isPost, isSharePage, isStore, isStorePage)
     * to the properties post, sharePage, store and storePage.
     */
    private boolean post;
    private boolean sharePage;
    private boolean store;
    private boolean storePage;

    public String getEasyPayOrderId() {
        return easyPayOrderId;
    }

    public void setEasyPayOrderId(String easyPayOrderId) {
        this.easyPayOrderId = easyPayOrderId;
    }

    public String getFilterPageUrl() {
        return filterPageUrl;
    }

    public void setFilterPageUrl(String filterPageUrl) {
        this.filterPageUrl = filterPageUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostKeyValue() {
        return postKeyValue;
    }

    public void setPostKeyValue(String postKeyValue) {
        this.postKeyValue = postKeyValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWebPageType() {
        return webPageType;
    }

    public void setWebPageType(int webPageType) {
        this.webPageType = webPageType;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public boolean isSharePage() {
        return sharePage;
    }

    public void setSharePage(boolean sharePage) {
        this.sharePage = sharePage;
    }

    public boolean isStore() {
        return store;
    }

    public void setStore(boolean store) {
        this.store = store;
    }

    public boolean isStorePage() {
        return storePage;
    }

    public void setStorePage(boolean storePage) {
        this.storePage = storePage;
    }
}
