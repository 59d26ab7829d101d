/*
 * Holds one immutable snapshot of OS, device, launcher, library and network details, with a
 * factory for a blank instance.
 */
package com.elvevan.android.push_lite.analytics.data

data class SystemInfo(
    val osName: String,
    val osVersionMajor: Int,
    val osVersionMinor: Int,
    val osVersionPatch: Int,
    val deviceName: String,
    val deviceModel: String,
    val pushServices: Map<String, String>,
    val isDebuggable: Boolean?,
    val launcherName: String,
    val launcherVersion: String,
    val libVersion: String,
    val libRustoreVersion: String?,
    val libHuaweiVersion: String?,
    val networkType: String?,
    val signalStrength: String?
) {
    companion object {
        /**
         * Builds a placeholder: non-null strings are empty, version parts are 0, the push map is
         * empty and every nullable field is null, so any two results compare equal.
         */
        fun empty() = SystemInfo(
            osName = "",
            osVersionMajor = 0,
            osVersionMinor = 0,
            osVersionPatch = 0,
            deviceName = "",
            deviceModel = "",
            pushServices = emptyMap(),
            isDebuggable = null,
            launcherName = "",
            launcherVersion = "",
            libVersion = "",
            libRustoreVersion = null,
            libHuaweiVersion = null,
            networkType = null,
            signalStrength = null
        )
    }
}
