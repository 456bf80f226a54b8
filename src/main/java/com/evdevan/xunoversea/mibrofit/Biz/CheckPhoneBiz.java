/*
 * Alerts the user so they can locate the phone. startFindPhone starts a vibration pattern, loops
 * the default ringtone and arms a 60-second timer whose runnable calls stopFindPhone.
 * stopFindPhone stops the sound, stops the vibration and cancels that timer, and callers can also
 * invoke it directly. A single lazily created instance holds the Vibrator, MediaPlayer and Handler
 * between the start and stop calls.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;

import com.evdevan.xunoversea.mibrofit.app.JzApp;

import leo.work.support.Support.Common.LogUtil;

public class CheckPhoneBiz {

    private final String TAG = "CheckPhoneBiz";
    private static CheckPhoneBiz instance;
    private Vibrator vibrate;//震动
    private MediaPlayer mMediaPlayer;
    private Handler handler;
    private Runnable runnable;

    public static synchronized CheckPhoneBiz getInstance() {
        if (instance == null) {
            instance = new CheckPhoneBiz();
        }
        return instance;
    }

    /**
     * Each step is independent, so a ringtone failure inside playMusic is only logged, and the
     * vibration and timer still run.
     */
    public void startFindPhone() {
        shock();
        playMusic();
        startTimer();
    }

    public void stopFindPhone() {
        stopMusic();
        stopShock();
        removeTimer();
    }

    /**
     * 震动
     */
    long[] vibraeTimes = new long[]{
            0, 3 * 1000, 1 * 1000,
            3 * 1000, 1 * 1000, 3 * 1000,
            1 * 1000, 3 * 1000, 1 * 1000,
            3 * 1000, 1 * 1000, 3 * 1000,
            1 * 1000, 3 * 1000, 1 * 1000,
            3 * 1000, 1 * 1000, 3 * 1000,
            1 * 1000, 3 * 1000, 1 * 1000,
            3 * 1000, 1 * 1000, 3 * 1000,
            1 * 1000, 3 * 1000, 1 * 1000,
            3 * 1000, 1 * 1000, 3 * 1000};

    private void shock() {
        if (vibrate == null) {
            vibrate = (Vibrator) JzApp.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // A repeat index of -1 plays the pattern once with no looping.
        vibrate.vibrate(vibraeTimes, -1);
        LogUtil.e(TAG, "震动");
    }

    private void stopShock() {
        if (vibrate == null) {
            LogUtil.e(TAG, "停止震动：vibrate == null");
            return;
        }
        if (!vibrate.hasVibrator()) {
            LogUtil.e(TAG, "停止震动：没有在震动");
            return;
        }
        vibrate.cancel();
        LogUtil.e(TAG, "停止震动");
    }

    /**
     * 播放音乐
     */
    private void playMusic() {
        try {
            // A player kept from an earlier run is stopped and reset to return it to the idle
            // state before it gets a new data source.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            } else {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            }
            if (mMediaPlayer.isPlaying()) {
                LogUtil.e(TAG, "播放音乐：已经在播放了");
                return;
            }
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Uses the device's default ringtone, played on the music stream and looped until
            // stopMusic or the timer ends it.
            Uri alert2 = RingtoneManager.getActualDefaultRingtoneUri(JzApp.getContext(), RingtoneManager.TYPE_RINGTONE);
            mMediaPlayer.setDataSource(JzApp.getContext(), alert2);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            LogUtil.e(TAG, "播放音乐");
        } catch (Exception e) {
            LogUtil.e(TAG, "播放音乐异常：" + e.getMessage());
        }
    }

    private void stopMusic() {
        if (mMediaPlayer == null) {
            LogUtil.e(TAG, "停止音乐：mMediaPlayer == null");
            return;
        }
        if (!mMediaPlayer.isPlaying()) {
            LogUtil.e(TAG, "停止音乐：没有在播放");
            return;
        }
        // The player is released and nulled only when it was playing; otherwise it is kept for
        // playMusic to reuse.
        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = null;
        LogUtil.e(TAG, "停止音乐");
    }

    /**
     * 开启定时自动取消,60秒
     */
    private void startTimer() {
        if (handler == null) {
            handler = new Handler();
        }
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Runs on the Handler's thread and performs the full stop, including
                    // removeTimer.
                    stopFindPhone();
                }
            };
        }
        // Every start replaces any pending stop. removeCallbacks drops all pending posts of this
        // runnable.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 60 * 1000);
    }

    /**
     * Nothing needs cancelling if startTimer was never called.
     */
    private void removeTimer() {
        if (handler == null) {
            return;
        }
        if (runnable == null) {
            return;
        }
        handler.removeCallbacks(runnable);
    }
}
