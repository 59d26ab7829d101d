/*
 * Records a history upload's outcome: it marks the records uploaded, matches them to the response
 * rows when any are present, and stores the largest autoIncrementColumn. It then calls
 * uploadRawHistory.
 */
package unnamed

import com.zenlator.pda.entity.AidexXHistory
import com.zenlator.pda.phone.entity.CgmsHistoryEntity
import com.zenlator.pda.utils.LogUtils

suspend fun AppCgmsManager.uploadHistory(
    entity: CgmsHistoryEntity?,
    historys: List<AidexXHistory>
) {
    var autoIncrementColumn = 0L
    entity?.data?.let {
        if (it.size > 0) {
            val max = it.maxByOrNull {
                it.autoIncrementColumn
            }

            LogUtils.data("autoIncrementColumn Max:$max")
            // Example: rows with autoIncrementColumn 5 and 9 store 9; a null entity, null data or
            // empty data stores 0.
            autoIncrementColumn = max?.autoIncrementColumn?: autoIncrementColumn
            // Rows are keyed by sensorId paired with timeOffset, and a null sensorId becomes an
            // empty string.
            cgmRepository.updateHistoryUploadStatusWithData(
                historys,
                it.associateBy { Pair(it.sensorId ?: "", it.timeOffset) })

        } else {
            cgmRepository.updateHistoryUploadStatus(historys)
        }
    }?: cgmRepository.updateHistoryUploadStatus(historys)
    updateAutoIncrementColumn(autoIncrementColumn)

    uploadRawHistory() //尝试触发上传raw
}
