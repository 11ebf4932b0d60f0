/*
 * Thin pass-through methods that forward each request to the EasySupportApi singleton, with the
 * current customer id from CustomerSession sent as a decimal string. Results arrive only through
 * the caller's SafeApiRequest, and nothing is stored here, so each call stands on its own.
 * queryBusinessInfo and queryBusinessDetail also send a business id read from string resources
 * through YWChannel. The other three send only the customer id and the channel id.
 */
package app.zalletix.model.modelWork.business;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;

import com.alibaba.mobileim.YWChannel;
import com.sylarix.module.request.SafeApiRequest;

public class BusinessInfoWork {


    public void queryBusinessInfo(String status, SafeApiRequest callBack) {

        // The status argument is forwarded unchanged as the third parameter of getRtmpPlayUrl;
        // success, failure and threading are left to callBack.
        EasySupportApi.getInstance().getRtmpPlayUrl(String.valueOf(CustomerSession.getCurrentCustomerId()),
                YWChannel.getResources().getString(R.string.BUSINESS_ID),
                status,
                callBack);
    }

    public void queryBusinessDetail(String channelId, SafeApiRequest callBack) {

        EasySupportApi.getInstance().getMp4VodPlayUrl(String.valueOf(CustomerSession.getCurrentCustomerId()),
                YWChannel.getResources().getString(R.string.BUSINESS_ID),
                channelId,
                callBack);
    }

    public void queryBusinessStatus(String channelId, SafeApiRequest callback) {
        EasySupportApi.getInstance().getLiveInfo(String.valueOf(CustomerSession.getCurrentCustomerId()),
                channelId,
                callback);
    }
    public void queryDetailByCode(String channelId, SafeApiRequest callback) {
        EasySupportApi.getInstance().getLiveItemList(String.valueOf(CustomerSession.getCurrentCustomerId()),
                channelId, callback);
    }
    public void queryBusinessList(String channelId, SafeApiRequest callback) {
        EasySupportApi.getInstance().submitLeaveLiveChannel(String.valueOf(CustomerSession.getCurrentCustomerId()),
                channelId, callback);
    }

}
