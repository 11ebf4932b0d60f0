/*
 * Gives the platform list for each share scene. build appends the enabled third-party platforms in
 * a fixed order, then the scene's local methods. For example, with qq disabled, getLinkPlatforms
 * gives WEIXIN, WEIXIN_CIRCLE, SINA, QR_CODE, SMS, COPY_LINK.
 */
package welrevio.umengcenter.share;

import java.util.ArrayList;
import java.util.List;

/**
 * 按分享场景给出平台列表：可用的第三方平台在前，其后是本地分享方式。
 */
public class SharePlatformProvider {

    public static Platform[] getDefaultPlatforms(ShareConfig config) {
        return build(config, Platform.SMS, Platform.COPY_LINK);
    }

    public static Platform[] getLinkPlatforms(ShareConfig config) {
        return build(config, Platform.QR_CODE, Platform.SMS, Platform.COPY_LINK);
    }

    public static Platform[] getGroupDetailPlatforms(ShareConfig config) {
        return build(config, Platform.QR_CODE, Platform.COPY_LINK);
    }

    public static Platform[] getPosterPlatforms(ShareConfig config) {
        return build(config, Platform.POSTER, Platform.QR_CODE, Platform.SMS, Platform.COPY_LINK);
    }

    /**
     * config must be non-null. A new array is built on every call, so callers may change it.
     */
    private static Platform[] build(ShareConfig config, Platform... local) {
        List<Platform> list = new ArrayList<Platform>();
        if (config.isWeChatEnabled()) {
            list.add(Platform.WEIXIN);
            list.add(Platform.WEIXIN_CIRCLE);
        }
        if (config.isQqEnabled()) {
            list.add(Platform.QQ);
            list.add(Platform.QZONE);
        }
        if (config.isSinaEnabled()) {
            list.add(Platform.SINA);
        }
        for (Platform platform : local) {
            list.add(platform);
        }
        return list.toArray(new Platform[list.size()]);
    }
}
