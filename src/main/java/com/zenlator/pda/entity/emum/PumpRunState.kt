/*
 * Three run states carrying integer values 0 to 2 in declaration order.
 */
package com.zenlator.pda.entity.emum

enum class PumpRunState(val value: Int) {
    PAUSE(0),
    RUNNING(1),
    STOP(2),
}
