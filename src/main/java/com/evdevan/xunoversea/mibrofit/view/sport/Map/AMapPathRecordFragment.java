/*
 * Draws a finished sport route on an AMap map: a green path, start and end markers, and a numbered
 * marker at each point where the running distance reaches a new whole kilometre. Drawing needs
 * both the chart points from setLocationList and the map's load callback, and whichever of the two
 * arrives last calls initLocationList. That method turns the points into a location string, parses
 * it through MapUtil into LatLng values and redraws from scratch. tracePlay replays the same
 * parsed route step by step, and share hands a map screenshot to a callback.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.TraceListener;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.Interface.OnMapShareCallBack;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.util.AMap.MapUtil;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.A2BSupport;

/**
 * 高德地图运动轨迹绘制
 */
public class AMapPathRecordFragment extends BaseFragment implements AMap.OnMapLoadedListener, TraceListener {

    @BindView(R.id.mMapView)
    MapView mMapView;

    private AMap map;

    /**
     * Set by onMapLoaded; setLocationList checks it so it does not draw before the map is ready.
     */
    private boolean isMapLoaded = false;
    /**
     * Raw chart points as supplied by setLocationList; null until that is called.
     */
    private List<SportResultModel.ChartBean> locationList;
    /**
     * Parsed route that showSportPath, showSportPoint and tracePlay all read; it is only filled in
     * by initLocationList.
     */
    private List<LatLng> mOriginLatLngList;
    /**
     * Running distance in kilometres along the route.
     */
    private float sumDistance = 0;
    /**
     * Whole kilometre count of the last distance marker, so a marker is added only when (int)
     * sumDistance changes.
     */
    private int lastDistance = 0;


    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mMapView.onCreate(savedInstanceState);
        map = mMapView.getMap();
        // Registers onMapLoaded, which draws any points that arrived before the map was ready.
        map.setOnMapLoadedListener(this);
        map.setTrafficEnabled(false);
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setZoomControlsEnabled(false);

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_amappathrecord;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        isMapLoaded = true;
        // With no data yet, drawing waits for setLocationList, which sees isMapLoaded as true and
        // draws at once.
        if (locationList == null) {
            return;
        }
        initLocationList();
    }

    public void initLocationList() {

        // Every point gets this same timestamp, so the string carries position only, not timing.
        long time = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        int size = locationList.size();
        for (int i = 0; i < size; i++) {
            // Each point becomes "x,y,lbs,time,0.0,0.0", joined with ";" and with no trailing
            // separator; for two points that gives "x0,y0,lbs,t,0.0,0.0;x1,y1,lbs,t,0.0,0.0".
            sb.append(locationList.get(i).getX())
                    .append(",")
                    .append(locationList.get(i).getY())
                    .append(",lbs,")
                    .append(time)
                    .append(",0.0,0.0");
            if (i + 1 != size) sb.append(";");
        }
        // This local hides the field of the same name, so the field still holds the raw chart
        // points.
        List locationList = MapUtil.parseLocations(sb.toString());
        // A route needs at least a start and an end point, so with fewer than two the user sees a
        // toast and nothing is drawn.
        if (locationList == null || locationList.size() < 2) {
            Talk.showToast("数据太少");
            return;
        }

        mOriginLatLngList = MapUtil.parseLatLngList(locationList);

        // Clearing the map and resetting the counters lets a repeated call redraw without stacking
        // markers or carrying over distance.
        map.clear();
        sumDistance = 0.0f;
        lastDistance = 0;

        showSportPath();
        showSportPoint();
    }

    private void showSportPoint() {

        map.addMarker(new MarkerOptions().position(mOriginLatLngList.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start)));


        map.addMarker(new MarkerOptions().position(mOriginLatLngList.get(mOriginLatLngList.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end)));

        // Walks only the inner points, since the first and last points already have start and end
        // markers. For example, cumulative totals of 0.6, 1.1 and 1.4 km add a single marker "1"
        // at the second point. If one segment jumps the total from 0.9 to 3.2 km, a single marker
        // "3" is added.
        for (int i = 1; i < mOriginLatLngList.size() - 1; i++) {
            // calculateLineDistance returns metres, so dividing by 1000 keeps sumDistance in
            // kilometres.
            sumDistance += AMapUtils.calculateLineDistance(mOriginLatLngList.get(i - 1), mOriginLatLngList.get(i)) / 1000f;
            if ((int) sumDistance != lastDistance) {
                lastDistance = (int) sumDistance;

                map.addMarker(new MarkerOptions().position(mOriginLatLngList.get(i))
                        .anchor(0.5f, 0.5F)
                        .icon(getMapBitmapDescriptor(activity, String.valueOf(lastDistance))));
            }
        }
    }

    private void showSportPath() {

        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        int startColor = Color.parseColor("#FFFF00");
        int endColor = Color.parseColor("#00FF00");
        List<Integer> colorList = new ArrayList<>();
        int allSize = mOriginLatLngList.size();
        for (int i = 0; i < allSize; i++) {
            float fraction = (float) i / allSize;
            int color = (int) argbEvaluator.evaluate(fraction, startColor, endColor);
            colorList.add(color);
        }


        // The whole route is drawn as one solid green line.
        map.addPolyline(new PolylineOptions()
                .width(20)
                .color(Color.GREEN)
                .geodesic(true)
                .addAll(mOriginLatLngList));

        // Fits the camera to the route's bounds; the left and right padding are raw pixels, while
        // the top and bottom padding are converted from dp.
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(getBounds(mOriginLatLngList), 200, 200, A2BSupport.dp2px(100), A2BSupport.dp2px(300)));

    }


    /**
     * Builds bounds that include every point in the list.
     */
    private LatLngBounds getBounds(List<LatLng> latLongList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (latLongList == null) {
            return b.build();
        }
        for (int i = 0; i < latLongList.size(); i++) {
            b.include(latLongList.get(i));
        }
        return b.build();
    }

    /**
     * Safe to call before the map loads: the list is stored and onMapLoaded draws it later.
     */
    public void setLocationList(List<SportResultModel.ChartBean> locationList) {
        this.locationList = locationList;
        if (!isMapLoaded)
            return;
        initLocationList();
    }

    public void share(final OnMapShareCallBack callBack) {
        // The screenshot arrives asynchronously. Only the one-argument overload forwards the
        // bitmap to callBack; the two-argument overload does nothing.
        map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                callBack.onMapScreenShot(bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }
        });
    }


    /**
     * Inflates a fresh marker layout for each call and renders it, with its text, into a bitmap
     * descriptor.
     */
    private BitmapDescriptor getMapBitmapDescriptor(final Context context, final String textContent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_marker, null);
        TextView textView = (TextView) view.findViewById(R.id.marker_title);
        textView.setText(textContent);
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Needs mOriginLatLngList from a prior initLocationList. The route is replayed as growing
     * prefixes, one step posted every 100 ms on the main thread, so 50 points take about 5 s.
     */
    public void tracePlay(){
        map.clear();
        sumDistance = 0.0f;
        lastDistance = 0;

        map.addMarker(new MarkerOptions().position(mOriginLatLngList.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start)));


        map.addMarker(new MarkerOptions().position(mOriginLatLngList.get(mOriginLatLngList.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end)));

        // The steps run up to size inclusive, so the first step draws an empty prefix and the last
        // step draws the full list.
        for (int step = 0; step <= mOriginLatLngList.size(); step++) {
            final int i = step;
            mMapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // subList is a view of mOriginLatLngList covering indices 0 to i-1, so step 0
                    // gives an empty list.
                    List<LatLng> list = mOriginLatLngList.subList(0,i);
                    map.addPolyline(new PolylineOptions()
                            .width(20)
                            .color(Color.GREEN)
                            .geodesic(true)
                            .addAll(list));
                    // The camera is refitted to the points drawn so far, so the view follows the
                    // route as it grows.
                    map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(getBounds(list), 200, 200, A2BSupport.dp2px(100), A2BSupport.dp2px(300)));

                    // Uses the same inner-point range as showSportPoint, so the replay places the
                    // same kilometre markers as the static drawing.
                    if(i > 0 && i < mOriginLatLngList.size() - 1) {
                        sumDistance += AMapUtils.calculateLineDistance(mOriginLatLngList.get(i - 1), mOriginLatLngList.get(i)) / 1000f;
                        if ((int) sumDistance != lastDistance) {
                            lastDistance = (int) sumDistance;

                            map.addMarker(new MarkerOptions().position(mOriginLatLngList.get(i))
                                    .anchor(0.5f, 0.5F)
                                    .icon(getMapBitmapDescriptor(activity, String.valueOf(lastDistance))));
                        }
                    }
                }
            }, 100L * step);
        }
    }

    @Override
    public void onRequestFailed(int i, String s) {

    }

    @Override
    public void onTraceProcessing(int i, int i1, List<LatLng> list) {

    }

    @Override
    public void onFinished(int i, List<LatLng> list, int i1, int i2) {

    }
}
