package com.elvevan.android.push_x.network

import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_x.notification.action.call.PushActionDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Reports the action a user chose on a notification; the caller passes the full URL.
 */
interface PushActionApi {

    @POST
    suspend fun pushAction(@Url url: String, @Body request: PushActionDto): Result<Unit>
}
