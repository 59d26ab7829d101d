/*
 * Overrides the IPdaDeviceAdapter settings and feature checks for a PDA with device model 2. Each
 * has* check reads the stored pump mode through mode and tests whether that code is in the
 * matching array, so changing the stored mode changes the answers without building a new adapter.
 * The same mode picks the serial prefix that hasPermissionPair accepts and the name that
 * getPdaModelName returns. Low-glucose pause and Pancares always return false.
 */
package com.zenlator.pda.manager.device.impl

import android.content.Context
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.manager.device.inter.IPdaDeviceAdapter
import com.zenlator.pda.utils.SaveUtils
import java.util.Locale

class MTM_Z_1037_002 : IPdaDeviceAdapter() {

    override var PDA_DEVICE_MODEL = 2

    override var PUMP_MAX_INSULIN = 300f

    override var DEFLAUT_PUMP_PRIMING_NEEDLE = 1.1f

    override var BOOL_PUMP_TWO = true

    override var DEFLAUT_HOME_DISPLAY_VALUE = 1

    override var PDA_READ_ONLY_MODE = true

    /**
     * Pump mode codes 1 to 8, and each mHas*Function array lists the codes that get that feature.
     * For example, mode 4 is in all four arrays, while mode 1 only turns on hasJianTangFunction.
     */
    val DEVICE_A_TYPE_MTM_S = 1
    val DEVICE_B_TYPE_MTM_X = 2
    val DEVICE_C_TYPE_MTM_Y = 3
    val DEVICE_D_TYPE_MTM_Z = 4
    val DEVICE_E_TYPE_MTM_W = 5
    val DEVICE_F_TYPE_MTM_T = 6
    val DEVICE_G_TYPE_MTM_U = 7
    val DEVICE_H_TYPE_MTM_V = 8

    // Indexed by pump mode; the entry is the serial number prefix allowed to pair
    val mDeviceChars = mutableListOf("_", "A", "B", "C", "D", "E", "F", "G", "H")

    val mHasCgmFunction = arrayOf(
        DEVICE_B_TYPE_MTM_X,
        DEVICE_C_TYPE_MTM_Y,
        DEVICE_D_TYPE_MTM_Z,
        DEVICE_F_TYPE_MTM_T,
        DEVICE_H_TYPE_MTM_V
    )

    val mHasJianTangFunction = arrayOf(
        DEVICE_A_TYPE_MTM_S,
        DEVICE_B_TYPE_MTM_X,
        DEVICE_D_TYPE_MTM_Z,
        DEVICE_E_TYPE_MTM_W
    )

    val mHasBolusCalFunction = arrayOf(
        DEVICE_B_TYPE_MTM_X,
        DEVICE_C_TYPE_MTM_Y,
        DEVICE_D_TYPE_MTM_Z,
        DEVICE_E_TYPE_MTM_W,
        DEVICE_H_TYPE_MTM_V,
        DEVICE_G_TYPE_MTM_U
    )

    val mHasAutoFunction = arrayOf(
        DEVICE_C_TYPE_MTM_Y,
        DEVICE_D_TYPE_MTM_Z
    )

    override fun hasJianTangFunction(): Boolean {
        return mHasJianTangFunction.contains(mode)
    }

    override fun hasLowGlucosePauseFunction(): Boolean {
        return false
    }

    override fun hasAutoFunction(): Boolean {
        return mHasAutoFunction.contains(mode)
    }

    override fun hasBolusCalFunction(): Boolean {
        return mHasBolusCalFunction.contains(mode)
    }

    override fun hasCgmFunction(): Boolean {
        return mHasCgmFunction.contains(mode)
    }

    override fun hasPancaresFunction(): Boolean {
        return false
    }

    /**
     * Compares the uppercased first character of the serial with mDeviceChars[mode]. With mode 4,
     * a serial starting with "d" or "D" matches "D". An empty serial makes subSequence throw, and
     * a mode outside 0 to 8 makes the list lookup throw.
     */
    override fun hasPermissionPair(deviceSn: String): Boolean {
        val beginChar = deviceSn.subSequence(0, 1).toString().uppercase(Locale.ROOT)
        return (mDeviceChars[mode] == beginChar)
    }

    override fun getPdaModelName(): String {
        return getDeviceMode()
    }

    override val pumpModel: Float
        get() = 2f

    override fun uploadTask(context: Context) {
        val mPatientEntity = Constants.mPatientEntity

    }

    /**
     * Maps mode to its display name, so 4 gives "MTM-Z2"; any code outside 1 to 8 gives an empty
     * string.
     */
    fun getDeviceMode(): String {
        return when (mode) {
            DEVICE_A_TYPE_MTM_S -> "MTM-S2"
            DEVICE_B_TYPE_MTM_X -> "MTM-X2"
            DEVICE_C_TYPE_MTM_Y -> "MTM-Y2"
            DEVICE_D_TYPE_MTM_Z -> "MTM-Z2"
            DEVICE_E_TYPE_MTM_W -> "MTM-W2"
            DEVICE_F_TYPE_MTM_T -> "MTM-T2"
            DEVICE_G_TYPE_MTM_U -> "MTM-U2"
            DEVICE_H_TYPE_MTM_V -> "MTM-V2"
            else -> ""
        }
    }

    /**
     * Read from SaveUtils on every access, with key "pumpMode" and 4 passed as the default, so the
     * adapter caches nothing.
     */
    val mode: Int
        get() = SaveUtils.getInt("pumpMode", 4)

}
