/*
 * Configures IPdaDeviceAdapter for device model 4 with fixed answers that read no stored pump
 * mode. Auto, bolus calculation, CGM and Pancares are on, while JianTang and low-glucose pause are
 * off.
 */
package com.zenlator.pda.manager.device.impl

import android.content.Context
import com.zenlator.pda.manager.device.inter.IPdaDeviceAdapter
import java.util.Locale

class MTM_Z_1037_INTL : IPdaDeviceAdapter() {
    override var PDA_DEVICE_MODEL = 4

    override var PUMP_MAX_INSULIN = 300f

    override var DEFLAUT_PUMP_PRIMING_NEEDLE = 1.1f

    override var BOOL_PUMP_TWO = true

    override var DEFLAUT_HOME_DISPLAY_VALUE = 1

    /**
     * Turns on PDA_AUTO_MODE_ACTIVE. With the next two overrides, it also sets the feedback log
     * endpoint and limits the selectable locales to Locale.CHINA and Locale.ENGLISH.
     */
    override var PDA_AUTO_MODE_ACTIVE = true
    override var URL_FEEDBACK_LOG: String="https://gateway.vendor.example/backend/vcs/log/uploadLog/"
    override var systemSupportLanguage: Array<Locale> = arrayOf(
        Locale.CHINA, Locale.ENGLISH
    )

    override fun hasJianTangFunction(): Boolean {
        return false
    }

    override fun hasLowGlucosePauseFunction(): Boolean {
        return false
    }

    override fun hasAutoFunction(): Boolean {
        return true
    }

    override fun hasBolusCalFunction(): Boolean {
        return true
    }

    override fun hasCgmFunction(): Boolean {
        return true
    }

    override fun hasPancaresFunction(): Boolean {
        return true
    }

    /**
     * Accepts every serial number, even an empty one, because the serial is never read.
     */
    override fun hasPermissionPair(deviceSn: String): Boolean {
        return true
    }

    /**
     * Always returns the same name, since this adapter has no mode to choose by.
     */
    override fun getPdaModelName(): String {
        return "MTM-Z2"
    }

    override val pumpModel: Float
        get() = 2f

    override fun uploadTask(context: Context) {

    }

}
