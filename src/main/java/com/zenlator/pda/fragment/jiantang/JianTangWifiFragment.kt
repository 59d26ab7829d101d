/*
 * Lists nearby Wi-Fi networks and lets the user connect to or forget them. initView creates the
 * wifi manager, starts a scan and binds the shared mListWifi to the adapter. Each wifi-change
 * callback refills that list, posts the connection state on the "wifiConnected" bus channel and
 * refreshes the rows. The view binding lives from onViewCreated to onDestroyView, while the
 * manager is kept until onDestroy.
 */
package com.zenlator.pda.fragment.jiantang

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.adapter.JtWifiNetAdapter
import com.zenlator.pda.databinding.FrgJiantangWifiBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.MessagePsdDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.wifi.IWifi
import com.zenlator.pda.widget.wifi.IWifiManager
import com.zenlator.pda.widget.wifi.WifiManager

class JianTangWifiFragment : BaseFragment() {
    private var _binding: FrgJiantangWifiBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    lateinit var wifiManager: IWifiManager

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than reassigned.
     */
    var mListWifi: MutableList<IWifi> = ArrayList()
    lateinit var mWifiAdapter: JtWifiNetAdapter

    override fun getLayoutResId(): Int = R.layout.frg_jiantang_wifi

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgJiantangWifiBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }


    override fun initView(view: View) {
        binding.listWifi.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // initView can run again for a recreated view, so any earlier manager is destroyed before
        // a new one is created and given fresh listeners.
        if (::wifiManager.isInitialized) wifiManager.destroy()
        wifiManager = WifiManager.create(context);
        wifiManager.scanWifi()
        mWifiAdapter = JtWifiNetAdapter(mListWifi)
        binding.listWifi.adapter = mWifiAdapter
        wifiManager.setOnWifiChangeListener {
            mListWifi.clear()
            // The first entry tells whether a network is currently connected
            if (wifiManager.wifi.isNotEmpty()) {
                if (wifiManager.wifi[0].isConnected) {
                    LiveEventBus.get<Boolean>("wifiConnected").post(true)
                } else {
                    LiveEventBus.get<Boolean>("wifiConnected").post(false)
                }
            }
            mListWifi.addAll(wifiManager.wifi)
            mWifiAdapter.notifyDataSetChanged()
        }
        wifiManager.setOnWifiStateChangeListener {
            LogUtils.error("Wifi state 改变 ："+it.name)
        }
        // Saved networks connect with their stored settings; others first show a password dialog,
        // whose callback passes the entered text as it.
        mWifiAdapter.setOnItemClickListener { adapter, view, position ->
            val info: IWifi = mWifiAdapter.data[position]
            if (info.isSaved){
                wifiManager.connectSavedWifi(info)
            }else MessagePsdDialog.show(activity as AppCompatActivity, info.name()) {
                wifiManager.connectEncryptWifi(info, it)
            }

        }
        mWifiAdapter.setOnItemLongClickListener { _, _, position ->
            val info: IWifi = mWifiAdapter.data[position]
            if (info.isSaved){
                // Only saved networks offer removal; the lambda given to the dialog removes the
                // network.
                MessageSubmitDialog.removeWifi(activity as AppCompatActivity, info.name(), getString2(R.string.jiang_wifi_remove)){
                    wifiManager.removeWifi(info)
                }
            }
            // Returning true consumes the long press.
            true
        }

    }



    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager outlives the view and is released only when the fragment itself is
        // destroyed.
        wifiManager.destroy()
    }
}
