/*
 * Renders each string in the list as a row with a separate dot view and a content view, both drawn
 * in one shared text color. Rows are reused when a recycled view is passed in, and the color is
 * resolved again on every getView.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;

import java.util.List;

/**
 * 简单TextView 列表Adapter
 *
 */
public class SimpleTextViewAdapter extends U1CityAdapter<String> {


    /**
     * This is a color resource ID, not a color value; getView resolves it through the resources.
     */
    private int textColor = R.color.dark_text_color;

    public SimpleTextViewAdapter(Context mContext, List<String> list) {
        super(mContext, list);
    }

    /**
     * A new color reaches visible rows only when they are next drawn through getView.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String desc = getItem(position);
        if (convertView == null) {
            // A recycled row is reused as is; a new one is inflated without a parent.
            convertView = inflater.inflate(R.layout.item_simple_textview, null);
        }

        TextView dotTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_simple_textview_dot_tv);
        TextView contentTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_simple_textview_content_tv);

        // The color is set on every call, so recycled rows never keep an older color.
        int color = getContext().getResources().getColor(textColor);
        dotTv.setTextColor(color);
        contentTv.setTextColor(color);

        CharSequence text = "·  ";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // SpanUtil styles only the first two characters of the prefix, the dot and one space.
        SpanUtil.applySpan(builder, 0, 2);
        dotTv.setText(builder);
        // The row text is set through StringUtils2 rather than directly on the view.
        StringUtils2.setText(contentTv, desc);

        return convertView;
    }
}
