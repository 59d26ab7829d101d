/*
 * Creates a fresh WarmUpCgmsFragment on every invoke, acting as a zero-argument factory function.
 */
package com.zenlator.pda.fragment.home

import com.zenlator.pda.fragment.cgms.WarmUpCgmsFragment

internal object HomeFragmentWarmUpCgmsFragmentFactory : () -> WarmUpCgmsFragment {
    override fun invoke(): WarmUpCgmsFragment = WarmUpCgmsFragment()
}
