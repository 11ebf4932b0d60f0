package app.zalletix.view.shoppingcart;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;

/** J8: the cart asks for the delivery types, then for the customer's cart with the first type, and lists the goods in it. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest extends BackendJobTest {

    @Before
    public void setUp() {
        login();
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
}
