/*
 * Runs a two-level category menu in an ExpandableListView. First-level classes are the groups, and
 * their second-level classes are the children, which appear only once some first-level class asks
 * for a third level. The adapter is also the list's group and child click listener. Clicks update
 * the shared groupSelected and childSelected indexes, and the row builders read them to choose
 * between the selected and plain layouts and border sizes. Selection changes go out through
 * OnClassSelectedListener, which is asked to load goods for a first- or second-level class and to
 * show third-level children.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ViewStyler;
import app.zalletix.model.javabean.IGoodsLevelModel;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.util.ViewHolderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖商品分组管理
 */

public class TakeAwayGoodsClassAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * Every element must be a GoodsClassBean.FirstLevelList, because getGroupView and the
     * selection methods cast to that type.
     */
    private List<IGoodsLevelModel> firstLevelLists = new ArrayList<>();
    private Context context;
    private OnClassSelectedListener onClassSelectedListener;

    public TakeAwayGoodsClassAdapter(Context context) {
        this.context = context;
    }

    public void setOnClassSelectedListener(OnClassSelectedListener onClassSelectedListener) {
        this.onClassSelectedListener = onClassSelectedListener;
    }

    /**
     * With clearData false, the new classes are appended after the current ones. A null model adds
     * nothing but still refreshes the list.
     */
    public void setData(GoodsClassBean model, boolean clearData){
        if (model != null){
            if (clearData) firstLevelLists.clear();
            firstLevelLists.addAll(model.getLeftBeen());
            for (IGoodsLevelModel first : firstLevelLists) {
                // One first-level class asking for a third level turns on children for every
                // group. Nothing in this class sets the flag back to false.
                if (first.isShowThree()){
                    isHasThirdLevel = true;
                    break;
                }
            }
        }
        onGroupExpanded(0);
        this.notifyDataSetChanged();
    }

    public boolean isHasThirdLevel() {
        return isHasThirdLevel;
    }

    @Override
    public int getGroupCount() {
        return firstLevelLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With no third level, every group reports zero children. The menu then stays a flat list
        // of first-level classes, and setGroupSelected always takes its first-class path.
        return isHasThirdLevel ? firstLevelLists.get(groupPosition).getChildrenCount() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstLevelLists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return firstLevelLists.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is parsed from the level id string, so a non-numeric id throws
        // NumberFormatException. Because hasStableIds returns true, the list relies on the same
        // class always giving the same id.
        return Long.parseLong(firstLevelLists.get(groupPosition).getLevelId());
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return Long.parseLong(firstLevelLists.get(groupPosition).getChildren().get(childPosition).getLevelId());
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_take_away_goods_class, null);
        }

        // The cast relies on every group being a FirstLevelList.
        GoodsClassBean.FirstLevelList model = (GoodsClassBean.FirstLevelList) getGroup(groupPosition);

        RelativeLayout mRlFirstClass = ViewHolderUtils.get(convertView, R.id.take_away_goods_first_class_rl);
        RelativeLayout mRlSelectedFirstClassOnly = ViewHolderUtils.get(convertView, R.id.take_away_goods_selected_only_first_class_rl);
        RelativeLayout mRlSelectedFirstClass = ViewHolderUtils.get(convertView, R.id.take_away_goods_selected_first_class_rl);
        TextView mTvSelectedFirstClassOnly = null;
        TextView mTvFirstClass = null;
        TextView mTvSelectedFirstClass = null;
        View mViewSelectedBorder = null;

        // The selected group hides the plain layout and picks one of two selected layouts,
        // depending on whether it reports children.
        if (groupPosition == groupSelected) {//级联数据展开状态
            mRlFirstClass.setVisibility(View.GONE);
            if (getChildrenCount(groupPosition) > 0) {//有子节点，显示最大化模式
                mRlSelectedFirstClass.setVisibility(View.VISIBLE);
                mRlSelectedFirstClassOnly.setVisibility(View.GONE);

                mTvSelectedFirstClass = ViewHolderUtils.get(convertView, R.id.take_away_goods_selected_first_class_name_tv);
                StringUtils2.setText(mTvSelectedFirstClass, model.getFirstLevelName());
                mViewSelectedBorder = ViewHolderUtils.get(convertView, R.id.take_away_goods_selected_border_view);
                if (childSelected == 0) {//选中的是该节点下的第一个子节点，没有上小边框
                    // These heights are raw pixels, not dp. When no child is selected
                    // (childSelected is -1), the 1-pixel height is used.
                    mViewSelectedBorder.getLayoutParams().height = 2;
                } else {
                    mViewSelectedBorder.getLayoutParams().height = 1;
                }
            } else {//没有子节点，显示最小化模式
                mRlSelectedFirstClass.setVisibility(View.GONE);
                mRlSelectedFirstClassOnly.setVisibility(View.VISIBLE);

                mTvSelectedFirstClassOnly = ViewHolderUtils.get(convertView, R.id.take_away_goods_selected_only_first_class_name_tv);
                StringUtils2.setText(mTvSelectedFirstClassOnly, model.getFirstLevelName());
                View mViewSelectedMark = ViewHolderUtils.get(convertView, R.id.take_away_goods_selected_only_first_class_mark_view);
                ViewStyler.getInstance().applyMainFill(mViewSelectedMark);
            }
        } else {
            // Every unselected group uses the plain layout, whether or not it is expanded.
            mRlFirstClass.setVisibility(View.VISIBLE);
            mRlSelectedFirstClass.setVisibility(View.GONE);
            mRlSelectedFirstClassOnly.setVisibility(View.GONE);

            mTvFirstClass = ViewHolderUtils.get(convertView, R.id.take_away_goods_first_class_name_tv);
            StringUtils2.setText(mTvFirstClass, model.getFirstLevelName());
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_take_away_goods_second_class, null);
        }

        GoodsClassBean.SecondLevelList model = (GoodsClassBean.SecondLevelList) getChild(groupPosition, childPosition);

        RelativeLayout mRlSecondClass = ViewHolderUtils.get(convertView, R.id.take_away_goods_second_class_rl);
        RelativeLayout mRlSelectedSecondClass = ViewHolderUtils.get(convertView, R.id.take_away_goods_selected_second_class_rl);

        TextView mTvSecondClass = null;
        View mViewSecondBorder = null;
        TextView mTvSelectedSecondClass = null;
        View mViewSelectedMark = null;
        View mViewSelectedBorder = null;
        // A child is drawn as selected only when both its group and its index match the current
        // selection.
        if (groupPosition == groupSelected && childPosition == childSelected) {
            mRlSelectedSecondClass.setVisibility(View.VISIBLE);
            mRlSecondClass.setVisibility(View.GONE);

            mTvSelectedSecondClass = ViewHolderUtils.get(convertView, R.id.take_away_goods_selected_second_class_name_tv);
            StringUtils2.setText(mTvSelectedSecondClass, model.getSecondLevelName());
            mViewSelectedBorder = ViewHolderUtils.get(convertView, R.id.take_away_goods_selected_second_border_view);
            // The selected row's own border is hidden only when it is the group's last child.
            if (childPosition == getChildrenCount(groupPosition) - 1) {//当前节点是组后的一个子节点，没有下小边框
                mViewSelectedBorder.setVisibility(View.GONE);
            } else {
                mViewSelectedBorder.setVisibility(View.VISIBLE);
            }

            mViewSelectedMark = ViewHolderUtils.get(convertView, R.id.take_away_goods_selected_second_class_mark_view);
            ViewStyler.getInstance().applyMainFill(mViewSelectedMark);
        } else {
            mRlSecondClass.setVisibility(View.VISIBLE);
            mRlSelectedSecondClass.setVisibility(View.GONE);

            mTvSecondClass = ViewHolderUtils.get(convertView, R.id.take_away_goods_second_class_name_tv);
            StringUtils2.setText(mTvSecondClass, model.getSecondLevelName());
            mViewSecondBorder = ViewHolderUtils.get(convertView, R.id.take_away_goods_second_border_view);
            // Example with four children and childSelected 2: child 1 gets a full-width border,
            // child 3 is last and gets none, child 0 gets the 50dp border, and child 2 uses the
            // selected layout.
            if (childSelected != -1 && childPosition == childSelected - 1) {//选中节点的上一个节点，下边框铺满
                mViewSecondBorder.setVisibility(View.VISIBLE);
                mViewSecondBorder.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (childPosition == getChildrenCount(groupPosition) - 1) {//当前节点是组后的一个子节点，没有下小边框
                mViewSecondBorder.setVisibility(View.GONE);
            } else {
                mViewSecondBorder.setVisibility(View.VISIBLE);
                // This width is converted from dp, unlike the pixel heights set in getGroupView.
                mViewSecondBorder.getLayoutParams().width = DensityUtils.dip2px(context, 50);
            }
        }

        return convertView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so the list never toggles a group on its own and
        // tapping the selected, expanded group does nothing.
        boolean isExpanded = parent.isGroupExpanded(groupPosition);
        // A collapsed group, or an expanded group that is not the selected one, is expanded
        // without animation and becomes the selection.
        if (!isExpanded || groupPosition != groupSelected) {//展开
            parent.expandGroup(groupPosition, false);

            // Passing false makes setGroupSelected also load the group's first child.
            setGroupSelected(groupPosition, false);//选中触发
            parent.setSelectedGroup(groupPosition);//滚动到对应坐标
        }
        return true;

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Passing true switches the group without loading its first child, so only the tapped
        // child is loaded. Because setGroupSelected resets childSelected to -1, the
        // setChildSelected call below is never skipped after a group change.
        if (groupPosition != groupSelected) setGroupSelected(groupPosition, true);
        setChildSelected(childPosition);
        // Returns false, which tells the list the click was not handled here.
        return false;
    }

    /**
     * Read by both row builders. After a group change, childSelected is -1 until a child is
     * chosen.
     */
    private int childSelected = 0;
    private int groupSelected = 0;
    private boolean isHasThirdLevel = false;

    /**
     * isExpanded true skips loading the first child. It makes no difference for a group with no
     * children, which always loads its first-level goods.
     */
    public void setGroupSelected(int tempGroupSelected, boolean isExpanded) {
        groupSelected = tempGroupSelected;
        int childrenCount = getChildrenCount(tempGroupSelected);

        //组被选中
        GoodsClassBean.FirstLevelList model = (GoodsClassBean.FirstLevelList) getGroup(tempGroupSelected);
        //1、查询商品一级数据
        String firstClassId = model.getFirstLevelId();
        // Reset before any load so that setChildSelected(0) below is not skipped as a repeat.
        childSelected = -1;//通知子节点没有被选中

        // On this path the method refreshes no rows itself, since only setChildSelected calls
        // notifyDataSetChanged.
        if (childrenCount == 0) {//没有子节点，需查询一级数据
            if (onClassSelectedListener != null)
                onClassSelectedListener.onLoadFirstClassGoods(model, firstClassId);
        } else if (!isExpanded && onClassSelectedListener != null) {//没有展开才查询二级数据
            //2、分类下子类是否有数据
            IGoodsLevelModel secondChild = model.getSecondLevelList().get(0);
            // Only the first second-level item is read, so a group that reports children needs at
            // least one such item. A null first item loads nothing.
            if (secondChild != null) {
                String secondClassId = secondChild.getLevelId();
                setChildSelected(0);
                onClassSelectedListener.onLoadSecondClassGoods(firstClassId, secondClassId);
                onClassSelectedListener.showThirdClass(firstClassId, secondClassId, secondChild.getChildren());
            }
        }
    }

    public void setChildSelected(int childSelected) {
        // Choosing the index that is already selected does nothing: no reload and no row refresh.
        if (this.childSelected == childSelected) {
            return;
        }
        // From here on the index must be a valid position in the selected group's second-level
        // list, because it is read with get just below. A value of -1 would make get throw.
        this.childSelected = childSelected;

        //组选中变化
        GoodsClassBean.FirstLevelList groupModel = (GoodsClassBean.FirstLevelList) getGroup(groupSelected);
        //组id
        String firstClassId = groupModel.getFirstLevelId();
        //二级分类
        IGoodsLevelModel model = groupModel.getSecondLevelList().get(childSelected);

        // Second-level goods are loaded before the third-level classes are shown. With a null
        // listener both steps are skipped, but the rows still refresh.
        if (onClassSelectedListener != null && model != null){
            String secondClassId = model.getLevelId();
            onClassSelectedListener.onLoadSecondClassGoods(firstClassId, secondClassId);
            onClassSelectedListener.showThirdClass(firstClassId,secondClassId,model.getChildren());
        }


        //选中状态
        notifyDataSetChanged();
    }

    /**
     * The first method receives the selected group model and its first-level id. The other two
     * receive the first- and second-level ids, and showThirdClass also gets that second-level
     * class's children.
     */
    public interface OnClassSelectedListener{
        void onLoadFirstClassGoods(IGoodsLevelModel model, String id);
        void onLoadSecondClassGoods(String firstClassId, String secondClassId);
        void showThirdClass(String firstClassId,String secondClassId, List<? extends IGoodsLevelModel> children);
    }
}
