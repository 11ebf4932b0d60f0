/*
 * Shows the payment QR code full-screen, opened from the code page with its image URL in the
 * "imageQc" extra. The image is loaded from that extra on create and on each new intent. It is
 * replaced by the URL in any SearchEvent, which the code page posts sticky when it gets a new code
 * while this page is open. Tapping the top area closes the page with an exit animation.
 */
package app.zalletix.view.customer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.event.SearchEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanPayForQCImageActivity extends Activity {
    private String imageUrl;

    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        setContentView(R.layout.activity_to_pay_for_qr_image);

        // Views must be bound before registering, since a sticky SearchEvent can be delivered
        // during register and writes to ivImage.
        ButterKnife.bind(this);
        bindEvent();
        EventBus.getDefault().register(this);
        initUI();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initUI();
    }

    public void initUI() {
        // Runs at create, after a SearchEvent left from an earlier visit, and on a new intent, so
        // the URL in the "imageQc" extra replaces that older image; later SearchEvents replace it.
        imageUrl = getIntent().getExtras().getString("imageQc");
        ImageLoader.getInstance().displayImage(imageUrl, ivImage);


    }

    private void bindEvent() {
        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition is overridden right after finish so the close uses the qr_in exit
                // animation.
                finish();
                overridePendingTransition(0, R.anim.qr_in);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering stops SearchEvents from reaching a destroyed page and its unbound views.
        EventBus.getDefault().unregister(this);
        App.clearActivity(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SearchEvent searchEvent) {
        // Each event replaces the shown image with its query URL, so the newest posted code wins.
        if (searchEvent != null) {
            imageUrl = searchEvent.getQuery();
            ImageLoader.getInstance().displayImage(imageUrl, ivImage);
        }
    }
}
