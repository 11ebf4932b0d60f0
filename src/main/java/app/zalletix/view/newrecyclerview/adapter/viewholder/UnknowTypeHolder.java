/*
 * Wraps the item view of a module type that has no dedicated holder. It adds a centred grey notice
 * with fixed text to the view.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stands in for a module type this version cannot show: a one-line notice.
 */
public class UnknowTypeHolder {

    private final View rootView;

    public UnknowTypeHolder(View itemView, Activity activity) {
        this.rootView = itemView;
        // Only an empty ViewGroup gets the notice, so a recycled view that already holds it is not
        // given a second copy; a plain View is left unchanged.
        if (itemView instanceof ViewGroup && ((ViewGroup) itemView).getChildCount() == 0) {
            TextView notice = new TextView(activity);
            notice.setText("当前版本暂不支持该模块");
            notice.setTextColor(Color.parseColor("#999999"));
            notice.setGravity(Gravity.CENTER);
            // 12dp converted by hand: at density 2.0 this gives 24px on every side.
            int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
            notice.setPadding(pad, pad, pad, pad);
            ((ViewGroup) itemView).addView(notice, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public View getRootView() {
        return rootView;
    }
}
