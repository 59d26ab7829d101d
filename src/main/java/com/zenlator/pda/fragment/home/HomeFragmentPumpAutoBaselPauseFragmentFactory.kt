/*
 * Creates a fresh PumpAutoBaselPauseFragment on every invoke, so each call yields a separate
 * instance for the caller.
 */
package com.zenlator.pda.fragment.home

import com.zenlator.pda.fragment.home.infobar.PumpAutoBaselPauseFragment

internal object HomeFragmentPumpAutoBaselPauseFragmentFactory : () -> PumpAutoBaselPauseFragment {
    override fun invoke(): PumpAutoBaselPauseFragment = PumpAutoBaselPauseFragment()
}
