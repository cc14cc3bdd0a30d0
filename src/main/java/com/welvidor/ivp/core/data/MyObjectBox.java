/*
 * Declares the app's six ObjectBox entities and builds the binary model that the store checks its
 * data against. builder pairs that model with each entity's info class, while getModel spells out
 * every entity and property with a local id and a unique id. These ids, the __ENTITY_ID and
 * property ids in the info classes such as AccountInfo_, and the property ids the cursors write
 * must all agree, or the store would map fields to the wrong properties.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * The app's ObjectBox model and its entities (in the shape ObjectBox's generator gives): start a
 * BoxStore with {@code MyObjectBox.builder()}.
 */
public class MyObjectBox {

    /**
     * Returns a new builder on each call, so settings made for one store do not carry over to
     * another.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Six registrations, one for each entity declared in getModel.
        builder.entity(User_.__INSTANCE);
        builder.entity(AccountInfo_.__INSTANCE);
        builder.entity(RemoteIMUser_.__INSTANCE);
        builder.entity(SvgaCar_.__INSTANCE);
        builder.entity(UnreadConversationHint_.__INSTANCE);
        builder.entity(UserCard_.__INSTANCE);
        return builder;
    }

    /**
     * Serializes the model to bytes. Each entity and property gets a local id and a unique id, and
     * these pairs, not the order of the calls, identify them.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Highest entity id in use and its unique id: 6 is UserCard, whose id(6, ...) below
        // carries the same unique id.
        modelBuilder.lastEntityId(6, 2431165704345090759L);
        // No entity declares an index or a relation, so both counters stay at 0.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        EntityBuilder entityBuilder;

        // Each entity follows the same order: start, its own id and lastPropertyId, flags, its
        // properties, then entityDone before the next entity begins.
        entityBuilder = modelBuilder.entity("User");
        // lastPropertyId(30, ...) repeats the pair of peiPei, the highest property of User.
        entityBuilder.id(1, 3776753548450796325L).lastPropertyId(30, 3445353826095232042L);
        // Objects are created through a no-arg constructor and then filled field by field;
        // AccountInfo has one because every constructor parameter has a default.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // Only User's id is self-assignable, so the app may set a User's id itself; for the other
        // entities the store assigns ids on put.
        entityBuilder.property("id", PropertyType.Long).id(1, 3862679412199278072L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        // Primitive number and boolean fields carry NOT_NULL; string fields carry no flag and may
        // be null.
        entityBuilder.property("uid", PropertyType.Int).id(2, 3729835616268184914L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("nickName", PropertyType.String).id(3, 3991794415736450473L);
        entityBuilder.property("avatarUrl", PropertyType.String).id(4, 3491942550856453132L);
        entityBuilder.property("goodnum", PropertyType.Int).id(5, 4006658355726705485L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("level", PropertyType.Int).id(6, 2384889431307587277L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("richLevel", PropertyType.Int).id(7, 3232820274081185506L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("vip", PropertyType.Int).id(8, 3709018620254313014L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("hasRecharged", PropertyType.Int).id(9, 2740703899139324631L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("is2WeekUser", PropertyType.Int).id(10, 3986718039160633728L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("is3DayUser", PropertyType.Int).id(11, 4183019351601360657L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isAuthenticated", PropertyType.Int).id(12, 3453572582797618470L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("hide", PropertyType.Int).id(13, 3149184784239460290L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("accType", PropertyType.Int).id(14, 2694067437850796897L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("mediaUpUrl", PropertyType.String).id(15, 2881262855498390753L);
        entityBuilder.property("mobileNo", PropertyType.String).id(16, 3241884342136392660L);
        entityBuilder.property("mobileRoomId", PropertyType.String).id(17, 2321180282996322998L);
        entityBuilder.property("sessionId", PropertyType.String).id(18, 3688678499345973304L);
        entityBuilder.property("token", PropertyType.String).id(19, 3804461218678492954L);
        entityBuilder.property("userSecretKey", PropertyType.String).id(20, 4153288889467026681L);
        entityBuilder.property("imToken", PropertyType.String).id(21, 3773471182411114692L);
        entityBuilder.property("rongIMToken", PropertyType.String).id(22, 4437774309939238352L);
        entityBuilder.property("account", PropertyType.String).id(23, 3159102432046128804L);
        entityBuilder.property("openId", PropertyType.String).id(24, 3060186814538899035L);
        // Stored as a String here, unlike AccountInfo's password below, which is a byte vector.
        entityBuilder.property("password", PropertyType.String).id(25, 4208545434556753509L);
        // virtualCurrency and conchAmount are 64-bit Long properties, unlike the Int counters
        // above.
        entityBuilder.property("virtualCurrency", PropertyType.Long).id(26, 4470761140371954023L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("conchAmount", PropertyType.Long).id(27, 4575324669992425691L)
                .flags(PropertyFlags.NOT_NULL);
        // Bool properties pass through the numeric slots as 1 or 0, as AccountInfoCursor does for
        // mobile.
        entityBuilder.property("alias", PropertyType.Bool).id(28, 3946894200974349132L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("pushNotification", PropertyType.Bool).id(29, 2563023751280745228L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("peiPei", PropertyType.Bool).id(30, 3445353826095232042L)
                .flags(PropertyFlags.NOT_NULL);
        // Closes User so the next modelBuilder.entity call starts a new entity.
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("AccountInfo");
        // Entity id 2 matches AccountInfo_.__ENTITY_ID; lastPropertyId(10, ...) repeats
        // loginToken's pair.
        entityBuilder.id(2, 3497804519159937396L).lastPropertyId(10, 3773398426175710645L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // Without ID_SELF_ASSIGNABLE, a put with id 0 gets a store-assigned id, which
        // AccountInfoCursor writes back into the object.
        entityBuilder.property("id", PropertyType.Long).id(1, 3591855093668941163L)
                .flags(PropertyFlags.ID);
        // Property ids 1 to 10 match the third argument of each Property in AccountInfo_, in the
        // same order.
        entityBuilder.property("userId", PropertyType.Int).id(2, 3359472898850428255L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("account", PropertyType.String).id(3, 3310818897103276797L);
        // ByteVector matches the byte[] password field and the byte array slot AccountInfoCursor
        // fills.
        entityBuilder.property("password", PropertyType.ByteVector).id(4, 3002582068078213593L);
        entityBuilder.property("mobile", PropertyType.Bool).id(5, 4282610086400355704L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("avatar", PropertyType.String).id(6, 2558873781976091046L);
        entityBuilder.property("nickname", PropertyType.String).id(7, 3988206480237413472L);
        entityBuilder.property("loginTime", PropertyType.Long).id(8, 3927906899683608331L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("openId", PropertyType.String).id(9, 2445288053330867242L);
        entityBuilder.property("loginToken", PropertyType.String).id(10, 3773398426175710645L);
        entityBuilder.entityDone();

        // Entity id 3; its sixteen properties end at distanceDesc, whose pair lastPropertyId
        // repeats.
        entityBuilder = modelBuilder.entity("RemoteIMUser");
        entityBuilder.id(3, 4303493261173286751L).lastPropertyId(16, 3267135681818245262L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 2392591163931966176L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("targetId", PropertyType.String).id(2, 3972243519547722782L);
        entityBuilder.property("userId", PropertyType.String).id(3, 3068918205447110071L);
        // alias and operator are Int properties here, not Bool.
        entityBuilder.property("alias", PropertyType.Int).id(4, 4219400809953291545L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("cpLevel", PropertyType.Int).id(5, 4341114742695189071L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("level", PropertyType.Int).id(6, 3640787037428565171L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("richLevel", PropertyType.Int).id(7, 2581404665841389537L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("nickname", PropertyType.String).id(8, 2603801357942151125L);
        entityBuilder.property("avatar", PropertyType.String).id(9, 3134586208885282829L);
        entityBuilder.property("bgAvatar", PropertyType.String).id(10, 4590702430359570138L);
        entityBuilder.property("authentication", PropertyType.Int).id(11, 3678444660985008624L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("goodnum", PropertyType.Int).id(12, 4456941338886885021L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("vip", PropertyType.Int).id(13, 3646135145045718220L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("vipType", PropertyType.Int).id(14, 3576546474491125446L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("operator", PropertyType.Int).id(15, 3807731915410634910L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("distanceDesc", PropertyType.String).id(16, 3267135681818245262L);
        entityBuilder.entityDone();

        // Entity id 4: an id, an Int carSn and a nullable tips string.
        entityBuilder = modelBuilder.entity("SvgaCar");
        entityBuilder.id(4, 2404702414547590113L).lastPropertyId(3, 2386043627349489225L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 2355986928111474820L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("carSn", PropertyType.Int).id(2, 3859875805997661817L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("tips", PropertyType.String).id(3, 2386043627349489225L);
        entityBuilder.entityDone();

        // This entity and UserCard below have the same shape: an id plus one targetId string.
        entityBuilder = modelBuilder.entity("UnreadConversationHint");
        entityBuilder.id(5, 3400823347493840516L).lastPropertyId(2, 4022718735218430930L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 3864941706668535189L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("targetId", PropertyType.String).id(2, 4022718735218430930L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("UserCard");
        // Entity id 6 is the highest, which is why lastEntityId above repeats this pair; an added
        // entity would need id 7 and a new lastEntityId.
        entityBuilder.id(6, 2431165704345090759L).lastPropertyId(2, 3218208517001957268L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 3798815756576768980L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("targetId", PropertyType.String).id(2, 3218208517001957268L);
        entityBuilder.entityDone();

        // The model bytes go straight into the BoxStoreBuilder constructor in builder.
        return modelBuilder.build();
    }

}
