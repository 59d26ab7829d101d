/*
 * Exposes user account operations such as login, registration, password reset and account deletion
 * as suspend functions. Each runs one ApiService request inside the inherited safeApiCall and
 * returns its ApiResult. Nothing is kept between calls apart from the one shared instance handed
 * out by getInstance.
 */
package com.zenlator.pda.repository

import com.zenlator.pda.api.ApiManager
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.api.ApiService
import com.zenlator.pda.phone.entity.AppUserLoginEntity
import com.zenlator.pda.phone.entity.AppUserRegisterEntity
import com.zenlator.pda.phone.entity.AppUserResetPwdEntity
import com.zenlator.pda.phone.entity.LoginEntity

/**
 * Repository for user authentication related operations
 */
class UserRepository private constructor() : BaseRepository() {
    
    // Get the shared ApiService, per call, so a change of the server setting (page 34) reaches the next request
    private val apiService: ApiService?
        get() = ApiManager.getInstance().api()


    /**
     * The service is read inside the safeApiCall block, so it is looked up only when the request
     * actually runs.
     */
    suspend fun appLogin(user: AppUserLoginEntity): ApiResult<LoginEntity> {
        return safeApiCall {
            apiService!!.appLogin(user)
        }
    }

     suspend fun appGetVerificationCode(email: String): ApiResult<Any>{
        return safeApiCall {
            apiService!!.appGetVerificationCode(email)
        }
    }

    suspend fun appGetResetPasswordCode(email: String): ApiResult<Any>{
        return safeApiCall {
            apiService!!.appGetResetPasswordCode(email)
        }
    }

    suspend fun appRegister(user: AppUserRegisterEntity): ApiResult<Any>{
        return safeApiCall {
            apiService!!.appRegister(user)
        }
    }

    suspend fun appResetPwd(user: AppUserResetPwdEntity): ApiResult<Any>{
        return safeApiCall {
            apiService!!.appResetPwd(user)
        }
    }

    suspend fun appLogOut(): ApiResult<Any>{
        return safeApiCall {
            apiService!!.appLogOut()
        }
    }

    /**
     * The params map goes to the service unchanged; no keys are checked here.
     */
    suspend fun appDeleteAccount(params: Map<String, Any>): ApiResult<Any>{
        return safeApiCall {
            apiService!!.appDeleteAccount(params)
        }
    }
    
    companion object {
        /**
         * Volatile makes a completed write to INSTANCE visible to other threads on their first,
         * unlocked read.
         */
        @Volatile
        private var INSTANCE: UserRepository? = null
        
        fun getInstance(): UserRepository {
            // The unlocked first check skips the lock once the instance exists. The second check
            // inside synchronized keeps two threads that both saw null from each creating an
            // instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: UserRepository().also { INSTANCE = it }
            }
        }
    }
}
