/*
 * Creates a fresh PumpPauseInjectFragment on every invoke, so each call yields a separate instance
 * for the caller.
 */
package com.zenlator.pda.fragment.home

import com.zenlator.pda.fragment.home.infobar.PumpPauseInjectFragment

internal object HomeFragmentPauseInjectFragmentFactory : () -> PumpPauseInjectFragment {
    override fun invoke(): PumpPauseInjectFragment = PumpPauseInjectFragment()
}
