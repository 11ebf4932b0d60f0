/*
 * Share targets. ShareManager builds one engine for each constant.
 */
package welrevio.umengcenter.share;

/**
 * 分享平台
 */
public enum Platform {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS, COPY_LINK, QR_CODE, POSTER, MULTI_IMAGE
}
