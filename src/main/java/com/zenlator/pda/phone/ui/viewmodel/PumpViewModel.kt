/*
 * Holds the pump screens' data loading: it uploads the locally stored pump settings, fetches pump
 * history either for display or for background processing, and fetches trend data. Each public
 * method hands a repository call to `launchDataLoad` along with success, error and completion
 * callbacks. Those callbacks post the outcome to a matching pair of result and error LiveData. All
 * four methods clear the shared `isLoading` flag on completion. Two persisted flags are also
 * updated: `pumpSettingUploadStateUpdate` around the settings upload, and `appNeedGetHistory`
 * after a successful background history fetch.
 */
package com.zenlator.pda.phone.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.phone.entity.TrendDataResponse
import com.zenlator.pda.repository.PumpRepository
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class PumpViewModel : BaseViewModel() {

    private val pumpRepository = PumpRepository.getInstance()

    // Upload pump settings result handling
    val uploadSettingsResult = MutableLiveData<Boolean>()
    val uploadSettingsError = MutableLiveData<String>()
    /**
     * Shared by all four loaders. `pdaGetHistory` never sets it to true but still resets it to
     * false when it completes.
     */
    val isLoading = MutableLiveData<Boolean>()

    // Get pump history for background processing result handling
    val getHistoryProcessResult = MutableLiveData<PumpRepository.ProcessHistoryResult>()
    /**
     * Receives the error message, or "Get history failed" when the message is null. This also
     * happens on an unexpected Loading state, which is reported as an error.
     */
    val getHistoryError = MutableLiveData<String>()

    // Get pump history for ui result handling
    val getHistoryData = MutableLiveData<PumpRepository.UiData>()
    val getHistoryDataError = MutableLiveData<String>()

    // Get bg Data
    val getTrendDataResult = MutableLiveData<TrendDataResponse>()
    val getTrendDataError = MutableLiveData<String>()

    /**
     * Upload pump settings
     */
    fun uploadPumpSettings() {
        isLoading.value = true
        // Persisted as true before the request, and only `onSuccess` resets it. A failed upload
        // therefore leaves the flag true.
        SaveUtils.put("pumpSettingUploadStateUpdate", true)
        launchDataLoad(
            block = {
                val params = buildPumpSettingsParams()
                pumpRepository.uploadPumpSettings(params)
            },
            onSuccess = {
                SaveUtils.put("pumpSettingUploadStateUpdate", false)
                LogUtils.data("save pump settings success")
                uploadSettingsResult.value = true
            },
            onError = {
                LogUtils.data("save pump settings fail: $it")
                uploadSettingsError.value = it ?: "Upload failed"
            },
            onComplete = {
                isLoading.value = false
            }
        )
    }

    /**
     * Build pump settings parameters for upload
     */
    private suspend fun buildPumpSettingsParams(): Map<String, Any> {
        // Runs on the IO dispatcher because it reads ObjectBox, PumpManager option lists and app
        // resources.
        return withContext(Dispatchers.IO) {
            PumpManager.get()
            val mode = ObjectBox.getInstance().mode

            val sensitiveSilver = StringBuffer()
            val ch20 = StringBuffer()
            val highbg = StringBuffer()
            val lowbg = StringBuffer()

            // Option lists of types 0, 1 and 2 are each expected to hold exactly 48 entries. A
            // null list, or one of any other size, turns that whole field into 48 zeros.
            val listISF = PumpManager.get().getPumpOptionListFromType(0)
            val listCHO = PumpManager.get().getPumpOptionListFromType(1)
            val listTBG = PumpManager.get().getPumpOptionListFromType(2)

            // Each of the 48 slots appends a value followed by a comma. A 49th value from `mode`
            // is appended after the loop, so every string ends up as 49 comma-separated integers.
            for (i in 0..47) {
                if (listISF == null || listISF.size != 48) {
                    sensitiveSilver.append(0).append(",")
                } else {
                    // The raw value is scaled by 18 × 10 and rounded to the nearest integer. For
                    // example, 2.5 gives 450 and 2.55 gives 459.
                    sensitiveSilver.append((listISF.get(i).rawValue1!! * 18 * 10).roundToInt()).append(",")
                }

                if (listCHO == null || listCHO.size != 48) {
                    ch20.append(0).append(",")
                } else {
                    // Scaled by 10 and truncated rather than rounded, so 12.37 gives 123.
                    ch20.append((listCHO.get(i).rawValue1!! * 10).toInt()).append(",")
                }

                if (listTBG == null || listTBG.size != 48) {
                    highbg.append(0).append(",")
                    lowbg.append(0).append(",")
                } else {
                    // The high and low values come from `rawValue1` and `rawValue2` of the same
                    // entry, each multiplied by 180 and rounded. For example, 5.5 gives 990.
                    highbg.append((listTBG.get(i).rawValue1!! * 18 * 10).roundToInt()).append(",")
                    lowbg.append((listTBG.get(i).rawValue2!! * 18 * 10).roundToInt()).append(",")
                }
            }

            // The trailing default comes from `mode` and gets no comma after it. A null default is
            // sent as 0.
            if (mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY == null) {
                sensitiveSilver.append(0)
            } else {
                sensitiveSilver.append((mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY!! * 18 * 10).roundToInt())
            }
            if (mode.DEFAULT_ADVANCE_CH20_SENSTIVITY == null) {
                ch20.append(0)
            } else {
                // Truncated like the per-slot values, so 8.99 gives 89.
                ch20.append((mode.DEFAULT_ADVANCE_CH20_SENSTIVITY!! * 10).toInt())
            }
            if (mode.ORDER_GLUCOSE == null) {
                highbg.append(0)
            } else {
                highbg.append((mode.ORDER_GLUCOSE!! * 18 * 10).roundToInt())
            }
            if (mode.ORDER_GLUCOSE_LOW == null) {
                lowbg.append(0)
            } else {
                lowbg.append((mode.ORDER_GLUCOSE_LOW!! * 18 * 10).roundToInt())
            }

            // The mode stores an index into the resource array, so an index outside the array
            // throws. Commas are replaced so that a localized entry like "0,05" is sent as "0.05".
            var bolusStep = PdaApplication.getInstance().resources.getStringArray(R.array.bolusStep)[mode.DEFAULT_BIGNUM_STEP]
            bolusStep = bolusStep.replace(",", ".")
            var baselStep = PdaApplication.getInstance().resources.getStringArray(R.array.baselStep)[mode.DEFAULT_BASERATE_STEP]
            baselStep = baselStep.replace(",", ".")

            // Encoded as 0 when disabled, 1 when the unit is 0, and 2 for any other unit. `temp`
            // below follows the same scheme.
            var extend = 0
            if (mode.DEFAULT_DOUBLE_RATE) {
                extend = if (mode.DEFAULT_DOUBLE_UNIT == 0) 1 else 2
            }

            var temp = 0
            if (mode.DEFAULT_BASERATE_TEMP) {
                temp = if (mode.DEFAULT_TEMP_UNIT == 0) 1 else 2
            }

            // 0 means disabled. When enabled, a value whose integer part is 0 sends 120. Otherwise
            // the value times 10 is sent truncated: 8.5 gives 85, while 0.5 falls into the 120
            // case.
            var autoOff = 0
            if (mode.DEFAULT_AUTO_STOP) {
                autoOff = if ((mode.DEFAULT_AUTO_STOP_VALUE.toInt() == 0)) 120 else (mode.DEFAULT_AUTO_STOP_VALUE * 10).toInt()
            }

            // This map is the result of `withContext`. Numeric settings are sent as strings, while
            // the switch fields are sent as integers.
            hashMapOf<String, Any>().apply {
                put("maxBolus", mode.DEFAULT_BIGNUM_MAX.toString())
                put("bolusRate", mode.DEFAULT_BIGNUM_RATE.toString())
                put("quickBolusIncrement", mode.DEFAULT_BIGNUM_ADD.toString())
                // The boolean is inverted: true is sent as 0 and false as 1. The same holds for
                // `negativeCorrection` and `bolusCalculatorSwitch`.
                put("quickBolus", if (mode.DEFAULT_BIGNUM_FAST) 0 else 1)
                put("bolusIncrement", bolusStep)
                put("doubleBolus", extend)
                put("originBasal", mode.PUMP_BASERATE_INIT.toString())
                put("maximumBasalRate", mode.PUMP_BASERATE_MAX.toString())
                put("basalIncrement", baselStep)
                put("tempBasalRate", temp)
                put("effectiveTime", mode.DEFAULT_ADVANCE_INSULIN_TIME.toString())
                put("lowReserveThreshold", mode.DEFAULT_LOW_MED.toString())
                put("negativeCorrection", if (mode.DEFAULT_ADVANCE_CAL_RESEON) 0 else 1)
                put("autoDeliverStop", autoOff)
                put("bolusCalculatorSwitch", if (mode.DEFAULT_ADVANCE_BIG_CAL) 0 else 1)
                put("sensitiveSilver", sensitiveSilver.toString())
                put("defaultCho", ch20.toString())
                put("highBg", highbg.toString())
                put("lowBg", lowbg.toString())
            }
        }
    }

    /**
     * 获取Ui用历史数据
     * @param startTime 开始时间，可为空
     * @param endTime 结束时间，可为空
     */
    fun getHistoryForUi(startTime: Long? = null, endTime: Long? = null) {
        // Raised before launching and lowered by `onComplete`, whatever the outcome.
        isLoading.value = true

        // The block converts the repository's history result into an `ApiResult` of `UiData`, so
        // that `onSuccess` receives display-ready data.
        launchDataLoad(
            block = {
                val result = pumpRepository.pdaGetHistory(startTime, endTime)

                when (result) {
                    is com.zenlator.pda.api.ApiResult.Success -> {
                        val data = result.data
                        // A successful response without data becomes a success holding three empty
                        // lists. The UI then receives an empty result instead of an error.
                        if (data == null) {
                            com.zenlator.pda.api.ApiResult.Success(
                                PumpRepository.UiData(
                                    emptyList(),
                                    emptyList(),
                                    emptyList()
                                )
                            )
                        } else {
                            // Only non-null history is passed to the repository for conversion
                            // into UI data.
                            val uiData = pumpRepository.processDataForUi(data)
                            com.zenlator.pda.api.ApiResult.Success(uiData)
                        }
                    }
                    is com.zenlator.pda.api.ApiResult.Error -> result
                    is com.zenlator.pda.api.ApiResult.Loading -> {
                        // A Loading state is not expected from a finished request, so it is turned
                        // into an error with code -1.
                        com.zenlator.pda.api.ApiResult.Error(-1, "Unexpected loading state")
                    }
                }
            },
            onSuccess = { uiData ->
                LogUtils.data("get history for ui success")
                getHistoryData.value = uiData

            },
            onError = { error ->
                LogUtils.data("get history for ui fail: $error")
                getHistoryDataError.value = error ?: "Get history failed"
            },
            onComplete = {
                isLoading.value = false
            }
        )
    }

    /**
     * 获取后台用历史数据
     * @param startTime 开始时间，可为空
     * @param endTime 结束时间，可为空
     */
    fun pdaGetHistory(startTime: Long? = null, endTime: Long? = null) {

        // Unlike the other loaders, this one does not set `isLoading` to true before starting.
        launchDataLoad(
            block = {
                val result = pumpRepository.pdaGetHistory(startTime, endTime)

                when (result) {
                    is com.zenlator.pda.api.ApiResult.Success -> {
                        val data = result.data
                        // Logs the whole history response on every successful call.
                        LogUtils.data("pump :$data")
                        if (data == null) {
                            // Missing data yields a default `ProcessHistoryResult` instead of an
                            // error. That counts as success, so the history flag is still cleared.
                            com.zenlator.pda.api.ApiResult.Success(PumpRepository.ProcessHistoryResult())
                        } else {
                            // The repository processes the history response here, inside the load
                            // block, before the result is posted.
                            val processResult = pumpRepository.processPumpCgmDataResponse(data)
                            com.zenlator.pda.api.ApiResult.Success(processResult)
                        }
                    }
                    is com.zenlator.pda.api.ApiResult.Error -> result
                    is com.zenlator.pda.api.ApiResult.Loading -> {
                        com.zenlator.pda.api.ApiResult.Error(-1, "Unexpected loading state")
                    }
                }
            },
            onSuccess = { processResult ->
                LogUtils.data("pda get first history and process success")
                getHistoryProcessResult.value = processResult
                // Mark history as fetched
                SaveUtils.put("appNeedGetHistory", false)
            },
            onError = { error ->
                LogUtils.data("pda get history fail: $error")
                getHistoryError.value = error ?: "Get history failed"
            },
            onComplete = {
                isLoading.value = false
            }
        )
    }

    /**
     * 获取bg数据
     * @param userId 用户ID，可为空
     * @param startTimeString 开始时间
     * @param endTimeString 结束时间
     */
    fun getTrendData(startTimeString: String, endTimeString: String, userId: String? = null) {
        // Shares the `isLoading` flag with the other loaders, so whichever load finishes first
        // lowers it.
        isLoading.value = true

        launchDataLoad(
            block = {
                pumpRepository.getTrendData(startTimeString, endTimeString, userId)
            },
            onSuccess = { result ->
                LogUtils.data("get trend data success: $result")
                getTrendDataResult.value = result
            },
            onError = { error ->
                LogUtils.data("get trend data fail: $error")
                getTrendDataError.value = error ?: "Get trend data failed"
            },
            onComplete = {
                isLoading.value = false
            }
        )
    }
}
