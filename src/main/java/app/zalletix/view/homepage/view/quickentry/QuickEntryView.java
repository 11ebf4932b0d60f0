/*
 * Shows the homepage quick-entry strip as one or two rows of `QuickEntryItemView` tiles.
 * `getItemView` inflates the layout once, using the base class's inflater and layout id.
 * `setModel` rebinds only when the position or data changed and hides the strip when it has no
 * items. It then posts the row building, placing up to five items in one row with equal weights
 * and splitting more than five across two rows. Tile clicks go through a throttle and then into
 * `onItemClick`, which dispatches on the item's link type.
 */
package app.zalletix.view.homepage.view.quickentry;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.utils.LoginUtils;
import app.zalletix.view.homepage.base.BaseDynamicView;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.base.IDynamicView;
import app.zalletix.view.homepage.tradingAreaModel.QuickEntryItemModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;
import app.zalletix.view.integral.SignInActivity;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.util.LoginChecker;
import com.umeng.analytics.MobclickAgent;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷入口
 */

public class QuickEntryView extends BaseDynamicView implements IDynamicRecyleItemView {


    private LinearLayout rootLayout;
    private LinearLayout topRow;
    private LinearLayout bottomRow;
    private int index;
    /**
     * The current tile models; `createItemView` also passes their count to each tile as its
     * position.
     */
    List<QuickEntryItemModel> items = new ArrayList<>();
    /**
     * Pixel gap before every tile after the first in a row; it is also subtracted in the
     * bottom-row width calculation.
     */
    private int itemMargin = 10;

    /**
     * -1 until the first bind, so the first `setModel` call always builds the tiles.
     */
    private int boundPosition = -1;

    /**
     * Shared by all tiles, so a quick second click on any tile is dropped.
     */
    private FastClickAvoider clickThrottle = new FastClickAvoider();

    @Override
    public IDynamicView setData(TradingAreaBaseModel tradingAreaModel) {
        return bindData(tradingAreaModel);
    }

    public QuickEntryView(Activity activity) {
        super(activity);
    }


    private void initView() {
        ScreenUtils.getInstance().init(activity);
        rootLayout = (LinearLayout) layoutInflater.inflate(layoutId, null);
        topRow = (LinearLayout) rootLayout.findViewById(R.id.ll_quick_entry_top);
        bottomRow = (LinearLayout) rootLayout.findViewById(R.id.ll_quick_entry_bottom);
        // The bottom row starts hidden and is shown only by `addItemsInTwoRows`.
        bottomRow.setVisibility(View.GONE);
    }

    public QuickEntryView bindData(TradingAreaBaseModel tradingAreaModel) {
        if (tradingAreaModel != null) {
            this.tradingAreaModel = tradingAreaModel;
            // A null or empty item list is stored as null.
            this.items = tradingAreaModel.getInnerModelList() == null ? null : tradingAreaModel.getInnerModelList().size() > 0 ? tradingAreaModel.getInnerModelList() : null;
        }
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trading_area_quick_entry_view_layout;
    }

    /**
     * Every tile in a call receives the same `LayoutParams` object; `leftMargin` is set to
     * `itemMargin` starting with the second tile.
     */
    private void addItems(LinearLayout.LayoutParams layoutParams, List<QuickEntryItemModel> subList, LinearLayout row) {
        for (int i = 0; i < subList.size(); i++) {
            if (i != 0) {
                layoutParams.leftMargin = itemMargin;
            }

            View view = createItemView(subList.get(i), layoutParams, subList.size());
            row.addView(view);
        }
    }

    /**
     * 当个数大于5时需要
     */
    private void addItemsInTwoRows(LinearLayout.LayoutParams layoutParams, List<QuickEntryItemModel> items) {
        // Only `addItemsInTwoRows` makes the bottom row visible; `setModel` hides it again before
        // each build.
        bottomRow.setVisibility(View.VISIBLE);
        // Even counts split in half: 8 items give 4 on top and 4 below. Odd counts put 4 on top
        // when count % 4 is 3 and 5 otherwise: 7 gives 4+3, 9 gives 5+4, 11 gives 4+7.
        if (items.size() % 2 == 0) {
            addItems(layoutParams, items.subList(0, items.size() / 2), topRow);
            addItems(layoutParams, items.subList(items.size() / 2, items.size()), bottomRow);
        } else {
            int size = items.size() % 4 == 3 ? 4 : 5;
            addItems(layoutParams, items.subList(0, size), topRow);
            // Width left for `size` tiles after the 15 dp side padding on both sides and the gaps.
            // For example, 1080 px at density 3 with 4 on top gives 1080 − 90 − 30 = 960, so each
            // tile is 240 px.
            int w = ScreenUtils.getInstance().getWidth() - 2 * DensityUtils.dpToPx(activity, 15) - itemMargin * (size - 1);
            // The bottom row uses fixed widths rather than weights, so its tiles line up with the
            // top-row columns even when it holds fewer tiles.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w / size, ViewGroup.LayoutParams.MATCH_PARENT);
            addItems(params, items.subList(size, items.size()), bottomRow);
        }

    }

    private View createItemView(QuickEntryItemModel item, ViewGroup.LayoutParams layoutParams, int size) {
        // The position given to each tile is the total item count, so with 6 items every tile gets
        // the 50 dp icon and with 7 every tile gets 45 dp.
        QuickEntryItemView itemView = QuickEntryItemView.builder()
                .setContext(activity)
                .setPosition(items.size())
                .setModel(item)
                .setTitle(item.getPicTitle())
                .setListener(new QuickEntryItemView.OnQuickEntryItemCLickListener() {
                    @Override
                    public void onQuickItemClick(QuickEntryItemModel model) {
                        onItemClick(model);
                    }
                })
                .setImageUrl(getImageUrl(item))
                .build();
        View view = itemView.createView();
        if (view != null) {
            // The passed layout params replace the tile's own; the tag carries the item model.
            view.setLayoutParams(layoutParams);
            view.setTag(item);
        }
        return view;
    }

    /**
     * 按链接类型处理快捷入口的点击
     *
     * @param model
     */
    private void onItemClick(QuickEntryItemModel model) {
        int linkType = model.getLinkType();
        // The throttle check comes before any login check, so a rapid repeat click does nothing at
        // all.
        if (clickThrottle.isRapidClick()) {
            return;
        }
        switch (linkType) {
            case 1:
                // Link type 1 needs `LoginUtils.checkLogin` to pass first.
                // `LoginChecker.isSignedIn` then decides between opening `SignInActivity` with an
                // analytics event and showing the not-logged-in toast.
                if (!LoginUtils.checkLogin(activity)) {
                    break;
                }
                if (LoginChecker.isSignedIn(activity)) {
                    Intent intent = new Intent(activity, SignInActivity.class);
                    activity.startActivity(intent);
                    MobclickAgent.onEvent(activity, "tradingareaSignEvent");
                } else {
                    ToastUtil.showNotLogin(activity);
                }
                break;
            case 2:
                if (LoginUtils.checkLogin(activity)) {
                    break;
                }
                // 未登录时落入下一分支，再做一次登录检查
            case 3:
                if (!LoginUtils.checkLogin(activity)) {
                    break;
                }
                break;
            case 4:
                if (model.getSortType().equals("0")) {
                    break;
                }
                break;
            case 5:
                if (model.getSortType().equals("0")) {
                    break;
                }
                break;
        }
    }

    private String getImageUrl(QuickEntryItemModel item) {
        return item.getPicUrl();
    }

    @Override
    public View getItemView() {
        if (rootLayout == null) {
            // Inflated once; later calls return the same root.
            initView();
        }

        return rootLayout;
    }

    @Override
    public void setModel(TradingAreaBaseModel model, final int position, boolean isDataChange) {
        //view是否之前已经绑定了对应的数据，防止第二次刷新
        if (boundPosition == position && !isDataChange) {
            // A repeat bind for the same position without a data change keeps the tiles that are
            // already built.
            return;
        }
        boundPosition = position;
        // `getItemView` must have run before this, since the root and rows are used here.
        if (model == null || model.getInnerModelList().size() == 0) {
            rootLayout.setVisibility(View.GONE);
            return;
        }

        rootLayout.setVisibility(View.VISIBLE);
        // Hidden before each rebuild; the two-row path shows it again only for more than five
        // items.
        bottomRow.setVisibility(View.GONE);

        this.tradingAreaModel = model;
        items = model.getInnerModelList();
        // Captured as final so the posted runnable chooses the layout for the count at bind time.
        final int size = items.size();
        //  计算每个view 的实际宽度
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                // Zero width with weight 1 gives each tile in the single row an equal share of the
                // row width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                //构建条目view
                if (size > 0 && size <= 5) {
                    //一排显示
                    topRow.removeAllViews();
                    // With 1 to 5 items, every item goes into the top row.
                    addItems(layoutParams, items, topRow);
                } else if (size > 5) {
                    //两行显示
                    topRow.removeAllViews();
                    bottomRow.removeAllViews();
                    // The bottom row is cleared as well, so a switch from a two-row bind back to a
                    // rebuild leaves no stale tiles.
                    addItemsInTwoRows(layoutParams, items);
                }

            }
        });

    }
}
