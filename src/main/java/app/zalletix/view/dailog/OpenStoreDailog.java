/*
 * Shows a small centered loading dialog whose three dot images rotate through three patterns every
 * 300 ms, driven by mPointsLoop on a Handler. show() starts a daemon Timer. After the configured
 * delay, or 2000 ms when none is set, the Timer dismisses the dialog, posts a TextEvent and a
 * ReloadEvent, sets MainActivity.lastTabCurrent to 0 and restarts MainActivity on tab 0 with
 * CLEAR_TOP. dismiss() removes the pending loop so the dots stop. setStoreId saves the chosen
 * store in AppPreferences at once.
 */
package app.zalletix.view.dailog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.event.ReloadEvent;
import app.zalletix.event.TextEvent;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.MainActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.widget.BaseDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class OpenStoreDailog extends BaseDialog {
    private View mView;
    @Bind(R.id.mIvOne)
    ImageView mIvOne;
    @Bind(R.id.mIvTwo)
    ImageView mIvTwo;
    @Bind(R.id.mIvThree)
    ImageView mIvThree;
    private ImageView[] mImageViews;
    private Context mContext;
    private OpenStoreDailog.LoadingCall mCall;
    private int mStoreId;
    private Handler mHandler;
    private int mPoint;
    private long delay;

    public OpenStoreDailog(Activity context) {
        super(context);
        this.mPoint = 0;
        // A delay of 0 means show() falls back to the 2000 ms default.
        this.delay = 0L;
        this.mContext = context;
        this.init();
    }

    public OpenStoreDailog(Activity context, OpenStoreDailog.LoadingCall call) {
        super(context);
        this.mPoint = 0;
        this.delay = 0L;
        this.mContext = context;
        this.mCall = call;
        this.init();
    }

    public void setStoreId(int storeId) {
        this.mStoreId = storeId;
        // The id is persisted immediately, before the dialog is shown.
        AppPreferences.setCurrentStoreId(this.mContext, this.mStoreId);
    }

    public void setSwitchDelay(long delay) {
        this.delay = delay;
    }

    public void init() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.CENTER);
        // Set before super.init(), because initView posts the dot loop on this handler and dismiss
        // removes it from the same one.
        this.mHandler = new Handler();
        super.init();
    }

    public void initView() {
        this.mView = LayoutInflater.from(this.mContext).inflate(R.layout.dailog_open_store, null);
        this.setContentView(this.mView);
        ButterKnife.bind(this);
        // Array order fixes which image gets which slot in showPoints.
        this.mImageViews = new ImageView[]{this.mIvOne, this.mIvTwo, this.mIvThree};
        // The first frame appears after 100 ms, then mPointsLoop reposts itself every 300 ms.
        this.mHandler.postDelayed(this.mPointsLoop, 100L);
    }

    /**
     * Each step moves the img_round3 image one slot to the right. Point 0 gives round3, round1,
     * round2; point 1 gives round2, round3, round1; point 2 gives round1, round2, round3. The
     * modulo keeps larger inputs inside these three cases.
     */
    private void showPoints(int point) {
        point %= 3;
        if(point == 0) {
            this.mImageViews[0].setImageResource(R.drawable.img_round3);
            this.mImageViews[1].setImageResource(R.drawable.img_round1);
            this.mImageViews[2].setImageResource(R.drawable.img_round2);
        } else if(point == 1) {
            this.mImageViews[0].setImageResource(R.drawable.img_round2);
            this.mImageViews[1].setImageResource(R.drawable.img_round3);
            this.mImageViews[2].setImageResource(R.drawable.img_round1);
        } else if(point == 2) {
            this.mImageViews[0].setImageResource(R.drawable.img_round1);
            this.mImageViews[1].setImageResource(R.drawable.img_round2);
            this.mImageViews[2].setImageResource(R.drawable.img_round3);
        }

    }

    public void onClick(View v) {
    }

    public void show() {
        super.show();
        // Passing true makes this a daemon timer, so it does not keep the process alive.
        Timer timer = new Timer(true);
        TimerTask task = new TimerTask() {
            // Runs on the Timer's own thread, not the main thread.
            public void run() {
                OpenStoreDailog.this.dismiss();
                EventBus.getDefault().post(new TextEvent());
                EventBus.getDefault().post(new ReloadEvent());
                MainActivity.lastTabCurrent = 0;
                Intent intent = new Intent(OpenStoreDailog.this.mContext, MainActivity.class);
                intent.putExtra(MainActivity.INTENTPARAMS_SELECTTAB, 0);
                // CLEAR_TOP returns to an existing MainActivity in the task and removes the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                OpenStoreDailog.this.mContext.startActivity(intent);
            }
        };
        // Any positive value from setSwitchDelay wins. Zero or a negative value uses 2000 ms.
        if(this.delay > 0L) {
            timer.schedule(task, this.delay);
        } else {
            timer.schedule(task, 2000L);
        }

    }

    public void dismiss() {
        // Without this, mPointsLoop would keep reposting itself every 300 ms after the dialog
        // closes.
        this.mHandler.removeCallbacks(this.mPointsLoop);
        super.dismiss();
    }

    private Runnable mPointsLoop = new Runnable() {
        public void run() {
            OpenStoreDailog.this.showPoints(OpenStoreDailog.this.mPoint);
            // mPoint is advanced modulo 3, so it cycles 0, 1, 2, 0…
            ++OpenStoreDailog.this.mPoint;
            OpenStoreDailog.this.mPoint %= 3;
            OpenStoreDailog.this.mHandler.postDelayed(this, 300L);
        }
    };

    /**
     * Callback type accepted by the second constructor and held in mCall.
     */
    public interface LoadingCall {
        void onLoading();

        void onDismiss();
    }
}
