package app.zalletix.view.integral;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.BackendJobTest;
import app.zalletix.R;

/** J23: the invite share panel offers its platforms with the reward text and hands the link on (copy link). */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest extends BackendJobTest {

    @Test
    public void sharePanelOffersPlatformsAndCopiesTheLink() {
        login();
        IntegralParadiseActivity activity = Robolectric.buildActivity(IntegralParadiseActivity.class).setup().get();
        idle();

        activity.findViewById(R.id.invite_friend).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        List<TextView> texts = new ArrayList<>();
        collect(panel.getWindow().getDecorView(), texts);
        String shown = "";
        TextView copy = null;
        for (TextView t : texts) {
            shown += t.getText() + "|";
            if ("复制链接".contentEquals(t.getText())) {
                copy = t;
            }
        }
        assertTrue(shown, shown.contains("成功邀请好友并下载即可获得 20 积分哦~") && shown.contains("二维码"));

        ((View) copy.getParent()).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.contains("/downShare?share=1&easyAgentId=7") && link.endsWith("platformId=7"));
    }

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
