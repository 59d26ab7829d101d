/*
 * Updates the repository's upload status for the given calibration records.
 */
package unnamed

import com.zenlator.pda.entity.AidexXCalibrateHistory

suspend fun AppCgmsManager.uploadCalibrateHistory(historys: List<AidexXCalibrateHistory>) {
    cgmRepository.updateCalibrateHistoryUploadStatus(historys)
}
