/*
 * Retrofit adapter factory that accepts only methods returning Call<Result<X>> and gives them a
 * ResultCallAdapter for X with the shared error parser. For any other return type it returns null,
 * so Retrofit tries the next factory, and a Result with no type argument throws.
 */
package com.elvevan.android.push_lite.repo.push.arch

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class ResultCallAdapterFactory(
    private val errorParser: INetworkErrorParser
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) {
            return null
        }

        if (returnType !is ParameterizedType) {
            return null
        }

        // For Call<Result<User>>, this gives Result<User>, and the step below then gives User as
        // the body type.
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != Result::class.java) {
            return null
        }

        if (responseType !is ParameterizedType) {
            throw IllegalStateException("Response must be parameterized as Result<Foo> or Result<out Foo>")
        }
        val bodyType = getParameterUpperBound(0, responseType)

        return ResultCallAdapter<Any>(bodyType, errorParser)
    }
}
