package com.elvevan.android.push_x.auth

import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_x.auth.dto.LoginDto
import com.elvevan.android.push_x.auth.dto.LogoutDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Subscriber login and logout, relative to the base URL of AuthModule's Retrofit.
 */
interface RegistrationApi {

    @POST("login")
    suspend fun login(@Body request: LoginDto): Result<Unit>

    @POST("logout")
    suspend fun logout(@Body request: LogoutDto): Result<Unit>
}
