/*
 * Shows the packages of an order whose goods can be returned (data type 5) or refunded (any other
 * type), lets the user tick goods and set a quantity for each, and then opens the apply page with
 * the choice as JSON. onCreate reads the order from the arguments, onDataPrepare asks the server
 * for the lists, and the response is merged into that order before the selection state is reset,
 * quantities are preset and a fresh adapter is bound. Each package row nests a goods adapter that
 * writes ticks into a per-package list held in hmCheckedIdList and into the flat
 * selectOrderBeanList; the next-step button reads both. A broadcast or an evaluation event on the
 * EventBus reloads the data.
 */
package app.zalletix.view.order.returnrefund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.model.javabean.order.MultiPackageBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.view.evaluate.EvaluateDetailActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择商品
 */
public class RefundGoodsSelectionFragment extends BaseAbsFragment<PullToRefreshListView> {
    /**
     * Argument key for the serialized OrderBean that onCreate reads back.
     */
    public static final String ORDER_BEAN = "ORDER_BEAN";
    /**
     * Argument key for the data type; 5 picks the return-goods branch and any other value picks
     * the refund branch throughout the class.
     */
    public static final String DATA_TYPE = "DATA_TYPE";//5退货 其他退款
    /**
     * Set from the isReload flag in onDataPrepare.
     */
    private boolean isFirstLoading = true;
    private ReturnGoodsListAdapter adapter;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Order taken from the arguments; each response copies its package lists into it, and the
     * button handler, the JSON builders and the copy method all read it.
     */
    private OrderBean orderBean = null;
    private String tid = "";
    private Button nextStepButton;
    /**
     * Set by the select-all click; while true, both JSON builders point hmCheckedIdList at
     * allCheckedIdList before they read it.
     */
    private boolean isFullChecked = false;
    private int dataType;//5退货 其他退款
    private CheckBox allCheck;
    /**
     * Keyed by package id; each value is the same list object given to that package's
     * GoodsInfoAdapter, so ticking an item there updates this map directly. getView creates an
     * empty entry for each package it binds.
     */
    private Map<String, List<OrderGoodsBean>> hmCheckedIdList = new HashMap<>(); //seletedId  选中的ID、购买件数列表
    /**
     * Filled by the select-all click with each package's whole item list.
     */
    private Map<String, List<OrderGoodsBean>> allCheckedIdList = new HashMap<>(); //allSeletedId  选全选中的ID、购买件数列表
    /**
     * Flat list of ticked items across all packages; its quantities are summed to allow the next
     * step, and it becomes the item array of the copied order.
     */
    private List<OrderGoodsBean> selectOrderBeanList = new ArrayList<>();
    /**
     * Packs the data type and order into the arguments so that onCreate can restore them when the
     * fragment is recreated.
     */
    public static RefundGoodsSelectionFragment newInstance(int dataType, OrderBean orderBean) {
        Bundle mBundle = new Bundle();
        mBundle.putInt(DATA_TYPE, dataType);
        mBundle.putSerializable(ORDER_BEAN, orderBean);
        RefundGoodsSelectionFragment fragment = new RefundGoodsSelectionFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the selection layout through the base class.
        return super.onCreateView(inflater, container, R.layout.activity_return_refund_goods_selection_new, true, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, dataType keeps 0 (the refund branch) and orderBean and tid keep their
        // defaults.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            dataType = mBundle.getInt(DATA_TYPE);
            orderBean = (OrderBean) mBundle.getSerializable(ORDER_BEAN);
            tid = orderBean.getTid();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the EventBus here, which pairs with the registration made in initView.
        EasySupportApi.getInstance().sendMessage(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Registers for EvaluateEvent so that onEvent can reload the list.
        EventBus.getDefault().register(this);
        allCheck = (CheckBox) findViewById(R.id.select_all_cb);
        allCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state the click left on the box, then marks every item in every
                // package with it so the next rebind shows the new state.
                isFullChecked = allCheck.isChecked();
                allCheck.setChecked(isFullChecked);
                for (int i = 0; i < adapter.getCount(); i++) {
                    MultiPackageBean mOrderBean = adapter.getItem(i);
                    for (int j = 0; j < mOrderBean.getItemList().size(); j++) {
                        mOrderBean.getItemList().get(j).setIsChecked(isFullChecked);
                    }
                    // When checking, each package id is stored once with its full item list; when
                    // unchecking, the map is cleared inside the loop, so afterwards only the last
                    // package's id remains, mapped to an empty list.
                    if (isFullChecked) {
                        if (!allCheckedIdList.containsKey(mOrderBean.getPackageId())) {
                            allCheckedIdList.put(mOrderBean.getPackageId(), mOrderBean.getItemList());
                        }
                    } else {
                        allCheckedIdList.clear();
                        allCheckedIdList.put(mOrderBean.getPackageId(), new ArrayList<OrderGoodsBean>());
                    }
                }
                // Rebinding runs each item checkbox's listener, which moves the new state into the
                // selection lists.
                adapter.notifyDataSetChanged();
            }
        });
        nextStepButton = (Button) findViewById(R.id.select_return_nextStep_btn);
        // The row holding the select-all control is hidden; allCheck still changes when item ticks
        // make the selection full.
        findViewById(R.id.select_all_ll).setVisibility(View.GONE);  // 隐藏全选栏
        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches follow the same order: an empty or null package list shows one
                // message, a selected quantity of 0 or less shows another, and otherwise the apply
                // page opens with the grouped JSON, the flat JSON and the trimmed order copy.
                Logger.e(getSelectReturnNum() + "--------itemJson:" + getCheckedJsonItemInfoJson());
                if (dataType == 5) {
                    if ((orderBean.getReturnGoodsPackageList() == null || orderBean.getReturnGoodsPackageList().size() == 0)) {
                        ToastUtil.show(getActivity(), "没有可退货的商品");
                    } else {
                        if (getSelectReturnNum() <= 0) {
                            ToastUtil.show(getActivity(), "请选择退货商品~");
                        } else {
                            // The grouped JSON is built before the flat JSON; when isFullChecked
                            // is set, either call points hmCheckedIdList at allCheckedIdList.
                            PageNavigator.openRefundApplyMulti((BaseActivity) getActivity(),
                                    getCheckedJsonItemInfoJson(),
                                    getRefundAccountJsonItemInfo(),
                                    cloneNeededOrderModel());
                        }
                    }

                } else {
                    //退款
                    if ((orderBean.getReturnMoneyPackageList() == null || orderBean.getReturnMoneyPackageList().size() == 0)) {
                        ToastUtil.show(getActivity(), "没有可退款的商品");
                    } else if (getSelectReturnNum() <= 0) {
                        ToastUtil.show(getActivity(), "请选择退款商品~");
                    } else {
                        // The refund branch passes type 1 to the multi-item apply page.
                        int type = 1;//仅退款
                        PageNavigator.openRefundApplyMultiItems((BaseActivity) getActivity(),
                                type,
                                getCheckedJsonItemInfoJson(),
                                getRefundAccountJsonItemInfo(),
                                cloneNeededOrderModel());
                    }
                }

            }
        });
        initNoneDataView();
    }

    /**
     * Prepares the empty-list view, with the text chosen by data type, that initAdapter attaches
     * to the list.
     */
    private void initNoneDataView() {
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_order);
        final TextView textView = (TextView) findViewById(R.id.textNoneData);
        if (dataType == 5) {
            textView.setText("您还没有可退货商品");
        } else {
            textView.setText("您还没有可退款商品");
        }
        textView.setTextSize(16);
        textView.setTextColor(getResources().getColor(R.color.light_text_color));
    }

    /**
     * Row hook of the base list class; it inflates an evaluation row and tags rl_goods with its
     * position, while the list view itself is given ReturnGoodsListAdapter in initAdapter.
     */
    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        final OrderEvaluateBean orderBean = (OrderEvaluateBean) getModels().get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_evaluate_order_list, null);
        }
        RelativeLayout rl_goods = (RelativeLayout) convertView.findViewById(R.id.rl_goods);
        RelativeLayout rl_aleadlyEvaluate = (RelativeLayout) convertView.findViewById(R.id.rl_aleadlyEvaluate);
        rl_goods.setTag(position);

        TextView tv_msg = ViewHolderUtils.get(convertView, R.id.tv_msg);
        return convertView;
    }

    /**
     * Pull-to-refresh needs no extra work here; reloads go through onDataPrepare.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Maps data type 5 to request type "1" and every other type to "2".
     */
    @Override
    protected void onDataPrepare(boolean isReload) {
        isFirstLoading = isReload;
        String type = "";
        if (dataType == 5) {
            type = "1";
        } else {
            type = "2";
        }

        // An exception thrown while starting the request is only printed, so the screen keeps
        // whatever it already shows.
        try {
            getReturnGoodsListByOrderId(tid, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据订单id获取可退货商品和可退款商品列表
     */
    private void getReturnGoodsListByOrderId(final String orderId, String type) {
        // Handles the list response for this order and type.
        SafeApiRequest mApiRequest = new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // The loading state ends first, so a later parse failure cannot leave the refresh
                // indicator running.
                executeOnLoadFinish();// 刷新数据完成
                JsonParser2<OrderBean> jsonParser2 = new JsonParser2<>();
                OrderBean orderBean = new OrderBean();
                orderBean = jsonParser2.parse(response.getResult(), OrderBean.class);
                // Only lists that are present in the response replace the stored ones, so a
                // response that leaves one out keeps the previous list of that kind.
                if (orderBean.getReturnMoneyPackageList() != null) {
                    RefundGoodsSelectionFragment.this.orderBean.setReturnMoneyPackageList(orderBean.getReturnMoneyPackageList());
                }
                if (orderBean.getReturnGoodsPackageList() != null) {
                    RefundGoodsSelectionFragment.this.orderBean.setReturnGoodsPackageList(orderBean.getReturnGoodsPackageList());
                }
                // The multi-package flag and tips are copied even when they are empty.
                RefundGoodsSelectionFragment.this.orderBean.setIsMultiPackage(orderBean.getIsMultiPackage());
                RefundGoodsSelectionFragment.this.orderBean.setMultiPackageTips(orderBean.getMultiPackageTips());
                // Selection state is cleared before the lists are rebuilt, because the new beans
                // replace the objects the old entries point to.
                hmCheckedIdList.clear();
                allCheckedIdList.clear();
                selectOrderBeanList.clear();
                isFullChecked = false;
                cleanAlreadyReturnGoods();
                initAdapter(RefundGoodsSelectionFragment.this.orderBean);
            }

            @Override
            public void onError(int errorCode) {
                // On error the loading state ends, the code is printed, and the previous list
                // stays in place.
                executeOnLoadFinish();// 刷新数据完成
                System.out.println(errorCode);
            }
        };
        // The customer id is turned into a string by concatenation before the request is sent.
        EasySupportApi.getInstance().getReturnGoodsListByOrderIdAndType(CustomerSession.getCurrentCustomerId() + "", orderId, type, mApiRequest);
    }

    /**
     * Builds a new adapter on each load from the package list that matches the data type.
     */
    private void initAdapter(OrderBean orderBean) {
        LayoutInflater.from(getActivity()).inflate(R.layout.refund_goods_selection_footer_view, null);
        adapter = new ReturnGoodsListAdapter();
        if (dataType == 5) {
            //退货
            adapter.setData(orderBean.getReturnGoodsPackageList());
        } else {
            //退款
            adapter.setData(orderBean.getReturnMoneyPackageList());
        }
        PullToRefreshListView listView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_adapter_view);
        // Package tips, when present, are shown as the list footer, and the loading state is ended
        // again.
        if (!StringUtils2.isEmpty(orderBean.getMultiPackageTips())) {
            setFooterText(orderBean.getMultiPackageTips());
            executeOnLoadFinish();
        }

        listView.setAdapter(adapter);
        // The view prepared in initNoneDataView shows when the chosen list is empty.
        listView.setEmptyView(getCustomEmptyView());
    }

    /**
     * 将可退商品的选择件数初始化为可退件数，并设置为多包裹列表
     */
    private void cleanAlreadyReturnGoods() {
        List<MultiPackageBean> multiPackageList = new ArrayList<>();
        List<OrderGoodsBean> orderGoodsBeanList = new ArrayList<>();
        List<MultiPackageBean> returnGoodsPackageList = new ArrayList<>();
        if (dataType == 5) {
            returnGoodsPackageList = orderBean.getReturnGoodsPackageList();
        } else {
            returnGoodsPackageList = orderBean.getReturnMoneyPackageList();
        }
        if (returnGoodsPackageList != null) {
            for (MultiPackageBean orderBean : returnGoodsPackageList) {
                List<OrderGoodsBean> orderGoodsBeanListInit = new ArrayList<>();
                for (OrderGoodsBean order : orderBean.getItemList()) {
                    order.setSeletedNum(order.getReturnNum() + "");
                    orderGoodsBeanListInit.add(order);
                    orderBean.setItemList(orderGoodsBeanListInit);
                }
                multiPackageList.add(orderBean);
            }
        }
        this.orderBean.setMultiPackageList(multiPackageList);
    }


    /**
     * 获取可退货订单Json
     * <p>
     * return String
     * {"ItemInfo":[{"itemOrderId":"10424","itemNum":1,"packageId":"523221"},{"itemOrderId":"10423","itemNum":0,"packageId":"523220"},{"itemOrderId":"10426","itemNum":0,"packageId":"523220"}]}
     */
    private String getRefundAccountJsonItemInfo() {

        if (isFullChecked) {
            // This replaces the field itself, so after this call getView and the item adapters
            // work on the select-all map.
            this.hmCheckedIdList = allCheckedIdList;
        }
        JSONArray jsonArrayItemList = new JSONArray();
        for (String key : hmCheckedIdList.keySet()) {
            for (int i = 0; i < hmCheckedIdList.get(key).size(); i++) {
                OrderGoodsBean orderBean = hmCheckedIdList.get(key).get(i);
                JSONObject jsonItem = new JSONObject();
                jsonItem.put("itemOrderId", orderBean.getItemOrderId());
                jsonItem.put("itemNum", Integer.valueOf(orderBean.getSeletedNum()));
                jsonItem.put("packageId", key);
                jsonArrayItemList.add(i, jsonItem);
            }
        }
        JSONObject jsonObjectItemInfo = new JSONObject();
        jsonObjectItemInfo.put("ItemInfo", jsonArrayItemList);
        Logger.e("---ItemInfo:" + jsonObjectItemInfo.toJSONString());
        return jsonObjectItemInfo.toJSONString();
    }

    /**
     * 获取可退货订单Json
     * <p>
     * return String
     * {"packageList":[{"packageId":"523221","itemList":[{"itemOrderId":"10424","itemNum":1}]}]}
     */
    private String getCheckedJsonItemInfoJson() {
        // The new map is replaced straight away by the selection map below.
        Map<String, List<OrderGoodsBean>> allList = new HashMap<>();

        if (isFullChecked) {
            this.hmCheckedIdList = allCheckedIdList;
        }
        allList = hmCheckedIdList;
        JSONArray jsonArrayChecked = new JSONArray();
        if (allList != null && allList.size() > 0) {
            for (Map.Entry<String, List<OrderGoodsBean>> entry : allList.entrySet()) {
                JSONObject jsonPackLsit = new JSONObject();
                List<OrderGoodsBean> orderBeanList = entry.getValue();
                if (!com.sylarix.module.util.ListUtil.isEmpty(orderBeanList)) {
                    JSONArray jsonArrayItemList = new JSONArray();
                    for (int i = 0; i < orderBeanList.size(); i++) {
                        JSONObject jsonItem = new JSONObject();
                        jsonItem.put("itemOrderId", orderBeanList.get(i).getItemOrderId());
                        jsonItem.put("itemNum", Integer.valueOf(orderBeanList.get(i).getSeletedNum()));
                        jsonArrayItemList.add(i, jsonItem);
                    }
                    jsonPackLsit.put("packageId", entry.getKey());
                    jsonPackLsit.put("itemList", jsonArrayItemList);
                    jsonArrayChecked.add(jsonPackLsit);
                }
            }
        }
        JSONObject postData = new JSONObject();
        postData.put("packageList", jsonArrayChecked);
        Logger.e("--------" + postData.toString());
        return postData.toString();
    }


    /**
     * 将Model复制一份
     */
    private OrderBean cloneNeededOrderModel() {
        OrderBean copy = new OrderBean();

        copy.setCouponValue(orderBean.getCouponValue());
        copy.setTid(orderBean.getTid());
        copy.setTmallShopId(orderBean.getTmallShopId());
        copy.setPayment(orderBean.getPayment());
        copy.setAccountAmount(orderBean.getAccountAmount() + "");
        copy.setNoRefundAccountAmount(orderBean.getNoRefundAccountAmount() + "");
        copy.setRefundAccountAmount(orderBean.getRefundAccountAmount() + "");
        OrderGoodsBean[] orderGoodsBeans = selectOrderBeanList.toArray(new OrderGoodsBean[selectOrderBeanList.size()]);
        copy.setItemList(orderGoodsBeans);
        copy.setOrderStatus(orderBean.getOrderStatus() + "");
        return copy;
    }


    /**
     * 获取可退商品条目总数
     *
     * @return int
     */
    private int getAllReturnNum() {
        int allNum = 0;
        if (dataType == 5) {
            if (orderBean.getReturnGoodsPackageList() != null) {
                for (MultiPackageBean package_ : orderBean.getReturnGoodsPackageList()) {
                    List<OrderGoodsBean> orderGoodsBeanList = package_.getItemList();
                    for (OrderGoodsBean orderGoods : orderGoodsBeanList) {
                        allNum += 1;
                    }
                }
            } else {
                allNum = 0;
            }
        } else {
            if (orderBean.getReturnMoneyPackageList() != null) {
                for (MultiPackageBean package_ : orderBean.getReturnMoneyPackageList()) {
                    List<OrderGoodsBean> orderGoodsBeanList = package_.getItemList();
                    for (OrderGoodsBean orderGoods : orderGoodsBeanList) {
                        allNum += 1;
                    }
                }
            } else {
                allNum = 0;
            }
        }


        return allNum;
    }

    /**
     * 获取已选中商品总数
     */
    private int getSelectReturnNum() {
        int num = 0;
        for (OrderGoodsBean order : this.selectOrderBeanList) {
            num += order.getSeletedNum();
        }
        return num;
    }

    /**
     * One row per package, each holding a nested list of its goods.
     */
    class ReturnGoodsListAdapter extends U1CityAdapter<MultiPackageBean> {

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_multipakage_return_goods, null);
            }
            final MultiPackageBean orderBean = getModels().get(position);
            TextView tvMultiPakageName = (TextView) convertView.findViewById(R.id.multi_package_name_tv);
            ExactlyListView returnGoodsListView = (ExactlyListView) convertView.findViewById(R.id.select_multi_return_goods_lv);
            if (!hmCheckedIdList.containsKey(orderBean.getPackageId())) {
                hmCheckedIdList.put(orderBean.getPackageId(), new ArrayList<OrderGoodsBean>());
            }
            List<OrderGoodsBean> ll = hmCheckedIdList.get(orderBean.getPackageId());
            if (orderBean != null) {
                // The package name and both divider lines show only when the package has items.
                if (orderBean.getItemList() != null && orderBean.getItemList().size() > 0) {
                    tvMultiPakageName.setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.view_divider_line_hearder).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.view_divider_line_bottom).setVisibility(View.VISIBLE);
                    StringUtils2.setText(tvMultiPakageName, orderBean.getPackageName());
                } else {
                    tvMultiPakageName.setVisibility(View.GONE);
                    convertView.findViewById(R.id.view_divider_line_hearder).setVisibility(View.GONE);
                    convertView.findViewById(R.id.view_divider_line_bottom).setVisibility(View.GONE);
                }

                // A new goods adapter is made on each bind, sharing this package's selection list.
                GoodsInfoAdapter goodsAdapter = new GoodsInfoAdapter(ll);
                goodsAdapter.addData(orderBean.getItemList());
                returnGoodsListView.setAdapter(goodsAdapter);
            }
            return convertView;
        }

        /**
         * Binds one package's goods; checkedIdList is that package's shared entry in
         * hmCheckedIdList.
         */
        class GoodsInfoAdapter extends U1CityAdapter<OrderGoodsBean> {
            private List<OrderGoodsBean> checkedIdList;

            public GoodsInfoAdapter(List<OrderGoodsBean> checkedIdList) {
                this.checkedIdList = checkedIdList;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_return_goods, null);
                }
                final OrderGoodsBean orderBean = getModels().get(position);
                if (orderBean != null) {
                    final CheckBox cbItemReturnGoods = (CheckBox) ViewHolderUtils.get(convertView, R.id.item_return_goods_cb);
                    ImageView iv_coupon_merchant_logo = ViewHolderUtils.get(convertView, R.id.item_return_goods_iv);
                    TextView tvGoodsTitle = ViewHolderUtils.get(convertView, R.id.select_return_goods_title_tv);
                    TextView tvGoodsSku = ViewHolderUtils.get(convertView, R.id.select_return_goods_sku_tv);
                    TextView ivReduceNum = ViewHolderUtils.get(convertView, R.id.select_reduce_num_tv);
                    final TextView tvGoodsNum = ViewHolderUtils.get(convertView, R.id.select_goods_num_tv);
                    TextView ivIncreaseNum = ViewHolderUtils.get(convertView, R.id.select_increase_num_tv);
                    cbItemReturnGoods.setTag(R.id.tag_position, position);
                    if (!StringUtils2.isEmpty(orderBean.getTitle())) {
                        tvGoodsTitle.setText(orderBean.getTitle());
                    }
                    StringUtils2.setText(tvGoodsSku, orderBean.getProductSKU());

                    ImageLoader.getInstance().displayImage(orderBean.getPicPath(), R.drawable.list_loading_goods2, iv_coupon_merchant_logo);

                    // 显示已选择的件数
                    tvGoodsNum.setText("" + orderBean.getSeletedNum());
                    // The listener is replaced before setChecked below, so restoring a recycled
                    // checkbox runs the listener for this item only. Restoring a ticked item on
                    // rebind re-adds it to the selection lists, and the contains check keeps it
                    // from being added twice.
                    cbItemReturnGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            orderBean.setIsChecked(isChecked);
                            if (isChecked) {
                                if (!checkedIdList.contains(orderBean)) {
                                    selectOrderBeanList.add(orderBean);
                                    checkedIdList.add(orderBean);
                                }
                            } else {
                                selectOrderBeanList.remove(orderBean);
                                checkedIdList.remove(orderBean);
                            }

                            // An item ticked with quantity 0 is raised to 1 and redrawn, so a
                            // ticked item is not sent with nothing selected.
                            if (orderBean.getSeletedNum() == 0 && isChecked == true) {
                                orderBean.setSeletedNum("1");
                                notifyDataSetChanged();
                            }
                            Logger.e("------getAllReturnNum();" + getAllReturnNum() + "------selectOrderBeanList.size():" + selectOrderBeanList.size() + "-----isFullChecked:" + isFullChecked);
                            // Select-all shows as checked when the ticked count equals the number
                            // of item rows, or while isFullChecked is set: 3 rows with all 3
                            // ticked gives true.
                            boolean allSeled = (getAllReturnNum() == selectOrderBeanList.size()) || isFullChecked ? true : false;
                            allCheck.setChecked(allSeled);
                        }
                    });
                    // Shows the bean's own tick state and, through the listener above, brings the
                    // selection lists in line with it.
                    cbItemReturnGoods.setChecked(orderBean.getIsChecked());

                    // The keyed tag holds the position, and the plain tag holds the quantity text
                    // view.
                    ivReduceNum.setTag(R.id.tag_position, position);
                    ivReduceNum.setTag(tvGoodsNum);
                    ivReduceNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // At 0 a message is shown; otherwise the quantity drops by one, and
                            // reaching 0 unticks the item and takes it out of both lists. If the
                            // box was ticked, setChecked(false) runs the listener as well.
                            if (orderBean.getSeletedNum() <= 0) {
                                ToastUtil.show(getActivity(), "商品数量已经为0!");
                            } else {
                                int num = orderBean.getSeletedNum() - 1;
                                orderBean.setSeletedNum(num + "");
                                tvGoodsNum.setText(num + "");
                                if (orderBean.getSeletedNum() == 0) {
                                    cbItemReturnGoods.setChecked(false);
                                    checkedIdList.remove(orderBean);
                                    //如果等于0 直接从已选列表中移除
                                    selectOrderBeanList.remove(orderBean);
                                }
                            }
                        }
                    });
                    ivIncreaseNum.setTag(R.id.tag_position, position);
                    ivIncreaseNum.setTag(tvGoodsNum);
                    // Raises the quantity by one up to the item's returnable count; with returnNum
                    // 3, going from 2 gives 3, and pressing again at 3 shows the limit message. It
                    // does not tick the item.
                    ivIncreaseNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is checked against the current count before the bean is
                            // changed.
                            if (orderBean != null && position < getCount()) {
                                if (orderBean.getReturnNum() <= orderBean.getSeletedNum()) {
                                    ToastUtil.show(getActivity(), "商品数量已达上限!");
                                } else {
                                    int num = orderBean.getSeletedNum() + 1;
                                    orderBean.setSeletedNum(num + "");
                                    ((TextView) v.getTag()).setText(num + "");
                                }
                            }

                        }
                    });
                }
                return convertView;
            }

        }

    }

    /**
     * 收到广播后重新加载数据
     */
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        getData(true);

    }
    /**
     * An evaluation event, delivered on the main thread, reloads the list as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateDetailActivity.EvaluateEvent goodsInfoRefreshEvent) {
            getData(true);
    }
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "退货退款");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "退货退款");
    }
}
