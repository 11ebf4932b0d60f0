/*
 * Data holder for a country section: a title and its product list, with plain accessors and no
 * validation; the list is null until set.
 */
package app.zalletix.product.model;

import java.util.List;

public class ProNationalModel {
    private List<ProductModel> countryItemList;
    private String countryTitle;

    public List<ProductModel> getCountryItemList() {
        return countryItemList;
    }

    public void setCountryItemList(List<ProductModel> countryItemList) {
        this.countryItemList = countryItemList;
    }

    public String getCountryTitle() {
        return countryTitle;
    }

    public void setCountryTitle(String countryTitle) {
        this.countryTitle = countryTitle;
    }
}
