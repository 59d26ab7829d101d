package com.zenlator.pda.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services: one OkHttp client for all of them, with TokenInterceptor adding the
 * login headers, and Gson for the bodies.
 */
class Api private constructor() {

  private val client = OkHttpClient.Builder()
    .addInterceptor(TokenInterceptor())
    .connectTimeout(15, TimeUnit.SECONDS)
    .readTimeout(30, TimeUnit.SECONDS)
    .build()

  fun <T> getApiService(url: String, service: Class<T>): T {
    return Retrofit.Builder()
      .baseUrl(url)
      .client(client)
      .addConverterFactory(GsonConverterFactory.create())
      .build()
      .create(service)
  }

  companion object {
    private val api by lazy { Api() }

    fun getInstance(): Api = api
  }
}
