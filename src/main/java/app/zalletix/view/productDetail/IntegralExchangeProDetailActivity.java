/*
 * Shows one points-exchange item passed in as the serializable "integralExchange" extra and lets
 * the customer exchange it. initView reads the extra into exchange, wires the back button, then
 * fills the picture, title, points needed and quantity left, and arms the exchange button.
 * submitExchange sends the item's exchange id with the current customer id. On success it shows
 * the reply's message, sends a broadcast and closes. The activity adds itself to App in onCreate
 * and removes itself in onDestroy.
 */
package app.zalletix.view.productDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 积分兑换商品详情：图片、名称、所需积分、剩余数量；立即兑换
 */
public class IntegralExchangeProDetailActivity extends BaseActivity {

    /**
     * Null when the extra is missing. initView then returns before setting the button's listener,
     * so submitExchange is only reachable with a non-null exchange.
     */
    private IntegralExchangeBean exchange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.layout_screen_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        exchange = (IntegralExchangeBean) getIntent().getSerializableExtra("integralExchange");
        ((TextView) findViewById(R.id.tv_title)).setText("兑换详情");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // The back button is wired before this check, so the screen can still be closed when no
        // item was passed.
        if (exchange == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(exchange.getPicUrl(), (ImageView) findViewById(R.id.screen_detail_iv));
        ((TextView) findViewById(R.id.screen_detail_title_tv)).setText(exchange.getTitle());
        ((TextView) findViewById(R.id.screen_detail_content_tv)).setText("所需积分：" + StringUtils2.nullToEmpty(exchange.getExchagePointNum())
                + "\n剩余数量：" + StringUtils2.nullToEmpty(exchange.getSurplusNum()));
        Button exchangeBtn = (Button) findViewById(R.id.screen_detail_btn);
        exchangeBtn.setText("立即兑换");
        exchangeBtn.setVisibility(View.VISIBLE);
        exchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitExchange();
            }
        });
    }

    private void submitExchange() {
        // Both callbacks stop the loading state. onDataReceived does so itself before closing the
        // screen.
        startLoading();
        EasySupportApi.getInstance().submitPointExchange(CustomerSession.getCurrentCustomerId() + "", exchange.getExchageId(),
                new SafeApiRequest(this, true) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        stopLoading();
                        // When the server sends no message, the default "兑换成功" is shown instead.
                        showToast(StringUtils2.isEmpty(response.getMessage()) ? "兑换成功" : response.getMessage());
                        // Sent before finishAnimation, while this activity is still a valid
                        // context for the broadcast.
                        OrderBroadcasts.sendSigninSuccessRefresh(IntegralExchangeProDetailActivity.this);
                        finishAnimation();
                    }

                    @Override
                    public void onFinish2(int state) {
                        stopLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with App.insertActivity in onCreate, so App only holds this activity while it
        // exists.
        App.clearActivity(this);
    }
}
