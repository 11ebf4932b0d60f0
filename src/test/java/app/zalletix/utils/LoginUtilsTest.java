/*
 * Checks LoginUtils.checkLogin against the static CustomerSession.customer. With no customer it
 * starts LoginActivity and answers false; with a customer set it answers true and starts nothing.
 * Each test sets the static field itself, and forgetCustomer clears it afterwards so that no
 * customer carries over into later tests.
 */
package app.zalletix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.view.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {

    /**
     * JUnit builds a fresh test instance for each test, so each test gets its own bare activity,
     * and its started intents are read through its shadow.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void forgetCustomer() {
        CustomerSession.customer = null;
    }

    @Test
    public void withoutASavedCustomerTheLoginPageOpensAndTheActionStops() {
        CustomerSession.customer = null;

        assertFalse(LoginUtils.checkLogin(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLoggedInCustomerGoesOn() {
        // An empty CustomerBean already counts as a logged-in customer.
        CustomerSession.customer = new CustomerBean();

        assertTrue(LoginUtils.checkLogin(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
