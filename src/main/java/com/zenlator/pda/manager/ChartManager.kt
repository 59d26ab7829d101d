/*
 * Supplies one eagerly created ChartManager through instance(); nothing else.
 */
package com.zenlator.pda.manager

class ChartManager private constructor() {

    companion object {
        private val instance: ChartManager = ChartManager()

        fun instance(): ChartManager = instance
    }
}
