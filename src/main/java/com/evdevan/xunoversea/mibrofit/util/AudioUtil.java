/*
 * Silences and restores the ring stream volume. mute saves the current ring volume in
 * lastStreamVolume and lowers the stream to its minimum. unMute writes the saved value back and
 * clears it, so the calls are meant to alternate. For example, a ring volume of 5 becomes 0 on
 * mute and 5 again on unMute. Devices with a fixed volume are left alone, and any exception is
 * only logged.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;

import com.evdevan.xunoversea.mibrofit.app.JzApp;

import leo.work.support.Support.Common.LogUtil;

public class AudioUtil {

    private static AudioUtil instance;
    private final String TAG = "AudioUtil";
    private AudioManager mAudioManager;
    /**
     * Null means there is nothing to restore; unMute does nothing until mute has saved a value.
     */
    private Integer lastStreamVolume;

    public static synchronized AudioUtil getInstance() {
        if (instance == null) {
            instance = new AudioUtil();
        }
        return instance;
    }

    /**
     * 静音
     */
    public void mute() {
        try{
            if(mAudioManager == null){
                mAudioManager = (AudioManager) JzApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            }
            if(mAudioManager.isVolumeFixed()){
                return;
            }
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
            int minVolume = 0;
            // Before API 28 there is no getStreamMinVolume, so the minimum is taken as 0.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                minVolume = mAudioManager.getStreamMinVolume(AudioManager.STREAM_RING);
            }
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            LogUtil.e(TAG, "静音    max = "+maxVolume+"    min = "+minVolume+"    currentVolume = "+currentVolume);
            // Already at the minimum, so nothing is saved; a second mute cannot overwrite the
            // first saved volume.
            if(currentVolume == minVolume){
                return;
            }
            lastStreamVolume = currentVolume;
            // Flags 0 changes the volume without showing the volume UI or playing a sound.
            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, minVolume, 0);
        } catch (Exception e) {
            LogUtil.e(TAG, "静音    Exception = "+e.getMessage());
        }
    }

    /**
     * 恢复音量
     */
    public void unMute() {
        try{
            if(mAudioManager == null){
                mAudioManager = (AudioManager) JzApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            }
            if(mAudioManager.isVolumeFixed()){
                return;
            }
            if(lastStreamVolume == null){
                return;
            }
            LogUtil.e(TAG, "恢复音量    lastStreamVolume = "+lastStreamVolume);
            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, lastStreamVolume, 0);
            lastStreamVolume = null;
        } catch (Exception e) {
            LogUtil.e(TAG, "恢复音量    Exception = "+e.getMessage());
        }
    }

    /**
     * On API 24 and above without notification policy access, opens that settings screen with the
     * given context and returns false; otherwise returns true.
     */
    private boolean checkNotificationPolicyAccess(Context context) {
        NotificationManager notificationManager = (NotificationManager) JzApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !notificationManager.isNotificationPolicyAccessGranted()) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            context.startActivity(intent);
            return false;
        }
        return true;
    }
}
