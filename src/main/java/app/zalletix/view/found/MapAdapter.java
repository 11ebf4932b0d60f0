/*
 * Adapter for found addresses: each row is a vertical layout with the address line in dark grey
 * above the city in light grey. MapSearchView sets it on its result list.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.found.MapInfoBean;

import com.sylarix.module.base.U1CityAdapter;

/**
 * Addresses found on the map (address line and city); a tapped row is handed to
 * OnAddressClickListener.
 */
public class MapAdapter extends U1CityAdapter<MapInfoBean> {

    public MapAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call; convertView is not reused.
        Context context = parent.getContext();
        MapInfoBean info = getItem(position);
        // 12 dp converted to pixels; at density 2.0 this is 24 px of padding on each side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        TextView addressTv = new TextView(context);
        addressTv.setText(info.getLocationAddress());
        addressTv.setTextColor(Color.parseColor("#333333"));
        row.addView(addressTv);
        TextView cityTv = new TextView(context);
        // A null city shows as an empty line, so every row keeps two lines.
        cityTv.setText(info.getCurrentCity() == null ? "" : info.getCurrentCity());
        cityTv.setTextColor(Color.parseColor("#999999"));
        row.addView(cityTv);
        return row;
    }

    /**
     * Receives the address the customer chose; MapSearchView and GetMapCategoryView call it only
     * after MapAddressFinder.inRange passes.
     */
    public interface OnAddressClickListener {
        void onAddressclick(MapInfoBean mapInfoBean);
    }
}
