/*
 * Takes input through psdLayout. The first callback turns guardian mode off and shows a message
 * whose callback closes the host activity. The second callback closes the activity directly and
 * leaves guardian mode unchanged.
 */
package com.zenlator.pda.fragment.guardian

import android.os.Bundle
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideGuardiamExitBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.PdaManager
import com.zenlator.pda.widget.dialog.MessageNotifyDialog

class GuardianGuideExitFragment : BaseFragment() {

    private var _binding: FrgGuideGuardiamExitBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.frg_guide_guardiam_exit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideGuardiamExitBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }


    override fun initView(view: View) {
        binding.psdLayout.setCallBack(
            1, {
                // Runs before the dialog is shown, so guardian mode is off whether or not the
                // dialog's callback ever runs.
                PdaManager.get().closeGuardianMode()
                MessageNotifyDialog.show(
                    activity,
                    getString(R.string.guardian_exit_title_succ),
                    {
                        activity?.finish()
                    })
            },
            {
                activity?.finish()
            })
    }

    override fun initData() {

    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
