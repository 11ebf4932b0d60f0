/*
 * Splash screen that waits one second and then routes once. It goes to the guide when the
 * preference flag is set, to the main tab when a customer is saved, and otherwise to login, then
 * finishes. A close broadcast can end it early. onDestroy removes the pending runnable so it
 * cannot fire after the screen is gone.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import app.zalletix.R;
import app.zalletix.center.AppConstants;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.RealBaseActivity;

/**
 * 启动页：首次进入 → 引导页；已保存顾客 → 首页；否则 → 登录.
 */
public class WelcomeActivity extends RealBaseActivity {

    private static final long DELAY_MILLIS = 1000;
    private final Handler handler = new Handler();

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Stops routing when the activity is already closing, for example after the close
            // broadcast finished it.
            if (isFinishing()) {
                return;
            }
            if (AppPreferences.isGuideShown()) {
                // Cleared before launching, so the guide is shown only once for each time the flag
                // is set.
                AppPreferences.setGuideShown(false);
                startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
            } else if (CustomerSession.hasCustomer()) {
                PageNavigator.openMainTab(WelcomeActivity.this, 0);
            } else {
                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_welcome, 0);
    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void initData() {
        setIntentFilter(new IntentFilter(AppConstants.ActionCloseWelcome));
        // Routing runs after DELAY_MILLIS, which is 1000 ms, so one second after initData.
        handler.postDelayed(next, DELAY_MILLIS);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        if (AppConstants.ActionCloseWelcome.equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the callback before super.onDestroy keeps the Handler from running next on a
        // destroyed screen.
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
