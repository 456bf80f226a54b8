package com.evdevan.xunoversea.mibrofit.view.app.Share;

/**
 * Preview screen for sharing the home page: the captured page under the user's name, with the
 * app's QR code; the report's share screen, with its own binding.
 */
public class ShareHomeActivity extends ShareReportActivity {
}
