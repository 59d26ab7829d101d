package com.zenlator.pda.phone.entity

/**
 * Every property is nullable except dstOffset, which defaults to 0. Per their doc comments,
 * several properties hold different quantities depending on the event. Read them together with
 * event and eventOrigin, not on their own.
 */
class AppPumpLoadEventEntity {

    /**
     * Pdm program identifier
     */
    var eventId: String? = null

    /**
     * Pdm serial number
     */
    var sn: String? = null

    /**
     * Pdm event
     */
    var event: Int? = null

    /**
     * Pdm Event abstract
     */
    var eventValue: String? = null

    /**
     * Self-incrementing Id
     */
    var autoIncrementColumn: Int? = null

    /**
     * Event occurrence time
     */
    var eventTime: String? = null

    /**
     * Event occurrence time zone
     */
    var eventTimeZone: String? = null

    /**
     * 1: Pdm events, 2: Events related to insulin delivery, 3: Cloud set parameters.
     */
    var eventOrigin: Int? = null

    /**
     * Log relative event date / event time / Synchronization date
     */
    var hourOrDay: Int? = null

    /**
     * Log event history
     */
    var lastBasalIdOrHistoryId: Int? = null

    /**
     * Log execution the latest basal rate
     */
    var currentBasalIdOrZonePosition: Int? = null

    /**
     * Basal type:0,PulseTotal
     * Temporary base:0, General base:0
     * Bolus type:0,General bolus:0 1,Standard bolus:3
     */
    var unitOrExtendsTime: Int? = null

    /**
     * Remaining basal rate
     */
    var totalBolusOrBasalId: Float? = null

    /**
     * all type:read / Bolus / Specify base：Extended rate
     */
    var bolusRateOrRawValue: Float? = null

    /**
     *  all type:Read / General bolus / Temporary base:Execution time
     */
    var durationOrTotalExtends: Float? = null

    /**
     * blood glucose
     */
    var bloodGlucose: Float? = null

    /**
     * Meal carbohydrates
     */
    var carbohydrate: Float? = null

    /**
     * High limit blood glucose
     */
    var bgHighLimit: Float? = null

    /**
     * Low limit blood glucose
     */
    var bgLowLimit: Float? = null

    /**
     * Insulin sensitivity factor
     */
    var sensitiveSilver: Float? = null

    /**
     * Reference carbohydrates to insulin ratio
     */
    var defaultCho: Float? = null

    /**
     * A long value unit: ml * 100
     */
    var effectiveInsulin: Float? = null

    /**
     * Security minus correction limit
     */
    var negativeCorrection: Int? = null

    /**
     * Read:pdmSn / Bolus or delivery bolus:Bolus list / setting base:basal  setting
     */
    var bolusValue: Float? = null

    /**
     * Read:returned data / Bolus or standard bolus:extension time / not base:current basal
     */
    var bolusConfirmValue: Float? = null

    /**
     * Upload data User Id
     */
    var userId: String? = null

    /**
     * Date of timezone
     */
    var dstOffset = 0
    /**
     * dstOffset is not part of this string, so two entities that differ only there print the same.
     * The text also carries userId, blood glucose, carbohydrate and insulin values exactly as
     * stored, so any log of it contains them.
     */
    override fun toString(): String {
        return "AppPumpLoadEventEntity(" +
                "eventId=$eventId, " +
                "sn=$sn, " +
                "event=$event, " +
                "eventValue=$eventValue, " +
                "autoIncrementColumn=$autoIncrementColumn, " +
                "eventTime=$eventTime, " +
                "eventTimeZone=$eventTimeZone, " +
                "eventOrigin=$eventOrigin, " +
                "hourOrDay=$hourOrDay, " +
                "lastBasalIdOrHistoryId=$lastBasalIdOrHistoryId, " +
                "currentBasalIdOrZonePosition=$currentBasalIdOrZonePosition, " +
                "unitOrExtendsTime=$unitOrExtendsTime, " +
                "totalBolusOrBasalId=$totalBolusOrBasalId, " +
                "bolusRateOrRawValue=$bolusRateOrRawValue, " +
                "durationOrTotalExtends=$durationOrTotalExtends, " +
                "bloodGlucose=$bloodGlucose, " +
                "carbohydrate=$carbohydrate, " +
                "bgHighLimit=$bgHighLimit, " +
                "bgLowLimit=$bgLowLimit, " +
                "sensitiveSilver=$sensitiveSilver, " +
                "defaultCho=$defaultCho, " +
                "effectiveInsulin=$effectiveInsulin, " +
                "negativeCorrection=$negativeCorrection, " +
                "bolusValue=$bolusValue, " +
                "bolusConfirmValue=$bolusConfirmValue, " +
                "userId=$userId" +
                ")"
    }

}
