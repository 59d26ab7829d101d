/*
 * Shows two buttons that call newSensor(false) or newSensor(true) on the CGM model held by
 * CgmManager. The model is read once in initView, so a model set later is not seen, and when it is
 * null the taps do nothing.
 */
package com.zenlator.pda.fragment.cgms

import android.os.Bundle
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgNewSensorBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager

class NewSensorFragment : BaseFragment() {
    private var _binding: FrgNewSensorBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_new_sensor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is created before super.onViewCreated runs, so initView can use it.
        _binding = FrgNewSensorBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
    override fun initView(view: View) {
        val cgmModel = CgmManager.get().cgmModel
        binding.btnOld.setOnClickListener {
            cgmModel?.newSensor(false)
        }
        binding.btnNew.setOnClickListener {
            cgmModel?.newSensor(true)
        }
    }

    override fun initData() {

    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
