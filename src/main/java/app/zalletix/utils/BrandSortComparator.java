/*
 * Orders GoodsAllBrandBean entries by sort letter, placing "@" before all others and "#" after all
 * others. Other letters fall back to plain string order, and any other object type throws
 * ClassCastException.
 */
package app.zalletix.utils;

import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import java.util.Comparator;

public class BrandSortComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        return compareSortLetters((GoodsAllBrandBean) o1, (GoodsAllBrandBean) o2);
    }

    public int compareSortLetters(GoodsAllBrandBean first, GoodsAllBrandBean second) {
        if (first.getSortLetters().equals(second.getSortLetters())) {
            return 0;
        } else if (first.getSortLetters().equals("@")
                || second.getSortLetters().equals("#")) {
            return -1;
        } else if (first.getSortLetters().equals("#")
                || second.getSortLetters().equals("@")) {
            return 1;
        } else {
            return first.getSortLetters().compareTo(second.getSortLetters());
        }
    }
}
