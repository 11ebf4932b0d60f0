/*
 * Shows the signed-in customer's points-earning history in a pull-to-refresh list, filtered by a
 * date range the user picks. Two throttled date pickers record the start and end dates. Submit
 * validates the pair and asks the base class to load. onDataPrepare keeps the load direction and
 * requests type "1" with page size "20". standardCallback turns the response's "pointDetailList"
 * into IntegralDetailBean rows for the adapter. onGetView prefixes each point count with a plus
 * sign. Apart from the request type, the sign, the empty-state text and the divider setup, it
 * matches the expenditure fragment.
 */
package app.zalletix.view.integral;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.integral.IntegralDetailBean;

import cn.qqtheme.framework.picker.DatePicker;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * IntegralIncomeFragment <br/>
 * <p>
 * 积分收入
 *</br>
 */
public class IntegralIncomeFragment extends BaseAbsFragment<PullToRefreshListView> {
    private static final String TAG = IntegralIncomeFragment.class.getSimpleName();
    private TextView textNoneData;
    private TextView tv_start_time;
    private TextView tv_end_time;
    /**
     * Range bounds in year-month-day form with dashes, sent with every request; they stay empty
     * until a picker fires.
     */
    private String startTime = "";
    private String endTime = "";
    private Button btn_submit;
    /**
     * Digits-only versions of the chosen dates, compared as integers on submit; they stay null
     * until picked.
     */
    private String endCompare;
    private String startCompare;
    /**
     * Mirrors the argument of the latest onDataPrepare call, so the response callback can report
     * which kind of load finished.
     */
    private boolean isDrawDown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_integral_income, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_article);
        textNoneData = (TextView) findViewById(R.id.textNoneData);
        textNoneData.setText("暂无内容，先去其他地方逛逛吧！");
        // The list uses a 1-pixel integral_xuxian divider, with dividers suppressed around header
        // and footer views.
        pullToRefreshAdapterViewBase.getRefreshableView().setDividerHeight(1);
        pullToRefreshAdapterViewBase.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.integral_xuxian));
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(false);
        pullToRefreshAdapterViewBase.getRefreshableView().setFooterDividersEnabled(false);
        // Here the header controls are wired before the adapter is set up, the reverse of the
        // expenditure fragment's order.
        initHeadView();
        initAdapter();
    }

    private void initHeadView() {
        // The ll_jifen_select view is hidden; the date row and the submit button stay active.
        findViewById(R.id.ll_jifen_select).setVisibility(View.GONE);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // Repeated clicks within one second are dropped, so each burst of taps opens one picker.
        RxView.clicks(tv_start_time)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DatePicker picker = new DatePicker(getActivity());
                        // The year range 2010 to 2050 keeps the largest compare value at 20501231,
                        // which parseInt handles without overflow.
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
                                // Picking year "2021", month "12", day "01" stores "20211201" for
                                // ordering and shows and sends "2021-12-01".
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
                                // Same as the start picker, but writes the end-side fields that
                                // the submit check reads.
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
                        try {//防止格式转换异常
                            // Both compare strings must be non-empty before any request is made.
                            if (!StringUtils2.isEmpty(startCompare) && !StringUtils2.isEmpty(endCompare)) {

                                // Only a start later than the end is rejected. "20210101" against
                                // "20201231" gives true and shows the warning toast, while equal
                                // dates load normally.
                                boolean isCompare = Integer.parseInt(startCompare) > Integer.parseInt(endCompare);
                                if (isCompare) {
                                    ToastUtil.showToast(getContext(), "结束的时间不能小于开始的时间");
                                } else {
                                    // Starts a fresh load through the base class; the request uses
                                    // whatever startTime and endTime currently hold.
                                    setFirstLoading(true);
                                    getData(true);
                                }


                            } else {
                                ToastUtil.showToast(getContext(), "请选择时间!");
                            }
                        } catch (Exception e) {

                        }
                    }
                });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Differs from the expenditure request only in the type argument "1", which selects this list.
     * The page index comes from the base class's indexPage, and each page holds "20" rows.
     */
    private void getIntegralDetail(final boolean isDrawDown) {
        EasySupportApi.getInstance().getPointDetailList(CustomerSession.getCurrentCustomerId() + "", "1", indexPage, "20", startTime, endTime, standardCallback);
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    /**
     * Shared by every points request this fragment makes. It reads the list under
     * "pointDetailList" and the response's total, and passes isDrawDown through.
     */
    private SafeApiRequest standardCallback = new SafeApiRequest(this) {
        @Override
        public void onDataReceived(ApiResponse response) throws Exception {
            try {
                List<IntegralDetailBean> dataList = new JsonParser2<IntegralDetailBean>().
                        parseList(response.getResultString("pointDetailList"), IntegralDetailBean.class);
                executeOnLoadDataSuccess(dataList, response.getTotal(), isDrawDown);
            } catch (Exception e) {
                e.printStackTrace();
                // A parse error is printed, and onFinish2 is called by hand so the refresh
                // indicator does not stay on screen.
                onFinish2(1);
            }
        }

        @Override
        public void onFinish2(int page) {
            // Ends the pull-to-refresh animation whatever page number is passed.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;//item显示的内容;
        if (convertView == null) {
            holder = new ViewHolder2();
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // Inflation happens only for a new row; the holder is stored as the tag so that later
            // recycled views skip the lookups.
            convertView = layoutInflater.inflate(R.layout.item_integral_details, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.integral_detail_title);
            holder.createdView = (TextView) convertView.findViewById(R.id.integral_detail_created);
            holder.pointNumView = (TextView) convertView.findViewById(R.id.integral_detail_pointNum);
            holder.jifenNoView = (TextView) convertView.findViewById(R.id.tv_jifen_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // Empty values and null items clear the row's views, so recycled rows show no stale
        // text.
        if (adapter.getModels().get(position) != null) {
            IntegralDetailBean obj = (IntegralDetailBean) adapter.getModels().get(position);
            holder.titleView.setText(StringUtils2.isEmpty(obj.getTitle()) ? "" : obj.getTitle());
            holder.createdView.setText(StringUtils2.isEmpty(obj.getCreated()) ? "" : StringUtils2.formatTime(obj.getCreated()));
            // Earned points get a plus sign: a pointNum of "120" displays as "+120 积分".
            holder.pointNumView.setText(StringUtils2.isEmpty(obj.getPointNum()) ? "" : "+" + obj.getPointNum() + " 积分");
        } else {
            holder.titleView.setText("");
            holder.createdView.setText("");
            holder.pointNumView.setText("");
        }
        return convertView;
    }


    /**
     * Holds a row's TextViews so that a recycled row can be refilled without lookups.
     */
    private class ViewHolder2 {
        public TextView titleView;
        public TextView createdView;
        public TextView pointNumView;
        public TextView jifenNoView;
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Stores the direction first, because standardCallback reads this field, not the
        // parameter.
        this.isDrawDown = isDrawDown;
        getIntegralDetail(isDrawDown);
    }

    @Override
    public void onDestroy() {
        // Passes this fragment to the API singleton before the base class's onDestroy runs.
        EasySupportApi.getInstance().sendMessage(this);
        super.onDestroy();
    }
}
