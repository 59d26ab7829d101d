/*
 * Gives Gson the generic type ArrayList of nullable AidexXHistory for list deserialization.
 */
package com.zenlator.pda.manager

import com.google.gson.reflect.TypeToken
import com.zenlator.pda.entity.AidexXHistory
import java.util.ArrayList

internal class AidexXHistoryListType : TypeToken<ArrayList<AidexXHistory?>?>()
