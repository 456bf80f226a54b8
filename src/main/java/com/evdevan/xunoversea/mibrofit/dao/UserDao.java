/*
 * Holds the logged-in user as a single row tagged with the current database key, and login state
 * is just whether such a row exists. saveUser replaces that row, while editUser and saveUserByInfo
 * update it and push the profile to the device through JzDeviceOrderBiz.sendUserInfo. Only
 * editUser also posts RefreshUserInfoEvent on the EventBus. saveUserByInfo merges server profile
 * fields into the stored row and keeps the local fields it does not copy, such as the token.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

import leo.work.support.Support.Common.Is;

import org.greenrobot.eventbus.EventBus;

public class UserDao {

    /**
     * 判断是否登录
     *
     * @return true 已登陆
     */
    public static boolean hasLogin() {
        // True once saveUser has stored a row under the current key, and false again after
        // removeUser.
        return getUser() != null;
    }

    /**
     * 获取登录用户信息
     *
     * @return 登录用户信息
     */
    public static UserModel getUser() {
        // Takes the first row for the current key; the removal inside saveUser keeps this to a
        // single row.
        List<UserModel> list = SQLiteUtil.checkEqual(UserModel.class, JzAppInfo.getDataBaseKey(), UserModel_.TAG);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 获取token
     *
     * @return token
     */
    public static String getToken() {
        UserModel user = getUser();
        // An empty string, not null, when nobody is logged in.
        return user != null ? user.getToken() : "";
    }


    /**
     * Returns the phone when it is set, otherwise the email, otherwise an empty string; also empty
     * when no user is stored.
     */
    public static String getBind() {
        UserModel userModel = getUser();
        if (userModel == null) {
            return "";
        }
        if (!Is.isEmpty(userModel.getPhone())) {
            return userModel.getPhone();
        }
        if (!Is.isEmpty(userModel.getEmail())) {
            return userModel.getEmail();
        }
        return "";
    }

    /**
     * 初始化登录用户信息
     *
     * @param model 登录用户信息
     */
    public static void saveUser(UserModel model) {
        // removeUser deletes every row under the current key before the save, so at most one user
        // row per key remains.
        model.setTAG(JzAppInfo.getDataBaseKey());
        removeUser();
        SQLiteUtil.save(model);
    }

    /**
     * 修改用户信息
     *
     * @param model 用户信息
     */
    public static void editUser(UserModel model) {
        SQLiteUtil.edit(model);
        // The event carries 1 and is posted before the device update is sent.
        EventBus.getDefault().post(new RefreshUserInfoEvent(1));
        JzDeviceOrderBiz.sendUserInfo(model);
    }

    public static UserModel saveUserByInfo(UserModel userModel) {
        // Without a stored user nothing is merged, no device update is sent and null is returned.
        UserModel localUser = getUser();
        if (localUser == null) {
            return null;
        }
        // Only the fields set below are copied, so token, id and TAG stay as stored; an empty
        // value in userModel replaces the local one as well.
        localUser.setActivityNum(userModel.getActivityNum());
        localUser.setAvatar(userModel.getAvatar());
        localUser.setDistance(userModel.getDistance());
        localUser.setFriendNum(userModel.getFriendNum());
        localUser.setLevelNum(userModel.getLevelNum());
        localUser.setMedalNum(userModel.getMedalNum());
        localUser.setNickname(userModel.getNickname());
        localUser.setStepNum(userModel.getStepNum());
        localUser.setAreaCid(userModel.getAreaCid());
        localUser.setAreaCname(userModel.getAreaCname());
        localUser.setAreaId(userModel.getAreaId());
        localUser.setAreaPid(userModel.getAreaPid());
        localUser.setAreaPname(userModel.getAreaPname());
        localUser.setBirthday(userModel.getBirthday());
        localUser.setGender(userModel.getGender());
        localUser.setGoalNum(userModel.getGoalNum());
        localUser.setHeight(userModel.getHeight());
        localUser.setInfo(userModel.getInfo());
        localUser.setUid(userModel.getUid());
        localUser.setWeight(userModel.getWeight());
        localUser.setUnit(userModel.getUnit());
        localUser.setHealthType(userModel.getHealthType());
        localUser.setListType(userModel.getListType());
        localUser.setLastDate(userModel.getLastDate());
        localUser.setIntervals(userModel.getIntervals());
        localUser.setLen(userModel.getLen());
        localUser.setPhone(userModel.getPhone());
        localUser.setEmail(userModel.getEmail());
        // Unlike editUser, no RefreshUserInfoEvent is posted here.
        SQLiteUtil.edit(localUser);
        JzDeviceOrderBiz.sendUserInfo(localUser);
        return localUser;
    }

    /**
     * 清除登录用户信息
     */
    public static void removeUser() {
        // Deletes only users stored under the current key.
        SQLiteUtil.remove(UserModel.class, UserModel_.TAG, JzAppInfo.getDataBaseKey());
    }

}
