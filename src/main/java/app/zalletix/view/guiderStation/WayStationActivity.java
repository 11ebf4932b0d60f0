/*
 * Shows one guider's station page: a pull-to-refresh list of that guider's dynamics, titled with
 * the guider's nickname once it is known. Each page load builds a fresh WayStationCallBack and
 * passes it to EasySupportApi.getNewGuiderInfo. In the shown code, results are read only in
 * onReceiveBroadCast, which runs on the ACTION_REFRESH_DYNAMIC_WELFARE broadcast registered in
 * initView and pushes the callback's list and total into the DataLoader. onGetView draws each row
 * from the adapter's DarenDynamicBean, and a row tap opens that dynamic's detail page.
 */
package app.zalletix.view.guiderStation;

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
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.guiderStation.DarenDynamicBean;
import app.zalletix.model.jsonanalyis.guiderStation.WayStationCallBack;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * 店长站点：店长信息和他发布的动态（WayStationCallBack 解析，广播 ACTION_REFRESH_DYNAMIC_WELFARE 后显示）
 */
public class WayStationActivity extends BaseActivity implements U1CityAdapter.OnGetViewListener {

    /**
     * Guider whose station is shown, read from the "guiderId" extra; CustomerSession.getGuiderId2
     * supplies the value when the extra is absent.
     */
    private int guiderId;
    private DataLoader dataLoader;
    /**
     * Callback of the latest page request, replaced on every onDataPrepare; it stays null until
     * the first request, which makes onReceiveBroadCast ignore earlier broadcasts.
     */
    private WayStationCallBack wayStationCallBack;
    private TextView titleTv;
    /**
     * Backs the list; its rows are drawn through this activity's onGetView.
     */
    private U1CityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to App's list here and removed in onDestroy, so the two calls must stay paired.
        App.insertActivity(this);
        setFirstLoading(false);
        // setFirstLoading(false) is called before this overload, which receives the list screen
        // layout and the default title bar.
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        // Read before the data source is set up, because onDataPrepare sends guiderId with every
        // request.
        guiderId = getIntent().getIntExtra("guiderId", CustomerSession.getGuiderId2(this));
        titleTv = (TextView) findViewById(R.id.tv_title);
        // Placeholder title until a broadcast brings a non-empty guider nickname.
        titleTv.setText("店长站点");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Only this action reaches onReceiveBroadCast, which is where each page's data gets
        // applied.
        setIntentFilter(new IntentFilter("ACTION_REFRESH_DYNAMIC_WELFARE"));
        PullToRefreshListView listView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_adapter_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is fetched through the list view and type-checked before the cast; any
                // other item is ignored.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof DarenDynamicBean) {
                    PageNavigator.openGuiderDynamicDetail(WayStationActivity.this, ((DarenDynamicBean) item).getThemeId(), 0);
                }
            }
        });
        dataLoader = new DataLoader(null, listView);
        adapter = new U1CityAdapter(this);
        adapter.setOnGetViewListener(this);
        dataLoader.setAdapter(adapter);
        // Auto-load is on when the EXTRA_HAS_TO_CALL_REFREASH extra is absent.
        dataLoader.setAutoLoad(getIntent().getBooleanExtra("EXTRA_HAS_TO_CALL_REFREASH", true));
        dataLoader.setDataSource(new DataLoader.DataSource() {
            @Override
            public void onDataPrepare(boolean isDrawDown) {
                // A new callback per request, given the loader and an empty SubbranchInfoBean
                // before the request is sent.
                wayStationCallBack = new WayStationCallBack(WayStationActivity.this);
                wayStationCallBack.setDataLoader(dataLoader);
                wayStationCallBack.setSubbranchInfo(new SubbranchInfoBean());
                // Sends the current customer, guiderId and the loader's page index; isDrawDown is
                // not used here.
                EasySupportApi.getInstance().getNewGuiderInfo(CustomerSession.getCurrentCustomerId(), guiderId,
                        dataLoader.getPageIndex(), wayStationCallBack);
            }
        });
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        // Broadcasts that arrive before any request are dropped.
        if (wayStationCallBack == null) {
            return;
        }
        // The title changes only for a present, non-empty nickname; otherwise the previous title
        // stays.
        if (wayStationCallBack.getGuider() != null && !StringUtils2.isEmpty(wayStationCallBack.getGuider().getGuiderNick())) {
            titleTv.setText(wayStationCallBack.getGuider().getGuiderNick());
        }
        // The third argument is true exactly when the loader is on page 1. List and total both
        // come from the latest callback, so any broadcast applies the newest request's data.
        dataLoader.setData(wayStationCallBack.getDynamicList(), wayStationCallBack.getDynamicTotal(), dataLoader.getPageIndex() == 1);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Rows are reused; a layout is inflated only when no recycled view is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_screen_text_row, parent, false);
        }
        // The cast assumes every adapter item is a DarenDynamicBean.
        DarenDynamicBean dynamic = (DarenDynamicBean) adapter.getItem(position);
        // The sub line joins created time, praise count and comment total, each null shown as
        // empty. A null praise count therefore leaves nothing after "赞 ".
        ImageLoader.getInstance().displayImage(dynamic.getPicUrl(), (ImageView) convertView.findViewById(R.id.screen_row_iv));
        ((TextView) convertView.findViewById(R.id.screen_row_title_tv)).setText(dynamic.getDynamicContents());
        ((TextView) convertView.findViewById(R.id.screen_row_sub_tv)).setText(StringUtils2.nullToEmpty(dynamic.getCreated())
                + "  赞 " + StringUtils2.nullToEmpty(dynamic.getPraiseNum()) + "  评论 " + StringUtils2.nullToEmpty(dynamic.getCommentTotal()));
        return convertView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}
