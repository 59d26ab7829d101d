/*
 * Fills a read-only panel with the current CGM's serial, remaining sensor life and version from
 * CgmManager, once in initView; initData does nothing. Nothing is shown when there is no model.
 */
package com.zenlator.pda.fragment.cgms

import android.os.Bundle
import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgCgmsInfoBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager

import kotlin.math.ceil

class CgmsInfoFragment : BaseFragment() {
    private var _binding: FrgCgmsInfoBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    override fun getLayoutResId(): Int {
        return R.layout.frg_cgms_info
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgCgmsInfoBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        }
    override fun initView(view: View) {
        val cgm = CgmManager.get().cgmModel
        if (cgm != null) {
            binding.settingSn.setTextDesc(cgm.entity.deviceSn)
            if( cgm.expired){
                binding.settingTime.setTextDesc(getString(R.string.sensor_expired))
            }else if (cgm.sensorRemainingTime != null) {
                val remainingTime = cgm.sensorRemainingTime!!
                // There is no check for zero or less here, so a negative value such as -100 s
                // rounds to 0 and is shown as 1 h. Likewise, 5400 s shows 2 h, and 90000 s rounds
                // up to 2 days.
                if (remainingTime < 24 * 60 * 60) {
                    var showHour=Math.rint(remainingTime
                        .toDouble() / 3600).toInt()
                    if(showHour<=1){
                        showHour=1
                    }
                    binding.settingTime.setTextDesc(showHour.toString()
                            + resources.getString(R.string.unit_hour))
                } else {
                    val showDay= ceil(remainingTime
                        .toDouble() / (24 * 60 * 60)).toInt()
                    binding.settingTime.setTextDesc(showDay.toString()
                            + resources.getString(R.string.unit_day))
                }
            }
            if (!cgm.entity.deviceVersion.isNullOrBlank()) {
                val versions = cgm.entity.deviceVersion!!.split(".")
                if (versions.size == 4) {
                    binding.settingVersion.setTextDesc(versions[3] + "."
                            + versions[2] + "." + versions[1])
                } else if (versions.size == 3) {
                    binding.settingVersion.setTextDesc(versions[2]
                            + "." + versions[1] + "." + versions[0])
                }
            }

        }

    }
    override fun initData() {

    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }




}
