/*
 * A dialog with a cancel and confirm bar above two or three NumberPicker wheels. In date mode the
 * wheels hold year, month and day, and changing the year or month recomputes the last valid day.
 * In city mode the first wheel lists provinces, and changing it reloads the second wheel with that
 * province's cities. The views are built in the constructor, but the wheels are first filled in
 * onCreate through initDates, so setters called before the first show take effect then. Confirm
 * passes the formatted selection to the listener, and both buttons dismiss the dialog themselves
 * only when no listener is set.
 */
package com.sylarix.businessframe.Component.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sylarix.module.model.AreaModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 滚轮选择框：日期模式选年、月、日（确定时回调 "yyyy-MM-dd"），城市模式选省、市（回调 "省 市"）。
 */
public class DateOrCityChooseLdy extends Dialog {

    public interface DateOrCityChooseListener {
        void onConfirm(String value, DateOrCityChooseLdy dialog);

        void onCancel(DateOrCityChooseLdy dialog);
    }

    private final boolean dateMode;
    /**
     * The number of years after the current one that the year wheel reaches. The wheel starts 100
     * years back.
     */
    private final int yearRange;
    /**
     * The initial selection applied by initDates. It defaults to the current year, month 1 and day
     * 1.
     */
    private int year;
    private int month = 1;
    private int day = 1;
    /**
     * City data is used only when this is true. Otherwise the province list is empty.
     */
    private boolean dataFromNet;
    private List<AreaModel> outSideCityData = new ArrayList<AreaModel>();
    private DateOrCityChooseListener listener;
    private NumberPicker firstWheel;
    private NumberPicker secondWheel;
    private NumberPicker thirdWheel;
    private LinearLayout root;

    /**
     * @param yearRange 可选到今年之后的年数
     * @param dateMode  true 选日期，false 选城市
     */
    public DateOrCityChooseLdy(Context context, int themeResId, int yearRange, boolean dateMode) {
        super(context, themeResId);
        this.yearRange = yearRange;
        this.dateMode = dateMode;
        this.year = Calendar.getInstance().get(Calendar.YEAR);
        // Only builds the views. The values are filled later in onCreate.
        buildViews();
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDataFromNet(boolean dataFromNet) {
        this.dataFromNet = dataFromNet;
    }

    public void setFromOutSideCityData(List<AreaModel> data) {
        this.outSideCityData = data == null ? new ArrayList<AreaModel>() : data;
    }

    public void setDateOrCityChooseListener(DateOrCityChooseListener listener) {
        this.listener = listener;
    }

    private void buildViews() {
        Context context = getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With a listener, closing the dialog is left to it, which is why the dialog
                    // is passed along.
                    listener.onCancel(DateOrCityChooseLdy.this);
                } else {
                    dismiss();
                }
            }
        });
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getValue reads the wheels at click time.
                    listener.onConfirm(getValue(), DateOrCityChooseLdy.this);
                } else {
                    dismiss();
                }
            }
        });
        bar.addView(cancel);
        // A weighted empty view pushes confirm to the right edge.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        firstWheel = wheel(context, wheels);
        secondWheel = wheel(context, wheels);
        // The third wheel exists only in date mode and stays null in city mode. Only date-mode
        // paths touch it.
        if (dateMode) {
            thirdWheel = wheel(context, wheels);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (dateMode) {
                    // A year change matters for February, whose length depends on leap years.
                    updateDays();
                } else {
                    updateCities();
                }
            }
        });
        if (dateMode) {
            secondWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateDays();
                }
            });
        }
    }

    private static NumberPicker wheel(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the inner input field from taking focus, so values are picked by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Equal weights split the width evenly among the wheels.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the dialog is first shown, so this is where the current settings
        // reach the wheels.
        setContentView(root);
        initDates();
    }

    /** 按当前设置填充各滚轮 */
    public void initDates() {
        if (dateMode) {
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            firstWheel.setMinValue(thisYear - 100);
            // The year range is from 100 years ago through yearRange years from now.
            firstWheel.setMaxValue(thisYear + yearRange);
            firstWheel.setValue(year);
            secondWheel.setMinValue(1);
            secondWheel.setMaxValue(12);
            secondWheel.setValue(month);
            // The day range for the chosen year and month must be set before the day value is
            // applied.
            updateDays();
            thirdWheel.setValue(day);
        } else {
            List<AreaModel> provinces = dataFromNet ? outSideCityData : new ArrayList<AreaModel>();
            setValues(firstWheel, namesOf(provinces, true));
            updateCities();
        }
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The month wheel is 1-based while Calendar months are 0-based, hence the -1. clear()
        // drops the time fields, so only the date counts. A leap-year February gives 29 days, and
        // any other February gives 28.
        c.set(firstWheel.getValue(), secondWheel.getValue() - 1, 1);
        thirdWheel.setMinValue(1);
        // Lowering the maximum below the current day pulls the selection down, so a selected 31
        // becomes 30 on switching to April.
        thirdWheel.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void updateCities() {
        // Uses the same source rule as initDates, so both always see the same province list.
        List<AreaModel> provinces = dataFromNet ? outSideCityData : new ArrayList<AreaModel>();
        // The province wheel's value is its index into the list, because setValues numbers entries
        // from 0.
        int index = firstWheel.getValue();
        // An index past the list, as with the single blank entry of an empty province wheel, or a
        // province with no city list, gives an empty city wheel.
        List<AreaModel> cities = index < provinces.size() && provinces.get(index).getCityList() != null
                ? provinces.get(index).getCityList() : new ArrayList<AreaModel>();
        setValues(secondWheel, namesOf(cities, false));
    }

    private static String[] namesOf(List<AreaModel> list, boolean province) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            // Labels come from the code getters, and a null name shows as an empty string.
            String name = province ? list.get(i).getProvinceCode() : list.get(i).getCityCode();
            names[i] = name == null ? "" : name;
        }
        return names;
    }

    private static void setValues(NumberPicker picker, String[] values) {
        // The old labels are cleared first, so the picker does not index a possibly shorter array
        // while its range changes.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still needs a range of 0 to 0, shown as one blank entry.
        picker.setMaxValue(Math.max(0, values.length - 1));
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        // Every reload starts back at the first entry.
        picker.setValue(0);
    }

    private String getValue() {
        if (dateMode) {
            // Zero-padded with ASCII digits, so the values 987, 3 and 5 give "0987-03-05".
            return String.format(Locale.US, "%04d-%02d-%02d", firstWheel.getValue(), secondWheel.getValue(), thirdWheel.getValue());
        }
        String[] provinces = firstWheel.getDisplayedValues();
        String[] cities = secondWheel.getDisplayedValues();
        // Wheel values index the displayed arrays. An empty list picks the blank placeholder, and
        // trim removes the joining space, so both empty give "".
        String province = provinces == null ? "" : provinces[firstWheel.getValue()];
        String city = cities == null ? "" : cities[secondWheel.getValue()];
        return (province + " " + city).trim();
    }
}
