/*
 * Suspends until the CGM manager singleton has uploaded its history.
 */
package com.zenlator.pda.phone.manager

import unnamed.AppCgmsManager

suspend fun uploadCgmsHistory() {
    AppCgmsManager.getInstance().apply {
        uploadHistorySuspend()
    }
}
