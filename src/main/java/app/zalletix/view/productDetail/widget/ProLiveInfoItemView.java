/*
 * Shows one live-show line in red with 8dp padding. initViewData sets the text to "直播中：" plus the
 * live title and makes a tap launch that live by its id.
 */
package app.zalletix.view.productDetail.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.presenter.liveShow.LiveShowLauncher;

/**
 * One live-show line of the product page: the live's title; a tap opens the live.
 */
public class ProLiveInfoItemView extends TextView {

    public ProLiveInfoItemView(Context context) {
        super(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setTextColor(Color.parseColor("#E4393C"));
    }

    public void initViewData(final LiveInfoBean liveInfo) {
        setText("直播中：" + liveInfo.getTitle());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so this view must be created with an Activity
                // context for the tap to work.
                LiveShowLauncher.create((Activity) getContext(), liveInfo.getLiveId()).start();
            }
        });
    }
}
