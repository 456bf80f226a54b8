/*
 * Checks the AMap screens in two parts. The live map draws an intent's route and grows it from
 * location and sport events posted on the default EventBus. The path-record fragment draws a
 * stored trace, replays it, and captures a bitmap. That bitmap is then fed to the share screen,
 * whose top-bar button opens a chooser.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.Event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.SportEvent;
import com.evdevan.xunoversea.mibrofit.model.ImageModel;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareSportActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AMapActivityTest extends HostTest {

    /**
     * The live map starts from the two points passed in the "list" extra, then takes a third point
     * and the distance and time from posted events.
     */
    @Test
    public void liveMapDrawsTheRouteAndItsGrowth() {
        ArrayList<LocationEvent> route = new ArrayList<>(Arrays.asList(
                new LocationEvent(22.54, 114.05, "CN", 0, 5, 1, ""), new LocationEvent(22.55, 114.06, "CN", 0, 5, 2, "")));
        AMapActivity live = Robolectric.buildActivity(AMapActivity.class, new Intent().putExtra("list", route)).setup().get();
        AMap map = ((MapView) live.findViewById(R.id.mMapView)).getMap();
        assertEquals(2, map.getPolylines().get(0).getPoints().size());
        assertEquals(1, map.getMarkers().size());    // the start

        EventBus.getDefault().post(new LocationEvent(22.56, 114.07, "CN", 0, 5, 3, ""));
        EventBus.getDefault().post(new SportEvent(1.5f, "00:12:30", 150));
        // The test takes the last polyline, since growth may add lines rather than extend the
        // first one.
        List<?> points = map.getPolylines().get(map.getPolylines().size() - 1).getPoints();
        assertEquals(3, points.size());
        // The distance of 1.5 km is shown with two decimals.
        assertEquals("1.50", ((TextView) live.findViewById(R.id.tv_km)).getText().toString());
        assertEquals("00:12:30", ((TextView) live.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void pathRecordDrawsTheTraceAndItsShareShowsTheMap() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AMapPathRecordFragment record = new AMapPathRecordFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, record).commitNow();
        // Each point lies 0.006 degrees of latitude north of the one before, about 0.67 km.
        // Cumulative distances are therefore 0.67, 1.33 and 2.0 km at the second, third and fourth
        // points.
        List<SportResultModel.ChartBean> trace = new Gson().fromJson("[{X:'22.540',Y:'114.050'},{X:'22.546',Y:'114.050'},"
                + "{X:'22.552',Y:'114.050'},{X:'22.558',Y:'114.050'}]", new TypeToken<List<SportResultModel.ChartBean>>() {
        }.getType());
        record.setLocationList(trace);
        // idle lets the fragment draw the trace after setLocationList.
        idle(100);
        AMap map = ((MapView) record.getView().findViewById(R.id.mMapView)).getMap();
        assertEquals(4, map.getPolylines().get(0).getPoints().size());
        // start, end, and the first whole kilometre (0.67 km, 1.33 km at the second and third points)
        assertEquals(3, map.getMarkers().size());
        // the replay: start and end at once, then a step every 100 ms on the main thread
        record.tracePlay();
        assertEquals(2, map.getMarkers().size());
        // 500 ms covers the replay's 100 ms steps over all four points.
        idle(500);
        assertEquals(4, map.getPolylines().get(map.getPolylines().size() - 1).getPoints().size());
        assertEquals(3, map.getMarkers().size());

        // A one-slot array lets the callback store the bitmap, because a lambda cannot assign a
        // local variable.
        Bitmap[] shot = new Bitmap[1];
        record.share(bitmap -> shot[0] = bitmap);
        idle(100);
        String mapPath = ImageUtils.saveBitMap(shot[0], "map.jpg");
        // The same saved bitmap serves as both the map and the content image.
        Intent intent = new Intent().putExtra("mapImage", new ImageModel(mapPath, shot[0].getWidth(), shot[0].getHeight()))
                .putExtra("contentImage", new ImageModel(mapPath, shot[0].getWidth(), shot[0].getHeight()));
        // The share screen needs a signed-in user.
        signIn();
        ShareSportActivity share = Robolectric.buildActivity(ShareSportActivity.class, intent).setup().get();
        ((ViewGroup) share.findViewById(R.id.mTopBar)).getChildAt(2).performClick();
        // The share button hands the image to a chooser and finishes the share screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
        assertTrue(share.isFinishing());
    }
}
