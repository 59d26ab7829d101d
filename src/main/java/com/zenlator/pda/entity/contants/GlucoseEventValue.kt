/*
 * Pairs glucose record kinds with the integer codes 0 to 3 and looks up a kind by its code.
 */
package com.zenlator.pda.entity.contants

enum class GlucoseEventValue(val value: Int) {
    NORMAL_RECORD(0x00),
    BGM_RECORD(0x01),
    AUTO_MODE_RECORD(0x02),
    BOLUS_CALCULATOR_RECORD(0x03);

    companion object {
        /**
         * Unknown codes, such as 4, give null instead of throwing.
         */
        fun fromValue(value: Int): GlucoseEventValue? {
            for (item in values()) {
                if (item.value == value) {
                    return item
                }
            }
            return null
        }
    }
}
