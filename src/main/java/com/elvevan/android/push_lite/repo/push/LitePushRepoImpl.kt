/*
 * Holds the remote data source and the preference store it was built with, and returns those same
 * instances on every call.
 */
package com.elvevan.android.push_lite.repo.push

import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource

internal class LitePushRepoImpl(
    private val pushApi: LitePushRemoteDataSource,
    private val preferenceStore: PreferenceStore
) : PushRepo {

    override fun getLocalPreferences(): PreferenceStore = preferenceStore

    override fun getRemoteApi(): LitePushRemoteDataSource = pushApi
}
