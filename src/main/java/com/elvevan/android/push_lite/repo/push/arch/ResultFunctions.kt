/*
 * Applies block to the value of a Success, and passes a Fail on with its cause unchanged.
 */
package com.elvevan.android.push_lite.repo.push.arch

fun <T, R> Result<T>.map(block: (value: T) -> R): Result<R> {
    return when(this) {
        is Result.Success -> {
            Result.Success(block(this.value))
        }
        is Result.Fail -> {
            Result.Fail(this.cause)
        }
    }
}
