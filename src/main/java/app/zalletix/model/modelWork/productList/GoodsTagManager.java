/*
 * Keeps one shared goods-tag configuration, parsed from JSON, and hands out its icon URLs and icon
 * sizes. The bean is loaded lazily from ConfigPrefs under "EXTRA_GOODS_TAG" on first use and
 * cached in memory. saveGoodsTag replaces both the cached bean and the stored copy. Whenever no
 * config is available or its show flag is off, the URL getters return an empty string and the size
 * methods leave the layout params untouched.
 */
package app.zalletix.model.modelWork.productList;

import android.content.Context;
import android.view.ViewGroup;

import app.zalletix.model.javabean.productList.GoodsTagBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.module.request.JsonParser2;

public class GoodsTagManager {

    private static GoodsTagManager instance;

    private GoodsTagBean goodsTag;

    private int directMailIconWidth;

    private int directMailIconHeight;

    private int bondedIconWidth;

    private int bondedIconHeight;

    private Context context;

    public GoodsTagManager(Context context) {
        this.context = context;
    }

    /**
     * Builds the single instance once under a class lock. Every call then replaces its context
     * with the one passed in, so later preference reads and size conversions use the most recent
     * caller's context.
     */
    public static GoodsTagManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GoodsTagManager.class) {
                if (instance == null) {
                    instance = new GoodsTagManager(context);
                }
            }
        }
        instance.context = null;
        instance.context = context;
        return instance;
    }

    /**
     * Returns the cached bean when present; otherwise it reads the stored JSON and parses it. A
     * missing or empty stored string leaves the cache null, so the read is tried again on the next
     * call.
     */
    private GoodsTagBean getGoodsTag() {
        if (goodsTag != null) {
            return goodsTag;
        }
        String goodsTagStr = ConfigPrefs.getString3(context, "EXTRA_GOODS_TAG");
        if (!StringUtils2.isEmpty(goodsTagStr)) {
            goodsTag = new JsonParser2<GoodsTagBean>().fromJson(goodsTagStr, GoodsTagBean.class);
        }
        return goodsTag;
    }


    /**
     * Empty input is ignored and the previous bean stays. Otherwise the string is parsed into the
     * cache, and the parsed bean is serialized again before storing, so the saved text is what the
     * parser produces from the bean rather than the raw input.
     */
    public void saveGoodsTag(String goodsTagStr) {
        if (!StringUtils2.isEmpty(goodsTagStr)) {
            JsonParser2<GoodsTagBean> jsonParser = new JsonParser2<GoodsTagBean>();
            goodsTag = jsonParser.fromJson(goodsTagStr, GoodsTagBean.class);
            goodsTagStr =  jsonParser.toJson(goodsTag);
            ConfigPrefs.putString(context, "EXTRA_GOODS_TAG", goodsTagStr);
        }
    }

    /**
     * 获得商品标签（直邮）图地址
     */
    public String getDirectMailIconUrl() {
        GoodsTagBean config = getGoodsTag();
        return config != null && config.isShowDirectMailIcon() ? config.getDirectMailIconUrl() : "";
    }

    /**
     * 获得商品标签（保税）图地址
     */
    public String getBondedIconUrl() {
        GoodsTagBean config = getGoodsTag();
        return config != null && config.isShowBondedIcon() ? config.getBondedIconUrl() : "";
    }
    /**
     * 获得会员标签图地址，为空时使用默认图
     */
    public String getSvipIconUrl() {
        GoodsTagBean config = getGoodsTag();
        String url = config != null && config.isShowBondedIcon() ? config.getSvipUrl() : "";
        // Any empty result, including the one for a missing config, falls back to the fixed
        // default image address.
        if(StringUtils2.isEmpty(url)){
            url="http://media.example/system/common/icon_vip.png?t=1524034921238";
        }
        return url;
    }


    /**
     * Each dimension is fetched from the bean once and then cached while it is non-zero; a zero
     * result is fetched again on the next call. Cached values are kept for the life of the
     * instance, also after saveGoodsTag replaces the bean.
     */
    public void applyDirectMailIconSize(ViewGroup.LayoutParams layoutParams) {
        GoodsTagBean config = getGoodsTag();
        if (context != null && config != null && config.isShowDirectMailIcon()) {
            if (directMailIconWidth == 0) {
                directMailIconWidth = config.getDirectMailIconWidth(context);
            }
            if (directMailIconHeight == 0) {
                directMailIconHeight = config.getDirectMailIconHeight(context);
            }
            layoutParams.width = directMailIconWidth;
            layoutParams.height = directMailIconHeight;
        }
    }
    /**
     * Follows the same caching rule as applyDirectMailIconSize, using its own pair of fields for
     * the bonded icon.
     */
    public void applyBondedIconSize(ViewGroup.LayoutParams layoutParams) {
        GoodsTagBean config = getGoodsTag();
        if (context != null && config != null && config.isShowBondedIcon()) {
            if (bondedIconWidth == 0) {
                bondedIconWidth = config.getBondedIconWidth(context);
            }
            if (bondedIconHeight == 0) {
                bondedIconHeight = config.getBondedIconHeight(context);
            }
            layoutParams.width = bondedIconWidth;
            layoutParams.height = bondedIconHeight;
        }
    }

    /**
     * Drops only the context. The cached bean and sizes stay, and the size methods do nothing
     * until getInstance supplies a context again.
     */
    public void clearInstance() {
        instance.context = null;
    }


}
