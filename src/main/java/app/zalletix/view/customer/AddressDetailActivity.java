/*
 * Lets the customer create or edit a delivery address. initView fills the form from an AddressBean
 * passed in the extras or leaves it blank, and initData asks the presenter for the area list. The
 * presenter answers through getAreaListSuccess, which builds the province and city spinners from
 * JSON and preselects the edited address's codes. Province and city names live in lists shared
 * with the spinner adapters, so the lists are changed in place and the adapters notified. Saving
 * checks the text fields, reads codes from the selected spinner positions and sends everything
 * through the presenter, which reports back through submitDeliveryDetailSuccess or
 * submitDeliveryDetailError.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.presenter.customer.AddressDetailContract;
import app.zalletix.presenter.customer.AddressDetailModel;
import app.zalletix.presenter.customer.AddressDetailPresenter;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增 / 编辑收货地址（编辑时带 AddressAdapter.SER_KEY 的 AddressBean）.
 */
public class AddressDetailActivity extends RealBaseActivity implements AddressDetailContract.View, View.OnClickListener {

    private EditText consigneeEt;
    private EditText mobileEt;
    private EditText detailEt;
    private CheckBox defaultCb;
    private Spinner provinceSp;
    private Spinner citySp;
    private View saveBtn;
    /**
     * Address being edited, or null when creating one; null makes save use new-address defaults.
     */
    private AddressBean address;
    /**
     * Parsed area list: each element is a province with provinceName, provinceCode and cityList,
     * whose entries have cityName and cityCode. It starts empty, so lookups made before the list
     * arrives return null instead of failing.
     */
    private JSONArray provinces = new JSONArray();
    /**
     * Indexes match provinces, because getAreaListSuccess adds one name per province in order;
     * save relies on this to map a spinner position back to a province object.
     */
    private final List<String> provinceNames = new ArrayList<>();
    /**
     * Names of the selected province's cities in cityList order; the list is shared with
     * cityAdapter, so it is cleared and refilled, never replaced.
     */
    private final List<String> cityNames = new ArrayList<>();
    private ArrayAdapter<String> cityAdapter;
    private AddressDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_address_detail, R.layout.title_default);
    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void initView() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        consigneeEt = (EditText) findViewById(R.id.et_address_consignee);
        mobileEt = (EditText) findViewById(R.id.et_address_mobile);
        detailEt = (EditText) findViewById(R.id.et_address_detail);
        defaultCb = (CheckBox) findViewById(R.id.cb_address_default);
        provinceSp = (Spinner) findViewById(R.id.sp_address_province);
        citySp = (Spinner) findViewById(R.id.sp_address_city);
        saveBtn = findViewById(R.id.btn_address_save);
        saveBtn.setOnClickListener(this);
        provinceSp.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, provinceNames));
        cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cityNames);
        citySp.setAdapter(cityAdapter);
        // Each change of province rebuilds the city list for the new position.
        provinceSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showCities(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Bundle extras = getIntent().getExtras();
        // Without extras, or without an AddressBean under SER_KEY, the screen is in create mode.
        address = extras == null ? null : (AddressBean) extras.getSerializable(AddressAdapter.SER_KEY);
        ((TextView) findViewById(R.id.tv_title)).setText(address == null ? "新增收货地址" : "编辑收货地址");
        if (address != null) {
            consigneeEt.setText(address.getReceiverName());
            mobileEt.setText(address.getReceiverMobile());
            detailEt.setText(address.getDetailAdress());
            defaultCb.setChecked(address.getIsDefault() == AddressAdapter.DEFAULT);
        } else {
            // For a new address the default box follows the caller's addressDefault extra and is
            // checked only when it equals "default".
            defaultCb.setChecked("default".equals(getIntent().getStringExtra("addressDefault")));
        }
    }

    @Override
    public void initData() {
        presenter = new AddressDetailPresenter(this, new AddressDetailModel());
        // The spinners stay empty until the presenter answers through getAreaListSuccess or
        // getAreaListError.
        presenter.getAreaList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        } else if (v.getId() == R.id.btn_address_save) {
            save();
        }
    }

    private void save() {
        String consignee = consigneeEt.getText().toString().trim();
        String mobile = mobileEt.getText().toString().trim();
        String detail = detailEt.getText().toString().trim();
        // All three text fields are required after trimming; whitespace-only input counts as
        // empty, and nothing is sent.
        if (StringUtils2.isEmpty(consignee) || StringUtils2.isEmpty(mobile) || StringUtils2.isEmpty(detail)) {
            ToastUtil.showToast(this, "请填写完整的收货信息");
            return;
        }
        // optJSONObject returns null for an out-of-range position, including the -1 a spinner
        // reports when it has no items, so province is null when the area list never loaded.
        JSONObject province = provinces.optJSONObject(provinceSp.getSelectedItemPosition());
        JSONObject city = province == null ? null : province.optJSONArray("cityList") == null ? null
                : province.optJSONArray("cityList").optJSONObject(citySp.getSelectedItemPosition());
        // A missing province or city falls back to the edited address's code, or to "" for a new
        // address. For example, a new address saved before the area list arrives sends empty
        // province and city codes, deliveryCode "0" and coordinates 0, 0.
        String provinceCode = province == null ? (address == null ? "" : address.getProvinceCode()) : province.optString("provinceCode");
        String cityCode = city == null ? (address == null ? "" : address.getCityCode()) : city.optString("cityCode");
        // This screen never chooses a region; the code comes from the edited address or is left
        // empty.
        String regionCode = address == null ? "" : address.getRegionCode();
        String deliveryCode = address == null ? "0" : String.valueOf(address.getDeliveryId());
        double lat = address == null ? 0 : address.getLatitude();
        double lng = address == null ? 0 : address.getLongitude();
        // A new address is sent with address type "1", and the default flag is sent as "1" or "0"
        // from the check box.
        presenter.submitDeliveryDetail(address == null ? "1" : address.getAddressType(), consignee, mobile, provinceCode, cityCode, regionCode, "",
                detail, "0", defaultCb.isChecked() ? "1" : "0", "", "", "", deliveryCode, "", "", "", lat, lng, "");
    }

    /**
     * Rebuilds cityNames from the province at provinceIndex; an index with no province or no
     * cityList leaves the city spinner empty.
     */
    private void showCities(int provinceIndex) {
        cityNames.clear();
        JSONObject province = provinces.optJSONObject(provinceIndex);
        JSONArray cities = province == null ? null : province.optJSONArray("cityList");
        for (int i = 0; cities != null && i < cities.length(); i++) {
            cityNames.add(cities.optJSONObject(i).optString("cityName"));
        }
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public View getSaveBtn() {
        return saveBtn;
    }

    @Override
    public void getAreaListSuccess(String areaList) {
        try {
            // Unparseable input is treated as an empty list, which leaves both spinners empty.
            provinces = new JSONArray(areaList);
        } catch (Exception e) {
            provinces = new JSONArray();
        }
        provinceNames.clear();
        int provinceIndex = 0;
        for (int i = 0; i < provinces.length(); i++) {
            provinceNames.add(provinces.optJSONObject(i).optString("provinceName"));
            // When editing, this remembers the province whose code matches the address. If several
            // match, the last one wins; if none match, the first province (index 0) is selected.
            if (address != null && provinces.optJSONObject(i).optString("provinceCode").equals(address.getProvinceCode())) {
                provinceIndex = i;
            }
        }
        ((ArrayAdapter<?>) provinceSp.getAdapter()).notifyDataSetChanged();
        provinceSp.setSelection(provinceIndex);
        // Fills the cities directly, so the city search below works on the list for the chosen
        // province.
        showCities(provinceIndex);
        if (address != null) {
            JSONObject province = provinces.optJSONObject(provinceIndex);
            JSONArray cities = province == null ? null : province.optJSONArray("cityList");
            // Selects the first city whose code matches the edited address; without a match the
            // city spinner keeps its current position.
            for (int i = 0; cities != null && i < cities.length(); i++) {
                if (cities.optJSONObject(i).optString("cityCode").equals(address.getCityCode())) {
                    citySp.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public void getAreaListError() {
        ToastUtil.showToast(this, "地址库为空");
    }

    @Override
    public void submitDeliveryDetailSuccess(ApiResponse response) {
        ToastUtil.showToast(this, "保存成功");
        finish();
    }

    @Override
    public void submitDeliveryDetailError(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void postImageSuccess(JSONObject response, Bitmap bitmap) {
    }

    @Override
    public void postImageError() {
    }
}
