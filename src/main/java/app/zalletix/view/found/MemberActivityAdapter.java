/*
 * List adapter that shows each string model as one padded dark-grey TextView row.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarix.module.base.U1CityAdapter;

/**
 * Member activities of the discovery page, one line of text each.
 */
public class MemberActivityAdapter extends U1CityAdapter<String> {

    public MemberActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is already a TextView. Padding, colour and text are set
        // again either way, so a reused row carries no stale text.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // 10 dp in pixels; at density 3.0 that is 30 px.
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText(getItem(position));
        return textView;
    }
}
