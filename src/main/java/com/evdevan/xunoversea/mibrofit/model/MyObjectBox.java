/*
 * Describes a local ObjectBox database schema in code and hands the library a store builder that
 * knows it. builder() is the public entry: it passes the schema bytes from getModel() to a
 * BoxStoreBuilder, then registers each entity's metadata object. getModel() records the highest
 * entity, index and relation ids, then calls one buildEntity method per entity, and each declares
 * its properties with a type code, an id/uid pair and flags. Entities added to getModel() must
 * also be registered in builder(), and the id bookkeeping must stay consistent with the highest
 * ids actually declared.
 */
package com.evdevan.xunoversea.mibrofit.model;

import com.evdevan.xunoversea.mibrofit.model.SQL.AdUpDataFailModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig_;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.ContactInfoModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.FamilyVerificationMessageModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.MessageAppModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.ServiceCacheModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.StringModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static methods and no state, so every call to builder() rebuilds the schema bytes
 * from scratch and returns a fresh builder.
 */
public class MyObjectBox {

    /**
     * Returns a builder that already knows the schema and all 21 entities declared in getModel();
     * the caller finishes configuration and opens the store with it.
     */
    public static BoxStoreBuilder builder() {
        // getModel() must run before any entity is registered, because the builder is constructed
        // around the finished schema bytes.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // ContactModel_ and HealthTipModel_ have no import and resolve from this class's own
        // package, unlike the entity metadata classes imported from the SQL and SQL.Device
        // packages.
        builder.entity(ContactModel_.__INSTANCE);
        builder.entity(HealthTipModel_.__INSTANCE);
        builder.entity(AdUpDataFailModel_.__INSTANCE);
        builder.entity(AppConfig_.__INSTANCE);
        builder.entity(AppMessageModel_.__INSTANCE);
        builder.entity(BandSportModel_.__INSTANCE);
        builder.entity(BandTraceModel_.__INSTANCE);
        builder.entity(ContactInfoModel_.__INSTANCE);
        builder.entity(DeviceFeaturesModel_.__INSTANCE);
        builder.entity(DeviceInfoModel_.__INSTANCE);
        builder.entity(DeviceModel_.__INSTANCE);
        builder.entity(DeviceOtherDataModel_.__INSTANCE);
        builder.entity(DeviceSettingModel_.__INSTANCE);
        builder.entity(DeviceSleepModel_.__INSTANCE);
        builder.entity(DeviceStepModel_.__INSTANCE);
        builder.entity(DialBgModel_.__INSTANCE);
        builder.entity(FamilyVerificationMessageModel_.__INSTANCE);
        builder.entity(MessageAppModel_.__INSTANCE);
        builder.entity(ServiceCacheModel_.__INSTANCE);
        builder.entity(StringModel_.__INSTANCE);
        builder.entity(UserModel_.__INSTANCE);
        // The builder is returned without being built, so the store itself is only created when
        // the caller calls build() on it.
        return builder;
    }

    /**
     * Assembles the schema through the library's ModelBuilder and returns it as serialized bytes;
     * the helper methods share the single modelBuilder, and every one of them closes its entity
     * with entityDone() before the next begins.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The first argument must equal the highest entity id used below, 28 for HealthTipModel,
        // and the uid must be that entity's uid; a new entity takes id 29 and this call then moves
        // up with it.
        modelBuilder.lastEntityId(28, 6131177188486362736L);
        // Both counters stay at zero because no property below declares an index and no entity
        // declares a relation to another.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // Each helper adds one entity to the same modelBuilder in this order; the order follows
        // builder()'s registration list, though entities are identified by id and uid rather than
        // by position.
        buildEntityContactModel(modelBuilder);
        buildEntityHealthTipModel(modelBuilder);
        buildEntityAdUpDataFailModel(modelBuilder);
        buildEntityAppConfig(modelBuilder);
        buildEntityAppMessageModel(modelBuilder);
        buildEntityBandSportModel(modelBuilder);
        buildEntityBandTraceModel(modelBuilder);
        buildEntityContactInfoModel(modelBuilder);
        buildEntityDeviceFeaturesModel(modelBuilder);
        buildEntityDeviceInfoModel(modelBuilder);
        buildEntityDeviceModel(modelBuilder);
        buildEntityDeviceOtherDataModel(modelBuilder);
        buildEntityDeviceSettingModel(modelBuilder);
        buildEntityDeviceSleepModel(modelBuilder);
        buildEntityDeviceStepModel(modelBuilder);
        buildEntityDialBgModel(modelBuilder);
        buildEntityFamilyVerificationMessageModel(modelBuilder);
        buildEntityMessageAppModel(modelBuilder);
        buildEntityServiceCacheModel(modelBuilder);
        buildEntityStringModel(modelBuilder);
        buildEntityUserModel(modelBuilder);
        // build() turns the collected entities and properties into the byte array that
        // BoxStoreBuilder's constructor takes.
        return modelBuilder.build();
    }

    /**
     * Declares ContactModel with a string TAG, name and phone and a boolean sos flag.
     */
    private static void buildEntityContactModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ContactModel");
        // Entity id 27 pairs a small local id with a 64-bit uid; lastPropertyId(5, ...) repeats
        // the id and uid of sos, the highest property id here, so a new property would take id 6.
        entityBuilder.id(27, 7925465356715341504L).lastPropertyId(5, 8061205498036606062L);
        // Entity flag 1 is the library's USE_NO_ARG_CONSTRUCTOR flag, set on every entity in this
        // schema.
        entityBuilder.flags(1);
        // Type 6 is Long and flag 1 marks the object id property; each entity here uses a long
        // property named id with local id 1 in this role.
        entityBuilder.property("id", 6).id(1, 7826863315368413480L).flags(1);
        // Type 9 is String, and with no flags the value may be null.
        entityBuilder.property("TAG", 9).id(2, 3198570285772405905L);
        entityBuilder.property("name", 9).id(3, 6911485860881348558L);
        entityBuilder.property("phone", 9).id(4, 4228825707147261832L);
        // Type 1 is Bool, and flag 4 is NOT_NULL, set here and on the other primitive int, long,
        // float, double and boolean properties so they never hold null.
        entityBuilder.property("sos", 1).id(5, 8061205498036606062L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares HealthTipModel with a TAG and seven health-topic fields, all kept as strings.
     */
    private static void buildEntityHealthTipModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HealthTipModel");
        // Id 28 is the highest entity id in this schema, which is why getModel() passes 28 and
        // this same uid to lastEntityId.
        entityBuilder.id(28, 6131177188486362736L).lastPropertyId(9, 7886395680972418525L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2825324017487601758L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 2506859257720593617L);
        // The seven topic properties from oxygen to heartrate are type 9 strings, so each stores
        // text rather than a measured number.
        entityBuilder.property("oxygen", 9).id(3, 4774636952287552207L);
        entityBuilder.property("fatigue", 9).id(4, 2902821062126332406L);
        entityBuilder.property("sleep", 9).id(5, 1010051476688475924L);
        entityBuilder.property("mett", 9).id(6, 8390818681472936285L);
        entityBuilder.property("weight", 9).id(7, 4378348291822638510L);
        entityBuilder.property("step", 9).id(8, 8321641560584654218L);
        entityBuilder.property("heartrate", 9).id(9, 7886395680972418525L);
        entityBuilder.entityDone();
    }

    /**
     * Declares AdUpDataFailModel with a TAG and a string adType.
     */
    private static void buildEntityAdUpDataFailModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AdUpDataFailModel");
        // Properties 1 to 3 are contiguous, so lastPropertyId names adType, id 3.
        entityBuilder.id(21, 7309333107492981083L).lastPropertyId(3, 5946462194123858500L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 510102245535672600L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 5066353744120910723L);
        entityBuilder.property("adType", 9).id(3, 5946462194123858500L);
        entityBuilder.entityDone();
    }

    /**
     * Declares AppConfig, which holds five boolean switches and five string settings, among them a
     * map type and background values for several screens.
     */
    private static void buildEntityAppConfig(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppConfig");
        // Property ids here are 1, 2 and 6 to 15, with 3 to 5 absent; the declaration order does
        // not follow the ids, and lastPropertyId takes the highest one, 15 for showPermissionDesc.
        entityBuilder.id(1, 4514087885632739683L).lastPropertyId(15, 998466942813254221L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1068832793037040182L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 8828085099859538225L);
        // isFirst keeps id 6 although it is listed third, since the store matches properties to
        // stored data by id and uid, not by their position in this list.
        entityBuilder.property("isFirst", 1).id(6, 4579831351959831307L).flags(4);
        entityBuilder.property("agreePrivacy", 1).id(13, 7274430261576599714L).flags(4);
        entityBuilder.property("showPermissionDesc", 1).id(15, 998466942813254221L).flags(4);
        entityBuilder.property("voiceSwitch", 1).id(11, 5156159694529840154L).flags(4);
        entityBuilder.property("isWhiteList", 1).id(14, 4916756991395698168L).flags(4);
        // mapType is a string here, and BandTraceModel declares its own string property with the
        // same name.
        entityBuilder.property("mapType", 9).id(12, 7047385318436036090L);
        entityBuilder.property("startBackground", 9).id(7, 8916333716256022411L);
        entityBuilder.property("guideBackground", 9).id(8, 3207860395856586669L);
        entityBuilder.property("loginBackground", 9).id(9, 1874081295123175742L);
        entityBuilder.property("registeredBackground", 9).id(10, 8684569638852866974L);
        entityBuilder.entityDone();
    }

    /**
     * Declares AppMessageModel, which describes one app by name, package and version with an
     * on/off flag and a message id.
     */
    private static void buildEntityAppMessageModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppMessageModel");
        // All eight ids are in use, so lastPropertyId matches messageId at id 8.
        entityBuilder.id(13, 236839798197152200L).lastPropertyId(8, 5092048867880081569L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7983388848463611767L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 673093770163693484L);
        entityBuilder.property("appName", 9).id(3, 274907889266960427L);
        entityBuilder.property("packageName", 9).id(4, 2224180879876642314L);
        entityBuilder.property("versionName", 9).id(5, 7959520693849316415L);
        // Type 5 is Int, used here for versionCode and messageId; as NOT_NULL primitives they
        // default to 0 rather than null.
        entityBuilder.property("versionCode", 5).id(6, 8568856494667239720L).flags(4);
        entityBuilder.property("isOpen", 1).id(7, 4804205522875655622L).flags(4);
        entityBuilder.property("messageId", 5).id(8, 5092048867880081569L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares BandSportModel, one sport record per row with type, time, duration, steps, kcal,
     * distance and an upload flag, keyed by a mac string.
     */
    private static void buildEntityBandSportModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BandSportModel");
        // lastPropertyId is 10 for mac, which is listed third; TAG has id 9 while the numeric
        // fields keep ids 2 to 8.
        entityBuilder.id(23, 7857749372472030224L).lastPropertyId(10, 1812698030811470917L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4949324642623274553L).flags(1);
        entityBuilder.property("TAG", 9).id(9, 5122241535575160828L);
        entityBuilder.property("mac", 9).id(10, 1812698030811470917L);
        entityBuilder.property("type", 5).id(2, 3434159313543124473L).flags(4);
        // timestamp is type 6, a 64-bit long, whereas exerciseTimeSecond, step and kcal are 32-bit
        // ints.
        entityBuilder.property("timestamp", 6).id(3, 7319617237639142770L).flags(4);
        entityBuilder.property("exerciseTimeSecond", 5).id(4, 8461441561434627319L).flags(4);
        entityBuilder.property("step", 5).id(5, 2781270850682477271L).flags(4);
        entityBuilder.property("kcal", 5).id(6, 4718120114008763956L).flags(4);
        // Type 7 is Float, so distance keeps single precision; BandTraceModel stores its own
        // distance as type 8, Double.
        entityBuilder.property("distance", 7).id(7, 4610218995038977360L).flags(4);
        entityBuilder.property("isUpToService", 1).id(8, 8524339297573937816L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares BandTraceModel, the widest record of a movement session, with summary numbers and
     * several string fields.
     */
    private static void buildEntityBandTraceModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BandTraceModel");
        // Ids 1 to 25 are all used; mac carries the highest, 25, although it is declared third, so
        // lastPropertyId names it.
        entityBuilder.id(26, 6741007922455208736L).lastPropertyId(25, 7895942552334841120L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7317472926044343274L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 6606041276313489775L);
        entityBuilder.property("mac", 9).id(25, 7895942552334841120L);
        // Type 8 is Double, used for altitude, avgSpeed, avgStepDistance, consumeKcal, distance,
        // fastest and slowest in this entity.
        entityBuilder.property("altitude", 8).id(3, 3155502104658551245L).flags(4);
        // altitudes, avgDistributionSpeed, distributionSpeeds, heartRates, locations and
        // stepFrequencys are type 9 strings, so each holds one string value in the store and any
        // series must fit in that string.
        entityBuilder.property("altitudes", 9).id(4, 5910980883310197126L);
        entityBuilder.property("avgDistributionSpeed", 9).id(5, 5829953985609468698L);
        entityBuilder.property("avgHeartRate", 5).id(6, 3645090039585254244L).flags(4);
        entityBuilder.property("avgSpeed", 8).id(7, 8587353593389726462L).flags(4);
        entityBuilder.property("avgStepDistance", 8).id(8, 4333593467729579150L).flags(4);
        entityBuilder.property("consumeKcal", 8).id(9, 4099974676690610712L).flags(4);
        entityBuilder.property("timestamp", 6).id(10, 5207361503138173209L).flags(4);
        entityBuilder.property("distance", 8).id(11, 9042661667296310016L).flags(4);
        entityBuilder.property("distributionSpeeds", 9).id(12, 2277702710842436548L);
        entityBuilder.property("fastest", 8).id(13, 643621681704854523L).flags(4);
        entityBuilder.property("fromType", 9).id(14, 1070561466107586606L);
        entityBuilder.property("heartRates", 9).id(15, 7388143729574948685L);
        entityBuilder.property("locations", 9).id(16, 4422106491792741524L);
        entityBuilder.property("mapType", 9).id(17, 6068396353949693874L);
        // motionDuration, movementType, stepCount and stepFrequency are 32-bit ints, unlike the
        // double-valued summary fields.
        entityBuilder.property("motionDuration", 5).id(18, 4331255387418362945L).flags(4);
        entityBuilder.property("movementType", 5).id(19, 6519390876100184863L).flags(4);
        entityBuilder.property("slowest", 8).id(20, 1208667454649483942L).flags(4);
        entityBuilder.property("stepCount", 5).id(21, 6235372903696135994L).flags(4);
        entityBuilder.property("stepFrequency", 5).id(22, 7179707467741101202L).flags(4);
        entityBuilder.property("stepFrequencys", 9).id(23, 3672297988184761657L);
        entityBuilder.property("isUpToService", 1).id(24, 2813685951263754941L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares ContactInfoModel with just id, name and phone; unlike ContactModel it has no TAG or
     * sos property.
     */
    private static void buildEntityContactInfoModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ContactInfoModel");
        entityBuilder.id(22, 2791832978514174373L).lastPropertyId(3, 5458524977299982956L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8920399435319556524L).flags(1);
        entityBuilder.property("name", 9).id(2, 6057794472382006154L);
        entityBuilder.property("phone", 9).id(3, 5458524977299982956L);
        entityBuilder.entityDone();
    }

    /**
     * Declares DeviceFeaturesModel, one row per feature entry for a device mac, with an int type,
     * an int index and a boolean show flag.
     */
    private static void buildEntityDeviceFeaturesModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceFeaturesModel");
        // Ids 3 to 5 are absent here; the highest, 9 for featuresType, is listed fourth and is the
        // one named by lastPropertyId.
        entityBuilder.id(9, 2866348464387964730L).lastPropertyId(9, 5074149527116738949L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 847722558957419414L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 82080218427635312L);
        entityBuilder.property("mac", 9).id(6, 4856000168437958756L);
        entityBuilder.property("featuresType", 5).id(9, 5074149527116738949L).flags(4);
        entityBuilder.property("index", 5).id(7, 1784746162060557715L).flags(4);
        entityBuilder.property("show", 1).id(8, 7321481377624487486L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares DeviceInfoModel with version codes and several int fields named by byte position,
     * each keyed by a mac string.
     */
    private static void buildEntityDeviceInfoModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceInfoModel");
        // Only thirteen properties are declared, yet lastPropertyId is 85, the id of info2Byte7;
        // ids between 5 and 45 and between 45 and 79 are unused, and a new property takes 86.
        entityBuilder.id(10, 2816236581954842230L).lastPropertyId(85, 5892781662883812369L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4961092528724323214L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 8340730072534396422L);
        entityBuilder.property("mac", 9).id(3, 5887533358426358721L);
        // otaVersionCode is type 7, a float, while bandVersionCode and protocolVersionCode are
        // ints.
        entityBuilder.property("otaVersionCode", 7).id(4, 4291875541432303882L).flags(4);
        entityBuilder.property("bandVersionCode", 5).id(5, 2322998070336104699L).flags(4);
        entityBuilder.property("protocolVersionCode", 5).id(45, 6931213760372938033L).flags(4);
        // byte15 to byte18 and info2Byte5 to info2Byte7 are stored as 32-bit ints with ids 79 to
        // 85.
        entityBuilder.property("byte15", 5).id(79, 4356992721172919302L).flags(4);
        entityBuilder.property("byte16", 5).id(80, 2449860752675757254L).flags(4);
        entityBuilder.property("byte17", 5).id(81, 6770936429991909074L).flags(4);
        entityBuilder.property("byte18", 5).id(82, 6629281425694642778L).flags(4);
        entityBuilder.property("info2Byte5", 5).id(83, 3962688001749405021L).flags(4);
        entityBuilder.property("info2Byte6", 5).id(84, 4833679243800223902L).flags(4);
        entityBuilder.property("info2Byte7", 5).id(85, 5892781662883812369L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares DeviceModel, a device description with adapter type, mac, names, url, code,
     * supports, version, a temp flag and message ids.
     */
    private static void buildEntityDeviceModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceModel");
        // Ids 1 to 13 are contiguous and in declaration order, so lastPropertyId names the final
        // property, messageIds.
        entityBuilder.id(6, 454742341718871512L).lastPropertyId(13, 4720347945230435722L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8151896381865079210L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 7713379256846248051L);
        entityBuilder.property("adapterType", 5).id(3, 4594017698917820731L).flags(4);
        entityBuilder.property("described", 9).id(4, 8502709270384907527L);
        entityBuilder.property("mac", 9).id(5, 605670838927733280L);
        entityBuilder.property("name", 9).id(6, 7620709697276877530L);
        entityBuilder.property("url", 9).id(7, 4535589297920883122L);
        entityBuilder.property("code", 9).id(8, 6186188094625760509L);
        entityBuilder.property("supports", 9).id(9, 1162253784191846028L);
        entityBuilder.property("version", 9).id(10, 7959039259731803816L);
        entityBuilder.property("bluetoothName", 9).id(11, 5370146031417411316L);
        entityBuilder.property("isTemp", 1).id(12, 1783183631077174379L).flags(4);
        // messageIds is a single string, so any list of ids must be written into that one value.
        entityBuilder.property("messageIds", 9).id(13, 4720347945230435722L);
        entityBuilder.entityDone();
    }

    /**
     * Declares DeviceOtherDataModel, a generic reading with string type and category fields, two
     * float values, one string value, a timestamp and an upload flag.
     */
    private static void buildEntityDeviceOtherDataModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceOtherDataModel");
        // All ids 1 to 9 are used, though not in declaration order; isUpToService holds 9 and
        // closes the list.
        entityBuilder.id(16, 8385679310443578347L).lastPropertyId(9, 6486992899817199911L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1364155625218263896L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 7128587417462449359L);
        entityBuilder.property("dataType", 9).id(3, 7161811241378163741L);
        entityBuilder.property("typeCategory", 9).id(8, 8460762383789909216L);
        // value1 and value2 are type 7 floats and value3 is a type 9 string, so a reading that
        // fits neither float goes into value3.
        entityBuilder.property("value1", 7).id(4, 3054570759091994231L).flags(4);
        entityBuilder.property("value2", 7).id(5, 6397452609871020096L).flags(4);
        entityBuilder.property("value3", 9).id(7, 9111546890917274096L);
        entityBuilder.property("timestamp", 6).id(6, 3780727753197004765L).flags(4);
        entityBuilder.property("isUpToService", 1).id(9, 6486992899817199911L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares DeviceSettingModel, the per-mac settings set, mixing boolean switches, int
     * controls, hour and minute pairs, and string fields for JSON and repeat patterns.
     */
    private static void buildEntityDeviceSettingModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceSettingModel");
        // The 48 properties use every id from 1 to 48; ontimeMeasuringControl holds 48, so it is
        // the one named by lastPropertyId.
        entityBuilder.id(11, 1920757379491974413L).lastPropertyId(48, 3089577056283449174L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6214918299632010366L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 6975116575057535953L);
        entityBuilder.property("mac", 9).id(3, 4701951007445471380L);
        entityBuilder.property("lightScreenControl", 5).id(10, 5944827527994054457L).flags(4);
        entityBuilder.property("clockJson", 9).id(11, 8804379262203746836L);
        entityBuilder.property("weatherControl", 1).id(12, 170143962831110378L).flags(4);
        // heartRateMonitorControl has id 47 while the neighbouring booleans have ids 12 and 13, so
        // the ids of adjacent lines do not reveal their age or order.
        entityBuilder.property("heartRateMonitorControl", 1).id(47, 3449536845723386459L).flags(4);
        entityBuilder.property("hourMeasuringControl", 1).id(13, 4542603985538400441L).flags(4);
        entityBuilder.property("ontimeMeasuringControl", 1).id(48, 3089577056283449174L).flags(4);
        entityBuilder.property("contactJson", 9).id(14, 3905453800327556456L);
        entityBuilder.property("noticeControl", 1).id(15, 6323687047208658542L).flags(4);
        entityBuilder.property("noticeBrightControl", 1).id(24, 6463914913657245686L).flags(4);
        entityBuilder.property("noticeJson", 9).id(16, 4290911470992533813L);
        // is12H is an int, type 5, rather than a boolean, so code reading it compares a number,
        // not true or false.
        entityBuilder.property("is12H", 5).id(17, 7402810988110244110L).flags(4);
        entityBuilder.property("sportRecognition", 5).id(46, 7232479435678078927L).flags(4);
        entityBuilder.property("healthReminderJson", 9).id(45, 2723046895043101721L);
        // Each reminder group is an int control plus int hour, minute and interval values; for
        // sedentariness that is ids 4 to 9.
        entityBuilder.property("sedentarinessWarnControl", 5).id(4, 3341121810859212221L).flags(4);
        entityBuilder.property("sedentarinessWarnStartHour", 5).id(5, 1784462832500039146L).flags(4);
        entityBuilder.property("sedentarinessWarnStartMinute", 5).id(6, 2750589436275159722L).flags(4);
        entityBuilder.property("sedentarinessWarnEndHour", 5).id(7, 4803223870042265613L).flags(4);
        entityBuilder.property("sedentarinessWarnEndMinute", 5).id(8, 5357951164749190550L).flags(4);
        entityBuilder.property("sedentarinessWarnInterval", 5).id(9, 1892539118654907506L).flags(4);
        entityBuilder.property("drinkWaterControl", 5).id(18, 347601163497817552L).flags(4);
        entityBuilder.property("drinkWaterStartHour", 5).id(19, 8738068061619371503L).flags(4);
        entityBuilder.property("drinkWaterStartMinute", 5).id(20, 7392568955339071434L).flags(4);
        entityBuilder.property("drinkWaterEndHour", 5).id(21, 440776899354943101L).flags(4);
        entityBuilder.property("drinkWaterEndMinute", 5).id(22, 5634882760844704524L).flags(4);
        entityBuilder.property("drinkWaterInterval", 5).id(23, 5995089909178390704L).flags(4);
        entityBuilder.property("heartRateControl", 5).id(25, 5396426751966562098L).flags(4);
        entityBuilder.property("heartRateWarningValue", 5).id(26, 4091840221028220535L).flags(4);
        entityBuilder.property("overLookControl", 5).id(27, 5785697720838392507L).flags(4);
        entityBuilder.property("overLookInterval", 5).id(28, 4931223895081855578L).flags(4);
        entityBuilder.property("sportControl", 5).id(29, 3085055597830987218L).flags(4);
        entityBuilder.property("sportTimeHour", 5).id(30, 3459159372442793045L).flags(4);
        entityBuilder.property("sportTimeMinute", 5).id(31, 5271320106856065738L).flags(4);
        // The repeat fields for sport, medicine, reading and travel are nullable strings, while
        // their controls, hours and minutes are NOT_NULL ints.
        entityBuilder.property("sportRepeat", 9).id(32, 767052686044472626L);
        entityBuilder.property("takeMedicineControl", 5).id(33, 2999409239879174035L).flags(4);
        entityBuilder.property("takeMedicineTimeHour", 5).id(34, 8314595043669861702L).flags(4);
        entityBuilder.property("takeMedicineTimeMinute", 5).id(35, 6207148403151061317L).flags(4);
        entityBuilder.property("takeMedicineRepeat", 9).id(36, 1129709127215686272L);
        entityBuilder.property("readControl", 5).id(37, 6799362106208344993L).flags(4);
        entityBuilder.property("readTimeHour", 5).id(38, 2396250611025379178L).flags(4);
        entityBuilder.property("readTimeMinute", 5).id(39, 3389478954738585153L).flags(4);
        entityBuilder.property("readRepeat", 9).id(40, 1473416956219392942L);
        entityBuilder.property("travelControl", 5).id(41, 7212357919850105838L).flags(4);
        entityBuilder.property("travelTimeHour", 5).id(42, 1169010234126311082L).flags(4);
        entityBuilder.property("travelTimeMinute", 5).id(43, 4487198892000280398L).flags(4);
        entityBuilder.property("travelRepeat", 9).id(44, 2758311307319668079L);
        entityBuilder.entityDone();
    }

    /**
     * Declares DeviceSleepModel, one sleep segment with a long timestamp, int dataType, int
     * duration, mac and an upload flag.
     */
    private static void buildEntityDeviceSleepModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceSleepModel");
        // Ids 3 to 6 are unused; mac has 11 while isUpToService has 10, so lastPropertyId names
        // mac.
        entityBuilder.id(14, 8017095978506447053L).lastPropertyId(11, 4054886173042353559L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2107030854101038426L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 5246339516217371242L);
        entityBuilder.property("timestamp", 6).id(7, 2808063164094492068L).flags(4);
        entityBuilder.property("dataType", 5).id(8, 5768255003450918177L).flags(4);
        entityBuilder.property("duration", 5).id(9, 985102793850289506L).flags(4);
        entityBuilder.property("mac", 9).id(11, 4054886173042353559L);
        entityBuilder.property("isUpToService", 1).id(10, 2569099932601092156L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares DeviceStepModel with int step, stepAll and kacl counts, a long timestamp, a string
     * dataType and an upload flag.
     */
    private static void buildEntityDeviceStepModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceStepModel");
        // Ids 1 to 8 are all used; stepAll is listed fourth but has id 8, the highest, so
        // lastPropertyId names it.
        entityBuilder.id(15, 108681065606678816L).lastPropertyId(8, 6539025247394843855L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1506098663938630603L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 6345058015522684999L);
        entityBuilder.property("step", 5).id(3, 5038015216818115096L).flags(4);
        entityBuilder.property("stepAll", 5).id(8, 6539025247394843855L).flags(4);
        entityBuilder.property("kacl", 5).id(4, 3872658607547899693L).flags(4);
        entityBuilder.property("timestamp", 6).id(5, 7786279266315764871L).flags(4);
        // dataType is a string in this entity, while DeviceSleepModel stores its dataType as an
        // int.
        entityBuilder.property("dataType", 9).id(6, 3969592883723252366L);
        entityBuilder.property("isUpToService", 1).id(7, 6236473808101959146L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares DialBgModel, a path string per mac with a boolean isSelect flag.
     */
    private static void buildEntityDialBgModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DialBgModel");
        entityBuilder.id(20, 5878175024328101231L).lastPropertyId(4, 7687851576914661818L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4072860907576165010L).flags(1);
        entityBuilder.property("mac", 9).id(2, 2712780350533240096L);
        entityBuilder.property("path", 9).id(3, 3697677528466333347L);
        entityBuilder.property("isSelect", 1).id(4, 7687851576914661818L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares FamilyVerificationMessageModel with sender username, avatar, nickname, content and
     * type strings plus a long creation time.
     */
    private static void buildEntityFamilyVerificationMessageModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FamilyVerificationMessageModel");
        // Id 5 is unused; messageCreateTime holds 9, the highest, and fromUsername holds 8
        // although both sit among lower ids in the list.
        entityBuilder.id(5, 7784791276878737603L).lastPropertyId(9, 291249575169911954L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1038184291586633262L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 1627896517139566815L);
        entityBuilder.property("fromUsername", 9).id(8, 6881412249202194418L);
        entityBuilder.property("avatar", 9).id(3, 2435884135015419262L);
        entityBuilder.property("nickName", 9).id(4, 8897142725259842068L);
        entityBuilder.property("messageCreateTime", 6).id(9, 291249575169911954L).flags(4);
        entityBuilder.property("content", 9).id(6, 8071008167007682273L);
        entityBuilder.property("type", 9).id(7, 1736181723501595574L);
        entityBuilder.entityDone();
    }

    /**
     * Declares MessageAppModel, which links a mac to an app name, icon url, package name and int
     * messageId.
     */
    private static void buildEntityMessageAppModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MessageAppModel");
        entityBuilder.id(24, 8888567563032767710L).lastPropertyId(6, 3002201747733405908L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 423414319710207459L).flags(1);
        entityBuilder.property("mac", 9).id(2, 8129050281325258979L);
        entityBuilder.property("appName", 9).id(3, 8145611835849043918L);
        entityBuilder.property("iconUrl", 9).id(4, 8217194175233612149L);
        entityBuilder.property("messageId", 5).id(5, 5952413911840557413L).flags(4);
        entityBuilder.property("packageName", 9).id(6, 3002201747733405908L);
        entityBuilder.entityDone();
    }

    /**
     * Declares ServiceCacheModel with a url string and a jsonStr string, a single text value per
     * url row.
     */
    private static void buildEntityServiceCacheModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ServiceCacheModel");
        entityBuilder.id(25, 586962111884983498L).lastPropertyId(3, 7379684589282873208L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 281919236326223662L).flags(1);
        entityBuilder.property("url", 9).id(2, 3311384722530334805L);
        entityBuilder.property("jsonStr", 9).id(3, 7379684589282873208L);
        entityBuilder.entityDone();
    }

    /**
     * Declares StringModel with TAG, key and value strings, all nullable, and contiguous ids 1 to
     * 4.
     */
    private static void buildEntityStringModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StringModel");
        entityBuilder.id(19, 6076516049210278282L).lastPropertyId(4, 1498463607339045712L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3848484132443456085L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 8991632605536806728L);
        entityBuilder.property("key", 9).id(3, 5345556211776172374L);
        entityBuilder.property("value", 9).id(4, 1498463607339045712L);
        entityBuilder.entityDone();
    }

    /**
     * Declares UserModel, the account record with login strings, counters, area fields, profile
     * values, units and contact strings.
     */
    private static void buildEntityUserModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserModel");
        // All 33 ids are used; temperatureUnit holds 33 although it is listed between unit (25)
        // and healthType (26).
        entityBuilder.id(18, 4663565488008795648L).lastPropertyId(33, 1374422776639913258L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5152213977845492487L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 2666235275348596273L);
        entityBuilder.property("account", 9).id(3, 876697857233591700L);
        entityBuilder.property("token", 9).id(4, 1685399821566789571L);
        entityBuilder.property("info", 5).id(5, 8608260774067885927L).flags(4);
        entityBuilder.property("activityNum", 5).id(6, 4927247755661636817L).flags(4);
        entityBuilder.property("distance", 7).id(7, 2266667786515378282L).flags(4);
        entityBuilder.property("friendNum", 5).id(8, 7548628863615292227L).flags(4);
        entityBuilder.property("levelNum", 5).id(9, 2832490362661191751L).flags(4);
        entityBuilder.property("medalNum", 5).id(10, 2188240827954686945L).flags(4);
        entityBuilder.property("stepNum", 5).id(11, 306647840213697886L).flags(4);
        entityBuilder.property("areaCid", 5).id(12, 3186000931703268045L).flags(4);
        entityBuilder.property("areaCname", 9).id(13, 2565108533577156774L);
        entityBuilder.property("areaId", 5).id(14, 2578877422451740750L).flags(4);
        entityBuilder.property("areaPid", 5).id(15, 1790462131077384553L).flags(4);
        entityBuilder.property("areaPname", 9).id(16, 3870954324826491097L);
        entityBuilder.property("avatar", 9).id(17, 9056913055794951653L);
        // birthday and lastDate are type 6 longs, while distance and weight are type 7 floats and
        // the other numeric fields are ints.
        entityBuilder.property("birthday", 6).id(18, 1530149696904893920L).flags(4);
        entityBuilder.property("gender", 5).id(19, 3420169057761713415L).flags(4);
        entityBuilder.property("height", 5).id(20, 4044364716938575950L).flags(4);
        entityBuilder.property("weight", 7).id(21, 415312571103178920L).flags(4);
        entityBuilder.property("uid", 5).id(22, 191872022215568662L).flags(4);
        entityBuilder.property("nickname", 9).id(23, 9185448001926056407L);
        entityBuilder.property("goalNum", 5).id(24, 7378611187164664161L).flags(4);
        entityBuilder.property("unit", 5).id(25, 5130675862573329702L).flags(4);
        // A new UserModel property would take id 34, and this lastPropertyId must be raised with
        // it.
        entityBuilder.property("temperatureUnit", 5).id(33, 1374422776639913258L).flags(4);
        entityBuilder.property("healthType", 5).id(26, 2807714014646527765L).flags(4);
        entityBuilder.property("listType", 5).id(27, 8643366090970212840L).flags(4);
        entityBuilder.property("lastDate", 6).id(28, 1079317423115643835L).flags(4);
        entityBuilder.property("intervals", 5).id(29, 2909282911409892476L).flags(4);
        entityBuilder.property("len", 5).id(30, 5293688378588523825L).flags(4);
        entityBuilder.property("phone", 9).id(31, 7313878480207733367L);
        entityBuilder.property("email", 9).id(32, 6405067054005085429L);
        entityBuilder.entityDone();
    }

}
