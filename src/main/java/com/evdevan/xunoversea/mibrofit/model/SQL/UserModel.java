/*
 * ObjectBox entity with one field per user attribute and plain accessors for each. Every field
 * except account, token and temperatureUnit has a setter; those three can be set only by
 * reflection, for example when Gson builds the object. toString serialises the current values
 * through Gson, so adding, renaming or removing a field here changes the uploaded JSON.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The signed-in user, kept once under the database key (TAG). Gson fills it from the server's JSON,
 * so the field names are its keys; birthday is in seconds, weight in kg, height in cm.
 */
@Entity
public class UserModel {
    /**
     * Stays 0 until ObjectBox stores the row and assigns an id.
     */
    @Id
    private long id;
    private String TAG;
    private String account;
    /**
     * No setter exists, so a new value can only come from a fresh Gson parse or from a row read
     * back from the store.
     */
    private String token;
    private int info;
    private int activityNum;
    /**
     * A float, like weight; the counters declared next to it are ints.
     */
    private float distance;
    private int friendNum;
    private int levelNum;
    private int medalNum;
    private int stepNum;
    private int areaCid;
    private String areaCname;
    private int areaId;
    private int areaPid;
    private String areaPname;
    private String avatar;
    /**
     * A long, so counts of seconds beyond the int range still fit.
     */
    private long birthday;
    private int gender;
    private int height;
    /**
     * A float, so a fractional value such as 62.5 is kept, while height holds whole centimetres
     * only.
     */
    private float weight;
    private int uid;
    private String nickname;
    private int goalNum;
    private int unit;
    /**
     * Read-only here, unlike unit: with no setter, it changes only when the object is rebuilt from
     * JSON or from the store.
     */
    private int temperatureUnit;
    private int healthType;
    private int listType;
    private long lastDate;
    private int intervals;
    private int len;
    private String phone;
    private String email;

    /**
     * The no-argument constructor lets ObjectBox and Gson create an instance before they set its
     * fields.
     */
    public UserModel() {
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

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public int getInfo() {
        return info;
    }

    public void setInfo(int info) {
        this.info = info;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public int getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getAreaCid() {
        return areaCid;
    }

    public void setAreaCid(int areaCid) {
        this.areaCid = areaCid;
    }

    public String getAreaCname() {
        return areaCname;
    }

    public void setAreaCname(String areaCname) {
        this.areaCname = areaCname;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaPid() {
        return areaPid;
    }

    public void setAreaPid(int areaPid) {
        this.areaPid = areaPid;
    }

    public String getAreaPname() {
        return areaPname;
    }

    public void setAreaPname(String areaPname) {
        this.areaPname = areaPname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGoalNum() {
        return goalNum;
    }

    public void setGoalNum(int goalNum) {
        this.goalNum = goalNum;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    public int getHealthType() {
        return healthType;
    }

    public void setHealthType(int healthType) {
        this.healthType = healthType;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public int getIntervals() {
        return intervals;
    }

    public void setIntervals(int intervals) {
        this.intervals = intervals;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The user as JSON, the body that UserNet.upUserInfo uploads. The local row id, the database key
     * and the token (sent as a header) are left out.
     */
    @Override
    public String toString() {
        // toJsonTree walks every non-transient field and uses the field name as the key. With
        // Gson's default settings a null String is left out, so a user with no email sends no
        // email key. Primitives are always written, so an unset height appears as "height":0.
        JsonObject json = new Gson().toJsonTree(this).getAsJsonObject();
        // Each remove returns null and changes nothing when the key is absent, so these lines do
        // not fail on a partly filled object.
        json.remove("id");
        json.remove("TAG");
        json.remove("token");
        // Produces compact JSON with no spaces, for example {"info":0,"height":170,...}.
        return json.toString();
    }
}
