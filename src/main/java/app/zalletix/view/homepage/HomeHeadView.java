/*
 * A header bar for a home page: it inflates title_home into itself, binds its child views, and
 * switches between a store-home style and a trading-area style. The caller picks the style with
 * setTitleType. Until then mTitleType is 0, which matches neither style, so the search tap and the
 * style switches do nothing type-specific. Scroll code calls invalidataTopBarAlpha, which flips
 * between the transparent look (resetHeaderView) and the opaque look (changeHeaderView) using the
 * mIsTransparent flag and drawable levels. Scanning is gated by canScan and, from Android M, by a
 * camera permission request sent through the host activity.
 */
package app.zalletix.view.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.found.GetMapAddressesActivity;
import app.zalletix.view.message.MessageView;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

public class HomeHeadView extends LinearLayout {
    /**
     * Header styles: setTitleType stores one of these, and the search and style-switch code
     * compare against them.
     */
    public static final int TIELETYPE_STOREHOME = 1;
    public static final int TIELETYPE_TRADINGAREAHOME = 2;
    /**
     * Request code passed to requestPermissions, so the host activity's permission result callback
     * receives the camera answer under this value.
     */
    public static final int REQUEST_PERMISSION_CAMERA_CODE = 100;
    @Bind(R.id.mTvStoreTitle)
    TextView mTvStoreTitle;
    @Bind(R.id.mIvHomeStoreCategory)
    ImageView mIvHomeStoreCategory;
    @Bind(R.id.mHomeStoreHeadSearch)
    ImageView mHomeStoreHeadSearch;
    @Bind(R.id.mIvScan)
    ImageView mIvScan;
    @Bind(R.id.mIvMessage)
    ImageView mIvHomestoreMessage;
    @Bind(R.id.mShadow)
    View mShadow;
    @Bind(R.id.mHeader)
    RelativeLayout mHeader;
    @Bind(R.id.mTvMsgNum)
    TextView mTvMsgNum;
    @Bind(R.id.tv_loc)
    TextView tv_loc;

    @Bind(R.id.mLlytLeftMenu)
    LinearLayout mLlytLeftMenu;
    @Bind(R.id.mRlytHomeStoreCenter)
    RelativeLayout mRlytHomeStoreCenter;
    @Bind(R.id.messageView)
    MessageView mMessageView;
    /**
     * Direction values compared with dy in invalidataTopBarAlpha; any other dy value changes
     * nothing.
     */
    public static final int UP = 1;
    public static final int DOWN = 0;
    /**
     * Starts false, so taps on the scan icon are ignored until setCanScan(true) is called.
     */
    private boolean canScan;
    private int mTitleType;
    /**
     * Recorded by setNewTitleNameByNoLoc and setStoreName, and read only when building the scan
     * intent.
     */
    private String storeName;
    /**
     * 透明状态
     */
    private boolean mIsTransparent = false;
    private Context mContext;
    /**
     * Resolved from the context by BusinessCommon; the scan path returns early on M and above when
     * this is null.
     */
    private Activity mActivity;

    public boolean isCanScan() {
        return canScan;
    }

    public void setCanScan(boolean canScan) {
        this.canScan = canScan;
    }

    public HomeHeadView(Context context) {
        super(context);
        mContext = context;
        mActivity = BusinessCommon.getActivityFromContext(context);
        // Every constructor assigns mContext before iniView, because inflation reads it.
        iniView();
    }

    public HomeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = BusinessCommon.getActivityFromContext(context);
        mContext = context;
        iniView();
    }

    public HomeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = BusinessCommon.getActivityFromContext(context);
        mContext = context;
        iniView();
    }

    private void iniView() {
        // Attaching to this view makes the layout's children its own, which ButterKnife.bind needs
        // in order to find them by id.
        LayoutInflater.from(mContext).inflate(R.layout.title_home, this, true);
        ButterKnife.bind(HomeHeadView.this);
        // When the message view asks for a guide, the session's current guide is replaced with a
        // fresh GuideBean.
        mMessageView.setmOnSetGuiderListener(new MessageView.OnSetGuiderBeanListener() {
            @Override
            public void setGuider() {
                CustomerSession.setCurrentGuide(new GuideBean());
            }
        });
        mHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //阻止向下传递点击事件
            }
        });
    }

    /**
     * Store home shows the scan icon and the location text. Trading area shows the scan icon and
     * hides the category icon. Any other value is stored but changes no visibility.
     */
    public void setTitleType(int type) {
        mTitleType = type;
        switch (type) {
            case TIELETYPE_STOREHOME:
                mIvScan.setVisibility(View.VISIBLE);
                tv_loc.setVisibility(View.VISIBLE);
                break;
            case TIELETYPE_TRADINGAREAHOME:
                mIvScan.setVisibility(View.VISIBLE);
                mIvHomeStoreCategory.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The in-memory App address wins over the cached one. For example, cache "A" with App address
     * "B" shows "B". When both are empty, tv_loc keeps its earlier text and visibility.
     */
    public void initLocationShow() {
        String address = AppPreferences.getAddressCache();

        if (!StringUtils2.isEmpty(App.getContext().address)) {
            address = App.getContext().address;
        }

        if (!StringUtils2.isEmpty(address)) {
            tv_loc.setVisibility(View.VISIBLE);
            tv_loc.setText("" + address);
            tv_loc.setTextColor(getResources().getColor(R.color.dark_text_color));
        }
    }

    /**
     * Unlike setNewTitleNameByNoLoc, this always shows the location text, whatever its earlier
     * visibility.
     */
    public void setNewTitleName(String title) {
        tv_loc.setTextColor(getResources().getColor(R.color.dark_text_color));
        tv_loc.setText(title);
        tv_loc.setVisibility(View.VISIBLE);
        tv_loc.invalidate();
    }

    /**
     * Text is replaced only if the location line is already visible, and a null name shows as
     * empty. The store name is recorded in every case, for later scan intents.
     */
    public void setNewTitleNameByNoLoc(String name) {
        if (tv_loc.getVisibility() == View.VISIBLE) {
            tv_loc.setText(StringUtils2.isEmpty(name) ? "" : name);
            tv_loc.setTextColor(getResources().getColor(R.color.dark_text_color));
        }
        setStoreName(name);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void tzMap() {
        MapInfoBean mapInfoBean = new MapInfoBean();
        mapInfoBean.setCurrentCity(App.getContext().customerCity);
        mapInfoBean.setSelectedCity(App.getContext().customerCity);
        mapInfoBean.setCurrentCity(true);
        mapInfoBean.setLatitude(App.getContext().customerLat);
        mapInfoBean.setLongitude(App.getContext().customerLng);
        Intent intentMap = new Intent(getContext(), GetMapAddressesActivity.class);
        intentMap.putExtra("mapInfo", mapInfoBean);
        intentMap.putExtra("fromLoc", "loc");
        mActivity.startActivity(intentMap);
    }

    public void setTitle(String title) {
        mTvStoreTitle.setText(title);
    }

    /**
     * Bound by ButterKnife to three ids; the left-menu tap returns without reaching the code after
     * the switch.
     */
    @OnClick({R.id.mLlytLeftMenu, R.id.mHomeStoreHeadSearch, R.id.mIvScan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLlytLeftMenu:
                if (mTitleType == TIELETYPE_STOREHOME) {
                }
                return;
            case R.id.mHomeStoreHeadSearch:
                // Store home searches within the current store id, and trading area passes 0.
                // Other types open nothing. The cast requires the host activity to be a
                // BaseActivity.
                switch (mTitleType) {
                    case TIELETYPE_STOREHOME:
                        PageNavigator.openProSearchWithStore((BaseActivity)mActivity,AppPreferences.getCurrentStoreId(mContext));
                        break;
                    case TIELETYPE_TRADINGAREAHOME:
                        PageNavigator.openProSearchWithStore((BaseActivity)mActivity,0);
                        break;
                }
                break;
            case R.id.mIvScan:
                if (canScan) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if(mActivity == null){
                            return;
                        }else {
                            // When permission is denied, this tap ends after the request and does
                            // not open the scanner.
                            int checkPermission = mActivity.checkSelfPermission(Manifest.permission.CAMERA);
                            if (checkPermission == PackageManager.PERMISSION_DENIED) {
                                mActivity.requestPermissions(new String[]{Manifest.permission.CAMERA},
                                        REQUEST_PERMISSION_CAMERA_CODE);
                                return;
                            }
                        }

                    }
                    Intent intent;
                    // The preference picks which scanner screen opens: CaptureActivity or
                    // ScannerCameraActivity.
                    if (AppPreferences.isUserZbarScan()) {
                        intent = new Intent(mActivity, CaptureActivity.class);
                    } else {
                        intent = new Intent(mActivity, ScannerCameraActivity.class);
                    }
                    // The store name extra is added only when the preference flag for the current
                    // store id is set.
                    if (AppPreferences.isFlagForKey(AppPreferences.getCurrentStoreId(mActivity))) {
                        intent.putExtra("storeName", storeName);
                    }
                    // Request code 0, so the scan result arrives in the host activity's
                    // onActivityResult.
                    mActivity.startActivityForResult(intent, 0);
                }
                break;
        }
    }

    /**
     * 改变标题栏显示样式
     */
    public void changeHeaderView() {
        // Acts only from the transparent state. The flag is cleared even when the level check
        // fails, so a second call does nothing. In store home, a category drawable at level 0
        // moves to level 1, the centre block hides and the title and search appear. In trading
        // area, the scan and message backgrounds go from level 0 to 1.
        if (mIsTransparent) {
            mIsTransparent = false;
            if (mTitleType == TIELETYPE_STOREHOME) {
                if (mIvHomeStoreCategory.getDrawable() != null && mIvHomeStoreCategory.getDrawable().getLevel() == 0) {
                    mIvHomeStoreCategory.getDrawable().setLevel(1);
                    mRlytHomeStoreCenter.setVisibility(INVISIBLE);
                    mIvHomestoreMessage.getBackground().setLevel(1);
                    mTvStoreTitle.setVisibility(VISIBLE);
                    mHomeStoreHeadSearch.setVisibility(VISIBLE);
                }
            } else if (mTitleType == TIELETYPE_TRADINGAREAHOME) {
                if (mIvScan.getBackground() != null && mIvScan.getBackground().getLevel() == 0) {
                    mIvScan.getBackground().setLevel(1);
                    mIvHomestoreMessage.getBackground().setLevel(1);
                }
            }
        }
    }

    /**
     * 恢复标题栏显示样式
     */
    public void resetHeaderView() {
        // Mirror of changeHeaderView: acts only from the opaque state, sets the flag and hides the
        // shadow whatever the type. It moves levels from 1 back to 0. Store home brings back the
        // centre block and hides the title and search; trading area shows the centre block and
        // hides the search.
        if (!mIsTransparent) {
            mIsTransparent = true;
            mShadow.setVisibility(GONE);
            if (mTitleType == TIELETYPE_STOREHOME) {
                if (mIvHomeStoreCategory.getDrawable() != null && mIvHomeStoreCategory.getDrawable().getLevel() == 1) {
                    mIvHomeStoreCategory.getDrawable().setLevel(0);
                    mRlytHomeStoreCenter.setVisibility(VISIBLE);
                    mIvHomestoreMessage.getBackground().setLevel(0);
                    mTvStoreTitle.setVisibility(GONE);
                    mHomeStoreHeadSearch.setVisibility(GONE);
                }
            } else if (mTitleType == TIELETYPE_TRADINGAREAHOME) {
                if (mIvScan.getBackground().getLevel() == 1) {
                    mIvScan.getBackground().setLevel(0);
                    mIvHomestoreMessage.getBackground().setLevel(0);
                    mRlytHomeStoreCenter.setVisibility(VISIBLE);
                    mHomeStoreHeadSearch.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * @param dy
     * @param alpha 显示透明变动
     */
    public void invalidataTopBarAlpha(int dy, float alpha) {
        // Example: dy UP with alpha 120 switches to opaque, dy DOWN with alpha 40 switches to
        // transparent, and dy UP with alpha 40 does nothing.
        if (dy == UP) {
            if (alpha >= 100) {
                changeHeaderView();
            }
        }
        if (dy == DOWN) {
            if (alpha < 100) {
                resetHeaderView();
            }
        }
    }

    /**
     * Forcing the flag true lets the call below reach changeHeaderView, which then clears the
     * flag. The header ends in the opaque style with the shadow hidden.
     */
    public void showNoTrandlant() {
        mIsTransparent = true;
        invalidataTopBarAlpha(HomeHeadView.UP, 100);
        mShadow.setVisibility(GONE);
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
