/*
 * Suspending extension on AppPumpManager that only delegates to uploadHistorySuspend.
 */
package com.zenlator.pda.phone.manager

internal suspend fun AppPumpManager.uploadHistoryDeferred() {
    uploadHistorySuspend()
}
