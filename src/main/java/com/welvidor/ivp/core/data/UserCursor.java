/*
 * Writes one User object into an ObjectBox store by pushing its fields through a series of native
 * collect calls on the cursor handle. The Factory lets the store build this cursor for each
 * transaction. ID_GETTER reads the object's key, and the __ID_ constants map each field to the
 * numeric property id held in User_. put sends strings four at a time, then numbers and flags
 * three at a time. It opens the record with the first call and closes it with the last, whose
 * result becomes the object's id.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor for "User" (in the shape ObjectBox's generator gives): Java writes the
 * properties, the native side reads them back into the fields.
 */
public final class UserCursor extends Cursor<User> {
    @Internal
    static final class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * The same getter User_ hands to the store, so getId here and the store read the key from one
     * field.
     */
    private static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

    /**
     * These are property ids, not ordinals: User_ builds each Property with the ordinal first and
     * the id second, so uid gives 2 here and nickName gives 3.
     */
    private static final int __ID_uid = User_.uid.id;
    private static final int __ID_nickName = User_.nickName.id;
    private static final int __ID_avatarUrl = User_.avatarUrl.id;
    private static final int __ID_goodnum = User_.goodnum.id;
    private static final int __ID_level = User_.level.id;
    private static final int __ID_richLevel = User_.richLevel.id;
    private static final int __ID_vip = User_.vip.id;
    private static final int __ID_hasRecharged = User_.hasRecharged.id;
    private static final int __ID_is2WeekUser = User_.is2WeekUser.id;
    private static final int __ID_is3DayUser = User_.is3DayUser.id;
    private static final int __ID_isAuthenticated = User_.isAuthenticated.id;
    private static final int __ID_hide = User_.hide.id;
    private static final int __ID_accType = User_.accType.id;
    private static final int __ID_mediaUpUrl = User_.mediaUpUrl.id;
    private static final int __ID_mobileNo = User_.mobileNo.id;
    private static final int __ID_mobileRoomId = User_.mobileRoomId.id;
    private static final int __ID_sessionId = User_.sessionId.id;
    private static final int __ID_token = User_.token.id;
    private static final int __ID_userSecretKey = User_.userSecretKey.id;
    private static final int __ID_imToken = User_.imToken.id;
    private static final int __ID_rongIMToken = User_.rongIMToken.id;
    private static final int __ID_account = User_.account.id;
    private static final int __ID_openId = User_.openId.id;
    private static final int __ID_password = User_.password.id;
    private static final int __ID_virtualCurrency = User_.virtualCurrency.id;
    private static final int __ID_conchAmount = User_.conchAmount.id;
    private static final int __ID_alias = User_.alias.id;
    private static final int __ID_pushNotification = User_.pushNotification.id;
    private static final int __ID_peiPei = User_.peiPei.id;

    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(User entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(User entity) {
        // Each string is read once, and a null one gets property id 0, which leaves its slot empty
        // in the collect call. For example, a null nickName sends 0 instead of 3, and nothing is
        // written for it.
        String nickName = entity.nickName;
        int __id_nickName = nickName != null ? __ID_nickName : 0;
        String avatarUrl = entity.avatarUrl;
        int __id_avatarUrl = avatarUrl != null ? __ID_avatarUrl : 0;
        String mediaUpUrl = entity.mediaUpUrl;
        int __id_mediaUpUrl = mediaUpUrl != null ? __ID_mediaUpUrl : 0;
        String mobileNo = entity.mobileNo;
        int __id_mobileNo = mobileNo != null ? __ID_mobileNo : 0;

        // Only the first call carries PUT_FLAG_FIRST, which starts a new record. The calls after
        // it pass 0 as both key and flags, adding to that same record until the final one.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_nickName, nickName,
                __id_avatarUrl, avatarUrl,
                __id_mediaUpUrl, mediaUpUrl,
                __id_mobileNo, mobileNo);
        String mobileRoomId = entity.mobileRoomId;
        int __id_mobileRoomId = mobileRoomId != null ? __ID_mobileRoomId : 0;
        String sessionId = entity.sessionId;
        int __id_sessionId = sessionId != null ? __ID_sessionId : 0;
        String token = entity.token;
        int __id_token = token != null ? __ID_token : 0;
        String userSecretKey = entity.userSecretKey;
        int __id_userSecretKey = userSecretKey != null ? __ID_userSecretKey : 0;

        collect400000(cursor, 0, 0,
                __id_mobileRoomId, mobileRoomId,
                __id_sessionId, sessionId,
                __id_token, token,
                __id_userSecretKey, userSecretKey);
        String imToken = entity.imToken;
        int __id_imToken = imToken != null ? __ID_imToken : 0;
        String rongIMToken = entity.rongIMToken;
        int __id_rongIMToken = rongIMToken != null ? __ID_rongIMToken : 0;
        String account = entity.account;
        int __id_account = account != null ? __ID_account : 0;
        String openId = entity.openId;
        int __id_openId = openId != null ? __ID_openId : 0;

        collect400000(cursor, 0, 0,
                __id_imToken, imToken,
                __id_rongIMToken, rongIMToken,
                __id_account, account,
                __id_openId, openId);
        String password = entity.password;
        int __id_password = password != null ? __ID_password : 0;

        // password fills the only used string slot; the other three pairs are 0 and null, so they
        // write nothing.
        collect400000(cursor, 0, 0,
                __id_password, password,
                0, null,
                0, null,
                0, null);

        // In this call the four leading pairs are object slots left unused. The next three take
        // longs, the three after them take ints, and the last two are unused float and double
        // slots.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_virtualCurrency, entity.virtualCurrency,
                __ID_conchAmount, entity.conchAmount,
                0, 0,
                __ID_uid, entity.uid,
                __ID_goodnum, entity.goodnum,
                __ID_level, entity.level,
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
                __ID_richLevel, entity.richLevel,
                __ID_vip, entity.vip,
                __ID_hasRecharged, entity.hasRecharged,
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
                __ID_is2WeekUser, entity.is2WeekUser,
                __ID_is3DayUser, entity.is3DayUser,
                __ID_isAuthenticated, entity.isAuthenticated,
                0, 0,
                0, 0);

        // alias is a boolean but goes through an int slot, as 1 for true and 0 for false;
        // pushNotification and peiPei below are sent the same way.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                __ID_hide, entity.hide,
                __ID_accType, entity.accType,
                __ID_alias, entity.alias ? 1 : 0,
                0, 0,
                0, 0);

        // Only this last call carries entity.id and PUT_FLAG_COMPLETE, which ends the record and
        // returns its key; an id of 0 makes the store assign a new one.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                __ID_pushNotification, entity.pushNotification ? 1 : 0,
                __ID_peiPei, entity.peiPei ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);

        // Writing the key back means a later put of the same object carries a non-zero id and
        // updates this record instead of adding another.
        entity.id = __assignedId;

        return __assignedId;
    }

}
