/*
 * Shows a placeholder screen with a settings button that opens BaseFragmentActivity on the
 * Constants.FRAG_FUNCTION_BASERATE fragment. The button appears only when PumpManager reports pump
 * controller mode and the host is not ScreenActivity. Clicks go through BaseFragment.onClick's
 * fast-click filter to onSingleClick.
 */
package com.zenlator.pda.fragment.basel

import android.os.Bundle
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.activity.ScreenActivity
import com.zenlator.pda.databinding.FrgBaselEmptyBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.PumpManager

class BaselEmptyFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FrgBaselEmptyBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_basel_empty
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set before super, because super calls initView.
        _binding = FrgBaselEmptyBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.btnSetting.visibility =
            if (PumpManager.get().hasPumpControllerMode()) View.VISIBLE else View.GONE
        // Passing this routes taps through BaseFragment.onClick, so rapid repeats are filtered
        // out.
        binding.btnSetting.setOnClickListener(this)

        // This assignment sets the final visibility: hidden inside ScreenActivity, otherwise
        // it follows the pump controller mode.
        binding.btnSetting.visibility = if (activity is ScreenActivity || !PumpManager.get().hasPumpControllerMode()) View.GONE else View.VISIBLE

    }

    override fun initData() {

    }

    override fun onSingleClick(v: View) {
        // The class argument is non-null, so this opens the activity whenever the fragment is
        // attached.
        Intent(Constants.FRAG_FUNCTION_BASERATE, BaseFragmentActivity::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
