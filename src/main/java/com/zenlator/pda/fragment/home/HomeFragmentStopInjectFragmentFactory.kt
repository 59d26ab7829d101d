/*
 * Creates a fresh PumpStopInjectFragment on every invoke, acting as a zero-argument factory
 * function.
 */
package com.zenlator.pda.fragment.home

import com.zenlator.pda.fragment.home.infobar.PumpStopInjectFragment

internal object HomeFragmentStopInjectFragmentFactory : () -> PumpStopInjectFragment {
    override fun invoke(): PumpStopInjectFragment = PumpStopInjectFragment()
}
