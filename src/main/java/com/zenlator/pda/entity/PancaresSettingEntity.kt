/*
 * Mutable holder for glucose limits and bolus and basal setting values of a pid; every value,
 * numeric or not, is a nullable String, and none has a default.
 */
package com.zenlator.pda.entity

class PancaresSettingEntity {

    var lowBg: String? = null
    var highBg: String? = null
    var defaultCho: String? = null
    var sensitiveSilver: String? = null
    var originBasal: String? = null
    var bolusRate: String? = null
    var maxBolus: String? = null
    var doubleBolus: String? = null
    var effectiveTime: String? = null
    var pid: String? = null
    var maxiumBasalRate: String? = null
    var bolusIncrement: String? = null
    var quickBolus: String? = null
    var quickBolusIncrement: String? = null
    var lowReseverThreshold: String? = null
    var tempBasalRate: String? = null

    /**
     * Lists every field in declaration order, so a newly added field must be written in here by
     * hand to appear in the output.
     */
    override fun toString(): String {
        return "PancaresSettingEntity(lowBg=$lowBg, highBg=$highBg, defaultCho=$defaultCho, sensitiveSilver=$sensitiveSilver, originBasal=$originBasal, bolusRate=$bolusRate, maxBolus=$maxBolus, doubleBolus=$doubleBolus, effectiveTime=$effectiveTime, pid=$pid, maxiumBasalRate=$maxiumBasalRate, bolusIncrement=$bolusIncrement, quickBolus=$quickBolus, quickBolusIncrement=$quickBolusIncrement, lowReseverThreshold=$lowReseverThreshold, tempBasalRate=$tempBasalRate)"
    }
}
