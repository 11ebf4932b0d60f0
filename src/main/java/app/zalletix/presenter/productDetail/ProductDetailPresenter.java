/*
 * Presenter for the product detail screen that loads data through ProDetailRequester or
 * EasySupportApi and passes each parsed result to views. Three kinds of target are kept: a list of
 * ProductDetailContract views that get most results, a single ProductDetailContract view that gets
 * only the by-location detail and live info, and a ProSkuDialogContract that gets the add-to-cart
 * result. Each load builds an anonymous SafeApiRequest whose onDataReceived parses the JSON result
 * into a bean and hands it on. Its other callbacks pass null or the raw response instead. setView
 * and setSkuView must be called before the methods that use those single targets.
 */
package app.zalletix.presenter.productDetail;

import android.app.Activity;
import android.view.View;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页面Presenter
 */
public class ProductDetailPresenter {

    /**
     * Broadcast targets. Every load that loops over this list reaches each registered contract, in
     * the order they were added.
     */
    private List<ProductDetailContract> contractList = new ArrayList<>();
    /**
     * Single target for loadProductDetailByLocation and loadItemLiveInfo. It is dereferenced
     * without a null check, so setView must run first.
     */
    private ProductDetailContract view;
    /**
     * Target for addToCart's success callback. It is dereferenced without a null check, so
     * setSkuView must run before addToCart.
     */
    private ProSkuDialogContract skuView;
    private ProDetailRequester productDetailModel;

    private Activity activity;

    public ProductDetailPresenter(Activity activity) {
        this.activity = activity;
        productDetailModel = new ProDetailRequester();
    }

    /**
     * View
     * @param contract View
     */
    public void addView(ProductDetailContract contract) {
        // Duplicates are not filtered, so a contract added twice receives each callback twice.
        contractList.add(contract);
    }

    /**
     * 清除所有View
     */
    public void clearViews(){
        // The field is initialised at declaration and never reassigned in this class, so the check
        // only matters if that changes.
        if(contractList != null){
            contractList.clear();
        }
    }

    /**
     * 多View同步需要使用
     * @param contract View
     */
    public void setView(ProductDetailContract contract){
        this.view = contract;
    }

    /**
     * 商品规格弹窗
     * @param contract View
     */
    public void setSkuView(ProSkuDialogContract contract) {
        this.skuView = contract;
    }

    /**
     * 获取商品详情
     *
     */
    public void loadProductDetail(String productID, String sourceId, String storeId, String liveShowId,String skuId,String attrKey, String attrValue, View loadingView) {
        // The loading view passed in is attached through withView. Results go to every contract in
        // contractList.
        productDetailModel.getProductDetail(productID, sourceId, storeId, liveShowId,skuId,attrKey, attrValue, new SafeApiRequest(activity, true) {
            @Override
            public void onResponseReceived(ApiResponse response) {
                // Unlike the coupon, evaluation and package loaders, this override keeps the
                // superclass behaviour before notifying the views.
                super.onResponseReceived(response);
                for (ProductDetailContract contract : contractList) {
                    contract.error(response);
                }
            }

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // The whole result object is parsed as one ProDetailBean and the same instance is
                // shared by all listening contracts.
                ProDetailBean dataBean = new JsonParser2<ProDetailBean>().parseObject(response.getResult(), ProDetailBean.class);
                for (ProductDetailContract contract : contractList) {
                    contract.getProductDetailBean(dataBean);
                }
            }

            @Override
            public void onFinish2(int errorCode) {
                for (ProductDetailContract contract : contractList) {
                    // Each contract receives error(null) here, as opposed to error(response) in
                    // onResponseReceived, so views must handle a null argument.
                    contract.error(null);
                }
            }

        }.withView(loadingView));
    }

    /**
     * 通过坐标获取商品详情
     *
     */
    public void loadProductDetailByLocation(String productID, String sourceId, double latitude, double longitude,String attrKey, String attrValue) {
        // This loader reports only to the single view set by setView, not to contractList.
        productDetailModel.getProductDetailByLocation(productID, sourceId, latitude, longitude,attrKey,attrValue, new SafeApiRequest(activity, false, false) {
            @Override
            public void onResponseReceived(ApiResponse response) {
                super.onResponseReceived(response);
                // This view is not null-checked. If setView was never called, this throws.
                view.error(response);
            }

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                ProDetailBean dataBean = new JsonParser2<ProDetailBean>().parseObject(response.getResult(), ProDetailBean.class);
                view.getProductDetailBean(dataBean);
            }

            // Left empty, so nothing is sent to the view from this callback.
            @Override
            public void onFinish2(int errorCode) {
            }

        });
    }

    /**
     * 获取单品优惠券列表
     */
    public void loadItemCouponList(String proID, String customerId, String storeId) {
        // The result is split into two lists taken from separate keys of the response.
        productDetailModel.getCouponList(proID, customerId, storeId, new SafeApiRequest(activity, true) {
            @Override
            public void onResponseReceived(ApiResponse response) {
                // The superclass method is not called here, and every contract gets two null
                // lists.
                for (ProductDetailContract contract : contractList) {
                    contract.itemCouponList(null, null);

                }
            }

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                JsonParser2<CashCouponBean> couponParser = new JsonParser2<>();
                // One parser instance is reused for both lists. "availableCouponList" fills the
                // first argument and "inAvailableCouponList" the second.
                List<CashCouponBean> couponCanUseList = couponParser.parseList(response.getResultString("availableCouponList"), CashCouponBean.class);
                List<CashCouponBean> couponCantUseList = couponParser.parseList(response.getResultString("inAvailableCouponList"), CashCouponBean.class);
                for (ProductDetailContract contract : contractList) {
                    contract.itemCouponList(couponCanUseList, couponCantUseList);
                }
            }

            @Override
            public void onFinish2(int errorCode) {
                for (ProductDetailContract contract : contractList) {
                    // The views receive itemCouponList(null, null) from both this callback and
                    // onResponseReceived, so they must accept null lists.
                    contract.itemCouponList(null, null);
                }
            }
        });
    }

    /**
     * 获取直播信息
     */
    public void loadItemLiveInfo(int type, String itemId) {
        // This reports to the single view field and needs setView to have been called.
        productDetailModel.getLiveInfo(type, itemId, new SafeApiRequest(activity, false, false) {
            @Override
            public void onResponseReceived(ApiResponse response) {
                super.onResponseReceived(response);
                view.itemLiveInfo(null);
            }

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                JsonParser2<LiveInfoBean> couponParser = new JsonParser2<>();
                // The local names mention coupons, but this parses the "liveList" key into
                // LiveInfoBean items.
                List<LiveInfoBean> couponCanUseList = couponParser.parseList(response.getResultString("liveList"), LiveInfoBean.class);
                view.itemLiveInfo(couponCanUseList);
            }

            @Override
            public void onFinish2(int errorCode) {
                // Both this callback and onResponseReceived send null, so itemLiveInfo must accept
                // null.
                view.itemLiveInfo(null);
            }
        });
    }

    /**
     * 获取评价信息
     */
    public void loadItemEvaluationInfo(int pageIndex, String proId, String skuId) {
        // The pageIndex is forwarded unchanged to the requester, and results go to every contract
        // in contractList.
        productDetailModel.getEvaluationInfo(pageIndex, proId, skuId, new SafeApiRequest(activity, false, false) {
            @Override
            public void onResponseReceived(ApiResponse response) {
                for (ProductDetailContract contract : contractList) {
                    contract.itemEvaluationInfo(null);
                }
            }

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // The result is parsed as one ProEvaluationInfoBean object, not a list.
                ProEvaluationInfoBean evaluationBean = new JsonParser2<ProEvaluationInfoBean>().parseObject(response.getResult(), ProEvaluationInfoBean.class);
                for (ProductDetailContract contract : contractList) {
                    contract.itemEvaluationInfo(evaluationBean);
                }
            }

            @Override
            public void onFinish2(int errorCode) {
                for (ProductDetailContract contract : contractList) {
                    contract.itemEvaluationInfo(null);
                }
            }
        });
    }

    /**
     * 获取套餐商品信息
     */
    public void loadPackageItemInfo(String proId, String skuId) {
        // This calls EasySupportApi directly rather than ProDetailRequester. The customer id is
        // turned into a String by concatenating it with an empty string, and
        // CustomerSession.customer must be non-null here.
        EasySupportApi.getInstance().getItemPackageInfoByStore(CustomerSession.customer.getCustomerId() + "", proId, skuId,
                new SafeApiRequest(activity, false, false) {
                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        for (ProductDetailContract contract : contractList) {
                            contract.packageItemInfoCallback(null);
                        }
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // The parsed package bean goes to every contract. The other two callbacks
                        // send null.
                        ProDetailPackageInfoBean packageBean = new JsonParser2<ProDetailPackageInfoBean>().parseObject(response.getResult(), ProDetailPackageInfoBean.class);
                        for (ProductDetailContract contract : contractList) {
                            contract.packageItemInfoCallback(packageBean);
                        }
                    }

                    @Override
                    public void onFinish2(int errorCode) {
                        for (ProductDetailContract contract : contractList) {
                            contract.packageItemInfoCallback(null);
                        }
                    }
                });
    }

    /**
     * 添加到购物车
     *
     * @param params 参数
     */
    public void addToCart(View view, final Map<String, String> params) {
        // The caller builds the parameter map. The same map is read again on success to report the
        // quantity.
        EasySupportApi.getInstance().addShoppingCart(params, new SafeApiRequest(activity, true, true) {

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // The "ItemCount" entry is converted to an int by NumberUtils.toInt with 0 as its
                // first argument, and the result goes to the SKU dialog view.
                skuView.addCartSuccess(NumberUtils.toInt(0, params.get("ItemCount")));
            }

            @Override
            public void onFinish2(int errorCode) {

            }
        }.withView(view));
    }
}
