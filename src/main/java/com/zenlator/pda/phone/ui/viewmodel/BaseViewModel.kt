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
        success: suspend (T) -> Unit,
        error: (suspend (String?) -> Unit)? = null,
        complete: (suspend () -> Unit)? = null,
    ) {
        viewModelScope.launch {
            try {
                when (val result = block()) {
                    is ApiResult.Success -> {
                        success(result.data)
                    }
                    is ApiResult.Error -> {
                        LogUtils.data("Request fail: " + result.message)
                        error?.invoke(result.message)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.error("Request exception: ${e.message}")
                error?.invoke(e.message)
            } finally {
                complete?.invoke()
            }
        }
    }
}
