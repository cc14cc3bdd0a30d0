/*
 * Describes the User entity to ObjectBox: its name, numeric id, Java class, key property and all
 * thirty stored properties. It also supplies the factory and getter the store uses to build
 * cursors and read keys. Queries name fields through the static Property constants, and UserCursor
 * takes its property ids from them, so both sides stay in step with one model.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of the ObjectBox entity "User", for queries (in the shape ObjectBox's generator gives).
 */
public final class User_ implements EntityInfo<User> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "User";

    public static final int __ENTITY_ID = 1;

    public static final Class<User> __ENTITY_CLASS = User.class;

    public static final String __DB_NAME = "User";

    /**
     * Created once when the class loads; getCursorFactory always returns this one instance.
     */
    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

    @Internal
    static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * Must stay above the Property fields. Static fields initialise in source order, and each
     * Property takes __INSTANCE, which would still be null if it were declared later.
     */
    public static final User_ __INSTANCE = new User_();

    /**
     * Property arguments are entity, ordinal, property id, Java type and name; for id, the extra
     * true marks it as the key and the last argument is its database name. Ordinals count from 0
     * while ids count from 1, so each id here is its ordinal plus one, as with peiPei at ordinal
     * 29 and id 30.
     */
    public static final Property<User> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<User> uid =
        new Property<>(__INSTANCE, 1, 2, int.class, "uid");

    public static final Property<User> nickName =
        new Property<>(__INSTANCE, 2, 3, String.class, "nickName");

    public static final Property<User> avatarUrl =
        new Property<>(__INSTANCE, 3, 4, String.class, "avatarUrl");

    public static final Property<User> goodnum =
        new Property<>(__INSTANCE, 4, 5, int.class, "goodnum");

    public static final Property<User> level =
        new Property<>(__INSTANCE, 5, 6, int.class, "level");

    public static final Property<User> richLevel =
        new Property<>(__INSTANCE, 6, 7, int.class, "richLevel");

    public static final Property<User> vip =
        new Property<>(__INSTANCE, 7, 8, int.class, "vip");

    public static final Property<User> hasRecharged =
        new Property<>(__INSTANCE, 8, 9, int.class, "hasRecharged");

    public static final Property<User> is2WeekUser =
        new Property<>(__INSTANCE, 9, 10, int.class, "is2WeekUser");

    public static final Property<User> is3DayUser =
        new Property<>(__INSTANCE, 10, 11, int.class, "is3DayUser");

    public static final Property<User> isAuthenticated =
        new Property<>(__INSTANCE, 11, 12, int.class, "isAuthenticated");

    public static final Property<User> hide =
        new Property<>(__INSTANCE, 12, 13, int.class, "hide");

    public static final Property<User> accType =
        new Property<>(__INSTANCE, 13, 14, int.class, "accType");

    public static final Property<User> mediaUpUrl =
        new Property<>(__INSTANCE, 14, 15, String.class, "mediaUpUrl");

    public static final Property<User> mobileNo =
        new Property<>(__INSTANCE, 15, 16, String.class, "mobileNo");

    public static final Property<User> mobileRoomId =
        new Property<>(__INSTANCE, 16, 17, String.class, "mobileRoomId");

    public static final Property<User> sessionId =
        new Property<>(__INSTANCE, 17, 18, String.class, "sessionId");

    public static final Property<User> token =
        new Property<>(__INSTANCE, 18, 19, String.class, "token");

    public static final Property<User> userSecretKey =
        new Property<>(__INSTANCE, 19, 20, String.class, "userSecretKey");

    public static final Property<User> imToken =
        new Property<>(__INSTANCE, 20, 21, String.class, "imToken");

    public static final Property<User> rongIMToken =
        new Property<>(__INSTANCE, 21, 22, String.class, "rongIMToken");

    public static final Property<User> account =
        new Property<>(__INSTANCE, 22, 23, String.class, "account");

    public static final Property<User> openId =
        new Property<>(__INSTANCE, 23, 24, String.class, "openId");

    public static final Property<User> password =
        new Property<>(__INSTANCE, 24, 25, String.class, "password");

    /**
     * virtualCurrency and conchAmount are the only long values besides the key, which is why
     * UserCursor sends them through its long slots.
     */
    public static final Property<User> virtualCurrency =
        new Property<>(__INSTANCE, 25, 26, long.class, "virtualCurrency");

    public static final Property<User> conchAmount =
        new Property<>(__INSTANCE, 26, 27, long.class, "conchAmount");

    /**
     * alias and the two booleans after it are written by UserCursor as 1 or 0.
     */
    public static final Property<User> alias =
        new Property<>(__INSTANCE, 27, 28, boolean.class, "alias");

    public static final Property<User> pushNotification =
        new Property<>(__INSTANCE, 28, 29, boolean.class, "pushNotification");

    public static final Property<User> peiPei =
        new Property<>(__INSTANCE, 29, 30, boolean.class, "peiPei");

    /**
     * Listed in ordinal order, from 0 for id to 29 for peiPei, so a property's index in this array
     * equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<User>[] __ALL_PROPERTIES = new Property[]{
        id,
        uid,
        nickName,
        avatarUrl,
        goodnum,
        level,
        richLevel,
        vip,
        hasRecharged,
        is2WeekUser,
        is3DayUser,
        isAuthenticated,
        hide,
        accType,
        mediaUpUrl,
        mobileNo,
        mobileRoomId,
        sessionId,
        token,
        userSecretKey,
        imToken,
        rongIMToken,
        account,
        openId,
        password,
        virtualCurrency,
        conchAmount,
        alias,
        pushNotification,
        peiPei
    };

    /**
     * The same object as id, so getIdProperty and queries on id refer to one Property.
     */
    public static final Property<User> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<User>[] getAllProperties() {
        // Returns the shared static array itself rather than a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class UserIdGetter implements IdGetter<User> {
        @Override
        public long getId(User object) {
            return object.id;
        }
    }

}
