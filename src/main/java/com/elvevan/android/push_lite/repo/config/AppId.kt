package com.elvevan.android.push_lite.repo.config

/**
 * The application id from the manifest or from the caller: the provider and the tenant.
 */
data class AppId(val providerUid: String, val tenantUuid: String)
