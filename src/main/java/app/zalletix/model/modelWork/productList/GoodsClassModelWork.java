/*
 * Loads product-list data for category, tag and brand screens. The plain methods forward to
 * EasySupportApi with a caller callback. The fetch methods instead wrap a request in an RxJava
 * Observable that emits one JSON string and then completes. fetchGoodsList also records total,
 * title and the cart flag on the instance, so their getters only carry server values after one of
 * its responses. Each Observable casts the stored Context to BaseActivity when subscribed, so that
 * context must be a BaseActivity.
 */
package app.zalletix.model.modelWork.productList;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

public class GoodsClassModelWork {
    private static final String TAG = "GoodsClassModelWork";
    private static GoodsClassModelWork instance = null;
    private Context context;
    private int total;
    private String title;
    private String isShowShoppingCart = "";

    private GoodsClassModelWork(Context context) {
        this.context = context;
    }

    /**
     * Builds a new object and replaces the static field on every call, so each holder keeps its
     * own instance and recorded values.
     */
    public static GoodsClassModelWork getInstance(Context context) {
        instance = new GoodsClassModelWork(context);
        return instance;
    }


    /**
     * 类目商品列表筛选项信息接口
     *
     * @param page
     * @param pageSize
     * @param onRequestDataListener
     */
    public void queryStoreItems(int page, int pageSize, SafeApiRequest onRequestDataListener) {
        // pageSize is sent as text with a fixed "0" as the third argument, while page stays an
        // int.
        EasySupportApi.getInstance().getItemCategoryList(CustomerSession.getCurrentCustomerId() + "",
                pageSize + "", "0", page , onRequestDataListener);
    }

    /**
     * 获取自建标签商品信息
     *
     * @param tagCode
     * @param page
     * @param pageSize
     * @param onRequestDataListener
     */
    public void queryStoreItemsByCode(String tagCode, int page, int pageSize, SafeApiRequest onRequestDataListener) {
        // The argument order differs from queryStoreItems: the tag code comes first, and page
        // precedes pageSize, both as text.
        EasySupportApi.getInstance().getBrandClassList(tagCode, CustomerSession.getCurrentCustomerId() + "",
                page + "", pageSize + "", onRequestDataListener);
    }

    public Observable<String> fetchGoodsList(final int scene, final int type,
                                             final int pageIndex, final int pageSize,
                                             final int sortType, final int priceType,
                                             final String key, final String groupIds,
                                             final String classIds, final int status) {

        // Nothing is requested until subscription, and each subscription issues its own request.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> emitter) {
                SafeApiRequest request = new SafeApiRequest((BaseActivity) context, false, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // These fields are written before emitting, so a subscriber reading
                        // getTotal or getTitle inside onNext already sees this page's values.
                        total = response.getResultInt("total");
                        title = response.getResultString("title");
                        isShowShoppingCart = response.getResultString("isShowShoppingCart");
                        // Type 0 reads localItems, matching the keyword search below; any other
                        // type reads itemList from the customer item list.
                        if (type == 0) {
                            emitter.onNext(response.getResultString("localItems"));
                        } else {
                            emitter.onNext(response.getResultString("itemList"));
                        }
                        emitter.onCompleted();
                    }

                    @Override
                    public void onFinish2(int actionStatus) {
                    }
                };
                // For type 0, classIds is not sent; for other types, key and sortType are sent but
                // groupIds, status and scene are not.
                if (type == 0) {
                    EasySupportApi.getInstance().getNewSearchProductListByKeyword(CustomerSession.getCurrentCustomerId() +
                            "", 0, "", pageIndex, pageSize, sortType, priceType, key, groupIds, status, scene, request);
                } else {
                    // This branch reads the id from CustomerSession.customer directly rather than
                    // through getCurrentCustomerId.
                    EasySupportApi.getInstance().getCustomerItemList(CustomerSession.customer.getCustomerId() + "",
                            classIds, pageIndex, pageSize, sortType, priceType, key, "", request);
                }
            }
        });
    }

    public Observable<String> fetchBrands(final int brandClassId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> emitter) {
                SafeApiRequest request = new SafeApiRequest((BaseActivity) context) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // Emits the brandList field as raw JSON text, leaving parsing to the
                        // subscriber.
                        emitter.onNext(response.getResultString("brandList"));
                        emitter.onCompleted();
                    }

                    @Override
                    public void onFinish2(int actionStatus) {
                    }
                };
                EasySupportApi.getInstance().getAllBrandList(CustomerSession.getCurrentCustomerId() + "", "0",
                        brandClassId + "", request);
            }
        });
    }

    public Observable<String> fetchBrandsByKey(final String key, final String brandClassId, final String storeId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> emitter) {
                SafeApiRequest request = new SafeApiRequest((BaseActivity) context) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        emitter.onNext(response.getResultString("brandList"));
                        emitter.onCompleted();
                    }

                    @Override
                    public void onFinish2(int actionStatus) {
                    }
                };
                // The customer id is passed here without conversion to text, and the brand class
                // and store ids go as given.
                EasySupportApi.getInstance().getAllBrandListByKeyWord(key, CustomerSession.getCurrentCustomerId(), brandClassId,
                        storeId, request);
            }
        });
    }

    public int getTotal() {
        return total;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The field starts as an empty string and is replaced by each fetchGoodsList response, then
     * turned into an int through parseIntOrDefault with 0 as its first argument.
     */
    public int getShowCartFlag() {
        return NumberUtils.parseIntOrDefault(0, isShowShoppingCart);
    }

    /**
     * 获取年龄偏好分类对应的商品列表
     *
     * @param classType             年龄偏好分类
     * @param lastItemReleaseId
     * @param onRequestDataListener
     */
    public void queryItemsByIds(int classType, int lastItemReleaseId, SafeApiRequest onRequestDataListener) {
        EasySupportApi.getInstance().getItemAgeTypeList(classType, lastItemReleaseId, onRequestDataListener);
    }
}
