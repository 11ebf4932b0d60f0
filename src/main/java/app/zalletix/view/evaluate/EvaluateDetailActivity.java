/*
 * Form for evaluating one order goods, which arrives in the intent under EXTRA_GOODS. initView
 * reuses a generic three-field form: it keeps only the first field for the text and hides the
 * other two. submit checks the text and the goods, then sends the text to EasySupportApi with the
 * current customer id and the goods' local item id and item order id. In onDataReceived it posts
 * EvaluateResultEvent and EvaluateEvent, then closes. insertActivity in onCreate is paired with
 * clearActivity in onDestroy.
 */
package app.zalletix.view.evaluate;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.OrderGoodsBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价一件订单商品；提交后发 EvaluateResultEvent（结果码）和 EvaluateEvent（刷新列表）
 */
public class EvaluateDetailActivity extends BaseActivity {

    public static final String EXTRA_GOODS = "orderGoods";

    /** Posted after an evaluation was submitted: lists of goods reload. */
    public static class EvaluateEvent {
    }

    /** Posted with the reply code of the submission ("000" = success). */
    public static class EvaluateResultEvent {
        private final String code;

        public EvaluateResultEvent(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    private OrderGoodsBean goods;
    private EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.layout_screen_form, R.layout.title_default);
    }

    @Override
    public void initView() {
        // goods is null when the extra is missing. The tip line is then left empty, and submit
        // returns before sending anything.
        goods = (OrderGoodsBean) getIntent().getSerializableExtra(EXTRA_GOODS);
        ((TextView) findViewById(R.id.tv_title)).setText("发表评价");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        ((TextView) findViewById(R.id.screen_form_tip_tv)).setText(goods == null ? "" : goods.getTitle());
        contentEt = (EditText) findViewById(R.id.screen_form_et1);
        contentEt.setHint("说说您对商品的感受");
        contentEt.setMinLines(5);
        findViewById(R.id.screen_form_et2).setVisibility(View.GONE);
        findViewById(R.id.screen_form_et3).setVisibility(View.GONE);
        findViewById(R.id.screen_form_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming first means input made only of spaces counts as empty and gets the prompt
        // toast.
        String content = contentEt.getText().toString().trim();
        if (StringUtils2.isEmpty(content)) {
            showToast("请输入评价内容");
            return;
        }
        // This check comes after the content check, so with missing goods any non-empty text
        // returns here silently, with no toast and no request.
        if (goods == null) {
            return;
        }
        // Both onDataReceived and onFinish2 stop this loading indicator.
        startLoading();
        // The customer id becomes a String by concatenation with "", for example 42 becomes "42".
        EasySupportApi.getInstance().submitItemEvaluation(CustomerSession.getCurrentCustomerId() + "", goods.getLocalItemId(),
                goods.getItemOrderId(), content, "", new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        stopLoading();
                        // The result code is posted before the EvaluateEvent that makes lists
                        // reload, and both are posted before the activity finishes.
                        EventBus.getDefault().post(new EvaluateResultEvent(response.getCode()));
                        EventBus.getDefault().post(new EvaluateEvent());
                        showToast("评价成功");
                        finishAnimation();
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        // onResponseReceived also posts an EvaluateResultEvent with the reply
                        // code; per the event's comment, "000" means success.
                        EventBus.getDefault().post(new EvaluateResultEvent(response.getCode()));
                    }

                    @Override
                    public void onFinish2(int state) {
                        // This stops the loading indicator whatever state onFinish2 reports.
                        stopLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}
