/*
 * Shows a live sport route on an AMap map view, starting from the points passed in the launching
 * intent and extending the line as location events arrive through EventBus. initData builds the
 * shared polyline options from the intent's points, initViews configures the map, and loadData
 * clears the map and redraws the route with a start marker. Each later location event appends a
 * point to the same options object and adds the polyline again. Sport events update the distance,
 * time and three GPS strength bars, and the map view's lifecycle is forwarded from the activity's
 * lifecycle callbacks.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.SportEvent;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AMapActivity extends BaseActivity {

    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_km)
    TextView tvKm;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.gps1)
    View gps1;
    @BindView(R.id.gps2)
    View gps2;
    @BindView(R.id.gps3)
    View gps3;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    /**
     * One options object for the whole screen, seeded with the intent's points and extended by
     * every location event.
     */
    private PolylineOptions polylineOptions;
    /**
     * Once set, later loadData calls redraw only the polyline and do not add the start marker
     * again.
     */
    private boolean hasDrawFirst = false;
    private AMap map;
    private List<LatLng> originList;
    /**
     * Created in initData, used as the location icon in initViews, and recycled in onDestroy.
     */
    private BitmapDescriptor bitmapDescriptor;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Registration here is matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // initViews reads this descriptor, so initData has to run before it.
        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_fx);

        originList = new ArrayList<>();
        // If the "list" extra is missing or empty, originList stays empty and the polyline starts
        // with no points.
        List<LocationEvent> list = (List<LocationEvent>) getIntent().getSerializableExtra("list");
        if (list != null && !list.isEmpty()) {
            for (LocationEvent event : list) {
                originList.add(new LatLng(event.getLatitude(),event.getLongitude()));
            }
        }


        polylineOptions = new PolylineOptions()
                .width(20)
                .color(Color.rgb(0,255,0))
                .geodesic(true)
                .useGradient(true)
                .addAll(originList);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        LeoSupport.fullScreen(activity,true);

        // MapView needs onCreate before getMap and the other lifecycle calls forwarded below.
        mMapView.onCreate(savedInstanceState);
        map = mMapView.getMap();
        map.moveCamera(CameraUpdateFactory.zoomTo(21));
        map.setTrafficEnabled(false);
        map.setMapType(4);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(4);
        myLocationStyle.interval(2000);//设置发起定位请求的时间间隔
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.myLocationType(3);
        map.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

        map.getUiSettings().setZoomControlsEnabled(false);
        map.setMyLocationEnabled(true);

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_amap;
    }

    @Override
    protected void loadData() {

        // Clears everything on the map, including any earlier polylines, before the current route
        // is drawn again.
        map.clear();
        if (!hasDrawFirst) {
            // With no starting points there is no start marker, and hasDrawFirst stays false so a
            // later loadData can still add one.
            if (!originList.isEmpty()) {
                hasDrawFirst = true;
                LatLng centerLatlng = new LatLng(originList.get(0).latitude, originList.get(0).longitude);
                map.addMarker(new MarkerOptions().position(centerLatlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start)));
            }
        }
        map.addPolyline(polylineOptions);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSportEvent(SportEvent event){
        // The distance goes through Km2Mile and is shown with two decimals, and the label is
        // picked from getUnit().
        tvKm.setText(String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(event.getDistance())));
        tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));
        tvTime.setText(event.getTime());
        // The three bars fill by accuracy thresholds: for example, 150 turns gps1 and gps2 black
        // and leaves gps3 grey, while 0 leaves all three grey.
        gps1.setBackgroundColor(getResources().getColor(event.getAccuracy() > 0 ? R.color.black : R.color.color_7f7f7f));
        gps2.setBackgroundColor(getResources().getColor(event.getAccuracy() >= 100 ? R.color.black : R.color.color_7f7f7f));
        gps3.setBackgroundColor(getResources().getColor(event.getAccuracy() >= 200 ? R.color.black : R.color.color_7f7f7f));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event){
        polylineOptions.add(new LatLng(event.getLatitude(),event.getLongitude()));
        // Adds another polyline built from every point collected so far; the polylines drawn
        // earlier stay on the map.
        map.addPolyline(polylineOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Released here because this activity created the descriptor in initData.
        bitmapDescriptor.recycle();
        EventBus.getDefault().unregister(this);
    }


}
