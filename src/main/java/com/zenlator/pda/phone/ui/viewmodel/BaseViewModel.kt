/*
 * Gives view models one helper that runs a data-loading block on viewModelScope and sends its
 * ApiResult to callbacks. Success data goes to onSuccess. An Error result and a thrown exception
 * are both logged and passed to onError as a possibly null message. onComplete runs from finally
 * after either path.
 */
package com.zenlator.pda.phone.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.utils.LogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    protected fun <T> launchDataLoad(
        block: suspend CoroutineScope.() -> ApiResult<out T>,
        onSuccess: suspend (T) -> Unit,
        onError: (suspend (String?) -> Unit)? = null,
        onComplete: (suspend () -> Unit)? = null,
    ) {
        viewModelScope.launch {
            try {
                // Results other than Success or Error fall through with no callback, so only
                // onComplete runs for them.
                when (val result = block()) {
                    is ApiResult.Success -> {
                        onSuccess(result.data)
                    }
                    is ApiResult.Error -> {
                        LogUtils.data("Request fail: " + result.message)
                        onError?.invoke(result.message)
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.error("Request exception: ${e.message}")
                onError?.invoke(e.message)
            } finally {
                onComplete?.invoke()
            }
        }
    }
}
