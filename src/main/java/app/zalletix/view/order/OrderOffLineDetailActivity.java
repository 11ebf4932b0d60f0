/*
 * Opens the in-store order detail page: it sets the title and the back button. It then hands
 * OrderOffLineDetailPresenter a bean that carries only the intent's recordId, through the
 * IOrderOffLineDetailView interface.
 */
package app.zalletix.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.view.RealBaseActivity;

/**
 * 门店（线下）订单详情：OrderOffLineDetailPresenter 按 recordId 取详情并填入本页.
 */
public class OrderOffLineDetailActivity extends RealBaseActivity {

    /**
     * Single-method contract through which this activity passes the starting bean to the
     * presenter.
     */
    public interface IOrderOffLineDetailView {
        void setDataSource(OrderOffLineBean orderOffLineModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_order_offline_detail, R.layout.title_default);
    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    @Override
    public void initData() {
        // Only the record id is set here; every other field of the bean keeps its default.
        OrderOffLineBean order = new OrderOffLineBean();
        order.setRecordId(getIntent().getStringExtra("recordId"));
        // The presenter is built with this activity and used only through the interface type.
        IOrderOffLineDetailView presenter = new OrderOffLineDetailPresenter(this);
        presenter.setDataSource(order);
    }
}
