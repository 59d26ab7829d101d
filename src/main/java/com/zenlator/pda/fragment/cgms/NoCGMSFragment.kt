/*
 * Shows the frg_cgms_empty layout; it binds no views and sets no listeners or data.
 */
package com.zenlator.pda.fragment.cgms

import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.fragment.base.BaseFragment

class NoCGMSFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.frg_cgms_empty
    }


    override fun initView(view: View) {

    }

    override fun initData() {

    }
}
