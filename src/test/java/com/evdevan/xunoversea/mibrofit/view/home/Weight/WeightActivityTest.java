/*
 * Opens the weight card with the profile's weight, then enters a new weight through
 * SetWeightActivity. It checks the latest value, the BMI, and the dot for today on the day chart.
 * The started intent is reused for both the edit screen and its result, so the weight screen sees
 * the same request.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Weight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.view.user.User.SetWeightActivity;
import com.evdevan.xunoversea.mibrofit.view.home.HealthHostTest;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

public class WeightActivityTest extends HealthHostTest {

    /** The profile's weight, then a new weighing entered on the screen: latest, BMI, and today's dot. */
    @Test
    public void weightAndANewWeighing() throws Exception {
        connect();
        WeightActivity weight = openCard(DeviceFeaturesModel.WEIGHT, WeightActivity.class);
        waitFor("the weight", () -> weight.tvValue.getText().toString().equals("60.0"));
        // Both BMIs imply one height: 60 / 20.8 and 72.5 / 25.1 each give a height squared of
        // about 2.88.
        assertEquals("20.8", weight.tvBmi.getText().toString());

        weight.tvEdit.performClick();
        // The intent the edit button started is captured so it can both start SetWeightActivity
        // and be matched when the result is handed back.
        Intent edit = shadowOf(app).getNextStartedActivity();
        SetWeightActivity set = Robolectric.buildActivity(SetWeightActivity.class, edit).setup().get();
        ((WheelView) set.findViewById(R.id.mWheelView1)).selectItem(71);
        ((WheelView) set.findViewById(R.id.mWheelView2)).selectItem(5);
        set.findViewById(R.id.btn_next).performClick();
        // Results are delivered by hand through receiveResult, which uses the original intent to
        // find the request.
        shadowOf(weight).receiveResult(edit, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        waitFor("the new weight", () -> weight.tvValue.getText().toString().equals("72.5"));
        assertEquals("25.1", weight.tvBmi.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        View day = period(weight, R.id.tv_day);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The day's dot chart has one slot per hour, so the new weighing is looked up at the
        // current hour's index.
        waitFor("today's weighing", () -> ((BaseScaleView) day.findViewById(R.id.mNormalDotView)).getChartData().size() > hour
                && ((BaseScaleView) day.findViewById(R.id.mNormalDotView)).getChartData().get(hour).getY() == 72.5f);
    }
}
