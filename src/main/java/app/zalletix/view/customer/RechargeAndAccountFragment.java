/*
 * Lists the customer's recharge and balance records in a paged pull-to-refresh list, filtered by a
 * start and end date the user picks. Each date field opens a picker whose callback stores two
 * forms of the date: the digits joined for comparison, and a dashed string sent to the server. The
 * submit button checks that both dates are set and in order, then starts a load. onDataPrepare
 * hands the customer id, page and dates to the presenter, which answers through showDataList, and
 * onGetView renders each row from the adapter's models.
 */
package app.zalletix.view.customer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.AccountDetailBean;
import app.zalletix.presenter.customer.AccountDetailContract;
import app.zalletix.presenter.customer.AccountDetailPresenter;
import app.zalletix.utils.AppPreferences;

import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.Logger;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 充值余额Fragment
 */

public class RechargeAndAccountFragment extends BaseAbsFragment<PullToRefreshListView> implements AccountDetailContract.View {


    /**
     * Digit-only forms of the picked dates, null until a date is chosen; submit refuses to load
     * while either is empty and compares them as integers.
     */
    private String startCompare, endCompare;
    /**
     * Dashed forms sent to the presenter; they start empty, so a load before any pick sends empty
     * date filters.
     */
    private String startTime = "";
    private String endTime = "";

    //头部
    private TextView tv_start_time, tv_end_time;
    private Button btn_submit;

    /**
     * Created in initView and dereferenced in onDataPrepare, so it must be assigned before any
     * load runs.
     */
    private AccountDetailContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.layout_common_ptr, false, true);
    }

    @Override
    public void initView() {
        super.initView();

        // Binds ButterKnife against the inflated root; onDestroy unbinds it.
        ButterKnife.bind(this, view);

        initHeadView();

        mPresenter = new AccountDetailPresenter(this);

        initAdapter();

        setFooterViewBgColor(R.color.background_color);
    }

    private void initHeadView() {
        // Only the two date fields and the submit button are wired in this header; the
        // ll_jifen_select row is hidden.
        findViewById(R.id.ll_jifen_select).setVisibility(View.GONE);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        // throttleFirst drops further taps within one second, so a quick double tap opens one
        // picker, not two.
        RxView.clicks(tv_start_time)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DatePicker picker = new DatePicker(getActivity());
                        // Years offered run from 2010 to 2050.
                        picker.setRange(2010, 2050);
                        picker.setGravity(Gravity.CENTER);
                        picker.setTopBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
                        picker.setTopLineVisible(false);

                        picker.setCancelTextColor(getResources().getColor(R.color.main_color));
                        picker.setSubmitTextColor(getResources().getColor(R.color.main_color));
                        picker.setTextColor(getResources().getColor(R.color.main_color));
                        picker.setDividerColor(getResources().getColor(R.color.main_color));
                        picker.setBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));

                        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                // The picked year, month and day are joined without separators for
                                // the submit comparison, and with dashes for the request and the
                                // label.
                                startCompare = year + month + day;
                                startTime = year + "-" + month + "-" + day;
                                tv_start_time.setText(year + "-" + month + "-" + day);
                            }
                        });

                        picker.show();
                    }
                });


        RxView.clicks(tv_end_time)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DatePicker picker = new DatePicker(getActivity());
                        picker.setRange(2010, 2050);
                        picker.setGravity(Gravity.CENTER);
                        picker.setTopBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
                        picker.setTopLineVisible(false);

                        picker.setCancelTextColor(getResources().getColor(R.color.main_color));
                        picker.setSubmitTextColor(getResources().getColor(R.color.main_color));
                        picker.setTextColor(getResources().getColor(R.color.main_color));
                        picker.setDividerColor(getResources().getColor(R.color.main_color));
                        picker.setBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));

                        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                // Mirrors the start picker's callback but fills the end-date
                                // fields.
                                endCompare = year + month + day;
                                endTime = year + "-" + month + "-" + day;
                                tv_end_time.setText(year + "-" + month + "-" + day);
                            }
                        });

                        picker.show();
                    }
                });


        RxView.clicks(btn_submit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Exceptions raised here, such as a parse failure, are caught, and the
                        // click then has no effect.
                        try {
                            // Both dates must be picked; an empty check is used because the
                            // comparison fields start as null.
                            if (StringUtils2.isEmpty(startCompare) ||  StringUtils2.isEmpty(endCompare)) {
                                ToastUtil.show(getContext(), "请选择时间!");
                            } else {
                                // Integer comparison of the joined digits: equal values pass, so a
                                // single-day range is allowed, and only a start greater than the
                                // end is rejected.
                                if (Integer.parseInt(startCompare) > Integer.parseInt(endCompare)) {
                                    ToastUtil.show(getContext(), "结束的时间不能小于开始的时间");
                                } else {
                                    // Starts a new load using the dates stored by the pickers.
                                    setFirstLoading(true);
                                    getData(true);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    @Override
    protected void onDataPrepare(boolean isFirst) {
        // Base-class load hook: the customer id is turned into a string by concatenation, and the
        // page index and size come from the base class's paging state, so the same call serves the
        // first page and later pages.
        mPresenter.getRechargeAccountList(CustomerSession.getCustomerId() + "", getIndexPage(), getPageSize(), startTime, endTime);
    }

    /**
     * Left empty; loads go through onDataPrepare.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Recycled row views are reused; a new row is inflated only when none is passed in.
        if(convertView == null){
            convertView =   LayoutInflater.from(getActivity()).inflate(R.layout.item_recharge_and_account ,null);
        }

        // Rows are the RechargeAccountBean items delivered through showDataList.
        AccountDetailBean.RechargeAccountBean bean = (AccountDetailBean.RechargeAccountBean) getAdapter().getModels().get(position);

        // Views are looked up on each call, since rows keep no holder.
        TextView title_tv = ButterKnife.findById(convertView, R.id.title_tv);
        TextView trade_no_tv = ButterKnife.findById(convertView, R.id.trade_no_tv);
        TextView recharge_card_no_tv = ButterKnife.findById(convertView, R.id.recharge_card_no_tv);
        TextView subtitle_tv = ButterKnife.findById(convertView, R.id.subtitle_tv);
        TextView to_pay_order_tv = ButterKnife.findById(convertView, R.id.to_pay_order_tv);
        TextView money_tv = ButterKnife.findById(convertView, R.id.money_tv);
        TextView donate_amount_tv = ButterKnife.findById(convertView, R.id.donate_amount_tv);
        TextView tv_person_account_name = ButterKnife.findById(convertView, R.id.tv_person_account_name);

        // The pay-order action is hidden for every row in this list.
        to_pay_order_tv.setVisibility(View.GONE);

        StringUtils2.setText(title_tv, bean.getTitle());

        // An empty trade number still shows the label, with nothing after it.
        StringUtils2.setText(trade_no_tv, "交易号：" + ((StringUtils2.isEmpty(bean.getTradeNo())) ? "" : bean.getTradeNo()));
        StringUtils2.setText(recharge_card_no_tv, "充值卡号：" + bean.getRechargeableCardNo());
        StringUtils2.setText(subtitle_tv,
                bean.getTime());
        // The card-number line is hidden when the bean has no card number.
        recharge_card_no_tv.setVisibility(StringUtils2.isEmpty(bean.getRechargeableCardNo())?View.GONE:View.VISIBLE);

        // A non-empty amount is shown with a leading plus, e.g. 50.00 becomes +50.00; an empty one
        // clears the text, so a recycled row does not keep an old amount.
        if (!StringUtils2.isEmpty(bean.getMoney())) {
            money_tv.setText("+" + bean.getMoney());
            money_tv.setTextColor(getResources().getColor(R.color.dark_text_color));
        } else {
            money_tv.setText("");
        }

        // The bonus tip line appears only when the bean carries tip text.
        if(!StringUtils2.isEmpty(bean.getDonateAmountTips())){
            donate_amount_tv.setText(bean.getDonateAmountTips());
            donate_amount_tv.setVisibility(View.VISIBLE);
        }else{
            donate_amount_tv.setVisibility(View.GONE);
        }

        // Only when the stored system type is 14 is the transfer-name line set. Type "2" shows it
        // with the 转账人 label plus the name, or blank text when no name is present; other types
        // hide it.
        if(AppPreferences.getSystemType() == 14){
            if(bean.getType() != null && bean.getType().equals("2")){
                tv_person_account_name.setVisibility(View.VISIBLE);
                tv_person_account_name.setText(""+(StringUtils2.isEmpty(bean.getTargetEasyAgent())?"":("转账人:"+bean.getTargetEasyAgent())));
            } else {
                tv_person_account_name.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    /**
     * The hosting activity must be a BaseActivity, or the cast fails.
     */
    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void showDataList(AccountDetailBean accountDetailBean) {
        if (accountDetailBean != null) {

            // Logs the whole response bean before it is shown.
            Logger.e(accountDetailBean.toString());
            // A null bean is ignored and leaves the list unchanged. The total string is converted
            // with NumberUtils.toInt.
            executeOnLoadDataSuccess(accountDetailBean.getRechargeAccountList(), NumberUtils.toInt(accountDetailBean.getTotal()), isDrawDown());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in initView.
        ButterKnife.unbind(this);
    }
}
