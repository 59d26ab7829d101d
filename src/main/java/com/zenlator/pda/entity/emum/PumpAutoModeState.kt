/*
 * Four variants, each holding an integer state from 0 to 3.
 */
package com.zenlator.pda.entity.emum

enum class PumpAutoModeState(val state: Int) {
    AUTO_NORMAL(0), AUTO_SLEEP(1), AUTO_SPORT(2), AUTO_SLEEP_PLAN(3)
}
