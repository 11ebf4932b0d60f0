/*
 * Shows the customer's fund records as a paged pull-to-refresh list with two tabs, spending and
 * recharges, which share one adapter and one type field. The type field picks the endpoint that
 * onDataPrepare calls. loadFistData switches tabs: it restyles the indicators, sets type, resets
 * to page 1 and requests a refresh. Each callback parses a page into CapitalSubsidiaryBean rows
 * and hands them, with the total, to the base class, which renders them through onGetView. The
 * activity registers with App on create and removes itself on destroy, and reports page start and
 * end to the statistics service in onResume and onPause.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.CapitalSubsidiaryBean;
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

public class CapitalSubsidiaryActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    private View indicator01;
    private View indicator02;
    public TextView tvConsumption;
    public TextView tvBooked;
    /**
     * Values for type; loadFistData treats 0 as the spending tab and any other value as the
     * recharge tab.
     */
    public static final int CONSUMPTION = 0;
    public static final int BOOKED = 1;
    /**
     * Starts at 0, which matches initView styling the spending tab as the selected one.
     */
    public int type;//0消费；1充值
    /**
     * Read again from CustomerSession before every request, so each page queries the current
     * customer.
     */
    public int customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        this.onCreate(savedInstanceState, R.layout.activity_capital_subsidiary, R.layout.title_default);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        super.initView();
        TextView tv_title= (TextView) findViewById(R.id.tv_title);
        tv_title.setText("资金明细");
        tv_title.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_article);
        ((TextView) findViewById(R.id.textNoneData)).setText("暂无内容，先去其他地方逛逛吧！");


        RelativeLayout rl_consumption_capital_subsidiary = (RelativeLayout) findViewById(R.id.rl_consumption_capital_subsidiary);
        RelativeLayout rl_booked_capital_subsidiary = (RelativeLayout) findViewById(R.id.rl_booked_capital_subsidiary);
        rl_consumption_capital_subsidiary.setOnClickListener(this);
        rl_booked_capital_subsidiary.setOnClickListener(this);
        indicator01 = findViewById(R.id.indicator01);
        indicator02 = findViewById(R.id.indicator02);
        tvConsumption = (TextView) findViewById(R.id.tv_consumption_capital_subsidiary);
        tvBooked = (TextView) findViewById(R.id.tv_booked_capital_subsidiary);
        setIndicatorSelectColor(indicator01, tvConsumption);
        setIndicatorIdoleColor(indicator02, tvBooked);

        initAdapter();
    }

    /**
     * 初始化请求数据
     */
    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 请求网络数据
     *
     * @param isRefresh
     */
    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        customerId = CustomerSession.getCurrentCustomerId();
        switch (type) {
            case CONSUMPTION:  // 消费
                // Requests page indexPage, of getPageSize() rows, in RMB.
                EasySupportApi.getInstance().getAccountConsumptionList(customerId, indexPage, getPageSize(), "", "", "RMB", new SafeApiRequest(this) {


                    public List<CapitalSubsidiaryBean> consumptionList;
                    public int total;


                    @Override
                    public void onDataReceived(ApiResponse result) throws Exception {
                        JsonParser2<CapitalSubsidiaryBean> parser = new JsonParser2<>();
                        total = result.getResultInt("total");
                        consumptionList = parser.parseList(result.getResultString("acountConsumptionList"), CapitalSubsidiaryBean.class);
                        // Drops a response that arrives after the user has switched tabs. If
                        // spending rows were requested but type is now BOOKED, they are not added
                        // to the recharge list.
                        if (type != CONSUMPTION) {
                            return;
                        }
                        executeOnLoadDataSuccess(consumptionList, total,isRefresh);
                        if (isRefresh) {
                            // A refresh scrolls the list back to its first row.
                            pullToRefreshAdapterViewBase.getRefreshableView().setSelection(0);
                        }
                    }

                    @Override
                    public void onFinish2(int statusCode) {
                        // Ends the base class's loading state whatever the current type is, so a
                        // dropped response still clears it.
                        executeOnLoadFinish();
                    }

                });
                break;
            case BOOKED:  //充值
                // The recharge endpoint takes no currency argument, and its rows sit under a
                // different response key.
                EasySupportApi.getInstance().getRechargeAccountList(customerId, indexPage, getPageSize(), "", "", new SafeApiRequest(this) {


                    public List<CapitalSubsidiaryBean> rechargeList;
                    public int total;

                    @Override
                    public void onDataReceived(ApiResponse result) throws Exception {
                        JsonParser2<CapitalSubsidiaryBean> parser = new JsonParser2<>();
                        total = result.getResultInt("total");
                        rechargeList = parser.parseList(result.getResultString("rechargeAccountList"), CapitalSubsidiaryBean.class);
                        // The same stale-tab guard as the spending branch, with the roles swapped.
                        if (type != BOOKED) {
                            return;
                        }
                        executeOnLoadDataSuccess(rechargeList, total,isRefresh);
                        if (isRefresh) {
                            pullToRefreshAdapterViewBase.getRefreshableView().setSelection(0);
                        }

                    }

                    @Override
                    public void onFinish2(int statusCode) {
                        executeOnLoadFinish();
                    }
                });
                break;
        }

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Rows come from the base class's model list cast to CapitalSubsidiaryBean; both callbacks
        // put only that type there.
        final CapitalSubsidiaryBean bean = (CapitalSubsidiaryBean) getModels().get(position);
        // Reuses a recycled row view when one is given; the ViewHolderUtils lookups then find the
        // children inside it.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_capital_subsidiary, null);
        }
        LinearLayout llCapitalSubsidiary = (LinearLayout) ViewHolderUtils.findChildView(convertView, R.id.ll_capital_subsidiary);
        TextView tvConsumptionCapitalSubsidiary = (TextView) ViewHolderUtils.findChildView(convertView, R.id.tv_consumption_capital_subsidiary);
        TextView tvTransactionCapitalSubsidiary = (TextView) ViewHolderUtils.findChildView(convertView, R.id.tv_transaction_capital_subsidiary);
        TextView tvMoneyCapitalSubsidiary = (TextView) ViewHolderUtils.findChildView(convertView, R.id.tv_money_capital_subsidiary);
        TextView tvDateCapitalSubsidiary = (TextView) ViewHolderUtils.findChildView(convertView, R.id.tv_date_capital_subsidiary);
        TextView tvCheckCapitalSubsidiary = (TextView) ViewHolderUtils.findChildView(convertView, R.id.tv_check_capital_subsidiary);
        tvConsumptionCapitalSubsidiary.setText(bean.getTitle());
        // Writes the trade number after a fixed label prefix.
        StringUtils2.setLabeledText(tvTransactionCapitalSubsidiary, bean.getTradeNo(), "交易号：", true);
        tvDateCapitalSubsidiary.setText("" + bean.getTime());
        // Styling depends on the tab currently shown, not on any field of the bean.
        if (type == CONSUMPTION) {
            // bean.getType() must hold an integer string here, since Integer.parseInt throws
            // otherwise; only 0 shows the order link text.
            if(Integer.parseInt(bean.getType())==0){
                tvCheckCapitalSubsidiary.setText("查看支付订单 >");
            }else {
                tvCheckCapitalSubsidiary.setText("");
            }
            // Spending amounts get a minus sign in the main color, while recharge amounts get a
            // plus sign in green; for example, 20 displays as -20 or as +20.
            tvMoneyCapitalSubsidiary.setText("-" + bean.getMoney());
            tvMoneyCapitalSubsidiary.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            tvCheckCapitalSubsidiary.setText("");
            tvMoneyCapitalSubsidiary.setText("+" + bean.getMoney());
            tvMoneyCapitalSubsidiary.setTextColor(Color.parseColor("#30b404"));
        }
        llCapitalSubsidiary.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rows without an order id ignore taps, even when the link text is showing.
                if(!StringUtils2.isEmpty(bean.getOrderId())){
                    PageNavigator.openOrderDetail((Context) CapitalSubsidiaryActivity.this,bean.getOrderId(),"0");
                }
            }
        });
        return convertView;
    }

    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // Clearing the task leaves WelcomeActivity as the only activity, so back cannot return to
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_consumption_capital_subsidiary:
                // Tapping a tab always reloads from page 1, even when that tab is already
                // selected.
                loadFistData(CONSUMPTION);
                break;
            case R.id.rl_booked_capital_subsidiary:
                loadFistData(BOOKED);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;

        }
    }

    /**
     * 加载第一页
     */
    protected void loadFistData(int type) {
        if (type == 0) {
            setIndicatorSelectColor(indicator01,tvConsumption);
            setIndicatorIdoleColor(indicator02,tvBooked);
        } else {
            setIndicatorSelectColor(indicator02,tvBooked);
            setIndicatorIdoleColor(indicator01,tvConsumption);
        }
        // type must be set before onDataPrepare runs, because onDataPrepare reads it to choose the
        // endpoint.
        this.type = type;
        indexPage = 1;
        onDataPrepare(true);
        startLoading();
    }

    /**
     * 设置选中状态时控件的状态
     *
     * @param indicator01
     */
    private void setIndicatorSelectColor(View indicator01, TextView tvConsumption) {
        // The parameters shadow the fields of the same names, so any indicator and label pair can
        // be passed in.
        indicator01.setVisibility(View.VISIBLE);
        indicator01.setBackgroundColor(getResources().getColor(R.color.main_color));
        tvConsumption.setTextColor(getResources().getColor(R.color.main_color));
    }

    /**
     * 设置未选中状态时控件的状态
     *
     * @param indicator02
     */
    private void setIndicatorIdoleColor(View indicator02, TextView tvBooked) {
        // INVISIBLE rather than GONE keeps the indicator's space, so the tab layout does not shift
        // when the selection changes.
        indicator02.setVisibility(View.INVISIBLE);
        tvBooked.setTextColor(getResources().getColor(R.color.dark_text_color));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        StatService.onPageStart(this, "资金明细");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "资金明细");
    }
}
