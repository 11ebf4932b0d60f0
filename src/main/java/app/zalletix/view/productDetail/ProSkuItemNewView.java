package app.zalletix.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.view.productList.FlowLayout;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One SKU property of the SKU dialog: its values as chips, at most one selected. Values out of
 * stock (or, in group-buy mode, outside the group activity) cannot be chosen. A tap tells the
 * dialog through ISelectSkuListener.selectSkuListener(1). The title shows the property's name and
 * each chip its value's label.
 */
public class ProSkuItemNewView extends LinearLayout {

    private static final int OPERATE_GROUP_BUY = 3;

    private final TextView titleTv;
    private final FlowLayout valuesLayout;
    private final List<TextView> chips = new ArrayList<>();
    private String categoryName;
    private ProSkuPropsBean.Value[] values = new ProSkuPropsBean.Value[0];
    private boolean[] enabled = new boolean[0];
    private int selected = -1;
    private int operateType;
    private ISelectSkuListener selectSkuListener;

    public ProSkuItemNewView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.parseColor("#333333"));
        addView(titleTv);
        valuesLayout = new FlowLayout(context);
        addView(valuesLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOperatottpeType(int operateType) {
        this.operateType = operateType;
    }

    public void setSelectSkuListener(ISelectSkuListener selectSkuListener) {
        this.selectSkuListener = selectSkuListener;
    }

    public void setData(ProSkuPropsBean skuProps) {
        categoryName = skuProps.getName();
        titleTv.setText(categoryName);
        values = skuProps.getValues() == null ? new ProSkuPropsBean.Value[0] : skuProps.getValues();
        enabled = new boolean[values.length];
        selected = -1;
        chips.clear();
        valuesLayout.removeAllViews();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < values.length; i++) {
            final int index = i;
            TextView chip = new TextView(getContext());
            chip.setText(values[i].getLabel());
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(pad * 2, pad, pad * 2, pad);
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!enabled[index]) {
                        return;
                    }
                    selected = selected == index ? -1 : index;
                    refresh();
                    if (selectSkuListener != null) {
                        selectSkuListener.selectSkuListener(1);
                    }
                }
            });
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, pad, pad * 2, 0);
            valuesLayout.addView(chip, params);
            chips.add(chip);
            enabled[i] = NumberUtils.toInt(values[i].getStoreCount()) > 0
                    && (operateType != OPERATE_GROUP_BUY || "1".equals(values[i].getIsGroupActivity()));
        }
        if (values.length == 1 && enabled[0]) {
            selected = 0;
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < chips.size(); i++) {
            int color = i == selected ? Color.parseColor("#E4393C") : enabled[i] ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC");
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.WHITE);
            frame.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
            chips.get(i).setBackgroundDrawable(frame);
            chips.get(i).setTextColor(color);
        }
    }

    /** Id of the chosen value, or "" when none is chosen. */
    public String getSelectSkuIdGroup() {
        return selected < 0 ? "" : values[selected].getValueId();
    }

    /** "property name:value label" of the chosen value, or "" when none is chosen. */
    public String getSelectSkuNameGroup() {
        return selected < 0 ? "" : categoryName + ":" + values[selected].getLabel();
    }

    public String getSkuCategoryName() {
        return categoryName;
    }

    /** Whether the chosen value lies outside the group activity (group-buy checks). */
    public boolean isHasNewSku() {
        return selected >= 0 && !"1".equals(values[selected].getIsGroupActivity());
    }

    /** Enables the value at index while it has stock. */
    public void updateGroupItem(int index, int storeCount) {
        enabled[index] = storeCount > 0;
        if (!enabled[index] && selected == index) {
            selected = -1;
        }
        refresh();
    }

    public void updateGroupItem(int index, String storeCount) {
        updateGroupItem(index, NumberUtils.toInt(storeCount));
    }

    /** Chooses the value with this label, as a previous choice names it, if it can be chosen. */
    void selectValue(String label) {
        for (int i = 0; i < values.length; i++) {
            if (enabled[i] && values[i].getLabel() != null && values[i].getLabel().equals(label)) {
                selected = i;
                refresh();
            }
        }
    }

    /** Lets go of the dialog once it closes. */
    public void unRegisterBroadCast() {
        selectSkuListener = null;
    }

    public interface ISelectSkuListener {
        void selectSkuListener(int operateType);
    }
}
