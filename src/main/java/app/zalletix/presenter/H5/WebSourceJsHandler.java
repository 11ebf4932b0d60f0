/*
 * Bridges JavaScript and Java for one WebView. Each get method injects a javascript: URL that
 * reads the page title or a hidden input's value and sends it back to showSource through
 * window.local_obj, tagged with a source type number. showSource drops empty values, moves to the
 * UI thread and passes the value to the WebSourceLoader method for that type. The handler must
 * therefore be exposed to the page as local_obj, and its loader must be set before any get call,
 * since the loader is used without a null check.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.Logger;

/**
 * 支持js
 * Interface to pass messages between JavaScript and Java
 *
 */
public class WebSourceJsHandler {
    private static final String TAG = WebSourceJsHandler.class.getName();

    /**
     * These numbers are written into the injected scripts and switched on in showSource, so each
     * getter's constant must match its case.
     */
    private static final int SOURCE_TYPE_TITLE = 1;
    private static final int SOURCE_TYPE_SHARE_CONTENT = 2;
    private static final int SOURCE_TYPE_SHARE_PIC_URL = 3;
    private static final int SOURCE_TYPE_LIKE = 4;
    private static final int SOURCE_TYPE_SHARE_TITLE = 5;
    private static final int SOURCE_TYPE_APP_TITLE = 6;

    private WebView webView;
    private Activity activity;
    private WebSourceLoader sourceLoader;

    public WebSourceJsHandler(@NonNull WebView webView, @NonNull Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setWebSourceLoader(WebSourceLoader sourceLoader) {
        this.sourceLoader = sourceLoader;
    }

    /**
     * Exposed to page scripts. WebView runs such calls off the UI thread, hence the runOnUiThread
     * hop before touching the loader. An unknown sourceType matches no case and does nothing.
     */
    @JavascriptInterface
    public void showSource(final int sourceType, final String value) {
        if (!StringUtils2.isEmpty(value)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (sourceType) {
                        case SOURCE_TYPE_TITLE:
                            sourceLoader.loadTitle(value);
                            Logger.debugWithTag(TAG, "showSource title:" + value);
                            break;
                        case SOURCE_TYPE_SHARE_TITLE:
                            sourceLoader.loadShareTitle(value);
                            Logger.debugWithTag(TAG, "showSource shareTitle:" + value);
                            break;
                        case SOURCE_TYPE_SHARE_CONTENT:
                            sourceLoader.loadShareContent(value);
                            Logger.debugWithTag(TAG, "showSource shareContent:" + value);
                            break;
                        case SOURCE_TYPE_SHARE_PIC_URL:
                            sourceLoader.loadSharePic(value);
                            Logger.debugWithTag(TAG, "showSource picUrl:" + value);
                            break;
                        case SOURCE_TYPE_LIKE:
                            // Only a trimmed, case-insensitive "true" counts as liked; any other
                            // text, e.g. "1" or "yes", counts as not liked.
                            boolean like = "true".equalsIgnoreCase(value.trim());
                            sourceLoader.loadLike(like);
                            Logger.debugWithTag(TAG, "showSource like:" + value);
                            break;
                        case SOURCE_TYPE_APP_TITLE:
                            sourceLoader.loadAppTitle(value);
                            Logger.debugWithTag(TAG, "showSource appTitle:" + value);
                            break;
                    }
                }
            });
        }
    }

    public void getTitle() {
        // If the page has no title element, or lacks the hidden inputs the other getters read, the
        // script throws inside the page and showSource is never called.
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_TITLE + ", document.getElementsByTagName('title')[0].innerHTML);");
    }

    public void getShareTitle() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_SHARE_TITLE + ", document.getElementById('hidAppShareTitle').value);");
    }

    public void getShareContent() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_SHARE_CONTENT + ", document.getElementById('hidAppShareContent').value);");
    }

    public void getSharePicUrl() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_SHARE_PIC_URL + ", document.getElementById('hidAppSharePicUrl').value);");
    }

    public void getLike() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_LIKE + ", document.getElementById('hidAppLike').value);");
    }

    public void getAppTitle() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_APP_TITLE + ", document.getElementById('hidAppTitle').value);");
    }

}
