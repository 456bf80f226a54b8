/*
 * Writes one UserModel into the ObjectBox store and reads back its id. Each property id is copied
 * once from the matching UserModel_ property into a static int. put hands the entity's values to
 * the native cursor in eight collect calls, strings first and numbers after. The calls must run in
 * this order: the first opens the put, the middle ones add values, and the last commits it and
 * yields the id, which is then written into the entity. The nested Factory is how the store gets
 * this cursor for a transaction, through UserModel_.__CURSOR_FACTORY.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes UserModel entities through ObjectBox. Property ids come from UserModel_, so the two
 * classes must change together.
 */
public final class UserModelCursor extends Cursor<UserModel> {
    /**
     * Reads the id through UserModel_'s getter, which calls UserModel.getId.
     */
    private static final UserModel_.UserModelIdGetter ID_GETTER = UserModel_.__ID_GETTER;

    /**
     * Each constant holds the store's property id, not the ordinal. For example,
     * __ID_temperatureUnit is 33 while that property sits at ordinal 25, so ids counted from
     * positions would be wrong.
     */
    private static final int __ID_TAG = UserModel_.TAG.id;
    private static final int __ID_account = UserModel_.account.id;
    private static final int __ID_token = UserModel_.token.id;
    private static final int __ID_info = UserModel_.info.id;
    private static final int __ID_activityNum = UserModel_.activityNum.id;
    private static final int __ID_distance = UserModel_.distance.id;
    private static final int __ID_friendNum = UserModel_.friendNum.id;
    private static final int __ID_levelNum = UserModel_.levelNum.id;
    private static final int __ID_medalNum = UserModel_.medalNum.id;
    private static final int __ID_stepNum = UserModel_.stepNum.id;
    private static final int __ID_areaCid = UserModel_.areaCid.id;
    private static final int __ID_areaCname = UserModel_.areaCname.id;
    private static final int __ID_areaId = UserModel_.areaId.id;
    private static final int __ID_areaPid = UserModel_.areaPid.id;
    private static final int __ID_areaPname = UserModel_.areaPname.id;
    private static final int __ID_avatar = UserModel_.avatar.id;
    private static final int __ID_birthday = UserModel_.birthday.id;
    private static final int __ID_gender = UserModel_.gender.id;
    private static final int __ID_height = UserModel_.height.id;
    private static final int __ID_weight = UserModel_.weight.id;
    private static final int __ID_uid = UserModel_.uid.id;
    private static final int __ID_nickname = UserModel_.nickname.id;
    private static final int __ID_goalNum = UserModel_.goalNum.id;
    private static final int __ID_unit = UserModel_.unit.id;
    private static final int __ID_temperatureUnit = UserModel_.temperatureUnit.id;
    private static final int __ID_healthType = UserModel_.healthType.id;
    private static final int __ID_listType = UserModel_.listType.id;
    private static final int __ID_lastDate = UserModel_.lastDate.id;
    private static final int __ID_intervals = UserModel_.intervals.id;
    private static final int __ID_len = UserModel_.len.id;
    private static final int __ID_phone = UserModel_.phone.id;
    private static final int __ID_email = UserModel_.email.id;

    /**
     * The native cursor handle comes from the transaction that opened it, and
     * UserModel_.__INSTANCE gives the base class the entity's metadata.
     */
    public UserModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null String passes property id 0 in its slot, so the store leaves it out. The first call
     * opens the put with id 0, the last one completes it with the entity's id and returns the id the
     * store kept.
     */
    @Override
    public final long put(UserModel entity) {
        String TAG = entity.getTAG();
        // Only the string properties need this check. The int, long and float ones below are
        // written with their real property id every time.
        int __id2 = TAG != null ? __ID_TAG : 0;
        String account = entity.getAccount();
        int __id3 = account != null ? __ID_account : 0;
        String token = entity.getToken();
        int __id4 = token != null ? __ID_token : 0;
        String areaCname = entity.getAreaCname();
        int __id13 = areaCname != null ? __ID_areaCname : 0;
        // PUT_FLAG_FIRST and id 0 open the put. This call carries four of the nine string
        // properties.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, TAG, __id3, account, __id4, token, __id13, areaCname);
        String areaPname = entity.getAreaPname();
        int __id16 = areaPname != null ? __ID_areaPname : 0;
        String avatar = entity.getAvatar();
        int __id17 = avatar != null ? __ID_avatar : 0;
        String nickname = entity.getNickname();
        int __id23 = nickname != null ? __ID_nickname : 0;
        String phone = entity.getPhone();
        int __id31 = phone != null ? __ID_phone : 0;
        collect400000(cursor, 0, 0,
                __id16, areaPname, __id17, avatar, __id23, nickname, __id31, phone);
        String email = entity.getEmail();
        int __id32 = email != null ? __ID_email : 0;
        // Carries the last string, email, then three empty string slots. After those come birthday
        // and lastDate as longs, four int properties and the float distance. The trailing 0, 0
        // fills an unused slot.
        collect313311(cursor, 0, 0,
                __id32, email, 0, null, 0, null, 0, null, __ID_birthday, entity.getBirthday(),
                __ID_lastDate, entity.getLastDate(), __ID_levelNum, entity.getLevelNum(),
                __ID_info, entity.getInfo(), __ID_activityNum, entity.getActivityNum(),
                __ID_friendNum, entity.getFriendNum(), __ID_distance, entity.getDistance(), 0, 0);
        // The remaining int properties go four to a call. The last of these calls fills its fourth
        // slot with 0, 0.
        collect004000(cursor, 0, 0,
                __ID_medalNum, entity.getMedalNum(), __ID_stepNum, entity.getStepNum(),
                __ID_areaCid, entity.getAreaCid(), __ID_areaId, entity.getAreaId());
        collect004000(cursor, 0, 0,
                __ID_areaPid, entity.getAreaPid(), __ID_gender, entity.getGender(),
                __ID_height, entity.getHeight(), __ID_uid, entity.getUid());
        collect004000(cursor, 0, 0,
                __ID_goalNum, entity.getGoalNum(), __ID_unit, entity.getUnit(),
                __ID_temperatureUnit, entity.getTemperatureUnit(),
                __ID_healthType, entity.getHealthType());
        collect004000(cursor, 0, 0,
                __ID_listType, entity.getListType(), __ID_intervals, entity.getIntervals(),
                __ID_len, entity.getLen(), 0, 0);
        // Ends the put. It passes the entity's current id with PUT_FLAG_COMPLETE, carries weight
        // as its only value, and returns the id the store kept.
        long __assignedId = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, 0, 0, 0, __ID_weight, entity.getWeight(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Once the id is written back, a later put of the same object passes this id, and getId
        // above returns it.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * createCursor wraps each native cursor handle the store passes in a new UserModelCursor.
     */
    static final class Factory implements CursorFactory<UserModel> {
        @Override
        public Cursor<UserModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserModelCursor(tx, cursor, boxStore);
        }
    }
}
