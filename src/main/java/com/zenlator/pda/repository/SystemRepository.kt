package com.zenlator.pda.repository

import com.zenlator.pda.api.ApiManager
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.api.ApiService
import com.zenlator.pda.phone.entity.AppInformationEntity
import com.zenlator.pda.phone.entity.AppVersionVo

class SystemRepository private constructor() : BaseRepository() {
    companion object {
        @Volatile
        private var INSTANCE: SystemRepository? = null

        val instance get() = INSTANCE ?: synchronized(this) {
            INSTANCE ?: SystemRepository().also { INSTANCE = it }
        }
    }

    /**
     * Resolved per call, so a change of the server setting (page 34) reaches the next request. The
     * calls below throw if it is null.
     */
    private val apiService: ApiService?
        get() = ApiManager.getInstance().api()

    suspend fun getAppVersion(
        options: Map<String, Any>,
    ): ApiResult<AppVersionVo> = safeBeanCall {
        apiService!!.getAppVersion(options)
    }

    suspend fun getAppInformation(
        version: String,
        softwareModel: String,
    ): ApiResult<AppInformationEntity> = safeApiCall {
        apiService!!.getAppInformation(version, softwareModel)
    }

}
