/*
 * Activity base that configures a WebView and loads a URL, linking the inherited startLoading and
 * stopLoading to page start and page finish.
 */
package com.sylarix.businessframe.framework.view;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylarix.module.base.BaseActivity;

/**
 * Screen hosting a WebView: JavaScript and DOM storage on, UTF-8, loading dialog while a page loads.
 */
public class BaseWebViewActivity extends BaseActivity {

	/**
	 * Replaces any WebViewClient and WebChromeClient already set on the view and then starts
	 * loading url.
	 */
	public void initBaseWebView(String url, WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Each page start, including navigation inside the view, shows the indicator
				// again; onPageFinished below hides it.
				startLoading();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				stopLoading();
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(url);
	}
}
