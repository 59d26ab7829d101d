/*
 * Steps through a six-page guardian setup guide shown in a child fragment container, with
 * mPageIndex as the only record of the current page. Forward moves come from any fragment posting
 * eventNextPage, and back moves come from txtBack. Each move replaces the child with a fresh
 * instance and updates the page indicator. The host activity finishes on a pumpPairCancel event, a
 * false pumpControllerMode event, a confirmed exit, or a next event on the last page.
 */
package com.zenlator.pda.fragment.guardian

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideGuardiamBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.fragment.guardian.guide.GuardianGuideFourFragment
import com.zenlator.pda.fragment.guardian.guide.GuardianGuideOneFragment
import com.zenlator.pda.fragment.guardian.guide.GuardianGuidePsdFragment
import com.zenlator.pda.fragment.guardian.guide.GuardianGuideSuccFragment
import com.zenlator.pda.fragment.guardian.guide.GuardianGuideThreeFragment
import com.zenlator.pda.fragment.guardian.guide.GuardianGuideTwoFragment
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.dialog.MessageSubmitDialog

class GuardianGuideFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgGuideGuardiamBinding? = null
    private val binding get() = _binding!!

    /**
     * Ranges from 0 to 5 and indexes guidancePages, so it must stay below that list's size of six.
     */
    var mPageIndex: Int = 0
    val guidancePages: List<Class<out BaseFragment>> = listOf(
        GuardianGuideOneFragment::class.java,
        GuardianGuideTwoFragment::class.java,
        GuardianGuideThreeFragment::class.java,
        GuardianGuideFourFragment::class.java,
        GuardianGuidePsdFragment::class.java,
        GuardianGuideSuccFragment::class.java,
    )

    override fun getLayoutResId(): Int = R.layout.frg_guide_guardiam

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideGuardiamBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // Six matches the number of entries in guidancePages.
        binding.indictorGuide.init(6)
        // Shows the page at the current index, which is 0 on a new fragment; later moves use
        // replace instead of add.
        childFragmentManager.beginTransaction()
            .add(R.id.frg_pump_guide, guidancePages[mPageIndex].newInstance())
            .commit()
        LiveEventBus.get("pumpPairCancel", Boolean::class.java)
            .observe(this) {
                activity?.finish()
            }

        LiveEventBus.get("eventNextPage", Boolean::class.java)
            .observe(this) {
                // Back becomes visible on any next event, then is hidden again below if the new
                // page is the last one.
                binding.txtBack.visibility = View.VISIBLE
                // Example: at index 4 a next event moves to 5 and shows GuardianGuideSuccFragment
                // with back hidden. A further next event at 5 takes the else branch and finishes
                // the activity.
                if (mPageIndex < 5) {
                    mPageIndex += 1
                    binding.indictorGuide.onPageChange(mPageIndex)
                    val newInstance = guidancePages[mPageIndex].newInstance()
                    childFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.slide_right_in,
                            R.anim.slide_left_out
                        )
                        .replace(R.id.frg_pump_guide, newInstance)
                        .commit()
                    if (mPageIndex == 5) binding.txtBack.visibility = View.GONE
                } else {
                    LogUtils.data("设置完成")
                    this.activity?.finish()
                }
            }

        LiveEventBus.get("pumpControllerMode", Boolean::class.java)
            .observe(this) {
                // Only a false value ends the guide; true is ignored.
                if (!it) {
                    activity?.finish()
                }
            }
    }

    override fun initData() {
        binding.txtBack.setOnClickListener(this)
        binding.txtExit.setOnClickListener(this)
    }

    override fun onSingleClick(p0: View) {
        when (p0.id) {
            R.id.txt_exit -> {
                MessageSubmitDialog.exitGuardianGuide(activity as AppCompatActivity) {
                    getActivity()?.finish()
                }
            }

            R.id.txt_back -> {
                // The guard keeps the index from going below 0, so a press on the first page
                // changes nothing.
                if (mPageIndex > 0) {
                    mPageIndex -= 1
                    binding.indictorGuide.onPageChange(mPageIndex)
                    childFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.slide_left_in,
                            R.anim.slide_right_out
                        )
                        .replace(R.id.frg_pump_guide, guidancePages[mPageIndex].newInstance())
                        .commit()
                }

                // Checked after the decrement, so moving from page 1 to page 0 hides back.
                // INVISIBLE keeps the view's layout space, unlike the GONE used on the last page.
                if (mPageIndex == 0) {
                    binding.txtBack.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
