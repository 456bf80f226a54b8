/*
 * Drives the first-run profile screens in turn by setting their wheels and pressing next on each:
 * sex, birthday, height, weight and step goal. It then reads the profile back from the backend
 * through UserNet and checks each chosen value and that info went from 1 to 0. A second test opens
 * the step-goal screen with a goalNum extra. Confirming it unscrolled must return the shown goal
 * as the result string.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;

public class SetSexActivityTest extends HostTest {

    /**
     * The goal wheel's adapter holds strings, so the value comes back as "9000" and not the number
     * 9000.
     */
    private static Object shownGoal(Activity motion) {
        WheelView wheel = motion.findViewById(R.id.mWheelView);
        return wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    @Test
    public void firstRunProfileIsUploadedAndHeldByTheBackend() throws Exception {
        Robolectric.buildActivity(MainActivity.class, signIn()).setup();    // a new account: info 1

        Activity sex = open(SetSexActivity.class);
        // Picking tv_woman is what the backend later reports as gender 2.
        sex.findViewById(R.id.tv_woman).performClick();
        sex.findViewById(R.id.btn_next).performClick();

        Activity birthday = open(SetBirthdayActivity.class);
        WheelDatePicker date = birthday.findViewById(R.id.mWheelDatePicker);
        // Each wheel is moved by the index of the wanted value in its data list; on the stub's
        // year list, which runs from 1000 to 3000, indexOf(1990) is 990. Year and month go first
        // because changing either rebuilds the day list, so day 17 is picked from May's days.
        date.getWheelYearPicker().selectItem(date.getWheelYearPicker().getData().indexOf(1990));
        date.getWheelMonthPicker().selectItem(date.getWheelMonthPicker().getData().indexOf(5));
        date.getWheelDayPicker().selectItem(date.getWheelDayPicker().getData().indexOf(17));
        birthday.findViewById(R.id.btn_next).performClick();

        Activity height = open(SetHeightActivity.class);
        WheelView cm = height.findViewById(R.id.mWheelView);
        // The height adapter is scanned for the string "165" because its first value is not known
        // here; with no match, nothing is selected and the default is kept.
        for (int i = 0; i < cm.getAdapter().getItemsCount(); i++) if ("165".equals(cm.getAdapter().getItem(i))) cm.selectItem(i);
        height.findViewById(R.id.btn_next).performClick();

        // The weight is split into a whole-kilogram wheel and a tenths wheel: index 61 shows 62
        // and index 5 shows .5, giving 62.5.
        Activity weight = open(SetWeightActivity.class);
        ((WheelView) weight.findViewById(R.id.mWheelView1)).selectItem(61);    // 62
        ((WheelView) weight.findViewById(R.id.mWheelView2)).selectItem(5);     // .5
        weight.findViewById(R.id.btn_next).performClick();

        Activity motion = open(SetMotionActivity.class);
        assertEquals("9000", shownGoal(motion));    // accepted unscrolled
        motion.findViewById(R.id.btn_next).performClick();
        open(MainActivity.class);

        // The one-slot array lets the anonymous callback hand the user back to the test, and
        // waitFor polls until it is filled. onFail turns a backend error into a test failure.
        UserModel[] held = {null};
        new UserNet().getUserInfo(new UserNet.OnGetUserInfoCallBack() {
            public void onSuccess(UserModel user) {
                held[0] = user;
            }

            public void onFail(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor("the profile", () -> held[0] != null);
        assertEquals(0, held[0].getInfo());
        assertEquals(2, held[0].getGender());
        // The birthday is held in Unix seconds, so the date is parsed at local midnight and its
        // milliseconds are divided by 1000.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("1990-05-17").getTime() / 1000, held[0].getBirthday());
        assertEquals(165, held[0].getHeight());
        assertEquals(62.5f, held[0].getWeight(), 0.001f);
        assertEquals(9000, held[0].getGoalNum());
    }

    @Test
    public void stepGoalOpenedToEditReturnsTheGoalItShows() {
        // Opened with a goalNum extra, as an edit of an existing goal, the screen must show 23000
        // without scrolling and hand it back under "result" as a string.
        Activity motion = Robolectric.buildActivity(SetMotionActivity.class, new Intent().putExtra("goalNum", 23000)).setup().get();
        assertEquals("23000", shownGoal(motion));
        motion.findViewById(R.id.btn_next).performClick();
        assertEquals("23000", shadowOf(motion).getResultIntent().getStringExtra("result"));
    }
}
