/*
 * Fetches the given user's not-yet-uploaded history records from the repository, passing 1440.
 */
package unnamed

import com.zenlator.pda.entity.AidexXHistory

suspend fun AppCgmsManager.getUnuploadedHistory(userId: String): List<AidexXHistory> =
        cgmRepository.getUnuploadedHistory(userId, 1440L)
