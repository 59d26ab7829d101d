/*
 * Supplies a shared ApiService whose base URL is the fixed default or, when
 * mode.JIANTANG_SERVER_INTRANNET_OPEN is set, JIANTANG_SERVER_INTRANNET_IP plus an api/ suffix.
 * Services are cached per URL, so toggling the mode reuses clients built earlier. request() adapts
 * Rx observables to a pair of callbacks.
 */
package com.zenlator.pda.api

import android.text.TextUtils
import com.zenlator.api.api.HttpUtils
import com.zenlator.api.api.SimpleSubscriber
import com.zenlator.api.model.HttpResult
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.LogUtils
import io.reactivex.Observable

class ApiManager private constructor() {

  private var apiService: ApiService? = null

  /**
   * Keyed by the full base URL; nothing in this class removes entries.
   */
  private val apis: MutableMap<String, ApiService> = mutableMapOf()

  companion object {
    private const val appUrl = "https://api.pump-cloud.example/backend/pump-cgm-sys/"
    @Volatile
    private var mInstance: ApiManager? = null
    private var baselUrl = "https://api.pump-cloud.example/backend/pump-cgm-sys/"
    fun getInstance(): ApiManager {
      // Double-checked locking: the outer check skips the lock once the instance is built, and
      // @Volatile makes that instance visible across threads.
      if (mInstance == null) {
        synchronized(ApiManager::class.java) {
          if (mInstance == null) {
            mInstance = ApiManager()
          }
        }
      }
      return mInstance!!
    }
  }

  fun api(): ApiService? {
    var url: String = baselUrl
    val mode = ObjectBox.getInstance().mode
    if (mode.JIANTANG_SERVER_INTRANNET_OPEN) {
      url = mode.JIANTANG_SERVER_INTRANNET_IP
      // Unlike getBaseUrl, an empty intranet address yields null here instead of falling back to
      // the default.
      if (TextUtils.isEmpty(url)) {
        return null
      }
      // Both host:8080 and host:8080/ become host:8080/api/, so the two spellings share one cache
      // key.
      url = if (url.last() != '/') mode.JIANTANG_SERVER_INTRANNET_IP+ "/api/" else mode.JIANTANG_SERVER_INTRANNET_IP+ "api/"

    }
    if (apis.containsKey(url)) {
      apiService = apis[url]
    } else {
      apiService = Api.getInstance().getApiService(url, ApiService::class.java)
      apis[url] = apiService!!
    }
    return apiService
  }

  /**
   * Forwards each parsed result to onSuccess and the subscriber's error message to onError.
   */
  fun <T> request(ob: Observable<HttpResult<T>>?, onSuccess:(HttpResult<T>)-> Unit, onError: (String)-> Unit)  {
    HttpUtils.getInstance().toSubscribecaibei(ob, object : SimpleSubscriber<HttpResult<T>>() {
      override fun _onNext(t: HttpResult<T>) {
        onSuccess(t)
      }
      override fun _onError(message: String) {
        onError(message)
      }
    })
  }

  fun getBaseUrl(): String{
    var url: String = baselUrl
    val mode = ObjectBox.getInstance().mode
    if (mode.JIANTANG_SERVER_INTRANNET_OPEN) {
      url = mode.JIANTANG_SERVER_INTRANNET_IP
      if (TextUtils.isEmpty(url)) {
        url = baselUrl
        return url
      }
      url = if (url.last() != '/') {
        mode.JIANTANG_SERVER_INTRANNET_IP+ "/api/"
      } else {
        LogUtils.data("////")
        mode.JIANTANG_SERVER_INTRANNET_IP+ "api/"
      }
    }
    return url
  }
}
