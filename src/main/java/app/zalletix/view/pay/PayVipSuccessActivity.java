/*
 * Shows the result of a VIP payment for the order number passed in the intent. onCreate reads the
 * order number and posts a ChangeEvent on the default EventBus. initData asks the server for the
 * success info. An unparsable body, the error callback and the finish callback all go through
 * retry, which calls initData again until the count runs out and then switches the screen to the
 * failure state. A parsed bean fills in the success header, the validity date and the go-to link.
 * It is also stored so that click only navigates after a success.
 */
package app.zalletix.view.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.event.ChangeEvent;
import app.zalletix.model.javabean.pay.BlackVipPaySuccessBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.JsonHelper;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付VIP成功
 */

public class PayVipSuccessActivity extends BaseActivity {

    /**
     * retryCount starts at 0 and counts calls to retry, not requests. Calls one through ten each
     * send a new request. The eleventh call shows the failure state instead.
     */
    private static final int MAXCOUNT = 10; // 最大轮询次数
    private int retryCount = 0; // 当前轮询次数

    @Bind(R.id.mValidata)
    TextView mValidata;
    @Bind(R.id.mGoTo)
    TextView mGoTo;
    @Bind(R.id.topTv)
    TextView topTv;
    @Bind(R.id.tv_title)
    TextView mTitle;

    private String orderNo;
    private BlackVipPaySuccessBean mBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_vip_pay_success, R.layout.title_default);
        orderNo = getIntent().getStringExtra("orderNo");
        EventBus.getDefault().post(new ChangeEvent(true));
    }

    @Override
    public void initView() {
        // Binding must come before setText, because mTitle stays null until ButterKnife fills it.
        ButterKnife.bind(this);
        mTitle.setText("支付成功");
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        EasySupportApi.getInstance().getPaySVIPSuccessInfo(orderNo, new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // The loading indicator is stopped before the isDestroyed check, so it is
                // dismissed even if the activity has already gone.
                stopLoading();
                if (isDestroyed()) return;
                // A missing or empty result returns without retrying and without showing failure,
                // so the header stays as it was.
                if (response == null || StringUtils2.isEmpty(response.getResult())) {
                    return;
                }
                BlackVipPaySuccessBean bean = JsonHelper.getInstance().fromJson(response.getResult(), BlackVipPaySuccessBean.class);
                if (bean == null) {
                    retry();
                    return;
                }
                // Runs only for a parsed bean, so the success header never shows during a retry.
                initViews(bean);
            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                super.onResponseReceived(response);
                stopLoading();
                // The server message is shown as a toast before the next attempt starts.
                showToast(response.getMessage());
                retry();
            }

            @Override
            public void onFinish2(int requestStatusCode) {
                stopLoading();
                retry();
            }
        });
    }

    /**
     * 重试操作
     */
    private void retry() {
        if (retryCount < MAXCOUNT) {
            retryCount++;
            // The loading indicator is restarted for each new attempt, and initData runs
            // super.initData again every time.
            startLoading();
            initData();
        } else {
            showFail();
        }
    }

    /**
     * 展示失败
     */
    private void showFail() {
        mTitle.setText("支付失败");
        // The failure icon goes on the left of the header text; the header was not made visible on
        // this path before.
        topTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_shibai), null, null, null);
        topTv.setVisibility(View.VISIBLE);
    }

    /**
     * The success header is set before the null check, so it shows even for a null bean. Only a
     * non-null bean is stored in mBean, and that is what enables the go-to link.
     */
    private void initViews(BlackVipPaySuccessBean bean) {
        topTv.setText("支付成功");
        topTv.setVisibility(View.VISIBLE);
        if (bean == null) return;
        mBean = bean;
        // The validity line is shown only when the date is not empty, for example "有效期至" followed
        // by the date.
        if (!StringUtils2.isEmpty(bean.getValidDate())) {
            mValidata.setText("有效期至" + bean.getValidDate());
            mValidata.setVisibility(View.VISIBLE);
        }
        mGoTo.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.mGoTo, R.id.ibt_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.mGoTo:
                // mGoTo only becomes visible in initViews, and this check on mBean keeps a tap
                // from navigating before a bean has arrived.
                if (mBean != null) {
                    PageNavigator.openH5StoreInfo((Context) this);
                    finishAnimation();
                }
                break;
            default:
                break;
        }
    }
}
