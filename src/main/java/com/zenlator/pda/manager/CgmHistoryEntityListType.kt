/*
 * Gives Gson the generic type ArrayList of nullable CgmHistoryEntity for list deserialization.
 */
package com.zenlator.pda.manager

import com.google.gson.reflect.TypeToken
import com.zenlator.pda.entity.CgmHistoryEntity
import java.util.ArrayList

internal class CgmHistoryEntityListType : TypeToken<ArrayList<CgmHistoryEntity?>?>()
