/*
 * Wraps one AMap location client as a single shared instance that turns each location fix into a
 * saved coordinate pair and a LocationEvent posted on the default EventBus. Callers get the
 * instance with a type string and call startLocation, which registers this object as the listener.
 * onLocationChanged then runs for each fix until stopLocation unregisters it. The type string is
 * one field shared by every caller, so events carry whichever value getInstance set last.
 */
package com.evdevan.xunoversea.mibrofit.util.AMap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.model.Event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class AMapLocationUtil implements AMapLocationListener {

    private AMapLocationClient locationClient;
    private static AMapLocationUtil instance ;
    private String locationType;
    /**
     * Synchronized so that concurrent first calls create only one instance. Every call, even on an
     * existing instance, replaces locationType, so a later caller with a different type retags the
     * events for earlier callers too.
     */
    public static synchronized AMapLocationUtil getInstance(String locationType){
        if(instance == null){
            instance = new AMapLocationUtil();
        }
        instance.setLocationType(locationType);
        return instance;
    }

    /**
     * Sets high-accuracy mode, a fix every 4000 ms and the location cache off. If anything here
     * throws, the exception is only printed and locationClient stays null, which makes
     * startLocation and stopLocation do nothing.
     */
    public AMapLocationUtil(){
        try {
            locationClient = new AMapLocationClient(JzApp.getContext());
            //初始化定位参数
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(1000 * 4);
            locationOption.setLocationCacheEnable(false);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setLocationType(String locationType){
        this.locationType = locationType;
    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        LogUtil.e("定位", "高德定位结果：" + location.toStr());
        // A zero latitude or longitude counts as no fix. Only for the type string compared below
        // does it fall back to the last saved pair, and that pair reads as 0 when nothing
        // parseable is stored.
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        //如果定位为0，并且定位类型是获取天气要用，则使用上次保存的位置
        if ((lat == 0 || lon == 0) && !Is.isEmpty(locationType) && locationType.equals("获取天气要用")) {
            lat = getLastLatitude();
            lon = getLastLongitude();
        }
        // Both values must be nonzero, so a failed fix with no usable fallback saves and posts
        // nothing. Country, altitude and accuracy still come from the live fix even when the pair
        // came from storage.
        if (lat != 0 && lon != 0) {
            PreferencesUtils.putString("latitude", String.valueOf(lat));
            PreferencesUtils.putString("longitude", String.valueOf(lon));
            EventBus.getDefault().post(new LocationEvent(lat, lon, location.getCountry(), location.getAltitude(), location.getAccuracy(), System.currentTimeMillis(), locationType));
        }
    }

    public void startLocation(){
        if(locationClient != null){
            locationClient.setLocationListener(this);
            // Stopping before starting makes a repeated call restart the request cycle.
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    public void stopLocation(){
        if(locationClient != null){
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
        }
    }
    /**
     * Reads back the string that onLocationChanged stores under this key. Any exception, such as
     * an unparseable value, is printed and yields 0.
     */
    public static double getLastLatitude() {
        try {
            String latitudeStr = PreferencesUtils.getString(JzApp.getContext(), "latitude");
            double latitude = Double.parseDouble(latitudeStr);
            return latitude;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0D;
        }
    }

    public static double getLastLongitude() {
        try {
            String longitudeStr = PreferencesUtils.getString(JzApp.getContext(), "longitude");
            double longitude = Double.parseDouble(longitudeStr);
            return longitude;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0D;
        }
    }
}
