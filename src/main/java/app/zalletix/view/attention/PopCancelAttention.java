/*
 * Builds and shows a popup holding a single text view below an anchor view, each time show is
 * called. The text view is the popup's whole content. Its click closes the popup and then fires
 * setNotAttention on the callback, if one was passed.
 */
package app.zalletix.view.attention;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup under a "followed" button offering to unfollow; tapping it closes the popup and calls
 * OnItemBtClick.setNotAttention().
 */
public class PopCancelAttention {

    public static void show(Context context, View anchor, final OnItemBtClick onItemBtClick) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView cancel = new TextView(context);
        cancel.setText("取消关注");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.parseColor("#333333"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cancel.setBackgroundColor(Color.WHITE);
        // Padding scales with screen density. At density 3, pad is 30 px, giving 60 px left and
        // right and 30 px top and bottom.
        int pad = (int) (10 * density);
        cancel.setPadding(pad * 2, pad, pad * 2, pad);
        // The last argument makes the window focusable, so it takes touches and the back key while
        // open.
        final PopupWindow popupWindow = new PopupWindow(cancel, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // A null callback is allowed; the tap still closes the popup.
                if (onItemBtClick != null) {
                    onItemBtClick.setNotAttention();
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    public interface OnItemBtClick {
        void setNotAttention();
    }
}
