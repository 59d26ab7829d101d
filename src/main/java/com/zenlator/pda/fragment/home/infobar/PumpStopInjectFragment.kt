/*
 * Displays the frg_pump_stop_inject layout for stopped injection, with no data loading or view
 * wiring.
 */
package com.zenlator.pda.fragment.home.infobar

import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.fragment.base.BaseFragment

//停止注射
class PumpStopInjectFragment : BaseFragment() {
    override fun getLayoutResId(): Int = R.layout.frg_pump_stop_inject

    override fun initData() {
    }

    override fun initView(view: View) {



    }


}
