/*
 * Lists the customer's coupons and opens the detail screen for the one tapped. initData asks
 * CouponPresenterImpl for the list, which comes back through showCouponList. That method fills two
 * parallel lists: the beans for clicks and the display strings for the adapter. Messages from the
 * presenter come back through toast.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.coupon.NewCouponBean;
import app.zalletix.presenter.coupon.CouponContract;
import app.zalletix.presenter.coupon.CouponPresenterImpl;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券中心：顾客的优惠券，点一张进入券详情.
 */
public class NewCouponActivity extends RealBaseActivity implements CouponContract.View, View.OnClickListener {

    /**
     * Kept in step with rows, index for index, so a tapped list position maps to its bean.
     */
    private final List<NewCouponBean.CouponBean> coupons = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_new_coupon, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的优惠券");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        emptyTv = (TextView) findViewById(R.id.tv_coupon_empty);
        ListView listView = (ListView) findViewById(R.id.lv_coupon);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Valid only because coupons and rows are filled together in showCouponList.
                NewCouponBean.CouponBean coupon = coupons.get(position);
                Intent intent = new Intent(NewCouponActivity.this, VoucherDetailNewActivity.class);
                intent.putExtra("CouponType", coupon.getCouponType());
                intent.putExtra("recordId", coupon.getRecordId());
                intent.putExtra("couponCode", coupon.getCouponCode());
                startActivity(intent, false);
            }
        });
    }

    @Override
    public void initData() {
        new CouponPresenterImpl(this).getCouponList("", "0", "1", "20", "0");
    }

    @Override
    public void showCouponList(NewCouponBean bean) {
        // Clears the loading indicator before the list is rebuilt.
        stopLoading();
        coupons.clear();
        rows.clear();
        // A null bean or a null list leaves both lists empty and shows the empty view.
        if (bean != null && bean.getCouponList() != null) {
            for (NewCouponBean.CouponBean coupon : bean.getCouponList()) {
                coupons.add(coupon);
                // Each row has the name and subtitle on one line and the exchange time on the
                // next.
                rows.add(coupon.getCouponName() + "  " + coupon.getSubTitle() + "\n" + coupon.getExchangeTime());
            }
        }
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String message) {
        // Messages from the presenter also stop the loading indicator.
        stopLoading();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        }
    }
}
