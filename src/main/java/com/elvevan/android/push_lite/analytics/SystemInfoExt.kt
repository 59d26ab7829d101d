/*
 * Builds an analytics snapshot of the device, OS, launcher, push services and current network as a
 * SystemInfo. getSystemInfo is the entry point: it takes push-service versions, OS version parts
 * and launcher data from CommonSystemInfo, reads the device name from system settings, and calls
 * getNetworkType and getSignalStrength for connectivity fields. getSignalStrength chooses its
 * source from the granted permissions and the API level, and hands off to
 * getSignalStrengthTelMenRequirePermission for per-cell readings. Network and signal outcomes are
 * reported as descriptive strings, and any exception thrown during the signal lookup is turned
 * into text. No state is kept between calls; each call queries the system services afresh.
 */
package com.elvevan.android.push_lite.analytics

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager

import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat

import com.elvevan.android.push_lite.analytics.data.SystemInfo
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.remote.model.common.CommonSystemInfo
import com.elvevan.android.push_lite.utils.getDeviceModel
import com.elvevan.android.push_lite.utils.getDeviceName

internal fun Context.getSystemInfo(
    configuration: Configuration,
): SystemInfo {
    val context = this
    // Only non-null service versions get an entry, so the map can be empty when none are reported.
    val pushServices = mutableMapOf<String, String>()
    val systemServiceInfo = CommonSystemInfo.getSystemServiceInfo(context = context)
    systemServiceInfo.googlePlayVersion?.let { pushServices.put("googlePlayVersion", it) }
    systemServiceInfo.huaweiApiVersion?.let { pushServices.put("huaweiApiVersion", it) }
    systemServiceInfo.rustoreVersion?.let { pushServices.put("rustoreApiVersion", it) }

    // Infix and binds tighter than !=, so this checks whether the FLAG_DEBUGGABLE bit is set in
    // the application flags.
    val debuggable = 0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
    // From N_MR1 the global DEVICE_NAME setting is read; earlier releases use the secure
    // "bluetooth_name" setting. Either way getDeviceName() is used when the setting is null.
    val deviceName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME) ?: getDeviceName()
    } else {
        Settings.Secure.getString(context.contentResolver, "bluetooth_name") ?: getDeviceName()
    }
    // Destructures the three version parts in major, minor, patch order.
    val (major, minor, patch) = CommonSystemInfo.getOsVersion()
    val launcherInfo = CommonSystemInfo.getLauncherInfo(context)

    // Launcher fields default to "UNKNOWN", and the two client library versions stay null when no
    // "rcm" or "hcm" push client is configured.
    return SystemInfo(
        osName = "Android ${Build.VERSION.RELEASE}",
        osVersionMajor = major,
        osVersionMinor = minor,
        osVersionPatch = patch,
        deviceName = deviceName,
        deviceModel = getDeviceModel(),
        pushServices = pushServices,
        isDebuggable = debuggable,
        launcherName = launcherInfo.name ?: "UNKNOWN",
        launcherVersion = launcherInfo.version ?: "UNKNOWN",
        libVersion = "3.12.1",
        libRustoreVersion = configuration.getPushClient("rcm")?.libVersion,
        libHuaweiVersion = configuration.getPushClient("hcm")?.libVersion,
        networkType = getNetworkType(context),
        signalStrength = try {
            getSignalStrength(context)
        } catch (e: Exception) {
            "Exception: $e"
        },
    )
}

/**
 * The outcome depends on permissions first and API level second. With READ_PHONE_STATE granted,
 * the per-cell dBm lookup decides the result. Otherwise Q and later read NetworkCapabilities, P
 * reads TelephonyManager, and older releases read legacy NetworkInfo. The result is null when
 * ACCESS_NETWORK_STATE is missing on Q and later or below P.
 */
@Throws(SecurityException::class)
@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
private fun getSignalStrength(context: Context): String? {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    if (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_PHONE_STATE,
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        // This result is returned even when it is null, so the capability and NetworkInfo paths
        // below are not tried once READ_PHONE_STATE is granted.
        return getSignalStrengthTelMenRequirePermission(context)
    }

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val nw = connectivityManager.activeNetwork ?: return "Network doesn't active"
            val actNw = connectivityManager.getNetworkCapabilities(nw)
                ?: return "Network data is null"
            // Unspecified strength: fall back to the telephony signal level
            if (actNw.signalStrength == Int.MIN_VALUE) {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                "Level = ${telephonyManager.signalStrength?.level} of 4"
            } else {
                actNw.signalStrength.toString()
            }
        } else {
            null
        }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // A null signalStrength produces the text "null", because Kotlin's toString on a nullable
        // receiver returns that.
        telephonyManager.signalStrength.toString()
    } else {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                when (activeNetworkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> {
                        val wifiManager =
                            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        val wifiInfo = wifiManager.connectionInfo
                        // Buckets the RSSI into 5 levels, so the reported value is a number from 0
                        // to 4 rather than dBm.
                        val level =
                            WifiManager.calculateSignalLevel(wifiInfo.rssi, 5)
                        level.toString()
                    }

                    ConnectivityManager.TYPE_MOBILE -> {
                        // No strength is available on this path, so only extraInfo is reported,
                        // and it appears as "null" when absent.
                        val mobNetInfo = connectivityManager.getNetworkInfo(
                            ConnectivityManager.TYPE_MOBILE,
                        )
                        "MOBILE_UNKNOWN_SIGNAL Extra: " + mobNetInfo?.extraInfo
                    }

                    else -> {
                        "UNKNOWN_SIGNAL"
                    }
                }
            } else {
                "No connection"
            }
        } else {
            null
        }
    }
}

/**
 * Returns the dBm of the last registered WCDMA, GSM, LTE or CDMA cell. Other cell types are
 * skipped. For example, a list with a registered LTE cell at -95 dBm followed by an unregistered
 * GSM cell yields "-95". The result is null when ACCESS_FINE_LOCATION is missing, when the cell
 * list is null, or when no matching registered cell is found.
 */
@Throws(SecurityException::class)
@RequiresPermission(allOf = [Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE])
private fun getSignalStrengthTelMenRequirePermission(context: Context): String? {
    if (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val cellInfoList = telephonyManager.allCellInfo
        if (cellInfoList != null) {
            // The last registered cell wins
            var signalStrength: String? = null
            // Later matches overwrite earlier ones, so the order of allCellInfo decides which cell
            // is reported.
            for (i in cellInfoList.indices) {
                if (cellInfoList[i].isRegistered) {
                    if (cellInfoList[i] is CellInfoWcdma) {
                        val cellInfoWcdma = cellInfoList[i] as CellInfoWcdma
                        val cellSignalStrengthWcdma = cellInfoWcdma.cellSignalStrength
                        signalStrength = cellSignalStrengthWcdma.dbm.toString()
                    } else if (cellInfoList[i] is CellInfoGsm) {
                        val cellInfogsm = cellInfoList[i] as CellInfoGsm
                        val cellSignalStrengthGsm = cellInfogsm.cellSignalStrength
                        signalStrength = cellSignalStrengthGsm.dbm.toString()
                    } else if (cellInfoList[i] is CellInfoLte) {
                        val cellInfoLte = cellInfoList[i] as CellInfoLte
                        val cellSignalStrengthLte = cellInfoLte.cellSignalStrength
                        signalStrength = cellSignalStrengthLte.dbm.toString()
                    } else if (cellInfoList[i] is CellInfoCdma) {
                        val cellInfoCdma = cellInfoList[i] as CellInfoCdma
                        val cellSignalStrengthCdma = cellInfoCdma.cellSignalStrength
                        signalStrength = cellSignalStrengthCdma.dbm.toString()
                    }
                }
            }
            return signalStrength
        }
    } else {
        return null
    }
    // Reached only when location permission is granted but allCellInfo returned null.
    return null
}

/**
 * Returns a marker string rather than throwing when ACCESS_NETWORK_STATE is not granted.
 */
@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
private fun getNetworkType(context: Context): String {
    if (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_NETWORK_STATE,
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        return "Permission not granted"
    }
    return getTransport(context)
}

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
private fun getTransport(context: Context): String {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // activeNetwork is null when there is no default network, and that case is reported as text.
    val nw = connectivityManager.activeNetwork ?: return "Network doesn't active"
    val actNw = connectivityManager.getNetworkCapabilities(nw)
        ?: return "Network data is null"
    // The checks run in order, so a network that has both Wi-Fi and cellular transports is
    // reported as TRANSPORT_WIFI.
    return when {
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
            "TRANSPORT_WIFI"
        }
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
            "TRANSPORT_CELLULAR"
        }
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
            "TRANSPORT_ETHERNET"
        }
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> {
            "TRANSPORT_BLUETOOTH"
        }
        else -> {
            "TRANSPORT_UNKNOWN"
        }
    }
}
