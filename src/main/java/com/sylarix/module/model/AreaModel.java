/*
 * Holds one node of a two-level area tree: a province fills provinceCode and cityList with its
 * city nodes, and a city fills cityCode. The setters store the given values as they are, with no
 * checks and no copies.
 */
package com.sylarix.module.model;

import java.util.List;

/**
 * 地区列表中的省（provinceCode、cityList）或市（cityCode）
 */
public class AreaModel {

    private String provinceCode;
    private String cityCode;
    private List<AreaModel> cityList;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public List<AreaModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<AreaModel> cityList) {
        this.cityList = cityList;
    }
}
