package com.evdevan.xunoversea.mibrofit.view.app.setting;

import static org.junit.Assert.assertEquals;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrivacyActivityTest extends HostTest {

    @Test
    public void healthDataAndRankingVisibilityReachTheBackend() throws Exception {
        signIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.view_privacy).performClick();
        PrivacyActivity privacy = open(PrivacyActivity.class);

        privacy.findViewById(R.id.ll_item2).performClick();
        waitFor("health data visibility stored", () -> UserDao.getUser().getHealthType() == 1);
        privacy.findViewById(R.id.ll_item3).performClick();
        waitFor("ranking visibility stored", () -> UserDao.getUser().getListType() == 2);
        JsonObject held = backend("/user/auth/personal/allInfo").getAsJsonObject();
        assertEquals(1, held.get("healthType").getAsInt());
        assertEquals(2, held.get("listType").getAsInt());
    }
}
