/*
 * Shows the user's shopping cart for one business as a list of item groups and lets the user pick
 * a delivery type and address, select items, change quantities, delete items and go to checkout.
 * Two requests feed it: the delivery-type list, which arrives in showDeliveryBusinessList, and the
 * cart itself, which arrives in showShoppingCartList. Both start from onDataPrepare and their
 * replies can arrive in either order, so the cart code checks mDeliveryTypeBean for null before
 * using it. The selection lives in mItemCartIdsList and is sent with every cart request, and the
 * server's returned isSelected flags then drive the checkboxes and settle buttons. Edit mode, the
 * full-check box and reloads travel through EventBus events, including sticky ones delivered on
 * registration.
 */
package app.zalletix.view.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.CartEventPoster;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.presenter.shoppingCart.ShoppingCartContract;
import app.zalletix.presenter.shoppingCart.ShoppingCartPresenter;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.DeliveryRangeChecker;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customView.EditNumEditText;
import app.zalletix.view.customView.ShoppingCartDeliveryTypeView;
import app.zalletix.view.customView.TipDialog;
import app.zalletix.view.customer.AddressDetailActivity;
import app.zalletix.view.customer.SpeedAddressManagerActivity;
import app.zalletix.view.dailog.RechargeDialog;
import app.zalletix.view.found.GetMapAddressesActivity;
import app.zalletix.view.homepage.ProFullCutActivity;
import app.zalletix.view.logistics.SelfPickupActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.customView.dialog.EditTextDialog;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.androidframe.customView.dialog.MessageDialog;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.util.ListUtil;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.Logger;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.AmapLocator;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NewShoppingCartFragment extends BaseAbsFragment<PullToRefreshListView> implements ShoppingCartContract.View {
    @Bind(R.id.top_bar)
    RelativeLayout mTopBar;
    /**
     * Overwritten for each group row in onGetView, so it refers to the adapter of whichever row
     * was built last.
     */
    private CommonAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> mShoppingCartActivityItemAdapter;
    private LinearLayout mCartNoGoodsLl;
    /**
     * Last cart reply; it stays null until the first showShoppingCartList call, which is why the
     * bottom settle and full-check handlers test it first.
     */
    private NewShoppingCartBean mNewShoppingCartBean;
    /**
     * Total at or above which the delivery fee is waived. It is set together with
     * mMinDeliveryAmount by calMinDeliveryAmount and is 0 when no city rule exists.
     */
    private double mMaxFreeDeliveryAmount;
    LinearLayout mCalResultLl;
    RelativeLayout mNotCrossBorderSettleBarLl;
    CheckedTextView mNotCrossBorderSettleBtn;
    private CheckedTextView mCrossBorderSettleBtn;
    TextView mTitleTv;
    CheckBox mNotCrossBorderFullCheckedCb;
    private LoadingDialog mLoadingDialog;
    /**
     * Pick-up store id sent with every cart request and settlement. It comes from the
     * delivery-type reply until the user changes address or store, and afterwards from the pick-up
     * store event.
     */
    private String mSelfPickStoreId;
    private View mDeliveryTypeHeadView;
    LinearLayout mAddressLl;
    private TextView mCartNoGoodsTipsTv;
    private CommonAdapter<DeliveryTypeBean.DeliveryTypeItemBean> mDeliveryTypeItemAdapter;
    private TextView mDeliveryTypeTipsTv;
    private LinearLayout mDeliveryTypeContainerLl;
    CheckedTextView mRightBtn;
    LinearLayout mDeliveryTypeLl;
    private TextView mAddressTv;
    @Bind(R.id.map)
    MapView map;
    private ShoppingCartContract.Presenter mPresenter;
    /**
     * Business id sent on settlement; it is read from the launching intent or, when that is empty,
     * from a string resource.
     */
    private String businessId;
    /**
     * Store id sent with each cart update; nothing in this class changes it from "0".
     */
    private String storeId = "0";
    /**
     * Selected cart item ids, each stored as a one-entry map keyed itemCartId and serialized by
     * generateItemCartIds into every cart request. It is cleared when the delivery type changes
     * and on a refresh event, and it is rebuilt before settlement.
     */
    private List<Map<String, String>> mItemCartIdsList = new ArrayList<>();
    /**
     * Selected items captured by generateSelectCartItemList at settlement;
     * generateOrderCheckH5Params reads them back to build the order-check parameters.
     */
    private List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> mSelectCartItemList = new ArrayList<>();
    /**
     * True while edit mode is on, in which case the settle buttons delete the selected items
     * instead of checking out. It is set to true only through the ToggleFlag event and is reset
     * when the cart has no usable goods.
     */
    private boolean mEditStatus = false;
    /**
     * Last delivery-type reply; it stays null until showDeliveryBusinessList runs.
     */
    private DeliveryTypeBean mDeliveryTypeBean;
    private DisplayImageOptions mDisplayImageOptions = ImageOptionsFactory.getDisplayOptions(R.drawable.list_loading_goods2);
    /**
     * True when the cart's cross-border flag is "1"; it decides whether each group row gets its
     * own header and totals footer.
     */
    private boolean mIsCrossBorderBusiness = false;
    private TextView mSendTimeTipsTv;
    /**
     * Index into both the delivery-type list and mDeliveryTypeContainerLl's children, so the two
     * must stay in the same order. It changes only when the user taps a delivery-type view.
     */
    private int mDeliveryTypePosition = 0;
    /**
     * Selected delivery type id, sent with cart requests and as shopCartType at checkout. An id of
     * "1" hides the address row, and an id of "2" shows the send-time tip.
     */
    private String mDeliveryTypeId = "";
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Coordinates sent with both requests. They start from the app's cached customer position and
     * are replaced by a fresh location fix or by a chosen address.
     */
    private double mLongitude = 0;
    private double mLatitude = 0;
    /**
     * Whether the current address lies inside the delivery range; it gates the settle buttons for
     * delivery business type "2".
     */
    private boolean mHasAddressContains = false;
    /**
     * Minimum order total for delivery, computed by calMinDeliveryAmount. Below it, the settle
     * buttons are disabled unless edit mode is on.
     */
    private double mMinDeliveryAmount = 0;
    private String mAddressId;
    private boolean mIsDefaultAddress = false;
    private TextView mFreeDeliveryFeeTipsTv;
    private String mSelfPickStoreName;
    private boolean mHasTempAddress = false;
    /**
     * Set once the user has picked an address or pick-up store. From then on
     * showDeliveryBusinessList keeps the user's store, address id and default flag, and the
     * settle-button code stops recomputing the delivery minimum.
     */
    private boolean mHasChangeAddress = false;
    /**
     * Intent flag that switches checkHasAddressContains to its shorter address-text rules.
     */
    private boolean mIsFromFastSendPage = false;
    private int mSortType;
    /**
     * Set when the reply reports no address at all; the address tap then adds a default marker to
     * the intent for the next screen.
     */
    private boolean mIsAddAddress = false;
    /**
     * Becomes true once any cart item is flagged as cross-border; nothing here sets it back to
     * false.
     */
    private boolean mHasCrossBorderGoods = false;
    /**
     * Stock mode sent with quantity changes: it is 1 after the user picks a delivery type whose
     * business type is "2", and 0 otherwise.
     */
    private int mStockType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_shopping_cart_new,false, true);
    }

    @Override
    public void initView() {
        // The presenter is created first, because the request path and every click handler wired
        // below call it.
        mPresenter = new ShoppingCartPresenter(this);
        // Binds the annotated top bar and map view; the map view is later passed to
        // DeliveryRangeChecker for every range check.
        ButterKnife.bind(this, view);
        super.initView();
        initTopbar();
        // Starts the location lookup before the intent is read, so a fix may already be in hand
        // when the first requests go out.
        initLoaction();
        Intent intent = getActivity().getIntent();
        businessId = intent.getStringExtra("businessId");
        mIsDefaultAddress = intent.getBooleanExtra("isDefaultAddress", false);
        mIsFromFastSendPage = intent.getBooleanExtra("isFromFastSendPage", false);
        mSortType=intent.getIntExtra("sortType",0);
        // Without a business id the back button is hidden and the id falls back to the string
        // resource.
        if (StringUtils2.isEmpty(businessId)) {
            findViewById(R.id.ibt_back).setVisibility(View.GONE);
            businessId = getResources().getString(R.string.BUSINESS_ID);
        } else {
            findViewById(R.id.ibt_back).setVisibility(View.VISIBLE);
        }
        mNotCrossBorderSettleBarLl = (RelativeLayout) findViewById(R.id.not_cross_border_settle_bar);
        mCalResultLl = (LinearLayout) findViewById(R.id.cal_result_ll);
        mNotCrossBorderSettleBtn = (CheckedTextView) findViewById(R.id.not_cross_border_settle_btn);
        mFreeDeliveryFeeTipsTv = (TextView) findViewById(R.id.free_delivery_fee_tips_tv);
        // The adapter, list mode and delivery header must exist before bindEvent runs, because
        // bindEvent uses views inside the header such as mAddressTv.
        initPtr();
        bindEvent();
        // Registered last: a pending sticky event is handled at once and needs the views above.
        EventBus.getDefault().register(this);
    }

    /**
     * Uses the app's cached customer coordinates first, and the one-shot locate callback
     * overwrites them when a fix arrives. A failed locate leaves the cached values in place, and
     * any request sent before the fix carries the cached values.
     */
    private void initLoaction() {
        mLongitude = App.getContext().customerLng;
        mLatitude = App.getContext().customerLat;
        AmapLocator.getInstance().locate(getActivity(), new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                mLongitude = locationInfo.getLongitude();
                mLatitude = locationInfo.getLatitude();
            }

            @Override
            public void setFailAction() {

            }
        });
    }

    /**
     * Sends the delivery-type request and the cart request together; nothing orders their replies,
     * and the coordinates and sort type travel as strings.
     */
    @Override
    protected void onDataPrepare(boolean isReload) {
        mPresenter.getDeliveryBusinessList("" + CustomerSession.getCurrentCustomerId(), "" + mLongitude, "" + mLatitude,""+mSortType);
        requestShoppingCartNetData();
    }


    /**
     * Announces a cart state change before each request. It then sends the current selection as
     * generateItemCartIds JSON (an empty string when nothing is selected) together with the
     * delivery type, pick-up store, coordinates and sort type, and the reply returns through
     * showShoppingCartList.
     */
    private void requestShoppingCartNetData() {
        CartEventPoster.getInstance().postCartStateChange();
        mPresenter.getUpdateCartItemList("" + CustomerSession.getCurrentCustomerId(), storeId, generateItemCartIds(mItemCartIdsList),
                mDeliveryTypeId, mSelfPickStoreId, "" + mLongitude, "" + mLatitude,""+mSortType);
    }

    /**
     * Removes the base list footer and turns off pull-to-refresh, so the list reloads only when
     * code asks for it, and then adds the delivery-type header.
     */
    private void initPtr() {
        initAdapter();
        getPullToRefreshAdapterViewBase().getRefreshableView().removeFooterView(getFooterLl());
        getPullToRefreshAdapterViewBase().setMode(PullToRefreshBase.Mode.DISABLED);
        initDeliveryHeadView();
    }

    /**
     * Inflates the header that holds the delivery-type tabs, the address row, the send-time tip
     * and the no-goods notice. showDeliveryBusinessList and initDeliveryType can later remove it
     * from the list.
     */
    private void initDeliveryHeadView() {
        mDeliveryTypeHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shopping_cart_delivery_type_head, null);
        this.getPullToRefreshAdapterViewBase().getRefreshableView().addHeaderView(mDeliveryTypeHeadView);
        mDeliveryTypeTipsTv = (TextView) ButterKnife.findById(mDeliveryTypeHeadView, R.id.delivery_type_tips);
        mAddressTv = (TextView) ButterKnife.findById(mDeliveryTypeHeadView, R.id.address_tv);
        mDeliveryTypeLl = (LinearLayout) ButterKnife.findById(mDeliveryTypeHeadView, R.id.delivery_type_ll);
        mAddressLl = (LinearLayout) ButterKnife.findById(mDeliveryTypeHeadView, R.id.address_ll);
        mDeliveryTypeContainerLl = (LinearLayout) ButterKnife.findById(mDeliveryTypeHeadView, R.id.delivery_type_container_ll);
        mSendTimeTipsTv = (TextView) ButterKnife.findById(mDeliveryTypeHeadView, R.id.send_time_tips_tv);
        mCartNoGoodsLl = (LinearLayout) ButterKnife.findById(mDeliveryTypeHeadView, R.id.cart_no_goods_ll);
        mCartNoGoodsTipsTv = (TextView) ButterKnife.findById(mDeliveryTypeHeadView, R.id.cart_no_goods_tips_tv);
    }

    private void initTopbar() {
        mTitleTv = (TextView) ButterKnife.findById(findViewById(R.id.top_bar), R.id.tv_title);
        mTitleTv.setText("");
        mTitleTv.setTextSize(20);
        mRightBtn = (CheckedTextView) ButterKnife.findById(findViewById(R.id.top_bar), R.id.ctv_rightBtn);
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("");
    }


    /**
     * Wires the click handlers once at start-up. Each one goes through RxBinding with
     * throttleFirst, which lets the first click of a window (500 ms or 1 s here) through and drops
     * the rest, so a double tap sends a single request.
     */
    private void bindEvent() {
        mNotCrossBorderFullCheckedCb = (CheckBox) ButterKnife.findById(findViewById(R.id.not_cross_border_settle_bar), R.id.cb);
        // The bottom-bar full-check flips its box first, then selects or unselects every item of
        // the first group to match, leaving later groups untouched. The selection is sent to the
        // server, and the reply sets the real isSelected flags.
        RxView.clicks(ButterKnife.findById(findViewById(R.id.not_cross_border_settle_bar), R.id.full_checked_ll)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mNotCrossBorderFullCheckedCb.setChecked(!mNotCrossBorderFullCheckedCb.isChecked());
                if (mNewShoppingCartBean != null && !ListUtil.isEmpty(mNewShoppingCartBean.getShoppingCartList())) {
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItem : mNewShoppingCartBean.getShoppingCartList().get(0).getCartActivityItemList()) {
                        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItem : cartActivityItem.getCartItemList()) {
                            generateSelectIdList(mNotCrossBorderFullCheckedCb.isChecked(), cartItem);
                        }
                    }
                }
                requestShoppingCartNetData();
            }
        });
        RxView.clicks(mRightBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Flips edit mode without applying it here: the ToggleFlag event reaches
                // onEvent(ToggleFlag), which sets mEditStatus and redraws the list.
                mRightBtn.setChecked(!mRightBtn.isChecked());
                mRightBtn.setText(mRightBtn.isChecked() ? "" : "");
                EventBus.getDefault().post((new CartParams()).new ToggleFlag(mRightBtn.isChecked()));
            }
        });
        RxView.clicks(findViewById(R.id.ibt_back)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getActivity().finish();
            }
        });
        RxView.clicks(findViewById(R.id.to_go_home)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Posts a sticky ClearFlag so that a subscriber registering later still receives
                // it; MainActivity is started only when this fragment is hosted in a different
                // activity.
                EventBus.getDefault().postSticky((new CartParams()).new ClearFlag(true));
                if (!(getActivity() instanceof MainActivity)) {
                    startActivity(new Intent(getActivity(), MainActivity.class), true);
                }
            }
        });
        RxView.clicks(mNotCrossBorderSettleBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The bottom settle bar acts on the first group only. In edit mode it deletes that
                // group's selected items. Otherwise, for delivery business type "2" with a
                // non-empty default-address flag, a flag of "0" asks the user to add an address
                // and an out-of-range address asks them to change it; every other case proceeds to
                // toSettle.
                if (mNewShoppingCartBean == null) {
                    return;
                }
                if (mEditStatus) {
                    mPresenter.deleteCartItem("" + CustomerSession.getCurrentCustomerId(), generateDeleteItemCartIds(mNewShoppingCartBean.getShoppingCartList().get(0)));
                } else {
                    if (!ListUtil.isEmpty(mDeliveryTypeBean.getDeliveryTypeList()) &&
                            mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryBusinessType().equals("2") &&
                            !StringUtils2.isEmpty(mDeliveryTypeBean.getIsSetDefaultAddress())) {
                        if (mDeliveryTypeBean.getIsSetDefaultAddress().equals("0")) {
                            showAddDeliveryAddressDialog();
                            return;
                        }
                        if (!mHasAddressContains) {
                            showChangeDeliveryAddressDialog();
                            return;
                        }
                    }
                    toSettle(mNewShoppingCartBean.getShoppingCartList().get(0));
                }
            }
        });

        // The address tap opens a screen chosen by the selected entry's business type. Type "2"
        // passes the delivery-type bean, the range and temporary-address state, and the customer
        // location. Type "3" opens the pick-up store list with the current store id. The intent is
        // started only when delivery data exists and the entry has both an id and a business type.
        RxView.clicks(mAddressTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                if (mDeliveryTypeBean != null && !ListUtil.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
                    DeliveryTypeBean.DeliveryTypeItemBean item = mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition);
                    if (item != null && !StringUtils2.isEmpty(item.getDeliveryTypeId()) && !StringUtils2.isEmpty(item.getDeliveryBusinessType())) {
                        if (item.getDeliveryBusinessType().equals("2")) {
                            intent.putExtra("", true);
                            intent.putExtra("region", mDeliveryTypeBean);
                            intent.putExtra("OutSide", !mHasAddressContains);
                            intent.putExtra("TempAddress", !mIsDefaultAddress);
                            intent.putExtra("isCrossBorder", mIsCrossBorderBusiness ? 1 : 0);
                            intent.putExtra("TempAddressStr",mDeliveryTypeBean.getCustomerLocationAddress());
                            intent.putExtra("TempLatitude",mDeliveryTypeBean.getCustomerLatitude());
                            intent.putExtra("TempLongitude",mDeliveryTypeBean.getCustomerLongitude());
                            if (mIsAddAddress) {
                                intent.putExtra("addressDefault", "default");
                            }
                            // Without a default address and without a saved location address, the
                            // map picker opens, seeded with the customer city and, when cached,
                            // the last location. Otherwise the address manager opens.
                            if (!mIsDefaultAddress &&!mDeliveryTypeBean.getIsSetLocationAddress().equals("1")) {
                                MapInfoBean mapInfo = new MapInfoBean();
                                String city = App.getContext().customerCity;
                                mapInfo.setCurrentCity(city);
                                mapInfo.setSelectedCity(city);

                                mapInfo.setCurrentCity(true);
                                String location = AppPreferences.getLocationCache();
                                if (!StringUtils2.isEmpty(location)) {
                                    // The cached location is split on the comma, latitude first
                                    // and longitude second: "30.1,120.2" gives latitude 30.1 and
                                    // longitude 120.2.
                                    double longitude = NumberUtils.toDouble(location.split(",")[1]);
                                    double latitude = NumberUtils.toDouble(location.split(",")[0]);
                                    mapInfo.setEditingLatitude(latitude);
                                    mapInfo.setEditingLongitude(longitude);
                                }
                                mapInfo.setLatLngs(mDeliveryTypeBean);
                                intent.putExtra("mapInfo", mapInfo);
                                intent.setClass(getActivity(), GetMapAddressesActivity.class);
                            } else {
                                intent.setClass(getActivity(), SpeedAddressManagerActivity.class);
                            }
                        } else if (item.getDeliveryBusinessType().equals("3")) {
                            intent.putExtra("storeId", mSelfPickStoreId);
                            intent.setClass(getActivity(), SelfPickupActivity.class);
                        }
                        getActivity().startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the selection from the server's isSelected flags before submitting, so the ids sent
     * match what the screen shows and mSelectCartItemList is ready for the order-check page.
     */
    private void toSettle(NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        generateSelectCartItemList(shoppingCartBean);
        mPresenter.submitNewShoppingCartCalc("" + CustomerSession.getCurrentCustomerId(), generateItemCartIds(mItemCartIdsList), businessId, "" + shoppingCartBean.getStoreId()
                , mDeliveryTypeId, mSelfPickStoreId);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Each list row is one cart group. A fresh row view is inflated on every call rather than
        // reusing convertView, so the header and footer count checks below always start from an
        // empty nested list.
        final NewShoppingCartBean.ShoppingCartBean shoppingCartBean = (NewShoppingCartBean.ShoppingCartBean) getAdapter().getModels().get(position);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart_new, null);
        final ExactlyListView mShoppingCartGoodsElv = (ExactlyListView) ButterKnife.findById(view, R.id.shopping_cart_item_elv);
        // Trade types "4" and "5" mark groups that cannot be bought; these get a notice header and
        // a clear-all footer. Other groups get a header and a totals footer only for cross-border
        // businesses, while other carts rely on the bottom settle bar.
        if (shoppingCartBean.getCartItemTradeType().equals("4") || shoppingCartBean.getCartItemTradeType().equals("5")) {
            setDisableGoodsHeadView(mShoppingCartGoodsElv, shoppingCartBean);
            setClearGoodsFootView(mShoppingCartGoodsElv, shoppingCartBean);
        } else {
            if (mIsCrossBorderBusiness) {
                setCrossBorderHeadView(mShoppingCartGoodsElv, shoppingCartBean);
                setCrossBorderFooterView(mShoppingCartGoodsElv, shoppingCartBean);
            }
        }
        // The nested adapter reuses the row layout for each activity entry, and that layout's
        // shopping_cart_item_elv then holds the cart items. This gives three levels: group,
        // activity and item.
        mShoppingCartActivityItemAdapter = new CommonAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean>(parent.getContext(), R.layout.item_shopping_cart_new, shoppingCartBean.getCartActivityItemList()) {
            @Override
            protected void convert(ViewHolder holder, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean, int position) {
                setCartActivityItemData(holder.getConvertView(), cartActivityItemBean, shoppingCartBean.getCartItemTradeType());
            }
        };
        mShoppingCartGoodsElv.setAdapter(mShoppingCartActivityItemAdapter);
        return view;
    }

    /**
     * Adds the notice header once per nested list. A title containing the fixed not-supported
     * phrase is colored through SpanUtil with the main color; any other title is shown plain.
     */
    private void setDisableGoodsHeadView(ExactlyListView mShoppingCartGoodsElv, NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        if (mShoppingCartGoodsElv.getHeaderViewsCount() == 0) {
            View view = LayoutInflater.from(this.view.getContext()).inflate(R.layout.layout_shopping_cart_disabled_goods_head, null);
            mShoppingCartGoodsElv.addHeaderView(view);
            TextView disabledGoodsTipsTv = (TextView) ButterKnife.findById(view, R.id.disabled_goods_title);
            if (!StringUtils2.isEmpty(shoppingCartBean.getCartItemTradeTypeTitle()) && shoppingCartBean.getCartItemTradeTypeTitle().contains("以下商品不支持")) {
                disabledGoodsTipsTv.setText(SpanUtil.createColorSpan(shoppingCartBean.getCartItemTradeTypeTitle(), getResources().getColor(R.color.main_color), 7));
            } else {
                disabledGoodsTipsTv.setText(shoppingCartBean.getCartItemTradeTypeTitle());
            }
        }
    }

    private void setNotCrossBorderBusinessHeadView(ExactlyListView mShoppingCartGoodsElv) {
        if (mShoppingCartGoodsElv.getHeaderViewsCount() == 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shopping_cart_not_cross_border_head, null);
            mShoppingCartGoodsElv.addHeaderView(view);
            TextView shopNameTv = (TextView) view.findViewById(R.id.tv_shop_name);
            shopNameTv.setText(mNewShoppingCartBean.getBusinessName());
        }
    }

    /**
     * The footer's label and the trade type passed on both depend on whether the group is type "4"
     * or "5". Clearing deletes every item id in the group, selected or not.
     */
    private void setClearGoodsFootView(ExactlyListView mShoppingCartGoodsElv, final NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        if (mShoppingCartGoodsElv.getFooterViewsCount() == 0) {
            View footer = LayoutInflater.from(getActivity()).inflate(R.layout.item_shopping_cart_clear_disable_goods, null);
            mShoppingCartGoodsElv.addFooterView(footer);
            TextView clearGoodsTv = (TextView) footer.findViewById(R.id.clear_goods_tv);
            clearGoodsTv.setText(shoppingCartBean.getCartItemTradeType().equals("4") ? "" : "");
            RxView.clicks(clearGoodsTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    //清空商品
                    mPresenter.deleteCartItem("" + CustomerSession.getCurrentCustomerId(), generateClearGoodsIds(shoppingCartBean, shoppingCartBean.getCartItemTradeType().equals("4") ? "4" : "5"));
                }
            });
        }
    }

    /**
     * Binds one activity entry. Entries of type "-1" list their items with the disabled layout and
     * no tap handling, while other entries list normal items whose tap opens the product page.
     */
    private void setCartActivityItemData(View view, final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean, final String disableGoodsType) {
        ExactlyListView mShoppingCartItemElv = (ExactlyListView) ButterKnife.findById(view, R.id.shopping_cart_item_elv);
        CommonAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> mCartItemAdapter;
        if (cartActivityItemBean.getCartActivityItemType().equals("-1")) {//失效商品
            mCartItemAdapter = new CommonAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean>(view.getContext(), R.layout.item_shopping_cart_disable_new, cartActivityItemBean.getCartItemList()) {
                @Override
                protected void convert(ViewHolder holder, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean, int position) {
                    setDisableCartItemData(holder, cartItemBean, disableGoodsType);
                }
            };

        } else {
            mCartItemAdapter = new CommonAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean>(view.getContext(), R.layout.item_shopping_cart_new_item, cartActivityItemBean.getCartItemList()) {
                @Override
                protected void convert(ViewHolder holder, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean, int position) {
                    setCartItemData(holder, cartItemBean, cartActivityItemBean);
                }
            };
            mShoppingCartItemElv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tap positions count the nested list's header rows, so the header count is
                    // subtracted before indexing the items. With business type "2" and delivery
                    // type id "2" the product opens with stock information for the activity's
                    // store; otherwise it opens in the item's own store.
                    if (!ListUtil.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
                        DeliveryTypeBean.DeliveryTypeItemBean item = mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition);
                        if (item.getDeliveryBusinessType().equals("2") && item.getDeliveryTypeId().equals("2")) {
                            if (mShoppingCartItemElv.getHeaderViewsCount() > 0) {
                                PageNavigator.openProductWithStock(getActivity(),cartActivityItemBean.getCartItemList().get(position - mShoppingCartItemElv.getHeaderViewsCount()).getLocalItemId(),
                                        cartActivityItemBean.getStoreId() + "","1");
                            } else {
                                PageNavigator.openProductWithStock(getActivity(),cartActivityItemBean.getCartItemList().get(position).getLocalItemId(),
                                        cartActivityItemBean.getStoreId() + "","1");
                            }
                        }else {
                            if (mShoppingCartItemElv.getHeaderViewsCount() > 0) {
                                PageNavigator.openProductInStore(getActivity(),cartActivityItemBean.getCartItemList().get(position - mShoppingCartItemElv.getHeaderViewsCount()).getLocalItemId(),
                                        cartActivityItemBean.getCartItemList().get(position - mShoppingCartItemElv.getHeaderViewsCount()).getStoreId() + "");
                            } else {
                                PageNavigator.openProductInStore(getActivity(),cartActivityItemBean.getCartItemList().get(position).getLocalItemId(),
                                        cartActivityItemBean.getCartItemList().get(position).getStoreId() + "");
                            }
                        }
                    }
                }
            });
        }
        mShoppingCartItemElv.setAdapter(mCartItemAdapter);
    }

    /**
     * Rows in type "5" groups show quantity, price and the SKU, with the SKU placed in the tips
     * view. Other rows show the server's invalid-reason tip and the SKU, and an empty value leaves
     * that view's text unchanged.
     */
    private void setDisableCartItemData(ViewHolder holder, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean, String disableGoodsType) {
        ImageLoader.getInstance().displayImage(cartItemBean.getPicUrl(), R.drawable.list_loading_goods2, ((ImageView) holder.getView(R.id.goods_pic_iv)));
        holder.setText(R.id.goods_title_tv, cartItemBean.getTitle());
        if (disableGoodsType.equals("5")) {
            if (!StringUtils2.isEmpty(cartItemBean.getItemNum())) {
                holder.setText(R.id.goods_num_tv, "" + cartItemBean.getItemNum());
            }
            if (!StringUtils2.isEmpty(cartItemBean.getMemberPrice())) {
                holder.setText(R.id.goods_price_tv, "" + cartItemBean.getMemberPrice());
            }
            if (!StringUtils2.isEmpty(cartItemBean.getSkuProperty())) {
                holder.setText(R.id.invalid_cart_type_tips_tv, cartItemBean.getSkuProperty());
            }
        } else {
            if(!StringUtils2.isEmpty(cartItemBean.getInvalidCartTypeTips())){
                holder.setText(R.id.invalid_cart_type_tips_tv, cartItemBean.getInvalidCartTypeTips());
            }
            if (!StringUtils2.isEmpty(cartItemBean.getSkuProperty())) {
                holder.setText(R.id.goods_sku_tv, cartItemBean.getSkuProperty());
            }
        }
    }

    /**
     * Builds the cross-border group footer: totals, tax, an optional bgaa total, the multi-buy tip
     * and the group's own settle button. The button state is set in up to three passes that
     * overwrite one another, so the last pass that applies wins.
     */
    private void setCrossBorderFooterView(final ExactlyListView mShoppingCartGoodsElv, final NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        if (mShoppingCartGoodsElv.getFooterViewsCount() == 0) {
            View footerView = LayoutInflater.from(this.view.getContext()).inflate(R.layout.item_shopping_cart_new_footer, null);
            mShoppingCartGoodsElv.addFooterView(footerView);
            TextView totalGoodsAmountTv = (TextView) ButterKnife.findById(footerView, R.id.total_goods_amount_tv);
            totalGoodsAmountTv.setText("" + df.format(NumberUtils.toDouble(shoppingCartBean.getItemTotalAmount())));
            TextView taxAmountTv = (TextView) ButterKnife.findById(footerView, R.id.tax_amount_tv);
            taxAmountTv.setText("" + df.format(NumberUtils.toDouble(shoppingCartBean.getTaxAmount())));
            TextView totalAmountTv = (TextView) ButterKnife.findById(footerView, R.id.total_amount_tv);
            TextView totalBgaaAmountTv = (TextView) ButterKnife.findById(footerView, R.id.total_bgaa_amount_tv);
            totalAmountTv.setText(SpanUtil.createColorSpan("" + df.format(NumberUtils.toDouble(shoppingCartBean.getTotalAmount())),getResources().getColor(R.color.cart_jiesuan_bg_red),9));
            if(StringUtils2.isEmpty(shoppingCartBean.getBgaaTotalAmount())){
                totalBgaaAmountTv.setVisibility(View.GONE);
            }else{
                totalBgaaAmountTv.setVisibility(View.VISIBLE);
                totalBgaaAmountTv.setText(SpanUtil.createColorSpan("" + df.format(NumberUtils.toDouble(shoppingCartBean.getBgaaTotalAmount())),getResources().getColor(R.color.main_bgaa_color),1));
            }
            TextView buyMultiItemTipsTv = (TextView) ButterKnife.findById(footerView, R.id.buy_multi_item_tips_tv);
            buyMultiItemTipsTv.setVisibility(!StringUtils2.isEmpty(shoppingCartBean.getBuyMultiItemTips()) ? View.VISIBLE : View.GONE);
            buyMultiItemTipsTv.setText(shoppingCartBean.getBuyMultiItemTips());
            TextView mFreeDeliveryFeeTipsTv = (TextView) ButterKnife.findById(footerView, R.id.free_delivery_fee_tips_tv);
            mCrossBorderSettleBtn = (CheckedTextView) ButterKnife.findById(footerView, R.id.cross_border_settle_btn);
            // With a multi-buy tip present, the button stays off outside edit mode; without one,
            // it follows whether anything in the group is selected.
            if (StringUtils2.isEmpty(shoppingCartBean.getBuyMultiItemTips())) {
                mCrossBorderSettleBtn.setChecked(hasSelect(shoppingCartBean));
                mCrossBorderSettleBtn.setEnabled(hasSelect(shoppingCartBean));
            } else {
                mCrossBorderSettleBtn.setChecked(mEditStatus ? hasSelect(shoppingCartBean) : false);
                mCrossBorderSettleBtn.setEnabled(mEditStatus ? hasSelect(shoppingCartBean) : false);
            }
            // Delivery business types "1" and "3" need only a selection. Other types also weigh
            // the delivery minimum and the address range, and with no delivery data only the
            // button text is set.
            if (mDeliveryTypeBean != null && !ListUtil.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
                String type = mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryBusinessType();
                if (type.equals("1") || type.equals("3")) {
                    mCrossBorderSettleBtn.setText(mEditStatus ? "" : "");
                    mCrossBorderSettleBtn.setChecked(hasSelect(shoppingCartBean));
                    mCrossBorderSettleBtn.setEnabled(hasSelect(shoppingCartBean));
                } else {
                    // The minimum is recomputed from the reply's address only while the user has
                    // not changed the address; after a change, the last computed minimum is
                    // reused. A default address is checked at the bean's latitude/longitude, and
                    // otherwise at its lat/lng.
                    if (!mHasChangeAddress) {
                        if (!StringUtils2.isEmpty(mDeliveryTypeBean.getIsSetDefaultAddress()) && mDeliveryTypeBean.getIsSetDefaultAddress().equals("1")) {
                            calMinDeliveryAmount(NumberUtils.toDouble(mDeliveryTypeBean.getLatitude()), NumberUtils.toDouble(mDeliveryTypeBean.getLongitude()));
                        } else {
                            calMinDeliveryAmount(NumberUtils.toDouble(mDeliveryTypeBean.getLat()), NumberUtils.toDouble(mDeliveryTypeBean.getLng()));
                        }
                    }
                    // At or above the minimum, the button needs a selection. Below it, the button
                    // is off unless edit mode is on, where deleting needs only a selection.
                    // Example: with a minimum of 30 and a total of 25.5 outside edit mode, the
                    // button is disabled and, when the address is in range, labelled with the
                    // formatted minimum.
                    if (NumberUtils.toDouble(shoppingCartBean.getTotalAmount()) >= mMinDeliveryAmount) {
                        mCrossBorderSettleBtn.setText(mEditStatus ? "" : "");
                        boolean isHasSelect=hasSelect(shoppingCartBean) && (mHasAddressContains||mCrossBorderSettleBtn.getText().equals(""));
                        mCrossBorderSettleBtn.setChecked(isHasSelect);
                        mCrossBorderSettleBtn.setEnabled(isHasSelect);
                    } else {
                        if (mHasAddressContains) {
                            mCrossBorderSettleBtn.setText(mEditStatus ? "" : StringUtils2.formatMoney(mMinDeliveryAmount) + "");
                        } else {
                            mCrossBorderSettleBtn.setText(mEditStatus ? "" : "");
                        }
                        if (mEditStatus) {
                            mCrossBorderSettleBtn.setChecked(hasSelect(shoppingCartBean));
                            mCrossBorderSettleBtn.setEnabled(hasSelect(shoppingCartBean));
                        } else {
                            mCrossBorderSettleBtn.setChecked(false);
                            mCrossBorderSettleBtn.setEnabled(false);
                        }
                    }
                    // The free-delivery tip shows only when a waiver amount exists and the address
                    // is in range. Its text says the fee is waived once the group total reaches
                    // mMaxFreeDeliveryAmount, and otherwise shows that amount.
                    if (mMaxFreeDeliveryAmount != 0 && mHasAddressContains) {
                        mFreeDeliveryFeeTipsTv.setVisibility(View.VISIBLE);
                    } else {
                        mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);
                    }
                    if (NumberUtils.toDouble(shoppingCartBean.getTotalAmount()) >= mMaxFreeDeliveryAmount) {
                        mFreeDeliveryFeeTipsTv.setText("已为您减免配送费");
                    } else {
                        mFreeDeliveryFeeTipsTv.setText("" + StringUtils2.formatMoney(mMaxFreeDeliveryAmount) + "");
                    }
                }

            } else {
                mCrossBorderSettleBtn.setText(mEditStatus ? "" : "");
            }
            // Groups of trade type "0" hide the goods-total and tax lines.
            if (shoppingCartBean.getCartItemTradeType().equals("0")) {
                totalGoodsAmountTv.setVisibility(View.GONE);
                taxAmountTv.setVisibility(View.GONE);
            }
            // Follows the same checks as the bottom settle bar, but deletes or settles this group
            // instead of the first one.
            RxView.clicks(mCrossBorderSettleBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mEditStatus) {
                        mPresenter.deleteCartItem("" + CustomerSession.getCurrentCustomerId(), generateDeleteItemCartIds(shoppingCartBean));
                    } else {
                        if (!ListUtil.isEmpty(mDeliveryTypeBean.getDeliveryTypeList()) &&
                                mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryBusinessType().equals("2") &&
                                !StringUtils2.isEmpty(mDeliveryTypeBean.getIsSetDefaultAddress())) {
                            if (mDeliveryTypeBean.getIsSetDefaultAddress().equals("0")) {
                                showAddDeliveryAddressDialog();
                                return;
                            }

                            if (!mHasAddressContains) {
                                showChangeDeliveryAddressDialog();
                                return;
                            }
                        }
                        toSettle(shoppingCartBean);
                    }
                }
            });

            // Tapping the tax amount shows the group's tax tips in a message dialog.
            RxView.clicks(taxAmountTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    showMsgDialog(shoppingCartBean.getTaxTips());
                }
            });
        }
    }

    /**
     * Picks the delivery minimum and free-delivery amount for a point. Both reset to 0, then the
     * first city rule becomes the baseline without any range check. Each later rule with a lower
     * minimum replaces it only when DeliveryRangeChecker puts the point inside that rule. Example:
     * for rules (50, 99), (30, 79) and (40, 89) with the point inside the second only, the result
     * starts at 50/99, the second rule gives 30/79, and the third is skipped because 30 is not
     * above 40.
     */
    private void calMinDeliveryAmount(double latitude, double longitude) {
        mMinDeliveryAmount = 0;
        mMaxFreeDeliveryAmount = 0;
        if (mDeliveryTypeBean != null) {
            List<DeliveryTypeBean.CityDeliveryBean> cityDelivery = mDeliveryTypeBean.getCityDeliveryList();
            if (!ListUtil.isEmpty(cityDelivery)) {
                mMinDeliveryAmount =
                        NumberUtils.toDouble(cityDelivery.get(0).getMinDeliveryAmount());
                mMaxFreeDeliveryAmount =
                        NumberUtils.toDouble(cityDelivery.get(0).getMaxFreeDeliveryAmount());
                if (cityDelivery.size() > 1) {
                    for (int i = 1; i < cityDelivery.size(); i++) {
                        DeliveryTypeBean.CityDeliveryBean bean = cityDelivery.get(i);
                        if (mMinDeliveryAmount > NumberUtils.toDouble(bean.getMinDeliveryAmount())) {
                            if (DeliveryRangeChecker.isInRange(map, new LatLng(latitude, longitude), bean)) {
                                mMinDeliveryAmount = NumberUtils.toDouble(
                                        bean.getMinDeliveryAmount());
                                mMaxFreeDeliveryAmount = NumberUtils.toDouble(
                                        bean.getMaxFreeDeliveryAmount());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Prompts the user to add an address. Confirming opens the address editor with the
     * delivery-type bean and a default marker, then closes the prompt.
     */
    private void showAddDeliveryAddressDialog() {
        final TipDialog dialog = new TipDialog();
        dialog.setActivity(getActivity());
        dialog.setMessage("您还未设置收货地址");
        dialog.getConfirmButton().setText("");
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("", true);
                mIntent.putExtra("region", mDeliveryTypeBean);
                mIntent.putExtra("addressDefault", "default");
                mIntent.setClass(getActivity(), AddressDetailActivity.class);
                getActivity().startActivity(mIntent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Prompts the user to change an out-of-range address. Confirming opens the quick address
     * picker with the delivery-type bean.
     */
    private void showChangeDeliveryAddressDialog() {
        final TipDialog dialog = new TipDialog();
        dialog.setActivity(getActivity());
        dialog.setMessage("您当前的地址不在配送范围内，建议您更换配送地址");
        dialog.getConfirmButton().setText("");
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("", true);
                mIntent.putExtra("region", mDeliveryTypeBean);
                mIntent.setClass(getActivity(), SpeedAddressManagerActivity.class);//快速选取地址
                getActivity().startActivity(mIntent);
                dialog.dismiss();
            }
        });

    }

    /**
     * Comma-joins the ids of the group's selected items and cuts the trailing comma, so selected
     * ids 7 and 9 give "7,9". When nothing is selected it returns an empty string.
     */
    private String generateDeleteItemCartIds(NewShoppingCartBean.ShoppingCartBean shoppingCartItemBean) {
        StringBuffer itemCartIds = new StringBuffer();
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean activityItemBean : shoppingCartItemBean.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean itemBean : activityItemBean.getCartItemList()) {
                if (itemBean.getIsSelected().equals("1")) {
                    itemCartIds.append(itemBean.getItemCartId() + ",");
                }
            }
        }
        return !StringUtils2.isEmpty(itemCartIds.toString()) && itemCartIds.toString().endsWith(",") ? itemCartIds.toString().substring(0, itemCartIds.toString().length() - 1) : "";
    }

    /**
     * Binds one buyable item row: picture, title, prices, SKU, quantity editor, limit and stock
     * tips, checkbox, and the full-reduction link on the activity's first row.
     */
    private void setCartItemData(ViewHolder holder, final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean,
                                 final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean) {
        ImageLoader.getInstance().displayImage(cartItemBean.getPicUrl(), R.drawable.list_loading_goods2, ((ImageView) holder.getView(R.id.goods_pic_iv)));
        if (!StringUtils2.isEmpty(cartItemBean.getTitle())) {
            holder.setText(R.id.goods_title_tv, cartItemBean.getTitle());
        }
        if (!StringUtils2.isEmpty(cartItemBean.getMemberPrice())) {
            holder.setText(R.id.goods_price_tv, "" + cartItemBean.getMemberPrice());
        }
        // The bgaa price shows only when it is present and nonzero.
        if(!StringUtils2.isEmpty(cartItemBean.getBgaaMemberPrice()) && cartItemBean.getBgaaMemberPriceDouble()!=0){
            holder.getView(R.id.goods_bgaa_price_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.goods_bgaa_price_tv, cartItemBean.getBgaaMemberPrice());
        }else{
            holder.getView(R.id.goods_bgaa_price_tv).setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(cartItemBean.getSkuProperty())) {
            holder.setText(R.id.goods_sku_tv, cartItemBean.getSkuProperty());
        }
        final EditNumEditText mGoodsNumEet = holder.getView(R.id.goods_num_eet);
        mGoodsNumEet.setText(cartItemBean.getItemNum());
        mGoodsNumEet.getEditNumEt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditNumDialog(cartItemBean);
            }
        });
        ((TextView) holder.getView(R.id.goods_num_tv)).setText("" + cartItemBean.getItemNum());
        TextView mLimitItemNumTipsTv = ((TextView) holder.getView(R.id.limit_buy_tips));
        TextView mPromotionItemNumTipsTv = ((TextView) holder.getView(R.id.promotion_limit_buy_tips));
        // These values are parsed at bind time and captured by the listeners below, so the stock
        // and limit checks use the last cart reply rather than the number just typed.
        final int limitItemNum = NumberUtils.toInt(cartItemBean.getLimitItemNum());
        final int itemNum = NumberUtils.toInt(cartItemBean.getItemNum());
        final int storeCount = NumberUtils.toInt(cartItemBean.getStoreCount());
        String promotionLimitQuantityTips = cartItemBean.getPromotionLimitQuantityTips();
        int buyItemNum=NumberUtils.toInt(cartItemBean.getBuyItemNum());
        // When nothing has been bought yet, the limit tip shows the limit alone. For a limit of 5
        // with 2 bought, it reports 3 more allowed, and once the bought count reaches the limit it
        // shows both counts.
        if(buyItemNum==0){
            mLimitItemNumTipsTv.setText( ""+limitItemNum+"");
        }else{
            if(limitItemNum>buyItemNum){
                 mLimitItemNumTipsTv.setText( ""+limitItemNum+"件，您还可购买"+(limitItemNum-buyItemNum)+"");
            }else if(limitItemNum<=buyItemNum){
                mLimitItemNumTipsTv.setText( ""+limitItemNum+""+buyItemNum+"");
            }
        }

        if (!StringUtils2.isEmpty(promotionLimitQuantityTips)) {
            mPromotionItemNumTipsTv.setText(promotionLimitQuantityTips);
            mPromotionItemNumTipsTv.setVisibility(View.VISIBLE);
        } else {
            mPromotionItemNumTipsTv.setText("");
            mPromotionItemNumTipsTv.setVisibility(View.GONE);
        }
        // The limit tip's visibility follows the server flag and is left as it was when the flag
        // is empty.
        if (!StringUtils2.isEmpty(cartItemBean.getIsOverLimitItemNum())) {
            mLimitItemNumTipsTv.setVisibility(cartItemBean.getIsOverLimitItemNum().equals("1") ? View.VISIBLE : View.GONE);
        }

        final CheckBox cb = (CheckBox) holder.getView(R.id.cb);
        boolean isSelected = cartItemBean.getIsSelected().equals("1");
        cb.setChecked(isSelected);
        // Every bound row posts a sticky PairFlag carrying the first group's full-check and
        // any-selected state. onEvent(PairFlag) uses it to sync the bottom checkbox and, in edit
        // mode, the settle button.
        EventBus.getDefault().postSticky((new CartParams()).new PairFlag(isFullCheck(mNewShoppingCartBean.getShoppingCartList().get(0)), hasSelect(mNewShoppingCartBean.getShoppingCartList().get(0))));

        TextView mStoreNumTipsTv = (TextView) holder.getView(R.id.store_num_tv);
        mStoreNumTipsTv.setText("" + cartItemBean.getStoreCount() + "");
        // The stock tip appears when the cart quantity exceeds stock, for example 5 in the cart
        // with 3 in stock.
        mStoreNumTipsTv.setVisibility(isShowStoreNumTips(cartItemBean) ? View.VISIBLE : View.GONE);
        // A row tap flips the box, adds or removes this item's id, and sends the selection; the
        // redrawn state comes from the reply.
        RxView.clicks(holder.getView(R.id.check_rl)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                cb.setChecked(!cb.isChecked());
                generateSelectIdList(cb.isChecked(), cartItemBean);
                requestShoppingCartNetData();
            }
        });
        View line = holder.getView(R.id.item_line);
        // Hides the divider on the first row of the nested list.
        if (holder.getItemPosition() == 0) {
            line.setVisibility(View.GONE);
        }
        mGoodsNumEet.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
            @Override
            public void onReduceNumClick(EditText editNumEt, int num) {
                // If the cart holds more than the stock, either button clamps the quantity to the
                // stock count. Going below 1 opens a delete confirmation and puts 1 back in the
                // field, and the item stays unless the deletion is confirmed.
                if (itemNum > storeCount) {
                    toast("");
                    changeGoodsNum(cartItemBean, "" + storeCount);
                } else if (num < 1) {
                    showCofirmDialog(cartItemBean.getItemCartId(), "");
                    editNumEt.setText("1");
                } else {
                    changeGoodsNum(cartItemBean, "" + num);
                }
            }

            @Override
            public void onDisReduce(boolean disReduce) {

            }

            @Override
            public void onDisInCrease(boolean disInCrease) {

            }

            @Override
            public void onIncreaseNumClick(EditText editNumEt, int num) {
                if (itemNum > storeCount) {
                    toast("");
                    changeGoodsNum(cartItemBean, "" + storeCount);
                } else {
                    // A limit of 0 applies no cap here. Example: with a limit of 3 and 3 in the
                    // cart, tapping plus gives num 4, so the toast shows and the field returns to
                    // 3 without sending any request.
                    if (limitItemNum > 0 && num > limitItemNum) {
                        toast("已达到限购数量，不能购买更多了哦~");
                        editNumEt.setText("" + itemNum);
                    } else {
                        changeGoodsNum(cartItemBean, "" + num);
                    }
                }
            }
        });
        final LinearLayout fullReduceGoLl = (LinearLayout) holder.getView(R.id.full_reduce_go_ll);
        TextView fullReduceSubtitleTv = (TextView) holder.getView(R.id.full_reduce_subtitle_tv);
        // The full-reduction link shows only on the first row of an activity that has a subtitle,
        // and it opens that activity's page for this item's store.
        if (!StringUtils2.isEmpty(cartActivityItemBean.getCartActivityItemSubTitle()) && holder.getItemPosition() == 0) {
            fullReduceSubtitleTv.setText(cartActivityItemBean.getCartActivityItemSubTitle());
            fullReduceGoLl.setVisibility(View.VISIBLE);
        } else {
            fullReduceGoLl.setVisibility(View.GONE);
        }
        RxView.clicks(fullReduceGoLl).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent reduceFullIntent = new Intent();
                reduceFullIntent.putExtra("fullReduceId", cartActivityItemBean.getCartActivityItemTypeId());
                reduceFullIntent.putExtra("storeId", "" + cartItemBean.getStoreId());
                reduceFullIntent.setClass(getActivity(), ProFullCutActivity.class);
                startActivity(reduceFullIntent, false);
            }
        });
    }

    /**
     * Confirming deletes the single cart item; the message text is set after show().
     */
    private void showCofirmDialog(final String itemCartId, String message) {
        RechargeDialog dialog = new RechargeDialog(getActivity(), R.style.TotalBuildDialog);
        dialog.setMyClick(new RechargeDialog.MyClick() {
            @Override
            public void toClickSave() {
                mPresenter.deleteCartItem("" + CustomerSession.getCurrentCustomerId(), itemCartId);
            }
        });
        dialog.show();
        dialog.setTv_hit(message);
    }

    /**
     * The typed text goes to changeGoodsNum without checks here, and onErrorClick only shows a
     * toast.
     */
    private void showEditNumDialog(final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean) {
        EditTextDialog editTextDialog = new EditTextDialog();
        editTextDialog.setActivity(getActivity());
        editTextDialog.setContent(cartItemBean.getItemNum());
        editTextDialog.setOnOkClickListener(new EditTextDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String content) {
                changeGoodsNum(cartItemBean, content);
            }

            @Override
            public void onErrorClick() {
                ToastUtil.showToast(getActivity(), "");
            }
        });
    }

    /**
     * Asks the server to set this item's quantity, sending its store id and the current stock
     * mode.
     */
    private void changeGoodsNum(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean, String content) {
        mPresenter.getCartItemCountInfo("" + CustomerSession.getCurrentCustomerId(), cartItemBean.getItemCartId(), content,
                cartItemBean.getStoreId() + "", mStockType+"");
    }

    /**
     * True when the cart quantity is greater than the stock count.
     */
    private boolean isShowStoreNumTips(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean) {
        int storeCount = NumberUtils.toInt(cartItemBean.getStoreCount());
        int itemNum = NumberUtils.toInt(cartItemBean.getItemNum());
        return itemNum > storeCount;
    }

    /**
     * Serializes the selection as {"ItemCartIds":[...]}, so ids 11 and 12 give
     * {"ItemCartIds":[{"itemCartId":"11"},{"itemCartId":"12"}]}. An empty or null list returns an
     * empty string, and the loop only logs each entry.
     */
    public String generateItemCartIds(List<Map<String, String>> list) {
        String ids = "";
        if (!ListUtil.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                Map<String, String> map = list.get(i);
                Set<String> set = map.keySet();
                for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
                    String s = it.next();
                    Logger.debug("proguard item:" + map.get(s));
                }
            }
            Logger.debug("proguard list:" + JSON.toJSONString(list));
            StringBuffer sb = new StringBuffer();
            sb.append("{");
            sb.append("\"ItemCartIds\":");
            sb.append(JSON.toJSONString(list));
            sb.append("}");
            ids = sb.toString();
        }
        return ids;
    }


    /**
     * The cross-border group header's checkbox starts from the group's full-check state. Tapping
     * it selects or unselects every item in this group, then sends the selection.
     */
    private void setCrossBorderHeadView(ExactlyListView mShoppingCartGoodsElv, final NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        if (mShoppingCartGoodsElv.getHeaderViewsCount() == 0) {
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shopping_cart_item_new_header, null);
            mShoppingCartGoodsElv.addHeaderView(headerView);
            TextView shopNameTv = (TextView) ButterKnife.findById(headerView, R.id.shop_name_tv);
            if (!StringUtils2.isBlank(shoppingCartBean.getCartItemTradeTypeTitle())) {
                shopNameTv.setText(shoppingCartBean.getCartItemTradeTypeTitle());
            }
            final CheckBox cb = (CheckBox) ButterKnife.findById(headerView, R.id.cb);
            cb.setChecked(isFullCheck(shoppingCartBean));
            RxView.clicks(ButterKnife.findById(headerView, R.id.full_checked_ll)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    cb.setChecked(!cb.isChecked());
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItem : shoppingCartBean.getCartActivityItemList()) {
                        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItem : cartActivityItem.getCartItemList()) {
                            generateSelectIdList(cb.isChecked(), cartItem);
                        }
                    }
                    requestShoppingCartNetData();
                }
            });
        }
    }

    /**
     * Dismisses and drops the loading dialog so its pending 3-second timer finds null, then
     * unbinds the views and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public BaseFragment getAppContext() {
        return this;
    }

    @Override
    public void toast(String message) {
        ToastUtil.showToast(getActivity(), message);
    }

    /**
     * Applies a cart reply in order: bottom-bar visibility, edit button, no-goods state, then the
     * bottom settle button from the first group, and finally the groups handed to the list.
     */
    @Override
    public void showShoppingCartList(NewShoppingCartBean newShoppingCartBean) {
        mNewShoppingCartBean = newShoppingCartBean;
        // The bottom bar hides for cross-border businesses and whenever isAllDisableGoods reports
        // nothing buyable.
        if ("1".equals(newShoppingCartBean.getIsCrossBorderBusiness()) || isAllDisableGoods(newShoppingCartBean)) {
            mNotCrossBorderSettleBarLl.setVisibility(View.GONE);
        } else {
            mNotCrossBorderSettleBarLl.setVisibility(View.VISIBLE);
        }
        // An empty cart leaves edit mode and hides the edit button.
        if (ListUtil.isEmpty(newShoppingCartBean.getShoppingCartList())) {
            mRightBtn.setVisibility(View.GONE);
            mRightBtn.setText("");
            mRightBtn.setChecked(false);
            mEditStatus = false;
        } else {
            mRightBtn.setVisibility(View.VISIBLE);
            mDeliveryTypeHeadView.setVisibility(View.VISIBLE);
        }
        mIsCrossBorderBusiness = newShoppingCartBean.getIsCrossBorderBusiness().equals("1");
        checkEffectiveGoods();
        checkHasCrossBorderGoods();
        if (!ListUtil.isEmpty(newShoppingCartBean.getShoppingCartList())) {
            TextView mTotalGoodsPriceTv = (TextView) mCalResultLl.findViewById(R.id.tv_total_goods_price);
            TextView mTvSaveUpTotal = (TextView) mCalResultLl.findViewById(R.id.tvSaveUpTotalPrice);
            NewShoppingCartBean.ShoppingCartBean shoppingCartBean = newShoppingCartBean.getShoppingCartList().get(0);
            mTotalGoodsPriceTv.setText(SpanUtil.createColorSpan("" + df.format(NumberUtils.toDouble(shoppingCartBean.getTotalAmount())),getResources().getColor(R.color.cart_jiesuan_bg_red),4));
            // Makes the same decision as the cross-border footer, with two differences. At or
            // above the minimum, enabling always needs the address in range, and in edit mode
            // below the minimum it needs both a selection and the address in range.
            if (mDeliveryTypeBean != null && !ListUtil.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
                String type = mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryBusinessType();
                if (type.equals("1") || type.equals("3")) {
                    mNotCrossBorderSettleBtn.setText(mEditStatus ? "" : "");
                    boolean isHasSelect=hasSelect(shoppingCartBean);
                    mNotCrossBorderSettleBtn.setChecked(isHasSelect);
                    mNotCrossBorderSettleBtn.setEnabled(isHasSelect);
                } else {
                    if (!mHasChangeAddress) {
                        if (!StringUtils2.isEmpty(mDeliveryTypeBean.getIsSetDefaultAddress()) && mDeliveryTypeBean.getIsSetDefaultAddress().equals("1")) {
                            calMinDeliveryAmount(NumberUtils.toDouble(mDeliveryTypeBean.getLatitude()), NumberUtils.toDouble(mDeliveryTypeBean.getLongitude()));
                        } else {
                            calMinDeliveryAmount(NumberUtils.toDouble(mDeliveryTypeBean.getLat()), NumberUtils.toDouble(mDeliveryTypeBean.getLng()));
                        }
                    }
                    if (NumberUtils.toDouble(shoppingCartBean.getTotalAmount()) >= mMinDeliveryAmount) {
                        mNotCrossBorderSettleBtn.setText(mEditStatus ? "" : "");
                        boolean isHasSelect=hasSelect(shoppingCartBean) && mHasAddressContains;
                        mNotCrossBorderSettleBtn.setChecked(isHasSelect);
                        mNotCrossBorderSettleBtn.setEnabled(isHasSelect);
                    } else {
                        if (mHasAddressContains) {
                            mNotCrossBorderSettleBtn.setText(mEditStatus ? "" : StringUtils2.formatMoney(mMinDeliveryAmount) + "");
                        } else {
                            mNotCrossBorderSettleBtn.setText(mEditStatus ? "" : "");
                        }
                        if (mEditStatus) {
                            mNotCrossBorderSettleBtn.setChecked(hasSelect(shoppingCartBean) && mHasAddressContains);
                            mNotCrossBorderSettleBtn.setEnabled(hasSelect(shoppingCartBean) && mHasAddressContains);
                        } else {
                            mNotCrossBorderSettleBtn.setChecked(false);
                            mNotCrossBorderSettleBtn.setEnabled(false);
                        }
                    }
                }

            } else {
                mNotCrossBorderSettleBtn.setText(mEditStatus ? "" : "");
            }
        }
        // A null group list is replaced by an empty one, so executeOnLoadDataSuccess receives an
        // empty list and a count of 0.
        if (newShoppingCartBean.getShoppingCartList() == null) {
            newShoppingCartBean.setShoppingCartList(new ArrayList<NewShoppingCartBean.ShoppingCartBean>());
            executeOnLoadDataSuccess(newShoppingCartBean.getShoppingCartList(), 0, true);
        } else {
            executeOnLoadDataSuccess(newShoppingCartBean.getShoppingCartList(), newShoppingCartBean.getShoppingCartList().size(), true);
        }
    }

    /**
     * Scans the items for a cross-border product flag of "1".
     */
    private void checkHasCrossBorderGoods() {
        if(mNewShoppingCartBean==null||ListUtil.isEmpty(mNewShoppingCartBean.getShoppingCartList())){
               return;
        }else{
            for (NewShoppingCartBean.ShoppingCartBean shoppingCartItemBean :
                    mNewShoppingCartBean.getShoppingCartList()) {
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartItemBean.getCartActivityItemList()) {
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean mCartItemBean:
                            cartActivityItemBean.getCartItemList()) {
                        if(mCartItemBean.getIsCrossBorderProduct().equals("1")){
                            mHasCrossBorderGoods=true;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The cart has usable goods when any group's trade type is neither "4" nor "5". Without usable
     * goods, the no-goods notice shows, edit mode ends and the address row hides. The ToggleFlag
     * posted afterwards reapplies the edit state to the list and the settle text.
     */
    private void checkEffectiveGoods() {
        boolean hasEffectiveGoods = false;
        if (!ListUtil.isEmpty(mNewShoppingCartBean.getShoppingCartList())) {
            for (NewShoppingCartBean.ShoppingCartBean shoppingCartItemBean : mNewShoppingCartBean.getShoppingCartList()) {
                if (shoppingCartItemBean.getCartItemTradeType().equals("4") || shoppingCartItemBean.getCartItemTradeType().equals("5")) {

                } else {
                    hasEffectiveGoods = true;
                    break;
                }
            }
        }
        mCartNoGoodsLl.setVisibility(hasEffectiveGoods ? View.GONE : View.VISIBLE);
        if (!hasEffectiveGoods) {
            mRightBtn.setVisibility(View.GONE);
            mRightBtn.setText("");
            mEditStatus = false;
            mRightBtn.setChecked(false);
        } else {
            mRightBtn.setVisibility(View.VISIBLE);
            mDeliveryTypeHeadView.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post((new CartParams()).new ToggleFlag(mRightBtn.isChecked()));
        if (mDeliveryTypeBean != null && !ListUtil.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
            // The notice text names the selected delivery type. The address row is shown only when
            // there are goods and the delivery type id is "2", and is otherwise left as it was.
            mCartNoGoodsTipsTv.setText("购物车内无可" + mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryTypeName() + "");
            if (!hasEffectiveGoods) {
                mAddressLl.setVisibility(View.GONE);
            } else {
                if (hasEffectiveGoods && mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryTypeId().equals("2")) {
                    mAddressLl.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns false only when the cross-border flag is "0" and some group's trade type is not "4";
     * a null list or any other flag gives true. Type "5" groups count as buyable here, unlike in
     * checkEffectiveGoods.
     */
    private boolean isAllDisableGoods(NewShoppingCartBean newShoppingCartBean) {
        if (newShoppingCartBean.getIsCrossBorderBusiness().equals("0")) {
            List<NewShoppingCartBean.ShoppingCartBean> list = newShoppingCartBean.getShoppingCartList();
            if (list == null) {
                return true;
            } else {
                for (NewShoppingCartBean.ShoppingCartBean shoppingCartItemBean : list) {
                    if (shoppingCartItemBean.getCartItemTradeType().equals("4")) {

                    } else {
                        return false;
                    }
                }
                return true;
            }
        }
        return true;
    }

    /**
     * True unless some item's flag is "0"; a group with no items counts as fully checked.
     */
    public boolean isFullCheck(NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        boolean isFullChecked = true;
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                if (cartItemBean.getIsSelected().equals("0")) {
                    isFullChecked = false;
                }
            }
        }
        return isFullChecked;
    }

    /**
     * True when at least one item's flag is "1"; empty or missing flags count as unselected.
     */
    public boolean hasSelect(NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        boolean hasSelect = false;
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                if (!StringUtils2.isEmpty(cartItemBean.getIsSelected()) && cartItemBean.getIsSelected().equals("1")) {
                    hasSelect = true;
                }
            }
        }
        return hasSelect;
    }

    /**
     * Checking appends a new entry without looking for an existing one, so the same id can appear
     * twice. Unchecking removes every entry that has that id.
     */
    public void generateSelectIdList(boolean isChecked, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItem) {
        Logger.info("generateSelectIdList isChecked:" + isChecked);
        if (isChecked) {
            Map<String, String> map = new HashMap<>();
            map.put("itemCartId", cartItem.getItemCartId());
            mItemCartIdsList.add(map);
            Logger.debug(TAG, "proguard: itemCartId:" + cartItem.getItemCartId());
        } else {
            Iterator<Map<String, String>> it = mItemCartIdsList.iterator();
            while (it.hasNext()) {
                Map<String, String> map = it.next();
                if (map.get("itemCartId").equals(cartItem.getItemCartId())) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Clears both lists and refills them from the items flagged "1" in this group only.
     */
    private void generateSelectCartItemList(NewShoppingCartBean.ShoppingCartBean shoppingCartItemBean) {
        mSelectCartItemList.clear();
        mItemCartIdsList.clear();
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartItemBean.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                if (!StringUtils2.isEmpty(cartItemBean.getIsSelected()) && cartItemBean.getIsSelected().equals("1")) {
                    mSelectCartItemList.add(cartItemBean);
                    Map<String, String> map = new HashMap<>();
                    map.put("itemCartId", cartItemBean.getItemCartId());
                    mItemCartIdsList.add(map);
                }
            }
        }
    }

    /**
     * When the group's trade type matches, collects every item id in it, comma-joined with the
     * last comma cut off.
     */
    private String generateClearGoodsIds(NewShoppingCartBean.ShoppingCartBean shoppingCartBean, String tradeType) {
        StringBuffer sb = new StringBuffer();
        if (shoppingCartBean.getCartItemTradeType().equals(tradeType)) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                    sb.append(cartItemBean.getItemCartId() + ",");
                }
            }

        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * Reuses a single dialog. A 3-second timer closes it on the main thread even if hideLoading
     * never runs.
     */
    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
        mLoadingDialog.setLoadingText("");
        Observable.timer(3, TimeUnit.SECONDS).subscribeOn(rx.schedulers.Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * On failure the edit button hides and the base list is told that loading has finished.
     */
    @Override
    public void showError(Throwable e) {
        mRightBtn.setVisibility(View.GONE);
        executeOnLoadFinish();
    }

    @Override
    public void refreshList() {
        requestShoppingCartNetData();
    }

    /**
     * Opens the order-check H5 page with parameters built from the selection captured at the last
     * settlement.
     */
    @Override
    public void toOrderCheckPage(String shopStoreId) {
        String h5Params = generateOrderCheckH5Params(shopStoreId);
        PageNavigator.openH5Action((BaseActivity) getActivity(),h5Params);
    }

    /**
     * Builds a query string: the customer id first, then one indexed cartItemId/checked pair per
     * selected item, followed by storeId, isPromotion, shopCartType, businessCartType ("1" when no
     * delivery types exist), addressId and pickUpStoreId. isPromotion takes the last selected
     * item's flag. Example for ids 11 and 12:
     * …&storeCartItems[0].cartItemId=11&storeCartItems[0].checked=true&storeCartItems[1].cartItemId=12&storeCartItems[1].checked=true&storeId=….
     */
    private String generateOrderCheckH5Params(String shopStoreId) {
        StringBuffer sb = new StringBuffer();
        sb.append("tmallShopId=" + CustomerSession.getCurrentCustomerId());
        int item_type = 0;
        if (!ListUtil.isEmpty(mSelectCartItemList)) {
            int size = mSelectCartItemList.size();
            for (int i = 0; i < size; i++) {
                NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean = mSelectCartItemList.get(i);
                sb.append("&storeCartItems[" + i + "].cartItemId=" + cartItemBean.getItemCartId());
                sb.append("&storeCartItems[" + i + "].checked=true");
                item_type = NumberUtils.toInt(cartItemBean.getIsPromotion());
            }
        }
        sb.append(String.format("&storeId=" + shopStoreId));
        sb.append(String.format("&isPromotion=") + StringUtils2.urlEncode(item_type + ""));
        sb.append(String.format("&shopCartType=") + StringUtils2.urlEncode(mDeliveryTypeId));
        if (!ListUtil.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
            sb.append(String.format("&businessCartType=") + StringUtils2.urlEncode(mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryBusinessType()));
        } else {
            sb.append(String.format("&businessCartType=") + "1");
        }
        sb.append(String.format("&addressId=") + StringUtils2.urlEncode(mAddressId));
        sb.append(String.format("&pickUpStoreId=") + StringUtils2.urlEncode(mSelfPickStoreId));
        return sb.toString();
    }

    /**
     * A null argument shows nothing. The dialog lists the goods that failed the status check,
     * hides the divider on the last row, and its OK button closes it and requests the cart again.
     */
    @Override
    public void showCheckGoodsStatusDialog(DisableGoodsBean disableGoodsBean) {
        if (disableGoodsBean != null) {
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.show();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shopping_cart_disable_goods, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            // The content view is set after show(), because an AlertDialog builds its own layout
            // when it is first shown.
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            ExactlyListView disableGoodsElv = (ExactlyListView) view.findViewById(R.id.disable_goods_elv);
            CommonAdapter<AvailableGoodsBean> mDisableGoodsAdapter = new CommonAdapter<AvailableGoodsBean>(getActivity(), R.layout.dialog_shopping_cart_disable_goods_item, disableGoodsBean.getCartItemList()) {
                @Override
                protected void convert(ViewHolder holder, AvailableGoodsBean availableGoodsBean, int position) {
                    holder.setText(R.id.goods_title_tv, availableGoodsBean.getTitle());
                    holder.setText(R.id.goods_sku_tv, availableGoodsBean.getSkuProperty());
                    holder.setText(R.id.status_tips_tv, availableGoodsBean.getInvalidCartTypeTips());
                    holder.setText(R.id.goods_num_tv, "" + availableGoodsBean.getItemNum());
                    ImageLoader.getInstance().displayImage(availableGoodsBean.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) holder.getView(R.id.goods_pic_iv));
                    View line = holder.getView(R.id.item_line);
                    if (position == disableGoodsBean.getCartItemList().size() - 1) {
                        line.setVisibility(View.GONE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                    }
                }
            };
            disableGoodsElv.setAdapter(mDisableGoodsAdapter);
            RxView.clicks(view.findViewById(R.id.ok_tv)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    dialog.dismiss();
                    refreshList();
                }
            });
        }
    }

    /**
     * Shows a dialog that cannot be cancelled; confirming redraws the list and closes it.
     */
    @Override
    public void showMsgDialog(String taxTips) {
        final MessageDialog mMessageDialog = new MessageDialog();
        mMessageDialog.setActivity(getActivity());
        mMessageDialog.setMessage(taxTips);
        mMessageDialog.getDialog().setCancelable(false);
        mMessageDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAdapter().notifyDataSetChanged();
                mMessageDialog.dismiss();
            }
        });
    }

    /**
     * Applies the delivery-type reply. Until the user changes the address, the pick-up store,
     * address id and default flag come from this reply. It then fills the tabs, computes the
     * delivery minimum from the default address or the customer position, checks the address range
     * and arranges the header.
     */
    @Override
    public void showDeliveryBusinessList(DeliveryTypeBean deliveryTypeBean) {
        mDeliveryTypeBean = deliveryTypeBean;
        if (!mHasChangeAddress) {
            mSelfPickStoreName = deliveryTypeBean.getStoreName();
            mSelfPickStoreId = deliveryTypeBean.getStoreId();
            mAddressId = deliveryTypeBean.getDeliveryId();
            mIsDefaultAddress = !StringUtils2.isEmpty(deliveryTypeBean.getIsSetDefaultAddress()) && deliveryTypeBean.getIsSetDefaultAddress().equals("1");
        }
        initDeliveryType();
        if (mIsDefaultAddress) {
            calMinDeliveryAmount(NumberUtils.toDouble(deliveryTypeBean.getLatitude()), NumberUtils.toDouble(deliveryTypeBean.getLongitude()));
        } else {
            calMinDeliveryAmount(NumberUtils.toDouble(deliveryTypeBean.getCustomerLatitude()), NumberUtils.toDouble(deliveryTypeBean.getCustomerLongitude()));
        }
        checkHasAddressContains(deliveryTypeBean);
        if (!StringUtils2.isEmpty(deliveryTypeBean.getDeliveryTips())) {
            mSendTimeTipsTv.setText(deliveryTypeBean.getDeliveryTips());
        }
        // A single type with id "1" removes the header, a single other type shows its name without
        // tabs, several types show the tabs, and an empty list removes the header.
        if (!ListUtil.isEmpty(deliveryTypeBean.getDeliveryTypeList())) {//若送达方式只有一种的话不可进行切换
            if (deliveryTypeBean.getDeliveryTypeList().size() == 1) {
                if ("1".equals(deliveryTypeBean.getDeliveryTypeList().get(0).getDeliveryTypeId())) {
                    if (getPullToRefreshAdapterViewBase().getRefreshableView().getHeaderViewsCount() > 0) {
                        getPullToRefreshAdapterViewBase().getRefreshableView().removeHeaderView(mDeliveryTypeHeadView);
                    }
                } else {
                    // This local variable shadows the field of the same name and holds the only
                    // list entry.
                    DeliveryTypeBean.DeliveryTypeItemBean mDeliveryTypeBean = deliveryTypeBean.getDeliveryTypeList().get(0);
                    if (mDeliveryTypeBean.getDeliveryBusinessType().equals("2")) {
                        mDeliveryTypeTipsTv.setText(SpanUtil.createColorSpan(mDeliveryTypeBean.getDeliveryTypeName() + "（同城下单24小时内送货上门）", getResources().getColor(R.color.light_text_color), 3));
                        mSendTimeTipsTv.setVisibility(View.VISIBLE);
                    } else if (mDeliveryTypeBean.getDeliveryBusinessType().equals("3")) {
                        // The pick-up business type hides the send-time tip.
                        mSendTimeTipsTv.setVisibility(View.GONE);
                        mDeliveryTypeTipsTv.setText(mDeliveryTypeBean.getDeliveryTypeName());
                    } else {
                        mSendTimeTipsTv.setVisibility(View.VISIBLE);
                        mDeliveryTypeTipsTv.setText(mDeliveryTypeBean.getDeliveryTypeName());
                    }
                    mDeliveryTypeContainerLl.setVisibility(View.GONE);
                }
            } else {
                // With several types, the single-type label hides and the tab container shows.
                mDeliveryTypeTipsTv.setVisibility(View.GONE);
                mDeliveryTypeContainerLl.setVisibility(View.VISIBLE);
            }
        } else {
            if (getPullToRefreshAdapterViewBase().getRefreshableView().getHeaderViewsCount() > 0) {
                getPullToRefreshAdapterViewBase().getRefreshableView().removeHeaderView(mDeliveryTypeHeadView);
            }
        }
    }

    /**
     * First sets mHasAddressContains. A default address is checked at its latitude/longitude for
     * business type "2" and at lat/lng for "3", and other types keep the previous value; without a
     * default address, the customer position is checked. It then sets the address text.
     */
    private void checkHasAddressContains(DeliveryTypeBean deliveryTypeBean) {
        DeliveryTypeBean.DeliveryTypeItemBean item = ListUtil.isEmpty(deliveryTypeBean.getDeliveryTypeList()) ? null : deliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition);
        if (mIsDefaultAddress) {
            if (item != null && item.getDeliveryBusinessType().equals("2")) {
                mHasAddressContains = DeliveryRangeChecker.isInRange(map, new LatLng(NumberUtils.toDouble(deliveryTypeBean.getLatitude()), NumberUtils.toDouble(deliveryTypeBean.getLongitude())), deliveryTypeBean);
            } else if (item != null && item.getDeliveryBusinessType().equals("3")) {
                mHasAddressContains = DeliveryRangeChecker.isInRange(map, new LatLng(NumberUtils.toDouble(deliveryTypeBean.getLat()), NumberUtils.toDouble(deliveryTypeBean.getLng())), deliveryTypeBean);
            }
        } else {
            mHasAddressContains = DeliveryRangeChecker.isInRange(map, new LatLng(NumberUtils.toDouble(deliveryTypeBean.getCustomerLatitude()), NumberUtils.toDouble(deliveryTypeBean.getCustomerLongitude())), deliveryTypeBean);
        }

        // Opened from the fast-send page, only the default-address text or the customer location
        // text is set. Elsewhere the text also reflects the range result and which address flags
        // are set.
        if (mIsFromFastSendPage) {
            if (mIsDefaultAddress) {
                if (item != null && item.getDeliveryBusinessType().equals("2")) {
                    mAddressTv.setVisibility(View.VISIBLE);
                    mAddressTv.setText(SpanUtil.createColorSpan("" + deliveryTypeBean.getLocationAdress(), getResources().getColor(R.color.light_text_color), 0, 3));
                } else if (item != null && item.getDeliveryBusinessType().equals("3")) {
                    mAddressTv.setVisibility(View.GONE);
                }
            } else {
                if(!StringUtils2.isEmpty(deliveryTypeBean.getCustomerLocationAddress())){
                    mAddressTv.setText(SpanUtil.createColorSpan("" + deliveryTypeBean.getCustomerLocationAddress(), getResources().getColor(R.color.light_text_color), 0, 3));
                }
            }
        } else {
            if (!ListUtil.isEmpty(deliveryTypeBean.getDeliveryTypeList())) {
                DeliveryTypeBean.DeliveryTypeItemBean itemBean = deliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition);
                if (itemBean.getDeliveryBusinessType().equals("2")) {
                    mAddressTv.setVisibility(View.VISIBLE);
                    if (mIsDefaultAddress) {
                        if (mHasAddressContains) {
                            mAddressTv.setText(SpanUtil.createColorSpan("" + deliveryTypeBean.getLocationAdress(), getResources().getColor(R.color.light_text_color), 0, 3));
                        } else {
                            mAddressTv.setText("您设置的地址不在配送范围，重新编辑");
                        }
                    } else {
                        // Without a default address, the customer location address is shown when
                        // either flag is "1". Otherwise the reply's no-address tip shows and
                        // mIsAddAddress turns on.
                        if (!StringUtils2.isEmpty(deliveryTypeBean.getIsSetDefaultAddress()) && deliveryTypeBean.getIsSetDefaultAddress().equals("1") ||
                                !StringUtils2.isEmpty(deliveryTypeBean.getIsSetLocationAddress()) && deliveryTypeBean.getIsSetLocationAddress().equals("1")) {
                            mAddressTv.setText(SpanUtil.createColorSpan("" + deliveryTypeBean.getCustomerLocationAddress(), getResources().getColor(R.color.light_text_color), 0, 3));
                        } else {
                            mAddressTv.setText(deliveryTypeBean.getWithoutDefaultAdressTips());
                            mIsAddAddress = true;
                        }
                    }
                } else if (itemBean.getDeliveryBusinessType().equals("3")) {
                    mAddressTv.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Expects mDeliveryTypeContainerLl to already hold at least one ShoppingCartDeliveryTypeView
     * child per delivery type. The first view is pre-checked only when there are several types and
     * the position is still 0, which also sets mDeliveryTypeId, the send-time tip and the address
     * row.
     */
    private void initDeliveryType() {
        if (!ListUtil.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
            int size = mDeliveryTypeBean.getDeliveryTypeList().size();
            for (int i = 0; i < size; i++) {
                final ShoppingCartDeliveryTypeView deliveryTypeView = ((ShoppingCartDeliveryTypeView) mDeliveryTypeContainerLl.getChildAt(i));
                deliveryTypeView.setVisibility(View.VISIBLE);
                deliveryTypeView.setText(mDeliveryTypeBean.getDeliveryTypeList().get(i).getDeliveryTypeName());
                if (size > 1 && i == 0 && i == mDeliveryTypePosition) {
                    deliveryTypeView.setCheck(true);
                    mDeliveryTypeId = mDeliveryTypeBean.getDeliveryTypeList().get(i).getDeliveryTypeId();
                    if (mDeliveryTypeBean.getDeliveryTypeList().get(i).getDeliveryTypeId().equals("2")) {
                        mSendTimeTipsTv.setVisibility(View.VISIBLE);
                    } else {
                        mSendTimeTipsTv.setVisibility(View.GONE);
                    }
                    if (!StringUtils2.isEmpty(mDeliveryTypeId) && mDeliveryTypeId.equals("1")) {
                        mAddressLl.setVisibility(View.GONE);
                    } else {
                        mAddressLl.setVisibility(View.VISIBLE);
                    }
                }
                // Tapping an unchecked tab checks it alone and updates the position, id and
                // address range. It then hides the no-goods notice, clears the selection, calls
                // getData(true), and sets the address row, send-time tip and stock mode for the
                // new type. Tapping the tab that is already checked does nothing.
                RxView.clicks(deliveryTypeView).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!deliveryTypeView.isChecked()) {
                            for (int j = 0; j < mDeliveryTypeContainerLl.getChildCount(); j++) {
                                ShoppingCartDeliveryTypeView view = (ShoppingCartDeliveryTypeView) mDeliveryTypeContainerLl.getChildAt(j);
                                view.setCheck(false);
                            }
                            deliveryTypeView.setCheck(true);
                            mDeliveryTypePosition = mDeliveryTypeContainerLl.indexOfChild(deliveryTypeView);
                            mDeliveryTypeId = mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryTypeId();
                            checkHasAddressContains(mDeliveryTypeBean);
                            mCartNoGoodsLl.setVisibility(View.GONE);
                            mItemCartIdsList.clear();
                            getData(true);
                            if (!StringUtils2.isEmpty(mDeliveryTypeId) && mDeliveryTypeId.equals("1")) {
                                mAddressLl.setVisibility(View.GONE);
                            } else {
                                mAddressLl.setVisibility(View.VISIBLE);
                            }
                            if (mDeliveryTypeId.equals("2")) {
                                mSendTimeTipsTv.setVisibility(View.VISIBLE);
                            } else {
                                mSendTimeTipsTv.setVisibility(View.GONE);
                            }
                            if (mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryBusinessType().equals("2")) {
                                mStockType=1;
                            } else {
                                mStockType=0;
                            }
                        }
                    }
                });
            }
        } else {
            if (getPullToRefreshAdapterViewBase().getRefreshableView().getHeaderViewsCount() > 0) {
                getPullToRefreshAdapterViewBase().getRefreshableView().removeHeaderView(mDeliveryTypeHeadView);
            }
        }
    }

    /**
     * True when any delivery type has id "1".
     */
    private boolean hasContainExpress(DeliveryTypeBean newShoppingCartBean) {
        boolean hasContainTypeId = false;
        for (DeliveryTypeBean.DeliveryTypeItemBean itemBean : newShoppingCartBean.getDeliveryTypeList()) {
            if (itemBean.getDeliveryTypeId().equals("1")) {
                hasContainTypeId = true;
            }
        }
        return hasContainTypeId;
    }


    /**
     * Switches edit mode: hides the totals, sets mEditStatus and redraws, so rows and footers
     * rebind in the new mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartParams.ToggleFlag flag) {
        mCalResultLl.setVisibility(flag.toggled ? View.GONE : View.VISIBLE);
        mNotCrossBorderSettleBtn.setText(flag.toggled ? "" : "");
        mEditStatus = flag.toggled;
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Syncs the bottom full-check box; the settle button follows the selection only in edit mode,
     * where it deletes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartParams.PairFlag pair) {
        if (mEditStatus) {
            mNotCrossBorderSettleBtn.setChecked(pair.second);
            mNotCrossBorderSettleBtn.setEnabled(pair.second);
        }
        mNotCrossBorderFullCheckedCb.setChecked(pair.first);
    }

    /**
     * Sticky refresh request: clears the local selection and requests the cart again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartParams.RefreshFlag flag) {
        if (flag.refreshed) {
            mItemCartIdsList.clear();
            requestShoppingCartNetData();
        }
    }

    /**
     * Sticky address choice: takes the id, default flag, range flag and coordinates from the
     * chosen address, marks the address as changed, then calls getData(true).
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AddressBean addressListBean) {
        mAddressId = "" + addressListBean.getDeliveryId();
        mIsDefaultAddress = addressListBean.getIsDefault() == 1;
        mHasAddressContains = addressListBean.getInRange() == 1;
        mLatitude = addressListBean.getLatitude();
        mLongitude = addressListBean.getLongitude();
        mHasChangeAddress = true;
        getData(true);
    }

    /**
     * Sticky pick-up store choice: shows the store name, uses its id in later requests, marks the
     * address as changed and requests only the cart again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StoreSelfPickUpBean storeSelfPickUpBean) {
        mAddressTv.setText(SpanUtil.createColorSpan("" + storeSelfPickUpBean.getStoreName(), getResources().getColor(R.color.light_text_color), 0, 5));
        mSelfPickStoreId = storeSelfPickUpBean.getStoreId();
        mHasChangeAddress = true;
        requestShoppingCartNetData();
    }


}
