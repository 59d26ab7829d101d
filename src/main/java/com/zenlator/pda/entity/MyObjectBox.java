/*
 * Describes the on-device database schema for a set of pump, sensor, transmitter, food, mode and
 * event records, and hands back a store builder that knows both the schema and each record's
 * mapping class. builder() first asks getModel() for the encoded schema, then registers one
 * EntityInfo per record type, and the caller finishes and opens the store. getModel() writes each
 * record type in its own block, with a numeric id, a uid, a highest property id and typed
 * properties. It then seals the whole schema with build(). The ids and uids tie this schema to
 * data already stored on disk, so they must stay stable.
 */
package com.zenlator.pda.entity;

import com.zenlator.pda.entity.contants.ModeEntity_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static members, so nothing creates instances. Any change to a record's fields has to
 * be made in both getModel() and the matching EntityInfo passed to builder(), or the two will
 * describe different schemas.
 */
public class MyObjectBox {

    /**
     * Returns a builder that is not yet built. Store options such as a directory or Android
     * context are left for the caller to set before it calls build().
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs as the constructor argument, so the full encoded schema exists before
        // any entity class is registered against it.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registers 17 EntityInfo instances, one for each of the 17 entities declared in
        // getModel(). Each registration pairs with the entity of the same name there.
        builder.entity(AidexXCalibrateHistory_.__INSTANCE);
        builder.entity(AidexXHistory_.__INSTANCE);
        builder.entity(BaseOptionEntity_.__INSTANCE);
        builder.entity(BaseRateEntity_.__INSTANCE);
        builder.entity(BaseRateSortEntity_.__INSTANCE);
        builder.entity(BaseRateTempEntity_.__INSTANCE);
        builder.entity(CgmConfEntity_.__INSTANCE);
        builder.entity(CgmHistoryEntity_.__INSTANCE);
        builder.entity(FoodCh20Entity_.__INSTANCE);
        builder.entity(FoodEntity_.__INSTANCE);
        builder.entity(GlucoseMeterEntity_.__INSTANCE);
        // This is the only EntityInfo taken from the contants subpackage, which is why it is
        // imported while the others resolve in this package.
        builder.entity(ModeEntity_.__INSTANCE);
        builder.entity(PdaEventEntity_.__INSTANCE);
        builder.entity(PreSetEntity_.__INSTANCE);
        builder.entity(PumpDeviceEntity_.__INSTANCE);
        builder.entity(PumpEntity_.__INSTANCE);
        builder.entity(TransmitterEntity_.__INSTANCE);
        // Returning the builder lets callers chain their own settings before creating the
        // BoxStore.
        return builder;
    }

    /**
     * Builds the schema as the binary form ModelBuilder produces. Property type codes follow
     * ObjectBox PropertyType: 1 boolean, 5 int, 6 long, 7 float, 9 String, 10 Date, 23 byte array.
     * In flags, 1 marks the id, 2 marks a boxed (nullable) Java field, and 2080 marks a unique
     * hash index.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records the highest entity id ever assigned, together with its uid. Here that is 17,
        // which is TransmitterEntity's id and uid, so a newly added entity would need id 18.
        modelBuilder.lastEntityId(17, 2957057527222992269L);
        // The highest index id is 6, the unique index on TransmitterEntity.deviceMac. The six
        // indexes use ids 1 to 6 across PumpEntity, PdaEventEntity, AidexXCalibrateHistory,
        // AidexXHistory, PumpDeviceEntity and TransmitterEntity.
        modelBuilder.lastIndexId(6, 1734794174386805095L);
        // Zero here means no relation has ever been assigned, which matches the model: no property
        // uses the relation type.
        modelBuilder.lastRelationId(0, 0L);
        {
            // Each entity lives in its own braced block so the local name entityBuilder can be
            // reused by the next block.
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AidexXCalibrateHistory");
            // The entity id 12 and its uid identify this type on disk. lastPropertyId must equal
            // the highest property id below, which is 16 (deviceSn), with the same uid.
            entityBuilder.id(12, 9062918106975831390L).lastPropertyId(16, 7769539902730035306L);
            // Entity flag 1 means the mapped class is instantiated through its no-argument
            // constructor when a row is read.
            entityBuilder.flags(1);
            // The flags value 2080 makes calibrationId unique, backed by a hash index with index
            // id 3. A put that repeats an existing calibrationId fails instead of adding a second
            // row.
            entityBuilder.property("calibrationId", 9).id(1, 4993438891197907824L).flags(2080)
                    .indexId(3, 3906916294386111279L);
            entityBuilder.property("userId", 9).id(2, 2633224408306197450L);
            entityBuilder.property("sensorId", 9).id(3, 8083530565753693537L);
            // The id property does not have to be declared first. Its flags 3 mark it as the
            // entity id and as a boxed Long field.
            entityBuilder.property("id", 6).id(4, 8754313755167226951L).flags(3);
            entityBuilder.property("index", 5).id(5, 7698929500915507794L);
            entityBuilder.property("timeOffset", 5).id(6, 7536349954614656843L);
            entityBuilder.property("cf", 7).id(7, 9109047994478940203L);
            entityBuilder.property("offset", 7).id(8, 7066230044134324631L);
            entityBuilder.property("referenceGlucose", 5).id(9, 7221269073005422048L);
            entityBuilder.property("isValid", 5).id(10, 3723075340608535053L);
            entityBuilder.property("vc", 7).id(11, 8689361502425588147L);
            entityBuilder.property("hasUpload", 5).id(12, 6241895832681644818L);
            entityBuilder.property("appTime", 9).id(13, 3956418865666952602L);
            entityBuilder.property("currentTime", 10).id(14, 2188057631788006541L);
            // Flags 2 marks a boxed Long, so this column can hold null. On TransmitterEntity the
            // same name is a Date (type 10) instead.
            entityBuilder.property("sensorStartTime", 6).id(15, 4502913206664351143L).flags(2);
            entityBuilder.property("deviceSn", 9).id(16, 7769539902730035306L);
            // Closes this entity's definition before the next modelBuilder.entity() call starts
            // another one.
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AidexXHistory");
            // AidexXHistory has property ids 1 through 27. The order of the calls does not follow
            // id order, but lastPropertyId still has to match the largest id, 27.
            entityBuilder.id(13, 5138154134587039990L).lastPropertyId(27, 6346235662016219231L);
            entityBuilder.flags(1);
            // Here the id property is declared first, again as a boxed Long (flags 3).
            entityBuilder.property("id", 6).id(1, 370159749341025868L).flags(3);
            entityBuilder.property("userId", 9).id(2, 7841765596420438753L);
            entityBuilder.property("timeOffset", 6).id(3, 2140691735910859058L).flags(2);
            entityBuilder.property("currentTime", 10).id(4, 8479382939031890541L);
            // Id 25 sits between ids 4 and 5. Columns are matched by id and uid, not by position,
            // so declaration order can differ from id order without affecting stored data.
            entityBuilder.property("_utcTime", 6).id(25, 5418321505861402417L).flags(2);
            // Flags 2 makes glucose a boxed Long, and the same holds for the other long and int
            // fields flagged 2 here. Each can be null, unlike the unflagged primitives.
            entityBuilder.property("glucose", 6).id(5, 5203478767865225943L).flags(2);
            entityBuilder.property("autoIncrementColumn", 6).id(6, 1255685302045926328L).flags(2);
            entityBuilder.property("eventWarning", 5).id(7, 8094464240226839698L).flags(2);
            entityBuilder.property("status", 6).id(8, 1529847127142997961L).flags(2);
            entityBuilder.property("quality", 6).id(9, 1773408709945918759L).flags(2);
            entityBuilder.property("isValid", 6).id(10, 498425541848147996L).flags(2);
            entityBuilder.property("dstOffset", 5).id(11, 8165679504997005975L).flags(2);
            entityBuilder.property("deviceSn", 9).id(12, 2651887807806278073L);
            entityBuilder.property("sensorId", 9).id(13, 438300127884662641L);
            entityBuilder.property("appTimeZone", 9).id(14, 1551948360832318150L);
            // trendValue (id 26) and deviceStatus (id 24) are also out of id order. trendValue is
            // a nullable Integer, while deviceStatus is a primitive int that defaults to 0.
            entityBuilder.property("trendValue", 5).id(26, 6161378546908721352L).flags(2);
            entityBuilder.property("deviceStatus", 5).id(24, 5175094698576564308L);
            entityBuilder.property("appCreateTime", 10).id(15, 2938986436174453870L);
            entityBuilder.property("sensorStartTime", 6).id(16, 2459499711123392113L).flags(2);
            entityBuilder.property("i1", 7).id(17, 8806123337963473126L).flags(2);
            entityBuilder.property("i2", 7).id(18, 1395482784061781378L).flags(2);
            entityBuilder.property("vc", 7).id(19, 2381515017326031887L).flags(2);
            // historyId is unique through a hash index with index id 4, so each history record id
            // can appear only once in this box.
            entityBuilder.property("historyId", 9).id(20, 4713392604036901812L).flags(2080).indexId(4, 9106831536069591044L);
            entityBuilder.property("cgmRecordId", 9).id(21, 382149770423495540L);
            entityBuilder.property("hasUpload", 5).id(22, 6200255532950167423L);
            entityBuilder.property("hasUploadRaw", 5).id(23, 3339387830905889679L);
            entityBuilder.property("mainDeviceId", 9).id(27, 6346235662016219231L);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BaseOptionEntity");
            // The highest property id is 8 (end). All eight ids from 1 to 8 appear below.
            entityBuilder.id(14, 8848474957159163493L).lastPropertyId(8, 7119614184982720824L);
            entityBuilder.flags(1);
            // Flags 1 without 2 means the id maps to a primitive long. In an ObjectBox id, 0 on
            // put means the row is new and gets an assigned id.
            entityBuilder.property("id", 6).id(1, 77706396189959834L).flags(1);
            entityBuilder.property("createTime", 10).id(2, 2287553499514225201L);
            entityBuilder.property("type", 5).id(3, 8558521336777764564L);
            entityBuilder.property("position", 5).id(4, 4407478642505385953L).flags(2);
            // rawValue1 and rawValue2 are nullable Float fields. begin and end are nullable
            // Integer fields.
            entityBuilder.property("rawValue1", 7).id(5, 2478736159300149155L).flags(2);
            entityBuilder.property("rawValue2", 7).id(6, 28014400207387134L).flags(2);
            entityBuilder.property("begin", 5).id(7, 5290418208570012509L).flags(2);
            entityBuilder.property("end", 5).id(8, 7119614184982720824L).flags(2);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BaseRateEntity");
            // BaseRateEntity has entity id 7 and property ids 1 through 10. lastPropertyId 10
            // belongs to position.
            entityBuilder.id(7, 3949885621311072802L).lastPropertyId(10, 8796010456633361822L);
            entityBuilder.flags(1);
            entityBuilder.property("id", 6).id(1, 1490203437078462818L).flags(1);
            entityBuilder.property("createTime", 10).id(2, 415439056166744800L);
            entityBuilder.property("partNum", 5).id(3, 3411905547461210879L);
            entityBuilder.property("groupBy", 5).id(4, 6546679040022100422L);
            // begin, end, rate, maxRate, lastRate and position are all boxed and so nullable.
            // partNum and groupBy are primitive ints.
            entityBuilder.property("begin", 5).id(5, 3265677363882523589L).flags(2);
            entityBuilder.property("end", 5).id(6, 1307368908753782423L).flags(2);
            entityBuilder.property("rate", 7).id(7, 397138969595755483L).flags(2);
            entityBuilder.property("maxRate", 7).id(8, 4206114267033863269L).flags(2);
            entityBuilder.property("lastRate", 7).id(9, 1634825037718676531L).flags(2);
            entityBuilder.property("position", 5).id(10, 8796010456633361822L).flags(2);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BaseRateSortEntity");
            // BaseRateSortEntity has entity id 15 and seven properties. lastPropertyId 7 belongs
            // to type.
            entityBuilder.id(15, 4377117011066155608L).lastPropertyId(7, 7802555166248793624L);
            entityBuilder.flags(1);
            entityBuilder.property("id", 6).id(1, 8816050399721396882L).flags(1);
            entityBuilder.property("createTime", 10).id(2, 4061779748744153216L);
            entityBuilder.property("name", 9).id(3, 4533085823751756655L);
            entityBuilder.property("position", 5).id(4, 3716976897089691674L).flags(2);
            // The column name must match the mapped field exactly as spelled, baselType.
            entityBuilder.property("baselType", 5).id(5, 1806312406448189619L);
            // value is a primitive float here, while in FoodEntity and PreSetEntity a property
            // named value is a String.
            entityBuilder.property("value", 7).id(6, 2337009864511386821L);
            entityBuilder.property("type", 5).id(7, 7802555166248793624L);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BaseRateTempEntity");
            // BaseRateTempEntity has entity id 2 and seven properties. lastPropertyId 7 belongs to
            // endTime.
            entityBuilder.id(2, 4167683825679192727L).lastPropertyId(7, 1848863822177870312L);
            entityBuilder.flags(1);
            entityBuilder.property("id", 6).id(1, 9012905394063041394L).flags(1);
            entityBuilder.property("createTime", 10).id(2, 7330679596159699045L);
            // Only duration is nullable in this entity. rate is a primitive float that reads as
            // 0.0 when unset.
            entityBuilder.property("duration", 7).id(3, 1807414387465949895L).flags(2);
            entityBuilder.property("type", 5).id(4, 4092217631819038343L);
            entityBuilder.property("rate", 7).id(5, 3599425948124512764L);
            // beginTime and endTime are Date columns, in the same form as createTime.
            entityBuilder.property("beginTime", 10).id(6, 3182080791680338644L);
            entityBuilder.property("endTime", 10).id(7, 1848863822177870312L);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CgmConfEntity");
            // CgmConfEntity has 43 properties, ids 1 to 43 with none skipped, and lastPropertyId
            // is 43.
            entityBuilder.id(8, 2426318679689869667L).lastPropertyId(43, 1770344376935131458L);
            entityBuilder.flags(1);
            // idx is the entity id, a boxed Long per flags 3. The property named id on the next
            // line is only an ordinary String column.
            entityBuilder.property("idx", 6).id(1, 7366987021506581627L).flags(3);
            // This String id has no index or unique flag, so several rows may share the same
            // value.
            entityBuilder.property("id", 9).id(2, 6127789478747404905L);
            entityBuilder.property("deviceSn", 9).id(3, 6332278494139551607L);
            // expirationTime is a float here but an int in TransmitterEntity, so the two cannot be
            // copied between entities without conversion.
            entityBuilder.property("expirationTime", 7).id(4, 35567088281264535L);
            // From here to imagRefSensChanged, every property is an unflagged primitive float.
            // None of them can hold null, and unset values read as 0.0.
            entityBuilder.property("calFactor", 7).id(5, 8026221222698519840L);
            entityBuilder.property("offsetDefault", 7).id(6, 7081030296670863529L);
            entityBuilder.property("calFactor1", 7).id(7, 8569795213914458282L);
            entityBuilder.property("calFactor2", 7).id(8, 97309850181882558L);
            entityBuilder.property("calFactor3", 7).id(9, 469495509898163111L);
            entityBuilder.property("calFactor4", 7).id(10, 7504063398758931863L);
            entityBuilder.property("calFactor5", 7).id(11, 2221616735780226488L);
            entityBuilder.property("calFactorHours2", 7).id(12, 8270118150528167685L);
            entityBuilder.property("calFactorHours3", 7).id(13, 7562288114188066327L);
            entityBuilder.property("calFactorHours4", 7).id(14, 467972211176241037L);
            entityBuilder.property("offset1", 7).id(15, 2252587088953735897L);
            entityBuilder.property("offset2", 7).id(16, 6763502079618150343L);
            entityBuilder.property("offset3", 7).id(17, 8490309736973638042L);
            entityBuilder.property("offset4", 7).id(18, 1145523773116478625L);
            entityBuilder.property("offset5", 7).id(19, 3776746227147655310L);
            entityBuilder.property("offsetHours2", 7).id(20, 2915940665838857283L);
            entityBuilder.property("offsetHours3", 7).id(21, 8009703509279413527L);
            entityBuilder.property("offsetHours4", 7).id(22, 2071566328927915516L);
            entityBuilder.property("initializationBias", 7).id(23, 8189689714177047924L);
            entityBuilder.property("isigRef", 7).id(24, 9117070077549725507L);
            entityBuilder.property("isigNonlinearC1", 7).id(25, 1415190580498888537L);
            entityBuilder.property("isigNonlinearC0", 7).id(26, 8148955062596010339L);
            entityBuilder.property("calFactorLowerScale", 7).id(27, 7905263929885563361L);
            entityBuilder.property("calFactorUpperScale", 7).id(28, 6786312607912543139L);
            entityBuilder.property("sensFactorLower", 7).id(29, 8110458151278982720L);
            entityBuilder.property("sensFactorUpper", 7).id(30, 1809963405281531356L);
            entityBuilder.property("realLower", 7).id(31, 2044126397006615802L);
            entityBuilder.property("realUpper", 7).id(32, 5147752316624451091L);
            entityBuilder.property("realNewSensor", 7).id(33, 5071223174670858670L);
            entityBuilder.property("realRef", 7).id(34, 6910715906756162890L);
            entityBuilder.property("realRefFactor", 7).id(35, 6347532573482974110L);
            entityBuilder.property("realRefChangeStartHour", 7).id(36, 8574908387785659123L);
            entityBuilder.property("realRefChangePerHour", 7).id(37, 4989646614911346965L);
            entityBuilder.property("realRefSensChanged", 7).id(38, 6792699819467220240L);
            entityBuilder.property("imagLower", 7).id(39, 6497256952679059632L);
            entityBuilder.property("imagUpper", 7).id(40, 7678494164483327033L);
            entityBuilder.property("imagRef", 7).id(41, 8947861507446660418L);
            entityBuilder.property("imagRefFactor", 7).id(42, 3730920794719733145L);
            entityBuilder.property("imagRefSensChanged", 7).id(43, 1770344376935131458L);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CgmHistoryEntity");
            // CgmHistoryEntity has ids 1 to 24 in declaration order. lastPropertyId 24 is
            // rawData9.
            entityBuilder.id(10, 6307665546674295796L).lastPropertyId(24, 7254859689485077979L);
            entityBuilder.flags(1);
            // idx is the entity id, as in CgmConfEntity, and the String id that follows is a plain
            // column.
            entityBuilder.property("idx", 6).id(1, 2175076039552952273L).flags(3);
            entityBuilder.property("id", 9).id(2, 3712240251373962850L);
            entityBuilder.property("deviceSn", 9).id(3, 6154443866546173152L);
            entityBuilder.property("deviceTime", 10).id(4, 3066345117988878198L);
            entityBuilder.property("eventIndex", 5).id(5, 4789426452006013880L);
            entityBuilder.property("sensorIndex", 5).id(6, 966763197337134168L);
            entityBuilder.property("localAlert", 5).id(7, 7824017250008036204L);
            entityBuilder.property("rssi", 5).id(8, 2173546297677510834L);
            entityBuilder.property("dataStatus", 5).id(9, 392486958407381413L);
            // recordIndex is a nullable Long, while eventIndex and sensorIndex above are primitive
            // ints.
            entityBuilder.property("recordIndex", 6).id(10, 3852314124466557666L).flags(2);
            entityBuilder.property("eventType", 5).id(11, 4776215918062107267L);
            // eventData is a nullable Float.
            entityBuilder.property("eventData", 7).id(12, 1864148416207932537L).flags(2);
            entityBuilder.property("deviceId", 9).id(13, 5648941390676896275L);
            entityBuilder.property("hasUpload", 5).id(14, 1888491380036747365L);
            entityBuilder.property("authorizationId", 9).id(15, 7095509907970319964L);
            // rawData1 through rawData9 use ids 16 to 24 and are all nullable Float fields.
            entityBuilder.property("rawData1", 7).id(16, 3842558917534696297L).flags(2);
            entityBuilder.property("rawData2", 7).id(17, 1864319542847517667L).flags(2);
            entityBuilder.property("rawData3", 7).id(18, 2421764097209486309L).flags(2);
            entityBuilder.property("rawData4", 7).id(19, 2530867905187976634L).flags(2);
            entityBuilder.property("rawData5", 7).id(20, 1401725595551206255L).flags(2);
            entityBuilder.property("rawData6", 7).id(21, 3728384755821062722L).flags(2);
            entityBuilder.property("rawData7", 7).id(22, 3077818436292486603L).flags(2);
            entityBuilder.property("rawData8", 7).id(23, 828830110697475649L).flags(2);
            entityBuilder.property("rawData9", 7).id(24, 7254859689485077979L).flags(2);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FoodCh20Entity");
            // FoodCh20Entity has entity id 11 and five properties. lastPropertyId 5 is hasUpload.
            entityBuilder.id(11, 8118518933239730285L).lastPropertyId(5, 4152063451271410931L);
            entityBuilder.flags(1);
            // The boxed Long id (flags 3) is null on a new object until the store assigns one.
            entityBuilder.property("id", 6).id(1, 7440547249035476630L).flags(3);
            entityBuilder.property("userId", 9).id(2, 1976085495210549161L);
            entityBuilder.property("time", 10).id(3, 6037549137625982191L);
            entityBuilder.property("num", 7).id(4, 2527621776159052577L);
            entityBuilder.property("hasUpload", 5).id(5, 4152063451271410931L);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FoodEntity");
            // FoodEntity has entity id 4 and six properties. lastPropertyId 6 is language, a
            // primitive int.
            entityBuilder.id(4, 1500615425489400123L).lastPropertyId(6, 8136846999878749437L);
            entityBuilder.flags(1);
            entityBuilder.property("id", 6).id(1, 5205271644107740366L).flags(1);
            entityBuilder.property("createTime", 10).id(2, 207403971307836868L);
            entityBuilder.property("sortName", 9).id(3, 6261540789455149158L);
            entityBuilder.property("foodName", 9).id(4, 6014899590007255958L);
            // value is stored as a String, not a number, unlike BaseRateSortEntity.value.
            entityBuilder.property("value", 9).id(5, 1950610483148936307L);
            entityBuilder.property("language", 5).id(6, 8136846999878749437L);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GlucoseMeterEntity");
            // GlucoseMeterEntity has four properties and no index. Lookups by deviceSn or userId
            // scan rather than use an index.
            entityBuilder.id(3, 726955273321101040L).lastPropertyId(4, 1056794762393163175L);
            entityBuilder.flags(1);
            entityBuilder.property("id", 6).id(1, 4805859946788631002L).flags(1);
            entityBuilder.property("createTime", 10).id(2, 4710134753162794553L);
            entityBuilder.property("deviceSn", 9).id(3, 8668822787690611388L);
            entityBuilder.property("userId", 9).id(4, 1056794762393163175L);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ModeEntity");
            // Property ids run 1 to 29 and then 40 to 77, so lastPropertyId is 77. A property
            // added later needs id 78, not a number from the gap.
            entityBuilder.id(1, 7842461962098501097L).lastPropertyId(77, 1658557875626208923L);
            entityBuilder.flags(1);
            entityBuilder.property("id", 6).id(1, 8374718355638469344L).flags(1);
            entityBuilder.property("startTimeAutoSportMin", 10).id(2, 7621764947948391555L);
            entityBuilder.property("startTimeAutoSleepMin", 10).id(3, 2554277153719441612L);
            entityBuilder.property("sumAutoSportMin", 5).id(4, 5666549462268104315L);
            // Type 1 is boolean, so isOpenAutoSportPlan is a primitive boolean that defaults to
            // false.
            entityBuilder.property("isOpenAutoSportPlan", 1).id(5, 4950091261064219315L);
            entityBuilder.property("autoOpen", 5).id(6, 2641017859567963674L);
            // autoState is the only nullable int among these early ModeEntity fields.
            entityBuilder.property("autoState", 5).id(7, 1261428349028421649L).flags(2);
            entityBuilder.property("beginTimeSleep", 5).id(8, 3123201584452327445L);
            entityBuilder.property("endTimeSleep", 5).id(9, 275128413213921796L);
            entityBuilder.property("createTime", 10).id(10, 8039261125799112138L);
            // alertCgmTipTime, baselStopTime and autoBaselStopTime are stored as longs, not Dates
            // like createTime.
            entityBuilder.property("alertCgmTipTime", 6).id(11, 2751850807976709204L);
            entityBuilder.property("baseRateSelect", 5).id(12, 5149930289360672885L);
            entityBuilder.property("displayMode", 5).id(13, 1320170377928467237L);
            entityBuilder.property("isSetting", 5).id(14, 6604411496747887946L);
            entityBuilder.property("baselStopTime", 6).id(15, 1995370547456351906L);
            entityBuilder.property("autoBaselStopTime", 6).id(16, 2061788385914250172L);
            entityBuilder.property("alertFastUpOffset", 5).id(17, 4738681465848686064L);
            entityBuilder.property("alertFastDownOffset", 5).id(18, 676595989666125774L);
            entityBuilder.property("bolusNum", 7).id(19, 5937504343986016027L);
            entityBuilder.property("bolusRate", 7).id(20, 7919738035553632725L);
            entityBuilder.property("bolusBeginTime", 6).id(21, 5523892599576810755L);
            entityBuilder.property("bolusEndTime", 6).id(22, 551579275281331200L);
            entityBuilder.property("extendsNum", 7).id(23, 7251832666157693379L);
            entityBuilder.property("extendsTime", 5).id(24, 4151669943845790881L);
            entityBuilder.property("extendsBeginTime", 6).id(25, 6067653154783175924L);
            entityBuilder.property("tempRate", 7).id(26, 2005537788887964932L);
            entityBuilder.property("tempType", 5).id(27, 4531443549844572068L);
            entityBuilder.property("tempExpiredTime", 6).id(28, 5021538311954585197L);
            entityBuilder.property("tempbeginTime", 6).id(29, 8097324807447632647L);
            // passwordFun takes id 40, the first id after 29 in this entity.
            entityBuilder.property("passwordFun", 5).id(40, 3631917416941690901L);
            // username, phone and userPassword carry flags 2, and all three are String columns.
            entityBuilder.property("username", 9).id(41, 2446337316695345291L).flags(2);
            entityBuilder.property("phone", 9).id(42, 9076383823370294870L).flags(2);
            entityBuilder.property("userPassword", 9).id(43, 839232467500545781L).flags(2);
            // Property names must equal the mapped field names, including the upper-case spelling
            // of PUMP_BASERATE_MAX and the names that follow it.
            entityBuilder.property("PUMP_BASERATE_MAX", 7).id(44, 8015361093445118095L);
            entityBuilder.property("PUMP_BASERATE_INIT", 7).id(45, 3860821592325390151L);
            entityBuilder.property("PUMP_BASERATE_TEMP", 5).id(46, 342718945560533258L);
            entityBuilder.property("DEFAULT_HYPO", 7).id(47, 9148059366698442400L);
            entityBuilder.property("DEFAULT_HYPER", 7).id(48, 414697820153739929L);
            entityBuilder.property("DEFAULT_BASERATE_STEP", 5).id(49, 2385780000054332355L);
            entityBuilder.property("DEFAULT_BASERATE_INIT", 7).id(50, 7178874441266989135L);
            entityBuilder.property("DEFAULT_BASERATE_TEMP", 1).id(51, 305953259188840624L);
            entityBuilder.property("DEFAULT_BIGNUM_FAST", 1).id(52, 3803055753557660593L);
            entityBuilder.property("DEFAULT_DOUBLE_RATE", 1).id(53, 8782516329543641424L);
            entityBuilder.property("DEFAULT_BIGNUM_RATE", 5).id(54, 41696191792510523L);
            entityBuilder.property("DEFAULT_BIGNUM_STEP", 5).id(55, 6026861203960614761L);
            entityBuilder.property("DEFAULT_BIGNUM_MAX", 7).id(56, 398139556644109820L);
            entityBuilder.property("DEFAULT_BIGNUM_ADD", 7).id(57, 8286000369764926235L);
            entityBuilder.property("DEFAULT_BIGNUM_SLIM", 7).id(58, 8328473549309374138L);
            entityBuilder.property("DEFAULT_LOW_MED", 7).id(59, 1007600781679685509L);
            entityBuilder.property("DEFAULT_DOUBLE_UNIT", 5).id(60, 3644400391423367839L);
            entityBuilder.property("DEFAULT_TEMP_UNIT", 5).id(61, 5229534409181186078L);
            entityBuilder.property("DEFAULT_DATA_UNIT", 5).id(62, 5205858656394210746L);
            entityBuilder.property("DEFAULT_DISPLAY_TIME", 5).id(63, 904955123114891476L);
            entityBuilder.property("DEFAULT_AUTO_STOP", 1).id(64, 7394563595572587588L);
            entityBuilder.property("DEFAULT_AUTO_STOP_VALUE", 7).id(65, 4221394524213223699L);
            // ORDER_GLUCOSE and ORDER_GLUCOSE_LOW are nullable Float fields, as are the three
            // sensitivity values after them and DEFAULT_ADVANCE_AUTO_ISF.
            entityBuilder.property("ORDER_GLUCOSE", 7).id(66, 6144383027662636908L).flags(2);
            entityBuilder.property("ORDER_GLUCOSE_LOW", 7).id(67, 2733049131822502550L).flags(2);
            entityBuilder.property("DEFAULT_ADVANCE_INSULIN_SENSTIVITY", 7).id(68, 8838151193017226380L).flags(2);
            entityBuilder.property("DEFAULT_AUTO_INSULIN_SENSTIVITY", 7).id(69, 8164408004890515073L).flags(2);
            entityBuilder.property("DEFAULT_ADVANCE_CH20_SENSTIVITY", 7).id(70, 6906749624108588496L).flags(2);
            entityBuilder.property("DEFAULT_ADVANCE_INSULIN_TIME", 7).id(71, 643807757914781465L);
            // CGMS_LOW_GLUCOSE_PAUSE_STATE is a primitive int with id 72.
            entityBuilder.property("CGMS_LOW_GLUCOSE_PAUSE_STATE", 5).id(72, 8806877132634237091L);
            entityBuilder.property("DEFAULT_ADVANCE_AUTO_ISF", 7).id(73, 117684156184566901L).flags(2);
            entityBuilder.property("DEFAULT_ADVANCE_BIG_CAL", 1).id(74, 3249032920077339136L);
            entityBuilder.property("DEFAULT_ADVANCE_CAL_RESEON", 1).id(75, 3221603017289495907L);
            entityBuilder.property("JIANTANG_SERVER_INTRANNET_OPEN", 1).id(76, 4618829817809910639L);
            entityBuilder.property("JIANTANG_SERVER_INTRANNET_IP", 9).id(77, 1658557875626208923L);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PdaEventEntity");
            // PdaEventEntity has 19 properties. eventValue (18) and dstOffset (19) are declared
            // among the lower ids, and lastPropertyId points at dstOffset.
            entityBuilder.id(9, 6326205339461748464L).lastPropertyId(19, 8077113451968212004L);
            entityBuilder.flags(1);
            entityBuilder.property("id", 6).id(1, 4124527884653031322L).flags(3);
            entityBuilder.property("userId", 9).id(2, 8724892373745550610L);
            entityBuilder.property("time", 10).id(3, 5672310318690979754L);
            entityBuilder.property("recordTimeZone", 9).id(4, 3785151238193789401L);
            entityBuilder.property("event", 5).id(5, 4522915398346098393L);
            entityBuilder.property("eventValue", 7).id(18, 5856296586545864435L).flags(2);
            entityBuilder.property("content", 9).id(6, 6751772560472574976L);
            entityBuilder.property("hasUpload", 5).id(7, 3306625513946750320L);
            entityBuilder.property("dstOffset", 5).id(19, 8077113451968212004L);
            entityBuilder.property("dateTime", 9).id(8, 874685660346732502L);
            // historyId is a long here but a unique String in AidexXHistory and PumpEntity.
            entityBuilder.property("historyId", 6).id(9, 7697272601389172980L);
            entityBuilder.property("timeZonePosition", 5).id(10, 6903221043392199999L);
            entityBuilder.property("deviceSn", 9).id(11, 7306136875566519796L);
            entityBuilder.property("glucose", 7).id(12, 8563260998977572720L).flags(2);
            entityBuilder.property("rawValue1", 5).id(13, 7990104568106038422L);
            entityBuilder.property("rawValue2", 5).id(14, 4347490634953941252L);
            entityBuilder.property("rawValue3", 5).id(15, 2506975765909595196L);
            entityBuilder.property("rawValue4", 5).id(16, 1835306838917020416L);
            // eventId is unique with hash index id 2, so storing the same eventId twice fails.
            entityBuilder.property("eventId", 9).id(17, 7760096054970717104L).flags(2080).indexId(2, 3378526706152114708L);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PreSetEntity");
            // PreSetEntity has four properties, and lastPropertyId 4 is value, a String.
            entityBuilder.id(6, 6302949525472605740L).lastPropertyId(4, 8090308444763004065L);
            entityBuilder.flags(1);
            entityBuilder.property("id", 6).id(1, 2743297263176315927L).flags(1);
            entityBuilder.property("createTime", 10).id(2, 7372776804315874071L);
            entityBuilder.property("name", 9).id(3, 1262118257039500511L);
            entityBuilder.property("value", 9).id(4, 8090308444763004065L);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PumpDeviceEntity");
            // PumpDeviceEntity has entity id 16 and ids 1 to 13. lastPropertyId 13 is
            // isAutoModeEnabled.
            entityBuilder.id(16, 276033011643904273L).lastPropertyId(13, 855079074652210885L);
            entityBuilder.flags(1);
            entityBuilder.property("id", 6).id(1, 4113198652590118554L).flags(3);
            // deviceMac is unique through hash index id 5, so only one row per MAC value can
            // exist.
            entityBuilder.property("deviceMac", 9).id(2, 1259934656710981867L).flags(2080).indexId(5, 1257189449944910831L);
            entityBuilder.property("deviceSn", 9).id(3, 6485669453711784708L);
            // Type 23 stores accessId and encryptionKey as byte arrays.
            entityBuilder.property("accessId", 23).id(4, 3139134264341422686L);
            entityBuilder.property("encryptionKey", 23).id(5, 694395476250217925L);
            entityBuilder.property("eventIndex", 5).id(6, 210057398009745658L);
            entityBuilder.property("isSetSetting", 5).id(7, 2827620577357688091L);
            entityBuilder.property("capacity", 5).id(8, 3344413178445152686L);
            entityBuilder.property("version", 9).id(9, 9031337120478696517L);
            entityBuilder.property("deviceKey", 9).id(10, 90265212943212636L);
            entityBuilder.property("pumpPairMode", 5).id(11, 2273822633958391174L);
            // timePriming is a primitive long.
            entityBuilder.property("timePriming", 6).id(12, 5892151393562052087L);
            // isAutoModeEnabled is a primitive boolean, which defaults to false when unset.
            entityBuilder.property("isAutoModeEnabled", 1).id(13, 855079074652210885L);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PumpEntity");
            // PumpEntity uses every id from 1 to 41 but declares them out of order. For example,
            // ids 7, 9 and 11 come after 33 and 34, and lastPropertyId 41 is dstOffset.
            entityBuilder.id(5, 5357313973706656274L).lastPropertyId(41, 1829486326286286357L);
            entityBuilder.flags(1);
            entityBuilder.property("id", 6).id(1, 4546861279442750687L).flags(3);
            entityBuilder.property("userId", 9).id(2, 1898741158278142476L);
            entityBuilder.property("eventIndex", 5).id(3, 2862287642066234524L);
            // autoMode is a primitive boolean.
            entityBuilder.property("autoMode", 1).id(4, 3023658175188380344L);
            // The int and float fields flagged 2 here are nullable. Unflagged ones such as
            // eventIndex and event default to 0.
            entityBuilder.property("remainingCapacity", 5).id(5, 2020892783693206242L).flags(2);
            entityBuilder.property("remainingInsulin", 5).id(6, 5555257111163788748L).flags(2);
            entityBuilder.property("basal", 5).id(8, 3371525685831218905L).flags(2);
            entityBuilder.property("bolus", 5).id(10, 1777093203642581381L).flags(2);
            entityBuilder.property("eventPort", 5).id(16, 8601031695395471285L).flags(2);
            entityBuilder.property("eventType", 5).id(26, 2234184313843496882L).flags(2);
            entityBuilder.property("eventLevel", 5).id(27, 8158955207766676278L).flags(2);
            entityBuilder.property("eventValue", 5).id(28, 1443926448012051529L).flags(2);
            entityBuilder.property("basalUnitPerHour", 7).id(33, 7140221386715495938L).flags(2);
            entityBuilder.property("bolusUnitPerHour", 7).id(34, 1723384453451820337L).flags(2);
            entityBuilder.property("alertLevel", 5).id(14, 36300691824151033L).flags(2);
            entityBuilder.property("basalTemp", 7).id(9, 4801197389697629226L).flags(2);
            entityBuilder.property("remainingInsulinTemp", 7).id(7, 4033184067613256775L).flags(2);
            entityBuilder.property("bolusTemp", 7).id(11, 4468675698481458539L).flags(2);
            entityBuilder.property("bolusSum", 7).id(12, 7786001715997213511L);
            entityBuilder.property("event", 5).id(13, 751168824916055589L);
            entityBuilder.property("datetime", 9).id(17, 8015368327702895729L);
            // eventTime and utcTime are nullable Long fields. time, curAdTime and endtime below
            // are Date columns.
            entityBuilder.property("eventTime", 6).id(18, 1341270636519594577L).flags(2);
            entityBuilder.property("utcTime", 6).id(19, 827772859717978136L).flags(2);
            entityBuilder.property("time", 10).id(20, 6163022988455781064L);
            entityBuilder.property("content", 9).id(21, 1014713289937299298L);
            entityBuilder.property("curAdTime", 10).id(22, 522087454082281264L);
            entityBuilder.property("endtime", 10).id(23, 2482752098871332956L);
            entityBuilder.property("rssi", 5).id(24, 4361552402175551995L);
            entityBuilder.property("pumpPairMode", 5).id(25, 5871768971818415839L);
            entityBuilder.property("rawDate1", 7).id(29, 4200869893814521038L).flags(2);
            entityBuilder.property("glucose", 7).id(30, 5784082991120381876L).flags(2);
            entityBuilder.property("deviceSn", 9).id(31, 6785244463267427920L);
            entityBuilder.property("recordTimeZone", 9).id(32, 719298418247644289L);
            // dstOffset, id 41, is the highest id even though it is declared among ids 32 to 35.
            entityBuilder.property("dstOffset", 5).id(41, 1829486326286286357L);
            entityBuilder.property("chargePumpStatus", 5).id(35, 5378129372421977904L);
            entityBuilder.property("hasUpload", 5).id(36, 2515417083005246457L);
            entityBuilder.property("pumpRunStatus", 5).id(37, 1767297303592803030L);
            // historyId is unique with hash index id 1, the lowest index id in the model.
            entityBuilder.property("historyId", 9).id(38, 1812220514322163133L).flags(2080).indexId(1, 7454709550465194052L);
            entityBuilder.property("insulinRateDiffUnitPerHour", 7).id(39, 2154859923532971387L);
            entityBuilder.property("presetBasalUnitPerHour", 7).id(40, 1349041138673583699L);
            // alertContent has id 15 but is declared last.
            entityBuilder.property("alertContent", 9).id(15, 6818107116589163873L);
            entityBuilder.entityDone();
        }
        {
            final ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TransmitterEntity");
            entityBuilder.id(17, 2957057527222992269L).lastPropertyId(26, 2332264987400813687L);
            entityBuilder.flags(1);
            // idx is the boxed Long entity id, as in CgmConfEntity and CgmHistoryEntity.
            entityBuilder.property("idx", 6).id(1, 8203189386104640953L).flags(3);
            entityBuilder.property("id", 9).id(2, 6541062640305504776L);
            entityBuilder.property("deviceMac", 9).id(3, 1152916609494011079L).flags(2080).indexId(6, 1734794174386805095L);
            entityBuilder.property("deviceSn", 9).id(4, 5123276609413008253L);
            // expirationTime is a primitive int in this entity.
            entityBuilder.property("expirationTime", 5).id(5, 239453524749348089L);
            entityBuilder.property("hasRegister", 5).id(6, 3675996103160481596L);
            entityBuilder.property("deviceMode", 5).id(7, 8270646118321914312L);
            entityBuilder.property("deviceVersion", 9).id(8, 5149830504046116510L);
            // accessId and encryptionKey are byte arrays (type 23), the same as in
            // PumpDeviceEntity.
            entityBuilder.property("accessId", 23).id(9, 2936245662250436341L);
            entityBuilder.property("encryptionKey", 23).id(10, 515668314305250869L);
            entityBuilder.property("sensorId", 9).id(11, 6523205261883897862L);
            // sensorStartTime and sensorTempStartTime are Date columns, unlike the long
            // sensorStartTime in the AIDEX entities.
            entityBuilder.property("sensorStartTime", 10).id(12, 545416640271075340L);
            entityBuilder.property("sensorTempStartTime", 10).id(13, 881715282031004147L);
            entityBuilder.property("isSetCgm", 1).id(14, 5163310878405240696L);
            // isExpired has id 26 but is declared after id 14. Matching by id keeps its column
            // unaffected.
            entityBuilder.property("isExpired", 1).id(26, 2332264987400813687L);
            entityBuilder.property("sensorIndex", 5).id(15, 1045893432490836920L);
            entityBuilder.property("eventIndex", 5).id(16, 7876719529194448971L);
            entityBuilder.property("calibrateIndex", 5).id(17, 7681319092469038319L);
            entityBuilder.property("fullEventIndex", 5).id(18, 6475511061488596765L);
            entityBuilder.property("fullSensorIndex", 5).id(19, 820868153167967598L);
            entityBuilder.property("sensorInsetErrorSuper", 1).id(20, 4940764244069368420L);
            // hyperThreshold and hypoThreshold are primitive floats that default to 0.0.
            entityBuilder.property("hyperThreshold", 7).id(21, 2570979336874315630L);
            entityBuilder.property("hypoThreshold", 7).id(22, 979775894875877406L);
            entityBuilder.property("deviceKey", 9).id(23, 6001182134291022073L);
            // mTimeAlertAlwaysHighGlucose is a primitive long. The name must match the field
            // exactly, including the leading m.
            entityBuilder.property("mTimeAlertAlwaysHighGlucose", 6).id(24, 7044522358888207920L);
            entityBuilder.property("generation", 5).id(25, 1628213897317236694L);
            entityBuilder.entityDone();
        }
        // build() encodes every finished entity together with the last-id records into the byte
        // array that builder() passes to BoxStoreBuilder.
        return modelBuilder.build();
    }
}
