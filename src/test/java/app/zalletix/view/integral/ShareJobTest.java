/*
 * Checks the share panels and two share engines. Each panel test opens a share dialog from the
 * invite button, the product page menu or a group-buying share. It gathers every TextView in the
 * dialog with collect() and joins their texts with "|", giving one string to search for platform
 * names and reward texts. The invite case also taps copy link, reads the clipboard, and rebuilds
 * the mall with the reward at its maximum; the last case calls the SMS and multi-image engines
 * directly.
 */
package app.zalletix.view.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.sylarix.androidframe.framework.model.config.ConfigPrefs;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.MultiImageShareEngine;
import welrevio.umengcenter.share.engine.SmsShareEngine;

/** J23: the invite share panel offers its platforms with the reward text and hands the link on (copy link). */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest extends BackendJobTest {

    @Test
    public void sharePanelOffersPlatformsAndCopiesTheLink() {
        login();
        IntegralParadiseActivity activity = Robolectric.buildActivity(IntegralParadiseActivity.class).setup().get();
        idle();

        activity.findViewById(R.id.invite_friend).performClick();
        // The latest dialog is the panel that the tap just opened.
        Dialog panel = ShadowDialog.getLatestDialog();
        List<TextView> texts = new ArrayList<>();
        collect(panel.getWindow().getDecorView(), texts);
        String shown = "";
        TextView copy = null;
        for (TextView t : texts) {
            shown += t.getText() + "|";
            // contentEquals compares against the CharSequence as shown, without converting it to a
            // String first.
            if ("复制链接".contentEquals(t.getText())) {
                copy = t;
            }
        }
        assertTrue(shown, shown.contains("成功邀请好友并下载即可获得 20 积分哦~") && shown.contains("二维码"));

        ((View) copy.getParent()).performClick();
        // The tap above went to the label's parent, the clickable platform item; the link it
        // copied is read back here.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link carries the customer and platform ids, and platformId is its last parameter.
        assertTrue(link, link.contains("/downShare?share=1&easyAgentId=7") && link.endsWith("platformId=7"));

        // the download reward at its maximum: the invite text names no count
        server.reply("EasySupport.GetNewPointExchaneList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":0,\"availablePoint\":\"320\",\"downLoadPointNum\":\"20\",\"isDownLoadPointNum\":1,\"isMaxDownLoad\":1}}");
        // Rebuilt so that the new reply, with isMaxDownLoad 1, is what the panel uses.
        activity = Robolectric.buildActivity(IntegralParadiseActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.invite_friend).performClick();
        texts.clear();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        shown = "";
        for (TextView t : texts) {
            shown += t.getText() + "|";
        }
        // The trailing "|" shows the text ends right after the word, with no count.
        assertTrue(shown, shown.contains("成功邀请好友并下载即可获得积分哦~|"));
    }

    /** The product page's menu share is the page's own: with points for sharing, the panel shows them. */
    @Test
    public void productMenuShareShowsThePointsPanel() {
        login();
        Intent start = new Intent().putExtra("itemId", "31").putExtra("storeId", "5");
        ProDetailActivity activity = Robolectric.buildActivity(ProDetailActivity.class, start).setup().get();
        idle();
        // as the customer info's share config gives it (the sample one gives no points)
        ConfigPrefs.putString(RuntimeEnvironment.getApplication(), "SHARE_CONFIG", "{\"isOpenShareItemSendIntegral\":\"1\",\"shareItemIntegralNum\":\"5\",\"maxItemIntegralNum\":\"20\"}");

        // The config is written after the page is built, so the points only show if the panel
        // reads the config when it opens.
        activity.findViewById(R.id.mMenuView).performClick();
        // The menu tap opens a popup window, and its share icon opens the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_share).performClick();
        List<TextView> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        String shown = "";
        for (TextView t : texts) {
            shown += t.getText() + "|";
        }
        assertTrue(shown, shown.contains("分享商品返回本应用即可获得5") && shown.contains("每日上限20"));
    }

    /** A group-buying detail link gets the group-detail platforms (QR code and copy link, no SMS). */
    @Test
    public void groupDetailShareOffersTheGroupPlatforms() {
        login();
        IntegralParadiseActivity activity = Robolectric.buildActivity(IntegralParadiseActivity.class).setup().get();
        idle();

        // Only the id and the title are given; empty strings fill the other share fields.
        PageNavigator.shareGroupOn(activity, "9", "拼团", "", "", "", "");
        List<TextView> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        String shown = "";
        for (TextView t : texts) {
            shown += t.getText() + "|";
        }
        assertTrue(shown, shown.contains("复制链接"));
        // 短信 is the SMS label, which the group-detail platforms leave out.
        assertFalse(shown, shown.contains("短信"));
    }

    /** Content with no link goes by SMS with its title alone; a multi-image share started twice times out once. */
    @Test
    public void shareEnginesTakeContentWithoutLinkAndRestartedShares() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareContent content = new ShareContent();
        content.setTitle("好物");
        // Content with a title and no link, shared with a null callback.
        new SmsShareEngine().share(activity, content, null);
        // The SMS body is the title alone.
        assertEquals("好物", shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));

        // An array lets the anonymous callback add to the count.
        final int[] failed = {0};
        ShareCallback callback = new ShareCallback() {
            @Override
            public void onShareComplete(int resultCode, Platform platform) {
                // Result codes are summed; the assertion expects a total of 1 from the two starts.
                failed[0] += resultCode;
            }
        };
        MultiImageShareEngine engine = new MultiImageShareEngine();
        engine.share(activity, content, callback);
        engine.share(activity, content, callback);
        // Advances looper time by three minutes so that any share timeout can fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(1, failed[0]);
    }

    /**
     * Walks the view tree depth-first in child order, so the joined text follows layout order;
     * each TextView is collected and only ViewGroups are searched further.
     */
    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
