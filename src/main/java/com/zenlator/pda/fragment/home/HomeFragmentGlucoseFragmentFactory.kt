/*
 * Creates a fresh GlucosePanelFragment on every invoke, acting as a zero-argument factory
 * function.
 */
package com.zenlator.pda.fragment.home

import com.zenlator.pda.fragment.cgms.GlucosePanelFragment

internal object HomeFragmentGlucoseFragmentFactory : () -> GlucosePanelFragment {
    override fun invoke(): GlucosePanelFragment = GlucosePanelFragment()
}
