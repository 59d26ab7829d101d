/*
 * Fetches the given user's not-yet-uploaded calibration records by delegating to the repository.
 */
package unnamed

import com.zenlator.pda.entity.AidexXCalibrateHistory

suspend fun AppCgmsManager.getUnuploadedCalibrateHistory(userId: String): List<AidexXCalibrateHistory> =
        cgmRepository.getUnuploadedCalibrateHistory(userId)
