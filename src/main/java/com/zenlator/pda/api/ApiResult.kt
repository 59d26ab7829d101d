/*
 * Models a request as Success with data, Error with a code, a message and an optional cause, or
 * Loading; toString prints only the exception for errors.
 */
package com.zenlator.pda.api

sealed class ApiResult<out T> {
  data class Success<T>(val data: T) : ApiResult<T>()
  data class Error(
    val code: Int, val message: String,
    val exception: Throwable? = null
  ) :
    ApiResult<Nothing>()

  object Loading : ApiResult<Nothing>()

  override fun toString(): String = when (this) {
    is Success<*> -> "Success[data=$data]"
    is Error -> "Error[exception=$exception]"
    Loading -> "Loading"
  }
}
