/*
 * Shows a payment code as a bar code, a QR code and a masked number, with the account balance,
 * while holding the screen at full brightness. The presenter fetches a code whenever a TipEvent
 * arrives and checks its status on each KeywordEvent. showCode draws the images, and
 * showCodeStatus opens the result page once the status is "2". PayForServer is started on resume
 * and stopped on stop or destroy, unless the user has opened a full-size image.
 * isOnclickScycleImage tracks that case, so the service keeps running while the image page is open
 * and is not started twice on return.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.event.KeywordEvent;
import app.zalletix.event.SearchEvent;
import app.zalletix.event.StringPairEvent;
import app.zalletix.event.TipEvent;
import app.zalletix.model.javabean.customer.PayForCodeBean;
import app.zalletix.model.javabean.customer.PayForCodeStatusBean;
import app.zalletix.presenter.H5.WebJsCaller;
import app.zalletix.presenter.customer.PayForContract;
import app.zalletix.presenter.customer.PayForPresenter;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.order.BarCodeBitmapCreator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.system.BrightnessUtils;
import com.sylarix.businessframe.Component.ZXingScanner.ZxingImageCreator;
import com.sylarix.module.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class ScanPayForQCCodeActivity extends com.sylarix.module.base.BaseActivity implements PayForContract.View  {
    private static final String OPTION_IMAGE = "QC_Image_View";
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_rightBtn)
    TextView tv_rightBtn;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.iv_qr_code)
    ImageView ivQrCode;
    @Bind(R.id.iv_bar_code)
    ImageView ivBarCode;
    @Bind(R.id.tv_code_nums)
    TextView tvCodeNums;
    /**
     * Holds the last bitmap built by createBarCode, which is the bar code and not the QR image.
     */
    private Bitmap qrCode = null;
    private PayForPresenter presenter;
    private String paycodeUrl;
    private String payqrUrl;
    private boolean isAutoBright;
    private int originBrightness;
    /**
     * Makes sure the write-settings screen is opened at most once for each instance of this
     * activity, even if the user returns without granting the permission.
     */
    private boolean hasSelected = false;
    private boolean brightnessSaved = false;
    public ZxingImageCreator createZxingImage;
    private PayForCodeBean payForCodeBean;
    /**
     * Intent of the running PayForServer; stays null until startMyService, so stopMyService does
     * nothing before the first start.
     */
    private Intent intent;
    private String showPayCode1;
    private String showPayCode5;
    private String payCodeText;
    public static final int NOT_CLICK_IMAGE_COMEBACK = 1;
    public static final int CLICK_IMAGE_COMEBACK = 2;
    /**
     * Set to CLICK_IMAGE_COMEBACK when an image page is opened, and reset on the next resume;
     * onStop, onResume and showCode all branch on it.
     */
    private int isOnclickScycleImage = NOT_CLICK_IMAGE_COMEBACK;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_to_pay_for, R.layout.title_default);
    }
    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The presenter must exist before registering, because sticky TipEvent or KeywordEvent
        // objects already posted are delivered during register and call the presenter at once.
        presenter = new PayForPresenter(this);
        EventBus.getDefault().register(this);
        initTitlebar();
        bindEvent();
        // showCode relies on this creator, so it must be set before any code arrives.
        if (createZxingImage == null)
            createZxingImage = new ZxingImageCreator(Color.WHITE);
    }
    private void bindEvent() {
        // throttleFirst passes only the first tap in each one-second window, so rapid taps on back
        // close the page only once.
        RxView.clicks(this.findViewById(R.id.ibt_back))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        handleBackClick(aVoid);
                    }

                    private void handleBackClick(Void aVoid) {finishAnimation();
            }
        });
        ivBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a code has been loaded.
                if(payForCodeBean != null){
                    // Keeps onStop from stopping the service, and makes the next onResume skip
                    // restarting it.
                    isOnclickScycleImage = CLICK_IMAGE_COMEBACK;
                    Intent intent = new Intent(ScanPayForQCCodeActivity.this, ScanPayForBarImageActivity.class);
                    intent.putExtra("imageBar", payForCodeBean.getBarCodeUrl());
                    intent.putExtra("code", payForCodeBean.getPayCode());
                    startActivity(intent);
                }
            }
        });
        ivQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(payForCodeBean != null) {
                    isOnclickScycleImage = CLICK_IMAGE_COMEBACK;
                    Intent intent = new Intent(ScanPayForQCCodeActivity.this, ScanPayForQCImageActivity.class);
                    intent.putExtra("imageQc",payForCodeBean.getQrCodeUrl());
                    startActivity(intent);
                    overridePendingTransition(R.anim.qr_out, R.anim.qr_out_end);
                }
            }
        });
    }


    private void initTitlebar() {
        tvTitle.setText("付款");
        tv_rightBtn.setVisibility(View.VISIBLE);
        tv_rightBtn.setBackgroundResource(R.drawable.icon_payfor_hits);
        tv_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the usage help page for scan-to-pay in the web view.
                new WebJsCaller(ScanPayForQCCodeActivity.this).openScanPayPage("扫码支付使用说明");
            }
        });
    }

    /**
     * 识别重启
     */
    @Override
    protected void restartActivity() {
        // CLEAR_TASK with NEW_TASK drops the whole back stack and starts fresh from the welcome
        // page.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Keeps the brightness the screen had before this page first raised it, so later resumes do
     * not overwrite it with 255.
     */
    private void saveOriginalBrightness() {
        if (!brightnessSaved) {
            isAutoBright = BrightnessUtils.isAutoBrightness((Context) this);
            originBrightness = BrightnessUtils.getBrightness(this);
            brightnessSaved = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6.0, writing system brightness needs the user to grant WRITE_SETTINGS.
            // The first resume without it sends the user to that settings screen, and a later
            // resume with the grant raises the brightness. If it is never granted, brightness is
            // left untouched.
            if (!hasSelected && !Settings.System.canWrite(this)) {
                hasSelected = true;
                Intent mIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } else if (Settings.System.canWrite(this)) {
                saveOriginalBrightness();
                //设置当前屏幕亮度值为255，范围是0-255
                BrightnessUtils.setBrightness(this, 255);
            }
        } else {
            saveOriginalBrightness();
            //设置当前屏幕亮度值为255，范围是0-255
            BrightnessUtils.setBrightness(this, 255);
        }
        // Coming back from an image page, the service is still running because onStop skipped it,
        // so only the flag is reset.
        if(isOnclickScycleImage == NOT_CLICK_IMAGE_COMEBACK)
            startMyService();
        else
            isOnclickScycleImage = NOT_CLICK_IMAGE_COMEBACK;
    }
    @Override
    protected void onStop() {
        super.onStop();
        if(isOnclickScycleImage != CLICK_IMAGE_COMEBACK)
            stopMyService();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        stopMyService();
        App.clearActivity(this);
        // On Android 6.0 and later without the write permission, brightness was never changed here
        // and cannot be written, so restoring is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this))
                return;
        }
        //恢复其设置的原始亮度值
        BrightnessUtils.setBrightness(this, originBrightness);
        // The saved auto-brightness mode is re-enabled only if it was on when the original value
        // was read.
        if (isAutoBright) {
            //恢复自动亮度调节
            BrightnessUtils.restoreAutoBrightness(this);
        }
    }

    public void startMyService() {
        // Each start builds a new intent for the same service, and stopService with it stops that
        // single service instance.
        intent = new Intent(ScanPayForQCCodeActivity.this, PayForServer.class);
        startService(intent);    //启动服务
    }

    public void stopMyService() {
        if(intent != null)
            stopService(intent);    //停止服务
    }
    /**
     * Sticky, so a TipEvent posted before this page registered still triggers a fetch of a fresh
     * code.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TipEvent tipEvent) {
        presenter.getCodeReq();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(KeywordEvent keywordEvent) {
        // Status is polled only for a loaded, non-blank code. After success payForCodeBean is
        // null, so later events do nothing.
        if(payForCodeBean != null && !StringUtils2.isBlank(payForCodeBean.getPayCode())){
            presenter.getCodeStatusReq(payForCodeBean.getPayCode());
        }
    }
    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    private void createBarCode(String code, ImageView iv_bar_code) {
        try {
            // Size is 340×110 dp converted to pixels. An encoding failure is printed and leaves
            // the previous image in place.
            qrCode = BarCodeBitmapCreator.encode(code, DensityUtils.dp2px(this, 340), DensityUtils.dp2px(this, 110));
            iv_bar_code.setImageBitmap(qrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCode(PayForCodeBean data) {
        payForCodeBean = data;
        paycodeUrl = data.getPayCode();
        if(payForCodeBean != null && !StringUtils2.isBlank(paycodeUrl)){
            createBarCode(paycodeUrl, ivBarCode);
            payCodeText = data.getPayCode();
            try {
                // Codes shorter than 18 characters leave the old text. For example,
                // "123456789012345678" shows "1234**********5678", from indexes 0–3 and 14–17. Any
                // characters past index 17 are not shown.
                if(payCodeText.length() >= 18){
                    showPayCode1 = payCodeText.substring(0,4);
                    showPayCode5 = payCodeText.substring(14,18);
                    tvCodeNums.setText(
                            showPayCode1 + "**********" +showPayCode5
                    );
                }
            } catch (Exception e) {

            }
            // The QR image is built from the same pay code as the bar code, at 150×150 dp.
            createZxingImage.createImage(paycodeUrl, ivQrCode,DensityUtils.dp2px(this, 150), DensityUtils.dp2px(this, 150) );
            // A blank balance shows as empty parentheses content, not as null.
            tvBalance.setText("零钱 (剩余¥" + (StringUtils2.isBlank(data.getAccountBalance()) ? "" : data.getAccountBalance()) + ")");
            // While an image page is open, the new code is posted sticky so that page can refresh.
            // ScanPayForQCImageActivity replaces its image from the SearchEvent.
            if(isOnclickScycleImage == CLICK_IMAGE_COMEBACK){
                StringPairEvent tipEvent = new StringPairEvent();
                tipEvent.setFirst(payForCodeBean.getBarCodeUrl());
                tipEvent.setSecond(payForCodeBean.getPayCode());
                EventBus.getDefault().postSticky(tipEvent);
                SearchEvent searchEvent = new SearchEvent();
                searchEvent.setQuery(payForCodeBean.getQrCodeUrl());
                EventBus.getDefault().postSticky(searchEvent);
            }
        }
    }

    @Override
    public void showCodeStatus(PayForCodeStatusBean data) {
        // Status "2" marks payment success. The real amount paid is passed on as "payAccount", and
        // this page closes so it cannot be returned to.
        if(data != null && data.getPayCodeStatus().equals("2")){
            payForCodeBean = null;
            //支付成功
            Intent intent = new Intent(this, ResultScanPayForQCActivity.class);
            intent.putExtra("payAccount", data.getRealPayOut());
            startActivity(intent);
            finish();
        }
    }


}
