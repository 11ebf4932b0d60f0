/*
 * Shows a collapsible mini cart: a bar with shop name, item count, total and a submit button, over
 * a swipeable list of cart items. A caller first hands over a SmallCartContract, then calls
 * setShopCartDatas with count, total and shop name. A non-zero count asks the contract for item
 * data, and setShopcartGoodsDatas fills the adapter from it. Deletes, quantity changes, clearing
 * and submitting are forwarded to the contract using the adapter's models, which every handler
 * reads by position. Showing or hiding the list also calls into a hosting scanner activity's
 * barcode view.
 */
package app.zalletix.view.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.event.IntValueEvent;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.presenter.shoppingCart.SmallCartContract;
import app.zalletix.view.customView.EditNumEditText;
import app.zalletix.view.dailog.RechargeDialog;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ListUtil;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;
import com.sylarix.module.request.Logger;
import com.sylarix.module.swipemenulistview.SwipeMenu;
import com.sylarix.module.swipemenulistview.SwipeMenuCreator;
import com.sylarix.module.swipemenulistview.SwipeMenuItem;
import com.sylarix.module.swipemenulistview.SwipeMenuListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SmallCartView extends RelativeLayout {
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.mListView)
    PullToRefreshSwipeListView mListView;
    @Bind(R.id.ll_cart)
    LinearLayout ll_cart;
    @Bind(R.id.tv_account)
    TextView numTv;
    @Bind(R.id.tv_price)
    TextView totlaTv;
    @Bind(R.id.tv_submit)
    TextView submitTv;
    /**
     * Holds the flattened list of cart items; item clicks, the swipe menu, row rendering, clearing
     * and submitting all read it by list position.
     */
    private U1CityAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> adapter;
    private Context context;
    private SmallCartContract smallCartLister;
    /**
     * Formats amounts with exactly two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat format = new DecimalFormat("0.00");
    /**
     * Count from the last setShopCartDatas call; zero blocks the cart-icon toggle and makes submit
     * show a toast instead.
     */
    private int shopCartNum;

    /**
     * Builds no layout: context, views and adapter stay null here, so only the two-argument
     * constructor, used when inflating from XML, yields a working view.
     */
    public SmallCartView(Context context) {
        super(context);
    }

    public SmallCartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root adds the layout's children to this view; binding must follow
        // so the ids resolve, and initSubView needs the bound list.
        View view = LayoutInflater.from(context).inflate(R.layout.small_cart_view_layout, this);
        this.context = context;
        ButterKnife.bind(this, view);
        initSubView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow so each attach has one registration;
        // onMessageEvent gives EventBus the subscriber method it requires to register.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the first non-null contract is kept; once one is set, later calls are ignored.
     */
    public void setSmallCartLister(SmallCartContract smallCartLister) {
        if (this.smallCartLister == null) {
            this.smallCartLister = smallCartLister;
        }
    }

    /**
     * Does nothing until a contract is set; called when setShopCartDatas gets a non-zero count.
     */
    private void requestShopCartItemDatas() {
        if (smallCartLister != null) {
            smallCartLister.getUpdateCartItemInfo();
        }
    }

    public void initSubView() {

        // Pull to refresh is switched off, so the list only displays items.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        SwipeMenuListView swipeMenuListView = mListView.getRefreshableView();

        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a row whose invalidCartType is anything but "0" deletes that item; taps
                // on valid rows do nothing.
                if (adapter.getModels() != null && adapter.getModels().size() > 0 && !adapter.getModels().get(position).getInvalidCartType().equals("0")) {
                    if (smallCartLister != null) {// 清除失效商品
                        smallCartLister.deleteCartItem(adapter.getModels().get(position).getItemCartId());
                    }
                }
            }
        });
        swipeMenuListView.setMenuCreator(new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu, int i) {
                // Here i is used as the model index; an empty list or an out-of-range index adds
                // no button.
                if (adapter.getModels().size() > 0 && i <= (adapter.getModels().size() - 1)) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                    // Invalid rows get a zero-width item that is never added, so they have no
                    // swipe menu; valid rows get a single 90dp button, which is therefore index 0.
                    if (!adapter.getModels().get(i).getInvalidCartType().equals("0")) {
                        deleteItem.setWidth(DensityUtils.dip2px(context, 0));
                    } else {
                        deleteItem.setBackground(R.color.payfor_success_tv_c);
                        deleteItem.setWidth(DensityUtils.dip2px(context, 90));
                        deleteItem.setTitle("");
                        deleteItem.setTitleSize(15);
                        deleteItem.setTitleColor(Color.WHITE);
                        menu.addMenuItem(deleteItem);
                    }
                }
            }
        });
        // 设置 MenuItem 事件监听器
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only one button is ever added, so index 0 always means delete the row at
                // position.
                switch (index) {
                    case 0:
                        if (smallCartLister != null) {
                            smallCartLister.deleteCartItem(adapter.getModels().get(position).getItemCartId());
                        }
                        break;
                }
                return false;
            }
        });
        adapter = new U1CityAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean>(context);
        adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {

            @Override
            public View onGetView(final int position, View convertView, ViewGroup parent) {
                // A recycled row keeps its old state, so every view below is set for both outcomes
                // rather than only when a value is present.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_info, null);
                }
                final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean shopGoodsItem = adapter.getModels().get(position);
                TextView tv_goodname = ViewHolderUtils.get(convertView, R.id.tv_goodname);
                TextView liveStudioMemberPriceTv = ViewHolderUtils.get(convertView, R.id.tv_no_vip_price);
                TextView tv_invalidate_num = ViewHolderUtils.get(convertView, R.id.tv_invalidate_num);
                ImageView iv_fail = ViewHolderUtils.get(convertView, R.id.iv_fail);
                ImageView goodThumImg = ViewHolderUtils.get(convertView, R.id.iv_good_bg);
                TextView mSkuInfo = ViewHolderUtils.get(convertView, R.id.tv_sku_info);
                TextView mLimitGoodsTipsTv = ViewHolderUtils.get(convertView, R.id.mLimitGoodsTipsTv);
                ImageLoader.getInstance().display(shopGoodsItem.getPicUrl(), R.drawable.list_loading_goods2, goodThumImg);

                final EditNumEditText goodsNumberEet = ViewHolderUtils.get(convertView, R.id.goods_num_eet);
                goodsNumberEet.setIncreaseAndReducesStyle();
                // Typing is disabled, so the count only changes through the reduce and increase
                // buttons.
                goodsNumberEet.getEditNumEt().setEnabled(false);
                goodsNumberEet.setText(shopGoodsItem.getItemNum());

                tv_goodname.setText(shopGoodsItem.getTitle());
                if (StringUtils2.isNotEmpty(shopGoodsItem.getPromotionLimitQuantityTips())) {
                    mLimitGoodsTipsTv.setText(shopGoodsItem.getPromotionLimitQuantityTips());
                    mLimitGoodsTipsTv.setVisibility(View.VISIBLE);
                } else {
                    mLimitGoodsTipsTv.setText("");
                    mLimitGoodsTipsTv.setVisibility(View.GONE);
                }

                mSkuInfo.setText(shopGoodsItem.getSkuProperty());
                // The callbacks read the item back from this tag, so each click acts on the item
                // the row currently shows.
                goodsNumberEet.getEditNumEt().setTag(R.id.item_bean, shopGoodsItem);
                goodsNumberEet
                        .setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
                            @Override
                            public void onReduceNumClick(final EditText eet, int num) {
                                // A count below 1 becomes a delete request, not a zero quantity: a
                                // dialog asks for confirmation, confirming deletes the tagged
                                // item, and any dismissal puts the field back to 1.
                                if (num < 1) {
                                    RechargeDialog rechargeDialog = new RechargeDialog((Activity)context, R.style.TotalBuildDialog);
                                    rechargeDialog.setMyClick(new RechargeDialog.MyClick() {
                                        @Override
                                        public void toClickSave() {
                                            // Without a contract confirming does nothing; if no
                                            // bean is tagged, the field is reset to 1 instead.
                                            if (smallCartLister != null) {
                                                NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean = (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean)eet.getTag(R.id.item_bean);
                                                if (cartItemBean != null) {
                                                    smallCartLister.deleteCartItem(cartItemBean.getItemCartId());
                                                } else {
                                                    eet.setText("1");
                                                }
                                            }
                                        }
                                    });
                                    rechargeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            eet.setText("1");
                                        }
                                    });
                                    rechargeDialog.show();
                                    rechargeDialog.setTv_hit("确定要删除该商品?");
                                } else {
                                    // Counts of 1 or more go straight to numsAction with the
                                    // tagged item; the increase button below does the same.
                                    if (smallCartLister != null) {
                                        smallCartLister.numsAction((NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean) eet.getTag(R.id.item_bean), num);
                                    }
                                }
                            }

                            @Override
                            public void onIncreaseNumClick(EditText eet, int num) {
                                if (smallCartLister != null) {
                                    smallCartLister.numsAction((NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean) eet.getTag(R.id.item_bean), num);
                                }
                            }

                            @Override
                            public void onDisInCrease(boolean disable) {

                            }

                            @Override
                            public void onDisReduce(boolean disable) {

                            }

                        });
                // Any code but "0" marks the item invalid: the price slot shows a notice, the
                // quantity control is hidden, and the fail icon and a plain count appear.
                String invalidType = shopGoodsItem.getInvalidCartType();
                if (!invalidType.equals("0")) {
                    String invalidStrName = "";
                    // Codes 3, 4 and 5 pick notices for changed attributes, an exceeded purchase
                    // limit and a changed price; other codes keep the initial text.
                    switch (NumberUtils.parseInt(invalidType)) {
                        case 1:
                            invalidStrName = "";
                            break;
                        case 2:
                            invalidStrName = "";
                            break;
                        case 3:
                            invalidStrName = "商品属性已变更";
                            break;
                        case 4:
                            invalidStrName = "商品超出限购数量";
                            break;
                        case 5:
                            invalidStrName = "商品价格发生变动";
                            break;
                    }
                    liveStudioMemberPriceTv.setText(invalidStrName);
                    liveStudioMemberPriceTv.setTextColor(Color.parseColor(""));
                    goodsNumberEet.setVisibility(View.GONE);
                    iv_fail.setVisibility(View.VISIBLE);
                    tv_invalidate_num.setText("" + shopGoodsItem.getItemNum());
                    tv_invalidate_num.setVisibility(View.VISIBLE);
                } else {
                    // Valid items show the member price to two decimals, e.g. "19.9" becomes
                    // "19.90"; a null or non-numeric price makes Double.parseDouble throw.
                    liveStudioMemberPriceTv.setText("" + format.format(Double.parseDouble(shopGoodsItem.getMemberPrice())));
                    liveStudioMemberPriceTv.setTextColor(Color.parseColor(""));
                    goodsNumberEet.setVisibility(View.VISIBLE);
                    iv_fail.setVisibility(View.GONE);
                    tv_invalidate_num.setVisibility(View.GONE);
                }
                return convertView;
            }
        });
        // Attached last, once the adapter's view listener exists.
        mListView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_cart, R.id.tv_submit, R.id.tv_clear_cart})
    public void onClick(View view) {
        // All three ids reach this method through the view binder's debouncing listeners.
        switch (view.getId()) {
            case R.id.iv_cart:
                // With an empty cart the list cannot be opened; otherwise the icon flips it
                // between shown and hidden.
                if (shopCartNum == 0)
                    return;
                if (ll_cart.getVisibility() == View.VISIBLE) {
                    setShopcartListViewVisibile(View.GONE);
                }else{
                    setShopcartListViewVisibile(View.VISIBLE);
                }
                break;
            // 提交按钮监听事件
            case R.id.tv_submit:
                // An empty cart shows a toast and submits nothing.
                if (shopCartNum == 0) {
                    ToastUtil.show(this.context, "");
                    return;
                }
                generateSelectCartItemList();
                break;
            case R.id.tv_clear_cart:

                RechargeDialog rechargeDialog = new RechargeDialog((Activity)context, R.style.TotalBuildDialog);
                rechargeDialog.setMyClick(new RechargeDialog.MyClick() {


                    @Override
                    public void toClickSave() {
                        if (smallCartLister != null) {
                            // Joins every row's id, valid or not; e.g. ids 11 and 12 give "11,12,"
                            // and cutting the trailing comma leaves "11,12".
                            StringBuilder cartItemIds = new StringBuilder();
                            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : adapter.getModels()) {
                                cartItemIds.append(cartItemBean.getItemCartId() + ",");
                            }
                            String clearProducts = cartItemIds.toString();
                            clearProducts = clearProducts.substring(0, clearProducts.length() - 1);
                            smallCartLister.clearShoppcart(clearProducts);
                        }
                    }
                });
                rechargeDialog.show();
                rechargeDialog.setTv_hit("确定要清空购物车的所有商品?");

                break;
        }
    }

    /**
     * Handles nothing; its presence lets register succeed, since EventBus rejects classes without
     * a subscriber method.
     */
    @Subscribe
    public void onMessageEvent(IntValueEvent event) {
    }

    public void setShopCartDatas(int cartNum, String totalPrice, String shopName) {
        // Stored first, so the click handlers see the new count on both paths.
        shopCartNum = cartNum;
        // Zero collapses the list, hides the count badge and shows a total of 0.00, whatever
        // totalPrice holds.
        if (cartNum == 0) {
            setShopcartListViewVisibile(View.GONE);
            numTv.setVisibility(View.GONE);
            totlaTv.setText("" + format.format(Double.parseDouble("0.00")));
            submitTv.setBackgroundColor(Color.parseColor(""));
        } else {
            numTv.setText("" + cartNum);
            numTv.setVisibility(View.VISIBLE);
            // Formats the given total, e.g. "25" shows as "25.00", and then requests the item list
            // from the contract.
            totlaTv.setText("" + format.format(Double.parseDouble(totalPrice)));
            submitTv.setBackgroundColor(Color.parseColor(""));
            requestShopCartItemDatas();
        }
        // The shop name is set on both paths.
        tv_shop_name.setText(shopName);
    }

    public void setShopcartGoodsDatas(NewShoppingCartBean shoppingCartBean) {
        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemBeens = new ArrayList<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean>();
        // Flattens stores, then their activity groups, then their items, keeping order; e.g. two
        // stores holding 2+1 and 3 items give six rows. The result replaces the adapter's models
        // rather than extending them.
        List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = shoppingCartBean.getShoppingCartList();
        for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean1 : shoppingCartList) {
            List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList = shoppingCartBean1.getCartActivityItemList();
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : cartActivityItemList) {
                List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();
                cartItemBeens.addAll(cartItemList);
            }
        }
        adapter.setModels(cartItemBeens);
    }

    /**
     * 构造购物车中的所有有效商品
     */
    private void generateSelectCartItemList() {
        // Only items whose invalidCartType is "0" are collected, each as a one-entry map keyed by
        // CartParams.ITEM_CART_ID.
        List<Map<String, String>> selectCartItemList = new ArrayList<Map<String, String>>();
        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> allShopCartItemList = adapter.getModels();
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItem : allShopCartItemList) {
            if (cartItem.getInvalidCartType().equals("0")) {//判断商品状态是否是失效的如果不是失效则跳转到提算接口
                Map<String, String> cartMap = new HashMap<String, String>();
                cartMap.put(CartParams.ITEM_CART_ID, cartItem.getItemCartId());
                selectCartItemList.add(cartMap);
            }
        }

        // Nothing is submitted if no valid item remains; otherwise the JSON id list is sent
        // together with the full model list, invalid items included.
        if (selectCartItemList.size() > 0) {
            smallCartLister.submitCaculation(generateItemCartIds(selectCartItemList), adapter.getModels());
        }
    }

    /**
     * generate itemCartIds.
     */
    public String generateItemCartIds(List<Map<String, String>> selectCartItemList) {
        // Returns early for an empty list.
        if (ListUtil.isEmpty(selectCartItemList)) {
            return "";
        }
        // This loop only logs each id and does not affect the result.
        for (int i = 0; i < selectCartItemList.size(); i++) {
            Iterator iter = selectCartItemList.get(i).entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String val = (String) entry.getValue();
                Logger.debug("proguard item:" + val);
            }
        }
        Logger.debug("proguard list:" + JSON.toJSONString(selectCartItemList));
        StringBuffer jparams = new StringBuffer();
        // Wraps the list in a JSON object, e.g. one id 11 gives
        // {"ItemCartIds":[{"itemCartId":"11"}]}.
        jparams.append("{").append("\"ItemCartIds\"").append(":").append(JSON.toJSONString(selectCartItemList)).append("}");
        return jparams.toString();
    }

    public void setShopcartListViewVisibile(int visible) {
        // Does nothing before the views are bound.
        if (ll_cart != null) {
            ll_cart.setVisibility(visible);
            // On a hosting ScannerCameraActivity or CaptureActivity, GONE calls resumeBarCodeView
            // and VISIBLE calls parseBarCodeView. INVISIBLE calls neither, and other hosts get
            // only the visibility change.
            if (context instanceof ScannerCameraActivity) {
                if (visible == View.GONE) {
                    ((ScannerCameraActivity) context).resumeBarCodeView();
                } else if(visible == View.VISIBLE){
                    ((ScannerCameraActivity) context).parseBarCodeView();
                }
            } else if (context instanceof CaptureActivity) {
                if (visible == View.GONE) {
                    ((CaptureActivity) context).resumeBarCodeView();
                } else if(visible == View.VISIBLE){
                    ((CaptureActivity) context).parseBarCodeView();
                }
            }
        }
    }

    /**
     * 获取Cart所在View的可见状态
     */
    public int getShopCartViewVisible() {
        // Reports GONE while the cart view is unbound.
        return (ll_cart != null ? ll_cart.getVisibility() : View.GONE);
    }


}
