// Stand-in for the Baidu statistics SDK (com.baidu.mobstat, not served): records nothing and sends nothing;
// bindJSInterface installs the given client on the WebView, as the SDK's own client hands on to it.
package com.baidu.mobstat;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class StatService {
    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void bindJSInterface(Context context, WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
