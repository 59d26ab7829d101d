/*
 * Returns a new HomeFragment on every call, so it works as a fragment supplier.
 */
package com.zenlator.pda.activity

import com.zenlator.pda.fragment.home.HomeFragment

internal data object HomeFragmentFactory : () -> HomeFragment {
    override fun invoke(): HomeFragment = HomeFragment()
}
