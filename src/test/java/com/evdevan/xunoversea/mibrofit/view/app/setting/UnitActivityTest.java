/*
 * Signs in, binds a simulated band and switches the unit to imperial from settings. The choice
 * must reach the stored user, the backend's allInfo and byte 11 of the band's userInfo setting.
 * The home tab is then refreshed and polled until its Weight item reads 132.3 lb.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UnitActivityTest extends HostTest {

    /** The value and unit texts of the home page's item with the given title, or null. */
    private static String homeItem(MainActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        // Only rows currently laid out are searched, so an item scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (((TextView) item.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                // Value and unit are joined by one space: for example, "132.3" and "lb" give
                // "132.3 lb".
                return ((TextView) item.findViewById(R.id.tv_value1)).getText() + " " + ((TextView) item.findViewById(R.id.tv_unit1)).getText();
            }
        }
        return null;
    }

    @Test
    public void imperialUnitsReachBackendAndBandAndTheHomePageShowsPounds() throws Exception {
        loadLanguage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        SimulatedBand band = bindBand(main, new SimulatedBand("Band S1", "C1:22:33:44:55:66"));
        main.findViewById(R.id.ll_tab4).performClick();
        idle(100);
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = open(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.view_unit).getVisibility());
        setting.findViewById(R.id.view_unit).performClick();
        UnitActivity unit = open(UnitActivity.class);

        unit.findViewById(R.id.ll_item2).performClick();
        // Unit 2 is the imperial choice. It is awaited because the user is stored after the
        // backend answers.
        waitFor("imperial units stored", () -> UserDao.getUser().getUnit() == 2);
        assertEquals(2, backend("/user/auth/personal/allInfo").getAsJsonObject().get("unit").getAsInt());
        // Byte 11 of the band's userInfo setting carries the unit.
        waitFor("the unit on the band", () -> band.getSetting("userInfo")[11] == 2);

        // the home page, pulled again, shows the profile's 60 kg in pounds
        main.findViewById(R.id.ll_tab1).performClick();
        idle(100);
        ((PullToRefreshLayout) main.findViewById(R.id.mPullToRefreshLayout)).autoRefresh();
        // Each poll first lets 500 ms pass. 60 kg at about 2.2046 lb per kg is 132.28, which shows
        // to one decimal as 132.3.
        waitFor("the weight in pounds", () -> {
            idle(500);
            return "132.3 lb".equals(homeItem(main, "Weight"));
        });
    }
}
