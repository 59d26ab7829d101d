/*
 * Fetches not-yet-uploaded raw history from the repository, with no user argument, passing 1440.
 */
package unnamed

import com.zenlator.pda.entity.AidexXHistory

suspend fun AppCgmsManager.getUnuploadedRawHistory(): List<AidexXHistory> =
        cgmRepository.getUnuploadedRawHistory(1440L)
