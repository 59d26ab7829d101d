/*
 * Collects a food amount for the bolus calculator through an edit field that is normalised as it
 * is typed, plus three buttons that decide how this step ends. Confirming stores the parsed number
 * in PumpManager's mBolusCalFoodWeight, passes it to recordCH20 and posts true on the "bolusNext"
 * event. Cancelling stores 0 and posts the same event. The view binding exists only between
 * onViewCreated and onDestroyView.
 */
package com.zenlator.pda.fragment.bolus.guide

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgBolusCalBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.InputFilterMinMax
import com.zenlator.pda.widget.dialog.MessageNotifyDialog

class BolusCalFoodFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgBolusCalBinding? = null
    /**
     * Throws while _binding is null, so it must not be read before onViewCreated or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.frg_bolus_cal

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set before calling super, so it is usable if the base class reaches
        // initView from onViewCreated.
        _binding = FrgBolusCalBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.txtOk.setOnClickListener(this)
        binding.layoutBolusFood.btnCancel.setOnClickListener(this)
        binding.layoutBolusFood.btnGlucose.setOnClickListener(this)
        // Assigning this array replaces any filters the layout declared, leaving InputFilterMinMax
        // with bounds "1.0" and "200.0" as the only one.
        val filters = arrayOf<InputFilter>(InputFilterMinMax("1.0", "200.0"))
        binding.tvNumber.filters = filters

        binding.tvNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each setText below fires this watcher again, so every fix is re-checked on the
            // corrected text until no rule applies.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val contents = s.toString()
                // A leading zero may only be followed by a decimal point: typing "05" collapses
                // the field to "0", while "0.5" is kept.
                if (contents.startsWith("0") && contents.length > 1) {
                    if (contents[1] != '.') {
                        binding.tvNumber.setText(contents.substring(0, 1))
                        binding.tvNumber.setSelection(1)
                    }
                }
                // A leading point is dropped, so ".5" becomes "5".
                if (contents.startsWith(".")) {
                    binding.tvNumber.setText(contents.substring(1))
                    binding.tvNumber.setSelection(binding.tvNumber.text.length)
                }

                // keep at most one digit after the decimal point
                if (contents.contains(".")) {
                    // Splits on a literal point, so "12.34" gives ["12", "34"] and is rewritten as
                    // "12.3". Splitting "12." gives an empty second part and leaves the text
                    // unchanged.
                    val args = contents.split("\\.".toRegex())
                    if (args.size > 1) {
                        if (args[1].length > 1) {
                            val result = args[0] + "." + args[1].substring(0, 1)
                            binding.tvNumber.setText(result)
                            binding.tvNumber.setSelection(result.length)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun initData() {
        // nothing to do here
    }

    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.btn_glucose -> {
                binding.layoutBolusFood.llBolusFood.visibility = View.GONE
            }
            R.id.btn_cancel -> {
                PumpManager.get().mBolusCalFoodWeight = 0f
                LiveEventBus.get("bolusNext", Boolean::class.java).post(true)
            }
            R.id.txt_ok -> {
                // Trailing points are trimmed only for this emptiness check, so an entry of "."
                // counts as empty and shows the notice.
                val foodText = binding.tvNumber.text.toString().trimEnd('.')
                if (foodText.isEmpty()) {
                    MessageNotifyDialog.show(activity as AppCompatActivity, resources.getString(R.string.title_blous_ch20))
                    return
                }

                // The untrimmed text is parsed here; "12." still parses as 12.0.
                val num = binding.tvNumber.text.toString().toFloat()
                LogUtils.data("num :$num")
                PumpManager.get().mBolusCalFoodWeight = num
                PumpManager.get().recordCH20(num)
                LiveEventBus.get("bolusNext", Boolean::class.java).post(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view while the fragment instance lives on.
        _binding = null
    }
}
