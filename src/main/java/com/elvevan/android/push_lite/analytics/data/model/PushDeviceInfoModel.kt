/*
 * Immutable value holding four string identifiers and an integer platform code, with a factory for
 * a blank instance.
 */
package com.elvevan.android.push_lite.analytics.data.model

data class PushDeviceInfoModel(
    val appPackage: String,
    val providerUid: String,
    val deviceUid: String,
    val deviceAddress: String,
    val platform: Int
) {
    companion object {
        /**
         * Every call builds a new object, but data-class equality makes any two results equal.
         */
        fun empty(): PushDeviceInfoModel {
            return PushDeviceInfoModel(
                appPackage = "",
                providerUid = "",
                deviceUid = "",
                deviceAddress = "",
                platform = 0
            )
        }
    }
}
