/*
 * Implements ProductData by sending each product request to a named EasySupport endpoint through
 * the shared RemoteManager, then turning the reply into model objects for a callback the caller
 * supplies. Every method follows the same shape. It builds an anonymous RemoteRequestCallback
 * bound to the stored Context and parses the response with JsonParser2 inside onResult, and in
 * some methods inside onFailure as well. It then hands either the parsed result or a fallback to
 * the callback. The methods share no state except the Context, so they can be called in any order,
 * and each call sends its own request.
 */
package app.zalletix.presenter.productList.data.remote;

import android.content.Context;

import app.zalletix.api.RemoteManager;
import app.zalletix.presenter.productList.data.ProductData;
import app.zalletix.product.model.ProDetailModel;
import app.zalletix.product.model.ProModuleModels;
import app.zalletix.product.model.ProNationalModel;
import app.zalletix.product.model.ProPromotionListModel;
import app.zalletix.product.model.ProductCategoryListModel;
import app.zalletix.product.model.ProductCategoryModel;
import app.zalletix.product.model.ProductListModel;
import app.zalletix.product.model.ProductModel;

import com.android.volley.VolleyError;
import com.base.mvp.BaseCallBack;
import com.sylarix.module.request.JsonParser2;
import com.remote.RemoteRequestCallback;
import com.remote.RemoteResponse;
import com.remote.RequestParams;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 远程获取接口
 */
public class RemoteProductData implements ProductData {

    /**
     * Set once by the constructor and passed to every RemoteRequestCallback this class creates, so
     * all requests run against the same Context.
     */
    private Context context;
    private static RemoteProductData instance;

    public RemoteProductData(Context context) {
        this.context = context;
    }


    /**
     * Fetches the product categories from EasySupport.GetProductCategoryList. The whole result is
     * parsed as a ProductCategoryListModel, and its category list goes through ListUtils.safeList
     * before it is delivered.
     */
    @Override
    public void getProListByCateData(RequestParams params, final BaseCallBack.LoadListCallback callback) {
        RemoteRequestCallback requestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onResult(RemoteResponse response) {
                JsonParser2 parser = new JsonParser2<ProductCategoryModel>();
                try {
                    ProductCategoryListModel data = (ProductCategoryListModel) parser.parseObject(response.getResult(), ProductCategoryListModel.class);
                    List<ProductCategoryModel> list = ListUtils.safeList(data.getCategoryList());
                    // The total comes from the response envelope, not from the parsed model.
                    callback.onLoadedList(list, response.getTotal());
                } catch (Exception e) {
                    // Any exception ends up here, including the one raised when the result does
                    // not parse into a model and getCategoryList is called on null. The caller
                    // then receives a null list with a total of 0.
                    callback.onLoadedList(null, 0);
                }
            }

            @Override
            public void onFailure(RemoteResponse response) {
            }

            @Override
            public void onNetworkError(VolleyError error) {
            }
        };
        RemoteManager.getInstance().get("EasySupport.GetProductCategoryList", params, requestCallback);
    }

    /**
     * Reads the first-level categories from the "firstLevelList" field of the
     * EasySupport.GetItemCategoryList reply, rather than parsing the whole result.
     */
    @Override
    public void getCategoryListData(RequestParams params, BaseCallBack.LoadListCallback callback) {
        RemoteRequestCallback requestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onResult(RemoteResponse response) {
                JsonParser2 parser = new JsonParser2<ProductCategoryModel>();
                // Declared outside the try so that the catch can pass it on. It is still null
                // whenever reading or parsing the field throws a JSONException.
                List list = null;
                try {
                    list = parser.parseList(response.getString("firstLevelList"), ProductCategoryModel.class);
                    callback.onLoadedList(list, response.getTotal());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When the field is missing or malformed, the caller gets a zero total, and
                    // the list is null in that case.
                    callback.onLoadedList(list, 0);
                }

            }

            @Override
            public void onFailure(RemoteResponse response) {
            }

            @Override
            public void onNetworkError(VolleyError error) {
            }
        };
        RemoteManager.getInstance().get("EasySupport.GetItemCategoryList", params, requestCallback);

    }

    /**
     * Runs a keyword product search against EasySupport.GetNewSearchProductListByKeyword and reads
     * the products from the "localItems" field.
     */
    @Override
    public void getProductListData(RequestParams params, final BaseCallBack.LoadListCallback callback) {
        RemoteRequestCallback requestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onResult(RemoteResponse response) {
                try {
                    JsonParser2 parser = new JsonParser2<ProductModel>();
                    // An empty result is reported as a new empty list with a total of 0. A
                    // JSONException is reported as a null list. This lets the caller tell a reply
                    // with no body apart from one that failed to parse.
                    if (StringUtils2.isEmpty(response.getResult())) {
                        callback.onLoadedList(new ArrayList<>(), 0);
                    } else {
                        List list = parser.parseList(response.getString("localItems"), ProductModel.class);
                        callback.onLoadedList(list, response.getTotal());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onLoadedList(null, 0);
                }
            }

            @Override
            public void onFailure(RemoteResponse response) {
            }

            @Override
            public void onNetworkError(VolleyError error) {
            }
        };
        RemoteManager.getInstance().get("EasySupport.GetNewSearchProductListByKeyword", params, requestCallback);
    }

    /**
     * Sends a favour change to EasySupport.SubmitFavor. No data is read from the reply; the caller
     * only learns whether the server treated it as a result or as a failure.
     */
    @Override
    public void setProductLikeStatus(RequestParams requestParams, final BaseCallBack.SubmitCallback callback) {
        RemoteRequestCallback requestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onResult(RemoteResponse response) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(RemoteResponse response) {
                callback.onFail();
            }

            @Override
            public void onNetworkError(VolleyError error) {
            }
        };
        RemoteManager.getInstance().get("EasySupport.SubmitFavor", requestParams, requestCallback);
    }

    /**
     * Loads one product's detail from EasySupport.GetProductDetail. Both outcomes parse the result
     * as a ProDetailModel, so a failure reply can still carry detail data.
     */
    @Override
    public void getProDetailData(RequestParams requestParams, final BaseCallBack.LoadCallbackByErrorCode<ProDetailModel> callback) {
        RemoteRequestCallback requestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onResult(RemoteResponse response) {
                JsonParser2 parser = new JsonParser2<ProDetailModel>();
                ProDetailModel proDetailModel = (ProDetailModel) parser.parseObject(response.getResult(), ProDetailModel.class);
                callback.onLoadedSuccess(proDetailModel);
            }

            @Override
            public void onFailure(RemoteResponse response) {
                JsonParser2 parser = new JsonParser2<ProDetailModel>();
                ProDetailModel data = (ProDetailModel) parser.parseObject(response.getResult(), ProDetailModel.class);
                // The server code travels with the parsed body, so the caller can choose how to
                // react for each code.
                callback.onLoadedFail(data, response.getCode());
            }

            @Override
            public void onNetworkError(VolleyError error) {
            }
        }.configure(true, true);
        RemoteManager.getInstance().get("EasySupport.GetProductDetail", requestParams, requestCallback);

    }

    /**
     * Places a purchase through EasySupport.BuyNow using a plain parameter map. Success is
     * signalled to the caller without any payload.
     */
    @Override
    public void buyNow(Map<String, String> params, final BaseCallBack.SubmitByErrorMessageCallback callback) {
        RemoteRequestCallback requestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onResult(RemoteResponse response) {
                JsonParser2 parser = new JsonParser2<ProDetailModel>();
                ProDetailModel data = (ProDetailModel) parser.parseObject(response.getResult(), ProDetailModel.class);
                callback.onSuccess();
            }

            @Override
            public void onFailure(RemoteResponse response) {
                //提交失败，返回错误信息
                callback.onFail(response.getCode(), response.getMessage(), response.getResult());
            }

            @Override
            public void onNetworkError(VolleyError error) {
            }
        }.configure(false, false);
        RemoteManager.getInstance().get("EasySupport.BuyNow", params, requestCallback);
    }

    /**
     * Builds a ProNationalModel from the "countryTitle" and "countryItemList" fields. A
     * JSONException reaches the callback as onLoadedFail.
     */
    @Override
    public void getCountryItemList(Map<String, String> param, final BaseCallBack.LoadCallback<ProNationalModel> callback) {
        // The model is created before the try, so a partly filled one reaches onLoadedFail. For
        // example, if "countryTitle" reads fine but "countryItemList" throws, the failure callback
        // gets a model with the title set and no item list.
        RemoteRequestCallback requestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onResult(RemoteResponse response) {
                JsonParser2 parser = new JsonParser2<ProductModel>();
                ProNationalModel proNationalModel = new ProNationalModel();
                try {
                    proNationalModel.setCountryTitle(response.getString("countryTitle"));
                    List<ProductModel> productModels = parser.parseList(response.getString("countryItemList"), ProductModel.class);
                    proNationalModel.setCountryItemList(productModels);
                    callback.onLoadedSuccess(proNationalModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onLoadedFail(proNationalModel);
                }
            }

            @Override
            public void onFailure(RemoteResponse response) {
            }

            @Override
            public void onNetworkError(VolleyError error) {
            }
        };
        RemoteManager.getInstance().get("EasySupport.GetCountryItemList", param, requestCallback);
    }

    /**
     * Loads a product module from EasySupport.GetModularItemList. It fills a fresh ProModuleModels
     * field by field from the title, banner URL, banner height and "modularItemList" fields, and
     * adds the response total.
     */
    @Override
    public void getModularItemList(Map<String, String> param, final BaseCallBack.LoadCallback<ProModuleModels> callback) {
        RemoteRequestCallback requestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onResult(RemoteResponse response) {
                JsonParser2 parser = new JsonParser2<ProductModel>();
                ProModuleModels proModuleModels = new ProModuleModels();
                // The fields are set in this order. On a JSONException, the model passed to
                // onLoadedFail keeps every field read before the one that failed. For example, if
                // only "modularItemList" is bad, the title, URL and height are already filled but
                // the list and total are not.
                try {
                    proModuleModels.setModularTitle(response.getString("modularTitle"));
                    proModuleModels.setModularBannerUrl(response.getString("modularBannerUrl"));
                    // The banner height arrives as a string and is converted with NumberUtils.
                    proModuleModels.setModularBannerHeight(NumberUtils.parseInt(response.getString("modularBannerHeight")));
                    List<ProductModel> productModels = parser.parseList(response.getString("modularItemList"), ProductModel.class);
                    proModuleModels.setModularItemList(productModels);
                    proModuleModels.setTotalCount(response.getTotal());
                    callback.onLoadedSuccess(proModuleModels);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onLoadedFail(proModuleModels);
                }
            }

            @Override
            public void onFailure(RemoteResponse response) {
            }

            @Override
            public void onNetworkError(VolleyError error) {
            }
        };
        RemoteManager.getInstance().get("EasySupport.GetModularItemList", param, requestCallback);
    }

    /**
     * Loads a promotion's products from EasySupport.GetPromotionItemList. The whole result is
     * parsed as a ProPromotionListModel, and the response total is copied onto it before success
     * is reported.
     */
    @Override
    public void getPromotionItemList(Map<String, String> param, final BaseCallBack.LoadCallback<ProPromotionListModel> callback) {
        RemoteRequestCallback requestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onResult(RemoteResponse response) {
                JsonParser2 parser = new JsonParser2<ProPromotionListModel>();
                ProPromotionListModel proPromotionListModel = (ProPromotionListModel) parser.parseObject(response.getResult(), ProPromotionListModel.class);
                proPromotionListModel.setTotalCount(response.getTotal());
                callback.onLoadedSuccess(proPromotionListModel);
            }
            @Override
            public void onFailure(RemoteResponse response) {
                // Failure reports a fresh model instead of parsing the reply, so only its
                // promotion status can be set here.
                ProPromotionListModel proPromotionListModel = new ProPromotionListModel();
                // Code "001" sets the promotion status to the string "4". Any other code leaves
                // the status as the new model holds it.
                if(response.getCode().equals("001")) {
                    proPromotionListModel.setPromotionStatus(String.valueOf(4));
                }
                callback.onLoadedFail(proPromotionListModel);
            }

            @Override
            public void onNetworkError(VolleyError error) {
            }
        };
        RemoteManager.getInstance().get("EasySupport.GetPromotionItemList", param, requestCallback);
    }

    /**
     * Lists the products tied to one coupon record via EasySupport.GetProductListByCouponRecordId.
     * The result is parsed as a ProductListModel, and its total is then set from the response
     * envelope.
     */
    @Override
    public void getProductListByCouponRecordId(Map<String, String> param, final BaseCallBack.LoadCallback<ProductListModel> callback) {
        RemoteRequestCallback requestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onResult(RemoteResponse response) {
                JsonParser2 parser = new JsonParser2<ProductListModel>();
                ProductListModel productListModel = (ProductListModel) parser.parseObject(response.getResult(), ProductListModel.class);
                productListModel.setTotal(response.getTotal());
                callback.onLoadedSuccess(productListModel);
            }

            @Override
            public void onFailure(RemoteResponse response) {
            }

            @Override
            public void onNetworkError(VolleyError error) {
            }
        };
        RemoteManager.getInstance().get("EasySupport.GetProductListByCouponRecordId", param, requestCallback);
    }
}
