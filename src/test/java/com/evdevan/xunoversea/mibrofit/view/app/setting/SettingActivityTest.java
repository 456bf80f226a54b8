/*
 * As a guest, opens settings from the fourth tab and follows the protocol screen's privacy link
 * into WebActivity. It checks the title in the top bar and the URL that was loaded. It then clears
 * the cache and checks when the tip toast appears.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends HostTest {

    @Test
    public void legalPagesOpenInTheWebScreenAndCacheClearingEndsWithItsTip() {
        loadLanguage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();    // a guest
        main.findViewById(R.id.ll_tab4).performClick();
        idle(100);
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.view_protocol).performClick();
        ProtocolActivity protocol = open(ProtocolActivity.class);
        protocol.findViewById(R.id.tv_privacy).performClick();
        WebActivity web = open(WebActivity.class);
        // The title is read from the top bar's second child.
        assertEquals(StringDao.getString("protocol_yinsizhengce"), ((TextView) ((ViewGroup) web.findViewById(R.id.mTopBar)).getChildAt(1)).getText().toString());
        assertEquals("https://cdn.vendor.example/app/PrivacyPolicy.htm", shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());

        // Earlier toasts are cleared so that the null check below sees only what cleaning shows.
        ShadowToast.reset();
        setting.findViewById(R.id.view_clean).performClick();
        idle(1000);
        // There is no toast after the first 1000 ms, and the tip shows by the end of the second
        // 1000 ms, so the tip comes after a delay of more than one second and at most two.
        assertNull(ShadowToast.getLatestToast());
        idle(1000);
        assertEquals(StringDao.getString("setting_qingliwancheng"), ShadowToast.getTextOfLatestToast());
    }
}
