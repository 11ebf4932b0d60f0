/*
 * Renders an anchor tab bar from a list of BaseDataBean items and keeps every registered bar in
 * step through two static fields shared by all instances, the holders map and selectedIndex. A tab
 * click on one bar calls that bar's registered ClickItem with the tab index and the item's
 * position, and moves the indicator of every other bar to the same index. selectPosition works the
 * other way, mapping an item position back to a tab index and moving all bars. A bar only gets
 * callbacks after register, and unregisterAll drops every bar along with the selection.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnchorHolder {


    @Bind(R.id.anchor_tab_layout)
    TabLayout anchor_tab_layout;

    private Context context;
    private int position;

    private List<BaseDataBean> items;

    /**
     * -1 means nothing selected; resetSelection sets 0, so afterwards a click on the first tab is
     * ignored until another tab has been chosen.
     */
    private static int selectedIndex = -1;

    /**
     * AnchorHolder does not override equals or hashCode, so keys compare by identity.
     */
    private static Map<AnchorHolder, ClickItem> holders = new HashMap<>();

    public interface ClickItem {
        void clickLister(int position, int anchorPosition);
    }


    public AnchorHolder(View view, Context context) {
        this.context = context;
        ButterKnife.bind(this, view);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void bindTabs(BaseDataBean dataBean) {
        if (dataBean != null) {
            items = (List<BaseDataBean>) dataBean.getData();
            anchor_tab_layout.removeAllTabs();
            if (items != null && items.size() > 0) {

                // Up to four tabs share the bar's width; five or more scroll.
                if (items.size() <= 4) {
                    anchor_tab_layout.setTabMode(TabLayout.MODE_FIXED);
                } else {
                    anchor_tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }

                for (int i = 0; i < items.size(); i++) {
                    TabLayout.Tab tab = anchor_tab_layout.newTab();
                    tab.setText(items.get(i).getAnchorName() + "");
                    Class c = tab.getClass();
                    try {
                        // The tab's view is read from its private mView field by reflection so a
                        // click listener can be attached to it.
                        Field mTabViewField = c.getDeclaredField("mView");
                        mTabViewField.setAccessible(true);
                        final View tabView = (View) mTabViewField.get(tab);
                        // Returning here ends the loop, so this tab and every later one are never
                        // added.
                        if (tabView == null) {
                            return;
                        }

                        tabView.setTag(i);
                        final int index = i;
                        tabView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int tag = (int) tabView.getTag();
                                // With no registered bars a click does nothing, and selectedIndex
                                // is not updated either.
                                if(holders != null && holders.size() > 0){
                                    if(selectedIndex == tag){ //同一个锚点，忽略点击
                                        return;
                                    }
                                    Iterator<AnchorHolder> iterator = holders.keySet().iterator();
                                    while (iterator.hasNext()){
                                        AnchorHolder holder = iterator.next();
                                        // Only this bar's own ClickItem fires; if this bar was
                                        // never registered, the other bars still move but no
                                        // callback runs.
                                        if(AnchorHolder.this.equals(holder)){
                                            ClickItem clickItem = holders.get(holder);
                                            clickItem.clickLister(tag, items.get(index).getPosition());
                                        }else{
                                            holder.scrollTabTo(tag);
                                        }
                                    }
                                    selectedIndex = tag;
                                }
                            }
                        });
                    } catch (Exception e) {
                        // After a reflection failure the tab is still added, just without the
                        // custom click handling.
                        e.printStackTrace();
                    }
                    anchor_tab_layout.addTab(tab);
                }

            }
        }
    }


    private void scrollTabTo(int tag){
        if(anchor_tab_layout != null) {
            // Moves the indicator and selected text without selecting the tab, so no tab-selected
            // listener fires.
            anchor_tab_layout.setScrollPosition(tag, 0, true);
        }
    }

    /**
     * Requires items from bindTabs. Example: items at positions 3, 8 and 15; selectPosition(8)
     * maps to tab 1 and moves every bar there, while selectPosition(9) finds no tab and changes
     * nothing.
     */
    public void selectPosition(int position){
        int index = findTabIndex(position);
        if(index != -1 && index != selectedIndex){
            Iterator<AnchorHolder> iterator = holders.keySet().iterator();
            while (iterator.hasNext()){
                AnchorHolder holder = iterator.next();
                holder.scrollTabTo(index);
            }
            selectedIndex = index;
        }
    }

    private int indexOfPosition(int position){
        // Counts items before the first match; with no match it would return items.size(), which
        // findTabIndex avoids by calling it only after a match.
        int index = 0;
        Iterator<BaseDataBean> iterator = items.iterator();
        while (iterator.hasNext()){
            BaseDataBean dataBean = iterator.next();
            if(position == dataBean.getPosition()){
                break;
            }
            index++;
        }
        return index;
    }

    private int findTabIndex(int position){
        int found = -1;
        Iterator<BaseDataBean> iterator = items.iterator();
        while (iterator.hasNext()) {
            BaseDataBean dataBean = iterator.next();
            if (position == dataBean.getPosition()) {
                found = dataBean.getPosition();
                break;
            }
        }
        // An item whose position is itself -1 is treated as not found.
        if(found != -1){
            found = indexOfPosition(found);
        }
        return found;
    }


    public void clearItems(){
        if(items != null) {
            items.clear();
        }
    }

    public static void resetSelection(){
        Iterator<AnchorHolder> iterator = holders.keySet().iterator();
        while (iterator.hasNext()){
            AnchorHolder holder = iterator.next();
            holder.scrollTabTo(0);
        }
        selectedIndex = 0;
    }


    public static void register(AnchorHolder holder, ClickItem clickItem){
        // Registering the same holder again replaces its listener.
        holders.put(holder, clickItem);
    }

    public static void unregisterAll(){
        holders.clear();
        // Returns to the initial -1, unlike resetSelection, which sets 0.
        selectedIndex = -1;
    }
}
