/*
 * Describes model "MTM-Z2" with device model 6. Its feature answers, pump values and glucose meter
 * flag match MTM_PHONE_RU. It differs only in the model name, the device model number and a
 * language list that puts Locale.CHINA ahead of English and Russian. uploadTask does nothing.
 */
package com.zenlator.pda.manager.device.impl

import android.content.Context
import com.zenlator.pda.manager.device.inter.IPdaDeviceAdapter
import java.util.Locale

class MTM_Z_1037R_RU : IPdaDeviceAdapter() {

    override var PDA_DEVICE_MODEL: Int = 6

    override var URL_FEEDBACK_LOG: String = "https://gateway.device-portal.example/backend/vcs/log/uploadLog/"

    /**
     * Three locales in this order. Locale.CHINA carries both a language and a country, like the
     * Russian entry. The array is a var, so it can be replaced at runtime.
     */
    override var systemSupportLanguage: Array<Locale> = arrayOf(Locale.CHINA, Locale.ENGLISH, Locale("ru", "RU"))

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

    override fun uploadTask(context: Context) {}

    override fun hasJianTangFunction(): Boolean {
        return false
    }

    override fun getPdaModelName(): String {
        return "MTM-Z2"
    }

    override val pumpModel: Float
        get() = 2.0f

    override fun hasPancaresFunction(): Boolean {
        return true
    }

    /**
     * Returns true for every serial number, so this adapter never refuses pairing.
     */
    override fun hasPermissionPair(deviceSn: String): Boolean {
        return true
    }


    /**
     * These values match MTM_PHONE and MTM_PHONE_RU one for one. A change to one adapter does not
     * carry over to the others.
     */
    override var PUMP_MAX_INSULIN: Float = 300.0f
    override var DEFLAUT_HOME_DISPLAY_VALUE: Int = 1
    override var DEFLAUT_PUMP_PRIMING_NEEDLE: Float = 1.1f
    override var BOOL_PUMP_TWO: Boolean = true
    override var PDA_CONNECT_GLUCOSE_METER: Boolean = true

}
