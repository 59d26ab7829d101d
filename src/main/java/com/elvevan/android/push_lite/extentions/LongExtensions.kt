package com.elvevan.android.push_lite.extentions

/**
 * Folds a server message id into the Int range of notification ids; ids below Int.MAX_VALUE stay
 * as they are.
 */
fun Long.toModInt(): Int = (this % Int.MAX_VALUE).toInt()
