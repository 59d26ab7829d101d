/*
 * Describes one device variant with constant answers: model name "MTM-2", device model 1 and pump
 * model 1.5. uploadTask does nothing. Members not overridden, such as PUMP_MAX_INSULIN, come from
 * IPdaDeviceAdapter.
 */
package com.zenlator.pda.manager.device.impl

import android.content.Context
import com.zenlator.pda.manager.device.inter.IPdaDeviceAdapter

class MTM_2_1001R : IPdaDeviceAdapter() {
    override fun hasLowGlucosePauseFunction(): Boolean {
        return false
    }

    override fun hasCgmFunction(): Boolean {
        return true
    }

    override fun hasBolusCalFunction(): Boolean {
        return true
    }

    override fun uploadTask(context: Context) {}

    override fun hasAutoFunction(): Boolean {
        return true
    }

    override fun hasJianTangFunction(): Boolean {
        return false
    }

    override fun getPdaModelName(): String {
        return "MTM-2"
    }

    /**
     * Declared var, so any holder of this adapter can change it at runtime.
     */
    override var PDA_DEVICE_MODEL: Int = 1

    override val pumpModel: Float
        get() = 1.5f

    override fun hasPancaresFunction(): Boolean {
        return true
    }

    /**
     * Returns true for every serial number, including an empty one.
     */
    override fun hasPermissionPair(deviceSn: String): Boolean {
        return true
    }

    override var URL_FEEDBACK_LOG: String = "https://gateway.device-portal.example/backend/vcs/log/uploadLog/"

}
