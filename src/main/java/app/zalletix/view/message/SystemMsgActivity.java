/*
 * A paged pull-to-refresh list of the customer's system messages. For each page, the base activity
 * calls onDataPrepare, which hands back the response's messageList items as raw JSONObjects.
 * onGetView then draws each item as a title, with its content and creation time on the lines
 * below. The screen is added to App's activity list on create and removed on destroy.
 */
package app.zalletix.view.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;

import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表
 */
public class SystemMsgActivity extends BaseAbsActivity<PullToRefreshListView> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // The overload with layout ids builds the list screen and the default title bar, which
        // carry tv_title and ibt_back.
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("系统消息");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        initAdapter();
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // The customer id is turned into text by appending an empty string. The page index and
        // size come from the base list, so each pull-down or load-more asks for the page the base
        // is on.
        EasySupportApi.getInstance().getCustomerMessageList(CustomerSession.getCurrentCustomerId() + "", CustomerSession.getBusinessId(),
                "0", getIndexPage(), getPageSize(), new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        List<JSONObject> messages = new ArrayList<>();
                        JSONArray array = new JSONObject(response.getResult()).optJSONArray("messageList");
                        // A missing or non-array messageList gives an empty page rather than an
                        // error. A non-object element makes getJSONObject throw, which leaves
                        // onDataReceived through its throws clause.
                        for (int i = 0; array != null && i < array.length(); i++) {
                            messages.add(array.getJSONObject(i));
                        }
                        // isDrawDown is passed back unchanged from the request, together with the
                        // server's total.
                        executeOnLoadDataSuccess(messages, response.getTotal(), isDrawDown);
                    }

                    @Override
                    public void onFinish2(int state) {
                        // The state is not looked at, so every call ends the list's loading in the
                        // same way.
                        executeOnLoadFinish();
                    }
                });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_screen_text_row, parent, false);
            // The picture is hidden once, when the row is inflated. Reused rows keep it hidden,
            // because nothing here shows it again.
            convertView.findViewById(R.id.screen_row_iv).setVisibility(View.GONE);
        }
        // Models are the JSONObjects added in onDataReceived. optString gives an empty string for
        // a missing key, so absent fields show as blank text.
        JSONObject message = (JSONObject) getModels().get(position);
        ((TextView) convertView.findViewById(R.id.screen_row_title_tv)).setText(message.optString("title"));
        ((TextView) convertView.findViewById(R.id.screen_row_sub_tv)).setText(message.optString("content") + "\n" + message.optString("created"));
        return convertView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen is removed from App's list after the base teardown, mirroring insertActivity
        // in onCreate.
        App.clearActivity(this);
    }
}
