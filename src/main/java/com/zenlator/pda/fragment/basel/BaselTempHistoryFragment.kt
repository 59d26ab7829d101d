/*
 * Lists the stored BaseRateTempEntity records newest first and lets the user pick one to hand back
 * to the caller. initView reads DEFAULT_TEMP_UNIT from the mode object, queries the records by
 * createTime descending, and gives both to BaselTempAdapter. A tap on a row whose type equals that
 * unit posts the record on the "baselTempSelect" bus and finishes the activity. Taps on other rows
 * do nothing.
 */
package com.zenlator.pda.fragment.basel

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.adapter.BaselTempAdapter
import com.zenlator.pda.databinding.FrgTempBaselHistoryBinding
import com.zenlator.pda.entity.BaseRateTempEntity
import com.zenlator.pda.entity.BaseRateTempEntity_
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.LogUtils

class BaselTempHistoryFragment : BaseFragment() {

    private var _binding: FrgTempBaselHistoryBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.frg_temp_basel_history

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set before super runs so that binding, which throws while _binding is
        // null, is ready for anything the base call triggers.
        _binding = FrgTempBaselHistoryBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        val mode = ObjectBox.getInstance().mode
        val tempUnit: Int = mode.DEFAULT_TEMP_UNIT
        LogUtils.data("\u4e34\u65f6\u57fa\u7840\u7387\u5355\u4f4d\uff1a" + tempUnit)
        binding.listBasel.layoutManager = LinearLayoutManager(context)
        // The adapter and the click handler share this one list, so a clicked position indexes
        // straight into the record that row shows.
        val rates = ObjectBox.getInstance().baseRateTempBox.query()
            .orderDesc(BaseRateTempEntity_.createTime)
            .build().find()
        val baselTempAdapter = BaselTempAdapter(rates, tempUnit)
        binding.listBasel.adapter = baselTempAdapter
        baselTempAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, clickedView: View, position: Int ->
            // Only entries recorded in the current temp unit can be selected
            if (tempUnit == rates[position].type) {
                // The posted object is the same entity shown at that row, and subscribers to
                // "baselTempSelect" receive it just before the screen closes.
                LiveEventBus.get<BaseRateTempEntity>("baselTempSelect").post(rates[position])
                activity?.finish()
            }
        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed so the binding is not kept. Any later access through
        // binding throws.
        _binding = null
    }


}
