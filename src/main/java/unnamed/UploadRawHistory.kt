/*
 * Updates the repository's upload status for the given raw history records.
 */
package unnamed

import com.zenlator.pda.entity.AidexXHistory

suspend fun AppCgmsManager.uploadRawHistory(historys: List<AidexXHistory>) {
    cgmRepository.updateRawHistoryUploadStatus(historys)
}
