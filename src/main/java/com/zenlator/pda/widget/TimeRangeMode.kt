/*
 * Each span in hours divided by its tickInterval gives six, for example 24/4.
 */
package com.zenlator.pda.widget

enum class TimeRangeMode(val hours: Int, val tickInterval: Int) {
    MODE_6H(6, 1),
    MODE_12H(12, 2),
    MODE_24H(24, 4)
}
