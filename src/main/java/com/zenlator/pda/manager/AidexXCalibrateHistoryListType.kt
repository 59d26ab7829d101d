/*
 * Gives Gson the generic type ArrayList of nullable AidexXCalibrateHistory so it can deserialize
 * JSON lists.
 */
package com.zenlator.pda.manager

import com.google.gson.reflect.TypeToken
import com.zenlator.pda.entity.AidexXCalibrateHistory
import java.util.ArrayList

internal class AidexXCalibrateHistoryListType :
    TypeToken<ArrayList<AidexXCalibrateHistory?>?>()
