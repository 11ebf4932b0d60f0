/*
 * Spreads each data element over a group of list rows: an optional header row, the number of
 * center rows that getCenterItemsCount reports for it, and an optional footer row. getCount,
 * getTopIndex, getCenterItemIndex and getItemViewType all walk the groups in order and subtract
 * each group's size to find which group and which part a row belongs to. getView uses that to call
 * one of the abstract builders, and tags the result with its type so ViewCache can pool spare
 * views by type. Subclasses supply the builders and the per-group center counts.
 */
package app.zalletix.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The header and footer flags are read on every count and type lookup, so changing them takes
 * effect on the next refresh of the list.
 */
public abstract class MultiViewTypeAdapter<T> extends U1CityAdapter<T> {

    /*固定的开头布局和固定的结尾布局*/
    public static final int VIEW_HEADER = 0x000;
    public static final int VIEW_CENTER_ITEM = 0x001;
    public static final int VIEW_FOOTER = 0x002;
    public static final int TYPE_KEY = 0x80000000;

    private boolean enableHeader = true;
    private boolean enableFooter = true;

    /*按类型缓存空闲的view*/
    private ViewCache cachePool;

    public MultiViewTypeAdapter() {
        cachePool = new ViewCache();
    }

    public MultiViewTypeAdapter(Context context) {
        super(context);
        cachePool = new ViewCache();
    }

    public MultiViewTypeAdapter(Context context, List<T> objects) {
        super(context, objects);
        cachePool = new ViewCache();
    }

    /*释放掉view*/
    public void releaseItem(View convertView) {
        cachePool.recycle(convertView);
    }

    /*根据viewType从pool中获取空闲的view*/
    public View getItemFromCache(int viewType) {
        return cachePool.takeView(viewType);
    }

    public boolean isEnableHead() {
        return enableHeader;
    }

    public void setEnableHead(boolean enableHeader) {
        this.enableHeader = enableHeader;
    }

    public boolean isEnableFooter() {
        return enableFooter;
    }

    public void setEnableFooter(boolean enableFooter) {
        this.enableFooter = enableFooter;
    }

    /**
     * 顶部和尾部布局的总个数
     */
    private int getHeaderAndFooterCount() {
        int count = 0;
        if (enableHeader) {
            count++;
        }
        if (enableFooter) {
            count++;
        }
        return count;
    }

    /**
     * 获取总的数量
     */
    @Override
    public final int getCount() {
        // Each group adds its header and footer rows plus its center rows; with both enabled and
        // center counts 2 and 3, the groups take rows 0 to 3 and 4 to 8, for a total of 9.
        int itemViewTypeCount = getHeaderAndFooterCount();

        int totalCount = 0;
        for (int i = 0; i < datas.size(); i++) {
            totalCount += itemViewTypeCount + getCenterItemsCount(i);
        }

        return totalCount;

    }

    /**
     * 获取最顶端这一行的类型索引
     */
    private int getTopIndex(int position) {
        // Adding one lets the loop stop at the first group whose end reaches the row; for row 5 in
        // the example above, 6 − 4 = 2 and 2 − 5 = −3, so the group index is 1.
        position += 1;

        int index = -1;
        int itemViewTypeCount = getHeaderAndFooterCount();

        //最顶端一行的类型索引
        for (int i = 0; i < datas.size(); i++) {
            index++;
            position -= itemViewTypeCount + getCenterItemsCount(i);
            if (position <= 0) {
                break;
            }
        }

        return index;
    }

    /**
     * 该行在相应的center中的索引
     *
     * @param topIndex 最顶端这一行的类型索引
     */
    private int getCenterItemIndex(int position, int topIndex) {
        // Counts every row before the group plus the group's own header; for row 5 in group 1 that
        // is 1 + 4 = 5, giving center index 0. Header and footer rows give values outside the
        // center range.
        int headerCount = enableHeader ? 1 : 0;
        int itemViewTypeCount = getHeaderAndFooterCount();
        for (int i = 0; i < topIndex; i++) {
            headerCount = headerCount + itemViewTypeCount + getCenterItemsCount(i);
        }

        return position - headerCount;
    }

    @Override
    public final int getItemViewType(int position) {
        int type = VIEW_HEADER;
        int topCount = getHeaderAndFooterCount();
        int centerCount = 0;

        // After the loop, position holds the row's offset from the end of its group: 0 is the
        // group's last row, and centerCount is the center count of that same group.
        position += 1;
        for (int i = 0; i < datas.size(); i++) {
            centerCount = getCenterItemsCount(i);
            position -= topCount + centerCount;
            if (position <= 0) {
                break;
            }
        }

        // With both header and footer, in the example, row 8 ends at 0 (footer), row 5 at −3
        // (center, since −3 > −4) and row 4 at −4 (header).
        if (enableFooter && enableHeader) {
            if (position == 0) {
                type = VIEW_FOOTER;
            } else if (position < 0 && position > -centerCount - 1) {
                type = VIEW_CENTER_ITEM;
            } else {
                type = VIEW_HEADER;
            }
        } else if (enableHeader && !enableFooter) {
            // With only a header, the group's last row is a center row, so offsets from 0 down to
            // −(centerCount − 1) are centers and anything lower is the header.
            if (position <= 0 && position > -centerCount) {
                type = VIEW_CENTER_ITEM;
            }
        } else if (!enableHeader && enableFooter) {
            if (position == 0) {
                type = VIEW_FOOTER;
            } else {
                type = VIEW_CENTER_ITEM;
            }
        } else {
            type = VIEW_CENTER_ITEM;
        }

        return type;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view;

        int topIndex = getTopIndex(position);
        int centerIndex = getCenterItemIndex(position, topIndex);
        if (type == VIEW_HEADER) {
            view = getHeaderView(topIndex, convertView, parent);
        } else if (type == VIEW_CENTER_ITEM) {
            view = getCenterItemView(topIndex, centerIndex, convertView, parent);
        } else {
            view = getFooterView(topIndex, convertView, parent);
        }

        //给view打上类型标记，回收到cachePool时按此标记分类
        view.setTag(TYPE_KEY, type);

        return view;
    }

    @Override
    public final int getViewTypeCount() {
        int headAndFoot = getHeaderAndFooterCount();

        return Math.max(headAndFoot + 1, VIEW_FOOTER + 1);
    }

    public abstract View getHeaderView(int topIndex, View view, ViewGroup parent);

    public abstract View getFooterView(int topIndex, View emptyView, ViewGroup parent);

    public abstract int getCenterItemsCount(int topIndex);

    public abstract View getCenterItemView(int topIndex, int centerIndex, View emptyView, ViewGroup parent);

    @Override
    public final T getItem(int position) {
        // A row maps to its group's data element, so every row of one group returns the same item.
        return super.getItem(getTopIndex(position));
    }

    /**
     * Adds the specified object at the end of the array.
     *
     * @param object The object to add at the end of the array.
     */
    @Override
    public final void addItem(T object) {
        super.addItem(object);
    }

    /**
     * Adds the specified object at the specified index in the array.
     *
     * @param index The index at which the object must be inserted.
     * @param object The object to add at the specified index in the array.
     */
    @Override
    public final void addItem(int index, T object) {
        super.addItem(index, object);
    }

    /**
     * Removes the specified object from the array.
     *
     * @param object The object to remove.
     */
    @Override
    public final void removeItem(T object) {
        super.removeItem(object);
    }

    /**
     * Holds at most three spare views for each of the three types; extra views passed to recycle
     * are not kept.
     */
    public static class ViewCache {
        private static final int MAX_POOL_SIZE = 3;

        private List<View> headerViews;
        private List<View> footerViews;
        private List<View> centerViews;

        public ViewCache() {
            headerViews = new ArrayList<View>(MAX_POOL_SIZE);
            footerViews = new ArrayList<View>(MAX_POOL_SIZE);
            centerViews = new ArrayList<View>(MAX_POOL_SIZE);
        }

        public void recycle(View view) {
            if (view == null) {
                return;
            }

            // Reads the type tag that getView sets, so only views produced by getView should be
            // passed in.
            int type = (Integer) view.getTag(TYPE_KEY);

            if (type == VIEW_CENTER_ITEM) {
                if (centerViews.size() < MAX_POOL_SIZE) {
                    centerViews.add(view);
                }
            } else if (type == VIEW_FOOTER) {
                if (footerViews.size() < MAX_POOL_SIZE) {
                    footerViews.add(view);
                }
            } else if (type == VIEW_HEADER) {
                if (headerViews.size() < MAX_POOL_SIZE) {
                    headerViews.add(view);
                }
            }
        }

        /**
         * Hands out the oldest pooled view of the type, or null if that pool is empty or the type
         * is unknown.
         */
        public View takeView(int type) {
            View view = null;

            if (type == VIEW_HEADER) {
                if (headerViews.size() > 0) {
                    view = headerViews.remove(0);
                }
            } else if (type == VIEW_FOOTER) {
                if (footerViews.size() > 0) {
                    view = footerViews.remove(0);
                }
            } else if (type == VIEW_CENTER_ITEM) {
                if (centerViews.size() > 0) {
                    view = centerViews.remove(0);
                }
            }

            return view;
        }
    }
}
