package com.elvevan.android.push_lite.repo.location

import android.location.Location

/**
 * Supplied by the app when messages are synced with enrichment; null when no location is known.
 */
interface LocationProvider {
    fun getLocation(): Location?
}
