/*
 * Creates a fresh NoTransmitterFragment on every invoke, acting as a zero-argument factory
 * function.
 */
package com.zenlator.pda.fragment.home

import com.zenlator.pda.fragment.cgms.NoTransmitterFragment

internal object HomeFragmentNoCgmsFragmentFactory : () -> NoTransmitterFragment {
    override fun invoke(): NoTransmitterFragment = NoTransmitterFragment()
}
