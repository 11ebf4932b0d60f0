/*
 * Builds a store filter panel inside a drawer: an "all stores" row, reset and confirm buttons, and
 * a grid of stores whose checked flag lives on each StoreBean. setData shows at most 20 stores at
 * first; when the grid is scrolled to its last item, LvListener takes the next slice of allStores
 * and sends it through a Handler message, which appends it to displayedStores. The row, the
 * buttons and every grid cell share one click listener, which updates the checked flags and the
 * allSelected flag and calls AllBrandGoods.rightEnter when the choice is confirmed.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ViewStyler;
import app.zalletix.model.javabean.StoreBean;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.request.Logger;
import com.sylarix.module.util.ViewHolderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品 门店二级列表
 */
public class StoreSecondDrawerView {
    private static final String TAG = "StoreSecondDrawerView";
    private final LayoutInflater inflater;
    private AllBrandGoods listener;
    private Context context;
    /**
     * Holds the whole list only when setData receives more than 20 stores; otherwise it stays
     * empty, maxPage and lastpage are 0, and onScroll never loads.
     */
    private List<StoreBean> allStores;
    private List<StoreBean> displayedStores;
    private GridView gridView;
    private SpinnerAdapter adapter;
    /**
     * True while no specific store is chosen; clearSelection sets it back to true.
     */
    private boolean allSelected = true;
    /**
     * Page length shared with LvListener, which shrinks it to the size of the final partial page.
     */
    private int pageSize = 20;
    private int maxPage;

    public StoreSecondDrawerView(Context context, RelativeLayout rl_drawer, AllBrandGoods listener) {
        this.context = context;
        this.listener = listener;
        allStores = new ArrayList<>();
        displayedStores = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        initView(rl_drawer);

    }

    private void initView(RelativeLayout rl_drawer) {
        View root = inflater.inflate(R.layout.goods_gridview_drawerlayout, null);

        View allRl = root.findViewById(R.id.activity_goods_second_right_all_rl);
        TextView allTv = (TextView) root.findViewById(R.id.activity_goods_second_right_all_tv);

        allTv.setText("全部门店");
        allRl.setOnClickListener(clickListener);
        Button reset_bt= (Button) root.findViewById(R.id.goods_second_reset_bt);
        reset_bt.setOnClickListener(clickListener);
        Button ok_bt= (Button) root.findViewById(R.id.goods_second_ok_bt);
        ok_bt.setOnClickListener(clickListener);

        gridView = (GridView) root.findViewById(R.id.activity_goods_second_right_gv);
        gridView.setOnScrollListener(new LvListener());
        adapter = new SpinnerAdapter();
        gridView.setAdapter(adapter);
        rl_drawer.addView(root);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                // 全部门店
                case R.id.activity_goods_second_right_all_rl:
                    // Choosing all stores unchecks every displayed store and confirms right away,
                    // while reset below only unchecks and does not call rightEnter.
                    clearSelection(true);
                    listener.rightEnter();
                    break;
                case R.id.goods_second_reset_bt:
                    clearSelection(true);
                    break;
                // Confirm reports the current selection without changing any flag.
                case R.id.goods_second_ok_bt:
                    Logger.debug(TAG, "onTabSelect&position-2-->");
                    listener.rightEnter();
                    break;
                // Grid cells reach this case because SpinnerAdapter sets this same listener on
                // each cell's row view.
                case R.id.item_child_layout_rl:
                    toggleItem(v);

                    break;
            }

        }
    };

    public void setData(List<StoreBean> brands) {
        // Null or empty input is ignored and the previous lists stay on screen.
        if (brands == null || brands.size() == 0) {
            return;
        }
        Logger.debug("setData", "onReceiveBroadCast-----------lv---------->;size=" + brands.size());

        if (brands == null) {
            return;

        }
        if (allStores.size() > 0) {
            allStores.clear();
        }
        if (displayedStores.size() > 0) {
            displayedStores.clear();
        }
        // displayedStores takes the first 20 items and the rest can be appended later from
        // allStores; both lists hold the same StoreBean objects, so checked flags carry across
        // pages.
        if (brands.size() > 20) {
            allStores.addAll(brands);
            displayedStores.addAll(brands.subList(0, 20));
        } else {
            displayedStores.addAll(brands);
        }

        // With 45 stores and pageSize 20, maxPage is 2. pageSize is set back to 20 first, since
        // onScroll may have lowered it.
        pageSize = 20;
        maxPage = allStores.size() / pageSize;
        adapter.notifyDataSetChanged();
    }

    public class LvListener implements AbsListView.OnScrollListener {

        int currentPage;
        int nextPage;
        boolean finishLoad = true;


        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            //判断是否滚到最后一行
            if (gridView.getLastVisiblePosition() + 1 == totalItemCount && totalItemCount > 0) {
                //判断拉到底部的时候,数据是否已读
                if (totalItemCount % pageSize == 0) {
                    // currentPage is the number of pages already shown, rounded up: 20 items at
                    // pageSize 20 give 1, and 45 items at pageSize 5 give 9.
                    currentPage = totalItemCount / pageSize;
                } else {
                    currentPage = totalItemCount / pageSize + 1;
                }
                nextPage = currentPage + 1;
//                判断是否读到最后一页的索引
                int lastIndex = allStores.size() - (maxPage * pageSize);
                int lastpage = getLastPage(lastIndex);
                Logger.debug("MainActivity", "onReceiveBroadCast maxPage1----->" + maxPage + ";lastPage=" + lastpage + ";lastIndex=" + lastIndex + ";nextPage=" + nextPage + ";finishLoad=" + finishLoad + ";size=" + allStores.size() + ";maxpage=" + maxPage);
                // finishLoad blocks further loads while a message is pending, because onScroll
                // keeps firing while the last row is visible; the Handler sets it back after
                // appending.
                if (nextPage <= lastpage && finishLoad) {
                    finishLoad = false;
                    if (nextPage == lastpage && lastIndex > 0) {
                        pageSize = lastIndex;
                    }

                    Logger.error("MainActivity", "onReceiveBroadCast maxPage2----->" + maxPage + ";lastPage=" + lastpage + ";lastIndex=" + lastIndex);
                    // The slice starts at totalItemCount because displayedStores holds the first
                    // totalItemCount entries of allStores in order.
                    List<StoreBean> temp = getData(totalItemCount, pageSize);
                    Message msg = handle.obtainMessage(123, temp);
                    handle.sendMessage(msg);

                }
            }
        }

        /**
         * Built with no Looper argument, so it delivers on the thread that created the listener,
         * the one running initView; the append and refresh happen after onScroll returns.
         */
        Handler handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                List<StoreBean> list = (List<StoreBean>) msg.obj;
                displayedStores.addAll(list);
                adapter.notifyDataSetChanged();
                Logger.error("MainActivity", "onReceiveBroadCast startPosition--handle--->");
                finishLoad = true;
            }
        };

        public List<StoreBean> getData(int startPosition, int pageSize) {
            Logger.error("MainActivity", "onReceiveBroadCast startPosition----->" + startPosition + ";pageSize=" + pageSize);
            List<StoreBean> datas;
            // With no full list, allStores itself is returned; otherwise subList gives a view
            // backed by allStores, not a copy.
            if (allStores == null || allStores.size() == 0) {
                return allStores;
            }
            datas = allStores.subList(startPosition, startPosition + pageSize);
            return datas;
        }

        private int getLastPage(int lastIndex) {
            // One extra page is counted when items remain past the last full page: 45 stores with
            // maxPage 2 give 3, and 40 stores give 2.
            int lastpage = lastIndex > 0 ? maxPage + 1 : maxPage;
            return lastpage;
        }
    }

    public class SpinnerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return displayedStores.size();
        }

        @Override
        public Object getItem(int position) {
            return displayedStores.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StoreBean cg = (StoreBean) getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_goods_drawer_layout, null);
            }
            TextView textView = (TextView) ViewHolderUtils.get(convertView, R.id.item_goods_drawer_layout_tv);
            ImageView logo = (ImageView) ViewHolderUtils.get(convertView, R.id.item_goods_drawer_layout_iv);
            ImageView select_iv = (ImageView) ViewHolderUtils.get(convertView, R.id.item_goods_drawer_layout_select_iv);
            ImageLoader.getInstance().displayImage(cg.getUrl(), R.drawable.list_loading_goods2,logo);
            View rl = ViewHolderUtils.get(convertView, R.id.item_child_layout_rl);
            textView.setText(cg.getStoreName());

            // Checked items get the tick icon, the checked border and the main colour; the else
            // branch resets all three because convertView rows are reused.
            if (cg.isChecked()) {
                select_iv.setVisibility(View.VISIBLE);
                ViewStyler.getInstance().applyCheckedLevel(logo);
                textView.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                select_iv.setVisibility(View.GONE);
                ViewStyler.getInstance().applyOrdinaryBorder(logo);
                textView.setTextColor(context.getResources().getColor(R.color.normal_text_color));
            }
            // The row is tagged with its StoreBean so toggleItem can tell which item was clicked.
            rl.setTag(R.id.tag_position, cg);
            rl.setOnClickListener(clickListener);

            return convertView;
        }
    }

    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    private void toggleItem(View v) {
        StoreBean back = (StoreBean) v.getTag(R.id.tag_position);
        back.toggle();
        // Only items already in displayedStores are scanned, since the adapter count is
        // displayedStores.size().
        int count = adapter.getCount();
        boolean noneChecked = true;
        for (int i = 0; i < count; i++) {
            StoreBean item = (StoreBean) adapter.getItem(i);
            if (item.isChecked()) {
                noneChecked = false;
            }
        }
        if (isAllSelected()) {
            setAllSelected(false);
        }
        // When the toggle left nothing checked, the panel returns to the all-stores state; false
        // means no flags need clearing.
        if (noneChecked) {
            clearSelection(false);
        }
        adapter.notifyDataSetChanged();

    }

    public void clearSelection(boolean selected) {
        // allSelected becomes true in both modes; passing true also unchecks every item currently
        // in displayedStores.
        allSelected = true;
        if (selected) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                StoreBean item = (StoreBean) adapter.getItem(i);
                item.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        this.allSelected = false;
    }

    /**
     * Called when the user finishes choosing, from the all-stores row or the confirm button.
     */
    public interface AllBrandGoods {
        void rightEnter();
    }
}
