/*
 * Holds user preferences and alert settings as nullable values with private setters, so code
 * outside the class can read but never assign them; every field starts null until it is set within
 * the class.
 */
package com.zenlator.pda.phone.entity

class UserSettingEntity {
    var userSettingId: String? = null
        private set
    /**
     * An Int rather than an enum, so this class does not limit which codes can be stored.
     */
    var unit: Int? = null
        private set
    var timeZone: String? = null
        private set
    var language: String? = null
        private set
    /**
     * The switch fields are Int, not Boolean, so they can hold values other than two states.
     */
    var highAlertSwitch: Int? = null
        private set
    /**
     * The limit fields are Float, while the matching rate fields below are Int.
     */
    var highLimitMg: Float? = null
        private set
    var fastUpSwitch: Int? = null
        private set
    var lowAlertSwitch: Int? = null
        private set
    var lowLimitMg: Float? = null
        private set
    var fastDownSwitch: Int? = null
        private set
    var cgmEt: Int? = null
        private set
    var theme: Int? = null
        private set
    var userId: String? = null
        private set
    var username: String? = null
        private set
    var pumpSignalMissingSwitch: Int? = null
        private set
    var pumpSignalMissingRate: Int? = null
        private set
    var replaceBaseboardSwitch: Int? = null
        private set
    var replaceMedicationBoxSwitch: Int? = null
        private set
    var cgmSignalMissingSwitch: Int? = null
        private set
    var cgmSignalMissingAlertRate: Int? = null
        private set
    var alertType: Int? = null
        private set
    var isAutoLowAlertEnable: Int? = null
        private set
    var autoLowMg: Float? = null
        private set
    var lowAlertRate: Int? = null
        private set
    var highAlertRate: Int? = null
        private set
    var urgentConnect: String? = null
        private set
    var persistentHyperglycemiaSwitch: Int? = null
        private set
}
