/*
 * Parses a coupon API response in its constructor and exposes the results through getters. Scalar
 * values are read through the ApiResponse helpers. The coupon array is taken from the raw result
 * JSON and handed to JsonParser2, which builds CashAddValueCouponBean objects. Any failure is
 * caught and printed, leaving the defaults below in place.
 */
package app.zalletix.model.jsonanalyis.coupon;

import app.zalletix.model.javabean.coupon.CashAddValueCouponBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashAddValueCouponAnalysis {
    /**
     * These defaults remain when the result is empty or parsing fails: 0, null and an empty list.
     */
    private int resultCode = 0;
    private String hasRegisterCoupon = null;
    private String advisementPic = null;
    private int incrementCouponTotal = 0;
    private int expireCouponNum = 0;
    private List<CashAddValueCouponBean> couponList = new ArrayList<>();


    public CashAddValueCouponAnalysis(ApiResponse response){
        String result = response.getResult();
        // An empty result skips all parsing, so every getter returns its default.
        if (!StringUtils2.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The result code is taken from response.getTotal().
                this.resultCode = response.getTotal();
                this.hasRegisterCoupon = response.getResultString("isHasRegisterCoupon");
                this.incrementCouponTotal=response.getResultInt("incrementCouponTotal");
                this.expireCouponNum=response.getResultInt("expireCouponNum");
                this.advisementPic = response.getResultString("advisementPic");
                // The scalars above are assigned first. If "couponList" is absent or not an array,
                // the exception leaves them set and only the list stays empty.
                JSONArray jsonCouponLists = new JSONArray(jsonObject.getString("couponList"));
                // For an empty array, the initial empty list is kept instead of being replaced.
                if (jsonCouponLists.length()>0) {
                    JsonParser2<CashAddValueCouponBean> jsonParser = new JsonParser2<>();
                    jsonParser.setMode(1);
                    this.couponList = jsonParser.fromJsonList(jsonCouponLists.toString(), CashAddValueCouponBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<CashAddValueCouponBean> getCouponList() {
        // Returns the field itself, not a copy.
        return couponList;
    }

    public String getHasRegisterCoupon() {
        return hasRegisterCoupon;
    }

    /**
     * 广告图片
     */
    public String getAdvisementPic() {
        return advisementPic;
    }
    /**
     * 符合条件的优惠券总数
     */
    public int getIncrementCouponTotal() {
        return incrementCouponTotal;
    }
    /**
     * 即将被作废的代金券总数
     */
    public int getExpireCouponNum() {
        return expireCouponNum;
    }
}
