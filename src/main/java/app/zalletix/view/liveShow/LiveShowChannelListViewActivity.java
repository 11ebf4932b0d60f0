/*
 * Paged list of live channels built on the pull-to-refresh base activity. The base class calls
 * onDataPrepare for the current page. The response's liveList objects are passed, with the server
 * total, to executeOnLoadDataSuccess, and the finish callback calls executeOnLoadFinish. onGetView
 * renders each stored JSONObject as picture, title and anchor name. Tapping a row starts the live
 * room through LiveShowLauncher with that row's liveId.
 */
package app.zalletix.view.liveShow;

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
import app.zalletix.presenter.liveShow.LiveShowLauncher;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播频道：正在直播的列表，点一项进入直播间
 */
public class LiveShowChannelListViewActivity extends BaseAbsActivity<PullToRefreshListView> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with App here and removed in onDestroy; the two calls must stay paired.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("直播频道");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Page size is set before initAdapter, so the page requests use 20 rows.
        setPageSize(20);
        initAdapter();
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        EasySupportApi.getInstance().getLiveChannelList(CustomerSession.getCurrentCustomerId(), getIndexPage(), new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                List<JSONObject> lives = new ArrayList<>();
                JSONArray array = new JSONObject(response.getResult()).optJSONArray("liveList");
                // A missing liveList gives an empty page instead of an exception.
                for (int i = 0; array != null && i < array.length(); i++) {
                    lives.add(array.getJSONObject(i));
                }
                executeOnLoadDataSuccess(lives, response.getTotal(), isDrawDown);
            }

            @Override
            public void onFinish2(int state) {
                executeOnLoadFinish();
            }
        });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_screen_text_row, parent, false);
        }
        // The models are the JSONObjects collected in onDataPrepare, so this cast matches what the
        // list holds.
        JSONObject live = (JSONObject) getModels().get(position);
        // Every field is set on each call because a recycled row view still shows the previous
        // item's content.
        ImageLoader.getInstance().displayImage(live.optString("picUrl"), (ImageView) convertView.findViewById(R.id.screen_row_iv));
        ((TextView) convertView.findViewById(R.id.screen_row_title_tv)).setText(live.optString("title"));
        ((TextView) convertView.findViewById(R.id.screen_row_sub_tv)).setText(live.optString("anchorName"));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Only JSONObject items start a live room; any other item at the clicked position is
        // ignored.
        if (item instanceof JSONObject) {
            LiveShowLauncher.create(this, ((JSONObject) item).optString("liveId")).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}
