/*
 * Acts as the app's single entry point for device capability and configuration queries. Most calls
 * are forwarded to one adapter, a lazily built MTM_Z_1037_INTL. Several answers are fixed here
 * instead of forwarded, so those results do not change when the adapter changes. Callers reach the
 * shared object through get(). setPdaDeviceMode writes persisted settings through SaveUtils; the
 * other members only read.
 */
package com.zenlator.pda.manager.device

import android.content.Context
import com.zenlator.pda.manager.device.impl.MTM_Z_1037_INTL
import com.zenlator.pda.manager.device.inter.IPdaDeviceAdapter
import com.zenlator.pda.utils.SaveUtils
import java.util.Locale

class DeviceManager private constructor() : IPdaDeviceAdapter() {

    /**
     * Created on first access and then reused. Changing the class here changes every forwarded
     * answer below.
     */
    val mWrapPdaDevice: IPdaDeviceAdapter by lazy { MTM_Z_1037_INTL() }

    fun hasGuardianMode(): Boolean {
        return mWrapPdaDevice.PDA_GUARDIN_MODE
    }

    override fun hasCgmFunction(): Boolean {
        return mWrapPdaDevice.hasCgmFunction()
    }

    override fun hasLowGlucosePauseFunction(): Boolean {
        return mWrapPdaDevice.hasLowGlucosePauseFunction()
    }

    fun hasGlucoseUnitFunction(): Boolean {
        return false
    }

    override fun hasBolusCalFunction(): Boolean {
        return mWrapPdaDevice.hasBolusCalFunction()
    }

    fun hasGlucoseMeterFunction(): Boolean {
        return true
    }

    fun hasTwoPumpCn(): Boolean {
        return true
    }

    fun isPhone(): Boolean {
        return true
    }

    override fun uploadTask(context: Context) {
        mWrapPdaDevice.uploadTask(context)
    }

    override fun hasAutoFunction(): Boolean {
        return mWrapPdaDevice.hasAutoFunction()
    }

    fun hasTwoPumpModel(): Boolean {
        return true
    }

    fun hasAutoModeActive(): Boolean {
        return false
    }


    /**
     * Stores type under "pumpMode". When the adapter reports no CGM function, it also resets
     * "homeDisplayMode" to 0.
     */
    fun setPdaDeviceMode(
        context: Context,
        type: Int
    ) {
        SaveUtils.put("pumpMode", type)
        // this.hasCgmFunction forwards to mWrapPdaDevice, so whether the reset runs depends on the
        // wrapped adapter's answer.
        if (!this.hasCgmFunction()) {
            SaveUtils.put(
                "homeDisplayMode",
                0
            )
        }
    }

    fun getMaxInslinCapacity(): Float {
        return mWrapPdaDevice.PUMP_MAX_INSULIN
    }

    val pumpPringStep: Float
        get() = mWrapPdaDevice.DEFLAUT_PUMP_PRIMING_NEEDLE

    override fun getPdaModelName(): String {
        return mWrapPdaDevice.getPdaModelName()
    }

    val deviceModel: Int
        get() = mWrapPdaDevice.PDA_DEVICE_MODEL

    /**
     * Fixed at 1. It does not read the adapter's DEFLAUT_HOME_DISPLAY_VALUE.
     */
    val defaultDisplayMode: Int
        get() = 1

    override val pumpModel: Float
        get() = mWrapPdaDevice.pumpModel

    /**
     * Always returns false, so an adapter's own hasJianTangFunction or hasPancaresFunction answer
     * is not seen through this class.
     */
    override fun hasJianTangFunction(): Boolean {
        return false
    }

    override fun hasPermissionPair(deviceSn: String): Boolean {
        return mWrapPdaDevice.hasPermissionPair(deviceSn)
    }

    override fun hasPancaresFunction(): Boolean {
        return false
    }

    val feedBackUrl: String
        get() = mWrapPdaDevice.URL_FEEDBACK_LOG

    companion object {
        /**
         * The custom getter builds the object on the first read and returns that same object on
         * every later read.
         */
        private var instance: DeviceManager? = null
            get() {
                if (field == null) {
                    field = DeviceManager()
                }
                return field
            }

        /**
         * The !! cannot throw, because the getter of instance fills the field before returning it.
         */
        fun get(): DeviceManager {
            return instance!!
        }
    }

    val supportLanguage: Array<Locale>
        get() = mWrapPdaDevice.systemSupportLanguage
}
