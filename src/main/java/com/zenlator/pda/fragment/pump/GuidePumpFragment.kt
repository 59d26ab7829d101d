/*
 * Runs a six-page pump setup wizard whose pages are child fragments swapped into frg_pump_guide,
 * with pageIndex as the single position shared by every path. Forward moves come from the Next
 * button and from LiveEventBus events ("pumpNextPage", "pumpPairSucc") through onNext, and
 * backward moves come from the nav back handler. Both paths update the "n/6" label, the indicator
 * and the button states through updateButtonState. On page 2 the Next button does not advance. It
 * asks to stop auto mode or to rewind instead. Going past the last page resets the plunger instead
 * of showing a page.
 */
package com.zenlator.pda.fragment.pump

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuidePumpWelcomeBinding
import com.zenlator.pda.entity.event.INTENT_FROM_VALUE
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.fragment.pump.storage.GuideStorageFourFragment
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.ClickNotFast
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.WaitDialog

class GuidePumpFragment : IPrimingFragment() {

    private var _binding: FrgGuidePumpWelcomeBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    /**
     * The index into this list is pageIndex, so its six entries match the hard-coded "/6" labels
     * and initWelcome(6).
     */
    val guidancePages: List<Class<out BaseFragment>> = listOf(
        GuideOneFragment::class.java,
        PumpPairFragment::class.java,
        GuideSixFragment::class.java,
        GuideTwoFragment::class.java,
        GuideThreeFragment::class.java,
        GuideStorageFourFragment::class.java
    )

    override fun geetNeedOccIndex(): Int {
        return 3
    }

    override fun getLayoutResId(): Int {
        return R.layout.frg_guide_pump_welcome
    }

    override fun getExitIndex(): Int {
        return 5
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is created before the base call, so it is already set when
        // super.onViewCreated runs.
        _binding = FrgGuidePumpWelcomeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
    override fun initView(view: View) {

         // This is true only when the argument equals 2060. With no arguments or no key it falls
         // back to 0, which gives false.
         hasFromPair = arguments?.getInt(INTENT_FROM_VALUE, 0)==2060
        btn_next=_binding!!.btnNext
        btn_priming=_binding!!.btnPriming
        txt_priming_tip=_binding!!.txtPrimingTip
        indictorGuide = view.findViewById(R.id.indictor_guide)
        // Only a wizard opened with hasFromPair steps back page by page. Any other entry asks for
        // confirmation and then closes the activity. The pump or storage wording depends on
        // whether a pump model is loaded.
        _binding!!.nav.onNavBack = {
            if(hasFromPair){
                if (pageIndex > 0) {
                    pageIndex--
                    if (pageIndex >= guidancePages.size) pageIndex = guidancePages.size - 1
                    // The label is one-based. For example, pageIndex 2 shows "3/6".
                    binding.txtPageNo.text ="${pageIndex + 1}/6"
                    indictorGuide.onPageChange(pageIndex)
                    updateButtonState()
                    childFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_right_in,R.anim.slide_left_out)
                        .replace(R.id.frg_pump_guide,guidancePages[pageIndex].newInstance()).commitAllowingStateLoss()
                }else{
                    activity?.finish()
                }
            } else{
                if(PumpManager.get().pumpModel==null){
                    MessageSubmitDialog.showStopUpdatePump(activity as AppCompatActivity) {
                        requireActivity().finish()
                    }
                }else{
                    MessageSubmitDialog.showStopUpdateStorage(activity as AppCompatActivity) {
                        requireActivity().finish()
                    }
                }
            }
        }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        adapter.enable()
        indictorGuide = view.findViewById(R.id.indictor_guide)
        indictorGuide.initWelcome(6)
        binding.txtPageNo.text ="${pageIndex + 1}/6"
        // The first page is added without animation. Every later page change uses replace.
        childFragmentManager.beginTransaction().add(R.id.frg_pump_guide,guidancePages[pageIndex].newInstance()).commit()
         // Only a false value closes the wizard. A true value is ignored.
         LiveEventBus.get("pumpControllerMode", Boolean::class.java).observe(this) {
             if(!it){
                 activity?.finish()
             }
        }
         LiveEventBus.get("pumpNextPage", Boolean::class.java).observe(this) {
             onNext()
        }
         // Forcing pageIndex to 1 before onNext makes the wizard land on index 2
         // (GuideSixFragment), whatever page it was on.
         LiveEventBus.get("pumpPairSucc", Boolean::class.java).observe(this) {
             pageIndex = 1
             onNext()
        }
         LiveEventBus.get("pumpPairCancel", Boolean::class.java).observe(this) {
             activity?.finish()
        }
    }

    override fun initData() {
        super.initData()
        _binding!!.btnNext.setOnClickListener {
            // enableNext is false on page 3, so Next does nothing there. Rapid repeat clicks are
            // also dropped.
            if (!enableNext) return@setOnClickListener
            if (ClickNotFast.isFastClick()) return@setOnClickListener
            // On page 2, Next only sends a command and shows a wait dialog. If smart mode is
            // running, the command turns auto mode off. Otherwise it starts a rewind. Advancing is
            // left to a later onNext call, such as the "pumpNextPage" event.
            if (pageIndex == 2) {
                if (PumpManager.get().smartModeRunStatus) {
                    MessageSubmitDialog.showCloseAutoMode(activity as AppCompatActivity) {
                        PumpManager.get().pumpModel?.controller?.setAutoMode(false)
                        WaitDialog.show(activity, getString(R.string.pump_setting))
                    }
                } else {
                    MessageSubmitDialog.showRewingPump2(context as AppCompatActivity) {
                        PumpManager.get().setRewinding()
                        WaitDialog.show(activity, getString(R.string.pump_rewinding))
                    }
                }
            } else {
                onNext()
            }
        }

    }

    /**
     * Sets the bottom controls for the current page. Page 1 hides them all, so that page moves on
     * only through events. Page 5 changes only labels, the priming button and hasNeedShowDialog,
     * so the tip and the Next background stay as page 4 left them.
     */
    private fun updateButtonState() {
        if (pageIndex == 0) {
            _binding!!.txtPrimingTip.visibility = View.VISIBLE
            txt_priming_tip.text = getString(R.string.tip_priming1)
            txt_priming_tip.setTextColor(resources.getColor(R.color.color2a2a2a))
            _binding!!.btnNext.visibility = View.VISIBLE
            _binding!!.btnNext.text = getString(R.string.txt_next)
            _binding!!.btnNext.setBackgroundResource(R.drawable.selector_main_pressed)
            enableNext = true
        }else if(pageIndex==5){
            _binding!!.btnPriming.text = getString(R.string.txt_infusion)
            _binding!!.btnPriming.visibility = View.VISIBLE
            _binding!!.btnNext.text=getString(R.string.txt_skip)
            hasNeedShowDialog=true
        } else if (pageIndex == 1) {
            _binding!!.btnNext.visibility = View.GONE
            _binding!!.btnPriming.visibility = View.GONE
            _binding!!.txtPrimingTip.visibility = View.GONE
        } else if (pageIndex == 2) {
            _binding!!.btnNext.visibility = View.VISIBLE
            _binding!!.btnNext.text = getString(R.string.pump_rewinding)
            _binding!!.btnNext.setBackgroundResource(R.drawable.selector_main_pressed)
            enableNext = true
            _binding!!.btnPriming.visibility = View.GONE
            _binding!!.txtPrimingTip.visibility = View.GONE
        } else if (pageIndex == 3) {
            _binding!!.btnNext.visibility = View.VISIBLE
            _binding!!.btnNext.text = getString(R.string.txt_next)
            _binding!!.btnPriming.visibility = View.VISIBLE
            _binding!!.btnNext.setBackgroundResource(R.drawable.selector_main_unclick)
            enableNext = false
            _binding!!.txtPrimingTip.visibility = View.VISIBLE
        }  else {
            // Reached on page 4, the only index this chain leaves to else. Each time that page is
            // shown, the pump controller is disconnected.
            PumpManager.get().pumpModel?.controller?.disconnect()
            _binding!!.txtPrimingTip.visibility = View.GONE
            _binding!!.btnPriming.visibility = View.GONE
            _binding!!.btnNext.text = getString(R.string.txt_next)
            _binding!!.btnNext.setBackgroundResource(R.drawable.selector_main_pressed)
            enableNext = true
        }
    }
     override fun onNext() {
        // Once pageIndex is 6, further calls change nothing, so a repeated Skip cannot push the
        // index higher.
        if (pageIndex >= guidancePages.size) return
        pageIndex++
         LogUtils.data("pageIndex:$pageIndex")
        // Index 6 is one past the last page. Here no fragment is shown. Instead a wait dialog
        // opens, lastCheckOccValue is set and the plunger is moved to position 0. For example,
        // pressing Skip on page 5 moves the index from 5 to 6 and lands here.
        if(pageIndex>=6){
            WaitDialog.show(activity, getString(R.string.pump_connect))
            lastCheckOccValue = true
            PumpManager.get().pumpModel?.controller?.setPlungerPosition(0f)

        }else{
            indictorGuide.onPageChange(pageIndex)
            _binding!!.txtPageNo.text ="${pageIndex + 1}/6"
            updateButtonState()
            LogUtils.data("pageIndex3:$pageIndex")
            val fragment = guidancePages[pageIndex].newInstance()
            // commitAllowingStateLoss lets the swap go through after state is saved. If the
            // transaction still throws, pageIndex, the label and the buttons have already moved
            // on, and only the visible page stays behind.
            try {
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in,R.anim.slide_left_out)
                    .replace(R.id.frg_pump_guide,fragment).commitAllowingStateLoss()
            } catch (e: Exception) {
                LogUtils.data("Transaction error: ${e.message}")
                e.printStackTrace()
            }
            LogUtils.data("pageIndex5:$pageIndex")
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive the view.
        _binding = null
    }
}
