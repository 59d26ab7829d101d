/*
 * Suspends until this pump manager has finished uploading its events.
 */
package com.zenlator.pda.phone.manager

suspend fun AppPumpManager.uploadEvents() {
    uploadEventSuspend()
}
