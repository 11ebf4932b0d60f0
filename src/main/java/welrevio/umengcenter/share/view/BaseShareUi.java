/*
 * Base class for share panels. open stores the manager, context, content and callback, turns the
 * platform array into ShareItems with the ItemDataGenerator, then calls the subclass's
 * populateItems and show. A click in the subclass calls performShare, which forwards the stored
 * state to ShareManager.shareTo. Colours resolve in layers: the public getXxxRes overrides feed
 * the protected role methods, and the getXxxResId methods replace a 0 with a default. The defaults
 * are a white background, main_color accent and black text, with the accent as button background
 * and white button text.
 */
package welrevio.umengcenter.share.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import java.util.List;

import welrevio.umengcenter.R;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;

/**
 * 分享面板基类：ShareManager 交给它内容和平台，它列出各项并显示；点击一项时由 performShare 分享。
 * 颜色和背景可由子类覆盖 getXxxRes 方法，返回 0 表示使用默认值。
 */
public abstract class BaseShareUi {

    private final ItemDataGenerator itemDataGenerator;
    private ShareManager shareManager;
    private Context shareContext;
    /** 解析颜色资源用，由 ContainerShareUi 构造或 open 时设置 */
    Context uiContext;
    private ShareContent shareContent;
    private ShareCallback shareCallback;

    public BaseShareUi(ItemDataGenerator itemDataGenerator) {
        // A null generator falls back to DefaultItemDataGenerator.
        this.itemDataGenerator = itemDataGenerator == null ? new DefaultItemDataGenerator() : itemDataGenerator;
    }

    /** ShareManager 调用：生成各项并显示 */
    public void open(ShareManager manager, Context context, ShareContent content, Platform[] platforms, ShareCallback callback) {
        this.shareManager = manager;
        this.shareContext = context;
        // A uiContext set earlier, such as the one from the ContainerShareUi constructor, is kept;
        // otherwise the share context is used.
        if (uiContext == null) {
            uiContext = context;
        }
        this.shareContent = content;
        this.shareCallback = callback;
        // populateItems runs before show, so the panel already has its items and colours when it
        // appears.
        populateItems(itemDataGenerator.generate(context, platforms));
        show();
    }

    protected abstract void populateItems(List<ShareItem> items);

    protected abstract void show();

    protected void performShare(Platform platform) {
        // Before open has run, shareManager is null and a click does nothing.
        if (shareManager != null) {
            shareManager.shareTo(shareContext, shareContent, platform, shareCallback);
        }
    }

    public int getBackgroundRes() {
        return 0;
    }

    public int getMainColorRes() {
        return 0;
    }

    public int getTextColorRes() {
        return 0;
    }

    public int getConfirmTextColorRes() {
        return 0;
    }

    /**
     * The role methods are the hook subclasses override to merge several getters into one value; 0
     * means "use the default".
     */
    protected int backgroundRole() {
        return getBackgroundRes();
    }

    protected int accentRole() {
        return getMainColorRes();
    }

    protected int textRole() {
        return getTextColorRes();
    }

    protected int buttonTextRole() {
        return getConfirmTextColorRes();
    }

    protected int buttonBackgroundRole() {
        return 0;
    }

    /** 面板背景（drawable 或颜色资源） */
    public int getBackgroundResId() {
        int res = backgroundRole();
        return res != 0 ? res : android.R.color.white;
    }

    /** 强调色资源 */
    public int getThemeColorResId() {
        int res = accentRole();
        return res != 0 ? res : R.color.main_color;
    }

    /** 文字颜色资源 */
    public int getTextColorResIdOrDefault() {
        int res = textRole();
        return res != 0 ? res : android.R.color.black;
    }

    /** 按钮背景颜色资源 */
    public int getButtonBackgroundColorResId() {
        int res = buttonBackgroundRole();
        // With no button background given, this falls back to the accent, which itself defaults to
        // R.color.main_color.
        return res != 0 ? res : getThemeColorResId();
    }

    /** 按钮文字颜色值 */
    public int getButtonTextColor() {
        int res = buttonTextRole();
        // Unlike the other getters, this returns a resolved colour value, not a resource id.
        // Without a uiContext it returns white even when a resource is set.
        return res != 0 && uiContext != null ? ContextCompat.getColor(uiContext, res) : Color.WHITE;
    }
}
