/*
 * Writes AccountInfo objects into ObjectBox. put sorts the entity's fields by value type into
 * three native collect calls that together make one put, then writes the id the store returns back
 * into the entity. Every property id it uses is read from AccountInfo_, and Factory is how
 * AccountInfo_ hands this class to the store, so both must stay in step with the AccountInfo model
 * in MyObjectBox.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor for "AccountInfo" (in the shape ObjectBox's generator gives): Java writes the
 * properties, the native side reads them back into the fields.
 */
public final class AccountInfoCursor extends Cursor<AccountInfo> {
    /**
     * Registered as AccountInfo_.__CURSOR_FACTORY; the store calls it to open a cursor for a
     * transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<AccountInfo> {
        @Override
        public Cursor<AccountInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AccountInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * The same getter AccountInfo_ exposes, so puts and the store agree on which field is the id.
     */
    private static final AccountInfo_.AccountInfoIdGetter ID_GETTER = AccountInfo_.__ID_GETTER;

    /**
     * Model property ids 2 to 10, read once from AccountInfo_; id 1 is the object id, which is
     * passed separately.
     */
    private static final int __ID_userId = AccountInfo_.userId.id;
    private static final int __ID_account = AccountInfo_.account.id;
    private static final int __ID_password = AccountInfo_.password.id;
    private static final int __ID_mobile = AccountInfo_.mobile.id;
    private static final int __ID_avatar = AccountInfo_.avatar.id;
    private static final int __ID_nickname = AccountInfo_.nickname.id;
    private static final int __ID_loginTime = AccountInfo_.loginTime.id;
    private static final int __ID_openId = AccountInfo_.openId.id;
    private static final int __ID_loginToken = AccountInfo_.loginToken.id;

    /**
     * Bound to one transaction and native cursor handle; AccountInfo_.__INSTANCE tells the base
     * class which entity it serves.
     */
    public AccountInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AccountInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AccountInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(AccountInfo entity) {
        // A null value goes with property id 0, so that property is skipped rather than written;
        // for example a null avatar leaves no avatar stored.
        String account = entity.getAccount();
        int __id_account = account != null ? __ID_account : 0;
        String avatar = entity.getAvatar();
        int __id_avatar = avatar != null ? __ID_avatar : 0;
        String nickname = entity.getNickname();
        int __id_nickname = nickname != null ? __ID_nickname : 0;
        String openId = entity.getOpenId();
        int __id_openId = openId != null ? __ID_openId : 0;
        byte[] password = entity.getPassword();
        int __id_password = password != null ? __ID_password : 0;

        // PUT_FLAG_FIRST opens the put with the four string slots and the first of three byte
        // array slots; unused slots pass 0 and null.
        collect430000(cursor, 0, PUT_FLAG_FIRST,
                __id_account, account,
                __id_avatar, avatar,
                __id_nickname, nickname,
                __id_openId, openId,
                __id_password, password,
                0, null,
                0, null);
        // loginToken needs a second call because the first had no string slot left.
        String loginToken = entity.getLoginToken();
        int __id_loginToken = loginToken != null ? __ID_loginToken : 0;

        // Flags 0 continue the same put without finishing it.
        collect400000(cursor, 0, 0,
                __id_loginToken, loginToken,
                0, null,
                0, null,
                0, null);

        // The last call carries the number slots and PUT_FLAG_COMPLETE, which finishes the object
        // and returns its id; an entity id of 0 gets a fresh id from the store. mobile goes in as
        // 1 or 0 because the slot is numeric.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_loginTime, entity.getLoginTime(),
                0, 0,
                0, 0,
                __ID_userId, entity.getUserId(),
                __ID_mobile, entity.getMobile() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);

        // Writing the id back makes a second put of the same object update its row instead of
        // adding another account.
        entity.setId(__assignedId);

        return __assignedId;
    }

}
