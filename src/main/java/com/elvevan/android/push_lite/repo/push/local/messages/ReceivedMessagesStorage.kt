package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences

/**
 * Ids of synced messages not yet confirmed as received by the server.
 */
class ReceivedMessagesStorage(sharedPreferences: SharedPreferences) : MessagesStorage(sharedPreferences, "pref.messages.received")
