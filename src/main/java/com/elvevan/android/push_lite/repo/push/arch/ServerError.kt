package com.elvevan.android.push_lite.repo.push.arch

/**
 * An error the push server reported in a response body, as the cause of a failed Result.
 */
sealed class ServerError(message: String?) : Exception(message) {
    data class SystemError(val errorCode: String, val errorDescription: String) : ServerError("$errorCode: $errorDescription")
    data class ServiceError(val errorCode: String) : ServerError(errorCode)
    object UnknownError : ServerError("Unknown server error")
    data class ParsingError(val exception: Exception) : ServerError(exception.message)
}
