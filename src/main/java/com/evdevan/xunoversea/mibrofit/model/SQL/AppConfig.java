/*
 * Holds the app-wide settings kept as one ObjectBox entity: first-run and privacy-consent flags,
 * the voice switch, the map type, permission-dialog and whitelist flags, and four background
 * strings. The five-argument constructor stamps TAG from JzAppInfo.getDataBaseKey() and sets five
 * fields, while the no-argument constructor leaves every field at its Java default.
 * AppConfigCursor.put reads each field back through the getters here, so a renamed getter must be
 * renamed there too.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class AppConfig {

    /**
     * These are the two values listed for mapType. Comparing against these constants, rather than
     * retyping the literals, keeps the exact characters in one place.
     */
    public static final String MAPTYPE_GOOGLEMAP = "谷歌";
    public static final String MAPTYPE_AMAP = "高德";

    /**
     * The store assigns this key. It is 0 until the first put, and put writes the new value back
     * through setId.
     */
    @Id
    private long id;
    /**
     * Only the five-argument constructor sets this. An instance built with no arguments keeps it
     * null unless setTAG is called.
     */
    private String TAG;
    //第一次进入app
    private boolean isFirst;
    private String startBackground;
    private String guideBackground;
    private String loginBackground;
    private String registeredBackground;

    //语音播报
    private boolean voiceSwitch;

    //地图类型  “高德”, “谷歌”
    private String mapType;

    //是否同意隐私协议
    private boolean agreePrivacy;

    //是否显示权限说明弹窗
    private boolean showPermissionDesc;
    private boolean isWhiteList;

    /**
     * showPermissionDesc stays false and the four background strings stay null. Callers who need
     * them must call the setters before the entity is put.
     */
    public AppConfig(boolean isFirst, boolean agreePrivacy, boolean voiceSwitch, String mapType,boolean isWhiteList) {
        this.TAG = JzAppInfo.getDataBaseKey();
        this.isFirst = isFirst;
        this.agreePrivacy = agreePrivacy;
        this.voiceSwitch = voiceSwitch;
        this.mapType = mapType;
        this.isWhiteList = isWhiteList;
    }

    /**
     * All fields start at false, 0 or null here.
     */
    public AppConfig() {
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

    public void setTAG(String tAG) {
        TAG = tAG;
    }

    /**
     * The getter is isFirst() and the setter is setFirst(). AppConfigCursor calls isFirst() by
     * that name.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getStartBackground() {
        return startBackground;
    }

    public void setStartBackground(String startBackground) {
        this.startBackground = startBackground;
    }

    public String getGuideBackground() {
        return guideBackground;
    }

    public void setGuideBackground(String guideBackground) {
        this.guideBackground = guideBackground;
    }

    public String getLoginBackground() {
        return loginBackground;
    }

    public void setLoginBackground(String loginBackground) {
        this.loginBackground = loginBackground;
    }

    public String getRegisteredBackground() {
        return registeredBackground;
    }

    public void setRegisteredBackground(String registeredBackground) {
        this.registeredBackground = registeredBackground;
    }

    public boolean isVoiceSwitch() {
        return voiceSwitch;
    }

    public void setVoiceSwitch(boolean voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public boolean isAgreePrivacy() {
        return agreePrivacy;
    }

    public void setAgreePrivacy(boolean agreePrivacy) {
        this.agreePrivacy = agreePrivacy;
    }

    public boolean isShowPermissionDesc() {
        return showPermissionDesc;
    }

    public void setShowPermissionDesc(boolean showPermissionDesc) {
        this.showPermissionDesc = showPermissionDesc;
    }

    /**
     * The accessors are isWhiteList() and setWhiteList(). The cursor reads the flag through
     * isWhiteList().
     */
    public boolean isWhiteList() {
        return isWhiteList;
    }

    public void setWhiteList(boolean whiteList) {
        isWhiteList = whiteList;
    }
}
