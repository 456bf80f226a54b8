/*
 * Walks from the main screen's fourth tab into help and checks the FAQ list and that a question's
 * answer opens in WebActivity. It then fills in and sends the feedback form. An empty send shows
 * the tip9 toast. A send with two pictures and text brings up a CommonBottomTipDialog, and the
 * form finishes only when that dialog's first button is clicked. The picked picture is a PNG
 * written to the app's files directory and handed over through the mibrofit.pickImage system
 * property, which the finally block clears even when a pick fails.
 */
package com.evdevan.xunoversea.mibrofit.view.app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class HelpActivityTest extends HostTest {

    @Test
    public void faqOpensAsTextAndFeedbackWithImagesIsSent() throws Exception {
        loadLanguage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        main.findViewById(R.id.ll_tab4).performClick();
        idle(100);
        main.findViewById(R.id.view_help).performClick();
        HelpActivity help = open(HelpActivity.class);
        RecyclerView questions = help.findViewById(R.id.mRecyclerView);
        // The questions are awaited rather than read at once, and exactly three rows must show.
        waitFor("the questions", () -> questions.getChildCount() == 3);
        TextView first = questions.getChildAt(0).findViewById(R.id.tv_Msg);
        assertEquals("The band is not found", first.getText().toString());
        first.performClick();
        WebActivity answer = open(WebActivity.class);
        assertEquals("Keep the band charged and near the phone, switch Bluetooth and location on, then search again.",
                shadowOf((WebView) answer.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data);

        help.findViewById(R.id.btn_next).performClick();
        EditHelpActivity edit = open(EditHelpActivity.class);
        edit.findViewById(R.id.ll_success).performClick();    // nothing written yet
        assertEquals(StringDao.getString("tip9"), ShadowToast.getTextOfLatestToast());

        // A real 20 by 20 PNG is written so that the picked path points to an image that can be
        // decoded.
        File picture = new File(app.getFilesDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storage and camera are granted first so the slot clicks reach the picker rather than a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        System.setProperty("mibrofit.pickImage", picture.getPath());
        try {
            for (int slot : new int[]{R.id.iv_image1, R.id.iv_image2}) {
                edit.findViewById(slot).performClick();
                // Each slot starts MatisseActivity for a result. Building that activity from the
                // same intent and passing its result code and intent back through receiveResult
                // completes the round trip.
                IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
                MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick.intent).setup().get();
                shadowOf(edit).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                idle(1000);
            }
        } finally {
            System.clearProperty("mibrofit.pickImage");
        }
        ((EditText) edit.findViewById(R.id.et_content)).setText("Steps stop counting at night");
        // The counter shows the text length against the limit: "Steps stop counting at night" is
        // 28 characters, so it reads 28/500.
        assertEquals("28/500", ((TextView) edit.findViewById(R.id.tv_count)).getText().toString());
        edit.findViewById(R.id.ll_success).performClick();
        waitFor("the thanks", () -> ShadowDialog.getLatestDialog() instanceof CommonBottomTipDialog);
        Dialog thanks = ShadowDialog.getLatestDialog();
        // The form stays open while the thanks dialog shows and finishes only after that dialog's
        // first button is clicked.
        assertFalse(edit.isFinishing());
        ((ViewGroup) thanks.findViewById(R.id.ll_tip_buttons)).getChildAt(0).performClick();
        assertTrue(edit.isFinishing());
    }
}
