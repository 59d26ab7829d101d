/*
 * Runs a seven-page pump replacement guide in which pageIndex picks the child guide page shown in
 * the container, and the page label, step indicator and buttons are refreshed from it on each
 * move. Back and Next clicks change the index, but Next on indices 1 and 2 instead asks for
 * confirmation and sends an auto-mode-off, rewind or unpair command to the pump controller behind
 * a wait dialog. Stepping past the last page shows a connect wait dialog and sets the plunger
 * position to zero. checkPumpkey restores the controller's key and id from the stored pump entity
 * before several of these commands, and the screen closes itself when pairing is cancelled or
 * controller mode turns off.
 */
package com.zenlator.pda.fragment.pump

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.databinding.FrgGuidePumpNextBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.ByteUtils
import com.zenlator.pda.utils.ClickNotFast
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.WaitDialog

class GuideChangePumpFragment : IPrimingFragment() {

    private var _binding: FrgGuidePumpNextBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    // Guide pages for pump replacement
    val guidancePages: List<Class<out BaseFragment>> = listOf(
        GuideFiveFragment::class.java,
        GuideSixFragment::class.java,
        GuideSevenFragment::class.java,
        GuideOneFragment::class.java,
        GuideTwoFragment::class.java,
        GuideThreeFragment::class.java,
        GuideFourFragment::class.java
    )

    override fun getLayoutResId(): Int = R.layout.frg_guide_pump_next

    override fun getExitIndex(): Int = 5

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated, so binding is non-null if the base class calls
        // initView or initData from there.
        _binding = FrgGuidePumpNextBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        btn_next = binding.btnNext
        btn_priming = binding.btnPriming
        txt_priming_tip = binding.txtPrimingTip
        indictorGuide = view.findViewById(R.id.indictor_guide)

        // One indicator step for each guide page
        indictorGuide.initWelcome(7)
        // The label is one-based: index 0 shows 1/7 and index 6 shows 7/7.
        binding.txtPageNo.text = "${pageIndex + 1}/7"

        // Load first guide page
        childFragmentManager.beginTransaction()
            .add(R.id.frg_pump_guide, guidancePages[pageIndex].newInstance())
            .commit()

        // Close the screen when pairing is cancelled or the controller mode turns off
        val fragment = this
        // Observing with this fragment as lifecycle owner ties both observers to its lifecycle,
        // and activity?. skips finish when the fragment is no longer attached.
        LiveEventBus.get("pumpPairCancel", Boolean::class.java).observe(this) {
            fragment.activity?.finish()
        }
        // Only a false value closes the screen; true is ignored.
        LiveEventBus.get("pumpControllerMode", Boolean::class.java).observe(this) { b ->
            if (!b) fragment.activity?.finish()
        }
    }

    override fun initData() {
        super.initData()

        binding.nav.onNavBack = {
            MessageSubmitDialog.showStopUpdatePump(activity as AppCompatActivity) {
                // The key and id are restored before getMode is called on the controller, and
                // message 1 is dropped from mainHandler before the activity finishes.
                checkPumpkey()
                PumpManager.get().pumpModel?.controller?.getMode()
                mainHandler.removeMessages(1)
                requireActivity().finish()
            }
        }

        val fragment = this

        binding.txtBack.setOnClickListener {
            // At index 0 nothing changes, but the visibility line below still hides the Back text.
            if (pageIndex > 0) {
                pageIndex--
                binding.txtPageNo.text = "${pageIndex + 1}/7"
                indictorGuide.onPageChange(pageIndex)
                updateButtonState()

                // Replaces the current guide page, using the same slide animations as a forward
                // step.
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                    .replace(R.id.frg_pump_guide, guidancePages[pageIndex].newInstance())
                    .commit()
            }
            binding.txtBack.visibility = if (pageIndex == 0) View.INVISIBLE else View.VISIBLE
        }

        binding.btnNext.setOnClickListener {
            // Clicks that come too quickly after the last one are logged and dropped.
            if (!ClickNotFast.isNotFast()) {
                LogUtils.data("点击太快了")
                return@setOnClickListener
            }

            // On indices 1 and 2 Next never calls onNext, so the page does not advance here; it
            // only starts a pump command behind a confirmation dialog.
            if (pageIndex == 1) {
                // While smart mode is running, auto mode must be turned off first; otherwise the
                // rewind confirmation is shown.
                if (PumpManager.get().smartModeRunStatus) {
                    MessageSubmitDialog.showCloseAutoMode(fragment.activity as AppCompatActivity) {
                        LogUtils.data("退出闭环状态")
                        val pumpModel = PumpManager.get().pumpModel
                        pumpModel?.controller?.setAutoMode(false)
                        WaitDialog.show(fragment.activity, fragment.getString(R.string.pump_setting))
                    }
                } else {
                    MessageSubmitDialog.showRewingPump(context as AppCompatActivity) {
                        fragment.checkPumpkey()
                        PumpManager.get().setRewinding()
                        WaitDialog.show(fragment.activity, fragment.getString(R.string.pump_rewinding))
                    }
                }
            } else if (pageIndex == 2) {
                val pumpModel = PumpManager.get().pumpModel
                val sn = pumpModel?.entity?.deviceSn

                // A missing serial number is shown as an empty string.
                MessageSubmitDialog.showClearPump(context as AppCompatActivity, sn ?: "") {
                    WaitDialog.show(fragment.activity, fragment.getString(R.string.txt_connect_pump))
                    val handler = Handler(Looper.getMainLooper())
                    // The unpair command, with its key check, runs 3000 ms after confirmation on
                    // the main thread while the wait dialog is shown.
                    handler.postDelayed({
                        fragment.checkPumpkey()
                        val pumpModel = PumpManager.get().pumpModel
                        pumpModel?.controller?.unpair()
                    }, 3000)
                }
            } else {
                onNext()
            }
        }
    }

    /**
     * Restores the controller's key from entity.encryptionKey and its id from entity.accessId when
     * the key is missing. It logs only whether a key is present, plus the host address.
     */
    fun checkPumpkey() {
        val pumpModel = PumpManager.get().pumpModel
        val key = pumpModel?.controller?.key

        LogUtils.data("check key: " + (if (key == null) "null" else "present"))
        // The key also reads null when pumpModel or controller is null; if pumpModel itself is
        // null, the let block does nothing.
        if (key == null) {
            PumpManager.get().pumpModel?.let {
                it.controller?.key = it.entity.encryptionKey
                it.controller?.setId(it.entity.accessId)
                LogUtils.data("key丢失,重设置key")
                LogUtils.data("key丢失,重设置hostAddress :" + it.controller?.hostAddress)
                if (it.controller.hostAddress != null) {
                    // The hex form is logged only for a non-null host address.
                    LogUtils.data("key丢失,重设置hostAddress :" + ByteUtils.binaryToHexString(it.controller?.hostAddress))
                }
            }
        }
    }

    override fun onNext() {
        // Index 4 sets enableNext to false, so onNext does nothing there until the flag is set
        // true again.
        if (!enableNext) return

        pageIndex++

        if (pageIndex > 6) {
            // Reached only when leaving index 6, so pageIndex stays at 7 and no page is replaced.
            WaitDialog.show(activity, getString(R.string.pump_connect))
            lastCheckOccValue = true
            val pumpModel = PumpManager.get().pumpModel
            pumpModel?.controller?.setPlungerPosition(0f)
        } else {
            indictorGuide.onPageChange(pageIndex)
            binding.txtPageNo.text = "${pageIndex + 1}/7"
            updateButtonState()

            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                .replace(R.id.frg_pump_guide, guidancePages[pageIndex].newInstance())
                .commit()
        }
    }

    /**
     * Matches index 4, where updateButtonState greys out Next, disables it and shows the priming
     * button and tip.
     */
    override fun geetNeedOccIndex(): Int = 4

    private fun updateButtonState() {
        binding.txtBack.visibility = if (pageIndex == 0) View.INVISIBLE else View.VISIBLE

        // Indices 0, 2, 3 and 5 set enableNext to true, index 4 sets it false, and indices 1 and 6
        // leave it unchanged.
        when (pageIndex) {
            1 -> binding.btnNext.text = getString(R.string.pump_rewinding)
            4 -> {
                // Occlusion setting page
                Intent(Constants.FRAG_GUIDE_PUMP, BaseFragmentActivity::class.java)
                binding.btnPriming.visibility = View.VISIBLE
                binding.btnNext.setBackgroundResource(R.drawable.shape_btn_unclick_2)
                enableNext = false
                binding.txtPrimingTip.visibility = View.VISIBLE
            }
            6 -> {
                // On the last page Next reads as skip, and the priming button is shown again with
                // the infusion label.
                binding.btnNext.text = getString(R.string.txt_skip)
                binding.btnPriming.text = getString(R.string.txt_infusion)
                binding.btnPriming.visibility = View.VISIBLE
            }
            else -> {
                binding.btnPriming.visibility = View.GONE
                binding.txtPrimingTip.visibility = View.GONE
                binding.btnNext.text = getString(R.string.txt_next)
                enableNext = true
                // The controller is cleared each time index 5 is entered, whether forward from 4
                // or back from 6.
                if (pageIndex == 5) {
                    val pumpModel = PumpManager.get().pumpModel
                    pumpModel?.controller?.clear()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the view is released; any later binding access throws.
        _binding = null
    }
}
