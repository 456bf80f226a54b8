/*
 * Tests two dialogs shown over a bare Activity. The update dialog is built from an UpAppModel
 * parsed with Gson and shows the version. On confirm it queues a DownloadManager request for the
 * model's URL, and on the download-complete broadcast it starts an intent with the APK MIME type.
 * Cancel dismisses it. The score dialog stores 1 for praise and 0 for close in
 * share_pref_app_score_state. Praise opens a store link for the package, and suggest opens
 * EditHelpActivity.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.UpAppModel;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.app.help.EditHelpActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UpAppDialogTest extends HostTest {

    @Test
    public void downloadsTheNewVersionAndOpensItsInstaller() {
        loadLanguage();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The APK URL is built from the mibrofit.serviceUrl system property.
        String url = System.getProperty("mibrofit.serviceUrl") + "/files/app/1.1.apk";
        // Gson's default parsing accepts the unquoted names and single quotes in this JSON.
        UpAppModel model = new Gson().fromJson("{forced:0,versionName:'1.1',date:'2024-02-01',downloadUrl:'" + url + "'}", UpAppModel.class);
        UpAppDialog.showUpAppDialog(activity, activity, model);
        UpAppDialog dialog = (UpAppDialog) ShadowDialog.getLatestDialog();
        // The detail text holds the version name followed by a line break.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_Detail)).getText().toString().contains("1.1\n"));

        // Storage is granted first so that confirming goes straight to the download.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.tv_Success).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request held by the shadow DownloadManager must carry the model's URL.
        assertEquals(url, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // Download id 0 is the id of that first queued request, so the completion matches the
        // dialog's download.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle(100);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        dialog.findViewById(R.id.tv_Cancel).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void scoreDialogKeepsTheAnswerAndOpensTheStoreOrFeedback() {
        signIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppScoreDialog.showAppScoreDialog(activity, activity);
        AppScoreDialog.getInstance().findViewById(R.id.btn_praise).performClick();
        // The -1 default tells an unset state apart from the stored answer.
        assertEquals(1, PreferencesUtils.getInt(activity, "share_pref_app_score_state", -1));
        // The started intent's data must end with "id=" followed by the app's package name.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith("id=" + activity.getPackageName()));
        // Time passes between shows so each one starts from the earlier dialog's finished state.
        idle(100);
        AppScoreDialog.showAppScoreDialog(activity, activity);
        AppScoreDialog.getInstance().findViewById(R.id.btn_close).performClick();
        assertEquals(0, PreferencesUtils.getInt(activity, "share_pref_app_score_state", -1));
        idle(100);
        AppScoreDialog.showAppScoreDialog(activity, activity);
        AppScoreDialog.getInstance().findViewById(R.id.btn_suggest).performClick();
        assertEquals(EditHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The suggest button also dismisses the dialog.
        assertTrue(!AppScoreDialog.getInstance().isShowing());
    }
}
