/*
 * Scans barcodes from the camera preview with ZBar, and also from gallery images or a typed code,
 * then sends each result down one of three paths: store scan-purchase, guide binding, or returning
 * the code to the caller. initViews opens the camera and hands previewCb and autoFocusCB to
 * CameraPreview. setPreViewCallback arms a one-shot frame callback. That callback rotates the
 * frame, crops it with initCrop and decodes it on a computation thread, then handles the result on
 * the main thread. Scanning is paused by parseBarCodeView and restarted by resumeBarCodeView; the
 * barcodeScanned, isFirstResume and paused flags keep that pairing consistent. In scan-purchase
 * mode, mCurrentStoreModel and isOpenScanPurchase drive the item lookup, the SKU dialog,
 * add-to-cart and the small cart view.
 */
package app.zalletix.view.productList.scanerbuy.scannerutils;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.model.modelWork.login.RegisterScanModelWork;
import app.zalletix.model.modelWork.productList.ScanGoodsModelWork;
import app.zalletix.presenter.H5.WebJsCaller;
import app.zalletix.presenter.productDetail.CartRequester;
import app.zalletix.presenter.productDetail.ProDetailPresenter;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.shoppingCart.SmallCartContract;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.LocationForStoreSelectDialog;
import app.zalletix.view.login.RegisterActivity;
import app.zalletix.view.productDetail.ProSkuDialog;
import app.zalletix.view.productList.scanerbuy.model.ScanStoreModel;
import app.zalletix.view.productList.scanerbuy.view.BarCodeInputDialog;
import app.zalletix.view.productList.scanerbuy.view.GoodsDisplayDialog;
import app.zalletix.view.shoppingcart.SmallCartView;

import com.baidu.mobstat.StatService;
import com.google.zxing.client.android.BeepManager;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.businessframe.Component.ZXingScanner.ScannerPhotoUtil;
import com.sylarix.businessframe.common.permission.PermissionManager;
import com.sylarix.module.util.ListUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.AmapLocator;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.OnceLocationBusiness;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 扫码页：在相机预览帧中用 ZBar 识别条码，支持相册识别、手动输入条码和门店扫码购。
 */
public class CaptureActivity extends RealBaseActivity implements View.OnClickListener, ProSkuDialogContract, SmallCartContract, ProSkuDialog.IProSkuOperatorListener, ScannerPhotoUtil.PhotoScanResult {

    //标识--登陆后 扫码跳转到邀请码输入界面
    public static final String REGISTERBYGUILDER = "login";
    /**
     * Public extra key. Inside this class the routing reads the activityTag field instead, which
     * handleScanResult and getPhotoResult compare against REGISTERBYGUILDER.
     */
    public static final String ACTIVITYTAG = "activityTag";
    public static final int SCANNERCAMERA = 100;
    /**
     * Request code for the gallery picker started in startPhotoScanter. onActivityResult matches
     * it to send the chosen image to photoScanner.
     */
    private static final int REQUEST_CODE = 234;
    /**
     * Monitor held for the whole of scanFrame. Frames decoded on the computation scheduler
     * therefore never use mImageScanner and mCropRect at the same time.
     */
    private final Object LOCK = new Object();
    private String activityTag;
    private BeepManager beepManager;
    private String lastText;
    /**
     * In handleResult, a decoded result for which isFastClick reports true is dropped and the
     * camera is re-armed. Two sightings of the same code within the 1000 ms window therefore
     * trigger only one action.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(1000L);
    /**
     * Rebuilt by initCrop for every frame, in the coordinates of the rotated portrait image. It
     * stays null until the first frame is scanned.
     */
    private Rect mCropRect = null;
    /**
     * True while scanning is stopped by parseBarCodeView. resumeBarCodeView acts only when this is
     * true (or on the first resume), so each pause is undone by exactly one resume.
     */
    private boolean barcodeScanned = false;
    /**
     * Lets the first resumeBarCodeView run even though barcodeScanned starts false. It starts the
     * scan-line animation without arming the frame callback.
     */
    private boolean isFirstResume = true;
    private boolean previewing = true;
    private ImageScanner mImageScanner = null;
    private TextView mFlashLight;
    private boolean isOpenFlashLight = false;
    private TextView mInputBarCodeTv;
    private BarCodeInputDialog barCodeInputDialog;
    private ProSkuDialog mSkuDialog;
    private CartRequester mDialogWork;
    /**
     * Set while the gallery picker is open, so that onResume does not restart camera scanning
     * before the picked image has been handled.
     */
    private boolean isToGetPhoto;
    private ImageView back_iv;
    SmallCartView smallCartView;
    private TextView mStoreChooseTv;
    /**
     * Store used for scan-purchase. Null means no store is chosen; getShoppCartData, the cart
     * methods and addCart dereference it without a check.
     */
    private ScanStoreModel mCurrentStoreModel;
    private TextView photo_iv;
    private ScannerPhotoUtil photoScanner;
    private Handler autoFocusHandler;
    private boolean isOpenScanPurchase;
    private ProDetailPresenter productPresenter;
    private ProDetailBean currentProDetailBean;
    private GoodsDisplayDialog goodsDisplayDialog;
    private LocationForStoreSelectDialog storeSelectDialog;
    /**
     * Set in onPause and cleared in onResume. While it is true, setPreViewCallback schedules
     * nothing, so the one-shot frame chain stops.
     */
    private boolean paused;
    /**
     * Set when the H5 order-check page is opened after a cart calculation. The next onResume then
     * clears it and reloads the cart statistics.
     */
    private boolean isToCaculationShopCart;
    private TranslateAnimation animation;
    private FrameLayout scanPreview;
    private ImageView scanLine;
    private RelativeLayout scanCropView;
    private RelativeLayout scanContainer;
    private String cityName;
    private List<ScanStoreModel> storeList = new ArrayList<>();
    TextView mScanBuyIntroduceTv;
    /**
     * Result code that onActivityResult expects, with request code 0, from the store selection
     * page. The chosen ScanStoreModel comes in the "storeModel" bundle.
     */
    public static final int RESULT_SELECT_STORE=1000;
    private CameraPreview mPreview;
    private Camera mCamera;
    private CameraManager mCameraManager;
    static {
        System.loadLibrary("iconv");
    }

    /**
     * The view lookup must come first: initViews reads mScanBuyIntroduceTv through
     * resetViewForScanPay, and initScanner attaches a listener to scanCropView. Location-based
     * store detection starts only when the scan-pay feature switch in AppPreferences is on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewById();
        initViews();
        initScanner();
        if(AppPreferences.isScanPayOpen()){
            initLocationForScanPay();
        }
    }

    /**
     * Decides how scan-purchase starts. If the saved current store is already flagged for
     * scan-purchase, it builds a store model from the "storeName" intent extra and the saved id,
     * then asks whether to start. Otherwise it requests one location fix, stores the coordinates
     * and city, and looks up nearby stores. A failed fix leads to a manual-choice prompt.
     */
    private void initLocationForScanPay() {
        isOpenScanPurchase = AppPreferences.isFlagForKey(AppPreferences.getCurrentStoreId(this));
        if (!isOpenScanPurchase) {
            /*定位*/
            AmapLocator.getInstance().stopLocation();
            AmapLocator.getInstance().startLocation(this, new OnceLocationBusiness.LocationInfoListener() {
                @Override
                public void getLocation(LocationInfo locationInfo) {
                    App.getContext().customerLat = locationInfo.getLatitude();
                    App.getContext().customerLng = locationInfo.getLongitude();
                    App.getContext().customerCity = locationInfo.getCity();
                    cityName = locationInfo.getCity();
                    String area = locationInfo.getDistrict();
                    // The coordinates are written both to the App singleton and to the preferences
                    // cache before the store query uses them.
                    AppPreferences.setLocationCache(App.getContext().customerLat, App.getContext().customerLng);
                    getStoreListByLocationInfo(area, locationInfo.getLatitude(), locationInfo.getLongitude());
                }

                @Override
                public void setFailAction() {
                    showDialog("定位失败", "无法获取您的定位，手动选择门店", "选择门店");
                }
            });
        } else {
            String storeName = getIntent().getStringExtra("storeName");

            // mCurrentStoreModel is set here without a network call. changetoStartScanForPay
            // relies on this when its storeList is empty and the current store is flagged.
            mCurrentStoreModel = new ScanStoreModel();
            mCurrentStoreModel.setStoreName(storeName);
            mCurrentStoreModel.setStoreId(AppPreferences.getCurrentStoreId(this));
            mStoreChooseTv.setText(storeName);
            mStoreChooseTv.setVisibility(View.VISIBLE);
            showDialog("是否开启扫码购", storeName + "支持扫码购，是否开启", "开始购物");
        }
    }    /**
     * 根据定位获取附近门店列表
     *
     * @param area
     * @param latitude
     * @param longitude
     */
    private void getStoreListByLocationInfo(String area, final double latitude, final double longitude) {
        // Queries stores near the fix, passing longitude before latitude as strings, together with
        // cityName from the location callback. The area argument is not part of the request. The
        // first returned store is the one offered, and changetoStartScanForPay later takes the
        // same storeList.get(0).
        EasySupportApi.getInstance().getStoreListByLocation(CustomerSession.customer.getCustomerId(), "", CustomerSession.getBusinessId(),
                longitude + "", latitude + "", cityName, 1, 2, "", 1, new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {

                        List<ScanStoreModel> list = new JsonParser2<ScanStoreModel>().fromJsonList(response.getResultString("list"), ScanStoreModel.class);
                        // storeList is replaced by the parsed list. changetoStartScanForPay reads
                        // it when the user accepts the offered store.
                        storeList = list;
                        // With no nearby store, the store chooser shows the generic choose-store
                        // text and the scan-buy introduction is hidden.
                        if (storeList.size() == 0) {
                            showDialog("附近没有门店", "根据您的定位，没有找到相应的门店", "选择门店");
                            mStoreChooseTv.setText("选择扫码购门店");
                            mStoreChooseTv.setVisibility(View.VISIBLE);
                            mScanBuyIntroduceTv.setVisibility(View.GONE);
                        } else {
                            showDialog("您当前在" + storeList.get(0).getStoreName(), storeList.get(0).getAddress(), "开始购物");
                        }
                    }

                    @Override
                    public void onFinish2(int code) {
                        showDialog("定位失败", "无法获取您的定位，手动选择门店", "选择门店");
                    }
                });

    }

    /**
     * Every prompt gets a fresh dialog. On dismiss, when a camera is open, it restarts autofocus
     * and arms the next preview frame, so scanning continues after the user answers.
     */
    private void showDialog(String title, String area, String selectstore) {
        //弹出弹框提示用户选择
        storeSelectDialog = new LocationForStoreSelectDialog(CaptureActivity.this, title, area, selectstore);
        storeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mCamera != null) {
                    autoFocusHandler.post(doAutoFocusRunnable);
                    setPreViewCallback();
                }
            }
        });
        storeSelectDialog.show();
    }

    /**
     * Sets up the beep, the gallery-image scanner (its not-found message is the string passed
     * here) and tap-to-focus on the crop frame. A touch is passed on only while the preview
     * reports itself active, and onFocus's result decides whether the touch is consumed.
     */
    private void initScanner() {
        beepManager = new BeepManager(this);
        photoScanner = ScannerPhotoUtil.getInstance(this, "没有找到二维码或条形码");
        photoScanner.setScanResultCallback(this);
        scanCropView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                boolean result = false;
                if (mPreview != null && mPreview.isActived()) {
                    // The touch position is in pixels relative to scanCropView and goes to onFocus
                    // unchanged. onFocus then clamps the focus box into the camera's -1000..1000
                    // area range.
                    Point pnt = new Point();
                    pnt.x = (int) evt.getX();
                    pnt.y = (int) evt.getY();
                    result = onFocus(pnt);
                }
                return result;
            }
        });
    }

    /**
     * Binds the layout views. Every clickable view here is routed to onClick, and this activity
     * becomes smallCartView's cart listener (SmallCartContract).
     */
    private void findViewById() {

        scanPreview = (FrameLayout) findViewById(R.id.capture_preview);
        scanContainer = (RelativeLayout) findViewById(R.id.capture_container);
        scanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);

        scanPreview.setOnClickListener(this);
        photo_iv = (TextView) findViewById(R.id.photo_iv);
        photo_iv.setOnClickListener(this);
        mInputBarCodeTv = (TextView) findViewById(R.id.mInputBarCodeTv);
        mInputBarCodeTv.setOnClickListener(this);
        mFlashLight = (TextView) findViewById(R.id.mFlashLight);
        mFlashLight.setOnClickListener(this);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);
        mStoreChooseTv = (TextView) findViewById(R.id.mStoreChooseTv);
        mStoreChooseTv.setOnClickListener(this);
        smallCartView = (SmallCartView) findViewById(R.id.smallCartView);
        mScanBuyIntroduceTv = (TextView) findViewById(R.id.mScanBuyIntroduceTv);
        mScanBuyIntroduceTv.setOnClickListener(this);
        smallCartView.setSmallCartLister(this);
    }

    /**
     * ZBar density 3 on both axes makes the decoder sample every third line, which trades some
     * recall for speed. previewCb and autoFocusCB are field initialisers, so they already exist
     * when CameraPreview receives them. If open throws IOException, finishAnimation is called and
     * the code still goes on to read getCamera.
     */
    private void initViews() {

        // 创建解码器实例，并设置横纵扫描密度
        mImageScanner = new ImageScanner();
        mImageScanner.setConfig(0, Config.X_DENSITY, 3);
        mImageScanner.setConfig(0, Config.Y_DENSITY, 3);
        autoFocusHandler = new Handler();
        mCameraManager = new CameraManager(this);
        try {
            mCameraManager.open();
        } catch (IOException e) {
            finishAnimation();
            e.printStackTrace();
        }
        // 创建预览并添加到预览容器中
        mCamera = mCameraManager.getCamera();
        mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);
        scanPreview.addView(mPreview);
        // Reads the scan-purchase flag for the saved store and, if it is set, creates the SKU
        // dialog and presenters.
        resetViewForScanPay(AppPreferences.getCurrentStoreId(this));
    }

    private void startScanAnimation() {
        // Moves the scan line from 0 to 96% of the parent height over 2000 ms. A repeat count of
        // -1 repeats it forever, and RESTART jumps back to the top each cycle.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.96f);
        animation.setDuration(2000);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(AlphaAnimation.RESTART);
        scanLine.setVisibility(View.VISIBLE);
        scanLine.startAnimation(animation);
    }

    /**
     * Clears and cancels the animation, then drops it, so the next startScanAnimation builds a new
     * one.
     */
    private void stopScanAnimation() {
        if (scanLine != null) {
            scanLine.clearAnimation();
            animation.cancel();
            animation = null;
            scanLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // The torch is switched off on pause. Level 0 on the top compound drawable (index 1) is
        // the off state that onClick reads for its toggle.
        if (isOpenFlashLight) {
            mFlashLight.getCompoundDrawables()[1].setLevel(0);
            isOpenFlashLight = false;
            setTorchOn(isOpenFlashLight);
        }
        // Stops scanning and marks barcodeScanned, so the resumeBarCodeView call in onResume is
        // allowed to restart it.
        parseBarCodeView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the focus loop, because parseBarCodeView in onPause removed pending focus posts
        // and cancelled autofocus.
        if (mCamera != null) {
            autoFocusHandler.post(doAutoFocusRunnable);
        }
    }

    @Override
    protected void onResume() {
        // paused is cleared before the resume work, so setPreViewCallback calls made from here can
        // schedule the next frame.
        paused = false;
        super.onResume();
        // If the cart list is expanded, returning to the page only collapses it and scanning stays
        // stopped. Otherwise scanning resumes, unless a gallery pick is still pending.
        if (smallCartView != null && smallCartView.getShopCartViewVisible() == View.VISIBLE) {
            smallCartView.setShopcartListViewVisibile(View.GONE);
        } else if (!isToGetPhoto) {
            resumeBarCodeView();
        }
        // Reloads the cart statistics once after returning from the order-check page, and only
        // while a scan-purchase store is active.
        if (isToCaculationShopCart && isOpenScanPurchase && mCurrentStoreModel != null) {
            isToCaculationShopCart = false;
            getShoppCartData();
        }
        /*百度统计*/
        StatService.onPageStart(this,"商品扫码查询");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCamera.cancelAutoFocus();
        // Removes pending handler work that was posted with the activity as its token, then
        // releases the camera. The ScanGoodsModelWork singleton is reset because it outlives the
        // activity.
        autoFocusHandler.removeCallbacksAndMessages(this);
        releaseCamera();
        if (animation != null)
            animation.cancel();
        ScanGoodsModelWork.getInstance(this).reset();
    }

    /**
     * 释放相机资源
     */
    private void releaseCamera() {
        // Clears the one-shot callback and drops this activity's references to both callbacks
        // before releasing. mCamera is set to null so that the null checks in doAutoFocusRunnable
        // and the delayed runnable in setPreViewCallback turn into no-ops.
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            previewCb = null;
            autoFocusCB = null;
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Called when a barcode is found this handles the scanning of a barcode.
     *
     * @param rawResult The contents of the barcode.
     */
    private void handleScanResult(String rawResult) {

        // An empty activityTag means goods lookup through ScanGoodsModelWork. REGISTERBYGUILDER
        // means binding a guide code. Any other tag returns the raw code to the caller under the
        // "code" extra with RESULT_OK and finishes.
        if (StringUtils2.isEmpty(activityTag)) {
            if (isOpenScanPurchase && mCurrentStoreModel != null) {
                // In scan-purchase mode, the barcode listener is registered before
                // handleCapturedData runs, so it is in place when that call reports back. An empty
                // barcode resumes scanning and shows a toast; otherwise the code is looked up in
                // the current store.
                ScanGoodsModelWork.getInstance(this).setBarCodePayListener(new ScanGoodsModelWork.ScanBarCodePayListener() {
                    @Override
                    public void onGetBarCode(String barCode) {
                        if (StringUtils2.isEmpty(barCode)) {
                            resumeBarCodeView();
                            ToastUtil.show(CaptureActivity.this, "扫码失败!");
                        } else {
                            getItemListByBarCode(barCode);
                        }
                    }
                });
            }
            ScanGoodsModelWork.getInstance(this).handleCapturedData(rawResult, mCurrentStoreModel);
        } else if (REGISTERBYGUILDER.equals(activityTag)) {
            RegisterScanModelWork.bindGuider(this, rawResult, guiderInfoCallback);
        } else {
            Intent intent = new Intent();
            intent.putExtra("code", rawResult);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 根据屏幕与预览图之间宽高比的差距，调整绘图区域的宽高，剪裁出合适
     * 尺寸的剪裁区域进行扫描
     */
    private void initCrop() {
        // Resolution x and y are swapped because the frame is rotated to portrait before scanning,
        // so the camera's long side becomes the height.
        int cameraWidth = mCameraManager.getCameraResolution().y;
        int cameraHeight = mCameraManager.getCameraResolution().x;

        /** 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);

        int cropLeft = location[0];
        // The status-bar height is subtracted to turn the window y of the crop frame into a y
        // inside the container. This treats the container as starting just below the status bar.
        int cropTop = location[1] - DensityUtils.getStatusBarHeight(this);

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        /** 获取布局容器的宽高 */
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();

        /** 计算最终截取的矩形的左上角顶点x坐标 */
        int x = cropLeft * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的左上角顶点y坐标 */
        int y = cropTop * cameraHeight / containerHeight;

        /** 计算最终截取的矩形的宽度 */
        int width = cropWidth * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的高度 */
        int height = cropHeight * cameraHeight / containerHeight;

        /** 生成最终的截取的矩形 */
        mCropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * Requests one autofocus pass. The null check covers runs that happen after releaseCamera.
     */
    private Runnable doAutoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCamera != null) {
                mCamera.autoFocus(autoFocusCB);
            }
        }
    };

    /**
     * Called for one preview frame each time setPreViewCallback arms it. Every branch of the
     * result handling either re-arms it or hands control to a flow that later calls
     * resumeBarCodeView, so the chain keeps going. The frame is bound to the base activity's
     * lifecycle, decoded on the computation scheduler and handled on the main thread.
     */
    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, final Camera camera) {
            Observable.just(data).compose(CaptureActivity.this.<byte[]>bindToLifecycle()).map(new Func1<byte[], String>() {
                @Override
                public String call(byte[] data) {
                    return scanFrame(data);
                }

                public String scanFrame(byte[] data) {
                    synchronized (LOCK) {
                        // 旋转prebuffer至竖屏时候的状态
                        Camera.Size mSize = camera.getParameters().getPreviewSize();
                        byte[] rawBuffer = new byte[data.length];
                        // Only the first width*height luminance bytes are used, rotated 90°
                        // clockwise: pixel (x, y) goes to row x, column height-1-y. For a 4x2
                        // frame, (0,0) lands at index 1 and (3,1) at index 6, giving an image 2
                        // wide and 4 tall. The rest of rawBuffer, beyond width*height, stays zero.
                        for (int y = 0; y < mSize.height; y++) {
                            for (int x = 0; x < mSize.width; x++) {
                                rawBuffer[x * mSize.height + mSize.height - y - 1] = data[x + y * mSize.width];
                            }
                        }
                        // After the swap, mSize describes the rotated image and is used only
                        // locally for the ZBar Image size.
                        int tmp = mSize.width;
                        mSize.width = mSize.height;
                        mSize.height = tmp;
                        // The crop is recomputed for each frame from the current layout and camera
                        // resolution before it is applied to the ZBar image.
                        initCrop();
                        Image barcode = new Image(mSize.width, mSize.height, "Y800");
                        barcode.setData(rawBuffer);
                        barcode.setCrop(mCropRect.left, mCropRect.top, mCropRect.width(), mCropRect.height());
                        String result = null;
                        // scanImage returns the number of symbols found. When there are several,
                        // the loop keeps the data of the last one; with none, null is returned.
                        if (mImageScanner.scanImage(barcode) != 0) {
                            SymbolSet syms = mImageScanner.getResults();
                            for (Symbol symbol : syms) {
                                result = symbol.getData();
                            }
                        }
                        return result;
                    }
                }
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                       Action1<String>() {
                                                                                                           @Override
                                                                                                           public void call(String evnet) {
                                                                                                               handleResult(evnet);
                                                                                                           }

                                                                                                           public void
                                                                                                           handleResult(String result) {
                                                                                                               // Results are ignored (and the next frame armed)
                                                                                                               // when they are empty, repeated within the click
                                                                                                               // window, scanned while scan-purchase has no store,
                                                                                                               // or scanned while the goods dialog is open.
                                                                                                               if (!TextUtils.isEmpty(result)) {
                                                                                                                   if (fastClickAvoider.isFastClick()) {
                                                                                                                       setPreViewCallback();
                                                                                                                   } else {
                                                                                                                       if (isOpenScanPurchase && mCurrentStoreModel == null) { //未选定门店，不做任何处理
                                                                                                                           setPreViewCallback();
                                                                                                                       } else if (goodsDisplayDialog != null && goodsDisplayDialog.isShowing()) {
                                                                                                                           setPreViewCallback();
                                                                                                                       } else {
                                                                                                                           // In scan-purchase mode, scanning is stopped until
                                                                                                                           // the item lookup, SKU or cart flow calls
                                                                                                                           // resumeBarCodeView. Outside that mode, the one-shot
                                                                                                                           // callback is not re-armed in this handler.
                                                                                                                           if (isOpenScanPurchase
                                                                                                                                   && mCurrentStoreModel != null) {
                                                                                                                               parseBarCodeView();
                                                                                                                           }
                                                                                                                           beepManager.playBeepSoundAndVibrate();
                                                                                                                           handleScanResult(result);
                                                                                                                       }
                                                                                                                   }
                                                                                                               } else {
                                                                                                                   setPreViewCallback();
                                                                                                               }
                                                                                                           }
                                                                                                       }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    handleError(throwable);
                                }

                                // A decode error re-arms the next frame, so one bad frame does not
                                // stop scanning.
                                public void handleError(Throwable throwable) {
                                    setPreViewCallback();
                                    throwable.printStackTrace();
                                }
                            });
        }
    };

    // Mimic continuous auto-focusing
    Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
        // Only a failed focus posts another attempt, tagged with this callback object. After a
        // success, this class requests focus again only through showDialog's dismiss, onRestart,
        // tap-to-focus or changetoStartScanForPay.
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (!success) {
                autoFocusHandler.postAtTime(doAutoFocusRunnable, this, 3000);
            } else {
                previewing = true;
            }
        }
    };

    /**
     * Because && binds tighter than ||, the first call always passes. Later calls pass only when
     * scanning was stopped, a camera exists, and neither the SKU dialog nor the goods dialog is
     * showing; those dialogs resume scanning through onClose or addCartSuccess instead. Calls made
     * while scanning is already running do nothing.
     */
    public void resumeBarCodeView() {
        if (isFirstResume || barcodeScanned && mCamera != null && (mSkuDialog == null || !mSkuDialog.isShowing())
                && (goodsDisplayDialog == null || !goodsDisplayDialog.isShowing())) {
            barcodeScanned = false;
            try {
                previewing = true;
                // The first resume does not arm a frame callback here.
                if (!isFirstResume) {
                    setPreViewCallback();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isFirstResume = false;
            startScanAnimation();
        }
    }

    /**
     * The counterpart of resumeBarCodeView, and it acts only once until the next resume. It stops
     * the animation, removes focus posts tagged with the activity, clears the one-shot callback
     * and cancels autofocus, which can throw, so that exception is caught.
     */
    public void parseBarCodeView() {
        if (!barcodeScanned && mCamera != null) {
            stopScanAnimation();
            autoFocusHandler.removeCallbacksAndMessages(this);
            mCamera.setOneShotPreviewCallback(null);
            try {
                mCamera.cancelAutoFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            barcodeScanned = true;
        }
    }

    /**
     * Arms the next frame 500 ms later through the preview view's queue. This caps scanning at
     * about two frames per second plus decode time. Several pending calls only set the same
     * one-shot callback again.
     */
    private void setPreViewCallback() {
        if (!paused) {
            mPreview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCamera != null) {
                        mCamera.setOneShotPreviewCallback(previewCb);
                    }
                }
            }, 500);
        }
    }

    /**
     * 请求商品SKU信息
     *
     * @param itemCount
     */
    public void requestItemSkuInfo(final ProDetailBean data, final int itemCount) {
        // Kept so that addCart can read the item id after the user picks a SKU in the dialog.
        currentProDetailBean = data;
        // mDialogWork exists only after resetViewForScanPay has seen a flagged store. Without it,
        // or without data or a store, scanning simply resumes.
        if (null != data && mDialogWork != null && mCurrentStoreModel != null) {
            mDialogWork.loadSkuInfo(mCurrentStoreModel.getStoreId(), CustomerSession.customer.getCustomerId(),
                    data.getLocalItemId(), "", new SafeApiRequest(
                            this, true, true) {
                        @Override
                        public void onDataReceived(final ApiResponse response) throws Exception {
                            ProSkuInfoBean keyValues = new JsonParser2<ProSkuInfoBean>().fromJson(response.getResult(),
                                    ProSkuInfoBean.class);

                            // Zero store stock ends the flow with a toast and resumes scanning.
                            if (0 == keyValues.getStoreCount()) {
                                ToastUtil.show(CaptureActivity.this, "库存不足");
                                resumeBarCodeView();
                            } else {
                                //无SKU的要直接加入购物车
                                if (keyValues.getSkuProps().length == 0) {
                                    Map<String, String> actionParams = new HashMap<String, String>();
                                    actionParams.put("ItemId", data.getLocalItemId());
                                    actionParams.put("ItemType", "1");
                                    actionParams.put("ItemCount", "" + itemCount);
                                    actionParams.put("SkuId", "0");
                                    actionParams.put("StoreId", "");
                                    actionParams.put("StockType", "0");
                                    actionParams.put("CustomerId", CustomerSession.customer.getCustomerId() + "");
                                    actionParams.put("LiveId", "");
                                    actionParams.put("LiveType", "");
                                    actionParams.put("DeliveryTypeId", "5");
                                    actionParams.put("ScanPurchaseStoreId", mCurrentStoreModel.getStoreId() + "");
                                    actionParams.put("IsVerifyExistGroupOrder", "0");
                                    actionParams.put("RegionCode", "");
                                    productPresenter.addToCart(null, actionParams);
                                    return;
                                }

                                // The bean is filled from the SKU response before the dialog opens
                                // in add-to-cart mode. If the dialog was never created, nothing is
                                // shown.
                                if (mSkuDialog != null) {
                                    data.setTitle(keyValues.getTitle());
                                    data.setItemStatus(keyValues.getItemStatus() + "");
                                    data.setProStatus(keyValues.getItemStatus() + "");
                                    data.setPpathIdMap(keyValues.getPpathIdMap());
                                    data.setItemInfoList(keyValues.getItemInfoList());
                                    data.setPromotionLimitQuantity(keyValues.getPromotionLimitQuantity()+"");
                                    data.setPromotionDiscountTips(keyValues.getPromotionLimitQuantityTips());
                                    data.setPicUrl(keyValues.getPicUrl());
                                    data.setMaxCrossBorderProductAmount(keyValues.getMaxCrossBorderProductAmount());
                                    data.setStoreCount(keyValues.getStoreCount() + "");
                                    data.setStockTypeName(keyValues.getStockTypeName());
                                    data.setIsPromotion(keyValues.getIsPromotion() + "");
                                    data.setLevelName(keyValues.getLevelName());
                                    data.setPrice(keyValues.getPrice());
                                    data.setSkuProps(keyValues.getSkuProps());
                                    data.setMemberPrice(data.getMemberPrice());
                                    data.setExchangePoint(data.getExchangePoint() + "");
                                    mSkuDialog.setProData(data, 0);
                                    mSkuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_ADD_CART);
                                    mSkuDialog.show();
                                }
                            }
                        }

                        @Override
                        public void onFinish2(int code) {
                            resumeBarCodeView();
                        }
                    });
        } else {
            resumeBarCodeView();
        }
    }

    /**
     * Leaves scan-purchase mode: it drops the store, hides the cart and the introduction, shows
     * the chooser and manual input, and arms the next frame.
     */
    public void cancelScanpay() {
        mCurrentStoreModel = null;
        isOpenScanPurchase = false;
        mStoreChooseTv.setText("选择扫码购门店");
        mStoreChooseTv.setVisibility(View.VISIBLE);
        mScanBuyIntroduceTv.setVisibility(View.GONE);
        mInputBarCodeTv.setVisibility(View.VISIBLE);
        smallCartView.setVisibility(View.GONE);
        setPreViewCallback();
    }

    /**
     * 开启扫码购
     */
    public void changetoStartScanForPay() {
        // Restarts the focus loop before choosing a store.
        autoFocusHandler.post(doAutoFocusRunnable);
        if (storeList != null && storeList.size() > 0) {
            // The first nearby store becomes current. Its id is stored with value 1 before
            // resetViewForScanPay reads isFlagForKey for that id, and only then are the cart
            // statistics loaded.
            mCurrentStoreModel = storeList.get(0);
            isOpenScanPurchase = true;
            AppPreferences.setIntForKey(mCurrentStoreModel.getStoreId(), 1);
            resetViewForScanPay(mCurrentStoreModel.getStoreId());
            mStoreChooseTv.setText(mCurrentStoreModel.getStoreName());
            getShoppCartData();
        } else {
            // With no nearby list, the cart is loaded only if the saved store is already flagged.
            // That path uses the store model set in initLocationForScanPay.
            if (AppPreferences.isFlagForKey(AppPreferences.getCurrentStoreId(this))) {
                getShoppCartData();
            } else {
                mCurrentStoreModel = null;
                isOpenScanPurchase = false;
                mStoreChooseTv.setText("选择扫码购门店");
                mScanBuyIntroduceTv.setVisibility(View.GONE);
            }
        }
        mStoreChooseTv.setVisibility(View.VISIBLE);
        mInputBarCodeTv.setVisibility(View.VISIBLE);

        if (mCamera != null) {
            setPreViewCallback();
        }
    }

    /**
     * Loads the item count and total amount for the current store. mCurrentStoreModel must be
     * non-null here. An empty result only shows a toast.
     */
    private void getShoppCartData() {
        EasySupportApi.getInstance().getScanPurchaseStatistics(CustomerSession.customer.getCustomerId(), mCurrentStoreModel.getStoreId(), new SafeApiRequest(this, true, true) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        if (StringUtils2.isEmpty(response.getResult())) {
                            ToastUtil.show(CaptureActivity.this, "获取购物车数据异常！");
                        } else {
                            showShopCart(response);
                        }
                    }

                    @Override
                    public void onFinish2(int code) {
                    }
                }
        );
    }

    /**
     * A JSON error on either field skips setVisibility, so the cart view keeps its previous state.
     */
    private void showShopCart(ApiResponse response) {
        int shopCartNum = 0;
        String totalAmount = "";
        try {
            shopCartNum = response.getResultInt("shopCartNum");
            totalAmount = response.getResultString("totalAmount");

            smallCartView.setVisibility(View.VISIBLE);
            smallCartView.setShopCartDatas(shopCartNum, totalAmount, mCurrentStoreModel.getStoreName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets isOpenScanPurchase from the stored flag. The SKU dialog, CartRequester and
     * ProDetailPresenter are created together and only once, guarded by mSkuDialog being null.
     */
    private void resetViewForScanPay(int storeId) {
        isOpenScanPurchase = AppPreferences.isFlagForKey(storeId);
        if (isOpenScanPurchase) {
            if (mSkuDialog == null) {
                mSkuDialog = new ProSkuDialog(this);
                mDialogWork = new CartRequester(this);
                mSkuDialog.setIProSkuOperatorListener(this);
                productPresenter = new ProDetailPresenter(this);
                productPresenter.setSkuDialogView(this);
            }
        } else {
            mScanBuyIntroduceTv.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up items matching the barcode in the current store; without a store, nothing happens.
     */
    public void getItemListByBarCode(String barCode) {
        if (mCurrentStoreModel != null) {
            EasySupportApi.getInstance().getItemListByBarCode(mCurrentStoreModel.getStoreId(), barCode, new SafeApiRequest(this, true, true) {
                @Override
                public void onDataReceived(ApiResponse response) throws Exception {
                    List<ProDetailBean> list = new JsonParser2<ProDetailBean>().fromJsonList(response.getResultString("itemList"), ProDetailBean.class);
                    if (list != null && list.size() > 0) {
                        handleScanedProBeans(list);
                    } else {
                        ToastUtil.show(CaptureActivity.this, "未获取到商品信息或商品暂未上架！");
                        resumeBarCodeView();
                    }
                }

                @Override
                public void onResponseReceived(ApiResponse response) {
                    // After the base handling of any response, scanning is asked to resume.
                    // resumeBarCodeView ignores this while the SKU or goods dialog is showing.
                    super.onResponseReceived(response);
                    resumeBarCodeView();
                }

                @Override
                public void onFinish2(int code) {
                    ToastUtil.show(CaptureActivity.this, "未获取到商品信息或商品暂未上架！");
                    resumeBarCodeView();
                }
            });
        }
    }


    /**
     * A single item with status "0" starts the SKU flow with count 1. Any other status shows an
     * out-of-stock toast and resumes scanning. Several items open the chooser dialog; an empty
     * list does nothing.
     */
    private void handleScanedProBeans(List<ProDetailBean> list) {
        if (list != null) {
            if (list.size() == 1) {
                ProDetailBean proDetailBean = list.get(0);
                if (proDetailBean.getItemStatus().equals("0")) {
                    requestItemSkuInfo(proDetailBean, 1);
                } else {
                    if (!proDetailBean.getItemStatus().equals("0")) {
                        resumeBarCodeView();
                        ToastUtil.show(this, "商品库存不足");
                    }
                }
            } else if (list.size() > 1) {
                showMoreGoodsDialog(list);
            }
        }
    }

    private void showMoreGoodsDialog(List<ProDetailBean> list) {
        // Opens a new chooser only when none is showing. Each bean is first stamped with the
        // current store id.
        if (goodsDisplayDialog == null || !goodsDisplayDialog.isShowing()) {
            for (ProDetailBean bean : list
                    ) {
                bean.setStoreId(mCurrentStoreModel.getStoreId());
            }
            goodsDisplayDialog = new GoodsDisplayDialog(this, list);
            goodsDisplayDialog.show();
        }
    }

    /**
     * Handles the result of scanning a gallery image. The guide tag binds the guide code. An empty
     * string resumes camera scanning on the main thread; otherwise the string goes to
     * ScanGoodsModelWork like a camera result.
     */
    @Override
    public void getPhotoResult(int resultCode, String str) {
        Logger.debug(TAG, "handleDecode ---------相册扫码-------->" + str);
        if (REGISTERBYGUILDER.equals(activityTag)) {
            RegisterScanModelWork.bindGuider(this, str, guiderInfoCallback);
        } else {
            if (StringUtils2.isEmpty(str)) {
                isToGetPhoto = false;
                Observable.just(str).compose(this.<String>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                                       @Override
                                       public void call(String result) {
                                           onResult(result);
                                       }

                                       public void onResult(String str) {
                                           resumeBarCodeView();
                                           isToGetPhoto = false;
                                       }
                                   }
                        );
            } else {
                ScanGoodsModelWork.getInstance(this).handleCapturedData(str, mCurrentStoreModel);
            }
        }
    }

    @Override
    public void getUpdateCartItemInfo() {
        // Loads the full cart for the current scan-purchase store with delivery type "5", then
        // flattens it for the small cart list.
        EasySupportApi.getInstance().getUpdateCartItemList(CustomerSession.customer.getCustomerId() + "", "", "", "5", "", mCurrentStoreModel.getStoreId() + "", new SafeApiRequest(
                this, true, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                NewShoppingCartBean bean = new JsonParser2<NewShoppingCartBean>().fromJson(response.getResult(),
                        NewShoppingCartBean.class);

                reBuildShoppingCartBean(bean);
            }

            @Override
            public void onFinish2(int code) {
            }
        });
    }

    /**
     * Merges the cart lists of all stores into one list and stamps each activity group and each
     * cart item with its store id. Example: stores holding 2 and 1 groups give a list of 3. If no
     * store has items, destBean keeps the list it came with.
     */
    private void reBuildShoppingCartBean(NewShoppingCartBean destBean) {
        List<NewShoppingCartBean.ShoppingCartBean> beanList = new ArrayList<>();
        for (NewShoppingCartBean bean : destBean.getStoreList()
                ) {

            if (bean.getShoppingCartList() != null && bean.getShoppingCartList().size() > 0) {
                for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : bean.getShoppingCartList()
                        ) {
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean activityBean : shoppingCartBean.getCartActivityItemList()
                            ) {
                        activityBean.setStoreId(bean.getStoreId());
                        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : activityBean.getCartItemList()) {
                            cartItemBean.setStoreId(bean.getStoreId());
                        }
                    }
                }
                beanList.addAll(bean.getShoppingCartList());
            }
        }
        if (beanList.size() > 0) {
            destBean.setShoppingCartList(beanList);
        }

        smallCartView.setShopcartGoodsDatas(destBean);
    }

    @Override
    public void numsAction(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean bean, int num) {
        changeShopcartCount(bean, num);
    }

    /**
     * Sends the new count for one cart line, then reloads the cart statistics on success.
     */
    private void changeShopcartCount(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean bean, int num) {

        EasySupportApi.getInstance().getCartItemCountInfo("" + CustomerSession.customer.getCustomerId(), bean.getItemCartId(), num + "", mCurrentStoreModel.getStoreId(), "", new SafeApiRequest(
                this, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                getShoppCartData();
            }

            @Override
            public void onFinish2(int code) {
            }
        });
    }

    @Override
    public void deleteCartItem(String cartItemId) {
        // Deletes the given cart item ids, then reloads the statistics on success.
        EasySupportApi.getInstance().deleteCartItem(CustomerSession.customer.getCustomerId() + "", cartItemId, (BaseApiRequest) new SafeApiRequest(
                this, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                getShoppCartData();
            }

            @Override
            public void onFinish2(int code) {
            }
        });
    }

    @Override
    public void submitCaculation(String cartItemIds, final List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> beanList) {
        // Submits the selected items for checkout calculation. On success it opens the H5
        // order-check page and flags a cart reload for the next onResume.
        EasySupportApi.getInstance().submitNewShoppingCartCalc(CustomerSession.customer.getCustomerId() + "", cartItemIds, CustomerSession.getBusinessId(), mCurrentStoreModel.getStoreId() + "", "5", "", new SafeApiRequest(
                this, true, false) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                String h5param = generateOrderCheckH5Params(mCurrentStoreModel.getStoreId() + "", beanList);
                isToCaculationShopCart = true;
                PageNavigator.openH5Query(CaptureActivity.this, h5param);
            }

            @Override
            public void onResponseReceived(final ApiResponse response) {
                // An empty result reloads the cart. Otherwise the result is read as unavailable
                // goods, which are shown in a dialog together with any invalidCartTypeTips toast.
                // A JSON error also reloads the cart.
                try {
                    if (StringUtils2.isEmpty(response.getResult())) {
                        getShoppCartData();
                    } else {
                        DisableGoodsBean bean = new JsonParser2<DisableGoodsBean>().fromJson(response.getResult(),
                                DisableGoodsBean.class);
                        showCheckGoodsStatusDialog(bean);
                        String invalidCartTypeTips = response.getResultString("invalidCartTypeTips");
                        if (!StringUtils2.isEmpty(invalidCartTypeTips)) {
                            ToastUtil.show(CaptureActivity.this, invalidCartTypeTips);
                        }
                    }
                } catch (JSONException e) {
                    getShoppCartData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish2(int code) {
            }
        });
    }

    /**
     * Builds the H5 query string. For items 11 and 12 with business id 5 and store 7, it starts
     * "tmallShopId=5&storeCartItems[0].cartItemId=11&storeCartItems[0].checked=true&storeCartItems[1].cartItemId=12&storeCartItems[1].checked=true&storeId=7".
     * It then adds isPromotion, shopCartType, businessCartType=1, and empty addressId and
     * pickUpStoreId.
     */
    private String generateOrderCheckH5Params(String storeId, List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> beanList) {
        StringBuffer params = new StringBuffer();
        params.append("tmallShopId=" ).append(CustomerSession.getBusinessId() );

        int isPmotion = 0;
        if (!ListUtil.isEmpty(beanList)) {
            for (int index = 0, size = beanList.size(); index < size; index++) {
                NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean goodsBean = beanList.get(index);
                params.append("&storeCartItems[" + index + "].cartItemId=" ).append(goodsBean.getItemCartId());
                params.append("&storeCartItems[" + index + "].checked=true" );
                // Overwritten on each pass, so isPromotion carries the last item's flag.
                isPmotion = NumberUtils.toInt(goodsBean.getIsPromotion());
            }
        }

        params.append(String.format("&storeId=" + storeId)) //门店id
                .append(String.format("&isPromotion=") + StringUtils2.formatParamValue(isPmotion + "")) //是否是优惠购买，单品
                .append(String.format("&shopCartType=") + StringUtils2.formatParamValue(""))
                .append(String.format("&businessCartType=") + "1")
                .append("" + String.format("&addressId="))
                .append("" + String.format("&pickUpStoreId=")); //提货的门店Id
        return params.toString();
    }

    private void showCheckGoodsStatusDialog(final DisableGoodsBean bean) {
        // Without a bean there is nothing to show, so only the cart is reloaded.
        if (bean == null) {
            getShoppCartData();
        } else {


            final AlertDialog dlg = new AlertDialog.Builder(this).create();
            // The dialog is shown before setContentView, so the custom layout replaces the window
            // content that show created.
            dlg.show();
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_shopping_cart_disable_goods, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(params);
            dlg.setContentView(v);
            dlg.setCanceledOnTouchOutside(false);

            v.findViewById(R.id.mOldTitle).setVisibility(View.GONE);
            v.findViewById(R.id.mScanPayTitle).setVisibility(View.VISIBLE);

            ExactlyListView goodsListView = (ExactlyListView) v.findViewById(R.id.disable_goods_elv);
            goodsListView.setAdapter(new CommonAdapter<AvailableGoodsBean>(this,
                    R.layout.dialog_shopping_cart_disable_goods_item, bean.getCartItemList()) {
                @Override
                protected void convert(ViewHolder holder, AvailableGoodsBean item, int pos) {
                    holder.setText(R.id.goods_title_tv, item.getTitle());
                    holder.setText(R.id.goods_sku_tv, item.getSkuProperty());
                    holder.setText(R.id.status_tips_tv, item.getInvalidCartTypeTips());
                    holder.setText(R.id.goods_num_tv, "X" + item.getItemNum());

                    ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_goods2,
                            (ImageView) holder.getView(R.id.goods_pic_iv));

                    View line = holder.getView(R.id.item_line);
                    // Hides the divider under the last row only.
                    if (pos == bean.getCartItemList().size() - 1) {
                        line.setVisibility(View.GONE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                    }

                }
            });

            View addToFavorite = v.findViewById(R.id.ok_tv);
            // Only the first tap in each 500 ms window is taken. It closes the dialog and reloads
            // the cart.
            RxView.clicks(addToFavorite).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    onConfirm(aVoid);
                }

                public void onConfirm(Void aVoid) {
                    dlg.dismiss();
                    getShoppCartData();
                }
            });
        }
    }

    @Override
    public void clearShoppcart(String cartItemIds) {
        deleteCartItem(cartItemIds);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful gallery pick, the image goes to photoScanner, whose answer arrives in
        // getPhotoResult. A cancelled pick resumes camera scanning and clears isToGetPhoto.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CODE:
                        photoScanner.scanFromIntent(data);
                        break;
                    default:
                        break;
                }
            } else {
                resumeBarCodeView();
                isToGetPhoto = false;
            }
        }
        // Request code 0 with RESULT_SELECT_STORE carries the chosen store. The store is made
        // current, flagged in preferences, and its cart is loaded. Any other result only makes a
        // hidden store chooser visible again.
        if (requestCode==0){
            if(resultCode == RESULT_SELECT_STORE){
                Bundle bundle = data.getBundleExtra("storeModel");
                ScanStoreModel scanStoreModel = (ScanStoreModel) bundle.getSerializable("storeModel");
                if (scanStoreModel != null) {
                    mCurrentStoreModel = scanStoreModel;
                    isOpenScanPurchase = true;
                    AppPreferences.setIntForKey(mCurrentStoreModel.getStoreId(), 1);
                    mStoreChooseTv.setText(mCurrentStoreModel.getStoreName());
                    mStoreChooseTv.setVisibility(View.VISIBLE);
                    mInputBarCodeTv.setVisibility(View.VISIBLE);
                    getShoppCartData();
                }
            }else {
                if (mStoreChooseTv.getVisibility() == View.GONE){
                    mStoreChooseTv.setText("选择扫码购门店");
                    mStoreChooseTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture_preview:
                if (smallCartView != null && smallCartView.getShopCartViewVisible() == View.VISIBLE) {
                    smallCartView.setShopcartListViewVisibile(View.GONE);
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.mStoreChooseTv:
                PageNavigator.openStoreSelect(this);
                break;
            case R.id.mScanBuyIntroduceTv:
                WebJsCaller webJsCaller=new WebJsCaller(this);
                webJsCaller.openScanBuyExplainPage();
                break;
            // The input dialog is created once and resumes scanning when dismissed. Before each
            // show it is told whether scan-purchase is on and which store id to use, and camera
            // scanning is stopped.
            case R.id.mInputBarCodeTv:
                if (barCodeInputDialog == null) {
                    barCodeInputDialog = new BarCodeInputDialog(this);
                    barCodeInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            resumeBarCodeView();
                        }
                    });
                }
                barCodeInputDialog.isScanPay(isOpenScanPurchase, isOpenScanPurchase ? mCurrentStoreModel.getStoreId() : AppPreferences.getCurrentStoreId(this));
                if (!barCodeInputDialog.isShowing()) {
                    parseBarCodeView();
                    barCodeInputDialog.show();
                }
                break;
            case R.id.photo_iv:
                photo();
                break;

            case R.id.mFlashLight:

                try {
                    // The level of the top compound drawable is the torch state: 0 means off, and
                    // 1 is set when the torch is turned on.
                    if (mFlashLight.getCompoundDrawables()[1].getLevel() == 0) {
                        mFlashLight.getCompoundDrawables()[1].setLevel(1);
                        setTorchOn(true);
                    } else {
                        mFlashLight.getCompoundDrawables()[1].setLevel(0);
                        setTorchOn(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records the state so that onPause knows to switch the torch off, then forwards it to the
     * CameraManager.
     */
    private void setTorchOn(boolean isOpenFlashLight) {
        this.isOpenFlashLight = isOpenFlashLight;
        mCameraManager.setTorch(isOpenFlashLight);
    }

    private void photo() {
        // Asks for storage read permission before opening the picker. A refusal does nothing.
        PermissionManager.getInstance().requestPermission(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String permission) {
                startPhotoScanter();
            }

            @Override
            public void onfail(String permission) {

            }
        }, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 扫描图片二维码
     */
    private void startPhotoScanter() {
        // Sets the flag and stops camera scanning before the picker opens. onResume and
        // onActivityResult use the flag.
        isToGetPhoto = true;
        parseBarCodeView();
        Intent i = new Intent();
        // Below API 19 the generic content picker is used; from 19 on, the document picker is
        // used.
        if (Build.VERSION.SDK_INT < 19) {
            i.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            i.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择二维码图片"), REQUEST_CODE);
    }

    /**
     * 处理焦点
     *
     * @param point 焦点
     */
    protected boolean onFocus(Point point) {

        // Returns false when the camera is gone or its parameters cannot be read.
        if (mCamera == null) {
            return false;
        }

        Camera.Parameters parameters = null;
        try {
            parameters = mCamera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Focus areas exist from API 14. A camera that reports no focus areas falls back to plain
        // autofocus.
        if (Build.VERSION.SDK_INT >= 14) {
            if (parameters.getMaxNumFocusAreas() <= 0) {
                return focus();
            }

            List<Camera.Area> areas = new ArrayList<Camera.Area>();
            // Builds a 600x600 box around the point, clamped on its outer edges to -1000..1000,
            // with weight 100. Example: point (100, 1200) gives left -200, top 900, right 400, and
            // bottom 1500 clamped to 1000.
            int left = point.x - 300;
            int top = point.y - 300;
            int right = point.x + 300;
            int bottom = point.y + 300;
            left = left < -1000 ? -1000 : left;
            top = top < -1000 ? -1000 : top;
            right = right > 1000 ? 1000 : right;
            bottom = bottom > 1000 ? 1000 : bottom;
            areas.add(new Camera.Area(new Rect(left, top, right, bottom), 100));
            parameters.setFocusAreas(areas);

            try {
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return focus();
    }

    /**
     * 聚焦
     *
     * @return true if focus successfully, false if focus occur exception
     */
    private boolean focus() {
        // Returns true as soon as the focus request is posted. Whether focus succeeded is reported
        // later in autoFocusCB.
        try {
            // 调用聚焦
            autoFocusHandler.post(doAutoFocusRunnable);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onClose() {
        resumeBarCodeView();
    }

    @Override
    public void addCartSuccess(int currentNum) {
        ToastUtil.show(this, "加入购物车成功");
        if(goodsDisplayDialog!=null&&goodsDisplayDialog.isShowing()){
            goodsDisplayDialog.dismiss();
        }
        resumeBarCodeView();
        getShoppCartData();
    }

    @Override
    public void buyNow(Map<String, String> actionParams, Button btn) {

    }

    @Override
    public void buyResult(final String result) {

    }

    @Override
    public void addCart(Map<String, String> actionParams, Button btn) {
        Map<String, String> actParams = new HashMap<>();
        actParams.put("ItemId", currentProDetailBean.getLocalItemId());
        actParams.put("ItemType", "1");
        actParams.put("ItemCount", actionParams.get("PRONNUM"));
        actParams.put("SkuId", actionParams.get("SELECTSKUID"));
        actParams.put("StoreId", "");
        actParams.put("StockType", "0");
        actParams.put("CustomerId", CustomerSession.customer.getCustomerId() + "");
        actParams.put("LiveId", "");
        actParams.put("LiveType", "");
        actParams.put("ScanPurchaseStoreId", mCurrentStoreModel.getStoreId()+"");
        actParams.put("IsVerifyExistGroupOrder", "0");
        productPresenter.addToCart(btn, actParams);
    }

    /**
     * 加入外卖购物车结果回调
     *
     * @param result
     * @param businessCartType
     */
    @Override
    public void takeAwayCartResult(String result, int deliveryTypeId, int businessCartType) {

    }

    @Override
    public void contractError(int requestCode, ApiResponse apiReponse, String message) {

    }

    @Override
    public void onErroe(int requestCode) {

    }

    /**
     * A found guide opens registration with flag 100 and the guide code, then closes this page. A
     * null bean resumes scanning.
     */
    RegisterScanModelWork.RequestGuiderInfoCallBack guiderInfoCallback = new RegisterScanModelWork.RequestGuiderInfoCallBack() {
        @Override
        public void doCall(final GuideBean bean) {
            if (bean != null) {
                String empCode = bean.getGuiderCode();
                Intent intent = new Intent(CaptureActivity.this, RegisterActivity.class);
                intent.putExtra("flag", 100);
                intent.putExtra("guiderId", empCode);
                startActivity(intent);
                finish();
            } else {
                resumeBarCodeView();
            }
        }

        @Override
        public void beforeRequest() {

        }
    };
}
