/*
 * Shows a share dialog at the bottom of the screen, spanning its full width, with all targets in
 * one row and one equally weighted cell per ShareItem. The constructor builds the dialog and makes
 * the cancel icon dismiss it. populateItems inflates one item view per entry; a tap dismisses the
 * dialog and passes the item's platform to performShare from BaseShareUi. show opens the dialog.
 */
package welrevio.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import welrevio.umengcenter.R;

public class OtherShareUi extends BaseShareUi {

    private Context context;
    private Dialog dialog;


    /**
     * This is the only constructor, so the caller must supply the ItemDataGenerator.
     */
    public OtherShareUi(Context context, ItemDataGenerator itemDataGenerator) {
        super(itemDataGenerator);
        this.context = context;
        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_other_share);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(lp);

        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void show() {
        dialog.show();
    }

    @Override
    protected void populateItems(List<ShareItem> items) {
        LinearLayout llItemContainer = (LinearLayout) dialog.findViewById(R.id.ll_item_container);
        // Items never wrap. Each view goes into the same container with width 0 and weight 1, so
        // four items take a quarter of the width each.
        for(final ShareItem item : items) {
            final View itemLayout = View.inflate(context, R.layout.item_share, null);
            itemLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            ImageView ivItemIcon = (ImageView) itemLayout.findViewById(R.id.iv_item_icon);
            TextView tvItemName = (TextView) itemLayout.findViewById(R.id.tv_item_name);
            tvItemName.setText(item.label);
            // Only iconRes is used here; a ShareItem that relies on its drawable gets no icon set.
            ivItemIcon.setImageResource(item.iconRes);
            llItemContainer.addView(itemLayout);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    performShare(item.platform);
                }
            });
        }
    }


}
