/*
 * A promotion countdown panel that stays hidden until setTimeData gets a non-null bean. The
 * remaining time is the promotion end time minus the server time, both parsed as "yyyy-MM-dd
 * HH:mm:ss", and the count runs with a 1000 ms interval. When the count finishes it posts the
 * string "ACTION_REFRESH_PRODETAILINFO" on EventBus so subscribers can reload the product details.
 * Detaching from the window cancels the timer.
 */
package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.utils.CountDownUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TimeCountDownView extends FrameLayout {
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_time_hour)
    TextView tvTimeHour;
    @Bind(R.id.ll_time_hour)
    LinearLayout llTimeHour;
    private CountDownUtil countDownUtil = new CountDownUtil();

    public TimeCountDownView(Context context) {
        super(context);
        init(context);
    }

    public TimeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors go through here. The panel is inflated and bound, then starts out
     * GONE.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_time_count_down, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    public void setTimeData(ProDetailBean proDetailBean) {
        if (proDetailBean != null) {
            setVisibility(VISIBLE);
        }
        // Any countdown that is running is cancelled first, so repeated calls restart the timer
        // instead of running two at once.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        // The listener is replaced even when the bean is null. onTick does nothing, so nothing in
        // this class updates the bound time text fields as the count runs.
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence charSequence) {
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post("ACTION_REFRESH_PRODETAILINFO");
            }
        });
        //按照 年 月 日 时 分 秒 计算时间差
        if (proDetailBean == null) {
            return;
        }
        try {
            long ms = 0;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDate = format.parse(proDetailBean.getPromotionEndTime());
            Date startDate = format.parse(proDetailBean.getServerTime());
            // Using server time rather than device time keeps the device clock out of the result.
            // Example: end 12:00:00 and server time 11:59:30 on the same day give 30000 ms.
            ms = endDate.getTime() - startDate.getTime();
            countDownUtil.start(ms, 1000L, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
    }
}
