package com.elvevan.android.push_lite.repo.push.arch

/**
 * Reads an error body of the push server.
 */
interface INetworkErrorParser {
    fun parseErrorResponse(responseBody: String): ServerError
}
