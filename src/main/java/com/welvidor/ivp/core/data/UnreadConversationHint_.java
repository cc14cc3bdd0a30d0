/*
 * Describes UnreadConversationHint to the store: its names, its entity id, the id and targetId
 * properties, the id getter and the cursor factory, all reached through the EntityInfo getters of
 * the single __INSTANCE. UnreadConversationHintCursor tags targetId with the id kept here, and
 * queries on targetId or id use these Property constants.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of the ObjectBox entity "UnreadConversationHint", for queries (in the shape ObjectBox's generator gives).
 */
public final class UnreadConversationHint_ implements EntityInfo<UnreadConversationHint> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "UnreadConversationHint";

    public static final int __ENTITY_ID = 5;

    public static final Class<UnreadConversationHint> __ENTITY_CLASS = UnreadConversationHint.class;

    public static final String __DB_NAME = "UnreadConversationHint";

    /**
     * The store calls this to get an UnreadConversationHintCursor for each transaction.
     */
    public static final CursorFactory<UnreadConversationHint> __CURSOR_FACTORY = new UnreadConversationHintCursor.Factory();

    @Internal
    static final UnreadConversationHintIdGetter __ID_GETTER = new UnreadConversationHintIdGetter();

    /**
     * Must be initialized before the Property constants, which pass it to their constructors; Java
     * runs static initializers in the order they are written.
     */
    public static final UnreadConversationHint_ __INSTANCE = new UnreadConversationHint_();

    /**
     * The id property is marked as the id by true; its ordinal 0 and property id 1 match its place
     * in __ALL_PROPERTIES.
     */
    public static final Property<UnreadConversationHint> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 and property id 2; the cursor writes targetId under id 2.
     */
    public static final Property<UnreadConversationHint> targetId =
        new Property<>(__INSTANCE, 1, 2, String.class, "targetId");

    @SuppressWarnings("unchecked")
    public static final Property<UnreadConversationHint>[] __ALL_PROPERTIES = new Property[]{
        id,
        targetId
    };

    /**
     * The same object as id, returned by getIdProperty.
     */
    public static final Property<UnreadConversationHint> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<UnreadConversationHint> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<UnreadConversationHint>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UnreadConversationHint> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UnreadConversationHint> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UnreadConversationHint> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class UnreadConversationHintIdGetter implements IdGetter<UnreadConversationHint> {
        @Override
        public long getId(UnreadConversationHint object) {
            return object.getId();
        }
    }

}
