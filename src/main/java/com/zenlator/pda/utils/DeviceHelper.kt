package com.zenlator.pda.utils

import com.zenlator.pda.BuildConfig

/**
 * The installed app's version, and the comparison with the version the server offers.
 */
object DeviceHelper {

    /** versionName, "2.2.0". */
    fun installVersion(): String = BuildConfig.VERSION_NAME

    /** versionCode, 186. */
    fun installVersionCode(): Int = BuildConfig.VERSION_CODE

    /**
     * True when remote is newer than local, comparing the dotted numbers part by part ("2.10.0" is
     * newer than "2.9.1"; a missing part counts as 0). A part that is not a number counts as 0.
     */
    fun verSionCompare(local: String, remote: String): Boolean {
        val l = local.split(".")
        val r = remote.split(".")
        for (i in 0 until maxOf(l.size, r.size)) {
            val a = l.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val b = r.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (a != b) return b > a
        }
        return false
    }
}
