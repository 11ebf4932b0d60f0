/*
 * Chooses which share platforms to offer for a piece of share content and builds the config those
 * platforms use. createShareConfig turns WeChat on only for a store-or-business session whose
 * WeChat app id and secret are both non-empty and not placeholder text, and in that case it turns
 * QQ and Sina off. getPlatforms matches the content's link URL against known path fragments by
 * substring. Most paths get the link list, group-detail links get the group-detail list, and
 * everything else gets the default list. The two-argument form can also return a poster list.
 */
package app.zalletix.center;

import app.zalletix.core.CustomerSession;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.text.StringUtils2;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareConfig;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.SharePlatformProvider;

public class ShareHelper {

    public final static String ITEM_DETAIL_PATH = "itemDetail";
    public final static String HOME_PATH = "home?";
    public final static String ITEM_DETAIL_LOCAL_PATH = "itemDetail?localItemId=";
    public final static String SPECIAL_PATH = "special?";
    public final static String ARTICLE_DETAIL_PATH = "/articleDetail?id=";
    public final static String BUSINESS_ITEM_DETAIL_PATH = "businessItemDetail";
    public final static String GUIDE_SHOP_PATH = "guideShop";
    public final static String DYNAMIC_DETAIL_PATH = "dynamicDetail";
    public final static String COUPON_VAC_PATH = "coupon/vacToGet?";
    public final static String DOWN_SHARE_PATH = "downShare";
    public final static String EASY_AGENT_PROMOTION_PATH = "easyAgentPromotion?easyPromotionId=";
    public static final String EASY_PROMOTION_GROUP_PATH = "easyPromotionGroup";
    public static final String EASY_PROMOTION_GROUP_DETAIL_PATH = "easyPromotionGroupDetail";
    public static final String EASY_PROMOTION_GIFT_SHARE_PATH = "easyPromotionGiftShare";
    public static final String SHOPPING_EXCLUSIVE_GUIDE_PATH = "shoppingExclusiveGuide";
    public static final String MYSELF_COMMUNITY_TOPIC_PATH = "myselfCommunityTopic";

    /**
     * 获得分享 配置
     */
    public static ShareConfig createShareConfig() {
        ShareConfig config = new ShareConfig();
        // Without a store or business, the config keeps whatever ShareConfig sets by default.
        if (CustomerSession.hasStoreOrBusiness()) {
            // WeChat is disabled if either the app id or the secret is empty or still equals its
            // placeholder string.
            config.setWeChatEnabled(!("YOUR_WECHAT_APP_ID".equals(CustomerSession.appId) || StringUtils2.isEmpty(CustomerSession.appId) || "YOUR_WECHAT_APP_SECRET".equals(CustomerSession.weChatSecret) || StringUtils2.isEmpty(CustomerSession.weChatSecret)));
            if (!StringUtils2.isEmpty(CustomerSession.qqAppKey) && StringUtils2.isEmpty(CustomerSession.qzAppId)) {
            }
            if (!"YOUR_WEIBO_APP_KEY".equals(CustomerSession.xlAppKey) && StringUtils2.isEmpty(CustomerSession.xlAppKey)) {
            }
            config.setQqEnabled(false);
            config.setSinaEnabled(false);
        }
        return config;
    }

    public static Platform[] getPlatforms(ShareContent content) {
        // The link URL must be non-null. Matching is by substring, so "itemDetail" also matches
        // businessItemDetail links and localItemId links. The group test excludes detail links
        // because "easyPromotionGroupDetail" contains "easyPromotionGroup". For example, a link
        // ending in easyPromotionGroupDetail?id=1 fails every test here and reaches the
        // group-detail branch below.
        if (content.getLinkUrl().contains(EASY_PROMOTION_GIFT_SHARE_PATH)
                || (content.getLinkUrl().contains(EASY_PROMOTION_GROUP_PATH) && !content.getLinkUrl().contains(EASY_PROMOTION_GROUP_DETAIL_PATH))
                || content.getLinkUrl().contains(EASY_AGENT_PROMOTION_PATH)
                || content.getLinkUrl().contains(DOWN_SHARE_PATH)
                || content.getLinkUrl().contains(COUPON_VAC_PATH)
                || content.getLinkUrl().contains(ARTICLE_DETAIL_PATH)
                || content.getLinkUrl().contains(DYNAMIC_DETAIL_PATH)
                || content.getLinkUrl().contains(GUIDE_SHOP_PATH)
                || content.getLinkUrl().contains(ITEM_DETAIL_PATH)
                || content.getLinkUrl().contains(HOME_PATH)
                || content.getLinkUrl().contains(ITEM_DETAIL_LOCAL_PATH)
                || content.getLinkUrl().contains(BUSINESS_ITEM_DETAIL_PATH)
                || content.getLinkUrl().contains(SPECIAL_PATH)
                || content.getLinkUrl().contains(SHOPPING_EXCLUSIVE_GUIDE_PATH)
                || content.getLinkUrl().contains(MYSELF_COMMUNITY_TOPIC_PATH)) {
            // A new config is built on every call, so it reflects the session values at the time
            // of sharing.
            return SharePlatformProvider.getLinkPlatforms(createShareConfig());
        } else if (content.getLinkUrl().contains(EASY_PROMOTION_GROUP_DETAIL_PATH)) {
            return SharePlatformProvider.getGroupDetailPlatforms(createShareConfig());
        }
        return SharePlatformProvider.getDefaultPlatforms(createShareConfig());
    }

    public static Platform[] getPlatforms(ShareContent content, String imgUrl) {
        // Same path list as the one-argument form except the community-topic path, so
        // community-topic links fall through to the default platforms here.
        if (content.getLinkUrl().contains(EASY_PROMOTION_GIFT_SHARE_PATH)
                || (content.getLinkUrl().contains(EASY_PROMOTION_GROUP_PATH) && !content.getLinkUrl().contains(EASY_PROMOTION_GROUP_DETAIL_PATH))
                || content.getLinkUrl().contains(EASY_AGENT_PROMOTION_PATH)
                || content.getLinkUrl().contains(DOWN_SHARE_PATH)
                || content.getLinkUrl().contains(COUPON_VAC_PATH)
                || content.getLinkUrl().contains(ARTICLE_DETAIL_PATH)
                || content.getLinkUrl().contains(DYNAMIC_DETAIL_PATH)
                || content.getLinkUrl().contains(GUIDE_SHOP_PATH)
                || content.getLinkUrl().contains(ITEM_DETAIL_PATH)
                || content.getLinkUrl().contains(HOME_PATH)
                || content.getLinkUrl().contains(ITEM_DETAIL_LOCAL_PATH)
                || content.getLinkUrl().contains(BUSINESS_ITEM_DETAIL_PATH)
                || content.getLinkUrl().contains(SPECIAL_PATH)
                || content.getLinkUrl().contains(SHOPPING_EXCLUSIVE_GUIDE_PATH)) {
            // 系统类型为 8 且开启海报时使用带海报的平台列表
            if (AppPreferences.getSystemType() == 8 && AppPreferences.isProdetailShowPoster()) {
                // Both conditions must hold; if either fails, the same link list as the other
                // overload is returned.
                return SharePlatformProvider.getPosterPlatforms(createShareConfig());
            } else {
                return SharePlatformProvider.getLinkPlatforms(createShareConfig());
            }

        } else if (content.getLinkUrl().contains(EASY_PROMOTION_GROUP_DETAIL_PATH)) {
            return SharePlatformProvider.getGroupDetailPlatforms(createShareConfig());
        }
        return SharePlatformProvider.getDefaultPlatforms(createShareConfig());
    }
}
