/*
 * Supplies only a layout resource to the base fragment; its view and data hooks are empty, so the
 * screen is static.
 */
package com.zenlator.pda.fragment.cgms

import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.fragment.base.BaseFragment

class NoTransmitterScreenFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.frg_cgms_emptys_screen
    }

    override fun initView(view: View) {

    }

    override fun initData() {

    }
}
