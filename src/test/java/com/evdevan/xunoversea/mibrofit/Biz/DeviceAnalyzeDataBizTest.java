/*
 * Host tests of how the app reacts to frames sent by a connected simulated band: finding the
 * phone, music keys and volume, call control, battery level and the camera shutter. Each test
 * connects the data-file band through BandHostTest, drives the band, then advances the main
 * looper's clock. The results are checked through Robolectric shadows and through CheckPhoneBiz's
 * private player, which is read by reflection. The second test checks that starting find-phone
 * again restarts its one-minute run.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.Device.DeviceFragment;
import com.evdevan.xunoversea.mibrofit.view.app.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;

import leo.work.support.Support.ToolSupport.A2BSupport;

public class DeviceAnalyzeDataBizTest extends BandHostTest {

    /** The phone's ringtone, as a device has one; returns the field of find-phone's player. */
    private Field ringtone() throws Exception {
        // A media URI set as the default ringtone and registered with Robolectric's player as
        // 30000 ms of media with no preparation delay, so find-phone has something to play.
        Uri ringtone = Uri.parse("content://media/internal/audio/media/7");
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, ringtone);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // CheckPhoneBiz keeps its player in a private field; the tests read it to see whether it
        // is playing and whether it was cleared to null.
        Field player = CheckPhoneBiz.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        return player;
    }

    @Test
    public void bandFindsThePhoneControlsMusicAndCallsReportsBatteryAndTakesPictures() throws Exception {
        connectBand();

        Field player = ringtone();
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        // Find-phone is started and then stopped: while it is on, vibration and the ringtone both
        // run, and stopping it cancels the vibrator and clears the player field.
        band.findPhone(true);
        idle(100);
        assertTrue(vibrator.isVibrating());
        assertTrue(((MediaPlayer) player.get(CheckPhoneBiz.getInstance())).isPlaying());
        band.findPhone(false);
        idle(100);
        assertTrue(vibrator.isCancelled());
        assertNull(player.get(CheckPhoneBiz.getInstance()));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        ShadowAudioManager shadowAudio = shadowOf(audio);
        // The music volume is read before the keys, so the check below can expect exactly one step
        // above it.
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        band.musicKey(3);
        band.musicKey(5);
        // The app's answer is expected as the stream's maximum followed by the current music
        // volume, which the band keeps under "volume".
        band.askVolume();
        idle(200);
        // The two keys are expected to dispatch a next-track key event and to raise the music
        // volume by one step.
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, shadowAudio.getDispatchedMediaKeyEvents().get(0).getKeyCode());
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertArrayEquals(new int[]{audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume + 1}, band.getSetting("volume"));

        // The ring volume is raised first, so muting has a change to show.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        band.hangUp();                // TelecomManager.endCall: Robolectric's ends nothing to look at
        band.sendFrame(0x82, 0, 1);   // mute the ringing
        idle(200);
        // Muting shows up as the ring stream set to its minimum.
        assertEquals(audio.getStreamMinVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));

        // The device tab is opened so its fragment exists and redraws the battery when the level
        // arrives.
        main.findViewById(R.id.ll_tab2).performClick();
        idle(500);
        band.setBattery(40);
        idle(200);
        // The level is stored under a key for this MAC; the default of 0 would fail the check if
        // nothing had been saved.
        assertEquals(40, PreferencesUtils.getInt(app, DeviceKeyInfo.getBatteryKey(band.getMac()), 0));
        View devices = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof DeviceFragment) devices = f.getView();
        // The battery fill is scaled to the level, so it is expected at 40 percent of the 18.5dp
        // full width.
        assertEquals(A2BSupport.dp2px(18.5f) * 40 / 100, devices.findViewById(R.id.iv_battery).getLayoutParams().width);

        // The camera screen is opened before the shutter frame is sent; the test then expects a
        // toast whose text ends in DCIM.
        Robolectric.buildActivity(CameraActivity.class).setup();
        band.cameraShutter();
        idle(200);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("DCIM"));
    }

    @Test
    public void findPhoneStartedAgainKeepsRingingAMinuteFromTheLatestStart() throws Exception {
        connectBand();
        Field player = ringtone();
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));

        // The second start at 40 s must restart the one-minute timer: counted from the first
        // start, the ringing would stop at 60 s, before the check at 70 s.
        band.findPhone(true);
        idle(40000);
        band.findPhone(true);
        idle(30000);   // 70 s after the first start, 30 s after the latest
        assertTrue(vibrator.isVibrating());
        assertTrue(((MediaPlayer) player.get(CheckPhoneBiz.getInstance())).isPlaying());
        // 61 s after the second start, just past the minute.
        idle(31000);   // a minute after the latest start it stops
        assertTrue(vibrator.isCancelled());
        assertNull(player.get(CheckPhoneBiz.getInstance()));
    }
}
