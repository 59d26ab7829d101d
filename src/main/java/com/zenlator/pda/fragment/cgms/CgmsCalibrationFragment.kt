/*
 * Fragment that shows the frg_cgms_calibration layout, with no view setup or data loading of its
 * own.
 */
package com.zenlator.pda.fragment.cgms

import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.fragment.base.BaseFragment

class CgmsCalibrationFragment : BaseFragment() {


    override fun getLayoutResId(): Int {
        return R.layout.frg_cgms_calibration
    }

    override fun initView(view: View) {
    }

    override fun initData() {

    }
}
