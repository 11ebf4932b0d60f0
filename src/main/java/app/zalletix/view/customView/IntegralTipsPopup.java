/*
 * Shows a one-off floating hint, built in code, directly below the given layout. A tap on the hint
 * dismisses it, and so does a touch outside it, because the window is outside-touchable and has a
 * background.
 */
package app.zalletix.view.customView;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Tip under the product page's menu telling that sharing the product earns points; a tap or a
 * touch outside closes it.
 */
public class IntegralTipsPopup {

    public void show(LinearLayout anchor) {
        TextView tip = new TextView(anchor.getContext());
        tip.setText("分享商品可获得积分");
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(Color.parseColor("#CC333333"));
        int pad = ConfirmDialog.dp(anchor.getContext(), 8);
        tip.setPadding(pad, pad, pad, pad);
        // Passing false leaves the popup unfocusable, so the screen underneath keeps its input
        // focus.
        final PopupWindow popupWindow = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // On older platform versions a PopupWindow only dismisses on an outside touch when it has
        // a background drawable, so a transparent one is set.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Each call builds and shows a new popup. Earlier ones are not dismissed here.
        popupWindow.showAsDropDown(anchor);
    }
}
