/*
 * Outcome of a network call: a Success with its value or a Fail with its cause.
 */
package com.elvevan.android.push_lite.repo.push.arch

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Fail(val cause: Throwable) : Result<Nothing>()
}
