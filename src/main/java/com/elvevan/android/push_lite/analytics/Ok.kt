package com.elvevan.android.push_lite.analytics

/**
 * The server accepted an event.
 */
class Ok
