/*
 * Lists the goods that a coupon record applies to, in a pull-to-refresh grid with four sort tabs
 * and an optional store filter. The record id, subtitle text and terminal flag come from the
 * launching intent in initView. Tab selection goes through setPageOrderType and setTabView to
 * setParameters, which stores orderType and orderTypeIndex, resets indexPage to 1 and calls
 * onDataPrepare; that builds the store filter from currentStoreBean and requests 20 items per
 * page. A store picked in MoreSubbranchActivity arrives through onActivityResult, and when none
 * was picked the first response supplies one, so later requests carry that store.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.GoodsAdapter;
import app.zalletix.view.found.MoreSubbranchActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

public class TicketToGoodsListActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements StoreSecondDrawerView.AllBrandGoods {
    @Bind(R.id.ibt_back)
    ImageButton backIb;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.fragment_goods_tickets_right_drawer_layout)
    DrawerLayout mTicketsGoodsDrawerLayout;
    @Bind(R.id.fragment_tickets_goods_second_right_layout)
    RelativeLayout mDrawerRoot;
    @Bind(R.id.head_goods_secondary_title_tv)
    TextView secondTv;
    @Bind(R.id.activity_goods_three_level_tabs)
    TabLayout goodsTab;
    @Bind(R.id.custom_empty_view)
    View emptyView;
    @Bind(R.id.pull_to_refresh_adapter_view)
    PullToRefreshHeadableGridView pullToRefreshHeadableGridView;

    @Bind(R.id.tv_rightBtn)
    TextView titleRightBtn;
    @Bind(R.id.iv_share)
    ImageView ivSelectStore;

    private List<CouponDetailBean.ApplicableCategory> applicableCategoryList;
    private int useCouponTerminal;
    private String secondTitle;
    private String recordId;

    /**
     * Direction of the price sort, flipped on each reselect of the price tab; true requests index
     * 0, false index 1.
     */
    private boolean isPriceSort;
    /**
     * Index 3 is the price label, which setTabView writes into the price tab's custom view.
     */
    private String[] tabTitles = new String[]{"默认", "销量", "喜欢", "价格"};
    /**
     * Both start at 0, so the first request uses the default order; the price tab uses orderType 1
     * with index 0 ascending or 1 descending.
     */
    private int orderType = 0;
    private int orderTypeIndex = 0;
    /**
     * Arrow of the price tab, reassigned by every setTabView call and hidden while another tab is
     * chosen.
     */
    private ImageView priceSortIv;
    private GoodsAdapter mAdapter;
    StoreSecondDrawerView storeSecondDrawerView;
    /**
     * Chosen store; null until a store is picked or the first response supplies one.
     */
    private SubbranchInfoBean currentStoreBean;
    private String jsonStoreId = "";
    public static final int RESULT_FROM_STORE_SELECT = 0;
    public static final int REQUEST_FOR_STORE_SELECT = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_goods_list_for_ticket, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        titleTv.setText("商品列表");
        Intent intent = getIntent();
        if (null != intent) {
            applicableCategoryList = (List<CouponDetailBean.ApplicableCategory>) intent.getSerializableExtra("applicableCategoryList");
            useCouponTerminal = intent.getIntExtra("useCouponTerminal", -1);
            secondTitle = intent.getStringExtra("secondTitle");
            recordId = intent.getStringExtra("recordId");

            ivSelectStore.setBackgroundResource(R.drawable.icon_select);
            ivSelectStore.setVisibility(View.VISIBLE);

            // initTab must run before any tab selection, since it creates the price tab's view and
            // sets priceSortIv, which setPageOrderType uses.
            initTab();
            setSecondTv(secondTv);
            if (mAdapter == null) {
                mAdapter = new GoodsAdapter(this, true, NumberUtils.parse(CustomerSession.customer.getGuideBean().getStoreId()));
            }
            mAdapter.setGoodsType(7);
            initAdapter(mAdapter);
        }
    }

    private void initDrawerLayout() {
        if (null == storeSecondDrawerView) {
            storeSecondDrawerView = new StoreSecondDrawerView(this, mDrawerRoot, this);
        }
        // Kept locked closed so the drawer is opened only through showDrawerLayout.
        mTicketsGoodsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    private void setSecondTv(TextView textView) {
        // With no title the line is hidden; useCouponTerminal 0 shows the offline-store wording,
        // and any other value, including the -1 default, the applicable-goods wording.
        if (StringUtils2.isEmpty(secondTitle)) {
            textView.setVisibility(View.GONE);
        } else {
            if (useCouponTerminal == 0) {
                StringUtils2.setText(textView, "该" + secondTitle + "可在指定门店线下消费使用");
            } else {
                StringUtils2.setText(textView, "以下商品适用于" + secondTitle);
            }

            textView.setVisibility(View.VISIBLE);
        }
    }

    private void initTab() {
        goodsTab = (TabLayout) findViewById(R.id.activity_goods_three_level_tabs);
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[0]));
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[1]));
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[2]));
        // The price tab gets a custom view with a grey label and falling arrow; with setValue
        // false and no tab, this sends no request.
        goodsTab.addTab(goodsTab.newTab().setCustomView(setTabView(false, false, null, Color.parseColor("#666666"))));

        goodsTab.setTabMode(TabLayout.MODE_FIXED);
        goodsTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setPageOrderType(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Logger.debug(BaseActivity.TAG, "onTabSelected onTabReselected");
                // Only the price tab reacts to a reselect: the direction flips and setTabView
                // sends the request, e.g. descending (1, 1) becomes ascending (1, 0).
                if (tab.getPosition() == 3) {
                    isPriceSort = !isPriceSort;
                    setTabView(true, isPriceSort, tab, getResources().getColor(R.color.main_color));
                }
            }
        });
    }

    private View setTabView(boolean setValue, boolean ascSort, TabLayout.Tab tab, int color) {
        View tabView;
        // With no tab a fresh view is inflated; otherwise the tab's existing custom view is
        // reused, so a given tab must have one.
        if (null == tab) {
            tabView = LayoutInflater.from(this).inflate(R.layout.tab_goods_second, null);
        } else {
            tabView = tab.getCustomView();
        }
        TextView tabText = (TextView) tabView.findViewById(R.id.head_search_price_sort_btn);
        priceSortIv = (ImageView) tabView.findViewById(R.id.head_search_price_sort_drawable_iv);
        tabText.setText(tabTitles[3]);
        tabText.setTextColor(color);
        if (ascSort) {
            // A request goes out only when setValue is true and a tab is given; otherwise only the
            // label and arrow change.
            if (setValue && null != tab) {
                setParameters(1, 0);
            }
            priceSortIv.setImageResource(R.drawable.btn_ascending);
        } else {
            if (setValue && null != tab) {
                setParameters(1, 1);
            }
            priceSortIv.setImageResource(R.drawable.btn_falling);
        }
        return tabView;
    }

    private void setPageOrderType(TabLayout.Tab tab) {
        if (null != tab) {
            switch (tab.getPosition()) {
                case 0:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(0, 0);
                    break;
                case 1:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(2, 0);
                    break;
                case 2:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(3, 0);
                    break;
                case 3:
                    priceSortIv.setVisibility(View.VISIBLE);
                    orderType = 1;
                    break;
                case 4:
                    priceSortIv.setVisibility(View.GONE);
                    showDrawerLayout();
                    break;
            }

            // On the price tab, setTabView sends the only request, which carries the current
            // direction, so descending ends with orderTypeIndex 1.
            if (tab.getPosition() == 3) {
                setTabView(true, isPriceSort, tab, getResources().getColor(R.color.main_color));
            } else {
                // Leaving the price tab resets its look to grey with a falling arrow and sends
                // nothing; isPriceSort keeps its value for the next visit.
                setTabView(false, false, goodsTab.getTabAt(3), Color.parseColor("#666666"));
            }
        }
    }

    public void showDrawerLayout() {
        // Opening unlocks the drawer and closing locks it shut again, so it can't be swiped open
        // while closed.
        if (mTicketsGoodsDrawerLayout.isDrawerOpen(mDrawerRoot)) {
            mTicketsGoodsDrawerLayout.closeDrawer(mDrawerRoot);
            mTicketsGoodsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mTicketsGoodsDrawerLayout.openDrawer(mDrawerRoot);
            mTicketsGoodsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    private void setParameters(int orderT, int orderTI) {
        orderType = orderT;
        orderTypeIndex = orderTI;
        // Any change of order or filter restarts from page 1 and calls onDataPrepare with
        // toFirstPage true.
        indexPage = 1;
        onDataPrepare(true);
    }

    @Override
    protected void onDataPrepare(final boolean toFirstPage) {
        // The filter is rebuilt from currentStoreBean on every request.
        jsonStoreId = createString();
        startLoading();
        SafeApiRequest mGetCouponGoodsRequest = new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                String itemListJson = response.getResultString("itemList");
                // With no store chosen, the store in the response is adopted, so from then on
                // createString returns a filter for it and the title shows its name.
                if (null == currentStoreBean) {
                    currentStoreBean = new SubbranchInfoBean();
                    currentStoreBean.setStoreId(response.getResultString("storeId"));
                    currentStoreBean.setStoreName(response.getResultString("storeName"));
                }
                titleTv.setText(currentStoreBean.getStoreName());
                List<GoodsBean> goodsList = new JsonParser2<GoodsBean>().parseList(itemListJson, GoodsBean.class);
                // executeOnLoadDataSuccess gets the parsed page, the total count and toFirstPage.
                executeOnLoadDataSuccess(goodsList, response.getTotal(), toFirstPage);
                stopLoading();
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }

            @Override
            public void onFinish2(int responseStatus) {
                // stopLoading is called here as well, not only after a successful parse.
                stopLoading();
            }
        };
        // Page size is fixed at 20; indexPage is inherited and reset to 1 by setParameters.
        EasySupportApi.getInstance().getItemListByCouponRecordId("" + CustomerSession.getCurrentCustomerId(), recordId, indexPage, 20, orderType, orderTypeIndex, "", jsonStoreId, mGetCouponGoodsRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; App.clearActivity balances App.insertActivity from
        // onCreate.
        ButterKnife.unbind(this);
        App.clearActivity(this);
    }

    @OnClick({R.id.ibt_back, R.id.iv_share})
    public void back(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_share:
                // The store picker receives the record id as detailCouponId; its choice comes back
                // in onActivityResult.
                Intent intent = new Intent(this, MoreSubbranchActivity.class);
                intent.putExtra("detailCouponId", recordId);
                startActivityForResult(intent, REQUEST_FOR_STORE_SELECT);
                break;
            default:
                break;
        }
    }

    @Override
    public void rightEnter() {
        // Called by the drawer view; choosing all stores clears the filter, then the drawer
        // toggles and the list reloads with the current sort.
        if (storeSecondDrawerView.isAllSelected()) {
            jsonStoreId = "";
        } else {
            jsonStoreId = createString();
        }

        showDrawerLayout();
        setParameters(orderType, orderTypeIndex);
    }

    // Store filter sent with the item list request; empty when no store is chosen
    private String createString() {
        return null == currentStoreBean ? ""
                : "{\"StoreInfo\": [" +
                "{\"StoreId\":\"" + currentStoreBean.getStoreId() + "\"}" +
                "]}";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both constants are 0, so only result code 0 for request 0, with data present, is
        // accepted.
        if (null != data && requestCode == REQUEST_FOR_STORE_SELECT && resultCode == RESULT_FROM_STORE_SELECT) {
            Bundle bundle = data.getBundleExtra("STORE");
            // The store is read from a bundle stored under STORE, itself under key STORE; a null
            // store skips getData and leaves the list as it is.
            currentStoreBean = (SubbranchInfoBean) bundle.getSerializable("STORE");
            if (null != currentStoreBean) {
                getData(true);
            }
        }
    }
}
