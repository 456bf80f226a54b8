/*
 * Writes AppConfig objects into an ObjectBox store. Neither native collect call can carry all six
 * string properties, so put splits the entity across two calls. The first opens the write with
 * four strings. The second adds the last two strings and the five boolean flags, passes the
 * entity's id and returns the stored id, which is then written back into the entity. Factory lets
 * the store create this cursor for a transaction.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AppConfigCursor extends Cursor<AppConfig> {
    /**
     * Property ids are read once from AppConfig_, so the numbers passed to the native calls follow
     * that entity description.
     */
    private static final AppConfig_.AppConfigIdGetter ID_GETTER = AppConfig_.__ID_GETTER;
    private static final int __ID_TAG = AppConfig_.TAG.id;
    private static final int __ID_isFirst = AppConfig_.isFirst.id;
    private static final int __ID_agreePrivacy = AppConfig_.agreePrivacy.id;
    private static final int __ID_showPermissionDesc = AppConfig_.showPermissionDesc.id;
    private static final int __ID_voiceSwitch = AppConfig_.voiceSwitch.id;
    private static final int __ID_isWhiteList = AppConfig_.isWhiteList.id;
    private static final int __ID_mapType = AppConfig_.mapType.id;
    private static final int __ID_startBackground = AppConfig_.startBackground.id;
    private static final int __ID_guideBackground = AppConfig_.guideBackground.id;
    private static final int __ID_loginBackground = AppConfig_.loginBackground.id;
    private static final int __ID_registeredBackground = AppConfig_.registeredBackground.id;

    public AppConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppConfig_.__INSTANCE, boxStore);
    }

    public final long getId(AppConfig entity) {
        return ID_GETTER.getId(entity);
    }

    public final long put(AppConfig entity) {
        String TAG = entity.getTAG();
        int __id2 = TAG != null ? __ID_TAG : 0;
        String mapType = entity.getMapType();
        int __id8 = mapType != null ? __ID_mapType : 0;
        String startBackground = entity.getStartBackground();
        int __id9 = startBackground != null ? __ID_startBackground : 0;
        String guideBackground = entity.getGuideBackground();
        int __id10 = guideBackground != null ? __ID_guideBackground : 0;
        // This first call passes key 0 and only PUT_FLAG_FIRST. Its four string slots carry TAG,
        // mapType, startBackground and guideBackground, and each one is skipped through id 0 when
        // null.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id2, TAG, __id8, mapType, __id9,
                startBackground, __id10, guideBackground);
        String loginBackground = entity.getLoginBackground();
        int __id11 = loginBackground != null ? __ID_loginBackground : 0;
        String registeredBackground = entity.getRegisteredBackground();
        int __id12 = registeredBackground != null ? __ID_registeredBackground : 0;
        // This second call passes flags 2 and the real id, and its return value becomes the entity
        // id. Booleans go in as 1 or 0: isFirst, agreePrivacy and showPermissionDesc take the
        // three long slots, and voiceSwitch and isWhiteList take two int slots. The remaining int,
        // float and double slots are zero.
        long id = collect313311(this.cursor, entity.getId(), 2, __id11, loginBackground,
                __id12, registeredBackground, 0, null, 0, null, __ID_isFirst, entity.isFirst() ? 1 : 0,
                __ID_agreePrivacy, entity.isAgreePrivacy() ? 1 : 0, __ID_showPermissionDesc, entity.isShowPermissionDesc() ? 1 : 0,
                __ID_voiceSwitch, entity.isVoiceSwitch() ? 1 : 0, __ID_isWhiteList, entity.isWhiteList() ? 1 : 0
                , 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }
    @Internal
    static final class Factory implements CursorFactory<AppConfig> {
        public Cursor<AppConfig> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AppConfigCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
