/*
 * responseType tells Retrofit which body type to convert. adapt wraps each call in a ResultCall
 * that shares the one error parser.
 */
package com.elvevan.android.push_lite.repo.push.arch

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Adapts Call<T> to Call<Result<T>>; bodyType is T.
 */
class ResultCallAdapter<T>(
    private val bodyType: Type,
    private val errorParser: INetworkErrorParser
) : CallAdapter<T, Call<Result<T>>> {

    override fun responseType(): Type = bodyType

    override fun adapt(call: Call<T>): Call<Result<T>> = ResultCall(call, errorParser)
}
