/*
 * Lists all brands of one brand class, titled by the class name passed in, and opens a brand's own
 * goods list on tap. Loading happens in two steps. onDataPrepare creates a fresh
 * GoodsAllBrandLoader, which also receives the title view, and hands it to the brand-list request.
 * The list itself is filled only when a broadcast with the registered refresh action arrives; the
 * latest loader's brands and total are then pushed into the base list.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.model.jsonanalyis.shopdata.GoodsAllBrandLoader;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * 一个品牌分类下的全部品牌；点品牌进入品牌专区
 */
public class GoodsBrandAllActivity extends BaseAbsActivity<PullToRefreshListView> {

    private String brandClassId;
    private TextView titleTv;
    private GoodsAllBrandLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // The base overload with the list and title layouts runs after the plain onCreate and
        // after the App registration, which onDestroy undoes.
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        brandClassId = getIntent().getStringExtra("BrandClassId");
        String brandName = getIntent().getStringExtra("BrandName");
        titleTv = (TextView) findViewById(R.id.tv_title);
        // A null or empty BrandName extra falls back to "全部品牌".
        titleTv.setText(StringUtils2.isEmpty(brandName) ? "全部品牌" : brandName);
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Registers for the action that onReceiveBroadCast handles. Without this registration, the
        // fetched brands would never reach the list.
        setIntentFilter(new IntentFilter("ACTION_REFRESH_GOODS_ALL_BRAND"));
        initAdapter();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Each load creates a new loader and replaces the field, so a broadcast reads the newest
        // loader. Its onFinish2 ends the load in the base class whatever the state.
        loader = new GoodsAllBrandLoader(this, titleTv) {
            @Override
            public void onFinish2(int i) {
                executeOnLoadFinish();
            }
        };
        // A null class id is sent as an empty string. The store comes from saved preferences, not
        // from the intent.
        EasySupportApi.getInstance().getAllBrandList(CustomerSession.getCurrentCustomerId() + "",
                brandClassId == null ? "" : brandClassId, AppPreferences.getCurrentStoreId(this) + "", loader);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        if (loader != null) {
            // Passes true as isDrawDown whatever page was requested. Nothing happens if no load
            // has started yet.
            executeOnLoadDataSuccess(loader.getBrandList(), loader.getTotal(), true);
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_screen_text_row, parent, false);
        }
        GoodsAllBrandBean brand = (GoodsAllBrandBean) getModels().get(position);
        // Rows reuse convertView, and each shows the brand logo, name and sort letters.
        ImageLoader.getInstance().displayImage(brand.getBrandLogo(), (ImageView) convertView.findViewById(R.id.screen_row_iv));
        ((TextView) convertView.findViewById(R.id.screen_row_title_tv)).setText(brand.getBrandName());
        ((TextView) convertView.findViewById(R.id.screen_row_sub_tv)).setText(brand.getSortLetters());
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // The type check skips positions whose item is not a brand.
        if (item instanceof GoodsAllBrandBean) {
            Intent intent = new Intent(this, BrandPrefectureRcyActivity.class);
            // The string brand id is converted to an int because BrandPrefectureRcyActivity reads
            // CURRENT_BRAND_ID with getIntExtra. The store id comes from preferences under the key
            // that activity reads.
            intent.putExtra("CURRENT_BRAND_ID", NumberUtils.toInt(((GoodsAllBrandBean) item).getBrandId()));
            intent.putExtra("CURRENT_BRAND_STOREID", AppPreferences.getCurrentStoreId(this));
            startActivity(intent, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}
