/*
 * Does nothing when invoked, so it can fill any no-argument, Unit-returning callback slot.
 */
package com.zenlator.pda.activity

internal data object BluetoothEnabledCallback : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
