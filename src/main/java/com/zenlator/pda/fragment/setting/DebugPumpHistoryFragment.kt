/*
 * Shows pump history from ObjectBox in a vertical RecyclerView. initView queries the newest
 * records once and hands the list to DebugPumpHistoryAdapter, so the list does not refresh while
 * the screen is open.
 */
package com.zenlator.pda.fragment.setting

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlator.pda.R
import com.zenlator.pda.adapter.DebugPumpHistoryAdapter
import com.zenlator.pda.databinding.FrgHistoryPumpBinding
import com.zenlator.pda.entity.PumpEntity_
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox

class DebugPumpHistoryFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FrgHistoryPumpBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_history_pump
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgHistoryPumpBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.listPumpHistory.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // find(0, 2000) skips nothing and returns at most 2000 rows. With orderDesc on datetime
        // these are the most recent, newest first, and an empty box yields an empty list.
        val list = ObjectBox.getInstance().pumpHistoryBox.query()
            .orderDesc(PumpEntity_.datetime)
            .build().find(0L, 2000L)
        binding.listPumpHistory.adapter = DebugPumpHistoryAdapter(list)
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it makes binding throw if read between onDestroyView and the next
        // onViewCreated.
        _binding = null
    }

    override fun onClick(view: View) {
    }
}
