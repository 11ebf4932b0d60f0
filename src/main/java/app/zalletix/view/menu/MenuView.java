/*
 * A FrameLayout holding one icon that fills it. Each tap builds a new popup menu from the current
 * share settings, so setters called after one tap apply from the next. The home item returns to
 * the main screen on its first tab. The share item appears only when sharing is switched on and
 * the content is non-null, and its click is forwarded to the listener from
 * setOnShareClickListener.
 */
package app.zalletix.view.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.MainActivity;

import welrevio.umengcenter.share.ShareContent;

/**
 * Top-right menu button of the product page: opens a small menu to go back to the home page and,
 * once share content is set, to share the product through the page's share listener.
 */
public class MenuView extends FrameLayout {

    /**
     * The icon is stretched to the whole view and keeps its image centred without scaling;
     * setMenuImag recolours it.
     */
    private final ImageView menuIv;
    /**
     * Both this flag and shareContent must be set for the share item to appear, and both are read
     * again on every tap.
     */
    private boolean needShare;
    private ShareContent shareContent;
    private String goodId;
    private Object storeId;
    private OnClickListener shareListener;

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuIv = new ImageView(context);
        menuIv.setScaleType(ImageView.ScaleType.CENTER);
        addView(menuIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts with the white tint, the icon shown over the picture, until the page switches it.
        setMenuImag(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
    }

    /** Dark icon on the light title bar (true), white icon on the picture (false). */
    public void setMenuImag(boolean dark) {
        // Both cases use the same drawable, and only the colour filter differs. Clearing it shows
        // the drawable's own colours, while WHITE tints every drawn pixel white (ImageView's
        // default SRC_ATOP mode).
        menuIv.setImageResource(R.drawable.ic_menu_black);
        if (dark) {
            menuIv.clearColorFilter();
        } else {
            menuIv.setColorFilter(Color.WHITE);
        }
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setStoreId(Object storeId) {
        this.storeId = storeId;
    }

    public void setIsNeedShare(boolean needShare, ShareContent shareContent) {
        this.needShare = needShare;
        this.shareContent = shareContent;
    }

    /** The page's own share: the menu's share item, of id R.id.iv_share, is handed to it. */
    public void setOnShareClickListener(OnClickListener shareListener) {
        this.shareListener = shareListener;
    }

    private void showMenu() {
        final Context context = getContext();
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.parseColor("#EE333333"));
        // The popup is focusable, so it takes the back key and touches. With a background drawable
        // set and outside touch on, a tap outside or the back key closes it.
        final PopupWindow popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        menu.addView(item("首页", new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity, finishing the
                // screens above it and reusing that instance rather than stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The static tab index is set before the start, so it is already 0 when the main
                // screen comes forward.
                MainActivity.lastTabCurrent = 0;
                context.startActivity(intent);
            }
        }));
        if (needShare && shareContent != null) {
            TextView share = item("分享", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    shareListener.onClick(v);
                }
            });
            share.setId(R.id.iv_share);
            menu.addView(share);
        }
        // The popup is shown when the context is not an Activity, or when the Activity is not
        // finishing. This avoids attaching a window to a screen that is going away.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            popupWindow.showAsDropDown(this);
        }
    }

    private TextView item(String text, OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // The padding is 12dp in pixels. For example, at density 2 this gives 24px top and bottom
        // and 48px at the sides.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setOnClickListener(listener);
        return tv;
    }
}
