/*
 * Exercises the dial centre from the main screen's market entry: a market dial is picked by
 * adapter position, installed through OTAUtil and the DFU service, then listed under my dials; the
 * custom tab is filled through the system picker and the cropper, a style and position are chosen,
 * and the picture and pictureStyle reaching the band are checked. laidOut gives a RecyclerView a
 * fixed size so its view holders exist, and forResult finds one screen among those started for a
 * result.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.dial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.util.nordicsemi.OTAUtil;
import com.evdevan.xunoversea.mibrofit.view.Device.Market.DialDetailActivity;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The dial centre (market, my dials, detail and install, the custom dial). */
public class DialMainActivityTest extends BandHostTest {

    /**
     * Measures and lays out at exactly 1080x4000; before a RecyclerView is laid out it has no view
     * holders, so findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The next screen the app started for a result with that action or class. */
    private static Intent forResult(ShadowActivity host, String actionOrClass) {
        Intent intent;
        // Screens that match neither the action nor the component's class name are taken off the
        // shadow's queue and skipped.
        do {
            intent = host.getNextStartedActivityForResult().intent;
        } while (!actionOrClass.equals(intent.getAction())
                && !(intent.getComponent() != null && actionOrClass.equals(intent.getComponent().getClassName())));
        return intent;
    }

    @Test
    public void marketDialIsInstalledAndListedInMyDials() throws Exception {
        connectBand("[]");
        main.findViewById(R.id.ll_market).performClick();
        DialMainActivity dials = open(DialMainActivity.class);
        RecyclerView market = dials.findViewById(R.id.mRecyclerView);
        waitFor("the market", () -> market.getAdapter().getItemCount() > 0);
        // Classic header, its three dials, Sport header, Runner, Pulse
        assertEquals(7, market.getAdapter().getItemCount());
        // Position 5 counts from the Classic header at 0: its three dials take 1 to 3, the Sport
        // header 4, so 5 is Runner.
        laidOut(market).findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ll_main).performClick();
        DialDetailActivity detail = open(DialDetailActivity.class);
        waitFor("the dial", () -> detail.findViewById(R.id.btn_install).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_install).performClick();
        waitFor("the DFU to start", () -> OTAUtil.getInstance().isInstalling());
        // OTAUtil keeps the object it was started with, here the DialModel whose id 201 the band
        // later reports as its dial.
        assertEquals(201, ((DialModel) OTAUtil.getInstance().getObject()).getId());
        // the system runs the DFU service the app started: the library sends the dial to the band
        startServices();
        waitFor("the DFU to end", () -> !OTAUtil.getInstance().isInstalling());
        assertEquals(201, band.getDial());
        // Closing the detail returns to the dial centre, whose my-dials list should then hold just
        // the one installed dial.
        close(detail);

        dials.findViewById(R.id.tv_select_mine).performClick();
        RecyclerView history = dials.findViewById(R.id.mRecyclerView_history);
        waitFor("my dials", () -> history.getAdapter().getItemCount() > 0);
        assertEquals(1, history.getAdapter().getItemCount());
    }

    @Test
    public void customDialReachesTheBandAsPictureAndStyle() throws Exception {
        connectBand("[]");
        main.findViewById(R.id.ll_market).performClick();
        DialMainActivity dials = open(DialMainActivity.class);
        dials.findViewById(R.id.tv_select_customize).performClick();
        ViewGroup pages = dials.findViewById(R.id.mViewPager);
        // The three pages sit at children 0, 1 and 2, in the order the wait message names them.
        waitFor("the background, style and position pages", () -> pages.getChildCount() == 3);

        // background: the add tile, the system's picker hands back a red picture, the cropper crops it
        File picked = new File(app.getCacheDir(), "red.png");
        // A 480x480 solid red PNG in the cache dir serves as the picture the user picks.
        Bitmap red = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pages.getChildAt(0).findViewById(R.id.iv_add).performClick();
        ShadowActivity host = shadowOf(dials);
        // The picker request is answered with the file's URI as if the user chose it, which leads
        // the screen to start the cropper for a result.
        host.receiveResult(forResult(host, Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = forResult(host, CropImageActivity.class.getName());
        // The cropper is only created, and the result code and intent it holds at that point are
        // handed back to the dial screen.
        ActivityController<CropImageActivity> cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create();
        host.receiveResult(crop, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());

        // the bottom position, the second style
        laidOut(pages.getChildAt(2).findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(2).itemView.performClick();
        laidOut(pages.getChildAt(1).findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        dials.findViewById(R.id.btn_install).performClick();
        // after 10 s in high-speed mode, 113 chunks of 1024 bytes, about a second each
        for (int i = 0; i < 200 && band.getSetting("pictureStyle") == null; i++) idle(1000);
        // Adapter positions are zero-based: the second style (position 1) and the bottom position
        // (position 2) appear as 2 and 3 in the last two values, after that style's colour 255,
        // 102, 85.
        assertArrayEquals(new int[]{255, 102, 85, 2, 3}, band.getSetting("pictureStyle"));
        byte[] picture = band.getPicture();
        assertEquals(240 * 240 * 2, picture.length);
        // Pure red in RGB565 is 0xF800, so the last pixel ends in 0xF8 then 0x00, big-endian as in
        // the band's picture data.
        assertEquals((byte) 0xF8, picture[picture.length - 2]);
        assertEquals(0, picture[picture.length - 1]);
    }
}


