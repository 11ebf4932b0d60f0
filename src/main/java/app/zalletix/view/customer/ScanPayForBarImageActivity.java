/*
 * Shows a payment barcode image and its code split into groups, filled either from intent extras
 * or from a sticky StringPairEvent on EventBus. onCreate and onNewIntent read the imageBar and
 * code extras through initUI. onEvent receives the image URL and code as the pair's first and
 * second values and renders them the same way. Registration with EventBus and App happens in
 * onCreate and is undone in onDestroy, and tapping the top area closes the screen.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.event.StringPairEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanPayForBarImageActivity extends Activity {

    private String imageUrl;
    private String payCode;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.rl_top)
    RelativeLayout rl_top;
    /**
     * The five display groups of the pay code, set only for codes of at least 18 characters.
     */
    private String showPayCode1, showPayCode2, showPayCode3, showPayCode4, showPayCode5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        setContentView(R.layout.activity_to_pay_for_bar_image);
        ButterKnife.bind(this);
        bindEvent();
        EventBus.getDefault().register(this);
        // Extras are applied after registering, so they overwrite an event left from an earlier
        // visit; events posted while this screen is open overwrite them.
        initUI();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so initUI reads the new extras rather than those of the
        // first launch.
        setIntent(intent);
        initUI();
    }

    public void initUI() {
        imageUrl = getIntent().getExtras().getString("imageBar");
        payCode = getIntent().getExtras().getString("code");
        ImageLoader.getInstance().display(imageUrl, ivImage);
        // Codes of at least 18 characters are cut into four 4-character groups and one 2-character
        // group (indexes 0-4, 4-8, 8-12, 12-16, 16-18); characters after the 18th are not shown.
        if (payCode.length() >= 18) {
            showPayCode1 = payCode.substring(0, 4);
            showPayCode2 = payCode.substring(4, 8);
            showPayCode3 = payCode.substring(8, 12);
            showPayCode4 = payCode.substring(12, 16);
            showPayCode5 = payCode.substring(16, 18);
        }
        // The outer gaps are wider than the inner ones: seven spaces around the first and last
        // groups, four between the middle ones.
        tvCode.setText(showPayCode1+"       "+showPayCode2+"    "+showPayCode3+"    "+showPayCode4+"       "+showPayCode5);
    }
    private void bindEvent() {
        rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Undoes the register call made in onCreate.
        EventBus.getDefault().unregister(this);
        App.clearActivity(this);
    }

    /**
     * Sticky delivery hands over the last posted pair as soon as the activity registers, and MAIN
     * mode runs this on the main thread, where the views are updated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StringPairEvent event) {
        if (event != null) {
            imageUrl=event.getFirst();
            payCode = event.getSecond();
            ImageLoader.getInstance().display(imageUrl, ivImage);
            // Same grouping as initUI, applied to the code from the event.
            if (payCode.length() >= 18) {
                showPayCode1 = payCode.substring(0, 4);
                showPayCode2 = payCode.substring(4, 8);
                showPayCode3 = payCode.substring(8, 12);
                showPayCode4 = payCode.substring(12, 16);
                showPayCode5 = payCode.substring(16, 18);
            }
            tvCode.setText(showPayCode1 + "       " + showPayCode2 + "    " + showPayCode3 + "    " + showPayCode4 + "       " + showPayCode5);
        }
    }
}
