/*
 * Stores a solid 240x280 background for the band, opens the customise-dial screen for its MAC,
 * presses install and then reads back what the simulated band received: its pixel data and the
 * pictureStyle setting. Install is pressed only after the backend's dial styles have arrived,
 * which shows as DialParamsUtils.bgPath being filled.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.Market;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDialBgDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.Device.dial.DialParamsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CustomizeDialActivityTest extends HostTest {

    @Test
    public void installsTheStoredBackgroundWithTheFirstStyleOnTheBand() throws Exception {
        signIn();
        loadLanguage();
        SimulatedBand band = new SimulatedBand("Band S1", "D2:4F:61:0A:3C:7E");
        connectBand(band);
        Bitmap background = Bitmap.createBitmap(240, 280, Bitmap.Config.ARGB_8888);
        background.eraseColor(0xff3366cc);
        JzDialBgDao.save(new DialBgModel(band.getMac(), ImageUtils.saveBitMap(background, "bg.jpg")));

        CustomizeDialActivity dial = Robolectric.buildActivity(CustomizeDialActivity.class,
                new Intent().putExtra("mac", band.getMac())).setup().get();
        Button install = dial.findViewById(R.id.btn_install);
        // the stored background is taken up with the dial styles the backend answers
        waitFor("the dial styles", () -> !DialParamsUtils.bgPath.isEmpty());
        idle(10000);
        install.performClick();
        // Each poll advances two seconds; the wait ends only once the band holds a picture and the
        // button label is back to Install.
        waitFor("the picture on the band", () -> {
            idle(2000);
            return band.getPicture() != null && install.getText().toString().equals("Install");
        });
        // RGB565 of the background, big-endian, in the middle of the band's 240x240 screen
        int middle = (120 * 240 + 120) * 2;
        assertEquals(0x33, band.getPicture()[middle]);
        assertEquals(0x39, band.getPicture()[middle + 1]);
        // the first style's colour (white) and the middle position
        assertArrayEquals(new int[]{255, 255, 255, 1, 2}, band.getSetting("pictureStyle"));
    }
}
