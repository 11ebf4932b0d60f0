/*
 * Runs a camera scanner for QR and bar codes in one of three modes, chosen by the activityTag
 * intent extra. With no tag, codes go to ScanGoodsModelWork, and when scan-purchase is switched on
 * the screen also finds a store, looks goods up by bar code, opens a SKU dialog or adds straight
 * to the cart, and keeps the small cart view up to date. The tag "login" binds a guider code and
 * opens registration; any other tag hands the code back to the caller through setResult. The
 * camera is paused each time a code is accepted and resumed when a request fails, a dialog closes
 * or an item is added. isBarCodeViewParse pairs those pauses and resumes, and mCurrentStoreModel
 * with isOpenScanPurchase describes the chosen store that most network calls read.
 */
package app.zalletix.view.productList;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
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
import app.zalletix.view.login.GuiderCodeActivity;
import app.zalletix.view.login.RegisterActivity;
import app.zalletix.view.productDetail.ProSkuDialog;
import app.zalletix.view.productList.scanerbuy.model.ScanStoreModel;
import app.zalletix.view.productList.scanerbuy.view.BarCodeInputDialog;
import app.zalletix.view.productList.scanerbuy.view.GoodsDisplayDialog;
import app.zalletix.view.shoppingcart.SmallCartView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.jakewharton.rxbinding.view.RxView;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.businessframe.Component.ZXingScanner.ScannerPhotoUtil;
import com.sylarix.businessframe.common.permission.PermissionManager;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.util.ListUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.AmapLocator;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.OnceLocationBusiness;

import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ScannerCameraActivity extends RealBaseActivity implements ProSkuDialogContract, SmallCartContract, ProSkuDialog.IProSkuOperatorListener, ScannerPhotoUtil.PhotoScanResult {
    /**
     * Intent extra key whose value picks the scan mode in initView and in the decode callback.
     */
    public static final String ACTIVITYTAG = "activityTag";
    private static final String TAG = ScannerCameraActivity.class.getSimpleName();
    /**
     * activityTag value that selects the guider-binding mode.
     */
    public static final String REGISTERBYGUILDER = "login";
    public static final int SCANNERCAMERA = 100;
    private ScannerPhotoUtil photoScanner;
    private BeepManager beepManager;
    /**
     * Text of the code last accepted from the camera; onPause sets it back to null.
     */
    private String lastText;
    private String cityName;
    /**
     * True while the gallery picker for photo scanning is open, so onResume does not restart the
     * camera underneath it.
     */
    private boolean isToGetPhoto;

    /**
     * Whether the chosen store accepts scan-purchase. It gates the bar code listener, the store id
     * passed to manual input and the cleanup in onDestroy.
     */
    private boolean isOpenScanPurchase;
    /**
     * Store used for cart and goods requests. While isOpenScanPurchase is true and this is null,
     * decoded codes are ignored.
     */
    private ScanStoreModel mCurrentStoreModel;
    private ProSkuDialog mDialog;
    private ProDetailPresenter productPresenter;
    private CartRequester mDialogWork;
    private ProDetailBean currentProDetailBean;
    SmallCartView smallCartView;
    private String activityTag;
    private LocationForStoreSelectDialog storeSelectDialog;
    /**
     * Nearby stores from the location lookup. changetoStartScanForPay takes the first entry as the
     * current store.
     */
    private List<ScanStoreModel> storeList = new ArrayList<>();
    /**
     * Result code, not request code, that the store-selection screen returns with requestCode 0
     * when a store was picked.
     */
    private static final int RESULT_SELECT_STORE = 1000;
    private BarCodeInputDialog barCodeInputDialog;
    /**
     * True means the camera is paused. It starts true so the first resumeBarCodeView actually
     * calls resume.
     */
    private boolean isBarCodeViewParse = true;
    private GoodsDisplayDialog goodsDisplayDialog;
    /**
     * Built with a 1000 ms interval and consulted at the top of each decode callback to drop
     * callbacks that arrive too close together.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(1000L);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overload taking the layout id. initLocationForScanPay writes to mStoreChooseTv, so the
        // views must already be bound by the time it runs below.
        onCreate(savedInstanceState, R.layout.activity_scanner_camera, 0);
        smallCartView = (SmallCartView) findViewById(R.id.smallCartView);
        smallCartView.setSmallCartLister(this);
        if (AppPreferences.isScanPayOpen()) {
            initLocationForScanPay();
        }
    }

    /**
     * 初始化定位
     */
    private void initLocationForScanPay() {
        //判断是否开启扫码支付
        isOpenScanPurchase = AppPreferences.isFlagForKey(AppPreferences.getCurrentStoreId(this));
        if (!isOpenScanPurchase) {
            AmapLocator.getInstance().init();
            //获取定位信息
            AmapLocator.getInstance().startOnceLocation(this, new OnceLocationBusiness.LocationInfoListener() {
                @Override
                public void getLocation(LocationInfo info) {
                    //定位经纬度信息到全局变量中
                    App.getContext().customerLat = info.getLatitude();
                    App.getContext().customerLng = info.getLongitude();
                    App.getContext().customerCity = info.getCity();
                    // cityName must be set before the store query below, because the request reads
                    // this field rather than a parameter.
                    cityName = info.getCity();
                    String customerCityId = info.getCityId();
                    AppPreferences.setLocationCache(App.getContext().customerLat, App.getContext().customerLng);
                    getStoreListByLocationInfo(customerCityId, info.getLatitude(), info.getLongitude());
                }

                @Override
                public void setFailAction() {
                    showDialog("定位失败", "无法获取您的定位，手动选择门店", "选择门店");
                }
            });
        } else {
            // The name comes only from the launching intent; a missing extra leaves both the label
            // and the store model with a null name.
            String mStoreName = getIntent().getStringExtra("storeName");
            mCurrentStoreModel = new ScanStoreModel();
            mCurrentStoreModel.setStoreName(mStoreName);
            mCurrentStoreModel.setStoreId(AppPreferences.getCurrentStoreId(this));
            mStoreChooseTv.setText(mStoreName);
            mStoreChooseTv.setVisibility(View.VISIBLE);
            showDialog("`", mStoreName + "支持扫码购，是否开启", "开始购物");
        }
    }

    /**
     * 获取购物车数据
     */
    private void getShoppCartData() {
        // Fetches the cart count and total for the current store. mCurrentStoreModel and
        // CustomerSession.customer are dereferenced here, so both must be set before any caller
        // refreshes the cart.
        EasySupportApi.getInstance().getScanPurchaseStatistics(CustomerSession.customer.getCustomerId(), mCurrentStoreModel.getStoreId(), new SafeApiRequest(this, true, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // An empty result leaves the small cart view as it was and only shows a toast.
                if (StringUtils2.isEmpty(response.getResult())) {
                    ToastUtil.show(ScannerCameraActivity.this, "获取购物车数据异常！");
                } else {
                    showShopCart(response);
                }
            }

            @Override
            public void onFinish2(int errCode) {
            }
        });
    }

    private void showShopCart(ApiResponse response) {
        try {
            // Both keys are read before the view is made visible. A missing shopCartNum or
            // totalAmount throws JSONException and the cart view keeps its previous visibility.
            int cartGoodsCount = response.getInt("shopCartNum");
            String cartGoodsPrice = response.getString("totalAmount");
            smallCartView.setVisibility(View.VISIBLE);
            smallCartView.setShopCartDatas(cartGoodsCount, cartGoodsPrice, mCurrentStoreModel.getStoreName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否开启扫码支付
     *
     * @param storeId
     */
    private void resetViewForScanPay(int storeId) {
        // Reads the scan-purchase flag for the given store. When it is on, the SKU dialog and its
        // helpers are created once, since the mDialog null check skips later calls. When it is
        // off, the scan-buy explanation link is hidden.
        isOpenScanPurchase = AppPreferences.isFlagForKey(storeId);
        if (isOpenScanPurchase) {
            if (null == mDialog) {
                mDialog = new ProSkuDialog(this);
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing the SKU dialog by any path restarts scanning, which the decode
                        // callback had paused.
                        resumeBarCodeView();
                    }
                });
                // requestItemSkuInfo needs this requester; without it that method only resumes the
                // camera.
                mDialogWork = new CartRequester(this);
                mDialog.setIProSkuOperatorListener(this);
                productPresenter = new ProDetailPresenter(this);
                productPresenter.setSkuDialogView(this);
            }
        } else {
            mScanBuyIntroduceTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView() {
        // Must come first: every @Bind field used below is null until this call.
        ButterKnife.bind(this);
        if (AppPreferences.isScanPayOpen()) {
            // Tapping the camera preview collapses an open cart list instead of doing anything to
            // the scanner.
            barcodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != smallCartView && smallCartView.getShopCartViewVisible() == View.VISIBLE) {
                        smallCartView.setShopcartListViewVisibile(View.GONE);
                    }
                }
            });
            resetViewForScanPay(AppPreferences.getCurrentStoreId(this));
        }
        // Asks for the camera permission. Both callbacks are empty, so the outcome only affects
        // whether the preview can open.
        getPermission();
        activityTag = getIntent().getStringExtra(ACTIVITYTAG);
        // An empty tag selects product scanning, "login" selects guider binding, and any other tag
        // makes the screen return the code to its caller.
        if (StringUtils2.isEmpty(activityTag)) {
            titleRl.setVisibility(View.VISIBLE);
            defaultTitle.setVisibility(View.GONE);
            codeToastTv.setText("将店内二维码/条形码放入框中");
        } else if (REGISTERBYGUILDER.equals(activityTag)) {
            hintTv.setVisibility(View.VISIBLE);
            goGuider.setVisibility(View.VISIBLE);
            goGuider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ScannerCameraActivity.this, GuiderCodeActivity.class);
                    intent.putExtra("flag", 100);
                    startActivity(intent);
                    finishAnimation();
                }
            });
            titleRl.setVisibility(View.VISIBLE);
            defaultTitle.setVisibility(View.GONE);
            codeToastTv.setVisibility(View.GONE);
        } else {
            titleTv.setText("扫码");
            titleRl.setVisibility(View.GONE);
            defaultTitle.setVisibility(View.VISIBLE);
            codeToastTv.setText("请将二维码放入框中");
            // stopLoading is posted to the main thread queue, so it runs after the current setup
            // pass has finished.
            titleTv.post(new Runnable() {
                @Override
                public void run() {
                    stopLoading();
                }
            });
        }
        // Runs last so that barcodeView, scanContainerRl and scanCropViewRl are bound before the
        // scanner uses them.
        initScanner();
    }

    public void initScanner() {
        // The callback fires for each decoded frame until the view is paused. That is why
        // barcodeResult throttles and pauses before handling a code.
        barcodeView.decodeContinuous(callback);
        beepManager = new BeepManager(this);
        // The photo scanner reports through getPhotoResult, the same way for every mode.
        photoScanner = ScannerPhotoUtil.getInstance(this, "没有找到二维码或条形码");
        photoScanner.setScanResultCallback(this);
        controlKeyboardLayout(scanContainerRl, scanCropViewRl);
    }

    /**
     * On every global layout of the container, places the viewfinder frame relative to the crop
     * area. The frame's top distance is the crop view's window y minus 150, so a crop area at y =
     * 400 gives a top distance of 250.
     */
    private void controlKeyboardLayout(final View container, final View cropView) {

        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect localRect = new Rect();

                //获取View可见区域的bottom
                container.getWindowVisibleDisplayFrame(localRect);
                //获取扫描框在窗体的坐标
                int[] location = new int[2];
                cropView.getLocationInWindow(location);
                int viewTop = location[1] - 150;
                viewfinderView.setTopDistance(viewTop);
                Logger.logWithTag("rootInvisibleHeight", "rootInvisibleHeight location[1]=" + location[1] + ";top" + viewTop);
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.mStoreChooseTv, R.id.ibt_back, R.id.mScanBuyIntroduceTv, R.id.mInputBarCodeTv, R.id.photo_iv, R.id.mFlashLight})
    void onClick(View v) {
        // All clicks bound to onClick arrive here; the two back buttons both close the screen with
        // the exit animation.
        switch (v.getId()) {
            case R.id.back_iv:
                finishAnimation();
                break;
            case R.id.mStoreChooseTv:
                PageNavigator.openStoreSelect(this);
                break;
            case R.id.mScanBuyIntroduceTv:
                new WebJsCaller(this).openScanBuyExplainPage();
                break;
            case R.id.mInputBarCodeTv:
                if (barCodeInputDialog == null) {
                    barCodeInputDialog = new BarCodeInputDialog(this);
                }
                // When scan-purchase is on, the dialog gets the chosen store's id; otherwise it
                // gets the stored current store id.
                barCodeInputDialog.isScanPay(isOpenScanPurchase, isOpenScanPurchase ? mCurrentStoreModel.getStoreId() : AppPreferences.getCurrentStoreId(this));
                if (!barCodeInputDialog.isShowing()) {
                    barCodeInputDialog.show();
                }
                break;
            case R.id.photo_iv:
                photo();
                break;
            case R.id.mFlashLight:
                try {
                    // Index 1 of getCompoundDrawables is the top drawable, and its level is the
                    // switch: 0 is off, 1 is on. If there is no top drawable, the call throws, the
                    // catch runs and isFlashhLightOn is left false.
                    if (mFlashLight.getCompoundDrawables()[1].getLevel() == 0) {
                        isFlashhLightOn = true;
                        mFlashLight.getCompoundDrawables()[1].setLevel(1);
                        barcodeView.setTorchOn();
                    } else {
                        mFlashLight.getCompoundDrawables()[1].setLevel(0);
                        barcodeView.setTorchOff();
                        isFlashhLightOn = false;
                    }
                } catch (Exception ex) {
                    isFlashhLightOn = false;
                    ex.printStackTrace();
                }
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Opening the gallery needs READ_EXTERNAL_STORAGE. A refusal does nothing and the camera keeps
     * running.
     */
    public void photo() {
        PermissionManager.getInstance().requestPermission(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String permissionCode) {
                startPhotoScanter();
            }

            @Override
            public void onfail(String permissionCode) {
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void startPhotoScanter() {
        // The flag is set before pausing so that the onResume that follows the picker does not
        // restart the camera.
        isToGetPhoto = true;
        parseBarCodeView();
        Intent intent = new Intent();
        // Before KitKat the picker uses ACTION_GET_CONTENT; from KitKat on it uses
        // ACTION_OPEN_DOCUMENT.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            intent.setAction(Intent.ACTION_GET_CONTENT);
        else
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        // The picked image comes back in onActivityResult under REQUEST_CODE, where photoScanner
        // decodes it.
        startActivityForResult(Intent.createChooser(intent, "选择二维码图片"), REQUEST_CODE);
    }

    private BarcodeCallback callback = new BarcodeCallback() {

        @Override
        public void barcodeResult(BarcodeResult result) {
            // A code is dropped if its text is null, if it arrives within the throttle interval,
            // if scan-purchase is on with no store chosen, or if the goods chooser dialog is
            // already open.
            if (result.getText() != null) {
                if (fastClickAvoider.isFastClick()) {
                    return;
                }
                if (isOpenScanPurchase && mCurrentStoreModel == null) {
                    return;
                }
                if (null != goodsDisplayDialog && goodsDisplayDialog.isShowing()) {
                    return;
                }
                // Pausing here stops further decodes while this code is handled. The success and
                // failure paths of each mode are responsible for resuming.
                parseBarCodeView();
                lastText = result.getText();
                // 扫描成功后发出声音提示
                beepManager.playBeepSoundAndVibrate();
                Logger.log("********Decode********* :" + result);
                if (StringUtils2.isEmpty(activityTag)) {
                    if (isOpenScanPurchase && mCurrentStoreModel != null) {
                        // The listener is set before handleCapturedData so it is in place when a bar
                        // code comes back. It is registered again on every scan.
                        ScanGoodsModelWork.getInstance(ScannerCameraActivity.this).setBarCodePayListener(new ScanGoodsModelWork.ScanBarCodePayListener() {
                            @Override
                            public void onGetBarCode(String barCode) {
                                if (StringUtils2.isEmpty(barCode)) {
                                    resumeBarCodeView();
                                    ToastUtil.show(ScannerCameraActivity.this, "扫码失败!");
                                } else {
                                    getItemListByBarCode(barCode);
                                }
                            }
                        });
                    }
                    // With scan-purchase off, mCurrentStoreModel may be null here and is passed
                    // through as is.
                    ScanGoodsModelWork.getInstance(ScannerCameraActivity.this).handleCapturedData(lastText, mCurrentStoreModel);
                } else if (REGISTERBYGUILDER.equals(activityTag)) {
                    RegisterScanModelWork.bindGuider(ScannerCameraActivity.this, lastText, call);
                } else {
                    // Caller mode returns the decoded text under the key "code" with RESULT_OK and
                    // closes the screen.
                    Intent intent = new Intent();
                    intent.putExtra("code", lastText);
                    ScannerCameraActivity.this.setResult(RESULT_OK, intent);
                    finishAnimation();

                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Receives the text decoded from a picked image. Guider mode binds it, an empty result clears
     * the photo flag and resumes the camera, and any other result goes to the same handler as
     * camera scans.
     */
    @Override
    public void getPhotoResult(int num, String result) {
        Logger.logWithTag(TAG, "handleDecode ---------相册扫码-------->" + result);
        if (REGISTERBYGUILDER.equals(activityTag)) {
            RegisterScanModelWork.bindGuider(ScannerCameraActivity.this, result, call);
        } else if (StringUtils2.isEmpty(result)) {
            isToGetPhoto = false;
            // The resume is delivered on the main thread and tied to the activity lifecycle, so it
            // is not run once the activity has gone away.
            Observable.just(result).compose(this.<String>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    resumeBarCodeView();
                    isToGetPhoto = false;
                }
            });
        } else {
            // Unlike camera scans, no bar code listener is registered on this path, so the
            // listener left from the last camera scan is the one in place.
            ScanGoodsModelWork.getInstance(ScannerCameraActivity.this).handleCapturedData(result, mCurrentStoreModel);
        }
    }

    /**
     * Result of the guider lookup. A found guider opens registration with its code as guiderId and
     * flag 100; a null bean means no match, and scanning resumes.
     */
    RegisterScanModelWork.RequestGuiderInfoCallBack call = new RegisterScanModelWork.RequestGuiderInfoCallBack() {
        @Override
        public void beforeRequest() {

        }

        @Override
        public void doCall(GuideBean bean) {
            if (bean != null) {
                String guiderCode = bean.getGuiderCode();
                Intent intent = new Intent(ScannerCameraActivity.this, RegisterActivity.class);
                intent.putExtra("flag", 100);
                intent.putExtra("guiderId", guiderCode);
                startActivity(intent, true);
            } else {
                resumeBarCodeView();
            }
        }
    };

    private static final int REQUEST_CODE = 234;

    /**
     * Handles two sources. REQUEST_CODE is the photo picker, where cancelling resumes the camera.
     * requestCode 0 is treated as the store-selection screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CODE:
                        photoScanner.scanFromIntent(data);
                        break;
                }
            } else {
                resumeBarCodeView();
                isToGetPhoto = false;
            }
        }
        if (requestCode == 0) {
            if (resultCode == RESULT_SELECT_STORE) {
                // A RESULT_SELECT_STORE result must carry a bundle extra "storeModel" holding a
                // serializable "storeModel"; a missing bundle would throw here.
                ScanStoreModel mSelectedStoreModel = (ScanStoreModel) data.getBundleExtra("storeModel").getSerializable("storeModel");
                if (mSelectedStoreModel != null) {
                    mCurrentStoreModel = mSelectedStoreModel;
                    isOpenScanPurchase = true; //重置自提点为开通扫码支付状态
                    // Stores 1 under the store id, the same key that isFlagForKey is queried with
                    // elsewhere, so the choice is remembered for later launches.
                    AppPreferences.setIntForKey(mCurrentStoreModel.getStoreId(), 1);
                    mStoreChooseTv.setText(mCurrentStoreModel.getStoreName());
                    mStoreChooseTv.setVisibility(View.VISIBLE);
                    mInputBarCodeTv.setVisibility(View.VISIBLE);
                    getShoppCartData(); //获取购物车数据
                }
            } else {
                // Leaving store selection without a pick shows the "choose store" prompt only if
                // the label was hidden.
                if (mStoreChooseTv.getVisibility() == View.GONE) {
                    mStoreChooseTv.setText("选择扫码购门店");
                    mStoreChooseTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void getPermission() {
        PermissionManager.getInstance().requestPermission(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String permissionCode) {
            }

            @Override
            public void onfail(String permissionCode) {
            }
        }, Manifest.permission.CAMERA);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // If the cart list is open, it is collapsed and the camera is left paused. Otherwise the
        // camera resumes unless the photo picker is pending.
        if (smallCartView != null && smallCartView.getShopCartViewVisible() == View.VISIBLE) {
            smallCartView.setShopcartListViewVisibile(View.GONE);
        } else if (!isToGetPhoto) {
            resumeBarCodeView();
        }
        StatService.onPageStart(this, "商品扫码查询");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the camera through the paired helper and turns off the torch if onClick had
        // turned it on.
        parseBarCodeView();
        lastText = null;
        if (isFlashhLightOn && barcodeView != null) {
            barcodeView.setTorchOff();
        }
        StatService.onPageEnd(this, "商品扫码查询");
    }

    @Override
    protected void onDestroy() {
        // The locator and both dialogs are cleaned up only while isOpenScanPurchase is true.
        super.onDestroy();
        ButterKnife.unbind(this);
        ScannerPhotoUtil.release();
        if (isOpenScanPurchase) {
            AmapLocator.getInstance().destroy();
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
            if (null != storeSelectDialog && storeSelectDialog.isShowing()) {
                storeSelectDialog.dismiss();
            }
        }
        // ScanGoodsModelWork is a shared instance obtained with getInstance that was given this
        // activity and its listener, so it is reset when the activity ends.
        ScanGoodsModelWork.getInstance(this).reset();
    }

    /**
     * Mirrors the torch state set in onClick so that onPause knows whether to switch it off.
     */
    private boolean isFlashhLightOn;

    @Bind(R.id.barcode_scanner)
    DecoratedBarcodeView barcodeView;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.photo_iv)
    TextView photoIv;
    @Bind(R.id.zxing_viewfinder_view)
    ScannerFinderView viewfinderView;
    @Bind(R.id.activity_scanner_camera_container_rl)
    RelativeLayout scanContainerRl;
    @Bind(R.id.activity_scanner_camera_crop_rl)
    RelativeLayout scanCropViewRl;
    @Bind(R.id.title_rl)
    View titleRl;
    @Bind(R.id.activity_scanner_camera_default_title)
    View defaultTitle;

    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.activity_scanner_camera_tips_tv)
    TextView codeToastTv;

    @Bind(R.id.ibt_back)
    ImageButton backIb;

    @Bind(R.id.tv_register_by_guilder)
    TextView hintTv;

    @Bind(R.id.tv_go_guider_code)
    TextView goGuider;

    @Bind(R.id.mFlashLight)
    TextView mFlashLight;

    @Bind(R.id.mInputBarCodeTv)
    TextView mInputBarCodeTv;

    @Bind(R.id.mStoreChooseTv)
    TextView mStoreChooseTv;

    @Bind(R.id.mScanBuyIntroduceTv)
    TextView mScanBuyIntroduceTv;

    @Bind(R.id.mTestViewShow)
    ImageView mTestShow;

    /**
     * After an add succeeds, the goods chooser is closed, scanning resumes and the cart totals are
     * fetched again.
     */
    @Override
    public void addCartSuccess(int resultCount) {
        ToastUtil.show(this, "加入购物车成功");
        if (null != goodsDisplayDialog && goodsDisplayDialog.isShowing()) {
            goodsDisplayDialog.dismiss();
        }
        resumeBarCodeView();
        getShoppCartData();
    }

    @Override
    public void takeAwayCartResult(String orderId, int limitQuantity, int alreadyBuyQuantity) {

    }

    @Override
    public void buyResult(String buyIds) {

    }

    /**
     * Resumes the camera directly, without updating isBarCodeViewParse.
     */
    @Override
    public void contractError(int errCode, ApiResponse response, String flag) {
        if (barcodeView != null) {
            barcodeView.resume();
        }
    }

    /**
     * Same direct resume as contractError, likewise leaving isBarCodeViewParse unchanged.
     */
    @Override
    public void onErroe(int errCode) {
        if (barcodeView != null) {
            barcodeView.resume();
        }
    }

    @Override
    public void buyNow(Map<String, String> param, Button addCartLy) {

    }

    /**
     * Called from the SKU dialog with the chosen quantity under PRONNUM and the SKU under
     * SELECTSKUID. currentProDetailBean was set by requestItemSkuInfo before the dialog opened,
     * and the item is charged to the chosen scan-purchase store.
     */
    @Override
    public void addCart(Map<String, String> param, Button addCartLy) {
        Map<String, String> map = new HashMap<>();
        map.put("ItemId", currentProDetailBean.getLocalItemId());
        map.put("ItemType", "1");
        map.put("ItemCount", param.get("PRONNUM"));
        map.put("SkuId", param.get("SELECTSKUID"));
        map.put("StoreId", "");
        map.put("StockType", "0");
        map.put("CustomerId", CustomerSession.customer.getCustomerId() + "");
        map.put("LiveId", "");
        map.put("LiveType", "");
        map.put("ScanPurchaseStoreId", mCurrentStoreModel.getStoreId() + "");
        map.put("IsVerifyExistGroupOrder", "0");
        productPresenter.addToCart(addCartLy, map);
    }

    @Override
    public void onClose() {

    }

    /**
     * 恢复扫码界面
     */
    public void resumeBarCodeView() {
        if (null != barcodeView && isBarCodeViewParse) {
            barcodeView.resume();
            isBarCodeViewParse = false;
            if (isToGetPhoto)
                isToGetPhoto = false;
        }
    }

    /**
     * 暂停相机
     */
    public void parseBarCodeView() {
        if (null != barcodeView && !isBarCodeViewParse) {
            barcodeView.pause();
            isBarCodeViewParse = true;
        }
    }

    /**
     * Loads the full cart item list for the current store and hands it to reBuildShoppingCartBean
     * for the small cart view.
     */
    @Override
    public void getUpdateCartItemInfo() {
        EasySupportApi.getInstance().getUpdateCartItemList(CustomerSession.customer.getCustomerId() + "", "", "", "5", "", mCurrentStoreModel.getStoreId() + "", new SafeApiRequest(this, true, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                NewShoppingCartBean newShoppingCartBean = new JsonParser2<NewShoppingCartBean>()
                        .parseObject(response.getResult(), NewShoppingCartBean.class);
                reBuildShoppingCartBean(newShoppingCartBean);
            }

            @Override
            public void onFinish2(int errCode) {

            }
        });
    }

    /**
     * Collects every store's shopping cart entries into one list on the top-level bean and stamps
     * each activity item and cart item with its store's id. For example, stores with 2 and 1
     * entries give a list of 3. If no store has entries, the bean's own list is left unchanged.
     */
    private void reBuildShoppingCartBean(NewShoppingCartBean bean) {
        List<NewShoppingCartBean.ShoppingCartBean> shoppingCartBeanList = new ArrayList<>();
        //遍历全部购物车信息，拼接购物车活动中的商品属性到item上
        for (NewShoppingCartBean storeBean : bean.getStoreList()) {
            if (storeBean.getShoppingCartList() != null && storeBean.getShoppingCartList().size() > 0) {
                for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : storeBean.getShoppingCartList()) {
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
                        cartActivityItemBean.setStoreId(storeBean.getStoreId());
                        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                            cartItemBean.setStoreId(storeBean.getStoreId());
                        }
                    }
                }
                shoppingCartBeanList.addAll(storeBean.getShoppingCartList());
            }
        }
        if (shoppingCartBeanList.size() > 0) {
            bean.setShoppingCartList(shoppingCartBeanList);
        }
        smallCartView.setShopcartGoodsDatas(bean);
    }

    @Override
    public void numsAction(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean bean, int subNum) {
        changeShopcartCount(bean, subNum);
    }

    /**
     * Sends the quantity change as a string; a successful reply triggers a refresh of the cart
     * totals.
     */
    private void changeShopcartCount(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean bean, int subNum) {
        EasySupportApi.getInstance().getCartItemCountInfo(CustomerSession.customer.getCustomerId() + "",
                bean.getItemCartId(), subNum + "", mCurrentStoreModel.getStoreId(), "", new SafeApiRequest(this, true) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        getShoppCartData();
                    }

                    @Override
                    public void onFinish2(int errCode) {
                    }
                });
    }

    /**
     * The first back press (repeat count 0) closes an open cart list and is consumed. A back press
     * with the list closed leaves the screen as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (smallCartView != null && smallCartView.getVisibility() == View.VISIBLE && smallCartView.getShopCartViewVisible() == View.VISIBLE) {
                smallCartView.setShopcartListViewVisibile(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Deletes the given cart item ids and then reloads the cart totals.
     */
    @Override
    public void deleteCartItem(String cartItemIds) {
        EasySupportApi.getInstance().deleteCartItem(CustomerSession.customer.getCustomerId() + "", cartItemIds, (BaseApiRequest) new SafeApiRequest(this, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                getShoppCartData();
            }

            @Override
            public void onFinish2(int errCode) {

            }
        });
    }

    /**
     * Submits the cart for calculation. A data reply builds the order-check page parameters and
     * opens that page. The response hook refreshes the cart on an empty result, and otherwise
     * lists the goods that can't be bought and shows the server's invalidCartTypeTips message.
     */
    @Override
    public void submitCaculation(String storeId, final List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartActivityItemBean) {
        EasySupportApi.getInstance().submitNewShoppingCartCalc(CustomerSession.customer.getCustomerId() + "", storeId,
                CustomerSession.getBusinessId(), mCurrentStoreModel.getStoreId() + "", "5", "", new SafeApiRequest(this, true, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        String paramsUrl = generateOrderCheckH5Params(mCurrentStoreModel.getStoreId() + "", cartActivityItemBean);
                        PageNavigator.openH5Query(ScannerCameraActivity.this, paramsUrl);
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        try {
                            if (StringUtils2.isEmpty(response.getResult())) {
                                getShoppCartData();
                            } else {
                                DisableGoodsBean disableGoodsBean = new JsonParser2<DisableGoodsBean>().parseObject(response.getResult(), DisableGoodsBean.class);
                                showCheckGoodsStatusDialog(disableGoodsBean);
                                String errorMessage = response.getString("invalidCartTypeTips");
                                if (!StringUtils2.isEmpty(errorMessage)) {
                                    ToastUtil.show(ScannerCameraActivity.this, errorMessage);
                                }
                            }
                        } catch (JSONException e) {
                            // If the response can't be read, the cart is refreshed as if the
                            // result were empty.
                            getShoppCartData();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish2(int errCode) {
                    }

                });
    }

    /**
     * A null bean only refreshes the cart. Otherwise a dialog lists the goods that can't be
     * bought, and its OK button closes it and reloads the cart.
     */
    private void showCheckGoodsStatusDialog(final DisableGoodsBean disableGoodsBean) {
        if (null == disableGoodsBean) {
            getShoppCartData();
        } else {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // The dialog is shown before setContentView, which then replaces its window content
            // with the custom layout.
            dialog.show();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_shopping_cart_disable_goods, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            view.findViewById(R.id.mOldTitle).setVisibility(View.GONE);
            view.findViewById(R.id.mScanPayTitle).setVisibility(View.VISIBLE);
            ExactlyListView lv = (ExactlyListView) view.findViewById(R.id.disable_goods_elv);
            lv.setAdapter(new CommonAdapter<AvailableGoodsBean>(this, R.layout.dialog_shopping_cart_disable_goods_item, disableGoodsBean.getCartItemList()) {
                @Override
                protected void convert(ViewHolder holder, AvailableGoodsBean bean, int pos) {
                    holder.setText(R.id.goods_title_tv, bean.getTitle());
                    holder.setText(R.id.goods_sku_tv, bean.getSkuProperty());
                    holder.setText(R.id.status_tips_tv, bean.getInvalidCartTypeTips());
                    holder.setText(R.id.goods_num_tv, "X" + bean.getItemNum());
                    // 图片
                    ImageLoader.getInstance()
                            .displayImage(bean.getPicUrl(),
                                    R.drawable.list_loading_goods2,
                                    (ImageView) holder.getView(R.id.goods_pic_iv));
                    View line = holder.getView(R.id.item_line);
                    // The divider is hidden on the last row only, so with 3 goods rows 0 and 1
                    // show it and row 2 does not.
                    if (pos == disableGoodsBean.getCartItemList().size() - 1) {
                        line.setVisibility(View.GONE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Taps closer than 500 ms after the first are dropped, so a double tap dismisses once
            // and refreshes once.
            RxView.clicks(view.findViewById(R.id.ok_tv))
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            dialog.dismiss();
                            getShoppCartData();
                        }
                    });
        }
    }

    /**
     * Builds the query string for the order-check page. Two items give
     * "tmallShopId=B&storeCartItems[0].cartItemId=11&storeCartItems[0].checked=true&storeCartItems[1].cartItemId=12&storeCartItems[1].checked=true",
     * followed by storeId, isPromotion, shopCartType, businessCartType=1 and empty addressId and
     * pickUpStoreId.
     */
    private String generateOrderCheckH5Params(String storeId, List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartActivityItemBean) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("tmallShopId=" + CustomerSession.getBusinessId());
        int isPromotion = 0;
        if (!ListUtil.isEmpty(cartActivityItemBean)) {
            for (int i = 0, length = cartActivityItemBean.size(); i < length; i++) {
                NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean itemBean = cartActivityItemBean.get(i);
                buffer.append("&storeCartItems[" + i + "].cartItemId=" + itemBean.getItemCartId());
                buffer.append("&storeCartItems[" + i + "].checked=true");
                // Overwritten on each pass, so the value sent is the last item's, and 0 when the
                // list is empty.
                isPromotion = NumberUtils.toInt(itemBean.getIsPromotion());
            }
        }
        return buffer.append(String.format("&storeId=" + storeId)).append(String.format("&isPromotion=") + StringUtils2.toParamValue("" + isPromotion)).
                append(String.format("&shopCartType=") + StringUtils2.toParamValue("")).
                append(String.format("&businessCartType=") + "1").
                append("" + String.format("&addressId=")).append("" + String.format("&pickUpStoreId=")).toString();
    }

    @Override
    public void clearShoppcart(String cartItemIds) {
        deleteCartItem(cartItemIds);
    }

    /**
     * Uses the first nearby store if the lookup found any. Failing that, it falls back to a
     * flagged stored store by only refreshing the cart. If neither applies, scan-purchase is
     * switched off. The store label and manual input are shown in every case.
     */
    public void changetoStartScanForPay() {
        if (storeList != null && storeList.size() > 0) {
            mCurrentStoreModel = storeList.get(0);
            isOpenScanPurchase = true;
            AppPreferences.setIntForKey(mCurrentStoreModel.getStoreId(), 1);
            resetViewForScanPay(mCurrentStoreModel.getStoreId());
            mStoreChooseTv.setText(mCurrentStoreModel.getStoreName());
            getShoppCartData();
        } else if (AppPreferences.isFlagForKey(AppPreferences.getCurrentStoreId(this))) {
            getShoppCartData();
        } else {
            mCurrentStoreModel = null;
            isOpenScanPurchase = false;
            mStoreChooseTv.setText("选择扫码购门店");
            mScanBuyIntroduceTv.setVisibility(View.GONE);
        }
        mStoreChooseTv.setVisibility(View.VISIBLE);
        mInputBarCodeTv.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the chosen store and hides the cart view; scanning continues in plain product mode.
     */
    public void cancelScanpay() {
        mCurrentStoreModel = null;
        isOpenScanPurchase = false;
        mStoreChooseTv.setText("选择扫码购门店");
        mStoreChooseTv.setVisibility(View.VISIBLE);
        mScanBuyIntroduceTv.setVisibility(View.GONE);
        mInputBarCodeTv.setVisibility(View.VISIBLE);
        smallCartView.setVisibility(View.GONE);
    }

    /**
     * Queries stores near the given position, sending longitude before latitude and the city name
     * from the cityName field. An empty list prompts manual selection, a non-empty one offers the
     * first store, and a failed request shows the location-failure dialog.
     */
    private void getStoreListByLocationInfo(String customerCityId, double customerLat, double customerLng) {
        EasySupportApi.getInstance().getStoreListByLocation(CustomerSession.customer.getCustomerId(), "",
                CustomerSession.getBusinessId(), customerLng + "", customerLat + "", cityName, 1, 2, "", 1, new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        List<ScanStoreModel> tmplist = new JsonParser2<ScanStoreModel>().parseList(response.getString("list"), ScanStoreModel.class);
                        storeList = tmplist;
                        if (storeList.size() == 0) {
                            showDialog("附近没有门店", "根据您的定位，没有找到相应的门店", "选择门店");
                            mStoreChooseTv.setText("选择扫码购门店");
                            mStoreChooseTv.setVisibility(View.VISIBLE);
                            mScanBuyIntroduceTv.setVisibility(View.GONE);
                        } else {
                            showDialog(storeList.get(0).getStoreName() + "支持扫码购", storeList.get(0).getAddress(), "开始购物");
                        }
                    }

                    @Override
                    public void onFinish2(int errCode) {
                        showDialog("定位失败", "无法获取您的定位，手动选择门店", "选择门店");
                    }

                });
    }

    /**
     * Each call makes a new dialog and replaces the field, so only the latest one is dismissed in
     * onDestroy.
     */
    private void showDialog(String title, String content, String buttonText) {
        storeSelectDialog = new LocationForStoreSelectDialog(this, title, content, buttonText);
        storeSelectDialog.show();
    }

    /**
     * Does nothing while a chooser is already open. Each bean is given the current store's id
     * before the chooser is built.
     */
    private void showMoreGoodsDialog(List<ProDetailBean> infoBeanList) {
        if (null == goodsDisplayDialog || !goodsDisplayDialog.isShowing()) {
            for (ProDetailBean proDetailBean : infoBeanList) {
                proDetailBean.setStoreId(mCurrentStoreModel.getStoreId());
            }
            goodsDisplayDialog = new GoodsDisplayDialog(this, infoBeanList);
            goodsDisplayDialog.show();
        }
    }

    /**
     * 条形码获取商品
     *
     * @param code
     */
    public void getItemListByBarCode(String code) {
        if (null != mCurrentStoreModel) {
            EasySupportApi.getInstance().getItemListByBarCode(mCurrentStoreModel.getStoreId(), code, new SafeApiRequest(this, true, true) {
                @Override
                public void onDataReceived(ApiResponse response) throws Exception {
                    List<ProDetailBean> mSelectGoodsBeanList = new JsonParser2<ProDetailBean>().parseList(response.getString("itemList"), ProDetailBean.class);
                    if (null != mSelectGoodsBeanList && mSelectGoodsBeanList.size() > 0) {
                        handleScanedProBeans(mSelectGoodsBeanList);
                    } else {
                        ToastUtil.show(ScannerCameraActivity.this, "未获取到商品信息或商品暂未上架！");
                        resumeBarCodeView();
                    }
                }

                @Override
                public void onResponseReceived(ApiResponse response) {
                    super.onResponseReceived(response);
                    resumeBarCodeView();
                }

                @Override
                public void onFinish2(int errCode) {
                    ToastUtil.show(ScannerCameraActivity.this, "未获取到商品信息或商品暂未上架！");
                    resumeBarCodeView();
                }
            });
        }
    }

    /**
     * 处理扫描结果
     *
     * @param mSelectGoodsBeanList
     */
    private void handleScanedProBeans(List<ProDetailBean> mSelectGoodsBeanList) {
        // One item with status "0" goes to the SKU lookup with quantity 1, and one item with any
        // other status shows a stock message and resumes scanning. More than one item opens the
        // chooser; an empty list does nothing.
        if (null != mSelectGoodsBeanList) {
            if (mSelectGoodsBeanList.size() == 1) {
                ProDetailBean infoBean = mSelectGoodsBeanList.get(0);
                if (infoBean.getItemStatus().equals("0")) {
                    requestItemSkuInfo(infoBean, 1);
                } else {
                    if (!infoBean.getItemStatus().equals("0")) {
                        resumeBarCodeView();
                        ToastUtil.show(this, "商品库存不足");
                    }
                }
            } else if (mSelectGoodsBeanList.size() > 1) {
                showMoreGoodsDialog(mSelectGoodsBeanList);
            }
        }
    }

    /**
     * sku信息查询
     */
    public void requestItemSkuInfo(final ProDetailBean infoBean, final int intProCount) {
        // Stored before the request so that addCart, called later from the SKU dialog, knows which
        // item it is adding.
        this.currentProDetailBean = infoBean;
        if (infoBean != null && mDialogWork != null && mCurrentStoreModel != null) {
            mDialogWork.loadSkuInfo(mCurrentStoreModel.getStoreId(), CustomerSession.customer.getCustomerId(), infoBean.getLocalItemId(), "", new SafeApiRequest(this, true, true) {
                @Override
                public void onDataReceived(ApiResponse response) throws Exception {
                    ProSkuInfoBean proDetailBean = new JsonParser2<ProSkuInfoBean>().parseObject(response.getResult(), ProSkuInfoBean.class);
                    // A store count of 0 ends the flow with a stock message and resumes the
                    // camera.
                    if (proDetailBean.getStoreCount() == 0) {
                        ToastUtil.show(ScannerCameraActivity.this, "库存不足");
                        resumeBarCodeView();
                    } else {
                        // Goods without SKU properties skip the dialog and are added directly with
                        // SkuId "0" and the requested quantity.
                        if (proDetailBean.getSkuProps().length == 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("ItemId", infoBean.getLocalItemId());
                            map.put("ItemType", "1");
                            map.put("ItemCount", intProCount + "");
                            map.put("SkuId", "0");
                            map.put("StoreId", "");
                            map.put("StockType", "0");
                            map.put("CustomerId", CustomerSession.customer.getCustomerId() + "");
                            map.put("LiveId", "");
                            map.put("LiveType", "");
                            map.put("DeliveryTypeId", "5");
                            map.put("ScanPurchaseStoreId", mCurrentStoreModel.getStoreId() + "");
                            map.put("IsVerifyExistGroupOrder", "0");
                            map.put("RegionCode", "");
                            productPresenter.addToCart(null, map);
                        } else {
                            // The SKU dialog exists only if resetViewForScanPay created it.
                            if (mDialog == null)
                                return;
                            // Copies the fresh SKU response onto the scanned bean so the dialog
                            // shows current title, stock, price and promotion data.
                            infoBean.setTitle(proDetailBean.getTitle());
                            infoBean.setItemStatus(proDetailBean.getItemStatus() + "");
                            infoBean.setProStatus(proDetailBean.getItemStatus() + "");
                            infoBean.setPpathIdMap(proDetailBean.getPpathIdMap());
                            infoBean.setItemInfoList(proDetailBean.getItemInfoList());
                            infoBean.setPromotionLimitQuantity(proDetailBean.getPromotionLimitQuantity() + "");
                            infoBean.setPromotionDiscountTips(proDetailBean.getPromotionLimitQuantityTips());
                            infoBean.setPicUrl(proDetailBean.getPicUrl());
                            infoBean.setMaxCrossBorderProductAmount(proDetailBean.getMaxCrossBorderProductAmount());
                            infoBean.setStoreCount(proDetailBean.getStoreCount() + "");
                            infoBean.setStockTypeName(proDetailBean.getStockTypeName());
                            infoBean.setIsPromotion(proDetailBean.getIsPromotion() + "");
                            infoBean.setLevelName(proDetailBean.getLevelName());
                            infoBean.setPrice(proDetailBean.getPrice());
                            infoBean.setSkuProps(proDetailBean.getSkuProps());
                            infoBean.setMemberPrice(infoBean.getMemberPrice());
                            infoBean.setExchangePoint(infoBean.getExchangePoint() + "");
                            // The dialog opens in add-to-cart mode; dismissing it resumes scanning
                            // through the listener set in resetViewForScanPay.
                            mDialog.setProData(infoBean, 0);
                            mDialog.setBtnState(ProSkuDialog.OPERATOTTPE_ADD_CART);
                            mDialog.show();
                        }

                    }
                }

                @Override
                public void onFinish2(int errCode) {
                    resumeBarCodeView();
                }
            });
        } else {
            // Without a bean, requester or store, no request is made and scanning resumes at once.
            resumeBarCodeView();
        }
    }

}
