/*
 * Opens My Data from the Mine tab after one band sample and checks today's steps, distance and
 * calories. It also checks the latest heart rate, SpO2 and the profile's weight, each with its
 * unit string.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import static org.junit.Assert.assertEquals;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.home.HealthHostTest;

import org.junit.Test;

public class MyDataActivityTest extends HealthHostTest {

    /** Today's steps from the band and the latest values of the home summary. */
    @Test
    public void todayAndLatestValues() throws Exception {
        long today = dayStart(System.currentTimeMillis());
        band.addHourly(today, 2000, 80, 75, 98, 0, 0);
        connect();
        main.findViewById(R.id.ll_tab4).performClick();
        idle(10);
        main.findViewById(R.id.view_mineData).performClick();
        MyDataActivity data = open(MyDataActivity.class);
        // The expected distance of 1.40 km works out to 0.7 m for each of the 2000 steps.
        assertEquals("2000" + StringDao.getString("qinyou_bu") + " 1.40" + StringDao.getString("unit_gongli") + " 80" + StringDao.getString("home_qianka"),
                data.tvStepNum.getText() + " " + data.tvDistanceNum.getText() + " " + data.tvCaloriesNum.getText());
        // 75 and 98 come from the band sample, and 60 kg is the profile's weight.
        assertEquals("75" + StringDao.getString("qinyou_cifenzhong") + " 98% 60kg", data.tvHeartRateNum.getText() + " " + data.tvBloodOxygenNum.getText() + " " + data.tvWeightNum.getText());
    }
}
