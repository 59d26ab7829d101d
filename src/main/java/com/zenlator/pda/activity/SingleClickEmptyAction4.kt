/*
 * Empty click action: invoking it does nothing, filling a () -> Unit slot.
 */
package com.zenlator.pda.activity

internal data object SingleClickEmptyAction4 : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
