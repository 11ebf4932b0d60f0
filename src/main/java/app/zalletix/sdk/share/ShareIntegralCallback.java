/*
 * Awards points for a successful share. When a share completes with code 0, it sends the current
 * customer id, a numeric platform code, shareId and shareType to the server, then shows a centered
 * toast about the points granted. shareType and shareId are sent as they stand, so they should be
 * set before the share completes; if unset, they are 0 and null.
 */
package app.zalletix.sdk.share;

import android.app.Activity;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;

public class ShareIntegralCallback implements ShareCallback {
    private Activity activity;
    private int shareType;
    private String shareId;

    public ShareIntegralCallback(Activity activity) {
        this.activity = activity;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    @Override
    public void onShareComplete(int code, Platform platform) {
        // Any code other than 0 does nothing.
        if (code == 0)
            EasySupportApi.getInstance().submitSendPointByShare(String.valueOf(CustomerSession.getCurrentCustomerId()), toPlatformCode(platform), shareId, shareType, new SafeApiRequest(activity) {
                @Override
                public void onDataReceived(ApiResponse response) throws Exception {
                    int integralNum = response.getResultInt("integralNum");
                    // A positive integralNum shows the count in the toast; zero or less shows the
                    // other message.
                    if (integralNum > 0)
                        ToastUtil.showCentered(activity, "分享成功\n获得" + integralNum + "");
                    else
                        ToastUtil.showCentered(activity, "");
                }

                @Override
                public void onFinish2(int apiTag) {

                }
            });
    }

    /**
     * Maps the five known platforms to 1 through 5, so QZONE gives 4. Any other value, including
     * null, gives -1.
     */
    private int toPlatformCode(Platform platform) {
        int platformCode = -1;
        if (Platform.WEIXIN.equals(platform)) {
            platformCode = 1;//微信
        } else if (Platform.WEIXIN_CIRCLE.equals(platform)) {
            platformCode = 2;//微信朋友圈
        } else if (Platform.QQ.equals(platform)) {
            platformCode = 3;//qq
        } else if (Platform.QZONE.equals(platform)) {
            platformCode = 4;//qq空间
        } else if (Platform.SINA.equals(platform)) {
            platformCode = 5;//微博
        }
        return platformCode;
    }


}
