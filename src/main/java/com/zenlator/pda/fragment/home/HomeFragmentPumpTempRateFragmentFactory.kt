/*
 * Creates a fresh PumpTempRateFragment on every invoke, acting as a zero-argument factory
 * function.
 */
package com.zenlator.pda.fragment.home

import com.zenlator.pda.fragment.home.infobar.PumpTempRateFragment

internal object HomeFragmentPumpTempRateFragmentFactory : () -> PumpTempRateFragment {
    override fun invoke(): PumpTempRateFragment = PumpTempRateFragment()
}
