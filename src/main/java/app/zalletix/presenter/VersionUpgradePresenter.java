/*
 * Checks the server for a newer version and, on request, downloads the update and launches its
 * installer, reporting the outcome through VersionUpdateListener. checkVersion sends the request
 * through VersionChecker and turns the parsed UpdataInfoModel into an onUpgrade or onNormal call.
 * downloadUpdate shows a progress dialog and fetches the file on a worker thread. It then starts
 * installation and posts the result to messageHandler, which dismisses the dialog and notifies the
 * listener. release clears the activity, listener and dialog so that late callbacks and messages
 * do nothing.
 */
package app.zalletix.presenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import app.zalletix.model.modelWork.VersionChecker;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.javabean.UpdataInfoModel;
import com.sylarix.businessframe.framework.model.request.FileDownloader;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import java.io.File;
import java.util.Date;

public class VersionUpgradePresenter {
    private BaseActivity activity;
    private UpdataInfoModel updateInfo;
    private ProgressDialog progressDialog;
    private VersionUpdateListener updateListener;

    public VersionUpgradePresenter(BaseActivity activity, VersionUpdateListener updateListener) {
        this.activity = activity;
        this.updateListener = updateListener;
    }

    /**
     * When hideLoading is true, only the callback's toasts are turned off. startTime is captured
     * so that both callbacks can log the elapsed milliseconds.
     */
    public void checkVersion(boolean hideLoading) {
        final long startTime = new Date().getTime();
        SafeApiRequest callBack = new SafeApiRequest(activity) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                Logger.debug("getVersionInfo:" + (new Date().getTime() - startTime));
                UpdataInfoModel infoModel = new JsonParser2<UpdataInfoModel>().fromJson(response.getResult(), UpdataInfoModel.class);
                if (updateListener != null) {
                    // A result that fails to parse, or whose update flag is false, goes to
                    // onNormal(false); only a flagged result triggers onUpgrade.
                    if (infoModel != null && infoModel.getUpdateFlag()) {
                        updateListener.onUpgrade(infoModel);
                    } else {
                        updateListener.onNormal(false);
                    }
                }
            }

            @Override
            public void onFinish2(int finishType) {
                Logger.debug("getVersionInfo:" + (new Date().getTime() - startTime));
                // Whenever the request signals finish, the listener gets onNormal(true), in
                // addition to any call already made from onDataReceived.
                if (updateListener != null) {
                    updateListener.onNormal(true);
                }
            }
        };
        if (hideLoading)
            callBack.setToastEnabled(false);
        new VersionChecker().checkVersion(activity, callBack);
    }

    public void downloadUpdate(final UpdataInfoModel infoModel) {
        if (infoModel == null)
            return;
        // The model is kept in updateInfo so that a later failure message can check isForceUpdate.
        this.updateInfo = infoModel;
        // Any earlier dialog is dismissed and dropped, so only one progress dialog is on screen.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Thread downLoadThread = new Thread() {
            @Override
            public void run() {
                try {
                    // The download runs on this worker thread, not the main thread, and receives
                    // the dialog together with the update URL.
                    File file = FileDownloader.download(infoModel.getUpdateUrl(), progressDialog);
                    // Waits three seconds after the download returns before starting installation.
                    sleep(3000);
                    // installApk runs on this worker thread before message 0 is sent. An exception
                    // from it is therefore reported as message 1, just like a download failure.
                    installApk(file);
                    Message message = Message.obtain();
                    message.what = 0;
                    messageHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 1;
                    messageHandler.sendMessage(message);
                }
            }
        };
        downLoadThread.start();
    }

    /**
     * From API 24 the file is shared through the FileProvider authority with a read grant, because
     * plain file URIs cannot be handed to another app there. Older versions use a file URI and
     * start the installer in a new task. setFlags replaces the flags rather than adding to them,
     * so each branch carries only its own flag.
     */
    private void installApk(File file) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(activity, "app.zalletix.mofangcity.updateProvider", file);
            i.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(i);
    }

    /**
     * After this call the handler drops incoming messages, and the checkVersion callbacks skip the
     * listener.
     */
    public void release() {
        activity = null;
        updateListener = null;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the presenter, and the download thread's messages are handled there. Message 0 means
     * installation was started; message 1 means the download or the install threw.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // release() nulls these fields, so messages that arrive afterwards are dropped.
            if (progressDialog == null || activity == null) {
                return;
            }
            switch (message.what) {
                case 0: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                break;
                case 1: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (updateInfo != null) {
                        ToastUtil.showLongToast(activity.getApplicationContext(), "下载新版本失败");
                        // For a forced update the listener is not told about the failure.
                        if (!updateInfo.isForceUpdate() && updateListener != null) {
                            updateListener.onNormal(false);
                        }
                    }
                }
                break;
            }
        }
    };

    /**
     * onUpgrade receives a result flagged for update. onNormal(true) comes from the request
     * finishing; onNormal(false) comes from a result with no update or from a failed optional
     * download.
     */
    public interface VersionUpdateListener {
        void onUpgrade(UpdataInfoModel updataInfo);

        void onNormal(boolean hasChecked);
    }
}
