/*
 * Saves a batch of history records through the repository, stores the value that save returns via
 * updateAutoIncrementColumn, then calls onComplete.
 */
package unnamed

import com.zenlator.pda.phone.entity.AidexXHistoryDTO
import com.zenlator.pda.utils.LogUtils

private suspend fun AppCgmsManager.saveHistories(
        historys: List<AidexXHistoryDTO>,
        orderStrategy: Int,
        onComplete: () -> Unit
) {
    // first() and last() throw on an empty list, so callers must pass at least one record.
    val firstTimeOffset = historys.first().timeOffset;
    val lastTimeOffset = historys.last().timeOffset;
    val autoIncrementColumn = historys.last().autoIncrementColumn

    LogUtils.data("网络同步${firstTimeOffset} ~ ${lastTimeOffset}, autoIncrementColumn:${autoIncrementColumn}")

    // The stored value is the save's return, not the logged autoIncrementColumn, and onComplete is
    // not reached if the save throws.
    updateAutoIncrementColumn(
            cgmRepository.saveAidexXHistoryList(
                    historys,
                    orderStrategy
            )
    )

    LogUtils.data("历史存储结束，开启下一步操作")
    onComplete()
}
