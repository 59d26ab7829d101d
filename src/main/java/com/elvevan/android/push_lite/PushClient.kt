package com.elvevan.android.push_lite

import android.content.Context

/**
 * A push notification service (FCM, HMS, RuStore) the library can take a token from. Clients are
 * kept by [pns], the key their token is sent under.
 */
abstract class PushClient {

    abstract val pns: String

    /**
     * Null when the service does not say which sender its messages come from.
     */
    abstract val senderId: String?

    abstract val libVersion: String?

    abstract suspend fun getToken(context: Context): String

    /**
     * Tells the service that the message with this id was received.
     */
    abstract fun sendAck(context: Context, messageId: String?)
}
