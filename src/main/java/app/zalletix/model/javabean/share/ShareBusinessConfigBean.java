/*
 * Carries share settings: the title, subtitle and logo for shared content, plus the points rules
 * for sharing items and articles. Values are held as strings. Flag getters return true only when
 * the text parses to 1. Item points are read as int and article points as double, and some amounts
 * also have a getter that returns the raw text for display.
 */
package app.zalletix.model.javabean.share;

import com.sylarix.androidframe.common.number.NumberUtils;

public class ShareBusinessConfigBean {
    private String shareMostlyTitle;
    private String shareSubTitle;
    private String shareLogo;
    
    /**
     * Kept as text and returned unparsed; no numeric getter exists for it.
     */
    private String buyGoodsGiveIntegralNum;
    private String isOpenShareItemSendIntegral;
    private String isOpenShareArticleSendIntegral;
    private String shareItemIntegralNum;
    private String maxItemIntegralNum;
    private String shareArticleIntegralNum;
    private String maxArticleIntegralNum;
    
    public String getShareMostlyTitle() {
        return shareMostlyTitle;
    }

    public void setShareMostlyTitle(String shareMostlyTitle) {
        this.shareMostlyTitle = shareMostlyTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getBuyGoodsGiveIntegralNum() {
        return buyGoodsGiveIntegralNum;
    }

    public void setBuyGoodsGiveIntegralNum(String buyGoodsGiveIntegralNum) {
        this.buyGoodsGiveIntegralNum = buyGoodsGiveIntegralNum;
    }
    public boolean isOpenShareItemSendIntegral() {
        // Any parsed value other than 1, such as "0" or "2", means points for sharing items are
        // off.
        return NumberUtils.toInt(isOpenShareItemSendIntegral)==1;
    }

    public void setIsOpenShareItemSendIntegral(String isOpenShareItemSendIntegral) {
        this.isOpenShareItemSendIntegral = isOpenShareItemSendIntegral;
    }
    
    public boolean isOpenShareArticleSendIntegral() {
        return NumberUtils.toInt(isOpenShareArticleSendIntegral)==1;
    }

    public void setIsOpenShareArticleSendIntegral(String isOpenShareArticleSendIntegral) {
        this.isOpenShareArticleSendIntegral = isOpenShareArticleSendIntegral;
    }

    public int getShareItemIntegralNum() {
        // Parsed on each call; use getShareItemIntegralNumString when the raw server text is
        // wanted as is.
        return NumberUtils.toInt(shareItemIntegralNum);
    }

    public String getShareItemIntegralNumString() {
        return shareItemIntegralNum;
    }


    public void setShareItemIntegralNum(String shareItemIntegralNum) {
        this.shareItemIntegralNum = shareItemIntegralNum;
    }

    public int getMaxItemIntegralNum() {
        // Parsed as int, like the per-share item amount, so the two can be compared directly.
        return NumberUtils.toInt(maxItemIntegralNum);
    }

    public String getMaxItemIntegralNumString() {
        return maxItemIntegralNum;
    }

    public void setMaxItemIntegralNum(String maxItemIntegralNum) {
        this.maxItemIntegralNum = maxItemIntegralNum;
    }

    public double getShareArticleIntegralNum() {
        // Article amounts parse as double, unlike the int item amounts, so a fractional value such
        // as "0.5" survives here.
        return NumberUtils.toDouble(shareArticleIntegralNum);
    }
    public String getShareArticleIntegralNumStr() {
        return shareArticleIntegralNum;
    }

    public void setShareArticleIntegralNum(String shareArticleIntegralNum) {
        this.shareArticleIntegralNum = shareArticleIntegralNum;
    }

    public double getMaxArticleIntegralNum() {
        // No raw-text getter exists for this field, so the parsed double is the only way to read
        // it.
        return NumberUtils.toDouble(maxArticleIntegralNum);
    }

    public void setMaxArticleIntegralNum(String maxArticleIntegralNum) {
        this.maxArticleIntegralNum = maxArticleIntegralNum;
    }
}
