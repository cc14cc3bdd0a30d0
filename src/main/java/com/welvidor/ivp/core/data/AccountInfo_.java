/*
 * Describes the AccountInfo entity to ObjectBox: its name, entity id, the ten properties, the id
 * getter and the cursor factory. The store reads these through the EntityInfo methods below, and
 * AccountInfoCursor takes its property ids from the Property fields. Each number here must match
 * the AccountInfo entry that MyObjectBox builds into the model.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of the ObjectBox entity "AccountInfo", for queries (in the shape ObjectBox's generator gives).
 */
public final class AccountInfo_ implements EntityInfo<AccountInfo> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "AccountInfo";

    /**
     * Must match entityBuilder.id(2, ...) for AccountInfo in MyObjectBox.
     */
    public static final int __ENTITY_ID = 2;

    public static final Class<AccountInfo> __ENTITY_CLASS = AccountInfo.class;

    public static final String __DB_NAME = "AccountInfo";

    /**
     * Links the entity to AccountInfoCursor, which the store uses to put objects.
     */
    public static final CursorFactory<AccountInfo> __CURSOR_FACTORY = new AccountInfoCursor.Factory();

    /**
     * Reads the id field, letting the store tell a new object (id 0) from a stored one.
     */
    @Internal
    static final AccountInfoIdGetter __ID_GETTER = new AccountInfoIdGetter();

    /**
     * Declared before the properties, which pass it as their owner.
     */
    public static final AccountInfo_ __INSTANCE = new AccountInfo_();

    /**
     * Arguments are the owner, the position in __ALL_PROPERTIES, the model property id, the Java
     * type and the name; the id property also passes true and its database name.
     */
    public static final Property<AccountInfo> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<AccountInfo> userId =
        new Property<>(__INSTANCE, 1, 2, int.class, "userId");

    public static final Property<AccountInfo> account =
        new Property<>(__INSTANCE, 2, 3, String.class, "account");

    /**
     * byte[] matches the ByteVector type in the model and the byte array slot AccountInfoCursor
     * fills.
     */
    public static final Property<AccountInfo> password =
        new Property<>(__INSTANCE, 3, 4, byte[].class, "password");

    public static final Property<AccountInfo> mobile =
        new Property<>(__INSTANCE, 4, 5, boolean.class, "mobile");

    public static final Property<AccountInfo> avatar =
        new Property<>(__INSTANCE, 5, 6, String.class, "avatar");

    public static final Property<AccountInfo> nickname =
        new Property<>(__INSTANCE, 6, 7, String.class, "nickname");

    public static final Property<AccountInfo> loginTime =
        new Property<>(__INSTANCE, 7, 8, long.class, "loginTime");

    public static final Property<AccountInfo> openId =
        new Property<>(__INSTANCE, 8, 9, String.class, "openId");

    public static final Property<AccountInfo> loginToken =
        new Property<>(__INSTANCE, 9, 10, String.class, "loginToken");

    /**
     * Listed in ordinal order, so each property's second constructor argument is its index in this
     * array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AccountInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        account,
        password,
        mobile,
        avatar,
        nickname,
        loginTime,
        openId,
        loginToken
    };

    /**
     * The same object as the first entry of __ALL_PROPERTIES; getIdProperty returns it.
     */
    public static final Property<AccountInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<AccountInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AccountInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AccountInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AccountInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AccountInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the id field as it is; 0 for an AccountInfo not yet put.
     */
    @Internal
    static final class AccountInfoIdGetter implements IdGetter<AccountInfo> {
        @Override
        public long getId(AccountInfo object) {
            return object.getId();
        }
    }

}
