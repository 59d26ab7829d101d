/*
 * Holds pump setting values that start as null and can be changed only from inside the class, so
 * outside code can only read them and must handle null.
 */
package com.zenlator.pda.phone.entity

class PumpSettingEntity {
    var maximumBasalRate: String? = null
        private set
    var maxBolus: String? = null
        private set
    var bolusRate: String? = null
        private set
    /**
     * Unlike most values here, the two increment fields are Float rather than String, so callers
     * read them as numbers without parsing.
     */
    var bolusIncrement: Float? = null
        private set
    var defaultCho: String? = null
        private set
    var quickBolus: Int? = null
        private set
    var quickBolusIncrement: String? = null
        private set
    var doubleBolus: Int? = null
        private set
    var sensitiveSilver: String? = null
        private set
    var lowReserveThreshold: String? = null
        private set
    var highBg: String? = null
        private set
    var lowBg: String? = null
        private set
    var basalIncrement: Float? = null
        private set
    var tempBasalRate: Int? = null
        private set
    var bolusCalculatorSwitch: Int? = null
        private set
    var originBasal: String? = null
        private set
    var negativeCorrection: Int? = null
        private set
    var autoDeliverStop: Int? = null
        private set
    var dailyInsulinCount: Int? = null
        private set
    /**
     * Kept as a String, so any parsing of the time is left to the code that reads it.
     */
    var effectiveTime: String? = null
        private set
}
