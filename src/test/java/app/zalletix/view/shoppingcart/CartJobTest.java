/*
 * Exercises the shopping cart and the address edit screen under Robolectric against the test
 * backend, with login() run before every test. Most tests replace one backend reply with
 * server.reply, build the activity, idle until the queued requests finish, and then check either
 * the recorded request text or what the views show. shows searches the view tree for text, and the
 * tests that use it first measure and lay out the decor view at 1080 by 1920 so that list rows are
 * created. server.requests() keeps calls in the order sent, so its last entry is the newest call.
 */
package app.zalletix.view.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps2d.MapsInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.customView.ShoppingCartDeliveryTypeView;
import app.zalletix.view.customer.AddressAdapter;
import app.zalletix.view.customer.AddressDetailActivity;
import server.BackendServer;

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

        // The whole request list is turned into one string, so each check below can search across
        // every call made.
        String sent = server.requests().toString();
        assertTrue(sent, sent.contains("EasySupport.GetDeliveryBusinessList"));
        // [^}]* ties CustomerId 7 to the cart call's own parameters, and DeliveryTypeId 1 is the
        // first type in the delivery reply.
        assertTrue(sent, sent.matches("(?s).*OldFarmerOrderApi.GetUpdateCartItemList \\{[^}]*\"CustomerId\":\"7\".*")
                && sent.contains("\"DeliveryTypeId\":\"1\""));
        View root = activity.getWindow().getDecorView();
        // Without an explicit measure and layout pass, list rows may not exist, and shows would
        // have nothing to find.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(shows(root, "有机牛奶"));
    }

    @Test
    public void addressEditIsSavedOnItsOwnDelivery() {
        AddressBean address = new AddressBean();
        address.setDeliveryId("12");
        address.setReceiverName("小方");
        address.setReceiverMobile("13800138000");
        address.setDetailAdress("湖滨路1号");
        address.setProvinceCode("33");
        address.setCityCode("3301");
        address.setIsDefault("1");
        // The preset lists the record's province 33 second and its city 3301 second within it, so
        // the screen must match by code and not by position.
        AppPreferences.setSpeedinessAddress("[{\"provinceCode\":\"310000\",\"provinceName\":\"上海市\",\"cityList\":[{\"cityCode\":\"310100\",\"cityName\":\"上海市\"}]},"
                + "{\"provinceCode\":\"33\",\"provinceName\":\"浙江省\",\"cityList\":[{\"cityCode\":\"3302\",\"cityName\":\"宁波市\"},{\"cityCode\":\"3301\",\"cityName\":\"杭州市\"}]}]");
        Bundle extras = new Bundle();
        extras.putSerializable(AddressAdapter.SER_KEY, address);
        // The bean travels under AddressAdapter.SER_KEY, so the screen opens on the existing
        // delivery 12.
        AddressDetailActivity activity = Robolectric.buildActivity(AddressDetailActivity.class, new Intent().putExtras(extras)).setup().get();
        idle();
        ((EditText) activity.findViewById(R.id.et_address_mobile)).setText("13900139000");
        activity.findViewById(R.id.btn_address_save).performClick();
        idle();
        // The save can reach the server after idle returns, so this waits up to 50 rounds of 100
        // ms for the first request to appear.
        for (int i = 0; i < 50 && server.requests().isEmpty(); i++) {
            idle(100);
        }

        BackendServer.Request submit = server.requests().get(server.requests().size() - 1);
        assertEquals("EasySupport.SubmitDeliveryDetail", submit.method);
        // optInt accepts numbers and numeric strings alike, so these checks hold whichever form
        // the client sends.
        assertEquals(7, submit.params.optInt("CustomerId"));
        assertEquals(12, submit.params.optInt("DeliveryId"));
        assertEquals("小方", submit.params.optString("ReceiverName"));
        assertEquals("13900139000", submit.params.optString("ReceiverMobile"));
        assertEquals("33", submit.params.optString("ProvinceCode"));
        assertEquals("3301", submit.params.optString("CityCode"));
        assertEquals("湖滨路1号", submit.params.optString("DetailAdress"));
        assertEquals(1, submit.params.optInt("IsDefault"));
    }

    /** With two delivery types the cart offers both, reloads for the one tapped and settles with its id. */
    @Test
    public void cartWithTwoDeliveryTypesSettlesTheChosenOne() {
        // The reply lists type 1 before type 2, and the test expects the first listed type to be
        // selected at start.
        server.reply("EasySupport.GetDeliveryBusinessList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"storeId\":\"5\","
                + "\"isSetDefaultAddress\":\"1\",\"latitude\":\"30.05\",\"longitude\":\"120.05\",\"locationAdress\":\"城东路1号\","
                + "\"aPointLatLngs\":[{\"latLngs\":[{\"lat\":30.0,\"lng\":120.0},{\"lat\":30.0,\"lng\":120.1},{\"lat\":30.1,\"lng\":120.1}]}],"
                + "\"deliveryTypeList\":[{\"deliveryTypeId\":\"1\",\"deliveryTypeName\":\"快递配送\",\"deliveryBusinessType\":\"1\"},"
                + "{\"deliveryTypeId\":\"2\",\"deliveryTypeName\":\"同城配送\",\"deliveryBusinessType\":\"2\"}]}}");
        // The map library's network use is turned off before setup, so the cart's map does not try
        // to go online during the test.
        MapsInitializer.setNetworkEnable(false);
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        idle();

        ViewGroup types = (ViewGroup) activity.findViewById(R.id.delivery_type_container_ll);
        assertTrue(types.isShown());
        assertEquals("快递配送", ((TextView) types.getChildAt(0)).getText().toString());
        assertTrue(((ShoppingCartDeliveryTypeView) types.getChildAt(0)).isChecked());
        // Tapping the second type must check it and reload the cart with DeliveryTypeId 2.
        types.getChildAt(1).performClick();
        idle();
        assertTrue(((ShoppingCartDeliveryTypeView) types.getChildAt(1)).isChecked());
        assertTrue(sent(), sent().matches("(?s).*GetUpdateCartItemList \\{[^}]*\"DeliveryTypeId\":\"2\".*"));

        View settle = activity.findViewById(R.id.not_cross_border_settle_btn);
        assertTrue(settle.isEnabled());
        // Settling must use the type chosen last, 2, and not the default type 1.
        settle.performClick();
        idle();
        assertTrue(sent(), sent().matches("(?s).*SubmitNewShoppingCartCalc \\{[^}]*\"DeliveryTypeId\":\"2\".*"));
    }

    /** A pick-up store still pending from an earlier visit is taken when the cart opens again. */
    @Test
    public void pendingPickUpStoreIsTakenWhenTheCartOpens() {
        StoreSelfPickUpBean store = new StoreSelfPickUpBean();
        store.setStoreId("9");
        store.setStoreName("西湖店");
        // The sticky post happens before the activity exists; EventBus keeps the event and
        // delivers it when the cart registers, so store 9 appears as PickStoreId.
        EventBus.getDefault().postSticky(store);
        Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        idle();

        assertTrue(sent(), sent().matches("(?s).*GetUpdateCartItemList \\{[^}]*\"PickStoreId\":\"9\".*"));
    }

    /** A delivery answer without delivery types still has its delivery tips taken. */
    @Test
    public void deliveryAnswerWithoutTypesIsTakenInFull() {
        // The type list is empty and only the tips are given, so the tips must still be read out
        // of the reply.
        server.reply("EasySupport.GetDeliveryBusinessList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"storeId\":\"5\","
                + "\"deliveryTips\":\"今日18点前下单当日送达\",\"deliveryTypeList\":[]}}");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        idle();

        Object cart = activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_host);
        // The fragment's private field is read by name through reflection, so renaming that field
        // breaks this test.
        assertEquals("今日18点前下单当日送达", ((TextView) ReflectionHelpers.getField(cart, "mSendTimeTipsTv")).getText().toString());
    }

    /** Select-all in the bottom bar selects the goods of every promotion group. */
    @Test
    public void selectAllSelectsEveryGroup() {
        // There are two promotion groups, each with one unselected item, 501 and 502; select-all
        // has to reach both groups.
        server.reply("OldFarmerOrderApi.GetUpdateCartItemList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"businessName\":\"城东店\",\"isCrossBorderBusiness\":\"0\","
                + "\"storeList\":[{\"storeId\":\"5\",\"shoppingCartList\":[{\"cartItemTradeType\":\"1\",\"totalAmount\":\"0\",\"cartActivityItemList\":["
                + "{\"cartActivityItemType\":\"0\",\"cartItemList\":[{\"itemCartId\":\"501\",\"isSelected\":\"0\",\"isCrossBorderProduct\":\"0\"}]},"
                + "{\"cartActivityItemType\":\"1\",\"cartItemList\":[{\"itemCartId\":\"502\",\"isSelected\":\"0\",\"isCrossBorderProduct\":\"0\"}]}]}]}]}}");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        idle();

        // The select-all control is looked up inside the non-cross-border settle bar, so the click
        // goes to that bar's control.
        activity.findViewById(R.id.not_cross_border_settle_bar).findViewById(R.id.full_checked_ll).performClick();
        idle();
        BackendServer.Request reload = server.requests().get(server.requests().size() - 1);
        assertEquals("OldFarmerOrderApi.GetUpdateCartItemList", reload.method);
        // The reload lists the selected cart ids in JsonItemCartIds, and both ids must appear
        // there.
        String ids = reload.params.optString("JsonItemCartIds");
        assertTrue(ids, ids.contains("501") && ids.contains("502"));
    }

    /** A decimal member price for a cart item is kept, so the item shows it. */
    @Test
    public void decimalMemberPriceIsShown() {
        // Besides memberPrice 12.50, the item has bgaaMemberPrice as the string "0.50" and as the
        // double 0.5; the row must show "0.50".
        server.reply("OldFarmerOrderApi.GetUpdateCartItemList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"businessName\":\"城东店\",\"isCrossBorderBusiness\":\"0\","
                + "\"storeList\":[{\"storeId\":\"5\",\"shoppingCartList\":[{\"cartItemTradeType\":\"1\",\"totalAmount\":\"12.50\",\"cartActivityItemList\":["
                + "{\"cartActivityItemType\":\"0\",\"cartItemList\":[{\"itemCartId\":\"501\",\"title\":\"有机牛奶\",\"itemNum\":\"1\",\"memberPrice\":\"12.50\","
                + "\"bgaaMemberPrice\":\"0.50\",\"bgaaMemberPriceDouble\":0.5,\"isSelected\":\"1\",\"isCrossBorderProduct\":\"0\",\"storeCount\":\"10\"}]}]}]}]}}");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        idle();

        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(shows(root, "有机牛奶"));
        assertTrue(shows(root, "0.50"));
    }

    /** When the cart fails to load, the bottom bar's select-all asks for the cart again and settle does nothing. */
    @Test
    public void bottomBarWithoutCartAsksAgain() {
        // Code 009 is a failed reply with an empty Result, so the screen has no cart to work with.
        server.reply("OldFarmerOrderApi.GetUpdateCartItemList", "{\"Code\":\"009\",\"Message\":\"\",\"Result\":\"\"}");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        idle();
        // The count is taken after the failed load, so only the requests caused by the two clicks
        // are compared.
        int requests = server.requests().size();

        // Settle is clicked first and must send no calculation call; select-all then has to
        // request the cart again.
        activity.findViewById(R.id.not_cross_border_settle_btn).performClick();
        activity.findViewById(R.id.not_cross_border_settle_bar).findViewById(R.id.full_checked_ll).performClick();
        idle();
        assertEquals("OldFarmerOrderApi.GetUpdateCartItemList", server.requests().get(server.requests().size() - 1).method);
        assertTrue(sent(), server.requests().size() > requests && !sent().contains("SubmitNewShoppingCartCalc"));
    }

    /**
     * Depth-first search that stops at the first TextView, or subclass of it, whose text contains
     * the string; a tree with no such view returns false.
     */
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
