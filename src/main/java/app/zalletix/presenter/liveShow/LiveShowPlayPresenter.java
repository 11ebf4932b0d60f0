/*
 * Looks up a live stream by id and opens its playUrl with whatever app handles a VIEW intent for
 * it, or shows a toast when none can. The lookup goes through BusinessInfoWork, and only the data
 * callback acts.
 */
package app.zalletix.presenter.liveShow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.zalletix.model.modelWork.business.BusinessInfoWork;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONObject;

/**
 * 直播播放：取直播的播放地址（playUrl），交给能播放它的应用打开。
 */
public class LiveShowPlayPresenter {

    private Activity activity;

    public LiveShowPlayPresenter(Activity activity) {
        this.activity = activity;
    }

    public void startPlay(String liveId) {
        new BusinessInfoWork().queryBusinessInfo(liveId, new SafeApiRequest(activity, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // optString gives an empty string when playUrl is missing, and the empty check
                // below sends that case to the toast.
                String playUrl = new JSONObject(response.getResult()).optString("playUrl");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playUrl));
                // resolveActivity returns null when no installed app handles the URI;
                // startActivity would throw ActivityNotFoundException in that case.
                if (!StringUtils2.isEmpty(playUrl) && intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    ToastUtil.show(activity, "暂时无法播放该直播");
                }
            }

            @Override
            public void onFinish2(int state) {
            }
        });
    }
}
