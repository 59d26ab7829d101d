/*
 * Supplies a new BaselEmptyFragment on every invoke, acting as a zero-argument factory function.
 */
package com.zenlator.pda.fragment.home

import com.zenlator.pda.fragment.basel.BaselEmptyFragment

internal object HomeFragmentEmptyBaselFragmentFactory : () -> BaselEmptyFragment {
    override fun invoke(): BaselEmptyFragment = BaselEmptyFragment()
}
