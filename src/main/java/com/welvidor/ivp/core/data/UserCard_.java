/*
 * Describes UserCard to the store: its names, its entity id, the id and targetId properties, the
 * id getter and the cursor factory, all reached through the EntityInfo getters of the single
 * __INSTANCE. UserCardCursor reads the targetId property id from here, and lookups by targetId go
 * through the targetId Property.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of the ObjectBox entity "UserCard", for queries (in the shape ObjectBox's generator gives).
 */
public final class UserCard_ implements EntityInfo<UserCard> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "UserCard";

    public static final int __ENTITY_ID = 6;

    public static final Class<UserCard> __ENTITY_CLASS = UserCard.class;

    public static final String __DB_NAME = "UserCard";

    public static final CursorFactory<UserCard> __CURSOR_FACTORY = new UserCardCursor.Factory();

    @Internal
    static final UserCardIdGetter __ID_GETTER = new UserCardIdGetter();

    /**
     * Initialized before the Property constants that take it; Java runs static initializers in the
     * order they are written, so moving it lower would hand them null.
     */
    public static final UserCard_ __INSTANCE = new UserCard_();

    public static final Property<UserCard> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 and property id 2; UserCardCursor writes targetId under id 2.
     */
    public static final Property<UserCard> targetId =
        new Property<>(__INSTANCE, 1, 2, String.class, "targetId");

    /**
     * In ordinal order: index 0 is id and index 1 is targetId.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserCard>[] __ALL_PROPERTIES = new Property[]{
        id,
        targetId
    };

    /**
     * getIdProperty returns this same id constant.
     */
    public static final Property<UserCard> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<UserCard> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<UserCard>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserCard> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserCard> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserCard> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class UserCardIdGetter implements IdGetter<UserCard> {
        @Override
        public long getId(UserCard object) {
            return object.getId();
        }
    }

}
