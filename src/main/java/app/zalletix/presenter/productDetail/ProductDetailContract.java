/*
 * Callback interface that the product detail requests report into. It has one method per result:
 * the detail bean, the live info list, the evaluation, the coupons and the package info. A
 * separate error callback carries the ApiResponse.
 */
package app.zalletix.presenter.productDetail;

import com.sylarix.module.request.ApiResponse;

import java.util.List;

import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;

/**
 * Callbacks of the product detail requests.
 */
public interface ProductDetailContract {
    void getProductDetailBean(ProDetailBean data);

    void itemLiveInfo(List<LiveInfoBean> list);

    void itemEvaluationInfo(ProEvaluationInfoBean data);

    /**
     * Both coupon lists arrive in one call, usable first and unusable second, so the caller can
     * fill both sections together.
     */
    void itemCouponList(List<CashCouponBean> availableList, List<CashCouponBean> inAvailableList);

    void error(ApiResponse response);

    void packageItemInfoCallback(ProDetailPackageInfoBean data);
}
