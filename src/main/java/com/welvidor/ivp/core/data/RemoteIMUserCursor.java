/*
 * Writes a RemoteIMUser into the store as one record. Factory creates a cursor for each
 * transaction, and the static __ID_ fields copy the property ids from RemoteIMUser_. put then
 * passes the entity's values through a series of native collect calls that together build the
 * record. The first call must carry PUT_FLAG_FIRST and the last must carry PUT_FLAG_COMPLETE
 * together with the entity id. That last call returns the id the record got, which is written back
 * into the entity.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor for "RemoteIMUser" (in the shape ObjectBox's generator gives): Java writes the
 * properties, the native side reads them back into the fields.
 */
public final class RemoteIMUserCursor extends Cursor<RemoteIMUser> {
    @Internal
    static final class Factory implements CursorFactory<RemoteIMUser> {
        /**
         * The store calls this with an open transaction's native cursor handle, and each call
         * returns a new cursor bound to that transaction.
         */
        @Override
        public Cursor<RemoteIMUser> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RemoteIMUserCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Uses RemoteIMUser_'s getter, so both classes read the id the same way.
     */
    private static final RemoteIMUser_.RemoteIMUserIdGetter ID_GETTER = RemoteIMUser_.__ID_GETTER;

    /**
     * These are property ids, not ordinals: targetId has id 2 in RemoteIMUser_, so put tags its
     * string with 2.
     */
    private static final int __ID_targetId = RemoteIMUser_.targetId.id;
    private static final int __ID_userId = RemoteIMUser_.userId.id;
    private static final int __ID_alias = RemoteIMUser_.alias.id;
    private static final int __ID_cpLevel = RemoteIMUser_.cpLevel.id;
    private static final int __ID_level = RemoteIMUser_.level.id;
    private static final int __ID_richLevel = RemoteIMUser_.richLevel.id;
    private static final int __ID_nickname = RemoteIMUser_.nickname.id;
    private static final int __ID_avatar = RemoteIMUser_.avatar.id;
    private static final int __ID_bgAvatar = RemoteIMUser_.bgAvatar.id;
    private static final int __ID_authentication = RemoteIMUser_.authentication.id;
    private static final int __ID_goodnum = RemoteIMUser_.goodnum.id;
    private static final int __ID_vip = RemoteIMUser_.vip.id;
    private static final int __ID_vipType = RemoteIMUser_.vipType.id;
    private static final int __ID_operator = RemoteIMUser_.operator.id;
    private static final int __ID_distanceDesc = RemoteIMUser_.distanceDesc.id;

    public RemoteIMUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RemoteIMUser_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RemoteIMUser entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(RemoteIMUser entity) {
        // A null string gets id 0, which marks its slot as unused, so that property is left out of
        // the record; distanceDesc is the only nullable one in RemoteIMUser.
        String targetId = entity.getTargetId();
        int __id_targetId = targetId != null ? __ID_targetId : 0;
        String userId = entity.getUserId();
        int __id_userId = userId != null ? __ID_userId : 0;
        String nickname = entity.getNickname();
        int __id_nickname = nickname != null ? __ID_nickname : 0;
        String avatar = entity.getAvatar();
        int __id_avatar = avatar != null ? __ID_avatar : 0;

        // Each collect400000 call takes up to four strings, so the six string properties need two
        // calls; the unused slots of the second call are filled with id 0 and null.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_targetId, targetId,
                __id_userId, userId,
                __id_nickname, nickname,
                __id_avatar, avatar);
        String bgAvatar = entity.getBgAvatar();
        int __id_bgAvatar = bgAvatar != null ? __ID_bgAvatar : 0;
        String distanceDesc = entity.getDistanceDesc();
        int __id_distanceDesc = distanceDesc != null ? __ID_distanceDesc : 0;

        collect400000(cursor, 0, 0,
                __id_bgAvatar, bgAvatar,
                __id_distanceDesc, distanceDesc,
                0, null,
                0, null);

        // In the positions used here, collect313311 has three int slots, so the nine int
        // properties are written three per call; every other slot gets id 0.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                __ID_alias, entity.getAlias(),
                __ID_cpLevel, entity.getCpLevel(),
                __ID_level, entity.getLevel(),
                0, 0,
                0, 0);

        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                __ID_richLevel, entity.getRichLevel(),
                __ID_authentication, entity.getAuthentication(),
                __ID_goodnum, entity.getGoodnum(),
                0, 0,
                0, 0);

        // Only this last call passes the entity id and PUT_FLAG_COMPLETE. An id of 0 asks the
        // store for a new id, so a fresh RemoteIMUser comes back with the id the store chose; an
        // id already in the box replaces that record.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                __ID_vip, entity.getVip(),
                __ID_vipType, entity.getVipType(),
                __ID_operator, entity.getOperator(),
                0, 0,
                0, 0);

        // Writing the id back makes a later put of the same object update this record instead of
        // adding another.
        entity.setId(__assignedId);

        return __assignedId;
    }

}
