/*
 * Shows a paged product search for the current store, with a cart count badge in the title bar.
 * Each data load builds a TakeAwaySearchConfigBean from the current customer, store, page and
 * keyword, sends it through EasySupportApi, and passes the parsed results to
 * executeOnLoadDataSuccess. The first request after creation sends a fixed keyword string instead
 * of the user's, and its response hides the empty view. Cart changes arrive as EventBus events and
 * refresh the badge.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.shoppingcart.CartParams;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品的搜索页面
 */
public class TakeAwayGoodsSearchActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    @Bind(R.id.title_search_cet)
    ClearEditText searchCet;
    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    @Bind(R.id.iv_shop_category)
    ImageView ivShopCategory;
    @Bind(R.id.title_search_focus_cet)
    ClearEditText titleSearchFocusCet;
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;

    /**
     * Taken from the trimmed search box text on each data load when the box is not empty.
     */
    private String keyWord = "";//搜索关键字
    /**
     * Private to this class and separate from the base class's isFirstLoading() and
     * setFirstLoading. It is set in onCreate and cleared once the first request completes.
     */
    private boolean isFirstLoading = false;//是否第一次搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        isFirstLoading = true;
        super.onCreate(savedInstanceState, R.layout.activity_takeaway_goods_search, 0);
        // refreshShopCartNum receives events only while this registration lasts; onDestroy removes
        // it.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initView() {
        super.initView();
        // Binding has to happen before the helpers below, because they use the bound views.
        ButterKnife.bind(this);
        initEmptyView();
        //点击事件处理
        initListener();
        //购物车数初始化
        setShopCarNum();

        //初始化adapter
        TakeAwayGoodsAdapter adapter = new TakeAwayGoodsAdapter(this);
        initAdapter(adapter);

        //购物车控制器
        TakeAwayCartController mCartController = new TakeAwayCartController(this, adapter, "" + AppPreferences.getCurrentStoreId((Context) this));
        mCartController.bindActionListener();

        // onDataPrepare replaces this value with the trimmed search box text when the box is not empty.
        keyWord = getIntent().getStringExtra("keyWord");
        // Gives the footer's inner layout the no-data background colour.
        View innerLayout = getFooterLl().findViewById(R.id.fl_inner);
        innerLayout.setBackgroundResource(R.color.empty_finish_nodata_bg_color);
    }

    private void initListener() {
        searchCet.requestFocus();
        searchCet.setOnEditorActionListener(onEditorActionListener);
        searchCet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TakeAwayGoodsSearchActivity.this.searchCet.setFocusableInTouchMode(true);
                TakeAwayGoodsSearchActivity.this.searchCet.setFocusable(true);
                // Returns false, so after focus is turned back on the touch still reaches the edit
                // box's own handling.
                return false;
            }
        });
    }

    private void initEmptyView() {
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_search);
        ((TextView) findViewById(R.id.textNoneData)).setText("没找到合适的商品，换个其他词试试吧～");
    }

    private void setShopCarNum() {
        BusinessCommon businessCommon = new BusinessCommon();
        // The business id is read from a string resource and converted to an int by NumberUtils.
        businessCommon.showCountBadge(TakeAwayGoodsSearchActivity.this, tvCartProCount,
                NumberUtils.toInt(getResources().getString(R.string.BUSINESS_ID)), AppPreferences.getCurrentStoreId((Context) TakeAwayGoodsSearchActivity.this));
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        Logger.log("isFirstLoading", "" + isFirstLoading());
        String boxText = searchCet.getText().toString().trim();
        // Non-empty box text always wins. With an empty box, the last keyword is kept, such as a
        // "tea" intent extra. Only a null keyword falls back to the empty box text, so after this
        // keyWord is never null when it is trimmed.
        if (boxText.length() > 0 || keyWord == null) {
            keyWord = boxText;
        }
        keyWord = keyWord.trim();
        TakeAwaySearchConfigBean model = new TakeAwaySearchConfigBean();
        model.setCustomerId(CustomerSession.getCurrentCustomerId() + "");
        // Only the first request uses the fixed keyword string instead of keyWord.
        if (isFirstLoading) {
            model.setKeyword("NNNNNN");
        }else{
            model.setKeyword(keyWord);
        }
        model.setPageIndex(getIndexPage());
        model.setPageSize(getPageSize());
        model.setStoreId(AppPreferences.getCurrentStoreId((Context) TakeAwayGoodsSearchActivity.this) + "");

        SafeApiRequest apirequest = new SafeApiRequest(this) {
            @Override
            public void onFinish2(int failedStatus) {
                // The flag is cleared in this callback too, so later loads send the real keyword.
                isFirstLoading = false;
            }

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                List<TakeAwayGoodsBean> list = new JsonHelper<TakeAwayGoodsBean>().fromJsonArray(response.getResultString("takeAwayItemList"), TakeAwayGoodsBean.class);
                // isDrawDown() is the base class's value at the moment the response arrives.
                executeOnLoadDataSuccess(list, response.getTotal(), isDrawDown());
                if(isFirstLoading){//第一次搜索不显示空View
                    // Comes after executeOnLoadDataSuccess, so hiding the view is the last change
                    // made to the empty view for the first response.
                    findViewById(R.id.custom_empty_view).setVisibility(View.GONE);
                }
                isFirstLoading = false;
            }
        };
        EasySupportApi.getInstance().getTakeAwayFormItemListByKeyWord(model, apirequest);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // event is null for plain editor actions, so it is tested before its key code is read.
            // Only the send action or the Enter key starts a search.
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                searchCet.setFocusable(true);
                searchCet.requestFocus();
                // Empty text is ignored; any other text is trimmed and searched.
                if (!StringUtils2.isEmpty(searchCet.getText().toString())) {
                    startSearch(searchCet.getText().toString().trim());
                }
            }
            // Returns false, leaving the action unconsumed.
            return false;
        }
    };


    private void startSearch(String key) {
        // The next load reads the trimmed box text in onDataPrepare, which matches this key.
        keyWord = key;
        // setFirstLoading belongs to the base class and does not change this class's private
        // isFirstLoading field, so this search sends the real keyword.
        setFirstLoading(true);
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration and App.insertActivity from onCreate, and releases the
        // ButterKnife bindings.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        App.clearActivity(this);
    }

    @OnClick({R.id.ibt_back, R.id.iv_shop_category})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back://返回
                finishAnimation();
                break;
            case R.id.iv_shop_category:
                // The category icon opens the member card page.
                PageNavigator.openMemberCard(TakeAwayGoodsSearchActivity.this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshShopCartNum(CartParams.CheckFlag flag) {
        setShopCarNum();
    }
}
