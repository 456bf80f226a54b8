// Stand-in for ZXingLite's scanner (com.king.zxing), built on a camera that cannot run here; plain: it
// "scans" the text given in its start intent's "SCAN_RESULT" extra, or else the system property
// mibrofit.scanResult, and returns it under "SCAN_RESULT" with RESULT_OK; with neither it is cancelled.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(SCAN_RESULT);
        if (text == null) {
            text = System.getProperty("mibrofit.scanResult");
        }
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
        }
        finish();
    }
}
