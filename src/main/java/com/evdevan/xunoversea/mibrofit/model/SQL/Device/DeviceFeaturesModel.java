/*
 * Holds one feature entry per device as an ObjectBox entity, and the same object serves as an item
 * for a multi-type list adapter. Each row ties a featuresType code to a device mac, a display
 * index and a show flag. The two data constructors fill TAG from JzAppInfo.getDataBaseKey(). The
 * object field lives only in memory: callers attach per-feature data to it, and dataIsNull casts
 * it according to featuresType to report whether its list is absent or empty.
 * DeviceFeaturesModelCursor stores rows by reading these fields through the getters and writes the
 * assigned id back with setId.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo;
import com.evdevan.xunoversea.mibrofit.model.WeightModel;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Transient;

/**
 * ObjectBox maps this class through DeviceFeaturesModel_ and DeviceFeaturesModelCursor, whose put
 * writes each stored field by property id. A stored field added or removed here needs a matching
 * entry there as well.
 */
@Entity
public class DeviceFeaturesModel implements MultiItemEntity {
    /**
     * Stays 0 until the row is first stored, at which point ObjectBox assigns an id. The cursor's
     * put writes it back through setId, so later puts update that row instead of inserting a new
     * one.
     */
    @Id
    private long id;
    /**
     * Left null by the no-argument constructor, in which case the cursor's put skips the property.
     */
    private String TAG;

    /**
     * mac and featuresType are indexed separately, so queries filtering on either one avoid a full
     * scan.
     */
    @Index
    private String mac;
    @Index
    private int featuresType;
    /**
     * Display position. getItemType returns this value, so the adapter's view type comes from the
     * position and not from featuresType.
     */
    private int index;
    private boolean show;

    /**
     * Feature codes compared against featuresType. The values are neither contiguous nor ordered
     * by declaration, and each must stay distinct because featuresType is matched by value alone.
     */
    public static final int STEP = 1;
    public static final int WEATHER = 6;
    public static final int SLEEP = 7;

    public static final int TEMPERATURE = 30;
    public static final int SCREENSAVER = 36;
    public static final int SPORTS = 27;
    public static final int HEALTH_REPORT = 23;

    public static final int HEARTRATE = 5;
    public static final int BLOOD_PRESSURE = 3;
    public static final int WEIGHT = 46;

    public static final int BLOOD_OXYGEN = 4;
    public static final int HEART_RATE_MONITOR = 67;

    public static final int NOTIFICATION = 11;
    public static final int MESSAGE_SCREEN = 62;

    public static final int MEASUREMENT = 8;
    public static final int OTA = 21;
    public static final int UNIT_SWITCH = 26;
    public static final int TIME_SYSTEM = 25;

    public static final int SEDENTARY_REMINDER = 12;
    public static final int ALARM_CLOCK = 13;

    public static final int UseGuidance = 10004;
    public static final int OtherSettings = 10002;
    public static final int BackgroundProtection = 10003;
    public static final int SHAKE_TO_TAKE_PICTURES = 17;
    public static final int RESET = 15;
    public static final int FIND_PHONE = 16;
    public static final int FIND_BOND = 14;
    public static final int MUSIC_CONTROL = 18;
    public static final int SHOW_MUSIC_NAME = 66;
    public static final int BRIGHT_SCREEN = 19;

    public static final int HealthReminder = 10001;
    public static final int CONTACT = 10;
    public static final int MEDAL = 51;
    public static final int RANKING = 50;
    public static final int REMINDER_DRINK_WATER = 55;
    public static final int REMINDER_HEART_RATE = 56;
    public static final int REMINDER_OVERLOOK = 57;
    public static final int REMINDER_SPORT = 58;
    public static final int REMINDER_TAKE_MEDICINE = 59;
    public static final int REMINDER_READ = 60;
    public static final int REMINDER_TRAVEL = 61;
    public static final int HEALTH_REMINDER_NUM_NO_LIMIT = 63; // 健康提醒数量不限制
    public static final int NOTIFICATION_APP_NO_LIMIT = 64;    // 通知APP数量不限制
    public static final int SPORT_RECOGNITION = 65;    // 运动识别
    public static final int QR_CODE = 54;              // 二维码
    public static final int SCAN_CODE = 53;      // 扫一扫

    public static final int ECG = 28;
    public static final int IMMUNITY = 31;
    public static final int MOTION_RECORD = 47;
    public static final int VALID_ACTIVITY = 49;
    public static final int FATIGUE = 48;
    public static final int GRADE = 52;
    public static final int DIAL_MARKET = 44;
    public static final int MENSTRUATION_ASSISTANT = 34;

    /**
     * Not stored, so any row read back from the box has a null object until a caller attaches data
     * again.
     */
    @Transient
    private Object object;

    /**
     * No-argument constructor for ObjectBox to use when reading rows. Unlike the constructors
     * below, it sets nothing itself.
     */
    public DeviceFeaturesModel() {
    }

    public DeviceFeaturesModel(String mac, int featuresType, int featuresIndex, boolean show) {
        this.TAG = JzAppInfo.getDataBaseKey();
        this.mac = mac;
        this.featuresType = featuresType;
        this.index = featuresIndex;
        this.show = show;
    }

    public DeviceFeaturesModel(int featuresType, int featuresIndex, boolean show) {
        this.TAG = JzAppInfo.getDataBaseKey();
        // Uses an empty string rather than null, so the cursor's put still writes the mac property
        // for these rows.
        this.mac = "";
        this.featuresType = featuresType;
        this.index = featuresIndex;
        this.show = show;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getFeaturesType() {
        return featuresType;
    }

    public void setFeaturesType(int featuresType) {
        this.featuresType = featuresType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int featuresIndex) {
        this.index = featuresIndex;
    }


    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Returns true when no object is attached, or when a handled type's list is null or empty.
     * Returns false only for one of the six handled types with a non-empty list. The attached
     * object must be the class that matches featuresType, otherwise the cast throws
     * ClassCastException. Example: SLEEP with a HomeFeatureSleepInfo whose list holds one entry
     * gives false.
     */
    @Deprecated
    public boolean dataIsNull() {
        if (getObject() == null) {
            return true;
        }
        switch (getFeaturesType()) {
            case HEARTRATE:
                return ((HomeFeatureHeartbeatInfo) getObject()).getList() == null ||
                        ((HomeFeatureHeartbeatInfo) getObject()).getList().isEmpty();
            case SLEEP:
                return ((HomeFeatureSleepInfo) getObject()).getList() == null ||
                        ((HomeFeatureSleepInfo) getObject()).getList().isEmpty();
            case FATIGUE:
                return ((HomeFeatureTrieInfo) getObject()).getList() == null ||
                        ((HomeFeatureTrieInfo) getObject()).getList().isEmpty();
            case BLOOD_OXYGEN:
                return ((HomeFeatureOxygenInfo) getObject()).getList() == null ||
                        ((HomeFeatureOxygenInfo) getObject()).getList().isEmpty();
            case VALID_ACTIVITY:
                return ((HomeFeatureValidActiveInfo) getObject()).getList() == null ||
                        ((HomeFeatureValidActiveInfo) getObject()).getList().isEmpty();
            case WEIGHT:
                return ((WeightModel) getObject()).getList() == null ||
                        ((WeightModel) getObject()).getList().isEmpty();
        }
        // Every other feature type counts as empty, even with an object attached.
        return true;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public int getItemType() {
        return index;
    }
}
