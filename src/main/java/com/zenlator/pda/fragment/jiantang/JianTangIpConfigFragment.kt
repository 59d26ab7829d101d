/*
 * Lets the user view the device's Wi-Fi IP settings and switch between a manual static address and
 * DHCP. initView builds an IPSettings around the WifiManager, picks the starting mode from the
 * DHCP lease and fills the fields through network(). Saving a static address validates the fields,
 * hands them to IPSettings and shows a wait dialog that the IPSettings listener closes. Choosing
 * automatic rewrites the current Wi-Fi configuration for DHCP and closes the dialog through a
 * delayed mainHandler message. All view access goes through binding, which is valid only from
 * onViewCreated to onDestroyView.
 */
package com.zenlator.pda.fragment.jiantang

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View

import com.kongzue.dialogx.dialogs.WaitDialog
import com.lxj.xpopup.util.KeyboardUtils
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgJiantangIpconfigBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.utils.wifi.IPSettings
import com.zenlator.pda.widget.PumpSingleBottomDialog

class JianTangIpConfigFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView; callbacks that may run after the view is
     * gone check this for null instead of using binding, which throws then.
     */
    private var _binding: FrgJiantangIpconfigBinding? = null

    private val binding get() = _binding!!

    /**
     * Created in initView before any click listener is attached, so click handling can use it.
     */
    lateinit var ipSettings: IPSettings

    /**
     * 0 means manual and 1 means automatic; it is also passed to the mode picker as the current
     * choice.
     */
    var mNetMode = 0

    /**
     * Dismisses the wait dialog and reloads the shown network values.
     */
    val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // The only message sent to this handler is the delayed one sent after switching to DHCP;
        // its what value is not checked.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            WaitDialog.dismiss()
            if (_binding != null) {
                network()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frg_jiantang_ipconfig
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgJiantangIpconfigBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }


    override fun initView(view: View) {
        val activity = requireActivity()
        val manager =
            activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        ipSettings = IPSettings(manager!!)
        // The callback is posted to the main looper before it touches the dialog or views. Every
        // code closes the wait dialog, but only 1003 reloads the fields, and only while the view
        // exists.
        ipSettings.setIpSettringListener { code ->
            LogUtils.data("IP Setting listener :" + code)
            mainHandler.post {
                WaitDialog.dismiss()
                if (code == 1003 && _binding != null) {
                    network()
                }
            }
            // mainHandler.post returns a Boolean, so Unit is written last to give the lambda the
            // Unit result the listener expects.
            Unit
        }
        val info = manager.dhcpInfo
        // A lease duration of 0 is taken as a static address, so the manual fields are shown; any
        // other value selects automatic mode and hides them.
        if (info.leaseDuration == 0) {
            binding.settingNetworkMode.setTextDesc(getString2(R.string.jiantang_config_manual))
            mNetMode = 0
            binding.llIpManual.visibility = View.VISIBLE
        } else {
            binding.settingNetworkMode.setTextDesc(getString2(R.string.jiantang_config_auto))
            mNetMode = 1
            binding.llIpManual.visibility = View.GONE
        }
        // Fields are filled in both modes, so the hidden manual fields already hold the current
        // values if the user switches to manual.
        network()

        binding.settingNetworkMode.setOnClickListener(this)
        binding.btnUpdate.setOnClickListener(this)
        binding.llParent.setOnClickListener(this)

    }

    /**
     * Reads the current values from DhcpInfo and converts each int address to dotted text. The
     * mask field comes from NetworkUtil.getIpAddrMask instead of info.netmask, which is only
     * logged. Callers must make sure the view exists, since binding throws otherwise.
     */
    fun network() {
        val manager =
            requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val info = manager!!.dhcpInfo
        LogUtils.data("netmask :" + info.netmask)
        binding.etNetworkIp.setText(NetworkUtil.intToIp(info.ipAddress))
        binding.etNetworkGateway.setText(NetworkUtil.intToIp(info.gateway))
        binding.etNetworkNetmask.setText(NetworkUtil.getIpAddrMask())
        binding.etNetworkDsn1.setText(NetworkUtil.intToIp(info.dns1))
        binding.etNetworkDsn2.setText(NetworkUtil.intToIp(info.dns2))
    }

    override fun initData() {}

    /**
     * Dispatches on view id: a tap on the background hides the keyboard, the update button saves a
     * static address and the mode row opens the mode picker.
     */
    override fun onSingleClick(v: View) {
        val id = v.id
        if (id == R.id.ll_parent) {
            KeyboardUtils.hideSoftInput((binding.etNetworkIp))
        } else if (id == R.id.btn_update) {
            // IP, gateway and mask are required and must pass isIpAddressValid; any failure
            // returns silently, with no message and no wait dialog.
            var sName = binding.etNetworkIp.text.toString()
            if (TextUtils.isEmpty(sName) || !NetworkUtil.isIpAddressValid(sName)) {
                return
            }
            sName = binding.etNetworkGateway.text.toString()
            if (TextUtils.isEmpty(sName) || !NetworkUtil.isIpAddressValid(sName)) {
                return
            }
            sName = binding.etNetworkNetmask.text.toString()
            if (TextUtils.isEmpty(sName) || !NetworkUtil.isIpAddressValid(sName)) {
                return
            }
            // Both DNS fields are optional but must be valid when filled.
            val sDSN1 = binding.etNetworkDsn1.text.toString()
            if (!TextUtils.isEmpty(sDSN1) && !NetworkUtil.isIpAddressValid(sDSN1)) {
                return
            }
            val sDSN2 = binding.etNetworkDsn2.text.toString()
            if (!TextUtils.isEmpty(sDSN2) && !NetworkUtil.isIpAddressValid(sDSN2)) {
                return
            }
            // Only filled DNS fields are kept, in order, so if only the second is filled it
            // becomes the sole entry, and the array may be empty.
            val dnsList = ArrayList<String>()
            if (sDSN1.isNotEmpty()) {
                dnsList.add(sDSN1)
            }
            if (sDSN2.isNotEmpty()) {
                dnsList.add(sDSN2)
            }
            sName = binding.etNetworkIp.text.toString()
            val sMask = binding.etNetworkNetmask.text.toString()
            // setStaticIP takes the mask as a prefix length rather than as dotted text.
            val masklen = NetworkUtil.netmaskToPrefixLength(sMask)
            ipSettings.setStaticIP(
                sName,
                binding.etNetworkGateway.text.toString(),
                masklen,
                dnsList.toTypedArray()
            )
            // Shown after the request; the IPSettings listener set in initView closes it.
            WaitDialog.show(activity, getString2(R.string.dialog_setting))
        } else if (id == R.id.setting_network_mode) {
            activity?.let {
                // Inside this callback, it is the chosen index and shadows the activity. Choosing
                // 0 only shows the manual fields; nothing is applied until the update button is
                // pressed.
                PumpSingleBottomDialog.showSelect(it, 29, mNetMode, getString2(R.string.jiantang_config_ip_mode)) {
                    if (it == 0) {
                        mNetMode = 0
                        binding.settingNetworkMode.setTextDesc(getString2(R.string.jiantang_config_manual))
                        binding.llIpManual.visibility = View.VISIBLE
                    } else {
                        binding.settingNetworkMode.setTextDesc(getString2(R.string.jiantang_config_auto))
                        mNetMode = 1
                        binding.llIpManual.visibility = View.GONE
                        val myWifiManager =
                            PdaApplication.getInstance().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                        val configuration = ipSettings.connectConfig
                        IPSettings.setDHCPIpConfiguration(configuration)
                        if (configuration != null) {
                            // The updated configuration is saved, added again to get its id, then
                            // disabled and enabled with true, so Android attempts to reconnect
                            // with the new settings.
                            myWifiManager!!.updateNetwork(configuration)
                            myWifiManager.saveConfiguration()
                            val netID = myWifiManager.addNetwork(configuration);
                            myWifiManager.disableNetwork(netID);
                            myWifiManager.enableNetwork(netID, true)
                            WaitDialog.show(activity, getString2(R.string.dialog_setting))
                            // The dialog is closed and the fields are reloaded by this message
                            // 2000 ms later in handleMessage, which skips the reload if the view
                            // is gone by then.
                            mainHandler.sendEmptyMessageDelayed(1, 2000)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
