/*
 * Shows the items of one discount package in a list, lets the user pick a SKU for each item
 * through a spec dialog, and keeps the package's bottom-bar state in step with the host activity.
 * Items are requested through the package presenter, which calls back showListData or
 * showEmptyView. Tapping an item's spec text fetches SKU info, then itemSkuInfo opens the dialog,
 * and buyNow stores the choice and reloads the list. Per-item selections live in sparse arrays
 * keyed by adapter position and are read again on every bind. Each state change is pushed to the
 * host, which must be a DiscountPackageActivity.
 */
package app.zalletix.view.discountpackage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.model.javabean.discountpackage.PackageItemSkuBean;
import app.zalletix.model.javabean.discountpackage.TemSkuInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.presenter.discountpackage.DiscountPackageContract;
import app.zalletix.presenter.discountpackage.DiscountPackagePresenter;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.SkuInfoRequester;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.productDetail.ProSkuNewDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.request.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the package-list callbacks and the SKU-info callback, so it is both the list view and
 * the receiver of the SKU details that open the dialog.
 */
public class DiscountPackageFragment extends BaseFragment implements DiscountPackageContract.FragmentView, ProSkuContract {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty_view_text_tv)
    TextView emptyTv;
    @Bind(R.id.discount_package_empty_view)
    View emptyView;

    //套餐的id
    public static final String PACKAGE_ID = "package_id";
    /**
     * Read from the fragment arguments in initView and sent with both the package-list request and
     * the SKU-info request.
     */
    private String mPackageId = "";
    public static final String PACKAGE_POSITION = "package_position";
    public static final String STORE_ID = "storeId";
    /**
     * Used only when building the SKU-info request; the package-list request takes its store id
     * from AppPreferences instead.
     */
    private String mStoreId = "";
    /**
     * Adapter position of the item whose spec dialog is in use; the click handlers set it, and
     * itemSkuInfo and buyNow read it, so all three must refer to the same row.
     */
    private int position; // 点击列表item位置

    private PackageListAdapter adapter;
    private DiscountPackageContract.Presenter mPresenter;
    private ProSkuNewDialog skuDialog;// 选择规格dialog
    private SkuInfoRequester proSkuPresenter;// 获取sku商品信息

    /**
     * Chosen SKU per item, keyed by adapter position; showListData seeds missing entries with SKU
     * id "0", and the bottom bean receives this array to build the request's SKU JSON.
     */
    private SparseArray<PackageItemSkuBean> itemInfoArray = new SparseArray<>(); // 单品信息集合
    private PackageItemSkuBean packageItemInfoBean; // 单品信息
    private DiscountBottomBean discountBottomBean = new DiscountBottomBean(); // 底部信息集合
    /**
     * Missing keys read as false, meaning no SKU has been picked in the dialog for that row.
     */
    private SparseBooleanArray hasSku = new SparseBooleanArray();// 单品规格选择状态
    /**
     * Image and price of the picked SKU per row; when an entry exists, convert uses it instead of
     * the item's own picture and price.
     */
    private SparseArray<TemSkuInfoBean> temSkuInfoArray = new SparseArray<>(); // 单品中间信息集合
    private TemSkuInfoBean temSkuInfoBean; // 用户切换SKU的时候实时显示
    /**
     * Runs onSkuNotify after every layout pass of the list, so the bottom-bar limits are
     * recomputed once the rows are bound again.
     */
    private final View.OnLayoutChangeListener skuLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            onSkuNotify();
        }
    };

    /**
     * 初始化fragment
     */
    public static DiscountPackageFragment newInstance(int position, String packageId, String storeId) {
        // The position is passed back to the host with each bottom-bean update, so the host can
        // tell which package page the state belongs to.
        Bundle args = new Bundle();
        args.putString(PACKAGE_ID, packageId);
        args.putInt(PACKAGE_POSITION, position);
        args.putString(STORE_ID, storeId);
        DiscountPackageFragment fragment = new DiscountPackageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The two false flags are handed to the base class with the layout; their meaning is
        // defined there.
        View mView = super.onCreateView(inflater, container, R.layout.fragment_discount_package, false, false);
        ButterKnife.bind(this, mView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PackageListAdapter(R.layout.item_discount_package);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // This does nothing until initView has created the presenter, because loadData checks that
        // mPresenter is not null.
        loadData();
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in initView, and registered with this fragment as its SKU view,
        // so itemSkuInfo receives the loaded SKU details.
        proSkuPresenter = new SkuInfoRequester(getActivity());
        proSkuPresenter.setSkuView(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        // The same Bundle keys that newInstance writes.
        mPackageId = getArguments().getString(PACKAGE_ID);
        mStoreId = getArguments().getString(STORE_ID);
        mPresenter = new DiscountPackagePresenter(this);
        skuDialog = new ProSkuNewDialog(getActivity());

        // 规格数量发生变化的时候监听
        skuDialog.setSkuOperationListener(new ProSkuNewDialog.SkuOperationListener() {
            @Override
            public void addCart(Map<String, Object> skuInfoMap, Button button) {

            }

            // Called when the user confirms in the dialog; an empty KEY_SELECT_SKU means nothing
            // was chosen.
            @Override
            public void buyNow(Map<String, Object> skuInfoMap, Button button) {
                if (!StringUtils2.isEmpty(skuInfoMap.get("KEY_SELECT_SKU").toString())) {
                    // Replaces the row's "choose spec" prompt with the chosen spec text, price and
                    // image directly on the visible row view.
                    adapter.getViewByPosition(mRecyclerView, position, R.id.sku_list_tv).setVisibility(View.GONE);
                    adapter.getViewByPosition(mRecyclerView, position, R.id.has_sku_tv).setVisibility(View.VISIBLE);
                    ((TextView) adapter.getViewByPosition(mRecyclerView, position, R.id.has_sku_tv))
                            .setText(skuInfoMap.get("KEY_SELECT_SKU").toString());
                    ((TextView) adapter.getViewByPosition(mRecyclerView, position, R.id.member_price_tv))
                            .setText("¥" + skuInfoMap.get("KEY_SELECT_PRICE").toString());
                    ImageLoader.getInstance().display(skuInfoMap.get("KEY_SELECT_IMG").toString(),
                            ((ImageView) adapter.getViewByPosition(mRecyclerView, position, R.id.pic_iv)));

                    // The item is looked up by the same position that was stored when the row was
                    // tapped.
                    DiscountPackageBean.PackageItem packageItem = adapter.getData().get(position);

                    // Replaces the row's seeded entry (SKU id "0") with the chosen SkuId, which
                    // the next request sends.
                    packageItemInfoBean = new PackageItemSkuBean((String) skuInfoMap.get("SkuId"), packageItem.getLocalItemId());
                    packageItemInfoBean.setSkuText(skuInfoMap.get("KEY_SELECT_SKU").toString());
                    itemInfoArray.put(position, packageItemInfoBean);

                    // Stops convert from showing the item's fixed spec text for this row from now
                    // on.
                    hasSku.put(position, true);

                    // Kept so that later rebinds of the row still show the chosen SKU's image and
                    // price.
                    temSkuInfoBean = new TemSkuInfoBean(skuInfoMap.get("KEY_SELECT_IMG").toString(),
                            skuInfoMap.get("KEY_SELECT_PRICE").toString());
                    temSkuInfoArray.put(position, temSkuInfoBean);

                    // The bottom bar is refreshed first, then the list is requested again with the
                    // new SKU JSON and the current package count.
                    onSkuNotify();
                    loadData();
                } else {
                    // With no spec chosen, the row keeps showing its prompt to choose one.
                    adapter.getViewByPosition(mRecyclerView, position, R.id.sku_list_tv).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 加载套餐数据
     */
    public void loadData() {
        // initView creates the presenter, so any call made before that returns without a request.
        if (mPresenter != null) {
            // Taken from the bottom bean, which holds the per-row SKU choices; the count sent with
            // it comes from the same bean.
            String mSkuJson = discountBottomBean.getSkuJson();
            Logger.debug("maxNum json:" + mSkuJson);
            // This local takes the store id from AppPreferences and hides the field of the same
            // name for the rest of the method.
            String mStoreId = AppPreferences.getCurrentStoreId((Context) getActivity()) + "";
            // Without a store id the user gets a message and the host activity is closed instead
            // of a request being sent.
            if (StringUtils2.isEmpty(mStoreId)) {
                ToastUtil.showMessage(getActivity(), "参数缺失，请联系管理员！");
                getActivity().finish();
                return;
            }
            mPresenter.getPackageItemList(CustomerSession.customer.getCustomerId() + "", mStoreId, mPackageId, String.valueOf(discountBottomBean.getCurrentNum()), mSkuJson);
        }
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showListData(DiscountPackageBean discountPackageBean) {
        Logger.error(discountPackageBean.toString());
        emptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Rows are replaced wholesale, so every row is bound again and reads the position-keyed
        // arrays afresh.
        adapter.setNewData(discountPackageBean.getPackageItemList());

        // SKU choices are kept by position: an existing entry at index i survives the reload, and
        // a missing one gets SKU id "0" with the item's id.
        for (int i = 0; i < discountPackageBean.getPackageItemList().size(); i++) {
            DiscountPackageBean.PackageItem packageItem = discountPackageBean.getPackageItemList().get(i);
            PackageItemSkuBean itemSkuBean = new PackageItemSkuBean("0", packageItem.getLocalItemId());
            if (itemInfoArray.get(i) != null) {
                itemSkuBean = itemInfoArray.get(i);
            }
            itemInfoArray.put(i, itemSkuBean);
        }

        // The bottom bean gets the new package and the choice array before its count limits are
        // checked.
        discountBottomBean.setDiscountPackageBean(discountPackageBean);
        discountBottomBean.setSkuBeen(itemInfoArray);
        // Clamps the chosen package count to the server maximum and disables "increase"; for
        // example, a count of 5 with a max of "3" becomes 3.
        if (discountBottomBean.getCurrentNum() > NumberUtils.toInt(discountPackageBean.getMaxPackageNum())) {
            discountBottomBean.setCurrentNum(NumberUtils.toInt(discountPackageBean.getMaxPackageNum()));
            discountBottomBean.setDisIncrease(true);
        }
        // NumberUtils.toInt turns the string maximum into the int limit the bottom bar uses.
        discountBottomBean.setMaxNum(NumberUtils.toInt(discountPackageBean.getMaxPackageNum()));

        // Removing before adding keeps exactly one copy of the listener, even though this method
        // runs on every reload.
        mRecyclerView.removeOnLayoutChangeListener(skuLayoutListener);
        mRecyclerView.addOnLayoutChangeListener(skuLayoutListener);

        ((DiscountPackageActivity) getActivity()).setDiscountBottomBean(getArguments().getInt(PACKAGE_POSITION), discountBottomBean);
        ((DiscountPackageActivity) getActivity()).setEmptyNotify(false, null);
    }

    @Override
    public void showEmptyView(String errorCode, String errorMsg) {
        // For error codes 001 to 005 the message replaces the list as an empty page; any other
        // code only shows a toast and leaves the list as it was.
        if ("001".equals(errorCode) || "002".equals(errorCode) || "003".equals(errorCode) || "004".equals(errorCode) || "005".equals(errorCode)) {
            emptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            StringUtils2.setText(emptyTv, errorMsg);
        } else {
            ToastUtil.show(App.getContext(), errorMsg);
        }

        // Clearing the package tells onSkuNotify not to restore the maximum, and the host is told
        // that this page is empty, with the message.
        discountBottomBean.setDiscountPackageBean(null);
        ((DiscountPackageActivity) getActivity()).setDiscountBottomBean(getArguments().getInt(PACKAGE_POSITION), discountBottomBean);
        ((DiscountPackageActivity) getActivity()).setEmptyNotify(true, errorMsg);
    }

    /**
     * Recomputes the bottom-bar count limits from the SKU choices and hands the bean to the host
     * with this page's position.
     */
    public void onSkuNotify() {
        // While hasNoSelectedSku reports true, the count is pinned to 1 with a max of 1, and
        // "increase" is disabled.
        if (discountBottomBean.hasNoSelectedSku()) {
            discountBottomBean.setCurrentNum(1);
            discountBottomBean.setMaxNum(1);
            discountBottomBean.setDisIncrease(true);
        } else {
            // The package maximum is restored only while a package is loaded; after showEmptyView
            // it is null and the limits are left alone.
            if (discountBottomBean.getDiscountPackageBean() != null) {
                discountBottomBean.setMaxNum(NumberUtils.toInt(discountBottomBean.getDiscountPackageBean().getMaxPackageNum()));
                // Re-enables "increase" only when the max is above the current count; when they
                // are equal, the earlier flag is kept.
                if (discountBottomBean.getMaxNum() > discountBottomBean.getCurrentNum()) {
                    discountBottomBean.setDisIncrease(false);
                }
            }
        }
        ((DiscountPackageActivity) getActivity()).setDiscountBottomBean(getArguments().getInt(PACKAGE_POSITION), discountBottomBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public DiscountBottomBean getDiscountBottomBean() {
        return discountBottomBean;
    }

    /**
     * Binds one package item per row; it reads the fragment's position-keyed arrays and writes the
     * fixed-spec SKU into itemInfoArray.
     */
    public class PackageListAdapter extends BaseQuickAdapter<DiscountPackageBean.PackageItem, BaseViewHolder> {

        PackageListAdapter(int layoutResId, List<DiscountPackageBean.PackageItem> data) {
            super(layoutResId, data);
        }

        PackageListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, DiscountPackageBean.PackageItem item) {
            // The currency prefix comes from a string resource and goes in front of every
            // formatted price.
            String rmb = holder.getConvertView().getContext().getResources().getString(R.string.RMB);

            // Looked up by adapter position; a non-null entry means a SKU was picked for this row
            // and its image and price take precedence.
            TemSkuInfoBean temInfo = temSkuInfoArray.get(holder.getAdapterPosition());

            // Shows the picked SKU's image when there is one, otherwise the item's picture.
            ImageLoader.getInstance().display(temInfo == null ? item.getPicUrl() : temInfo.getPic(), (ImageView) holder.getView(R.id.pic_iv));

            if (!StringUtils2.isEmpty(item.getTitle())) {
                holder.setText(R.id.title_tv, item.getTitle());
            } else {
                holder.setText(R.id.title_tv, "");
            }
            if (item.getItemNum() > 0) {
                holder.setText(R.id.num_tv, "X" + item.getItemNum());
            } else {
                holder.setText(R.id.num_tv, "");
            }

            if (!StringUtils2.isEmpty(item.getPrice())) {
                TextView priceTv = (TextView) holder.getView(R.id.member_price_tv);
                // The member price is drawn struck through, as the original price beside the red
                // discount price.
                priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                if (AppPreferences.isShowPageActivity()) {
                    String price = StringUtils2.isEmpty(item.getPrice()) ? temInfo.getPrice() : item.getPrice();
                    holder.setText(R.id.member_price_tv, rmb + StringUtils2.formatPrice(NumberUtils.toDouble(price)));
                } else {
                    // When the page-activity flag is off, a picked SKU's price replaces the item
                    // price.
                    String price = temInfo == null ? item.getPrice() : temInfo.getPrice();
                    holder.setText(R.id.member_price_tv, rmb + StringUtils2.formatPrice(NumberUtils.toDouble(price)));
                }
            } else {
                holder.setText(R.id.member_price_tv, "");
            }
            // The discount price row is shown only when the item has one; it is drawn in red at
            // size 14 over the whole string.
            if (!StringUtils2.isEmpty(item.getDiscountPrice())) {
                holder.getView(R.id.price_tv).setVisibility(View.VISIBLE);

                String price = StringUtils2.isEmpty(item.getDiscountPrice()) ?
                        temInfo == null ? item.getDiscountPrice() : temInfo.getPrice() : item.getDiscountPrice();
                String discountPriceStr = rmb + StringUtils2.formatPrice(NumberUtils.toDouble(price));
                holder.setText(R.id.price_tv, SpanUtil.buildSpan(discountPriceStr, Color.RED, 0, discountPriceStr.length(), 14));
            } else {
                holder.getView(R.id.price_tv).setVisibility(View.GONE);
                holder.setText(R.id.price_tv, "");
            }

            // Only the item whose id matches the bean's lack-item id gets the "only N left" label;
            // every other row hides it.
            if (item.getLocalItemId().equals(discountBottomBean.getLackItemId())) {
                /*判断库存不足单品并显示*/
                holder.setVisible(R.id.store_num_tv, true);
                // A spec-selectable item with no fixed spec text and a recorded choice uses that
                // choice's SKU count; any other case uses the item's store count.
                String storeCount = String.valueOf(item.isHasSku()
                        && StringUtils2.isEmpty(item.getSkuInfo())
                        && itemInfoArray.get(holder.getAdapterPosition()) != null
                        ? itemInfoArray.get(holder.getAdapterPosition()).getSkuCount()
                        : item.getStoreCount());

                holder.setText(R.id.store_num_tv, "仅剩" + storeCount + "件");
            } else {
                holder.setVisible(R.id.store_num_tv, false);
            }

            // 是否有sku：1有sku0没有
            if (item.getIsHasSku() == 1) {
                //是否是单主题商品：sku名称是否为空
                if (!StringUtils2.isEmpty(item.getSkuInfo()) && !hasSku.get(holder.getAdapterPosition())) {
                    // A fixed spec that was never changed in the dialog is shown read-only.
                    holder.setVisible(R.id.sku_tv, true);
                    holder.setVisible(R.id.sku_list_tv, false);
                    holder.setText(R.id.sku_tv, item.getSkuInfo());
                    holder.getView(R.id.sku_tv).setEnabled(false);
                    // Writes the item's own SKU id into the row's entry, so the request carries
                    // the fixed spec without the dialog.
                    PackageItemSkuBean packageItemSkuBean = itemInfoArray.get(holder.getAdapterPosition());
                    if (packageItemSkuBean != null) {
                        packageItemSkuBean.setSkuId(item.getSkuId());
                        packageItemSkuBean.setItemId(item.getLocalItemId());
                        itemInfoArray.put(holder.getAdapterPosition(), packageItemSkuBean);
                    }
                } else {
                    /*有选择SKU，直接显示*/
                    if (itemInfoArray.get(holder.getAdapterPosition()) != null
                            && !StringUtils2.isEmpty(itemInfoArray.get(holder.getAdapterPosition()).getSkuText())) {
                        // A chosen spec is shown as tappable text; tapping it reopens the dialog.
                        holder.setText(R.id.has_sku_tv, itemInfoArray.get(holder.getAdapterPosition()).getSkuText());
                        holder.setVisible(R.id.has_sku_tv, true);
                        holder.setVisible(R.id.sku_list_tv, false);
                        holder.setVisible(R.id.sku_tv, false);
                    } else {
                        /*有sku流程，选择*/
                        holder.setVisible(R.id.sku_tv, false);
                        // With no choice yet, only the "choose spec" prompt is visible.
                        holder.setVisible(R.id.has_sku_tv, false);
                        holder.setVisible(R.id.sku_list_tv, true);
                    }
                }
            } else {
                // Items without specs show the plain spec text and no prompt.
                holder.setVisible(R.id.sku_tv, true);
                holder.setVisible(R.id.sku_list_tv, false);
            }

            // The row position is stored before the SKU request, so the later dialog callbacks act
            // on this row.
            holder.getView(R.id.sku_list_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击SKU规格选择跳出SKU dialog 列表
                    position = holder.getAdapterPosition();
                    showSkuDialog(item);
                }
            });
            // Reopens the dialog for a spec that was already chosen; here the position is stored
            // after the request call.
            holder.getView(R.id.has_sku_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSkuDialog(item);
                    position = holder.getAdapterPosition();
                }
            });
            // Tapping the picture opens the item's product detail page.
            holder.getView(R.id.pic_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageNavigator.openProductDetail(getActivity(), item.getLocalItemId());
                }
            });
        }
    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean skuInfoBean) {
        // A SKU with zero stock returns early, so the dialog is not shown.
        if (skuInfoBean.getStoreCount() == 0) {
            return;
        }
        // The item's quantity in the package becomes the dialog's maximum count.
        int maxItemCount = adapter.getData().get(position).getItemNum();
        skuDialog.setProDetailBean(skuInfoBean, 0, maxItemCount);
        skuDialog.setOperationType(1);
        // The row's current spec text is passed in so that the dialog opens with that spec already
        // selected.
        String select = ((TextView) adapter.getViewByPosition(mRecyclerView, position, R.id.has_sku_tv)).getText().toString().trim();
        skuDialog.setSelectSkuNameGroup(new StringBuffer(select), maxItemCount + "");
        skuDialog.show();
    }

    /**
     * 调出SKU详情
     */
    private void showSkuDialog(DiscountPackageBean.PackageItem packageItem) {
        // The request carries the item id, the package id and a store id.
        Map<String, Object> requestParamMap = new HashMap<>();
        requestParamMap.put("ItemId", packageItem.getLocalItemId());
        requestParamMap.put("PackageId", mPackageId);
        // A stored store id of "0" makes the request use the item's own store id instead.
        requestParamMap.put("StoreId", "0".equals(mStoreId) ? packageItem.getStoreId() + "" : mStoreId);
        // Only items flagged as having SKUs trigger the request; for others nothing happens, so no
        // dialog opens.
        if (packageItem.getIsHasSku() == 1) {
            proSkuPresenter.loadSkuInfo(requestParamMap);
        }
    }
}
