package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences

/**
 * Server ids of the pushes already handled.
 */
class ReceivedPushStorage(sharedPreferences: SharedPreferences) : MessagesStorage(sharedPreferences, "pref.push.received")
