package com.zenlator.pda.utils

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * The phone's Bluetooth switch: its state, turning it on, and a receiver (registered by the
 * screens that need Bluetooth) that records each change of the adapter's state in the BLE log.
 */
class BluetoothUtil {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_TURNING_ON -> LogUtils.ble("蓝牙正在打开")
                BluetoothAdapter.STATE_ON -> LogUtils.ble("蓝牙已打开")
                BluetoothAdapter.STATE_TURNING_OFF -> LogUtils.ble("蓝牙正在关闭")
                BluetoothAdapter.STATE_OFF -> LogUtils.ble("蓝牙已关闭")
            }
        }
    }
    private var registered = false

    fun registerBluetoothReceiver(context: Context?) {
        if (context == null || registered) return
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        registered = true
    }

    fun unregisterBluetoothReceiver(context: Context?) {
        if (context == null || !registered) return
        context.unregisterReceiver(receiver)
        registered = false
    }

    /** True when the device has Bluetooth and it is on. */
    fun getBlueToothState(): Boolean {
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    }

    @Suppress("DEPRECATION", "MissingPermission")
    fun openBlueTooth() {
        BluetoothAdapter.getDefaultAdapter()?.enable()
    }
}
