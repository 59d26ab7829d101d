/*
 * Gives Gson the generic type ArrayList of nullable PumpEntity for list deserialization.
 */
package com.zenlator.pda.manager

import com.google.gson.reflect.TypeToken
import com.zenlator.pda.entity.PumpEntity
import java.util.ArrayList

internal class PumpEntityListType : TypeToken<ArrayList<PumpEntity?>?>()
