/*
 * Adapter for a discovery-page list that mixes CustomModularBean modules and SubbranchInfoBean
 * stores. getView builds a new view for every call and ignores convertView. A module of type 0 is
 * drawn as a banner from CustomViewFactory. A store becomes a padded column of name and address.
 * Anything else, including a type 0 module whose banner comes back null, shows a fixed notice
 * text.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.customizedView.CustomModularBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.presenter.customizedView.CustomViewFactory;

import com.sylarix.module.base.U1CityAdapter;

/**
 * Discovery page list: custom-page modules (banners drawn by CustomViewFactory, other modules as
 * a notice) or, on the default page, stores with their name and address.
 */
public class CustomPageAdapter extends U1CityAdapter<Object> {

    public CustomPageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        Object item = getItem(position);
        // The type is compared as a String after concatenation with "", so both 0 and "0" match,
        // while null becomes "null" and does not.
        if (item instanceof CustomModularBean && "0".equals("" + ((CustomModularBean) item).getModularType())) {
            View banner = CustomViewFactory.createBannerView(context, (CustomModularBean) item);
            if (banner != null) {
                return banner;
            }
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Converts 12 dp to pixels for the padding. At density 2.0 this gives 24 px; the int cast
        // drops any fraction, so 12 * 1.5 = 18 stays 18.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        if (item instanceof SubbranchInfoBean) {
            SubbranchInfoBean store = (SubbranchInfoBean) item;
            row.addView(text(context, store.getStoreName(), "#333333"));
            row.addView(text(context, store.getAddress(), "#999999"));
        } else {
            row.addView(text(context, "当前版本暂不支持该模块", "#999999"));
        }
        return row;
    }

    private static TextView text(Context context, String value, String color) {
        TextView tv = new TextView(context);
        // A null value becomes empty text.
        tv.setText(value == null ? "" : value);
        // Callers pass #RRGGBB strings, which Color.parseColor accepts.
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }
}
