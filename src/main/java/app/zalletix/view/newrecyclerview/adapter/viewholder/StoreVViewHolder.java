/*
 * Fills a vertical LinearLayout with three padded text rows per store of a BrandStoreBean module:
 * name, address and telephone. Each setData call clears the layout and rebuilds it. The layout is
 * hidden when the module or its store list is missing or empty. Text that is empty or the literal
 * string "null" shows as blank. Tapping a telephone row opens the dialler, unless the number is
 * blank in one of those two ways.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 客户页面联系方式: each store of the module with its name, address and telephone; tapping the
 * telephone opens the dialler.
 */
public class StoreVViewHolder {

    private final LinearLayout rootView;
    private final Context context;

    public StoreVViewHolder(View itemView, Context context) {
        // The cast requires the item view to be a LinearLayout; any other view type throws
        // ClassCastException here.
        this.rootView = (LinearLayout) itemView;
        this.context = context;
        rootView.setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(BaseDataBean bean) {
        // Rows are rebuilt from scratch, so clearing first keeps a recycled holder from piling up
        // the rows of earlier binds.
        rootView.removeAllViews();
        BrandStoreBean brandStore = (BrandStoreBean) bean.getData();
        // A null module, a null store list or an empty store list collapses the whole view with
        // GONE, so no blank gap is left.
        if (brandStore == null || brandStore.getModularDataList() == null || brandStore.getModularDataList().isEmpty()) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        int pad = DensityUtils.dip2px(context, 10);
        for (int i = 0; i < brandStore.getModularDataList().size(); i++) {
            BrandStoreBean.BrandStoreModular store = brandStore.getModularDataList().get(i);
            rootView.addView(text(store.getStoreName(), "#333333", 16, pad));
            // Prefixing "" turns a null address into the string "null", which text() then shows as
            // blank.
            rootView.addView(text("" + store.getAddress(), "#666666", 14, pad));
            // Declared final so the click listener can capture it; a null telephone becomes "null"
            // here, which the click check treats as no number.
            final String phone = "" + store.getTelephone();
            TextView phoneTv = text(phone, "#3C8CE7", 14, pad);
            phoneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: a store with no telephone yields phone "null", so the tap returns
                    // here and never builds "tel:null".
                    if (StringUtils2.isEmpty(phone) || "null".equals(phone)) {
                        return;
                    }
                    // ACTION_DIAL only opens the dialler with the number filled in; the user still
                    // places the call.
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
            });
            rootView.addView(phoneTv);
        }
    }

    private TextView text(String value, String color, int sp, int pad) {
        TextView tv = new TextView(context);
        tv.setText(StringUtils2.isEmpty(value) || "null".equals(value) ? "" : value);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // Side padding is the full pad and top and bottom are half of it: at a pad of 30px, rows
        // get 30px sides and 15px top and bottom.
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        return tv;
    }
}
