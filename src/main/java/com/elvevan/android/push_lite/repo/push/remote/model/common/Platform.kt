package com.elvevan.android.push_lite.repo.push.remote.model.common

/**
 * [int] is the platform id the server knows.
 */
enum class Platform(val int: Int) {
    ANDROID(1)
}
