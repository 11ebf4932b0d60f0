/*
 * Opens ProDetailActivity for item 31 in store 5 through open() and checks the requests it sends
 * and what its page and dialogs show. Replies registered before open() pick the case: a live show,
 * a coupon, a failed detail load, or a promotion item bought now; where none is registered, the
 * backend's own replies for the item are used. The SKU and coupon checks read dialog views by
 * child position, so they depend on the dialogs' layout order. The last case builds
 * ProSkuNewDialog alone on a bare activity and captures the map it passes to buyNow.
 */
package app.zalletix.view.productDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylarix.module.request.JsonParser2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import server.BackendServer;

/** J7: the product detail asks for the item in its store and shows its title, then its specs by name and label in the SKU dialog; a usable coupon is taken for it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobTest extends BackendJobTest {

    @Test
    public void detailShowsTheItemOfTheStore() {
        server.reply("EasySupport.GetItemLiveInfo", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"liveList\":[{\"liveId\":\"8\",\"title\":\"春季新品\"}]}}");
        // liveShowUrl points at the test server, so the request the live row makes when tapped is
        // recorded and can be checked at the end.
        CustomerSession.liveShowUrl = server.url() + "/";
        ProDetailActivity activity = open();

        BackendServer.Request sent = null;
        // Keeps the last GetNewItemDetail request; if none was sent it stays null and the next
        // assert fails.
        for (BackendServer.Request r : server.requests()) {
            if (r.method.equals("EasySupport.GetNewItemDetail")) {
                sent = r;
            }
        }
        // ItemId and StoreId are sent as the strings open() put in the intent extras.
        assertEquals("31", sent.params.optString("ItemId"));
        assertEquals("5", sent.params.optString("StoreId"));
        assertEquals("有机牛奶", ((TextView) activity.findViewById(R.id.tv_proname)).getText().toString());

        assertTrue(sent(), sent().contains("EasySupport.GetItemSkuInfo {\"StoreId\":\"5\""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llytOperation).getVisibility());
        activity.findViewById(R.id.btn_addcart).performClick();
        // In ll_proskuitemlist each child is one spec: child 0 is its name label and child 1 the
        // group of value labels, in the order the SKU info lists them.
        ViewGroup spec = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_proskuitemlist)).getChildAt(0);
        assertEquals("容量", ((TextView) spec.getChildAt(0)).getText().toString());
        ViewGroup values = (ViewGroup) spec.getChildAt(1);
        assertEquals("250ml", ((TextView) values.getChildAt(0)).getText().toString());
        assertEquals("1L", ((TextView) values.getChildAt(1)).getText().toString());

        TextView live = (TextView) ((ViewGroup) activity.findViewById(R.id.pro_detail_live_content_ll)).getChildAt(0);
        assertEquals("直播中：春季新品", live.getText().toString());
        live.performClick();
        idle();
        assertTrue(sent(), sent().contains("\"liveId\":\"8\""));
    }

    @Test
    public void usableCouponIsTakenForTheItemAndStore() {
        login();
        server.reply("EasySupport.SubmitItemCoupon", "{\"Code\":\"000\",\"Message\":\"领取成功\",\"Result\":\"\"}");
        ProDetailActivity activity = open();
        activity.findViewById(R.id.top_pro_coupon_ll).performClick();
        // Walks down three first children under the dialog's content to reach the coupon list, and
        // takes its second child as the coupon entry.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
        TextView coupon = (TextView) list.getChildAt(1);
        assertEquals("10元代金券", coupon.getText().toString());
        coupon.performClick();
        idle();

        // CouponId 88 comes from the item's coupon list as the backend returns it; CustomerId goes
        // out as a number, the ids as strings.
        assertTrue(sent(), sent().contains("EasySupport.SubmitItemCoupon {\"CustomerId\":7,\"CouponId\":\"88\",\"LocalItemId\":\"31\",\"StoreId\":\"5\"}"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedGroupLoadShowsTheEmptyPage() {
        // A detail reply with Code 009 and an empty Result is expected to replace the page with
        // its empty view and the group-load failure text.
        server.reply("EasySupport.GetNewItemDetail", "{\"Code\":\"009\",\"Message\":\"\",\"Result\":\"\"}");
        ProDetailActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.pro_empty_ll).getVisibility());
        assertEquals("啊哦~获取商品拼团信息失败~", ((TextView) activity.findViewById(R.id.mRefresh)).getText().toString());
    }

    /** Buying now an item type 1 product on promotion, no group activity, checks out with its promotion flag. */
    @Test
    public void buyNowSendsTheItemsPromotionFlag() {
        login();
        // Item type 1 with isPromotion "1" and empty coupon and service lists; the SKU reply
        // carries only a store count of 20 and no skuProps.
        server.reply("EasySupport.GetNewItemDetail", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"itemId\":31,\"title\":\"有机牛奶\",\"memberPrice\":\"9.90\","
                + "\"price\":\"12.50\",\"storeId\":5,\"businessName\":\"城东店\",\"storeCount\":20,\"itemType\":1,\"isPromotion\":\"1\",\"couponList\":[],\"itemServiceTipsList\":[]}}");
        server.reply("EasySupport.GetItemSkuInfo", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"storeCount\":20}}");
        ProDetailActivity activity = open();
        activity.findViewById(R.id.btn_bugnow).performClick();
        // The page's buy-now opens the SKU dialog, and the dialog's own button with the same id
        // completes it; the checkout web page URL must carry isPromotion=1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bugnow).performClick();
        idle();

        Intent checkout = shadowOf(activity).getNextStartedActivity();
        String url = ((WebPageBean) checkout.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        assertTrue(url, url.contains("isPromotion=1"));
    }

    /** A package's SKU dialog opened again chooses the values its row shows ("property:value"). */
    @Test
    public void packageSkuDialogChoosesThePreviousChoiceAgain() {
        // Worked example: label 1L has valueId 1:11, ppathIdMap maps 1:11 to skuId 302, so
        // reselecting 1L must report SkuId 302 rather than 301.
        ProSkuInfoBean sku = new JsonParser2<ProSkuInfoBean>().fromJson("{\"skuProps\":[{\"name\":\"容量\",\"values\":["
                + "{\"valueId\":\"1:10\",\"label\":\"250ml\",\"storeCount\":\"12\"},{\"valueId\":\"1:11\",\"label\":\"1L\",\"storeCount\":\"8\"}]}],"
                + "\"ppathIdMap\":[{\"skuId\":\"301\",\"skuPropsGroup\":\"1:10\"},{\"skuId\":\"302\",\"skuPropsGroup\":\"1:11\"}],"
                + "\"itemInfoList\":[{\"skuId\":\"301\",\"memberPrice\":\"12.50\"},{\"skuId\":\"302\",\"memberPrice\":\"39.00\"}]}", ProSkuInfoBean.class);
        final Map<String, Object> chosen = new HashMap<>();
        ProSkuNewDialog dialog = new ProSkuNewDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setSkuOperationListener(new ProSkuNewDialog.SkuOperationListener() {
            @Override
            public void addCart(Map<String, Object> skuInfoMap, Button button) {
            }

            @Override
            public void buyNow(Map<String, Object> skuInfoMap, Button button) {
                chosen.putAll(skuInfoMap);
            }
        });
        // Operation type 1 is the one expected to route the confirm tap to buyNow, and the name
        // group restores the choice the row showed as property:value.
        dialog.setProDetailBean(sku, 0, 1);
        dialog.setOperationType(1);
        dialog.setSelectSkuNameGroup(new StringBuffer("容量:1L"), "1");
        dialog.show();
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The root's last child is tapped as the dialog's confirm button.
        root.getChildAt(root.getChildCount() - 1).performClick();

        assertEquals("302", chosen.get("SkuId"));
        assertEquals("容量:1L", chosen.get("KEY_SELECT_SKU"));
    }

    /**
     * Both extras are strings, and idle lets the start-up requests finish before the caller reads
     * them.
     */
    private ProDetailActivity open() {
        Intent start = new Intent().putExtra("itemId", "31").putExtra("storeId", "5");
        ProDetailActivity activity = Robolectric.buildActivity(ProDetailActivity.class, start).setup().get();
        idle();
        return activity;
    }
}
