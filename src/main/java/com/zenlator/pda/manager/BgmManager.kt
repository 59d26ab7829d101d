/*
 * Ties a BgmController to BLE discovery for one chosen serial number. init installs a relay that
 * forwards controller messages to whatever callback setMessageCallback last stored. It also
 * installs a discovery listener that, when a DEV_TYPE_BGM device with the current serial appears,
 * points the controller at it and requests history from position 0. setCurrentSn must run before
 * discovery for that match to happen. The single instance is created lazily under a lock.
 */
package com.zenlator.pda.manager

import com.zenlator.blecomm.controller.BgmController
import com.zenlator.blecomm.controller.BleController
import com.zenlator.pda.entity.emum.DeviceType
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.dateAndTime2
import java.util.Date

class BgmManager private constructor() {
    private var messageCallback: BleController.MessageCallback? = null
    val controller = BgmController()
    /**
     * Serial to match on discovery; null or empty disables the automatic history fetch.
     */
    private var currentSn: String? = null



    fun init() {
        setupMessageCallback()
        setupDiscoveredCallback()
    }

    private fun setupMessageCallback() {
        controller.setMessageCallback(object : BleController.MessageCallback {
            override fun onReceive(type: Int, isSuccess: Boolean, data: ByteArray) {
                // messageCallback is read per message, so a callback set after init still receives
                // data; when it is null, messages are dropped.
                messageCallback?.onReceive(type, isSuccess, data)
            }
        })
    }

    private fun setupDiscoveredCallback() {
        BleController.setDiscoveredCallback { device ->
            if (device.type == DeviceType.DEV_TYPE_BGM.deviceType && currentSn?.isNotEmpty() == true && currentSn == device.sn) {
                LogUtils.data("Device type: ${device.type}, sn: ${device.sn}")
                controller.setSn(device.sn)
                controller.getHistory(0)
            }
        }
    }

    fun setMessageCallback(callback: BleController.MessageCallback) {
        this.messageCallback = callback
    }

    fun setCurrentSn(sn: String?) {
        this.currentSn = sn
        controller.setSn(sn)
    }

    fun getCurrentSn(): String? {
        return currentSn
    }

    fun getHistory(position: Int) {
        controller.getHistory(position)
    }

    fun setDateTime() {
       // Current time formatted by dateAndTime2 is sent to the device.
       val current =  Date().dateAndTime2()
        LogUtils.data("bgm授予时间 $current",)
        controller.setDatetime(current)
    }

    fun release() {
        // Clears only this manager's fields; the controller keeps its last serial and its
        // registered callbacks.
        messageCallback = null
        currentSn = null
    }

    companion object {
        @Volatile
        private var instance: BgmManager? = null

        fun get(): BgmManager {
            // Double-checked locking with the volatile field ensures at most one instance is
            // created across threads.
            return instance ?: synchronized(this) {
                instance ?: BgmManager().also { instance = it }
            }
        }
    }
}
