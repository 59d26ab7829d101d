/*
 * Holds a subscriber id and its type; either may be null.
 */
package com.elvevan.android.push_x.auth

data class LoginDataModel(
    val subscriberId: String?,
    val subscriberIdType: SubscriberIdType?
)
