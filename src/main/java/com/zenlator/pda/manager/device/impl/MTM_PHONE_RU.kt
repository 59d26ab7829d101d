/*
 * Gives the same feature answers and pump values as MTM_PHONE, with device model 7. It adds its
 * own feedback log address, a language list of English and Russian, and PDA_CONNECT_GLUCOSE_METER
 * set to true. uploadTask does nothing, and pairing is accepted for every serial number.
 */
package com.zenlator.pda.manager.device.impl

import android.content.Context
import com.zenlator.pda.manager.device.inter.IPdaDeviceAdapter
import java.util.Locale

class MTM_PHONE_RU : IPdaDeviceAdapter() {

    override var PDA_DEVICE_MODEL: Int = 7

    override var URL_FEEDBACK_LOG: String = "https://gateway.device-portal.example/backend/vcs/log/uploadLog/"

    /**
     * The array keeps this order. A getter like DeviceManager.supportLanguage hands out this same
     * array rather than a copy, so changing an element is seen by every reader. Locale("ru", "RU")
     * carries both a language and a country, while Locale.ENGLISH carries only a language.
     */
    override var systemSupportLanguage: Array<Locale> = arrayOf(Locale.ENGLISH, Locale("ru", "RU"))

    override fun hasLowGlucosePauseFunction(): Boolean {
        return false
    }

    override fun hasCgmFunction(): Boolean {
        return true
    }

    override fun hasBolusCalFunction(): Boolean {
        return true
    }

    override fun hasAutoFunction(): Boolean {
        return true
    }

    override fun hasJianTangFunction(): Boolean {
        return false
    }

    override fun uploadTask(context: Context) {}

    override fun hasPancaresFunction(): Boolean {
        return true
    }

    override fun hasPermissionPair(deviceSn: String): Boolean {
        return true
    }


    override val pumpModel: Float
        get() = 2.0f

    override fun getPdaModelName(): String {
        return ""
    }


    override var PUMP_MAX_INSULIN: Float = 300.0f
    override var DEFLAUT_HOME_DISPLAY_VALUE: Int = 1
    override var DEFLAUT_PUMP_PRIMING_NEEDLE: Float = 1.1f
    override var BOOL_PUMP_TWO: Boolean = true
    /**
     * Overrides a flag that MTM_PHONE leaves at the IPdaDeviceAdapter value. This is one of the
     * few differences between the two phone variants.
     */
    override var PDA_CONNECT_GLUCOSE_METER: Boolean = true
}
