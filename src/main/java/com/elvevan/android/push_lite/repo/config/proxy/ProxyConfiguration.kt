package com.elvevan.android.push_lite.repo.config.proxy

import com.elvevan.android.push_lite.PushClient

/**
 * Configuration for code the component does not build, such as the FCM service.
 */
interface ProxyConfiguration {
    fun getPushClient(pns: String): PushClient?
}
