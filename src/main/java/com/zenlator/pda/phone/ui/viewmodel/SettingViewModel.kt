/*
 * Requests app information for a version and software model from the system repository and
 * publishes the result, the error text and a loading flag as LiveData.
 */
package com.zenlator.pda.phone.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zenlator.pda.phone.entity.AppInformationEntity
import com.zenlator.pda.repository.SystemRepository

class SettingViewModel : BaseViewModel() {
    private val systemRepository = SystemRepository.instance

    val appInformationResult = MutableLiveData<AppInformationEntity>()
    val appInformationError = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()

    fun getAppInformation(version: String, softwareModel: String) {
        // setValue needs the main thread, so call this from it; the callbacks run on
        // viewModelScope's main dispatcher.
        isLoading.value = true
        launchDataLoad({
            systemRepository.getAppInformation(version, softwareModel)
        }, {
            appInformationResult.value = it
        }, {
            // A null error message is replaced by a fixed default failure text.
            appInformationError.value = it ?: "获取应用信息失败"
        }, onComplete = {
            isLoading.value = false
        })
    }
}
