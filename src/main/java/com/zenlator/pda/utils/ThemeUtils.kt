package com.zenlator.pda.utils

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Values of the current theme's attributes (the charts' colours follow the light or dark theme).
 */
object ThemeUtils {

    /** The colour the theme gives attr: the colour resource it points at, or its literal colour. */
    fun getTypeValue(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
