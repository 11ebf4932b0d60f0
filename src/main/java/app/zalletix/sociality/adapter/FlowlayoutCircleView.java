/*
 * Shows circles as tags that wrap into centered rows inside the given RecyclerView, and tracks
 * which one the user tapped through each bean's select flag. The constructor runs initView, which
 * builds the footer, wraps the inner MeAdapter in a WrapAdapter with the optional header and the
 * footer, and sets a flexbox layout manager; every other method relies on that having run.
 * circleList is the shared state: setCircles and clearCircles change it, MeAdapter binds tags from
 * it and flips select flags on tap, and hasSelectedCircle and getSelectedCircleId scan it.
 */
package app.zalletix.sociality.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.sociality.javabean.circle.CircleBean;
import app.zalletix.view.productList.WrapAdapter;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.util.ViewHolderUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 帖子栏控制器
 */
public class FlowlayoutCircleView {

    /**
     * A bean with select 0 is drawn unselected and any other value selected, while the two getters
     * count only select 1 as chosen.
     */
    private List<CircleBean> circleList = new ArrayList<>();

    private Activity activity;
    private View footerView;
    /**
     * Part of the footer that setCircles hides each time data arrives.
     */
    private RelativeLayout footerCommentLayout;

    private MeAdapter flexAdapter;//帖子栏adapter
    /**
     * The outer adapter that is actually set on the RecyclerView; the header and footer views are
     * added to it around flexAdapter.
     */
    private WrapAdapter wrapAdapter;

    private FlexboxLayoutManager flexLayoutManager;//帖子栏容器
    private final LayoutInflater inflater;

    private int unselectTextColor = Color.parseColor("#555555");;
    private int selectTextColor = Color.parseColor("#ffffff");

    public FlowlayoutCircleView(Activity activity, View headerView, RecyclerView recyclerView) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        initView(recyclerView, headerView);
    }


    private void initView(RecyclerView recyclerView, View headerView) {
        LayoutInflater footerInflater = LayoutInflater.from(activity);
        footerView = footerInflater.inflate(R.layout.footer_goods_layout, null);
        footerCommentLayout = (RelativeLayout) footerView.findViewById(R.id.goods_footer_comment);

        if (flexAdapter == null) {
            flexAdapter = new MeAdapter();
        }
        if (wrapAdapter == null) {
            wrapAdapter = new WrapAdapter<>(flexAdapter);
        }

        //帖子列表初始化
        flexLayoutManager = new FlexboxLayoutManager();

        flexLayoutManager.setFlexDirection(FlexDirection.ROW);//水平方向布局
        flexLayoutManager.setJustifyContent(JustifyContent.CENTER);//居中
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);//要满一行了才另起一行
        // STRETCH makes the tags in one line take that line's full height.
        flexLayoutManager.setAlignItems(AlignItems.STRETCH);

        recyclerView.setLayoutManager(flexLayoutManager);

        if (headerView != null) {
            wrapAdapter.addHeaderView(headerView);
        }

        recyclerView.setAdapter(wrapAdapter);
        wrapAdapter.addFooterView(footerView);
    }

    /**
     * clearTags true replaces the current tags with circles and false appends after them; for
     * example, 3 tags plus 2 new ones give 2 tags with true and 5 with false.
     */
    public void setCircles(List<CircleBean> circles, boolean clearTags,int from_where) {
        footerCommentLayout.setVisibility(View.GONE);
        if (clearTags) {
            circleList.clear();
            circleList.addAll(circles);
        } else {
            circleList.addAll(circles);
        }
        flexAdapter.notifyDataSetChanged();
        wrapAdapter.notifyDataSetChanged();
    }

    //判断是否有选中精选部落
    public boolean hasSelectedCircle() {
        // Returns true at the first bean with select 1, and false for an empty list.
        if(circleList.size()>0) {
            for (CircleBean item : circleList) {
                if (item.getSelect() == 1) {
                    return true;
                }
            }
        }
        return false;
    }
    //获取已选精选部落id
    public String getSelectedCircleId(){
        // Returns the id of the first bean with select 1, or an empty string when none is selected
        // or the list is empty, so callers test for that rather than for null.
        if(circleList.size()>0) {
            for (CircleBean item : circleList) {
                if (item.getSelect() == 1) {
                    return item.getCircleId();
                }
            }
        }
        return "";
    }

    /**
     * Notifies only the outer adapter; the tag click handler calls this to redraw the new
     * selection colors.
     */
    public void refresh() {
        if (flexAdapter != null && wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void clearCircles() {
        circleList.clear();
        flexAdapter.notifyDataSetChanged();
        wrapAdapter.notifyDataSetChanged();
    }


    private class MeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Index of the tag tapped last, starting at 0, so the first tap clears item 0 before
         * marking its own; neither setCircles nor clearCircles resets it.
         */
        private int indexLastPosition = 0;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MeViewHolder(inflater.inflate(R.layout.item_flowlayout_circle, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final MeViewHolder myViewHolder = (MeViewHolder) holder;
            final CircleBean circle = circleList.get(position);
            StringUtils2.setText(myViewHolder.name, circle.getCircleName());

            myViewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds check skips the reset when the list has shrunk: after tapping
                    // index 2 of 3 tags and reloading 2 tags, index 2 is out of range, so only the
                    // new tap is applied.
                    if (indexLastPosition < circleList.size()) {
                        circleList.get(indexLastPosition).setSelect(0);
                    }
                    circle.setSelect(1);
                    indexLastPosition = position;
                    refresh();
                }
            });

            // Both branches set the background and the color because a reused row keeps the
            // styling of the tag it showed before.
            if (circle.getSelect() == 0) {
                myViewHolder.name.setBackgroundResource(R.drawable.shape_btn_circle_unselect_bg);
                myViewHolder.name.setTextColor(unselectTextColor);

            } else {
                myViewHolder.name.setBackgroundResource(R.drawable.shape_btn_circle_select_bg);
                myViewHolder.name.setTextColor(selectTextColor);

            }
        }

        @Override
        public int getItemCount() {
            return circleList.size();
        }
    }


    private class MeViewHolder extends RecyclerView.ViewHolder {

        private final View convertView;
        private final TextView name;


        public MeViewHolder(View itemView) {
            super(itemView);
            convertView = itemView;
            name = ViewHolderUtils.get(itemView, R.id.tv_name);
        }


    }
}
