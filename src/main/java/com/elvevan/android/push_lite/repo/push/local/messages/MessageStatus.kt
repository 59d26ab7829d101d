/*
 * Two states a message can have: unread or received.
 */
package com.elvevan.android.push_lite.repo.push.local.messages

enum class MessageStatus {
    UNREAD,
    RECEIVED
}
