/*
 * Mutable holder for a city's code and name together with the regions inside it. Each region is a
 * nested code-and-name pair. No method checks or copies what it stores.
 */
package app.zalletix.view.productList.scanerbuy.model;

import java.util.List;

public class CityModel {
    private String cityCode;
    private String cityName;
    /**
     * Stays null until setRegionList is called. The getter hands back this same list instance, so
     * a caller that changes it changes this city's data.
     */
    private List<RegionModel> regionList;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<RegionModel> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionModel> regionList) {
        this.regionList = regionList;
    }

    /**
     * A static nested type, so a region can be created without a city instance, and it keeps no
     * link back to its city.
     */
    public static class RegionModel {
        private String regionCode;
        private String regionName;

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }
    }
}
