/*
 * Identifies by id the user an analytics event belongs to.
 */
package com.elvevan.android.push_lite.analytics.data.events

data class User(val id: String)
