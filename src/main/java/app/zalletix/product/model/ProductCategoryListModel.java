/*
 * Wraps a list of category models behind a getter and setter; the list is null until set.
 */
package app.zalletix.product.model;

import java.util.List;
public class ProductCategoryListModel {
    private List<ProductCategoryModel> categoryList;

    public List<ProductCategoryModel> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<ProductCategoryModel> categoryList) {
        this.categoryList = categoryList;
    }

}
