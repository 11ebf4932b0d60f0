/*
 * Mutable holder for what to share. The caller fills it, and it passes as the same object through
 * ShareManager and the panel to a platform engine. Several setters are aliases for one field:
 * setContent, setText and setSummary write description; setLinkUrl, setShareUrl and setTargetUrl
 * write url; setImage writes imageUrl. url is never null. extras carries loosely typed per-engine
 * data, and setExtraItem keeps at most one ShareExtraItem in it. Engines may modify fields in
 * place during a share, as WeixinShareEngine does with url.
 */
package welrevio.umengcenter.share;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.engine.ShareExtraItem;

/**
 * 分享内容：标题、描述、链接、图片，以及给各分享方式的附加数据。
 */
public class ShareContent {

    private String title;
    private String description;
    /**
     * Starts as "", and setUrl maps null to "", so engines can call string methods on getUrl()
     * without a null check.
     */
    private String url = "";
    private String imageUrl;
    private int imageResId;
    private String price;
    private boolean swapTitleAndDesc;
    private boolean posterEnabled;
    private boolean shareable = true;
    /**
     * getExtras returns this list itself, not a copy, so callers add and remove entries directly.
     */
    private final List<Object> extras = new ArrayList<Object>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContent(String content) {
        setDescription(content);
    }

    public void setText(String text) {
        setDescription(text);
    }

    public void setSummary(String summary) {
        setDescription(summary);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // For example, setUrl(null) followed by getUrl() returns "".
        this.url = url == null ? "" : url;
    }

    public String getLinkUrl() {
        return getUrl();
    }

    public void setLinkUrl(String url) {
        setUrl(url);
    }

    public String getShareUrl() {
        return getUrl();
    }

    public void setShareUrl(String url) {
        setUrl(url);
    }

    public void setTargetUrl(String url) {
        setUrl(url);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** 网络图片地址或本地路径 */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImage(String imageUrl) {
        setImageUrl(imageUrl);
    }

    public String getImagePath() {
        return getImageUrl();
    }

    /** 没有图片地址时使用的图片资源 */
    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSwapTitleAndDesc() {
        return swapTitleAndDesc;
    }

    public void setSwapTitleAndDesc(boolean swapTitleAndDesc) {
        this.swapTitleAndDesc = swapTitleAndDesc;
    }

    public boolean isPosterEnabled() {
        return posterEnabled;
    }

    public void setPosterEnabled(boolean posterEnabled) {
        this.posterEnabled = posterEnabled;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public List<Object> getExtras() {
        return extras;
    }

    /** 二维码 / 海报的标题，替换之前设置的 */
    public void setExtraItem(ShareExtraItem extraItem) {
        // Walks backwards so that removing an element does not shift the ones still to be checked.
        // Every existing ShareExtraItem is removed, not just the first.
        for (int i = extras.size() - 1; i >= 0; i--) {
            if (extras.get(i) instanceof ShareExtraItem) {
                extras.remove(i);
            }
        }
        // Passing null only clears the previous item.
        if (extraItem != null) {
            extras.add(extraItem);
        }
    }

    @Override
    public String toString() {
        // Omits imageResId, the flags and extras.
        return "ShareContent{title='" + title + "', description='" + description + "', url='" + url
                + "', imageUrl='" + imageUrl + "', price='" + price + "'}";
    }
}
