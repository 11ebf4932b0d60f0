/*
 * Shows a paged list of the signed-in customer's RMB account spending, filtered by a start and end
 * date that the user picks. Two date pickers fill the shared date fields, and the submit button
 * checks them before asking the base fragment to load. onDataPrepare then passes the customer id,
 * page index, page size and dates to the presenter. Results come back through showDataList, which
 * hands them to the base list, and onGetView draws each row. initView creates the presenter, and
 * onDataPrepare uses it without a null check.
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
import app.zalletix.center.PageNavigator;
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
 * 账号交易明细
 */
public class ConsumptionFragment extends BaseAbsFragment<PullToRefreshListView> implements AccountDetailContract.View {

    /**
     * Dates sent to the presenter, as year, month and day joined by hyphens. They stay empty
     * strings until the matching picker is confirmed, so a load before that sends empty bounds.
     */
    private String startTime = "";
    private String endTime = "";
    private TextView tv_start_time;
    private TextView tv_end_time;
    private Button btn_submit;
    /**
     * The same dates joined with no separator, so the submit handler can compare them as integers.
     * They stay null until a date is picked.
     */
    private String startCompare;//时间转换
    private String endCompare;

    /**
     * Created in initView and used for every page request in onDataPrepare.
     */
    private AccountDetailContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.layout_common_ptr, false, true);
    }


    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this,view);
        initHeadView();
        mPresenter = new AccountDetailPresenter(this);
        initAdapter();
        setFooterViewBgColor(R.color.background_color);
    }

    private void initHeadView() {
        // Hides the points filter row of the shared header layout, leaving only the date range
        // controls.
        findViewById(R.id.ll_jifen_select).setVisibility(View.GONE);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // opens one picker rather than two.
        RxView.clicks(tv_start_time).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                DatePicker mDatePicker = new DatePicker(getActivity());
                // Only years from 2010 to 2050 can be picked.
                mDatePicker.setRange(2010, 2050);
                mDatePicker.setGravity(Gravity.CENTER);
                mDatePicker.setTopBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
                mDatePicker.setTopLineVisible(false);
                mDatePicker.setCancelTextColor(getResources().getColor(R.color.main_color));
                mDatePicker.setSubmitTextColor(getResources().getColor(R.color.main_color));
                mDatePicker.setTextColor(getResources().getColor(R.color.main_color));
                mDatePicker.setDividerColor(getResources().getColor(R.color.main_color));
                mDatePicker.setBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
                mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Only a confirmed pick updates the fields, so cancelling keeps the
                        // earlier date and label.
                        startCompare = year + month + day;
                        startTime = year + "-" + month + "-" + day;
                        tv_start_time.setText(year + "-" + month + "-" + day);
                    }
                });
                mDatePicker.show();
            }
        });

        // Works like the start picker but writes the end-date fields.
        RxView.clicks(tv_end_time).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                DatePicker mDatePicker = new DatePicker(getActivity());
                mDatePicker.setRange(2010, 2050);
                mDatePicker.setGravity(Gravity.CENTER);
                mDatePicker.setTopBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
                mDatePicker.setTopLineVisible(false);
                mDatePicker.setCancelTextColor(getResources().getColor(R.color.main_color));
                mDatePicker.setSubmitTextColor(getResources().getColor(R.color.main_color));
                mDatePicker.setTextColor(getResources().getColor(R.color.main_color));
                mDatePicker.setDividerColor(getResources().getColor(R.color.main_color));
                mDatePicker.setBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
                mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        endCompare = year + month + day;
                        endTime = year + "-" + month + "-" + day;
                        tv_end_time.setText(year + "-" + month + "-" + day);
                    }
                });
                mDatePicker.show();
            }
        });

        RxView.clicks(btn_submit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    // Both dates must be picked before a query. The compact strings compare as
                    // numbers: a start of 20240105 and an end of 20231231 give 20240105 > 20231231
                    // and the error toast, while equal dates pass. This ordering holds only while
                    // month and day have a fixed width. A parse error is caught, and that click
                    // then does nothing.
                    if (StringUtils2.isEmpty(startCompare) || StringUtils2.isEmpty(endCompare)) {
                        ToastUtil.show(getContext(), "请选择时间!");
                    } else if (Integer.parseInt(startCompare) > Integer.parseInt(endCompare)) {
                        ToastUtil.show(getContext(), "结束的时间不能小于开始的时间");
                    } else {
                        // Flags a first load before fetching with the newly chosen dates.
                        setFirstLoading(true);
                        getData(true);
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    protected void onDataPrepare(boolean isDrawdown) {
        // The customer id is sent as a string, paging comes from the base list's state, and the
        // currency is fixed to RMB. The isDrawdown argument is not used here.
        mPresenter.getAccountConsumptionList(CustomerSession.getCustomerId() + "", getIndexPage(), getPageSize(), startTime, endTime, "RMB");
    }

    /**
     * The refresh gesture adds no work of its own in this override.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and a layout is inflated only when no old view is passed in. The
        // order link and payee label get a visibility in every branch below, so a recycled row
        // keeps none of its old visibility.
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recharge_and_account, null);
        }
        // Adapter models are cast to the consumption bean type. The bean for this row is captured
        // by the click handler below.
        final AccountDetailBean.AcountConsumptionBean bean = (AccountDetailBean.AcountConsumptionBean) getAdapter().getModels().get(position);
        TextView titleTv = (TextView) ButterKnife.findById(convertView, R.id.title_tv);
        TextView tradeNoTv = (TextView) ButterKnife.findById(convertView, R.id.trade_no_tv);
        TextView rechargeCardNoTv = (TextView) ButterKnife.findById(convertView, R.id.recharge_card_no_tv);
        TextView subTitleTv = (TextView) ButterKnife.findById(convertView, R.id.subtitle_tv);
        TextView moneyTv = (TextView) ButterKnife.findById(convertView, R.id.money_tv);
        TextView toPayOrderTv = (TextView) ButterKnife.findById(convertView, R.id.to_pay_order_tv);
        TextView mTvPersonAccountName= (TextView) ButterKnife.findById(convertView,R.id.tv_person_account_name);

        // The VIP check comes first: VIP payments hide the order link. Records of type "2" also
        // hide it when the system type is 14. All other rows show it.
        if(bean.getIsVipPay()==1){
            toPayOrderTv.setVisibility(View.GONE);
        }else if(AppPreferences.getSystemType()==14 && bean.getType()!=null &&bean.getType().equals("2")  ){//业务类型14且类型为2时不显示订单入口
            toPayOrderTv.setVisibility(View.GONE);
        }else{
            toPayOrderTv.setVisibility(View.VISIBLE);
        }

        // The card number line is always hidden in this list.
        rechargeCardNoTv.setVisibility(View.GONE);

        // The main colour is applied only when an amount is present. An empty amount leaves
        // whatever colour the view already had.
        if (!StringUtils2.isEmpty(bean.getMoney())) {
            moneyTv.setTextColor(getResources().getColor(R.color.main_color));
        }
        StringUtils2.setText(titleTv, bean.getTitle());
        StringUtils2.setText(tradeNoTv, "交易号：" + bean.getTradeNo());
        StringUtils2.setText(subTitleTv, bean.getTime());
        // Amounts are shown as spending, with a minus sign in front; for example, money "25.00" is
        // shown as "-25.00".
        StringUtils2.setText(moneyTv, "-" + bean.getMoney());

        // Uses the same condition as the order-link check. The label shows "收款人:" followed by the
        // name, or blank text when the name is empty.
        if(AppPreferences.getSystemType()==14 && bean.getType()!=null &&bean.getType().equals("2")) {//业务类型14且类型为2时显示收款人
            mTvPersonAccountName.setVisibility(View.VISIBLE);
            String  targetEasyAgent= StringUtils2.isEmpty(bean.getTargetEasyAgent())?"":"收款人:"+bean.getTargetEasyAgent();
            mTvPersonAccountName.setText(""+targetEasyAgent);
        }else{
            mTvPersonAccountName.setVisibility(View.GONE);
        }

        // Each bind attaches a new click subscription, throttled to 500 ms. The order page opens
        // only when an order id is present and the payment is not VIP, so a visible link with no
        // order id does nothing.
        RxView.clicks(ButterKnife.findById(convertView, R.id.to_pay_order_tv)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(!StringUtils2.isEmpty(bean.getOrderId()) && bean.getIsVipPay()!=1){
                    PageNavigator.openOrderDetail(getActivity(), bean.getOrderId(), "0");
                }
            }
        });
        return convertView;
    }

    @Override
    public BaseActivity getAppContext() {
        // Casts the host activity to BaseActivity, so a host of any other type throws
        // ClassCastException.
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String content) {
        // Presenter messages are shown as toasts on the host activity.
        ToastUtil.show(getActivity(), content);
    }

    @Override
    public void showDataList(AccountDetailBean accountDetailBean) {
        // A null result is ignored and the list is left as it was. Otherwise the rows, the total
        // (parsed by NumberUtils.toInt) and the current pull-down state go to the base class.
        if (accountDetailBean != null) {
            Logger.e(accountDetailBean.toString());
            executeOnLoadDataSuccess(accountDetailBean.getAcountConsumptionList(), NumberUtils.toInt(accountDetailBean.getTotal()), isDrawDown());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initView, after the base class cleanup.
        ButterKnife.unbind(this);
    }
}
