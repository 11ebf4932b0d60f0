/*
 * Two-wheel dialog built from NumberPickers. The province wheel lists every bean's province code,
 * and moving it refills the city wheel through showCities. Confirm reads both wheel positions as
 * indexes back into the same list, so the wheels and the list must stay in step. An empty list or
 * a province with no cities gets a single blank entry, so the pickers always have at least one
 * value.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Province/city picker over the area list from the server: one wheel per level, the city wheel
 * following the chosen province. The area beans carry codes only, so the wheels show codes and
 * the names passed to onConfirm are those codes; there is no district level.
 */
public class PaddingDataCityChoose extends Dialog {

    /**
     * Wheel positions are indexes into this list and into each province's city list.
     */
    private final List<ProvinceBean> provinces;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private CityChooseListener cityChooseListener;

    public PaddingDataCityChoose(Activity activity, int themeResId, String selectedProvinceCode, List<ProvinceBean> provinceList) {
        super(activity, themeResId);
        // A null list is replaced with an empty one, which later leaves a single blank wheel entry
        // and turns confirm into a plain dismiss.
        this.provinces = provinceList == null ? new ArrayList<ProvinceBean>() : provinceList;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = barButton(activity, "取消");
        TextView confirm = barButton(activity, "确定");
        // The cancel and confirm bars share the width equally through weight 1 each, with a height
        // from ConfirmDialog.dp(activity, 44).
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ConfirmDialog.dp(activity, 44), 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ConfirmDialog.dp(activity, 44), 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        provincePicker = new NumberPicker(activity);
        cityPicker = new NumberPicker(activity);
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        setContentView(root);

        // The array always has at least one slot, so the picker's maximum never drops below its
        // minimum. Slot 0 is blank until a province fills it.
        String[] provinceCodes = new String[Math.max(provinces.size(), 1)];
        provinceCodes[0] = "";
        int selected = 0;
        for (int i = 0; i < provinces.size(); i++) {
            provinceCodes[i] = "" + provinces.get(i).getProvinceCode();
            // The comparison is on the code as text. If no province matches, the wheel starts at
            // index 0, and if codes repeat, the last match wins.
            if (provinceCodes[i].equals(selectedProvinceCode)) {
                selected = i;
            }
        }
        provincePicker.setDisplayedValues(provinceCodes);
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(provinceCodes.length - 1);
        // Setting the value programmatically does not fire the change listener, so the first city
        // list is filled by the explicit showCities call that follows.
        provincePicker.setValue(selected);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal);
            }
        });
        showCities(selected);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cityChooseListener != null) {
                    cityChooseListener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityChooseListener == null || provinces.isEmpty()) {
                    dismiss();
                    return;
                }
                // The picker value is an index that showCities kept aligned with this province
                // list.
                ProvinceBean province = provinces.get(provincePicker.getValue());
                List<CityBean> cities = province.getCityList();
                // An empty city list gives "" as the city code. Otherwise the city wheel's index
                // picks the city, for example index 2 gives cities.get(2).
                String cityCode = cities == null || cities.isEmpty() ? "" : "" + cities.get(cityPicker.getValue()).getCityCode();
                String provinceCode = "" + province.getProvinceCode();
                // Codes fill both the name and code slots, and both area slots are empty. For
                // example, province 7 and city 70 give ("7", "70", "", "7", "70", ""). The dialog
                // is not dismissed here, so closing it is left to the listener.
                cityChooseListener.onConfirm(provinceCode, cityCode, "", provinceCode, cityCode, "");
            }
        });
    }

    /**
     * Called when the dialog is built and on every province change. It rebuilds the city wheel for
     * that province and resets it to the first city.
     */
    private void showCities(int provinceIndex) {
        List<CityBean> cities = provinces.isEmpty() ? null : provinces.get(provinceIndex).getCityList();
        // A null or empty city list gets one blank entry, so the range stays at 0 to 0.
        String[] cityCodes = new String[cities == null || cities.isEmpty() ? 1 : cities.size()];
        cityCodes[0] = "";
        for (int i = 0; cities != null && i < cities.size(); i++) {
            cityCodes[i] = "" + cities.get(i).getCityCode();
        }
        // Displayed values are cleared before the range changes, so the picker never indexes the
        // previous province's array with a range it does not cover.
        cityPicker.setDisplayedValues(null);
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(cityCodes.length - 1);
        cityPicker.setDisplayedValues(cityCodes);
        cityPicker.setValue(0);
    }

    private static TextView barButton(Activity activity, String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        return tv;
    }

    public void setCityChooseListener(CityChooseListener cityChooseListener) {
        this.cityChooseListener = cityChooseListener;
    }

    public interface CityChooseListener {
        void onConfirm(String province, String city, String area, String provinceCode, String cityCode, String areaCode);

        void onCancel();
    }
}
