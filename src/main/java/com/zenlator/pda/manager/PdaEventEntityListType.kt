/*
 * Gives Gson the generic type ArrayList of nullable PdaEventEntity for list deserialization.
 */
package com.zenlator.pda.manager

import com.google.gson.reflect.TypeToken
import com.zenlator.pda.entity.PdaEventEntity
import java.util.ArrayList

internal class PdaEventEntityListType : TypeToken<ArrayList<PdaEventEntity?>?>()
