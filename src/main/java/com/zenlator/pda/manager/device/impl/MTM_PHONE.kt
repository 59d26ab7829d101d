/*
 * Describes a variant with constant feature answers and pump model 2.0. Unlike MTM_2_1001R and
 * MTM_H2_1001, it also sets the pump capacity, home display default, priming needle and two-pump
 * flag. The feedback address and language list stay as IPdaDeviceAdapter defines them.
 */
package com.zenlator.pda.manager.device.impl

import android.content.Context
import com.zenlator.pda.manager.device.inter.IPdaDeviceAdapter

class MTM_PHONE : IPdaDeviceAdapter() {
    override fun hasLowGlucosePauseFunction(): Boolean {
        return false
    }

    override fun hasCgmFunction(): Boolean {
        return true
    }

    override fun hasBolusCalFunction(): Boolean {
        return true
    }

    /**
     * Declared var, like the overrides at the end of this class, so the value can be reassigned at
     * runtime.
     */
    override var PDA_DEVICE_MODEL: Int = 5

    override fun getPdaModelName(): String {
        return ""
    }

    override fun hasAutoFunction(): Boolean {
        return true
    }

    override fun hasJianTangFunction(): Boolean {
        return false
    }

    override fun hasPermissionPair(deviceSn: String): Boolean {
        return true
    }

    override fun hasPancaresFunction(): Boolean {
        return true
    }

    override val pumpModel: Float
        get() = 2.0f

    override fun uploadTask(context: Context) {}

    /**
     * DeviceManager reads PUMP_MAX_INSULIN and DEFLAUT_PUMP_PRIMING_NEEDLE directly on every call,
     * so reassigning them here takes effect immediately for callers that use that path.
     */
    override var PUMP_MAX_INSULIN: Float = 300.0f
    override var DEFLAUT_HOME_DISPLAY_VALUE: Int = 1
    override var DEFLAUT_PUMP_PRIMING_NEEDLE: Float = 1.1f
    override var BOOL_PUMP_TWO: Boolean = true
}
