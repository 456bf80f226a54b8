/*
 * Keeps one restartable timer on the main looper, shared app-wide through the lazy singleton.
 * setWake has effect only after start. start, setWake and cancel are synchronized, but the
 * runnable reads isStart on the main thread.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import android.os.Handler;
import android.os.Looper;

import com.evdevan.xunoversea.mibrofit.model.TimeOutEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 同步超时：start 之后，手环每发来一帧数据 (setWake) 都把期限往后推；TIME_OUT 毫秒内没有新数据，就认为同步结束，
 * 发出一次 TimeOutEvent(mac)。cancel 只停止，不发事件。
 */
public class TimeOutBiz {

    public static final long TIME_OUT = 5000;

    private static TimeOutBiz instance;

    public static synchronized TimeOutBiz getInstance() {
        if (instance == null) {
            instance = new TimeOutBiz();
        }
        return instance;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String mac;
    private boolean isStart = false;

    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // If cancel or an earlier run already cleared isStart, a pending run posts nothing.
            if (!isStart) return;
            isStart = false;
            EventBus.getDefault().post(new TimeOutEvent(mac));
        }
    };

    public synchronized void start(String mac) {
        this.mac = mac;
        isStart = true;
        setWake();
    }

    /**
     * Called for every frame the band sends; does nothing while no sync is running.
     */
    public synchronized void setWake() {
        if (!isStart) return;
        // Removing first leaves at most one pending timeout, measured from the latest frame. For
        // example, frames at 0 s and 3 s fire the event at 8 s.
        handler.removeCallbacks(timeOutRunnable);
        handler.postDelayed(timeOutRunnable, TIME_OUT);
    }

    public synchronized void cancel() {
        isStart = false;
        handler.removeCallbacks(timeOutRunnable);
    }
}
