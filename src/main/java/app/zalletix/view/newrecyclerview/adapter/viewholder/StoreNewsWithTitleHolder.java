/*
 * Builds the view of one news item for the inherited news holder: a vertical column with the
 * title, size 14 in dark grey, above the created time, size 12 in lighter grey.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.model.javabean.customizedView.InfoItemBean;

/**
 * 标题+正文新闻模板: each article as its title and publishing time.
 */
public class StoreNewsWithTitleHolder extends StoreNewsHolder {

    public StoreNewsWithTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected View createItem(InfoItemBean item) {
        // Vertical orientation puts the time under the title, and the order of the addView calls
        // decides which comes first.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(text(item.getTitle(), Color.parseColor("#333333"), 14));
        row.addView(text(item.getCreated(), Color.parseColor("#999999"), 12));
        return row;
    }
}
