/*
 * Top-level string keys; some values differ from their constant names, such as INTENT_NEED_REQUEST
 * holding "welcome".
 */
package com.zenlator.pda.entity.event

val INTENT_FROM_TYPE = "frgType"
val INTENT_FROM_MODE = "mode"
val INTENT_FROM_INDEX = "index"
val INTENT_NEED_REQUEST = "welcome"
val INTENT_FROM_POSITION = "position"
val INTENT_FROM_VALUE = "value"
val INTENT_FROM_TITLE = "title"
val INTENT_FROM_URL = "url"
