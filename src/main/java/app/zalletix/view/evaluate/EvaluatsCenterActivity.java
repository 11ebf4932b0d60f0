/*
 * Lists, page by page with pull-to-refresh, the order goods the current customer has yet to
 * evaluate. onDataPrepare asks EasySupportApi for evaluation type TYPE_TO_EVALUATE and passes the
 * parsed "itemList" and the reply total to executeOnLoadDataSuccess. onGetView draws each row with
 * picture, title and SKU. A tap opens EvaluateDetailActivity with the tapped goods. The activity
 * stays registered on EventBus from onCreate to onDestroy and reloads through getData(true) when
 * an EvaluateEvent arrives.
 */
package app.zalletix.view.evaluate;

import android.content.Intent;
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
import app.zalletix.model.javabean.order.OrderGoodsBean;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评价中心：待评价的订单商品，点一件去评价
 */
public class EvaluatsCenterActivity extends BaseAbsActivity<PullToRefreshListView> {

    /** EvaluationType of the goods still to be evaluated. */
    private static final int TYPE_TO_EVALUATE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // This registration must be paired with the unregister in onDestroy. Otherwise EventBus
        // keeps the destroyed activity and still calls onEvent on it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("评价中心");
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
        // This API takes the page size before the page index. isDrawDown goes through unchanged to
        // executeOnLoadDataSuccess.
        EasySupportApi.getInstance().getItemOrderEvaluationList(CustomerSession.getCurrentCustomerId() + "", TYPE_TO_EVALUATE,
                getPageSize(), getIndexPage(), new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // The rows come from the "itemList" field of the result, and
                        // response.getTotal() gives the overall count.
                        executeOnLoadDataSuccess(new JsonParser2<OrderGoodsBean>().parseList(response.getResultString("itemList"), OrderGoodsBean.class),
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
            // Reuses convertView when it is given. Inflating with the parent and false gets the
            // parent's layout params without attaching the row.
            convertView = LayoutInflater.from(this).inflate(R.layout.item_screen_text_row, parent, false);
        }
        // getModels holds the rows that executeOnLoadDataSuccess stored in onDataPrepare, so every
        // item here is an OrderGoodsBean.
        OrderGoodsBean goods = (OrderGoodsBean) getModels().get(position);
        ImageLoader.getInstance().displayImage(goods.getPicPath(), (ImageView) convertView.findViewById(R.id.screen_row_iv));
        ((TextView) convertView.findViewById(R.id.screen_row_title_tv)).setText(goods.getTitle());
        ((TextView) convertView.findViewById(R.id.screen_row_sub_tv)).setText(goods.getProductSKU());
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the AdapterView rather than getModels by position. The instanceof
        // check skips anything that is not an OrderGoodsBean, such as a null item.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof OrderGoodsBean) {
            Intent intent = new Intent(this, EvaluateDetailActivity.class);
            // The goods is passed as a Serializable extra, which EvaluateDetailActivity reads back
            // with getSerializableExtra under the same key.
            intent.putExtra(EvaluateDetailActivity.EXTRA_GOODS, (OrderGoodsBean) item);
            startActivity(intent, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateDetailActivity.EvaluateEvent event) {
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the register in onCreate.
        EventBus.getDefault().unregister(this);
        App.clearActivity(this);
    }
}
