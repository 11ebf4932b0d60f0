/*
 * Shows, page by page, the evaluations of one product in one store. initView reads the product and
 * store ids from intent extras. onDataPrepare sends those ids, the customer id, the page index and
 * the page size to getItemEvaluationList as string parameters. The "evaluationList" of the reply
 * is parsed into ProEvaluationBean rows. Each row shows the reviewer's logo, the name and time,
 * and the content.
 */
package app.zalletix.view.evaluate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.evaluate.ProEvaluationBean;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品评价列表
 */
public class ProEvalutionListActivity extends BaseAbsActivity<PullToRefreshListView> {

    private int proId;
    private int storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        // A missing extra leaves the id at 0, which is then sent as "0".
        proId = getIntent().getIntExtra("EXTRA_PRO_ID", 0);
        storeId = getIntent().getIntExtra("EXTRA_STORE_ID", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("商品评价");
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
        // Every value is made a String by concatenation with "", for example proId 12 becomes
        // "12".
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", CustomerSession.getCurrentCustomerId() + "");
        params.put("ItemId", proId + "");
        params.put("StoreId", storeId + "");
        params.put("PageIndex", getIndexPage() + "");
        params.put("PageSize", getPageSize() + "");
        EasySupportApi.getInstance().getItemEvaluationList(params, new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // The rows come from the "evaluationList" field of the result. response.getTotal()
                // gives the overall count.
                executeOnLoadDataSuccess(new JsonParser2<ProEvaluationBean>().parseList(response.getResultString("evaluationList"), ProEvaluationBean.class),
                        response.getTotal(), isDrawDown);
            }

            @Override
            public void onFinish2(int state) {
                // executeOnLoadFinish runs whatever state onFinish2 reports.
                executeOnLoadFinish();
            }
        });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_screen_text_row, parent, false);
        }
        // getModels holds the rows stored in onDataPrepare, so each item is a ProEvaluationBean.
        ProEvaluationBean evaluation = (ProEvaluationBean) getModels().get(position);
        ImageLoader.getInstance().displayImage(evaluation.getCustomerLogo(), (ImageView) convertView.findViewById(R.id.screen_row_iv));
        ((TextView) convertView.findViewById(R.id.screen_row_title_tv)).setText(StringUtils2.nullToEmpty(evaluation.getCustomerName())
                + "  " + StringUtils2.nullToEmpty(evaluation.getEvaluationTime()));
        ((TextView) convertView.findViewById(R.id.screen_row_sub_tv)).setText(evaluation.getEvaluationContent());
        return convertView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}
