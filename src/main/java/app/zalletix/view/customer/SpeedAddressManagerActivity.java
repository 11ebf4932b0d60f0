/*
 * Lists the customer's delivery addresses in an AddressAdapter, toggles a manage mode, and opens
 * AddressDetailActivity to add an address. The list is fetched in initData and again on every
 * onRestart, so changes made on a screen started from here appear when the user returns. When the
 * activity is started with a DeliveryTypeBean under "region", the adapter receives it through
 * inCar before the list is attached.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

/**
 * 收货地址管理：顾客的收货地址列表（购物车选地址时带 region），可管理、删除、新增.
 */
public class SpeedAddressManagerActivity extends RealBaseActivity implements View.OnClickListener {

    private AddressAdapter adapter;
    private TextView manageTv;
    private View manageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_speed_address_manager, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("收货地址");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        manageTv = (TextView) findViewById(R.id.tv_rightBtn);
        manageTv.setText("管理");
        manageTv.setOnClickListener(this);
        manageLayout = findViewById(R.id.ll_address_manage);
        findViewById(R.id.btn_add_address).setOnClickListener(this);
        adapter = new AddressAdapter(this);
        // Only a DeliveryTypeBean is passed on; a missing or differently typed extra leaves the
        // adapter untouched.
        Object region = getIntent().getSerializableExtra("region");
        if (region instanceof DeliveryTypeBean) {
            adapter.inCar((DeliveryTypeBean) region);
        }
        ((ListView) findViewById(R.id.lv_address)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Requests page 1 with 50 entries, so at most the first 50 addresses are listed; each
        // result replaces the adapter's models.
        EasySupportApi.getInstance().getDeliveryDetailList(CustomerSession.getCurrentCustomerId(), 1, 50, new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                List<AddressBean> addresses = new JsonParser2<AddressBean>().parseList(response.getResultString("deliveryList"), AddressBean.class);
                adapter.setModels(addresses);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish2(int statusCode) {
                stopLoading();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_rightBtn:
                // Manage mode turns on when the manage layout was hidden before the tap. The same
                // flag sets the button text and the adapter's 1/0 manager value, so the first tap
                // shows the layout, sets 完成 and passes 1.
                boolean managing = manageLayout.getVisibility() != View.VISIBLE;
                manageLayout.setVisibility(managing ? View.VISIBLE : View.GONE);
                manageTv.setText(managing ? "完成" : "管理");
                adapter.setIsManager(managing ? 1 : 0);
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_add_address:
                Intent intent = new Intent(this, AddressDetailActivity.class);
                // Copies all of this screen's extras, such as region or addressDefault, onto the
                // detail intent, so the detail screen receives what this one was given.
                intent.putExtras(getIntent());
                startActivity(intent, false);
                break;
            default:
                break;
        }
    }
}
