/*
 * Stateless wrapper that sends take-away item list requests straight to EasySupportApi, built from
 * either a plain config bean or a keyword search bean. Results are delivered to the given
 * callback, and callers create their own instances.
 */
package app.zalletix.model.modelWork.productList;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;

import com.sylarix.module.request.SafeApiRequest;

public class TakeAwayRequestManager {


    /**
     * 请求商品列表
     */
    public void requestTakeAwayConfig(TakeAwayConfigBean config, SafeApiRequest callback) {
        EasySupportApi.getInstance().getTakeAwayFormItemList(config, callback);
    }

    /**
     * 根据关键字请求商品列表
     */
    public void requestTakeAwaySearchConfig(TakeAwaySearchConfigBean config, SafeApiRequest callback) {
        EasySupportApi.getInstance().getTakeAwayFormItemListByKeyWord(config, callback);
    }
}
