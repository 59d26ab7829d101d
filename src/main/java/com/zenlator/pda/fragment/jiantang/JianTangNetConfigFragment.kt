/*
 * Shows the Wi-Fi and mobile-data switches, the connected Wi-Fi name and setting rows whose
 * visibility depends on pump mode and device features. initView reads the WifiManager state, wires
 * the switches and registers a WifiReceiver for network state broadcasts. The receiver, the Wi-Fi
 * switch and onResume all refresh the shown SSID through updateNetInfo. The receiver is
 * unregistered in onDestroyView before the binding is cleared, so broadcasts stop before the views
 * go away. initData only logs pump messages from the event bus.
 */
package com.zenlator.pda.fragment.jiantang

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgJiantangNetBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.utils.DeviceHelper
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil

class JianTangNetConfigFragment : BaseFragment() {

    /**
     * Valid from onViewCreated to onDestroyView; binding throws outside that window.
     */
    private var _binding: FrgJiantangNetBinding? = null

    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_jiantang_net
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgJiantangNetBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Stays null until initView runs with an attached activity; updateNetInfo treats null the same
     * as Wi-Fi off.
     */
    var wifiManager: WifiManager? = null
    override fun initView(view: View) {
        activity?.let {
            wifiManager =
                it.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The switch is set to the current state before its listener is attached below, so
            // this initial value does not write back to WifiManager.
            binding.settingWifi.aSwitch.isChecked = wifiManager!!.isWifiEnabled
            if (wifiManager!!.isWifiEnabled) {
                LogUtils.data("获取连接信息：" + wifiManager!!.connectionInfo)
                updateNetInfo()
                // The class name is written out in full because the Android WifiManager import
                // already holds the short name; a scan is started only when Wi-Fi is on.
                val wifiUtils = com.zenlator.pda.widget.wifi.WifiManager.create(context)
                wifiUtils.scanWifi()
            }
            // The network picker row is shown only while Wi-Fi is on, both here and again in the
            // switch listener.
            binding.settingNetworkSelect.visibility =
                if (wifiManager!!.isWifiEnabled) View.VISIBLE else View.GONE
            // Read with the same first argument, 0, that the mobile switch listener passes to
            // setDataEnabled.
            binding.settingMoblie.aSwitch.isChecked =
                NetworkUtil.getDataEnabled(0, it)
            binding.settingWifi.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                wifiManager?.let { it.isWifiEnabled = isChecked }
                binding.settingNetworkSelect.visibility = if (isChecked) View.VISIBLE else View.GONE
                if (isChecked) {
                    updateNetInfo()
                }
            }
        }

        // These rows are made visible only outside pump controller mode; in that mode they keep
        // their layout visibility.
        if (!PumpManager.get().hasPumpControllerMode()) {
            binding.settingGlucose.visibility = View.VISIBLE
            binding.settingGlucose.setOnClickListener {
                Intent(Constants.FRAG_FUNCTION_INPUTGLUCOSE)
            }

            binding.settingNormalSetting.visibility =
                View.VISIBLE
            binding.settingNormalSetting.setOnClickListener {
                Intent(Constants.FRAG_SETTING_NORMALMODE)
            }

            binding.settingAlertSetting.visibility =
                View.VISIBLE
            binding.settingAlertSetting.setOnClickListener {
                Intent(Constants.FRAG_SETTING_REMIND)
            }

            binding.settingServer.visibility = View.VISIBLE
            binding.settingServer.setOnClickListener {
                Intent(Constants.FRAG_JIANTANG_SERVER_CONFIG)
            }

            // The CGM row also needs the device's CGM function, and it picks between the pair and
            // function constants by whether a CGM is linked.
            if (DeviceManager.get().hasCgmFunction()) {
                binding.settingCgms.visibility = View.VISIBLE
                binding.settingCgms.setOnClickListener {
                    if (!CgmManager.get().isLinkCGMS) {
                        Intent(Constants.FRAG_CGMS_PAIR)
                    } else {
                        Intent(Constants.FRAG_FUNCTION_CGMS)
                    }
                }
            }
        }


        // The mobile-data row is shown only when hasTwoPumpCn is true, though its listener is
        // attached either way.
        binding.settingMoblie.visibility =
            if (DeviceManager.get().hasTwoPumpCn()) View.VISIBLE else View.GONE
        binding.settingMoblie.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            NetworkUtil.setDataEnabled(0, isChecked, activity)
        }



        binding.settingNetworkSelect.setOnClickListener {
            Intent(Constants.FRAG_JIANTANG_WIFI_SELECT)
        }

        // The filter's action string is the value of WifiManager.NETWORK_STATE_CHANGED_ACTION,
        // which the receiver checks. Registration is on the activity, so unregistering must use
        // the same activity.
        wifiReceiver = WifiReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.wifi.STATE_CHANGE")
        activity?.registerReceiver(wifiReceiver, intentFilter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here, before _binding is cleared, stops broadcasts that would call
        // updateNetInfo on a destroyed view. Nulling the field keeps onDestroy from unregistering
        // a second time.
        wifiReceiver?.let { activity?.unregisterReceiver(it) }
        wifiReceiver = null
        _binding = null
    }

    /**
     * Non-null only while the receiver is registered.
     */
    var wifiReceiver: WifiReceiver? = null

    override fun onDestroy() {
        super.onDestroy()
        // Registered in initView and released in onDestroyView; anything still registered is
        // released here.
        wifiReceiver?.let { activity?.unregisterReceiver(it) }
        wifiReceiver = null
    }

    /**
     * Does nothing when Wi-Fi is off or wifiManager is unset. Android reports the SSID in double
     * quotes, so "\"Lab\"" is shown as Lab, and an unknown SSID clears the text. A null SSID
     * leaves the previous text in place.
     */
    fun updateNetInfo() {
        if (wifiManager?.isWifiEnabled != true) {
            return
        }
        LogUtils.data("获取连接信息：" + wifiManager!!.connectionInfo)
        val wifiInfo = wifiManager?.connectionInfo
        wifiInfo?.let {
            var ssid = wifiInfo.ssid
            if (ssid != null) {
                if (ssid.contains("unknown ssid")) {
                    binding.settingNetworkSelect.setTextDesc(null)
                } else {
                    binding.settingNetworkSelect.setTextDesc(ssid.replace("\"", ""))
                }
            }
        }

    }

    /**
     * Refreshes the SSID in case it changed while paused, then builds text of the form Version
     * <name>.<code>(<network state>).
     */
    override fun onResume() {
        super.onResume()
        updateNetInfo()

        binding.txtNetworkState?.let {
            it.text = "Version " + DeviceHelper.installVersion() + "." +
                    DeviceHelper.installVersionCode() + "(" + getString2(
                if (NetworkUtil.isNetworkAvailable(
                        activity
                    )
                ) R.string.content_network_enable else R.string.content_network_disable
            ) + ")"
        }
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.error("CANCEL GET_SETTING onDetach")
    }

    /**
     * Observing with the fragment as owner ties the subscription to its lifecycle; the handler
     * only logs the operation.
     */
    override fun initData() {
        LiveEventBus.get("MessagePump", BleMessage::class.java)
            .observe(this) {
                LogUtils.data("Pump operation " + it.operation)

            }
    }

    /**
     * Ignores broadcasts that have no action or no network state. It refreshes only on CONNECTED
     * and DISCONNECTED, so intermediate states such as CONNECTING leave the text as it is.
     */
    inner class WifiReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            LogUtils.data("收到WIFI 广播 $action")
            if (action != null) {
                if (action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                    val info =
                        intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                    val state = info?.state
                    LogUtils.data("state :$state")
                    if (state == null) {
                        return
                    }
                    if (state == NetworkInfo.State.CONNECTED) {
                        LogUtils.data("wifi已连接")
                        updateNetInfo()
                    } else if (state == NetworkInfo.State.DISCONNECTED
                    ) {
                        LogUtils.data("wifi已断开")
                        updateNetInfo()
                    }
                }
            }
        }
    }
}
