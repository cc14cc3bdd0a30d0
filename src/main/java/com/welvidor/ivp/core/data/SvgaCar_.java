/*
 * Describes SvgaCar to the store through the EntityInfo getters of its single __INSTANCE: its
 * names, its entity id, the id, carSn and tips properties, the id getter and the cursor factory.
 * SvgaCarCursor reads the carSn and tips ids from here, and queries use the same Property
 * constants.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of the ObjectBox entity "SvgaCar", for queries (in the shape ObjectBox's generator gives).
 */
public final class SvgaCar_ implements EntityInfo<SvgaCar> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "SvgaCar";

    public static final int __ENTITY_ID = 4;

    public static final Class<SvgaCar> __ENTITY_CLASS = SvgaCar.class;

    public static final String __DB_NAME = "SvgaCar";

    public static final CursorFactory<SvgaCar> __CURSOR_FACTORY = new SvgaCarCursor.Factory();

    @Internal
    static final SvgaCarIdGetter __ID_GETTER = new SvgaCarIdGetter();

    /**
     * Stays above the Property constants, which take it during static initialization; placed below
     * them, they would receive null.
     */
    public static final SvgaCar_ __INSTANCE = new SvgaCar_();

    public static final Property<SvgaCar> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 and property id 2: SvgaCarCursor writes carSn under id 2 and tips under id 3.
     */
    public static final Property<SvgaCar> carSn =
        new Property<>(__INSTANCE, 1, 2, int.class, "carSn");

    public static final Property<SvgaCar> tips =
        new Property<>(__INSTANCE, 2, 3, String.class, "tips");

    /**
     * Kept in ordinal order, so index n holds the property with ordinal n.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SvgaCar>[] __ALL_PROPERTIES = new Property[]{
        id,
        carSn,
        tips
    };

    public static final Property<SvgaCar> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<SvgaCar> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SvgaCar>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SvgaCar> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SvgaCar> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SvgaCar> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class SvgaCarIdGetter implements IdGetter<SvgaCar> {
        @Override
        public long getId(SvgaCar object) {
            return object.getId();
        }
    }

}
