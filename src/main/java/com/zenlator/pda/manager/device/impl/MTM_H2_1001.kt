/*
 * Describes a variant whose model name and pump model are read from the persisted "deviceType"
 * value on every call. Changing that stored value therefore changes both answers without building
 * a new adapter. All other answers are constants, and uploadTask does nothing.
 */
package com.zenlator.pda.manager.device.impl

import android.content.Context
import com.zenlator.pda.manager.device.inter.IPdaDeviceAdapter
import com.zenlator.pda.utils.SaveUtils

class MTM_H2_1001 : IPdaDeviceAdapter() {

    override fun hasLowGlucosePauseFunction(): Boolean {
        return false
    }

    override fun hasCgmFunction(): Boolean {
        return true
    }
    override fun uploadTask(context: Context) {}

    override fun hasBolusCalFunction(): Boolean {
        return true
    }

    override fun hasAutoFunction(): Boolean {
        return false
    }

    override fun getPdaModelName(): String {
        // A missing value reads as 0. For example, 0 gives "MTM-2", while any other value, such as
        // 1 or -1, gives "MTM-H2".
        val deviceType: Int = SaveUtils.getInt("deviceType", 0)
        return if(deviceType == 0) {
            "MTM-2"
        }else {
            "MTM-H2"
        }
    }

    override var PDA_DEVICE_MODEL: Int = 0

    override val pumpModel: Float
        get() {
            // Uses the same key and default as getPdaModelName, so the two stay paired: 0 gives
            // "MTM-2" with 1.0, and any other value gives "MTM-H2" with 1.5.
            val deviceType: Int = SaveUtils.getInt("deviceType", 0)
            return if(deviceType == 0) 1.0f else 1.5f
        }

    override fun hasJianTangFunction(): Boolean {
        return false
    }

    override fun hasPancaresFunction(): Boolean {
        return true
    }

    override fun hasPermissionPair(deviceSn: String): Boolean {
        return true
    }

}
