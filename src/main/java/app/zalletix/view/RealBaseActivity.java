/*
 * Base activity that adds shared lifecycle work to BaseActivity: it passes pause and resume to the
 * analytics agent, and registers itself in the App activity list on create. On destroy it removes
 * itself from that list. It loads the customer session if none is in memory, and forwards activity
 * results to the share API so share callbacks arrive. It also offers a foreground check and a
 * restart that reopens the welcome screen in a fresh task.
 */
package app.zalletix.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.view.login.WelcomeActivity;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Iterator;
import java.util.List;

/**
 * 基础Activity：统计、分享回调与页面栈管理
 */
public class RealBaseActivity extends BaseActivity {

    @Override
    protected void onPause() {
        Logger.debug(TAG, "onPause");
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, a message is sent through EasySupportApi, and the activity is
        // then removed from the list it joined in onCreate.
        super.onDestroy();
        EasySupportApi.getInstance().sendMessage(this);
        App.clearActivity(this);
    }

    @Override
    protected void onResume() {
        Logger.debug(TAG, "onResume");
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is recorded in App's activity list, and the customer is loaded from this
        // context only when no customer is already in memory.
        App.insertActivity(this);
        if (CustomerSession.customer == null) {
            CustomerSession.loadCustomer(this);
        }
    }


    /**
     * 使分享生效
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the share SDK never receives the result of the screen it
        // launched, and its share callbacks do not fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Returns true only if some running process has this app's package name and foreground
     * importance. A null process list counts as not in the foreground.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }


    /**
     * 重启当前应用
     */
    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task, so the welcome screen becomes its
        // only activity and the app starts over from there.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
