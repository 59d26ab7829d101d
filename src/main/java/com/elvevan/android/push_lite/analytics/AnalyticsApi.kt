/*
 * Retrofit interface with two suspend POST calls, each sending the given request as the body and
 * wrapping the reply in the library's Result type: settings come back as ManageSettingResponse,
 * events as Unit.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.dto.AcceptEventRequest
import com.elvevan.android.push_lite.analytics.dto.ManageSettingRequest
import com.elvevan.android.push_lite.analytics.dto.ManageSettingResponse
import com.elvevan.android.push_lite.repo.push.arch.Result
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Analytics calls of the push server; callers pass the full URL.
 */
interface AnalyticsApi {

    @POST
    suspend fun manageSettings(@Url url: String, @Body request: ManageSettingRequest): Result<ManageSettingResponse>

    @POST
    suspend fun acceptEvent(@Url url: String, @Body request: AcceptEventRequest): Result<Unit>
}
