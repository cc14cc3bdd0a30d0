/*
 * Describes RemoteIMUser to the store: its names, its entity id, one Property per field, the id
 * property, the id getter and the cursor factory. All of these are reached through the EntityInfo
 * getters of the single __INSTANCE. RemoteIMUserCursor reads the Property ids to tag the values it
 * writes, and queries name fields through these same Property constants. Static fields initialize
 * from top to bottom, so __INSTANCE must stay above the Property fields that take it.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of the ObjectBox entity "RemoteIMUser", for queries (in the shape ObjectBox's generator gives).
 */
public final class RemoteIMUser_ implements EntityInfo<RemoteIMUser> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "RemoteIMUser";

    public static final int __ENTITY_ID = 3;

    public static final Class<RemoteIMUser> __ENTITY_CLASS = RemoteIMUser.class;

    public static final String __DB_NAME = "RemoteIMUser";

    /**
     * Handed to the store, which uses it to create a RemoteIMUserCursor for each transaction.
     */
    public static final CursorFactory<RemoteIMUser> __CURSOR_FACTORY = new RemoteIMUserCursor.Factory();

    @Internal
    static final RemoteIMUserIdGetter __ID_GETTER = new RemoteIMUserIdGetter();

    /**
     * Must be set before the Property constants below run their initializers; if it were placed
     * after them, each Property would receive null.
     */
    public static final RemoteIMUser_ __INSTANCE = new RemoteIMUser_();

    /**
     * The arguments are entity info, ordinal, property id, type and name; the id property also
     * passes true, to mark it as the id, and its database name.
     */
    public static final Property<RemoteIMUser> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinals run from 0 to 15 in field order, and property ids run from 1 to 16, one higher; the
     * cursor's __ID_ constants take the ids, so targetId is written under 2.
     */
    public static final Property<RemoteIMUser> targetId =
        new Property<>(__INSTANCE, 1, 2, String.class, "targetId");

    public static final Property<RemoteIMUser> userId =
        new Property<>(__INSTANCE, 2, 3, String.class, "userId");

    public static final Property<RemoteIMUser> alias =
        new Property<>(__INSTANCE, 3, 4, int.class, "alias");

    public static final Property<RemoteIMUser> cpLevel =
        new Property<>(__INSTANCE, 4, 5, int.class, "cpLevel");

    public static final Property<RemoteIMUser> level =
        new Property<>(__INSTANCE, 5, 6, int.class, "level");

    public static final Property<RemoteIMUser> richLevel =
        new Property<>(__INSTANCE, 6, 7, int.class, "richLevel");

    public static final Property<RemoteIMUser> nickname =
        new Property<>(__INSTANCE, 7, 8, String.class, "nickname");

    public static final Property<RemoteIMUser> avatar =
        new Property<>(__INSTANCE, 8, 9, String.class, "avatar");

    public static final Property<RemoteIMUser> bgAvatar =
        new Property<>(__INSTANCE, 9, 10, String.class, "bgAvatar");

    public static final Property<RemoteIMUser> authentication =
        new Property<>(__INSTANCE, 10, 11, int.class, "authentication");

    public static final Property<RemoteIMUser> goodnum =
        new Property<>(__INSTANCE, 11, 12, int.class, "goodnum");

    public static final Property<RemoteIMUser> vip =
        new Property<>(__INSTANCE, 12, 13, int.class, "vip");

    public static final Property<RemoteIMUser> vipType =
        new Property<>(__INSTANCE, 13, 14, int.class, "vipType");

    public static final Property<RemoteIMUser> operator =
        new Property<>(__INSTANCE, 14, 15, int.class, "operator");

    public static final Property<RemoteIMUser> distanceDesc =
        new Property<>(__INSTANCE, 15, 16, String.class, "distanceDesc");

    /**
     * Lists every property in ordinal order, so __ALL_PROPERTIES[n] has ordinal n; a new field
     * needs both its own constant and an entry here.
     */
    @SuppressWarnings("unchecked")
    public static final Property<RemoteIMUser>[] __ALL_PROPERTIES = new Property[]{
        id,
        targetId,
        userId,
        alias,
        cpLevel,
        level,
        richLevel,
        nickname,
        avatar,
        bgAvatar,
        authentication,
        goodnum,
        vip,
        vipType,
        operator,
        distanceDesc
    };

    /**
     * Points at the id constant, so getIdProperty returns that same object.
     */
    public static final Property<RemoteIMUser> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<RemoteIMUser> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<RemoteIMUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RemoteIMUser> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RemoteIMUser> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RemoteIMUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class RemoteIMUserIdGetter implements IdGetter<RemoteIMUser> {
        @Override
        public long getId(RemoteIMUser object) {
            return object.getId();
        }
    }

}
