package com.elvevan.android.push_lite.notification.entity

/**
 * The kind of notification action reported to the server, by name.
 */
enum class ActionType {
    Button,
    DeepLink
}
