/*
 * Builds the category JSON string that a coupon category request expects, from a coupon's
 * applicable-category list. Each entry with both a first and a second level id becomes one object
 * in a "CategoryInfo" array; other entries are dropped.
 */
package app.zalletix.model.jsonanalyis.shopdata;

import app.zalletix.model.javabean.coupon.CouponDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

//"{\"CategoryInfo\":[{\"FirstCategoryId\":\"100\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}"
public class CouponCategoryJsonBuilder {
    public CouponCategoryJsonBuilder() {

    }

    /**
     * 取得分类接口需要的json数据 “{\"CategoryInfo\":[{\"FirstCategoryId\":\"100\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}”
     *
     * @param applicableCategoryList
     * @return
     */
    public String buildCategoryInfo(List<CouponDetailBean.ApplicableCategory> applicableCategoryList) {
        // Stays empty when no entry qualifies, so a null, empty or fully filtered list returns ""
        // rather than an empty array.
        String jsonString = "";
        StringBuffer repairJsonStrBuf = new StringBuffer();
        if (applicableCategoryList != null) {
            for (CouponDetailBean.ApplicableCategory applicableCategory : applicableCategoryList) {
                // Only the first and second level ids are required; the third id is written even
                // when empty, and a null third id comes out as the text null.
                if (!StringUtils2.isEmpty(applicableCategory.getFirstLevelId()) && !StringUtils2.isEmpty(applicableCategory.getSecondLevelId())) {
                    // Every object is followed by a comma, and ids are concatenated verbatim
                    // between quotes; the trailing comma is replaced below.
                    repairJsonStrBuf.append("{"
                            + "\"FirstCategoryId\":" + "\"" + applicableCategory.getFirstLevelId() + "\""
                            + "," + "\"SecondCategoryId\":" + "\"" + applicableCategory.getSecondLevelId() + "\""
                            + "," + "\"ThirdCategoryId\":" + "\"" + applicableCategory.getThirdCategoryId() + "\"" + "}" + ",");
                }
            }
        }
        // The last comma is always the one appended after the final object, because each object
        // ends with "},".
        int repairJsonStrLastPos = repairJsonStrBuf.lastIndexOf(",");

        if (repairJsonStrLastPos != -1) {
            // Swaps that trailing comma for "]}" to close the array and outer object; e.g. one
            // entry 100/0/0 gives
            // {"CategoryInfo":[{"FirstCategoryId":"100","SecondCategoryId":"0","ThirdCategoryId":"0"}]}.
            repairJsonStrBuf.replace(repairJsonStrLastPos, repairJsonStrLastPos + 1, "]" + "}");
            jsonString = "{\"CategoryInfo\":" + "["
                    + repairJsonStrBuf.toString();
        }
        return jsonString;
    }

}
