package app.zalletix.view.shoppingcart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.R;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.login.CustomerBean;
import server.BackendServer;

/** J8: the cart asks for the delivery types, then for the customer's cart with the first type, and lists the goods in it. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        CustomerSession.serverUrl = server.url();
        CustomerBean customer = new CustomerBean();
        customer.setCustomerId("7");
        AppCacheDatabase.getInstance(RuntimeEnvironment.getApplication()).cacheCustomer(customer);
        CustomerSession.loadCustomer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        AppCacheDatabase.getInstance(RuntimeEnvironment.getApplication()).getDatabase().execSQL("delete from customerinfo");
        CustomerSession.customer = null;
    }

    @Test
    public void cartListsTheCustomersGoods() {
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        idle();

        String sent = server.requests().toString();
        assertTrue(sent, sent.contains("EasySupport.GetDeliveryBusinessList"));
        assertTrue(sent, sent.matches("(?s).*OldFarmerOrderApi.GetUpdateCartItemList \\{[^}]*\"CustomerId\":\"7\".*")
                && sent.contains("\"DeliveryTypeId\":\"1\""));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(shows(root, "有机牛奶"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
