/*
 * Collects a ten-character code on the custom pump keypad, sends it to the pump and reacts to the
 * replies that arrive on the "MessageAll" bus. The keypad reports each edit through
 * onClick(content), which copies the text into the field, updates the counter and enables the next
 * button only at ten characters. Pressing next sets hasConnectBle, shows a wait dialog and calls
 * setAutoActiveCode and then getAutoActiveState; the observer in initData dismisses that dialog as
 * replies come in. When the state reply's first byte is 0x01, hasActiveSucc stops focus changes
 * from toggling the keypad and the activity finishes after 1200 ms.
 */
package com.zenlator.pda.fragment.auto

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgSmartActiveBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.ByteUtils
import com.zenlator.pda.utils.isAllFF
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.PumpKeyBoardView
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog

class SmartActiveFragment : BaseFragment(), View.OnClickListener, View.OnFocusChangeListener,
    PumpKeyBoardView.OnContentChange {

    /**
     * Holds the view binding only between onViewCreated and onDestroyView; reading binding outside
     * that span throws because of the !! in the getter.
     */
    private var _binding: FrgSmartActiveBinding? = null
    private val binding get() = _binding!!

    /**
     * Becomes true only when the state reply reports 0x01, and from then on onFocusChange does
     * nothing.
     */
    var hasActiveSucc = false

    override fun getLayoutResId() = R.layout.frg_smart_active

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated, so binding is ready for anything that super call runs.
        _binding = FrgSmartActiveBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.apply {
            etAutoEncryp.apply {
                // Stops the system keyboard from opening, so text only changes through
                // pumpKeyboard and onClick(content).
                showSoftInputOnFocus = false
            }

            pumpKeyboard.apply {
                // Matches the exact length of 10 that btn_next requires and the "/10" counter.
                setMaxLength(10)
                setOnContentChange(this@SmartActiveFragment)
            }
            etAutoEncryp.onFocusChangeListener = this@SmartActiveFragment
            txtBack.setOnClickListener(this@SmartActiveFragment)
            parentView.setOnClickListener(this@SmartActiveFragment)
            etAutoEncryp.setOnClickListener(this@SmartActiveFragment)
            btnNext.setOnClickListener(this@SmartActiveFragment)
        }
        // Posted on mMainHandler so onDestroyView can cancel it; the focus it gives triggers
        // onFocusChange, which opens the keypad.
        mMainHandler.postDelayed({ binding.etAutoEncryp.requestFocus() }, 600)
    }

    val mMainHandler = Handler(Looper.getMainLooper())

    override fun initData() {
        // Observes with the fragment as owner, not viewLifecycleOwner.
        LiveEventBus.get("MessageAll", BleMessage::class.java).observe(this) {
            when (it.operation) {
                1, 2, 3 -> {
                    if (!it.isSuccess) {
                        // Link failures count only while a request from btn_next is pending;
                        // clearing the flag means repeated failures show one toast.
                        if (hasConnectBle) {
                            context?.apply {
                                toast(getString2(R.string.content_contect_error), this, 0)
                            }
                            WaitDialog.dismiss()
                            hasConnectBle = false
                        }
                    }
                }

                4364 -> {
                    LogUtils.data("激活码获取结果：" + ByteUtils.binaryToHexString(it.data))

                    //编码不正确
                    if (!it.data.isAllFF()) {
                        WaitDialog.dismiss()
                        MessageNotifyDialog.show(activity, getString2(R.string.auto_active_fail))
                        return@observe
                    }
                    PumpManager.get().pumpModel?.controller?.setAutoFunction(1)
                    PumpManager.get().pumpModel?.controller?.getAutoFunction()
                }

                4878 -> {
                    // Reads the first payload byte, so this branch needs data with at least one
                    // byte.
                    val isActive = it.data[0]
                    val active = isActive.toInt()
                    WaitDialog.dismiss()
                    hasConnectBle = false
                    // Any value other than 0x01 only closes the wait dialog, and no message is
                    // shown.
                    if (active == 0x01) {
                        hasActiveSucc = true
                        PdaTipDialog.show(
                            activity,
                            PdaTipDialog.TYPE.SUCCESS,
                            getString2(R.string.auto_active_succ)
                        )
                        // Uses a new Handler rather than mMainHandler, so
                        // removeCallbacksAndMessages in onDestroyView does not cancel it.
                        Handler(Looper.getMainLooper()).postDelayed({
                            Intent(Constants.FRAG_AUTO_GUIDE)
                            activity?.finish()
                        }, 1200)
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_back -> {
                activity?.finish()
            }

            R.id.et_auto_encryp -> {
                if (binding.etAutoEncryp.hasFocus()) {
                    if (binding.pumpKeyboard.visibility == View.GONE) {
                        binding.pumpKeyboard.showWithAnimation()
                        binding.etAutoEncryp.requestFocus()
                    }
                }
            }

            // 输入完成
            R.id.btn_next -> {
                val encrpy = binding.etAutoEncryp.text.toString()
                // Nothing is sent unless the text is exactly ten characters long.
                if (TextUtils.isEmpty(encrpy) || encrpy.length != 10) return
                // Set before sending, so link-failure replies for operations 1 to 3 are reported.
                hasConnectBle = true
                WaitDialog.show(activity, getString2(R.string.dialog_content_active))
                PumpManager.get().pumpModel?.controller?.setAutoActiveCode(encrpy)
                PumpManager.get().pumpModel?.controller?.getAutoActiveState()
            }

            // Tapping the background toggles the keypad between shown and hidden.
            R.id.parent_view -> {
                if (binding.pumpKeyboard.visibility == View.GONE) {
                    binding.pumpKeyboard.showWithAnimation()
                    binding.etAutoEncryp.requestFocus()
                } else {
                    binding.pumpKeyboard.hideWithAnimation()
                }
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        LogUtils.data("hasFocus :$hasFocus")
        // After a successful activation, focus changes no longer show or hide the keypad.
        if (hasActiveSucc) return
        if (hasFocus) {
            if (binding.pumpKeyboard.visibility == View.GONE) {
                binding.pumpKeyboard.showWithAnimation()
                binding.etAutoEncryp.requestFocus()
            }

        } else {
            if (binding.pumpKeyboard.visibility == View.VISIBLE) {
                binding.pumpKeyboard.hideWithAnimation()
            }
        }
    }

    /**
     * Null content is ignored. For example, "abc" shows "3/10" and leaves next disabled; ten
     * characters hide the keypad and enable next; empty text clears the counter.
     */
    override fun onClick(content: String?) {
        content?.apply {
            binding.etAutoEncryp.setText(this)
            binding.etAutoEncryp.setSelection(length)
            if (this.isEmpty()) {
                binding.txtEncrypLength.text = null
                binding.btnNext.isEnabled = false
            } else {
                binding.txtEncrypLength.text = "${this.length}/10"
                if (this.length == 10) {
                    binding.pumpKeyboard.hideWithAnimation()
                    binding.btnNext.isEnabled = true
                } else {
                    binding.btnNext.isEnabled = false
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending focus request before the binding is cleared.
        mMainHandler.removeCallbacksAndMessages(null)
        _binding = null
    }
}
