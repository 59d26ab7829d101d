package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences

/**
 * Server ids of the technical pushes (a session key without text) already handled.
 */
class TechnicalMessageStorage(sharedPreferences: SharedPreferences) : MessagesStorage(sharedPreferences, "pref.push.technical")
