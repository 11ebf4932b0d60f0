/*
 * Bottom share dialog built entirely in code. The constructor assembles a vertical layout (custom
 * content area, "share to" title, hidden tip, item grid, cancel button) inside a title-less Dialog
 * pinned to the bottom with a transparent window. When BaseShareUi.open runs, populateItems
 * applies the colours and lays the items out in rows of COLUMNS cells; each cell's click dismisses
 * the dialog and calls performShare. show then displays the dialog at full width. The role
 * overrides take the first non-zero value among many synonymous colour getters, so a subclass may
 * override whichever name it likes.
 */
package welrevio.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 底部分享面板：可自定义的内容区、提示文字、各分享项（每行 4 个）和取消按钮。
 * 颜色通过一组同义的 getXxx 方法覆盖，返回 0 表示不覆盖。
 */
public class ContainerShareUi extends BaseShareUi {

    /**
     * Cells per row. Each cell has weight 1, so a row splits its width into four equal parts.
     */
    private static final int COLUMNS = 4;

    /**
     * The constructor's context, used to build every view and to resolve resources.
     */
    protected Context context;
    private final Dialog dialog;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    private final TextView titleTv;
    private final TextView tipTv;
    private final LinearLayout itemContainer;
    private final TextView cancelTv;

    public ContainerShareUi(Context context) {
        this(context, new DefaultItemDataGenerator());
    }

    public ContainerShareUi(Context context, ItemDataGenerator itemDataGenerator) {
        super(itemDataGenerator);
        this.context = context;
        // Sets the base class's uiContext here, so button colours resolve through this context;
        // open keeps it because it is no longer null.
        this.uiContext = context;
        // 12 dp in pixels; dp() truncates, so at density 2.0 this is 24 px.
        int pad = dp(12);
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Added first, so views a subclass puts into getContentLayout() appear above the title.
        rootLayout.addView(contentLayout, matchWrap());
        titleTv = new TextView(context);
        titleTv.setText("分享到");
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(pad, pad, pad, 0);
        rootLayout.addView(titleTv, matchWrap());
        tipTv = new TextView(context);
        tipTv.setGravity(Gravity.CENTER);
        tipTv.setPadding(pad, pad / 2, pad, 0);
        tipTv.setVisibility(View.GONE);
        rootLayout.addView(tipTv, matchWrap());
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemContainer.setPadding(0, pad, 0, pad);
        rootLayout.addView(itemContainer, matchWrap());
        cancelTv = new TextView(context);
        cancelTv.setText("取消");
        cancelTv.setGravity(Gravity.CENTER);
        cancelTv.setPadding(pad, pad, pad, pad);
        // dialog is assigned further down in this constructor, but the listener reads it only on a
        // click, when construction is finished.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rootLayout.addView(cancelTv, matchWrap());

        // The dialog is created after the views, so setContentView receives the finished root.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootLayout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The transparent window background lets rootLayout's own background, set in
            // populateItems, show without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The cast truncates instead of rounding; for example, 4.5 dp at density 1.5 gives 6.75, which
     * becomes 6 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 分享项上方的内容区 */
    protected LinearLayout getContentLayout() {
        return contentLayout;
    }

    public void setTipText(CharSequence text) {
        tipTv.setText(text);
        // Empty or null text hides the tip, so it takes no space.
        tipTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void populateItems(List<ShareItem> items) {
        // Colours are resolved on each populate, so overrides are read when the panel opens, not
        // at construction. Title and item labels share this colour.
        int textColor = ContextCompat.getColor(context, getTextColorResIdOrDefault());
        titleTv.setTextColor(textColor);
        tipTv.setTextColor(ContextCompat.getColor(context, getThemeColorResId()));
        cancelTv.setTextColor(getButtonTextColor());
        cancelTv.setBackgroundColor(ContextCompat.getColor(context, getButtonBackgroundColorResId()));
        // The resource may be a drawable or a colour; setBackgroundResource accepts both.
        rootLayout.setBackgroundResource(getBackgroundResId());
        // Clearing first lets the same panel open again without duplicating rows.
        itemContainer.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // A new row starts at indexes 0, 4, 8 and so on; for example, 6 items give a row of 4
            // and a row of 2.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                itemContainer.addView(row, matchWrap());
            }
            final ShareItem item = items.get(i);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, dp(8), 0, dp(8));
            ImageView icon = new ImageView(context);
            // A positive icon resource takes priority; otherwise the item's drawable is used, and
            // a null drawable leaves the icon empty.
            if (item.iconRes > 0) {
                icon.setImageResource(item.iconRes);
            } else {
                icon.setImageDrawable(item.drawable);
            }
            cell.addView(icon, new LinearLayout.LayoutParams(dp(44), dp(44)));
            TextView label = new TextView(context);
            label.setText(item.label);
            label.setTextColor(textColor);
            label.setPadding(0, dp(4), 0, 0);
            cell.addView(label);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before sharing means the dialog is gone before the engine shows a
                    // toast or opens another screen.
                    dialog.dismiss();
                    performShare(item.platform);
                }
            });
            // Zero width with weight 1 gives every cell an equal share of the row.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (row != null) {
            // Pads the last row with empty weighted views, so its cells keep the same width as in
            // full rows. With 6 items the remainder is 2, i runs over 2 and 3, and two spacers are
            // added. A remainder of 0 adds none.
            for (int i = items.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                row.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
            }
        }
    }

    @Override
    protected void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Forces the window to full width after show(), while the height follows the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected int backgroundRole() {
        // Precedence is getBackgroundRes, then getBackgroundColorRes, getDialogBackground and
        // getContentBackgroundColor. When all are 0, getBackgroundResId falls back to white.
        return first(getBackgroundRes(), getBackgroundColorRes(), getDialogBackground(), getContentBackgroundColor());
    }

    @Override
    protected int textRole() {
        // The first non-zero value wins, in the order listed. It colours both the title and the
        // item labels; when all are 0, the text is black.
        return first(getTitleColorResId(), getTitleColorRes(), getTitleColor(), getTextColorResId(), getTextColorRes(), getTextColor());
    }

    @Override
    protected int accentRole() {
        // getMainColorRes comes third, so a highlight override beats it. The result colours the
        // tip and, when no button colour is set, the cancel button background.
        return first(getHighlightColorResId(), getHighlightColorRes(), getMainColorRes(), getMainColor(), getAccentColorRes(),
                getAccentColor(), getPrimaryColorRes(), getSecondaryColorResId(), getSecondaryColorRes(), getBaseColor(), getLightColorRes());
    }

    @Override
    protected int buttonBackgroundRole() {
        // Cancel button background: getButtonColorRes, then getButtonColor. When both are 0, the
        // accent colour is used.
        return first(getButtonColorRes(), getButtonColor());
    }

    @Override
    protected int buttonTextRole() {
        // Cancel button text: the first non-zero id here, resolved through uiContext. When all are
        // 0, the text is white.
        return first(getButtonTextColorResId(), getButtonTextColorRes(), getConfirmTextColorRes(), getCancelTextColorResId(),
                getCancelColorResId(), getCancelColorRes(), getCancelColor());
    }

    /**
     * Returns the first non-zero argument in order, or 0 when all are 0 or none are given; for
     * example, first(0, 7, 9) returns 7.
     */
    private static int first(int... values) {
        for (int value : values) {
            if (value != 0) {
                return value;
            }
        }
        return 0;
    }

    /**
     * Each getter from here down returns 0, meaning "no override", unless a subclass overrides it.
     * Even names without Res must return resource ids, because callers resolve them with
     * ContextCompat.getColor or setBackgroundResource.
     */
    public int getBackgroundColorRes() {
        return 0;
    }

    public int getDialogBackground() {
        return 0;
    }

    public int getContentBackgroundColor() {
        return 0;
    }

    public int getTitleColor() {
        return 0;
    }

    public int getTitleColorRes() {
        return 0;
    }

    public int getTitleColorResId() {
        return 0;
    }

    public int getTextColor() {
        return 0;
    }

    public int getTextColorResId() {
        return 0;
    }

    public int getMainColor() {
        return 0;
    }

    public int getAccentColor() {
        return 0;
    }

    public int getAccentColorRes() {
        return 0;
    }

    public int getHighlightColorRes() {
        return 0;
    }

    public int getHighlightColorResId() {
        return 0;
    }

    public int getPrimaryColorRes() {
        return 0;
    }

    public int getSecondaryColorRes() {
        return 0;
    }

    public int getSecondaryColorResId() {
        return 0;
    }

    public int getBaseColor() {
        return 0;
    }

    public int getLightColorRes() {
        return 0;
    }

    public int getButtonColor() {
        return 0;
    }

    public int getButtonColorRes() {
        return 0;
    }

    public int getButtonTextColorRes() {
        return 0;
    }

    public int getButtonTextColorResId() {
        return 0;
    }

    public int getCancelColor() {
        return 0;
    }

    public int getCancelColorRes() {
        return 0;
    }

    public int getCancelColorResId() {
        return 0;
    }

    public int getCancelTextColorResId() {
        return 0;
    }
}
