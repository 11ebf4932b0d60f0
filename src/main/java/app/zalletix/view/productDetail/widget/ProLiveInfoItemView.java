package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import app.zalletix.model.javabean.liveShow.LiveInfoBean;

/**
 * One live-show line of the product page. The live-show bean carries no fields the page reads,
 * so the line only tells that the product is on a live show.
 */
public class ProLiveInfoItemView extends TextView {

    public ProLiveInfoItemView(Context context) {
        super(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setTextColor(Color.parseColor("#E4393C"));
    }

    public void initViewData(LiveInfoBean liveInfo) {
        setText("该商品正在直播中");
    }
}
