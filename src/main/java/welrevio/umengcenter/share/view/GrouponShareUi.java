/*
 * Builds a share dialog for a group-buy success screen and fills its item area with share targets,
 * five per row. The dialog sits at the bottom of the screen and spans its full width. The
 * constructor inflates the layout and applies the background, button colours and title colour
 * returned by the BaseShareUi hooks. populateItems turns the given ShareItem list into a grid;
 * tapping a cell dismisses the dialog and passes that item's platform to performShare. show opens
 * the dialog, and showGroupon writes the title, people count and tip into the same dialog
 * instance, which all methods share through the dialog field.
 */
package welrevio.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import welrevio.umengcenter.R;

public class GrouponShareUi extends BaseShareUi {
    private Context context;
    private Dialog dialog;

    /**
     * Uses a DefaultItemDataGenerator when the caller gives no generator.
     */
    public GrouponShareUi(Context context) {
        this(context, new DefaultItemDataGenerator());
    }

    public GrouponShareUi(Context context, ItemDataGenerator itemDataGenerator) {
        super(itemDataGenerator);

        this.context = context;
        // The dialog is created once here and reused by show, populateItems and showGroupon, so
        // every view lookup in this class goes through it.
        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // A transparent window background lets the layout's own background, set on
        // ll_fenxiang_kuang_bg below, define what is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_share_groupon_success);

        View ll_fenxiang_kuang_bg = dialog.findViewById(R.id.ll_fenxiang_kuang_bg);
        // The background resource, the cancel button's text colour and the button background
        // colour all come from the inherited hooks rather than the layout.
        ll_fenxiang_kuang_bg.setBackgroundResource(getBackgroundResId());


        Button dialog_share_pay_success_cancle_btn = (Button) dialog.findViewById(R.id.btn_cancel);
        dialog_share_pay_success_cancle_btn.setTextColor(getButtonTextColor());
        dialog_share_pay_success_cancle_btn.setBackgroundColor(ContextCompat.getColor(context, getButtonBackgroundColorResId()));
        ((TextView) dialog.findViewById(R.id.tv_title)).setTextColor(ContextCompat.getColor(context, getThemeColorResId()));

        // The window attributes are read, given the screen width in pixels, and written back so
        // the sheet spans the whole display.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(lp);
        ((Button) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and starts no share.
                dialog.dismiss();
            }
        });


    }

    @Override
    protected void show() {
        dialog.show();
    }

    /**
     * Adds rows to ll_item_container in order and reads items one after another through itemIndex,
     * so list order becomes left-to-right, top-to-bottom order. An empty list gives zero rows and
     * adds nothing.
     */
    @Override
    protected void populateItems(List<ShareItem> items) {
        LinearLayout llItemContainer = (LinearLayout) dialog.findViewById(R.id.ll_item_container);
        // Rounds up when dividing by 5. With 7 items, 7 % 5 = 2, so there are 7 / 5 + 1 = 2 rows.
        // With 10 items there are exactly 2 rows.
        int totalRows = items.size() % 5 == 0 ? (items.size() / 5) : (items.size() / 5 + 1);
        int itemIndex = 0;
        for (int row = 0; row < totalRows; row++) {
            LinearLayout ll = new LinearLayout(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setLayoutParams(lp);

            // Each row after the first is preceded by a 0.5dp grey divider with a 15dp top margin
            // and 10dp side margins, and the row itself gets a 15dp top margin. lp is the same
            // object already set on the row, so changing it here still applies.
            if (row != 0) {
                View line = new View(context);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(context, 0.5f));
                lineParams.topMargin = DensityUtils.dp2px(context, 15);
                lineParams.leftMargin = DensityUtils.dp2px(context, 10);
                lineParams.rightMargin = DensityUtils.dp2px(context, 10);
                line.setBackgroundColor(Color.parseColor("#DDDDDD"));
                line.setLayoutParams(lineParams);
                llItemContainer.addView(line);

                lp.topMargin = DensityUtils.dp2px(context, 15);
            }
            llItemContainer.addView(ll);

            // Only the last row can be short. With 7 items, row 1 gets 7 - 5 = 2 filled cells.
            int colNum = row == totalRows - 1 ? items.size() - (row * 5) : 5;
            // Always creates five equal-weight cells, even in a short last row, so filled cells
            // keep a fifth of the width instead of stretching.
            for (int col = 0; col < 5; col++) {
                FrameLayout frameLayout = new FrameLayout(context);
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                frameLayout.setLayoutParams(flp);

                if (col < colNum) {
                    // 显示的是有数据的item
                    final View itemLayout = View.inflate(context, R.layout.layout_base_share_item, null);
                    ImageView ivItemIcon = (ImageView) itemLayout.findViewById(R.id.iv_item_icon);
                    TextView tvItemName = (TextView) itemLayout.findViewById(R.id.tv_item_name);
                    final ShareItem item = items.get(itemIndex);
                    tvItemName.setText(item.label);
                    // A positive iconRes takes precedence; otherwise the item's drawable is shown.
                    if (item.iconRes > 0) {
                        ivItemIcon.setImageResource(item.iconRes);
                    } else {
                        ivItemIcon.setImageDrawable(item.drawable);
                    }

                    FrameLayout.LayoutParams callbackParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    itemLayout.setLayoutParams(callbackParams);
                    frameLayout.addView(itemLayout);


                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses first, then hands the platform to performShare from
                            // BaseShareUi.
                            dialog.dismiss();
                            performShare(item.platform);
                        }
                    });
                    itemIndex++;
                }
                ll.addView(frameLayout);
            }
        }
    }

    /**
     * Sets a fixed title and routes the people count and tip through StringUtils2.setText. Tapping
     * groupon_pay_success_ll also closes the dialog, and each call sets that listener again.
     */
    public void showGroupon(String pepleNum, String tip) {
        TextView dialog_share_title_tv = (TextView) dialog.findViewById(R.id.tv_title);
        TextView dialog_share_peopleNum_tv = (TextView) dialog.findViewById(R.id.dialog_share_peopleNum_tv);
        TextView dialog_share_tip_tv = (TextView) dialog.findViewById(R.id.dialog_share_tip_tv);
        View groupon_pay_success_ll = dialog.findViewById(R.id.groupon_pay_success_ll);
        groupon_pay_success_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog_share_title_tv.setText("分享到");
        StringUtils2.setText(dialog_share_peopleNum_tv, pepleNum);
        StringUtils2.setText(dialog_share_tip_tv, tip);
    }
}
