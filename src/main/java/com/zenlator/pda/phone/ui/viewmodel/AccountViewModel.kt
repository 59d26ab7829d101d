/*
 * Runs the account flows: login, post-login data setup, verification codes, registration and
 * password reset. Each public method passes a repository call to BaseViewModel's launchDataLoad,
 * followed by lambdas that publish the outcome to the LiveData fields below. A successful login
 * sets loginResult but leaves isLoading true. After that, only initializeAfterLogin's callbacks
 * clear the flag. initializeAfterLogin saves the credentials and then fetches six kinds of pump
 * and CGM data one after another. Each successful fetch is handed to a processor that runs on
 * Dispatchers.IO.
 */
package com.zenlator.pda.phone.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.phone.entity.AppUserLoginEntity
import com.zenlator.pda.phone.entity.AppUserRegisterEntity
import com.zenlator.pda.phone.entity.AppUserResetPwdEntity
import com.zenlator.pda.phone.entity.BolusPresetsEntity
import com.zenlator.pda.phone.entity.LoginEntity
import com.zenlator.pda.phone.entity.MyPumpEntity
import com.zenlator.pda.phone.entity.PumpBasalEntity
import com.zenlator.pda.phone.entity.PumpSettingEntity
import com.zenlator.pda.phone.entity.TransmitterListVO
import com.zenlator.pda.phone.entity.UserSettingEntity
import com.zenlator.pda.repository.CgmRepository
import com.zenlator.pda.repository.PumpRepository
import com.zenlator.pda.repository.UserRepository
import com.zenlator.pda.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppCgmsManager

class AccountViewModel : BaseViewModel() {
    private val userRepository = UserRepository.getInstance()
    private val pumpRepository = PumpRepository.getInstance()
    private val cgmRepository = CgmRepository.getInstance()
    val loginResult = MutableLiveData<LoginEntity>()
    val errorMsg = MutableLiveData<String>()
    val loginInitResult = MutableLiveData<Boolean>()
    val loginInitError = MutableLiveData<String>()
    val verificationCodeResult = MutableLiveData<Boolean>()
    val operationResult = MutableLiveData<Boolean>()
    /**
     * Every operation in this class shares this flag, so overlapping calls can clear it while
     * another call is still running.
     */
    val isLoading = MutableLiveData<Boolean>()

    fun login(user: AppUserLoginEntity) {
        // Set before launching so observers see loading at once. The success lambda below does not
        // reset it; only the error lambda does.
        isLoading.value = true
        launchDataLoad(
            {
                userRepository.appLogin(user)
            },
            { data ->
                loginResult.value = data
            },
            { error ->
                isLoading.value = false
                // A null error message falls back to this fixed text. The same pattern appears in
                // every error lambda in this class.
                errorMsg.value = error ?: "Login failed"
            },
            {
            }
        )
    }

    fun initializeAfterLogin(loginEntity: LoginEntity, password: String) {
        launchDataLoad(
            {
                // The credentials are saved and the auto-increment reset runs before any remote
                // fetch. Each fetch below starts only after the previous suspend call returns.
                saveUserInfo(loginEntity, password)
                AppCgmsManager.getInstance().resetAutoIncrementColumn()

                LogUtils.data(
                    "开始获取泵体设置"
                )
                // The user ID must be non-null here, because !! throws otherwise. That throw would
                // happen after the credentials are already saved.
                val pumpSettingsResult = pumpRepository.getPumpSettings(loginEntity.userId!!)
                // Only a Success result is processed. Any other result is skipped without being
                // reported, and the sequence goes on to the next fetch.
                if (pumpSettingsResult is com.zenlator.pda.api.ApiResult.Success) {
                    LogUtils.data(
                        "获取泵体设置成功: " + pumpSettingsResult.data
                    )
                    processPumpSettings(pumpSettingsResult.data)
                }

                LogUtils.data(
                    "开始获取配对信息"
                )
                val pumpDeviceResult = pumpRepository.getPumpDevice(loginEntity.userId!!)
                if (pumpDeviceResult is com.zenlator.pda.api.ApiResult.Success) {
                    LogUtils.data(
                        "获取配对信息成功: " + pumpDeviceResult.data
                    )
                    processPumpDevice(pumpDeviceResult.data)
                }

                LogUtils.data(
                    "开始获取配对的CGM设备"
                )
                val cgmDeviceResult = cgmRepository.getCgmsInfos()
                if (cgmDeviceResult is com.zenlator.pda.api.ApiResult.Success) {
                    LogUtils.data(
                        "获取CGM设备信息成功: " + cgmDeviceResult.data
                    )
                    processCgmDevice(cgmDeviceResult.data)
                }

                LogUtils.data(
                    "开始获取用户设置"
                )
                val userSettingResult = pumpRepository.getUserSetting()
                if (userSettingResult is com.zenlator.pda.api.ApiResult.Success) {
                    LogUtils.data(
                        "获取用户设置成功: " + userSettingResult.data
                    )
                    processUserSetting(userSettingResult.data)
                }

                LogUtils.data(
                    "开始获取基础率预设"
                )
                val basalPresetsResult = pumpRepository.getRemoteBasalList(loginEntity.userId!!)
                if (basalPresetsResult is com.zenlator.pda.api.ApiResult.Success) {
                    LogUtils.data(
                        "获取基础率预设成功: " + basalPresetsResult.data
                    )
                    processBasalPresets(basalPresetsResult.data)
                }
                LogUtils.data(
                    "开始获取大剂量预设"
                )
                val bolusPresetsResult = pumpRepository.getBolusPresets()
                if (bolusPresetsResult is com.zenlator.pda.api.ApiResult.Success) {
                    LogUtils.data(
                        "获取大剂量预设成功: " + bolusPresetsResult.data
                    )
                    processBolusPresets(bolusPresetsResult.data)
                }
                // The block returns Success(true) no matter how many of the six fetches succeeded.
                // So loginInitResult being true does not mean every kind of data was loaded.
                return@launchDataLoad com.zenlator.pda.api.ApiResult.Success(true)
            },
            {
                LogUtils.data(
                    "登录初始化完成"
                )
                loginInitResult.value = true
                // Clearing the flag here ends the loading state that login left on after its
                // success.
                isLoading.value = false
            },
            { error ->
                isLoading.value = false
                LogUtils.data(
                    "登录初始化失败: " + error
                )
                loginInitError.value = error ?: "Initialization failed"
            },
            {
                isLoading.value = false
            }
        )
    }

    private suspend fun saveUserInfo(loginEntity: LoginEntity, password: String) {
        // Each private process wrapper follows this shape. It moves its OnIo work onto
        // Dispatchers.IO and suspends until that work finishes, which keeps the initialization
        // steps in strict order.
        withContext(Dispatchers.IO) {
            saveUserInfoOnIo(loginEntity, password)
        }
    }

    private suspend fun processPumpSettings(data: PumpSettingEntity) {
        withContext(Dispatchers.IO) {
            processPumpSettingsOnIo(data)
        }
    }

    private suspend fun processPumpDevice(data: List<MyPumpEntity>) {
        withContext(Dispatchers.IO) {
            processPumpDeviceOnIo(data)
        }
    }

    private suspend fun processCgmDevice(data: TransmitterListVO) {
        withContext(Dispatchers.IO) {
            processCgmDeviceOnIo(data)
        }
    }

    private suspend fun processUserSetting(data: UserSettingEntity) {
        withContext(Dispatchers.IO) {
            processUserSettingOnIo(data)
        }
    }

    private suspend fun processBasalPresets(data: List<PumpBasalEntity>) {
        withContext(Dispatchers.IO) {
            processBasalPresetsOnIo(data)
        }
    }

    private suspend fun processBolusPresets(data: List<BolusPresetsEntity>) {
        withContext(Dispatchers.IO) {
            processBolusPresetsOnIo(data)
        }
    }

    /**
     * Only verificationCodeResult and errorMsg are set here. This function and
     * getResetPasswordCode share both, so an observer cannot tell which of the two calls produced
     * a result.
     */
    fun getVerificationCode(phone: String) {
        isLoading.value = true
        launchDataLoad(
            {
                userRepository.appGetVerificationCode(phone)
            },
            {
                // The value is always true, so observers learn only that a code was requested. The
                // request body's return value is not read here.
                verificationCodeResult.value = true
            },
            { error ->
                errorMsg.value = error ?: "Get code failed"
            },
            {
                // Unlike login, this method clears the flag in its last lambda rather than in the
                // error lambda.
                isLoading.value = false
            }
        )
    }

    fun getResetPasswordCode(phone: String) {
        isLoading.value = true
        launchDataLoad(
            {
                userRepository.appGetResetPasswordCode(phone)
            },
            {
                verificationCodeResult.value = true
            },
            { error ->
                errorMsg.value = error ?: "Get code failed"
            },
            {
                isLoading.value = false
            }
        )
    }

    /**
     * register and resetPwd both report through operationResult and errorMsg. As with the code
     * requests, an observer cannot tell which of the two calls produced a value.
     */
    fun register(user: AppUserRegisterEntity) {
        isLoading.value = true
        launchDataLoad(
            {
                userRepository.appRegister(user)
            },
            {
                // A plain true is published here. Any data returned by appRegister is not used.
                operationResult.value = true
            },
            { error ->
                errorMsg.value = error ?: "Register failed"
            },
            {
                isLoading.value = false
            }
        )
    }

    fun resetPwd(user: AppUserResetPwdEntity) {
        isLoading.value = true
        launchDataLoad(
            {
                userRepository.appResetPwd(user)
            },
            {
                // The same operationResult field as register is set here, so a screen observing it
                // reacts to both flows.
                operationResult.value = true
            },
            { error ->
                errorMsg.value = error ?: "Reset password failed"
            },
            {
                isLoading.value = false
            }
        )
    }
}
