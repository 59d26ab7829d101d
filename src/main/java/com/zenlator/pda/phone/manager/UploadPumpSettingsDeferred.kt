/*
 * Suspending extension on AppPumpManager that only delegates to uploadPumpSettingsSuspend.
 */
package com.zenlator.pda.phone.manager

internal suspend fun AppPumpManager.uploadPumpSettingsDeferred() {
    uploadPumpSettingsSuspend()
}
