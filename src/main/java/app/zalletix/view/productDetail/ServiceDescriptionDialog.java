/*
 * Builds a bottom sheet that lists service promises. The constructor assembles a fixed title, a
 * scrolling list and a "完成" button that dismisses the dialog. setProDetailBean then fills the list
 * from a product's tip beans. The list container is kept in a field so it can be refilled after
 * construction, and each call clears the old rows first.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ItemServiceTipsBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

/**
 * Bottom sheet with the product's service promises: each title with its explanation.
 */
public class ServiceDescriptionDialog extends Dialog {

    /**
     * Holds one title TextView and one subtitle TextView per tip. It sits inside the scroll view
     * built in the constructor and is rebuilt on every setProDetailBean call.
     */
    private final LinearLayout listLayout;

    public ServiceDescriptionDialog(Activity activity) {
        super(activity, R.style.FullScreenDialog);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 12dp to pixels, e.g. 24px at density 2.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView titleTv = new TextView(activity);
        titleTv.setText("服务说明");
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTv.setTextColor(Color.parseColor("#333333"));
        root.addView(titleTv);
        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(listLayout);
        // The list area is fixed at half the screen height, e.g. 960px on a 1920px screen. Long
        // lists scroll inside it while the button below stays visible.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2));
        TextView closeTv = new TextView(activity);
        closeTv.setText("完成");
        closeTv.setGravity(Gravity.CENTER);
        closeTv.setTextColor(Color.WHITE);
        closeTv.setBackgroundColor(Color.parseColor("#E4393C"));
        closeTv.setPadding(pad, pad, pad, pad);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(closeTv);
        setContentView(root);
        // Bottom gravity with full width and wrapped height docks the dialog to the bottom edge as
        // a sheet.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setProDetailBean(ProDetailBean proDetailBean) {
        // Clearing first keeps repeated calls from stacking rows. With a null bean or a null tip
        // list, the sheet stays empty.
        listLayout.removeAllViews();
        if (proDetailBean == null || proDetailBean.getItemServiceTipsList() == null) {
            return;
        }
        // Tip titles get 8dp of top padding so each title and subtitle pair is spaced from the one
        // before it.
        int pad = (int) (8 * getContext().getResources().getDisplayMetrics().density);
        for (ItemServiceTipsBean tip : proDetailBean.getItemServiceTipsList()) {
            TextView title = new TextView(getContext());
            title.setText(tip.getItemServiceTtile());
            title.setTextColor(Color.parseColor("#333333"));
            title.setPadding(0, pad, 0, 0);
            listLayout.addView(title);
            TextView subTitle = new TextView(getContext());
            subTitle.setText(tip.getItemServiceSubTtile());
            subTitle.setTextColor(Color.parseColor("#999999"));
            listLayout.addView(subTitle);
        }
    }
}
