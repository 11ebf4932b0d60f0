/*
 * Checks the settings screen against the test backend in one flow. Setup fetches the message index
 * and shows the unread mark, About receives the app version as an extra, and confirming log out
 * ends the session, clears the customer's search history and starts login.
 */
package app.zalletix.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.zalletix.BackendJobTest;
import app.zalletix.AppConstants;
import app.zalletix.R;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.view.login.LoginActivity;

/** J24: settings show the unread system messages and give About the app's version; logging out forgets the
 * customer and their search history and opens login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends BackendJobTest {

    @Test
    public void settingsShowMessagesAndLogOut() {
        login();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();

        assertTrue(sent(), sent().contains("EasySupport.GetCustomerMessageIndexList"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_mymsg_red).getVisibility());
        activity.findViewById(R.id.rl_about).performClick();
        // The About screen is not built; only the version extra on its intent is compared with
        // AppConstants.VERSION_NAME.
        assertEquals(AppConstants.VERSION_NAME, shadowOf(activity).getNextStartedActivity().getStringExtra("version"));

        AppCacheDatabase db = AppCacheDatabase.getInstance(activity.getApplication());
        // A history row for customer 7 and type 1 is saved first, so the later empty check proves
        // that log out deleted it.
        db.saveSearchHistory("牛奶", 7, 1);
        activity.findViewById(R.id.btn_loginout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(CustomerSession.hasCustomer());
        assertTrue(db.getSearchHistory(7, 1).isEmpty());
    }
}
