/*
 * Wraps a Retrofit Call so that every outcome, failures included, reaches the caller through
 * onResponse as a successful Response holding a Result. An HTTP success becomes Success, a
 * non-empty error body goes to the INetworkErrorParser, and transport errors become Fail. Only
 * enqueue is supported, and the other members forward to the delegate.
 */
package com.elvevan.android.push_lite.repo.push.arch

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ResultCall<T>(
    private val delegate: Call<T>,
    private val errorParser: INetworkErrorParser
) : Call<Result<T>> {

    override fun enqueue(callback: Callback<Result<T>>) {
        delegate.enqueue(object : Callback<T> {

            override fun onResponse(call: Call<T>, response: Response<T>) {
                val errorBody = response.errorBody()
                val result = when {
                    response.isSuccessful -> {
                        // A successful response with no body, such as a 204, becomes Success(Unit)
                        // through an unchecked cast to the declared type.
                        response.body()?.let { body -> Result.Success(body) } ?: Result.Success(Unit) as Result<T>
                    }
                    errorBody != null -> {
                        // string() consumes the error body, so it is read only once, here.
                        val errorBodyData = errorBody.string()
                        if (errorBodyData.isNotEmpty()) {
                            Result.Fail(errorParser.parseErrorResponse(errorBodyData))
                        } else {
                            Result.Fail(HttpException(response))
                        }
                    }
                    else -> Result.Fail(HttpException(response))
                }

                // Even a Fail is wrapped in Response.success, so the caller's onFailure is never
                // called.
                callback.onResponse(this@ResultCall, Response.success(result))
            }

            override fun onFailure(call: Call<T>, throwable: Throwable) {
                callback.onResponse(this@ResultCall, Response.success(Result.Fail(throwable)))
            }
        })
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    /**
     * The clone wraps a clone of the delegate with the same parser, so the copy can be enqueued
     * again.
     */
    override fun clone(): Call<Result<T>> = ResultCall(delegate.clone(), errorParser)

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun cancel() {
        delegate.cancel()
    }

    override fun execute(): Response<Result<T>> {
        throw UnsupportedOperationException()
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }
}
