/*
 * Unbound service that keeps two repeating timers posting sticky EventBus events. Each start
 * command first cancels any running timers and then schedules new ones. TipEvent is posted at once
 * and then every 57 seconds. KeywordEvent is posted at once and then every 2 seconds. Each Timer
 * runs its task on its own background thread, so subscribers get these posts off the main thread
 * unless they ask for another thread mode. Because the events are sticky, the latest one of each
 * type is also handed to subscribers that register later. onDestroy cancels both timers.
 */
package app.zalletix.view.customer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import app.zalletix.event.KeywordEvent;
import app.zalletix.event.TipEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PayForServer extends Service {
    private Timer timerReqCode;
    private TimerTask taskCode;
    private Timer timerReqSelect;
    private TimerTask taskSelect;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is used only through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startTask();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开启定时器任务
     */
    public void startTask() {
        // Cancelling first means a repeated start replaces the two timers instead of adding
        // another pair.
        stopTimerTask();
        timerReqCode = new Timer();
        taskCode = new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(new TipEvent());
            }
        };
        timerReqCode.schedule(taskCode, 0, 57000L);

        timerReqSelect = new Timer();
        taskSelect = new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(new KeywordEvent());
            }
        };
        timerReqSelect.schedule(taskSelect, 0, 2000L);

    }

    @Override
    public void onDestroy() {
        stopTimerTask();
        super.onDestroy();
    }

    /**
     * 停止定时器任务
     */
    public void stopTimerTask() {
        // The null checks let this run before startTask or more than once without error. Nulling
        // the fields marks the timers as already stopped.
        if (timerReqCode != null) {
            timerReqCode.cancel();
            timerReqCode = null;
        }
        if (taskCode != null) {
            taskCode.cancel();
            taskCode = null;
        }
        if (timerReqSelect != null) {
            timerReqSelect.cancel();
            timerReqSelect = null;
        }
        if (taskSelect != null) {
            taskSelect.cancel();
            taskSelect = null;
        }
    }
}
