/*
 * Gives Gson the generic type ArrayList of nullable FoodCh20Entity for list deserialization.
 */
package com.zenlator.pda.manager

import com.google.gson.reflect.TypeToken
import com.zenlator.pda.entity.FoodCh20Entity
import java.util.ArrayList

internal class FoodCh20EntityListType :
    TypeToken<ArrayList<FoodCh20Entity?>?>()
