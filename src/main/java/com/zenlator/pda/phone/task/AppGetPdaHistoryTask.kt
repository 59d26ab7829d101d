/*
 * Cron task that fetches PDA history from the server and hands it to PumpRepository for saving,
 * while the persisted flag appNeedGetHistory is true, the network is available and the user is
 * logged in. After those guards task() returns at once and runs the request in a GlobalScope
 * coroutine on the IO dispatcher, so the cron caller does not wait. The flag is cleared only
 * inside that coroutine, so a run that fires before it finishes still sees the flag set.
 */
package com.zenlator.pda.phone.task

import com.zenlator.pda.PdaApplication
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.cron.task.ICronTask
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.repository.PumpRepository
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.utils.SaveUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 获取 PDA 历史数据定时任务
 *
 * 执行条件:
 * 1. 需要获取 PDA 历史数据
 * 2. PDA 处于联网状态
 * 3. 用户已登录
 */
class AppGetPdaHistoryTask : ICronTask {

    override fun task() {
        // 检查是否需要获取历史数据
        val needGetHistory = SaveUtils.getBoolean("appNeedGetHistory", false)
        if (!needGetHistory) {
            return
        }

        // 检查网络状态
        if (!NetworkUtil.isNetworkAvailable(PdaApplication.getInstance())) {
            LogUtils.data("网络不可用，跳过获取历史数据")
            return
        }

        // 检查用户是否已登录
        if (!AppPumpManager.getInstance().hasLogin()) {
            LogUtils.data("未登录，跳过获取历史数据")
            return
        }

        LogUtils.data("后台任务开始获取PDA历史数据")

        // 在协程中执行 API 请求
        GlobalScope.launch(Dispatchers.IO) {
            // Any exception from the repository calls is caught and logged here, so it does not
            // escape the coroutine, and the flag stays set for a later retry.
            try {
                val pumpRepository = PumpRepository.getInstance()

                // 调用 API 获取历史数据
                when (val result = pumpRepository.pdaGetHistory(null, null)) {
                    is ApiResult.Success -> {
                        val data = result.data
                        LogUtils.data("后台任务获取历史数据成功")

                        // A successful call with no body counts as nothing left to fetch: the flag
                        // is cleared and processing is skipped.
                        if (data == null) {
                            LogUtils.data("后台任务获取历史数据为空")
                            SaveUtils.put("appNeedGetHistory", false)
                            return@launch
                        }

                        // 处理历史数据
                        val processResult = pumpRepository.processPumpCgmDataResponse(data)

                        // Only successful processing clears the flag. On failure the flag stays
                        // true, so the next run fetches and processes again.
                        if (processResult.success) {
                            LogUtils.data("后台任务处理历史数据成功 - 泵体: ${processResult.pumpSavedCount} 条, " +
                                         "事件: ${processResult.eventSavedCount} 条, CGM: ${processResult.cgmReceivedCount} 条")

                            // 标记历史数据已获取完毕
                            SaveUtils.put("appNeedGetHistory", false)
                        } else {
                            LogUtils.data("后台任务处理历史数据失败")
                        }
                    }
                    is ApiResult.Error -> {
                        LogUtils.data("后台任务获取历史数据失败: ${result.message}")
                    }
                    is ApiResult.Loading -> {
                        LogUtils.data("后台任务获取历史数据状态异常")
                    }
                }
            } catch (e: Exception) {
                LogUtils.error("后台任务获取历史数据异常: ${e.message}")
                e.printStackTrace()
            }
        }
    }
}
