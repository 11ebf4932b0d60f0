/*
 * Shows a product or news share dialog at the bottom of the screen, spanning its full width, with
 * share targets laid out in the same five-per-row grid as the group-buy dialog. A tap on a cell
 * dismisses the dialog and calls performShare with that item's platform. The constructor builds
 * the dialog once, and the show* methods then rewrite its tip and description views to announce a
 * reward. Those rewards are commission, points, points with a daily cap, points plus cash,
 * group-buy points, or a publish notice. These methods change text and visibility on the same
 * views, so the last one called decides what is shown. Most of them take a type whose value
 * TYPE_PRODUCT selects product wording; any other value gets news wording.
 */
package welrevio.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import welrevio.umengcenter.R;

/**
 * 商品分享对话框
 */
public class ProductShareUi extends BaseShareUi {
    /**
     * TYPE_PRODUCT is the only value tested; TYPE_NEWS and any other number take the else
     * branches.
     */
    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_NEWS = 2;

    private Context context;
    private Dialog dialog;


    public ProductShareUi(Context context) {
        this(context, new DefaultItemDataGenerator());
    }

    public ProductShareUi(Context context, ItemDataGenerator itemDataGenerator) {
        super(itemDataGenerator);
        this.context = context;
        // A single dialog is created here and shared by show, populateItems and every show*
        // method.
        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_product_share);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is forced to the screen width in pixels, so the bottom sheet fills the display
        // horizontally.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(lp);

        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        LinearLayout llTankuangParent = (LinearLayout) dialog.findViewById(R.id.ll_tankuang_parent);
        // The ll_tankuang_parent background comes from the getBackgroundResId hook.
        llTankuangParent.setBackgroundResource(getBackgroundResId());
    }

    @Override
    protected void show() {
        dialog.show();
    }

    /**
     * Builds rows of five cells in ll_item_container in list order. An empty list produces no
     * rows.
     */
    @Override
    protected void populateItems(List<ShareItem> items) {
        LinearLayout llItemContainer = (LinearLayout) dialog.findViewById(R.id.ll_item_container);
        // Rounds up: 3 items gives one row, 11 items gives 11 / 5 + 1 = 3 rows.
        int totalRows = items.size() % 5 == 0 ? (items.size() / 5) : (items.size() / 5 + 1);


        int itemIndex = 0;
        for (int row = 0; row < totalRows; row++) {
            LinearLayout ll = new LinearLayout(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setLayoutParams(lp);


            // Rows after the first get a 0.5dp grey divider above them and a 15dp top margin set
            // on the row's own params object.
            if (row != 0) {
                View line = new View(context);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px
                        (context, 0.5f));
                lineParams.topMargin = DensityUtils.dp2px(context, 15);
                lineParams.leftMargin = DensityUtils.dp2px(context, 10);
                lineParams.rightMargin = DensityUtils.dp2px(context, 10);
                line.setBackgroundColor(Color.parseColor("#DDDDDD"));
                line.setLayoutParams(lineParams);
                llItemContainer.addView(line);
                lp.topMargin = DensityUtils.dp2px(context, 15);
            }
            llItemContainer.addView(ll);
            // The last row holds the remainder; with 11 items, row 2 has 11 - 10 = 1 filled cell
            // and four empty ones.
            int colNum = row == totalRows - 1 ? items.size() - (row * 5) : 5;

            for (int col = 0; col < 5; col++) {
                FrameLayout frameLayout = new FrameLayout(context);
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                frameLayout.setLayoutParams(flp);

                // Empty cells are still added so every column keeps one fifth of the width.
                if (col < colNum) {
                    // 显示的是有数据的item
                    final View itemLayout = View.inflate(context, R.layout.layout_base_share_item, null);
                    ImageView ivItemIcon = (ImageView) itemLayout.findViewById(R.id.iv_item_icon);
                    TextView tvItemName = (TextView) itemLayout.findViewById(R.id.tv_item_name);
                    final ShareItem item = items.get(itemIndex);
                    tvItemName.setText(item.label);
                    // A positive iconRes is used; otherwise the item's drawable is.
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
                            // The dialog closes before the platform is passed to performShare.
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
     * 显示佣金奖励
     *
     * @param commission
     */
    public void showCommission(String commission) {
        // An empty commission is replaced by "" so the sentences below read without an amount.
        commission = StringUtils2.isEmpty(commission) ? "" : commission;

        TextView tip = (TextView) dialog.findViewById(R.id.tv_tip);
        TextView desc = (TextView) dialog.findViewById(R.id.tv_desc);


        tip.setTextColor(ContextCompat.getColor(context, getThemeColorResId()));
        String str0 = "只要分享该商品给好友购买，你就能赚到至少" + commission + "元的佣金哦~";
        // Colours the range from 20 to 20 plus the commission length. 20 is the length of the
        // fixed prefix, so only the amount is highlighted; "12.50" covers 20 to 25.
        CharSequence txt = SpanUtil.createColorSpan(str0, context.getResources().getColor(R.color.main_color), 20, commission ==
                null ? 0 : commission.length() + 20);
        // Zero amounts hide tip and leave desc unchanged; any other value puts the coloured
        // sentence into desc.
        if ("0.00".equals(commission) || "0.00-0.00".equals(commission)) {
            tip.setVisibility(View.GONE);
        } else {
            desc.setText(txt);
        }

        // tip is given its text in both cases, even when it was just hidden.
        String s = String.format("赚%s", commission);
        tip.setText(s);
    }


    /**
     * 分享加积分 - 单积分
     *
     * @param point
     * @param limit
     * @param type
     */
    public void showPoints(int point, int limit, int type) {
        // Sets tip to "+N积分" and desc to a daily-cap sentence whose wording depends on type. Both
        // prefixes are 20 characters long, so the span from 20 to 20 plus the digit count colours
        // only the cap; a limit of 100 covers 20 to 23.
        TextView tip = (TextView) dialog.findViewById(R.id.tv_tip);
        TextView desc = (TextView) dialog.findViewById(R.id.tv_desc);
        String p = point + "";
        tip.setText("+" + p + "积分");
        if (type == TYPE_PRODUCT) {
            String limitStr = limit + "";
            desc.setText(SpanUtil.createColorSpan("分享商品返回本应用即可获得积分，每日上限" + limitStr + "积分", context.getResources().getColor(R.color.main_color), 20, limitStr
                    .length() + 20));
        } else {
            String limitStr = limit + "";
            desc.setText(SpanUtil.createColorSpan("分享资讯返回本应用即可获得积分，每日上限" + limitStr + "积分", context.getResources().getColor(R.color.main_color), 20, limitStr
                    .length() + 20));
        }
    }

    /**
     * Both branches hide tip and show tv_tip_0 with the per-share points, and desc gets the daily
     * cap. The product branch takes the unit from share_tip_jifen_show; the news branch writes the
     * literal unit on the first line and the resource unit in the cap.
     */
    public void showPointsLimit(String point, String maxLimit, int type) {
        TextView tip = (TextView) dialog.findViewById(R.id.tv_tip);
        TextView desc = (TextView) dialog.findViewById(R.id.tv_desc);
        TextView tv_tip_0 = (TextView) dialog.findViewById(R.id.tv_tip_0);
        String p = point + "";
        tip.setText("+" + p + "积分");
        String pointUnit = context.getResources().getString(R.string.share_tip_jifen_show);
        if (type == ProductShareUi.TYPE_PRODUCT) {
            tip.setVisibility(View.GONE);
            tv_tip_0.setVisibility(View.VISIBLE);
            String limit = p + pointUnit;
            String strTemp0 = "分享商品返回本应用即可获得" + limit + ",";
            // The prefix before the points is 13 characters long, so a point value of "5" is
            // coloured from 13 to 14.
            tv_tip_0.setText(SpanUtil.createColorSpan(strTemp0, context.getResources().getColor(R.color.viewpage_tab_text_and_line_c),
                    13, point.length() + 13));
            String maxLimitStr = "" + maxLimit;
            String strTemp = "每日上限" + maxLimitStr + pointUnit;
            // "每日上限" is 4 characters long, so the cap value is coloured starting at index 4.
            desc.setText(SpanUtil.createColorSpan(strTemp, context.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 4,
                    maxLimitStr.length() + 4));
        } else {
            tip.setVisibility(View.GONE);
            tv_tip_0.setVisibility(View.VISIBLE);
            String limit = p + "积分";
            String strTemp0 = "分享资讯返回本应用即可获得" + limit + ",";
            tv_tip_0.setText(SpanUtil.createColorSpan(strTemp0, context.getResources().getColor(R.color.viewpage_tab_text_and_line_c),
                    13, point.length() + 13));
            String maxLimitStr = "" + maxLimit;
            String strTemp = "每日上限" + maxLimitStr + pointUnit;
            desc.setText(SpanUtil.createColorSpan(strTemp, context.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 4,
                    maxLimitStr.length() + 4));
        }
    }

    /**
     * 分享双奖励 - 双积分
     *
     * @param point_1
     * @param maxLimit_1
     * @param commission
     * @param type
     */
    public void showCashReward(String point_1, String maxLimit_1, double commission, int type) {
        // For products this hides tip and shows tip_0 with a fixed sentence and tip_1 with "+"
        // plus the points and unit. desc_1 is shown only for a positive commission, and desc gets
        // the uncoloured daily cap. Other types use the same layout as the news branch of
        // showPointsLimit.
        TextView tip = (TextView) dialog.findViewById(R.id.tv_tip);
        TextView desc = (TextView) dialog.findViewById(R.id.tv_desc);


        TextView tip_0 = (TextView) dialog.findViewById(R.id.tv_tip_0);
        TextView tip_1 = (TextView) dialog.findViewById(R.id.tv_tip_1);
        TextView desc_1 = (TextView) dialog.findViewById(R.id.tv_desc_1);

        String p = point_1 + "";
        tip.setText("+" + p + "积分");


        String pointUnit = context.getResources().getString(R.string.share_tip_jifen_show);
        if (type == ProductShareUi.TYPE_PRODUCT) {
            tip.setVisibility(View.GONE);
            tip_0.setVisibility(View.VISIBLE);
            tip_1.setVisibility(View.VISIBLE);
            String limit = "+" + p + pointUnit;
            tip_1.setTextColor(context.getResources().getColor(R.color.viewpage_tab_text_and_line_c));
            tip_1.setText(limit);
            if (commission > 0) {
                desc_1.setVisibility(View.VISIBLE);
                desc_1.setTextColor(context.getResources().getColor(R.color.viewpage_tab_text_and_line_c));
                // commission is a double joined straight into the string, so 1.5 shows "  +¥1.5佣金"
                // and 2 shows "  +¥2.0佣金".
                desc_1.setText("  +¥" + commission + "佣金");
            } else {
                desc_1.setVisibility(View.GONE);
            }
            String strTemp0 = "分享商品返回本应用即可获得" + pointUnit + "，";
            tip_0.setText(strTemp0);
            String limitStr = maxLimit_1 + "";
            desc.setText("每日上限" + limitStr + pointUnit);
        } else {
            tip.setVisibility(View.GONE);
            tip_0.setVisibility(View.VISIBLE);
            String limit = p + "积分";
            String strTemp0 = "分享资讯返回本应用即可获得" + limit + ",";
            tip_0.setText(SpanUtil.createColorSpan(strTemp0, context.getResources().getColor(R.color.viewpage_tab_text_and_line_c),
                    13, point_1.length() + 13));
            String limitStr = maxLimit_1 + "";
            String strTemp = "每日上限" + limitStr + pointUnit;
            desc.setText(SpanUtil.createColorSpan(strTemp, context.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 4,
                    limitStr.length() + 4));
        }
    }


    /**
     * 分享成功拼团 - 双积分
     *
     * @param point_groupon
     * @param maxLimit_groupon
     * @param type
     * @param first_grouponMaxLimit 拼团奖励
     */
    public void showGrouponReward(String point_groupon, String maxLimit_groupon, int type, String first_grouponMaxLimit) {
        // Announces group-buy points, optionally with an extra reward after a purchase, and always
        // sets the daily cap in desc.
        TextView tip = (TextView) dialog.findViewById(R.id.tv_tip);
        TextView desc = (TextView) dialog.findViewById(R.id.tv_desc);

        TextView desc2 = (TextView) dialog.findViewById(R.id.tv_desc2); //分享成功拼团- 显示拼团奖励积分

        TextView tv_tip_0 = (TextView) dialog.findViewById(R.id.tv_tip_0);

        String point = point_groupon + "";
        tip.setText("+" + point + "积分");
        if (type == ProductShareUi.TYPE_PRODUCT) {

            String pointUnit = context.getResources().getString(R.string.share_tip_jifen_show);
            // With a non-empty first_grouponMaxLimit, tip is swapped for tv_tip_0 and desc2 shows
            // the extra reward. That reward is coloured from index 8, the length of "成功购买,再奖励".
            // Otherwise the visibility of tip and desc2 is left as it was.
            if (!StringUtils2.isEmpty(first_grouponMaxLimit)) {
                tip.setVisibility(View.GONE);
                tv_tip_0.setVisibility(View.VISIBLE);
                String strTemp0 = "分享商品返回本应用即可获得" + point + pointUnit + "，";
                tv_tip_0.setText(SpanUtil.createColorSpan(strTemp0, context.getResources().getColor(R.color.viewpage_tab_text_and_line_c),
                        13, point_groupon.length() + 13));
                desc2.setVisibility(View.VISIBLE);
                String temp3 = "成功购买,再奖励" + first_grouponMaxLimit + pointUnit;
                desc2.setText(SpanUtil.createColorSpan(temp3, context.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 8, first_grouponMaxLimit
                        .length() + 8));
            }
            // For products the cap sentence ends with ";" and is coloured from index 4 for the
            // length of maxLimit_groupon.
            String temp2 = "每日上限" + maxLimit_groupon + pointUnit + ";";
            desc.setText(SpanUtil.createColorSpan(temp2, context.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 4, maxLimit_groupon.length()
                    + 4));
        } else {
            // The news branch makes tip visible and hides tv_tip_0, undoing what an earlier show*
            // call may have set. It then colours the cap from index 20, the prefix length.
            tip.setVisibility(View.VISIBLE);
            tv_tip_0.setVisibility(View.GONE);
            String str0 = "分享资讯返回本应用即可获得积分，每日上限" + maxLimit_groupon + "积分";
            desc.setText(SpanUtil.createColorSpan(str0, context.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 20, maxLimit_groupon
                    .length() + 20));
        }
    }

    /**
     * 分享发布成功
     */
    public void showPublishSuccess(Drawable drawable) {
        // Turns tip into a fixed red "发布成功" label with the given drawable on its left.
        // setCompoundDrawablePadding takes pixels, so the gap is 18 px. desc gets a fixed message.
        TextView tip = (TextView) dialog.findViewById(R.id.tv_tip);
        tip.setTextColor(Color.parseColor("#F25D56"));
        tip.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tip.setCompoundDrawablePadding(18);

        TextView desc = (TextView) dialog.findViewById(R.id.tv_desc);
        desc.setText("直播任务已确认，快和小伙伴分享吧!");

        tip.setText("发布成功");
    }
}
