/*
 * Routes a share request. share opens a panel with the caller's platform list, using a new
 * ContainerShareUi when none is given. The panel then calls shareTo with the chosen platform,
 * which looks up that platform's engine and runs it. Each manager builds its own engine for every
 * Platform constant when constructed. Instances come from getInstance (style "") or from forStyle,
 * which caches one manager per style name. The style is only stored and returned by getStyle.
 */
package welrevio.umengcenter.share;

import android.content.Context;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import welrevio.umengcenter.share.engine.ClipboardShareEngine;
import welrevio.umengcenter.share.engine.IShareEngine;
import welrevio.umengcenter.share.engine.MultiImageShareEngine;
import welrevio.umengcenter.share.engine.PosterShareEngine;
import welrevio.umengcenter.share.engine.QQShareEngine;
import welrevio.umengcenter.share.engine.QZoneShareEngine;
import welrevio.umengcenter.share.engine.QrShareEngine;
import welrevio.umengcenter.share.engine.SinaShareEngine;
import welrevio.umengcenter.share.engine.SmsShareEngine;
import welrevio.umengcenter.share.engine.WeixinCircleShareEngine;
import welrevio.umengcenter.share.engine.WeixinShareEngine;
import welrevio.umengcenter.share.view.BaseShareUi;
import welrevio.umengcenter.share.view.ContainerShareUi;

/**
 * 分享入口：弹出分享面板列出平台，用户选中后交给该平台的分享引擎。
 */
public class ShareManager {

    private static ShareManager instance;
    /**
     * Managers stay cached for the life of the process. forStyle("") returns a different object
     * from getInstance(), although both have style "".
     */
    private static final Map<String, ShareManager> STYLES = new HashMap<String, ShareManager>();

    private final String style;
    /**
     * The constructor puts one entry for each of the ten constants, so a lookup with a non-null
     * platform always finds an engine.
     */
    private final Map<Platform, IShareEngine> engines = new EnumMap<Platform, IShareEngine>(Platform.class);

    private ShareManager(String style) {
        this.style = style;
        engines.put(Platform.WEIXIN, new WeixinShareEngine());
        engines.put(Platform.WEIXIN_CIRCLE, new WeixinCircleShareEngine());
        engines.put(Platform.QQ, new QQShareEngine());
        engines.put(Platform.QZONE, new QZoneShareEngine());
        engines.put(Platform.SINA, new SinaShareEngine());
        engines.put(Platform.SMS, new SmsShareEngine());
        engines.put(Platform.COPY_LINK, new ClipboardShareEngine());
        engines.put(Platform.QR_CODE, new QrShareEngine());
        engines.put(Platform.POSTER, new PosterShareEngine());
        engines.put(Platform.MULTI_IMAGE, new MultiImageShareEngine());
    }

    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager("");
        }
        return instance;
    }

    /** 按样式名取（并缓存）一个分享管理器 */
    public static synchronized ShareManager forStyle(String style) {
        ShareManager manager = STYLES.get(style);
        if (manager == null) {
            manager = new ShareManager(style);
            STYLES.put(style, manager);
        }
        return manager;
    }

    public String getStyle() {
        return style;
    }

    /**
     * 显示分享面板（ui 为空时用默认面板），选中平台后分享 content。
     */
    public void share(Context context, ShareContent content, Platform[] platforms, BaseShareUi ui, ShareCallback callback) {
        // A fresh default panel is built per call from context, and that panel creates a Dialog
        // with it.
        BaseShareUi shareUi = ui == null ? new ContainerShareUi(context) : ui;
        shareUi.open(this, context, content, platforms, callback);
    }

    /**
     * showShare and showShareDialog both forward to share unchanged.
     */
    public void showShare(Context context, ShareContent content, Platform[] platforms, BaseShareUi ui, ShareCallback callback) {
        share(context, content, platforms, ui, callback);
    }

    public void showShareDialog(Context context, ShareContent content, Platform[] platforms, BaseShareUi ui, ShareCallback callback) {
        share(context, content, platforms, ui, callback);
    }

    /** 直接用某个平台分享 */
    public void shareTo(Context context, ShareContent content, Platform platform, ShareCallback callback) {
        // EnumMap.get(null) returns null, so a null platform does nothing and the callback is not
        // called.
        IShareEngine engine = engines.get(platform);
        if (engine != null) {
            engine.share(context, content, callback);
        }
    }
}
