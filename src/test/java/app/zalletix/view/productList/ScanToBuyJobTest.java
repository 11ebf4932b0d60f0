package app.zalletix.view.productList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.productDetail.ProDetailActivity;

/** J17: in the scan screen a bar code typed by hand finds the goods of the current store and opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScanToBuyJobTest extends BackendJobTest {

    @Test
    public void typedBarCodeOpensTheGoods() {
        login();
        AppPreferences.setCurrentStoreId(org.robolectric.RuntimeEnvironment.getApplication(), 5);
        ScannerCameraActivity activity = Robolectric.buildActivity(ScannerCameraActivity.class).setup().get();

        activity.findViewById(R.id.mInputBarCodeTv).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mInputEt)).setText("6901234567892");
        dialog.findViewById(R.id.mComfirmTv).performClick();
        idle();

        assertTrue(sent(), sent().contains("EasySupport.GetItemInfoByBarCode {\"CustomerId\":\"7\",\"BarCode\":\"6901234567892\"}"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("itemId"));
        TextView torch = (TextView) activity.findViewById(R.id.mFlashLight);
        torch.performClick();
        assertEquals(1, torch.getCompoundDrawables()[1].getLevel());
    }

    @Test
    public void emptyBarCodeIsRefusedWithoutAsking() {
        login();
        ScannerCameraActivity activity = Robolectric.buildActivity(ScannerCameraActivity.class).setup().get();
        activity.findViewById(R.id.mInputBarCodeTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mComfirmTv).performClick();
        idle();

        assertEquals("商品条码不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(sent(), sent().contains("GetItemInfoByBarCode"));
    }
}
