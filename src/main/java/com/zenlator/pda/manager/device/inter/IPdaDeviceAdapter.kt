/*
 * Describes one handheld device variant. Subclasses supply the pump model, the model name, the
 * yes/no feature checks and the upload step. The companion holds integer device-model codes, float
 * pump-model values and numbered device type codes. The open vars give default settings that a
 * subclass may override.
 */
package com.zenlator.pda.manager.device.inter

import android.content.Context
import java.util.Locale

abstract class IPdaDeviceAdapter {
    abstract val pumpModel: Float

    abstract fun getPdaModelName(): String

    abstract fun hasAutoFunction(): Boolean

    abstract fun hasCgmFunction(): Boolean

    abstract fun hasLowGlucosePauseFunction(): Boolean

    abstract fun hasBolusCalFunction(): Boolean

    abstract fun hasJianTangFunction(): Boolean

    abstract fun hasPancaresFunction(): Boolean

    /**
     * Answers per device serial number, so the result can differ between devices on the same
     * handheld.
     */
    abstract fun hasPermissionPair(deviceSn: String): Boolean

    abstract fun uploadTask(context: Context)

    companion object {
        const val PDA_DEVICE_MODEL_1001 = 0
        const val PDA_DEVICE_MODEL_1001R = 1
        const val PDA_DEVICE_MODEL_1037_002 = 2
        const val PDA_DEVICE_MODEL_1037_003 = 3
        const val PDA_DEVICE_MODEL_1037_INTEL = 4
        const val PDA_DEVICE_MODEL_PHONE = 5
        const val PDA_DEVICE_MODEL_1037R_RU = 6
        const val PDA_DEVICE_MODEL_PHONE_RU = 7

        // Float values, so 1.5 sits between the two whole-number models.
        const val PUMP_MODEL_ONE = 1.0F
        const val PUMP_MODEL_TWO = 2.0F
        const val PUMP_MODEL_ONEHALF = 1.5F

        const val DEVICE_A_TYPE_MTM_S = 1
        const val DEVICE_B_TYPE_MTM_X = 2
        const val DEVICE_C_TYPE_MTM_Y = 3
        const val DEVICE_D_TYPE_MTM_Z = 4
        const val DEVICE_E_TYPE_MTM_W = 5
        const val DEVICE_F_TYPE_MTM_T = 6
        const val DEVICE_G_TYPE_MTM_U = 7
        const val DEVICE_H_TYPE_MTM_V = 8
    }

    /**
     * Defaults to PDA_DEVICE_MODEL_1001 (code 0); a subclass overrides it with one of the
     * companion's model codes.
     */
    open var PDA_DEVICE_MODEL = PDA_DEVICE_MODEL_1001
    open var PUMP_MAX_INSULIN = 200f
    open var PDA_READ_ONLY_MODE = false
    open var PDA_CONNECT_GLUCOSE_METER = false
    open var DEFLAUT_PUMP_PRIMING_NEEDLE = 0.85f
    open var PDA_AUTO_MODE_ACTIVE = false
    open var BOOL_PUMP_TWO = false
    open var DEFLAUT_HOME_DISPLAY_VALUE = 1
    open var PDA_GUARDIN_MODE = true

    /**
     * Languages offered for the app language setting.
     */
    open var systemSupportLanguage: Array<Locale> = arrayOf(
        Locale.CHINA,
        Locale.ENGLISH,
        Locale("ru", "RU"),
        Locale("ar", "SA")
    )

    open var URL_FEEDBACK_LOG: String = "https://logs.example/backend/vcs/log/uploadLog/"
}
