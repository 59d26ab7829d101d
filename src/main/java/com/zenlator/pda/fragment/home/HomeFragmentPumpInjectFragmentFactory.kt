/*
 * Creates a fresh PumpInjectFragment on every invoke, acting as a zero-argument factory function.
 */
package com.zenlator.pda.fragment.home

import com.zenlator.pda.fragment.home.infobar.PumpInjectFragment

internal object HomeFragmentPumpInjectFragmentFactory : () -> PumpInjectFragment {
    override fun invoke(): PumpInjectFragment = PumpInjectFragment()
}
