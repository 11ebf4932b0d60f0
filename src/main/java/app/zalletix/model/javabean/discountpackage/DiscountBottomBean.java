/*
 * Tracks the quantity chosen for a discount package and the sku picked for each of its items, then
 * checks that state against the DiscountPackageBean it holds. skuBeen is matched to the package's
 * item list by position, so entry i must belong to item i, and both check methods read it that
 * way. getSkuJson serializes the same list with fastjson.
 */
package app.zalletix.model.javabean.discountpackage;

import android.util.SparseArray;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the bottom bar of one package page: quantity, limits and the chosen sku of each item.
 */
public class DiscountBottomBean {
    /**
     * Starts at 1, the value getMinNum returns, so isDisReduce is true on a fresh bean.
     */
    private int currentNum = 1;
    private int maxNum;
    private DiscountPackageBean discountPackageBean;
    private List<PackageItemSkuBean> skuBeen;
    private String lackItemId;
    private boolean disIncrease;

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getMinNum() {
        return 1;
    }

    public DiscountPackageBean getDiscountPackageBean() {
        return discountPackageBean;
    }

    public void setDiscountPackageBean(DiscountPackageBean discountPackageBean) {
        this.discountPackageBean = discountPackageBean;
    }

    public List<PackageItemSkuBean> getSkuBeen() {
        return skuBeen;
    }

    public void setSkuBeen(List<PackageItemSkuBean> skuBeen) {
        this.skuBeen = skuBeen;
    }

    /**
     * SparseArray values come out in ascending key order and the keys are dropped, so list
     * positions match item indexes only when the keys run 0, 1, 2 and so on. For example, keys 0
     * and 2 give a two-entry list in which the sku for key 2 sits at position 1.
     */
    public void setSkuBeen(SparseArray<PackageItemSkuBean> skuArray) {
        List<PackageItemSkuBean> list = new ArrayList<>();
        for (int i = 0; i < skuArray.size(); i++) {
            list.add(skuArray.valueAt(i));
        }
        this.skuBeen = list;
    }

    /**
     * Returns an empty string rather than null when no list is set, while an empty list gives
     * "[]".
     */
    public String getSkuJson() {
        return skuBeen == null ? "" : JSON.toJSONString(skuBeen);
    }

    public String getLackItemId() {
        return lackItemId;
    }

    /**
     * disIncrease is only stored, and nothing in this class derives it from maxNum.
     */
    public boolean isDisIncrease() {
        return disIncrease;
    }

    public void setDisIncrease(boolean disIncrease) {
        this.disIncrease = disIncrease;
    }

    public boolean isDisReduce() {
        // Example: currentNum 1 gives true and 2 gives false, and any value below 1 also gives
        // true.
        return currentNum <= getMinNum();
    }

    /**
     * True while an item with specs still has the "0" placeholder instead of a chosen sku.
     */
    public boolean hasNoSelectedSku() {
        if (discountPackageBean == null || discountPackageBean.getPackageItemList() == null || skuBeen == null) {
            return false;
        }
        List<DiscountPackageBean.PackageItem> items = discountPackageBean.getPackageItemList();
        // The loop stops at the shorter list, so items without a matching sku entry are not
        // checked.
        for (int i = 0; i < items.size() && i < skuBeen.size(); i++) {
            if (items.get(i).isHasSku() && "0".equals(skuBeen.get(i).getSkuId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the first item whose stock is below the chosen quantity and keeps its id in lackItemId.
     */
    public boolean hasItemLack() {
        // Cleared first, so an id from an earlier call never remains after a false result.
        lackItemId = null;
        if (discountPackageBean == null || discountPackageBean.getPackageItemList() == null) {
            return false;
        }
        List<DiscountPackageBean.PackageItem> items = discountPackageBean.getPackageItemList();
        for (int i = 0; i < items.size(); i++) {
            String count = items.get(i).getStoreCount();
            // A chosen sku's count replaces the item's storeCount. For example, storeCount "10"
            // with sku count "3" and currentNum 4 reports a lack.
            if (skuBeen != null && i < skuBeen.size() && items.get(i).isHasSku() && skuBeen.get(i).getSkuCount() != null) {
                count = skuBeen.get(i).getSkuCount();
            }
            // A null or empty count skips the item. Non-numeric text parses to 0, so it counts as
            // lacking whenever currentNum is 1 or more.
            if (count != null && count.length() > 0 && toInt(count) < currentNum) {
                lackItemId = items.get(i).getLocalItemId();
                return true;
            }
        }
        return false;
    }

    /**
     * Trims spaces before parsing, and returns 0 for text that is not an int, including values
     * beyond int range. Null also returns 0 through the caught exception.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
