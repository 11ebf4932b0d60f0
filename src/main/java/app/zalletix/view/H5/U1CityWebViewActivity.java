/*
 * Hosts one web page described by a WebPageBean from the launching intent, with a title bar for
 * back, close, like and share. initData loads the URL unless WebPageFilterPresenter blocks it.
 * After that, PageWebViewClient reclassifies each http navigation, may block it, adds app query
 * parameters and loads it itself. onPageStarted and onPageFinished drive a 20-second timeout, the
 * loading indicator, and the title and share state, while page scripts report title and share data
 * through the WebSourceLoader callbacks. Back presses go to the filter presenter, which has this
 * activity as its go-back listener, and a visible payment mask blocks them.
 */
package app.zalletix.view.H5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.EventHelper;
import app.zalletix.event.IndexLabelEvent;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.presenter.H5.AndroidClickJsHandler;
import app.zalletix.presenter.H5.WebLikePresenter;
import app.zalletix.presenter.H5.WebPageFilterPresenter;
import app.zalletix.presenter.H5.WebSharePresenter;
import app.zalletix.presenter.H5.WebSourceJsHandler;
import app.zalletix.presenter.H5.WebSourceLoader;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customView.BottomTabSwitch;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.login.WelcomeActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.businessframe.framework.view.BaseWebViewActivity;
import com.sylarix.module.request.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.EncodingUtils;

public class U1CityWebViewActivity extends BaseWebViewActivity implements WebPageFilterPresenter.OnGoBackListener,
        WebSourceLoader {

    @Bind(R.id.activity_webview_article_goods_layout)
    View articleGoodsLayout;
    @Bind(R.id.mWebviewMask)
    View maskView;

    LinearLayout hm_bottom_tab;
    private BottomTabSwitch hmBottomTabSwitch;

    /**
     * Order follows the id list: index 0 is the title text and index 4 the title bar layout, and
     * both are read by position below.
     */
    @Bind({R.id.tv_title, R.id.tv_close, R.id.iv_head_store, R.id.iv_head_share, R.id.activity_webview_title_layout})
    List<View> titleViews;

    private WebPageBean webPageBean;
    private WebPageFilterPresenter webPageFilterPresenter;
    /**
     * Starts true, is set false in onPageStarted and true again in onPageFinished; shareData
     * ignores taps in between.
     */
    private boolean isPageFinished = true;// 页面是否加载完成
    /**
     * Set in onDestroy so that any later shouldOverrideUrlLoading call returns at once.
     */
    private boolean hasDestroy = false;

    private WebView webView;
    private LinearLayout llovertime;
    private ConfirmDialog shouldGoBackDialog;

    // 标题栏，更新like状态
    private WebPageHeaderViews webTitleBar;
    private ArticleGoodsBinder webArticleGoodsView;
    private WebLikePresenter webPagePresenter;
    // 分享
    private WebSourceJsHandler webSourceJsHandler;
    private WebSharePresenter webPageSharePresenter;

    /**
     * Created on the main thread in the field initializer, so timeout messages posted from the
     * Timer thread are handled on the UI thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Acts only if the page is still below 100% and the WebView is still on the
                    // URL the bean holds, so a finished page, or one that has moved elsewhere, is
                    // left alone.
                    if (webView.getProgress() < 100
                            && webPageBean.getWebPageUrl().equals(webView.getUrl())) {
                        webView.stopLoading();
                        webView.setVisibility(View.GONE);
                        llovertime.setVisibility(View.VISIBLE);

                        // The retry clears history and cache (including disk files) before
                        // reloading, so it does not reuse a partly loaded cached copy.
                        llovertime.findViewById(R.id.tv_refresh)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        llovertime.setVisibility(View.GONE);
                                        webView.setVisibility(View.VISIBLE);
                                        webView.removeAllViews();
                                        webView.clearHistory();
                                        webView.clearCache(true);
                                        webView.reload();
                                    }
                                });
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private Timer timer;
    /**
     * Timeout in milliseconds, i.e. 20 seconds.
     */
    private long timeout = 20 * 1000;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with App; onDestroy removes it again with clearActivity.
        App.insertActivity(this);
        onCreate(savedInstanceState, R.layout.activity_webview, 0);
        // The share presenter captures webSourceJsHandler as it is at this point, and that field
        // is assigned only in initData.
        webPageSharePresenter = new WebSharePresenter(webSourceJsHandler);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must run first: titleViews, articleGoodsLayout and maskView stay null until it
        // does.
        ButterKnife.bind(this);
        CustomerSession.loadCustomer(this);

        webView = (WebView) this.findViewById(R.id.webview);
        llovertime = (LinearLayout) findViewById(R.id.llovertime);

        // 初始化title相关
        webTitleBar = new WebPageHeaderViews(titleViews);
        webTitleBar.setBackClickListener(this);
        // Passes the title text view, index 0 of titleViews.
        webArticleGoodsView = new ArticleGoodsBinder(this, articleGoodsLayout, titleViews.get(0));

        // Clears the refresh flag that onResume checks, so a fresh page is not reloaded on its
        // first resume.
        ConfigPrefs.putBoolean(this, "REFRESH_WEB_VIEW", false);
    }

    /**
     * 更新收藏状态
     */
    public void updateLike(boolean isCollected) {
        webTitleBar.setLoved(isCollected);
    }

    @Override
    public void initData() {
        super.initData();
        webPageBean = (WebPageBean) getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        // Everything below needs the bean from the intent; without it no page is loaded.
        if (webPageBean != null) {
            if (!StringUtils2.isEmpty(webPageBean.getTitle())) {
                webTitleBar.setTitle(webPageBean.getTitle());
            }

            // The handler is exposed to page scripts under the name local_obj and reports back
            // through this activity's WebSourceLoader methods.
            webSourceJsHandler = new WebSourceJsHandler(webView, this);
            // 加载H5页面初始化
            webSourceJsHandler.setWebSourceLoader(this);

            // JS调用 android 的方法
            webView.addJavascriptInterface(webSourceJsHandler, "local_obj");

            webView.addJavascriptInterface(new AndroidClickJsHandler(this), "android");
            // Colour 0 is fully transparent, so the layout behind the WebView shows until the page
            // paints.
            webView.setBackgroundColor(0);
            initBaseWebView("/LDY", webView);

            webPageFilterPresenter = new WebPageFilterPresenter(this);
            // 返回后逻辑处理,通过按钮或者物理
            webPageFilterPresenter.setOnGoBackListener(this);
            // 收藏处理
            webPagePresenter = new WebLikePresenter(this);

            // 对接百度统计，开启js支持
            PageWebViewClient pageWebViewClient = new PageWebViewClient();
            // The custom client is handed to the statistics library together with the WebView
            // rather than set on the WebView here.
            StatService.bindJSInterface(this,webView,pageWebViewClient);

            // The bean is classified against its own URL before the filter check. A filtered page
            // closes the activity without loading anything.
            webPageFilterPresenter.classifyUrl(webPageBean, webPageBean.getWebPageUrl());
            if (webPageFilterPresenter.handleFilterPage(webPageBean)) {
                finish();
            } else {
                // POST pages send getPostKeyValue as the request body; all other pages load with a
                // plain GET.
                if (webPageBean.isPost()) {
                    webView.postUrl(webPageBean.getWebPageUrl(),
                            EncodingUtils.getBytes(webPageBean.getPostKeyValue(), "BASE64"));
                } else {
                    Logger.info("GET METHOD -----> " + webPageBean.getWebPageUrl());
                    webView.loadUrl(webPageBean.getWebPageUrl());
                }
            }
        }
    }

    /**
     * Replaces any running timer. After timeout ms it posts one message with what 1 and cancels
     * itself, so each timer fires at most once. If onDestroy has already nulled mHandler, the task
     * only cancels the timer.
     */
    public void startTimer(final String url) {
        stopTimer();
        timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                if (mHandler == null) {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                } else {
                    Message m = new Message();
                    m.what = 1;
                    m.obj = url;
                    mHandler.sendMessage(m);
                    timer.cancel();
                    timer.purge();
                }
            }
        };
        timer.schedule(tt, timeout);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * 加载完成时设置标题
     */
    @Override
    public void loadTitle(String title) {
        // An empty title leaves the bean's stored title unchanged but is still passed on to the
        // title bar.
        if (!StringUtils2.isEmpty(title)) {
            webPageBean.setTitle(title);
        }
        webTitleBar.setTitle(title);
    }

    /**
     * 加载时是否收藏
     */
    @Override
    public void loadLike(boolean isCollected) {
    }

    /**
     * 自定义分享标题
     */
    @Override
    public void loadShareTitle(String title) {
        // Custom share data sent by page script goes straight to the share presenter; title,
        // content and picture each go to a different share method.
        webPageSharePresenter.shareToWechat(title);
    }

    /**
     * 自定义分享内容
     */
    @Override
    public void loadShareContent(String content) {
        webPageSharePresenter.shareToQq(content);
    }

    /**
     * 自定义分享图片
     */
    @Override
    public void loadSharePic(String picUrl) {
        webPageSharePresenter.shareToWeibo(picUrl);
    }

    @Override
    public void loadAppTitle(String title) {
        //刷新title标题
        if (!StringUtils2.isEmpty(title)) {
            webTitleBar.setTitle(title);
        }
    }


    @Override
    public boolean onGoBack() {
        // Steps back one entry in WebView history when there is one; the return value tells the
        // caller whether the back was handled inside the page.
        boolean isOut = webView.canGoBack();
        if (isOut) {
            webView.goBack();
        }
        return isOut;
    }

    public void getCanGoBack() {
        boolean canBack = this.webView.canGoBack();
        // The header back button shows only when there is history and the page counts as regular;
        // every other case hides it.
        if (canBack && this.webPageFilterPresenter.isRegularPage(this.webPageBean)) {
            webTitleBar.setBackVisible(true);
        } else {
            webTitleBar.setBackVisible(false);
        }
    }

    @Override
    public void onShowCancelOrder() {
        showConfirmCancelOrder();
    }

    @Override
    public void onShowCancelSendToOther() {
        showConfirmCancelSendToOther();
    }

    @Override
    public void onShowCancelPay() {
        // 显示支付取消弹窗
        showConfirmCancelPay();
    }

    /**
     * 分享
     */
    @OnClick(R.id.iv_head_share)
    public void shareData(View view) {
        // Taps are ignored while a page is loading. A page of type 40 opens the coupon screen and
        // closes this one instead of sharing.
        if (isPageFinished) {
            if (webPageBean.getWebPageType() == 40) {
                // 打开礼券中心
                startTicketCenter();
            } else {
                webPageSharePresenter.shareWithIntegral(webPageBean, this);
            }
        }
    }

    private void showConfirmCancelOrder() {
        shouldGoBackDialog = null;
        if (shouldGoBackDialog == null) {
            // Dialog width is five sixths of the screen in integer math, e.g. 1080 px gives 5400 /
            // 6 = 900.
            int width = DensityUtils.getScreenWidth(U1CityWebViewActivity.this) * 5 / 6;
            shouldGoBackDialog = new ConfirmDialog(this, width);
            shouldGoBackDialog.getTitleView().setText("确定放弃该订单？");
            shouldGoBackDialog.getLeftButton().setText("否");
            shouldGoBackDialog.setLeftButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                }
            });
            shouldGoBackDialog.getRightButton().setText("是");
            shouldGoBackDialog.setRightButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                    // Confirming closes the activity with its finish animation.
                    finishAnimation();
                }
            });
        }

        shouldGoBackDialog.show();
    }

    private void showConfirmCancelSendToOther() {
        shouldGoBackDialog = null;
        if (shouldGoBackDialog == null) {
            int width = DensityUtils.getScreenWidth(U1CityWebViewActivity.this) * 5 / 6;
            shouldGoBackDialog = new ConfirmDialog(this, width);
            shouldGoBackDialog.getTitleView().setText("确定取消转赠他人？");
            shouldGoBackDialog.getLeftButton().setText("否");
            shouldGoBackDialog.setLeftButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                }
            });
            shouldGoBackDialog.getRightButton().setText("是");
            shouldGoBackDialog.setRightButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                    finishAnimation();
                }
            });
        }

        shouldGoBackDialog.show();
    }

    private void showConfirmCancelPay() {
        shouldGoBackDialog = null;
        if (shouldGoBackDialog == null) {
            int width = DensityUtils.getScreenWidth(U1CityWebViewActivity.this) * 5 / 6;
            shouldGoBackDialog = new ConfirmDialog(this, width);
            shouldGoBackDialog.getTitleView().setText("确定取消支付？");
            shouldGoBackDialog.setLeftButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                }
            });
            shouldGoBackDialog.getRightButton().setText("确定");
            shouldGoBackDialog.setRightButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                    // Unlike the other two dialogs, confirming here hands navigation to the filter
                    // presenter instead of finishing directly. The left button keeps the dialog's
                    // default text.
                    webPageFilterPresenter.handleFinishNavigation(webPageBean);
                }
            });
        }

        shouldGoBackDialog.show();
    }

    @OnClick(R.id.tv_back)
    public void onBackClick(View view) {
        // 支付掩盖时，点击返回时toast提示，不响应
        if (maskView != null && maskView.getVisibility() == View.VISIBLE) {
            ToastUtil.show(this, "正在进行订单支付...");
        } else {
            // Routes the header back button through onBackPressed, so it follows the same filter
            // logic as the hardware key.
            onBackPressed();
        }
    }

    /**
     * 监听返回--是否退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = true;
        // While the mask shows, only the first back event of a press is blocked and consumed by
        // returning true. Repeats and all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && maskView != null && maskView.getVisibility() == View.VISIBLE) {
            // 支付掩盖时，点击返回时toast提示，不响应
            ToastUtil.show(this, "正在进行订单支付...");
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    @OnClick(R.id.tv_close)
    public void onCloseClick(View view) {
        Intent intent = new Intent();
        // Reports result code 5 with an empty intent to the launching activity, then finishes.
        this.setResult(5, intent);
        finishAnimation();
    }

    @OnClick(R.id.iv_head_store)
    public void onStoreClick(View view) {
        // Toggles the like state, then broadcasts a refresh request.
        webPagePresenter.toggleLike(webPageBean);
        OrderBroadcasts.sendRefreshFound(U1CityWebViewActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Back handling is left wholly to the filter presenter; as its listener, this activity may
        // then be called through onGoBack or one of the cancel callbacks.
        webPageFilterPresenter.handleBackPress(webPageBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads once when the refresh flag has been set elsewhere and this is a home or detail
        // page, then clears the flag.
        if (ConfigPrefs.getBoolean2(this, "REFRESH_WEB_VIEW") && webPageFilterPresenter.isHomeOrDetailPage(webPageBean)) {
            webView.reload();
            ConfigPrefs.putBoolean(this, "REFRESH_WEB_VIEW", false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 防止退出该页面后回调接口
            if (hasDestroy) {
                // After destroy, returning false lets the WebView load the URL itself without
                // touching the presenters.
                return false;
            }

            if (url.startsWith("http")) {
                webPageBean.setFilterPageUrl("");
                // Each http navigation resets the filter URL and reclassifies the bean, so every
                // later check sees the new page's type.
                webPageFilterPresenter.classifyUrl(webPageBean, url);
                Logger.info("pageStart webPageUrl:" + webPageBean.getWebPageUrl() + " -- webPageType:" + webPageBean.getWebPageType());
                // 类型33时隐藏标题栏
                if (webPageBean.getWebPageType() == 33) {
                    // Type 33 hides the title bar layout at index 4; every other type shows it
                    // again.
                    titleViews.get(4).setVisibility(View.GONE);
                } else {
                    titleViews.get(4).setVisibility(View.VISIBLE);
                }
                // 拦截链接
                boolean isBlockUrl = webPageFilterPresenter.handleFilterPage(webPageBean);
                Logger.info("pageStart shouldOverrideUrlLoading webPageUrl:" + webPageBean.getWebPageUrl()
                        + " -- webPageType:" + webPageBean.getWebPageType());
                // A blocked link stops loading and updates the back button. Returning true keeps
                // the WebView from loading it.
                if (isBlockUrl) {
                    view.stopLoading();
                    stopLoading();
                    getCanGoBack();
                    return true;
                }

                // 网址不含appType或appVersion参数时追加
                String newWebPageUrl = webPageBean.getWebPageUrl();
                if (!newWebPageUrl.contains("appVersion")
                        && !newWebPageUrl.contains("appType")) {
                    if (newWebPageUrl.contains("?")) {
                        newWebPageUrl = newWebPageUrl + "&appType=android&appVersion=" + App.getContext().getString(R.string.APP_VERSION);
                    } else {
                        newWebPageUrl = newWebPageUrl + "?appType=android&appVersion=" + App.getContext().getString(R.string.APP_VERSION);
                    }
                }

                // 对capi.bestpay.com.cn链接中的“+”转义
                if (newWebPageUrl.contains("capi.bestpay.com.cn")) {
                    // For this one payment host, every literal plus becomes %2B, so the server
                    // does not read it as a space.
                    newWebPageUrl = newWebPageUrl.replaceAll("\\+", "%2B");
                }

                // The new URL is stored in the bean, which the timeout check compares against, and
                // loaded here. The final return true stops the WebView from also loading the
                // original URL.
                webPageBean.setWebPageUrl(newWebPageUrl);
                view.loadUrl(newWebPageUrl);
                return true;

            } else {
                // 非http链接：调整WebView设置
                WebSettings webSettings = U1CityWebViewActivity.this.webView.getSettings();
                // Non-http URLs are not loaded. This branch only re-applies WebView settings, and
                // the return true below tells the WebView to skip the URL.
                webSettings.setJavaScriptEnabled(true);//设置JS支持
                webSettings.setPluginState(WebSettings.PluginState.ON); //打开插件
                webSettings.setJavaScriptCanOpenWindowsAutomatically(false);//设置js不可直接打开窗口，如window.open()，默认为false
                webSettings.setAllowFileAccess(false);  //设置不可访问文件
                webSettings.setLoadWithOverviewMode(false);    //设置WebView载入时的缩放模式
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                // Mixed content mode exists only from API 21.
                if (Build.VERSION.SDK_INT >= 21) {
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                webSettings.setDomStorageEnabled(true);
                webSettings.setSupportMultipleWindows(true);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start hides the timeout view, restarts the timer and marks the page
            // unfinished, so sharing waits until it finishes.
            webView.setVisibility(View.VISIBLE);
            llovertime.setVisibility(View.GONE);
            startTimer(url);// 启动webView显示的定时器
            isPageFinished = false;
            // VR shelf pages are loaded again from the bean's URL.
            if (webPageFilterPresenter.isVrShelfUrl(webPageBean)) {
                webView.loadUrl(webPageBean.getWebPageUrl());
            }
            webPageFilterPresenter.applyPageOrientation(webPageBean, webTitleBar);
            startLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Stopping the timer here keeps the timeout view from appearing for a page that did
            // finish.
            stopTimer();
            stopLoading();
            getCanGoBack();

            // Turns on automatic image loading if it is off.
            if (webView != null && webView.getSettings() != null && !webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            // When the header cannot bind the page itself, the title is requested from the page
            // script instead.
            if (!webTitleBar.bindPage(webPageBean, U1CityWebViewActivity.this)) {
                webSourceJsHandler.getTitle();//获取页面标题
            }
            webSourceJsHandler.getAppTitle();//刷新标题
            webPageSharePresenter.shareWebPage(webPageBean);
            isPageFinished = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels that request.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // A load error stops the timer, so the timeout view does not appear as well.
            stopTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and drops any queued timeout message. Nulling mHandler makes a task that
        // still fires only cancel its timer.
        stopTimer();

        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }

        // From here on, shouldOverrideUrlLoading returns early.
        hasDestroy = true;
        EasySupportApi.getInstance().sendMessage(this);
        ButterKnife.unbind(this);
        EventHelper.postBack();
        App.clearActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 becomes an index-label event, with the result code as index and the result
        // extra as label, or an empty string when the extra is missing. Every other request goes
        // to the share library.
        if (requestCode == 1000) {
            IndexLabelEvent event = new IndexLabelEvent();
            event.setIndex(resultCode);
            String label = data == null ? null : data.getStringExtra("result");
            event.setLabel(TextUtils.isEmpty(label) ? "" : label);
            EventHelper.postIndexLabel(event);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 重新启动应用程序回到闪屏页
     */
    @Override
    protected void restartActivity() {
        Intent mStartActivity = new Intent(this, WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so the welcome screen starts as its only
        // activity.
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);
    }

    /**
     * Does nothing while maskView is null, before binding or after unbind.
     */
    public void showMask(boolean isShow) {
        if (maskView != null) {
            if (isShow) {
                maskView.setVisibility(View.VISIBLE);
            } else {
                maskView.setVisibility(View.GONE);
            }
        }
    }

    public void startTicketCenter() {
        Intent intent = new Intent(this, NewCouponActivity.class);
        startActivity(intent);
        // Finishes after starting the coupon screen, so back does not return here.
        finishAnimation();
    }

}
