/*
 * Callback that fills a SwipeMenu with items for the row at a given position.
 */
package com.sylarix.module.swipemenulistview;

public interface SwipeMenuCreator {
    /**
     * @param position 行的位置
     */
    void create(SwipeMenu menu, int position);
}
