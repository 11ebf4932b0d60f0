package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * Store news modules (门店资讯): the module title, then one row per article; a row opens the
 * article's page. Subclasses build the row.
 */
abstract class StoreNewsHolder {

    protected final LinearLayout rootView;
    protected final Context context;

    StoreNewsHolder(View itemView) {
        this.rootView = (LinearLayout) itemView;
        this.context = itemView.getContext();
        rootView.setOrientation(LinearLayout.VERTICAL);
    }

    public void bindData(BaseDataBean bean) {
        rootView.removeAllViews();
        InfoBean info = (InfoBean) bean.getData();
        if (info == null || info.getModularDataList() == null || info.getModularDataList().isEmpty()) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        int pad = DensityUtils.dip2px(context, 10);
        if (!StringUtils2.isEmpty("" + info.getModularTitle())) {
            TextView titleTv = new TextView(context);
            titleTv.setText("" + info.getModularTitle());
            titleTv.setTextColor(Color.parseColor("#333333"));
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleTv.setPadding(pad, pad, pad, pad);
            rootView.addView(titleTv);
        }
        for (final InfoItemBean item : info.getModularDataList()) {
            View row = createItem(item);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageNavigator.openH5PageWithId(context, item.getItemWikipediaId(), AppPreferences.getCurrentStoreId(context));
                }
            });
            rootView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** One article's row. */
    protected abstract View createItem(InfoItemBean item);

    protected TextView text(String value, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setText(StringUtils2.isEmpty(value) ? "" : value);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }
}
