/*
 * Binds the frg_history_ava layout and holds its binding from onViewCreated until onDestroyView;
 * initView and initData are empty, so the page shows only what the layout itself declares.
 */
package com.zenlator.pda.fragment.history

import android.os.Bundle
import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgHistoryAvaBinding
import com.zenlator.pda.fragment.base.BaseFragment

class HistoryAvageFragment : BaseFragment() {
    private var _binding: FrgHistoryAvaBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId() = R.layout.frg_history_ava

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super so binding is usable in any base-class step that follows.
        _binding = FrgHistoryAvaBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {

    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed views.
        _binding = null
    }
}
