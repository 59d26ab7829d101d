package com.zenlator.pda.utils.wifi

import android.annotation.SuppressLint
import android.net.IpConfiguration
import android.net.LinkAddress
import android.net.StaticIpConfiguration
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.zenlator.pda.utils.LogUtils
import java.net.InetAddress

/**
 * IP settings of the Wi-Fi network the PDA is connected to (the PDA's own system settings, through
 * the platform's WifiConfiguration IP fields): a static address, or back to DHCP. The listener hears
 * CODE_SUCCESS once the network has taken the new settings, another code when they could not be set.
 */
@Suppress("DEPRECATION")
@SuppressLint("MissingPermission")
class IPSettings(private val wifiManager: WifiManager) {

    private var listener: ((Int) -> Unit)? = null

    fun setIpSettringListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** The saved configuration of the network now connected; null when none is. */
    val connectConfig: WifiConfiguration?
        get() {
            val networkId = wifiManager.connectionInfo?.networkId ?: return null
            return wifiManager.configuredNetworks?.firstOrNull { it.networkId == networkId }
        }

    /** Sets a static address ip/prefixLength with its gateway and DNS servers, and reconnects. */
    fun setStaticIP(ip: String, gateway: String, prefixLength: Int, dns: Array<String>) {
        val config = connectConfig
        if (config == null) {
            listener?.invoke(CODE_NO_NETWORK)
            return
        }
        try {
            val static = StaticIpConfiguration.Builder()
                .setIpAddress(LinkAddress(InetAddress.getByName(ip), prefixLength))
                .setGateway(InetAddress.getByName(gateway))
                .setDnsServers(dns.map { InetAddress.getByName(it) })
                .build()
            config.setIpAssignment(IpConfiguration.IpAssignment.STATIC)
            config.setStaticIpConfiguration(static)
        } catch (e: Exception) {
            LogUtils.error("IPSettings static ip: " + e.message)
            listener?.invoke(CODE_FAILED)
            return
        }
        val netId = wifiManager.updateNetwork(config)
        if (netId == -1) {
            listener?.invoke(CODE_FAILED)
            return
        }
        wifiManager.saveConfiguration()
        wifiManager.disableNetwork(netId)
        wifiManager.enableNetwork(netId, true)
        listener?.invoke(CODE_SUCCESS)
    }

    companion object {
        const val CODE_NO_NETWORK = 1001
        const val CODE_FAILED = 1002
        const val CODE_SUCCESS = 1003

        /** Makes configuration take its address from DHCP (the caller saves it). */
        fun setDHCPIpConfiguration(configuration: WifiConfiguration?) {
            configuration ?: return
            configuration.setIpAssignment(IpConfiguration.IpAssignment.DHCP)
            configuration.setStaticIpConfiguration(null)
        }
    }
}
