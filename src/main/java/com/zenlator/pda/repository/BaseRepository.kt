/*
 * Wraps suspend network calls for subclasses: each call runs on the IO dispatcher. Success codes
 * become ApiResult.Success, and other codes or thrown exceptions become ApiResult.Error.
 * safeApiCall unwraps the data of an HttpResult envelope, while safeBeanCall returns the whole
 * BaseBean and lets it decide success.
 */
package com.zenlator.pda.repository

import com.zenlator.api.model.BaseBean
import com.zenlator.api.model.HttpResult
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BaseRepository {

    protected suspend fun <T> safeApiCall(apiCall: suspend () -> HttpResult<T>): ApiResult<T> {

        return withContext(Dispatchers.IO) {
            try {

                val response = apiCall.invoke()

                // Both 0 and 200 count as success; e.g. code 500 with a null msg yields Error(500,
                // "Unknown Error").
                if (response.code == 0 || response.code == 200) {
                    ApiResult.Success(response.data)
                } else {

                    val errorMsg = response.msg ?: "Unknown Error"
                    ApiResult.Error(response.code, errorMsg)
                }
            } catch (e: Exception) {
                LogUtils.error("Network Error: ${e.message}")
                // Any exception maps to code -1, with the exception attached as the cause.
                ApiResult.Error(-1, e.message ?: "Network Check Failed", e)
            }
        }
    }

    protected suspend fun <T : BaseBean> safeBeanCall(apiCall: suspend () -> T): ApiResult<T> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiCall.invoke()
                if (response.isSucc()) {
                    ApiResult.Success(response)
                } else {
                    val errorMsg = response.errorMsg ?: "Unknown Error"
                    ApiResult.Error(response.code, errorMsg)
                }
            } catch (e: Exception) {
                LogUtils.error("Network Error: ${e.message}")
                ApiResult.Error(-1, e.message ?: "Network Check Failed", e)
            }
        }
    }
}
