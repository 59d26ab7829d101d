package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences

/**
 * Ids of messages read on the device and not yet reported to the server.
 */
class UnreadMessagesStorage(sharedPreferences: SharedPreferences) : MessagesStorage(sharedPreferences, "pref.messages.unread")
