/*
 * Drives the scan screen end to end under Robolectric against the test backend. Each test logs in,
 * sets preferences or canned replies, builds ScannerCameraActivity, clicks through its views and
 * dialogs, and then checks both the request log returned by sent() and the resulting UI state.
 * typeBarCode and storePromptButton act on the latest shown dialog, so each must follow directly
 * after the click that opens that dialog. openAtStoreWithScanToBuy writes the current store and
 * its flag before the activity is built, because the screen reads them during setup.
 */
package app.zalletix.view.productList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.productDetail.ProSkuDialog;
import app.zalletix.view.productList.scanerbuy.model.ScanStoreModel;
import app.zalletix.view.productList.scanerbuy.view.StoreSelectActivity;

/** J17: in the scan screen a bar code typed by hand finds the goods of the current store and opens them; at a store with scan-to-buy open, shopping starts there (small cart, goods by bar code into the SKU dialog) or is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ScanToBuyJobTest extends BackendJobTest {

    @Test
    public void typedBarCodeOpensTheGoods() {
        login();
        // Store 5 is set before setup so the screen is created for that store, without the
        // scan-to-buy flag that openAtStoreWithScanToBuy adds.
        AppPreferences.setCurrentStoreId(org.robolectric.RuntimeEnvironment.getApplication(), 5);
        ScannerCameraActivity activity = Robolectric.buildActivity(ScannerCameraActivity.class).setup().get();

        typeBarCode(activity, "6901234567892");

        // The expected text fixes the order of the JSON keys, and customer 7 comes from the
        // session that login() opened. sent() is the failure message, so a failed check prints
        // every request made.
        assertTrue(sent(), sent().contains("EasySupport.GetItemInfoByBarCode {\"CustomerId\":\"7\",\"BarCode\":\"6901234567892\"}"));
        // getNextStartedActivity pops the intent started once the lookup reply arrived; item id 31
        // comes from the server's reply to that call.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("itemId"));
        // The torch shows its state through its top compound drawable (index 1 of left, top,
        // right, bottom), which must reach level 1 after one click.
        TextView torch = (TextView) activity.findViewById(R.id.mFlashLight);
        torch.performClick();
        assertEquals(1, torch.getCompoundDrawables()[1].getLevel());
    }

    @Test
    public void storeChoiceListsTheStoresOfTheFirstChannelAndReturnsTheTappedOne() {
        login();
        // Both location permissions are granted before the picker opens, so it goes on to its
        // location step instead of stopping at a permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The three replies give one city with two regions, one channel with id 2 and one store
        // with id 5; every later assertion in this test rests on them.
        server.reply("EasySupport.GetEnableSwitchStoreAreaList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"cityList\":"
                + "[{\"cityCode\":\"3301\",\"cityName\":\"杭州\",\"regionList\":[{\"regionCode\":\"330106\",\"regionName\":\"西湖区\"},{\"regionCode\":\"330108\",\"regionName\":\"滨江区\"}]}]}}");
        server.reply("EasySupport.GetEnableSwitchChannelListByAreaCode", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":"
                + "{\"channelList\":[{\"channelId\":\"2\",\"channelName\":\"超市\"}]}}");
        server.reply("EasySupport.GetStoreListByLocation", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":"
                + "{\"total\":1,\"storeList\":[{\"storeId\":\"5\",\"storeName\":\"西湖店\"}]}}");
        ScannerCameraActivity scanner = Robolectric.buildActivity(ScannerCameraActivity.class).setup().get();
        // The chooser click only records an intent, so that intent is passed to buildActivity and
        // the picker starts with the extras the scanner gave it.
        scanner.findViewById(R.id.mStoreChooseTv).performClick();
        StoreSelectActivity activity = Robolectric.buildActivity(StoreSelectActivity.class,
                shadowOf(scanner).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15)); // no fix here: the locator times out
        // A further idle lets the area, channel and store requests queued after the wait run to
        // completion.
        idle(1500);

        // (?s) lets . cross newlines in the log, and [^}]* keeps the match inside the store-list
        // call's own parameters, so channel 2 must be sent by that call.
        assertTrue(sent(), sent().matches("(?s).*EasySupport.GetStoreListByLocation \\{[^}]*\"EasyChannelId\":\"2\".*"));
        ((android.widget.ListView) activity.findViewById(R.id.mReginList)).performItemClick(null, 1, 1); // the second region
        idle();
        activity.findViewById(R.id.mSelectedCityTv).performClick(); // the city tags show, the chosen one marked
        ViewGroup cities = (ViewGroup) activity.findViewById(R.id.mCitySelectFlowLayout);
        // Background level 1 marks the selected city tag.
        assertEquals(1, cities.getChildAt(0).getBackground().getLevel());
        cities.getChildAt(0).performClick();
        // Tapping a city tag closes the city chooser and shows the store list again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mContentLl).getVisibility());
        // getData(false) asks for the following page; lastIndexOf picks the newest store-list
        // call, so the first page's request cannot satisfy the check, which expects region 330108
        // from the earlier tap and PageIndex 2.
        activity.getData(false); // the next page keeps the chosen region
        idle();
        String nextPage = sent().substring(sent().lastIndexOf("EasySupport.GetStoreListByLocation"));
        assertTrue(nextPage, nextPage.contains("\"RegionCode\":\"330108\"") && nextPage.contains("\"PageIndex\":2"));
        // getView(0, null, null) builds the first row on its own. Clicking it finishes with result
        // code 1000 and the store nested twice under "storeModel", first as a bundle extra and
        // then as a serializable inside it.
        activity.getAdapter().getView(0, null, null).performClick();
        assertEquals(1000, shadowOf(activity).getResultCode());
        ScanStoreModel store = (ScanStoreModel) shadowOf(activity).getResultIntent().getBundleExtra("storeModel").getSerializable("storeModel");
        assertEquals("西湖店", store.getStoreName());
    }

    @Test
    public void emptyBarCodeIsRefusedWithoutAsking() {
        login();
        ScannerCameraActivity activity = Robolectric.buildActivity(ScannerCameraActivity.class).setup().get();
        activity.findViewById(R.id.mInputBarCodeTv).performClick();
        // The input stays empty, so confirming must be refused on the device side.
        ShadowDialog.getLatestDialog().findViewById(R.id.mComfirmTv).performClick();
        idle();

        assertEquals("商品条码不能为空!", ShadowToast.getTextOfLatestToast());
        // Refusal happens before any network call, so no barcode lookup appears in the log at all.
        assertFalse(sent(), sent().contains("GetItemInfoByBarCode"));
    }

    @Test
    public void storeWithScanToBuyStartsShoppingThere() {
        ScannerCameraActivity activity = openAtStoreWithScanToBuy();
        // The small cart stays hidden until the prompt's action button is used.
        assertEquals(View.GONE, activity.findViewById(R.id.smallCartView).getVisibility());
        storePromptButton(2).performClick();
        idle();
        // The action button first fetches the scan-purchase statistics, and only after that reply
        // is the small cart shown.
        assertTrue(sent(), sent().contains("EasySupport.GetScanPurchaseStatistics"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.smallCartView).getVisibility());

        typeBarCode(activity, "6901234567892");
        // In scan-to-buy mode the code goes to a different call, which also carries
        // PurchaseStoreId 5 as a number rather than a string, and the reply opens the SKU dialog
        // instead of the detail screen.
        assertTrue(sent(), sent().contains("EasySupport.GetItemListByBarCode {\"CustomerId\":\"7\",\"PurchaseStoreId\":5,\"BarCode\":\"6901234567892\"}"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProSkuDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelledStorePromptLeavesScanToBuy() {
        ScannerCameraActivity activity = openAtStoreWithScanToBuy();
        storePromptButton(0).performClick();
        // Cancelling resets the chooser to its default prompt text and keeps the small cart
        // hidden.
        assertEquals("选择扫码购门店", ((TextView) activity.findViewById(R.id.mStoreChooseTv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.smallCartView).getVisibility());
    }

    /**
     * Opens the input dialog, writes the code into the newest dialog's field, confirms, and idles
     * so that the request and the handling of its reply both run.
     */
    private void typeBarCode(ScannerCameraActivity activity, String code) {
        activity.findViewById(R.id.mInputBarCodeTv).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mInputEt)).setText(code);
        dialog.findViewById(R.id.mComfirmTv).performClick();
        idle();
    }

    /** Store 5 has scan-to-buy open (as the home page's load records it); the scanner offers it for that store. */
    private ScannerCameraActivity openAtStoreWithScanToBuy() {
        login();
        AppPreferences.setCurrentStoreId(org.robolectric.RuntimeEnvironment.getApplication(), 5);
        // The flag is stored under key 5, the store id, with value 1; it is written before setup,
        // so the screen offers scan-to-buy as soon as it opens, and the storeName extra names the
        // store in the prompt.
        AppPreferences.setIntForKey(5, 1);
        return Robolectric.buildActivity(ScannerCameraActivity.class, new Intent().putExtra("storeName", "城东店")).setup().get();
    }

    /** The store prompt's buttons: 0 "取消", 2 the action. */
    private static View storePromptButton(int index) {
        // The prompt is reached by position: the first child of the dialog's content view, then
        // its third child, which holds the buttons. Any change to the prompt layout breaks this
        // lookup.
        ViewGroup prompt = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return ((ViewGroup) prompt.getChildAt(2)).getChildAt(index);
    }

    /** Closing the scan screen lets go of its small cart. */
    @Test
    public void closedScanScreenReleasesItsSmallCart() {
        login();
        ActivityController<ScannerCameraActivity> screen =
                Robolectric.buildActivity(ScannerCameraActivity.class).setup();
        View cart = screen.get().findViewById(R.id.smallCartView);
        // Running the full pause, stop and destroy sequence reaches onDestroy, after which the
        // cart view must no longer be registered on the default EventBus.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(cart));
    }
}
