/*
 * Describes one province by code and name and holds its list of CityBean entries, so province and
 * city data form a two-level tree.
 */
package app.zalletix.model.javabean.customer;

import java.util.List;

public class ProvinceBean {
    private List<CityBean> cityList;
    private String provinceCode;
    private String provinceName;

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * Keeps the given list reference itself, so passing null makes getCityList return null.
     */
    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
