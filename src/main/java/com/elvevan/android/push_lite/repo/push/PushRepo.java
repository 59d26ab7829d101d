package com.elvevan.android.push_lite.repo.push;

import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource;

/**
 * The library's data: what the device keeps and what the push server answers.
 */
public interface PushRepo {
    PreferenceStore getLocalPreferences();

    LitePushRemoteDataSource getRemoteApi();
}
