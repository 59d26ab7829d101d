/*
 * Turns an error response body into a ServerError. It first reads the body as a SystemErrorWrapper
 * and tries a ServiceErrorWrapper only if that read throws. A body that parses but has no error
 * container gives UnknownError, and a body that neither adapter can read gives ParsingError.
 */
package com.elvevan.android.push_lite.repo.push.arch

import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.push.remote.model.errors.ServiceErrorWrapper
import com.elvevan.android.push_lite.repo.push.remote.model.errors.SystemErrorWrapper
import com.squareup.moshi.Moshi

object MainErrorParser: INetworkErrorParser {
    override fun parseErrorResponse(responseBody: String): ServerError {
        val moshi = Moshi.Builder().build()

        return try {
            val jsonAdapter = moshi.adapter<SystemErrorWrapper>(SystemErrorWrapper::class.java)
            // The return inside let leaves parseErrorResponse, so the next line runs only when the
            // wrapper or its systemError is null.
            jsonAdapter.fromJson(responseBody)?.systemError?.let { errorContainer ->
                return ServerError.SystemError(errorContainer.errorCode, errorContainer.errorDescription)
            }

            // A body that parses as a system wrapper but has no systemError ends here, and the
            // service form is not tried.
            return ServerError.UnknownError
        } catch (ex: Exception) {

            Logger.d("System error parsing exception. Try to parse service error")
            Logger.d(ex)

            try {
                val jsonAdapter = moshi.adapter<ServiceErrorWrapper>(ServiceErrorWrapper::class.java)
                jsonAdapter.fromJson(responseBody)?.serviceError?.let { errorContainer ->
                    return ServerError.ServiceError(errorContainer)
                }
                return ServerError.UnknownError
            } catch (ex: Exception) {
                ServerError.ParsingError(ex)
            }
        }
    }
}
