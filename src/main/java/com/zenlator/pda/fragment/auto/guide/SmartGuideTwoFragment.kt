/*
 * Shows a guide step whose alert text has its first two characters in bold. Cancel opens a message
 * dialog with the same alert text, and continue posts true on the "bolusNext" LiveEventBus channel
 * for whichever screen listens. The view binding is created here and released in onDestroyView.
 */
package com.zenlator.pda.fragment.auto.guide

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideAutoTwoBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.widget.dialog.MessageNotifyDialog

class SmartGuideTwoFragment : BaseFragment() {
    private var _binding: FrgGuideAutoTwoBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_guide_auto_two
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding has to exist before super runs, because BaseFragment.onViewCreated calls
        // initView, which reads binding straight away.
        _binding = FrgGuideAutoTwoBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        //大剂量部分粗体显示
        val str: String = getString(R.string.content_inject_alert)
        val spannableString = SpannableString(str)
        val span = StyleSpan(Typeface.BOLD)
        // Bold covers indices 0 until 2, so the string needs at least two characters.
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge unbolded.
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.txtBolus.text = spannableString

        binding.btnCancel.setOnClickListener {
            // The cast requires the host activity to be an AppCompatActivity.
            MessageNotifyDialog.show(activity as AppCompatActivity, getString(R.string.content_inject_alert))
        }

        binding.btnContinue.setOnClickListener {
            LiveEventBus.get("bolusNext", Boolean::class.java).post(true)
        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws, so nothing may touch views once the view is
        // destroyed.
        _binding = null
    }
}
