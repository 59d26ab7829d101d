/*
 * Edits four bolus presets, each pairing a name field with a value text at the same list index,
 * and saves them. initView loads the stored preset list, makes each value text open a
 * BottomSelectDialog, and fills the fields when enough presets are stored. Saving builds new
 * PreSetEntity objects from the four names and rejects the save if any name is blank. It then
 * copies in the four value texts, stores them with updatePresetList, shows a success tip, uploads
 * through AppPumpManager, and closes the activity 1500 ms later.
 */
package com.zenlator.pda.fragment.bolus

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.lxj.xpopup.util.KeyboardUtils
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgPresetBolusBinding
import com.zenlator.pda.entity.PreSetEntity
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog

class BolusPresetFragment : BaseFragment() {
    private var _binding: FrgPresetBolusBinding? = null
    private val binding get() = _binding!!

    /**
     * Lazy because binding exists only after onViewCreated. Slot i of this list pairs with slot i
     * of valueTexts.
     */
    private val nameEdits: List<EditText> by lazy {
        listOf(
            binding.etPresetName1,
            binding.etPresetName2,
            binding.etPresetName3,
            binding.etPresetName4
        )
    }

    private val valueTexts: List<TextView> by lazy {
        listOf(
            binding.txtPresetNum1,
            binding.txtPresetNum2,
            binding.txtPresetNum3,
            binding.txtPresetNum4
        )
    }
    private var mBolusPresetData: List<PreSetEntity>? = null
    private lateinit var mode: ModeEntity

    override fun getLayoutResId(): Int = R.layout.frg_preset_bolus

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgPresetBolusBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        mBolusPresetData = ObjectBox.getInstance().presetList
        mode = ObjectBox.getInstance().mode
        valueTexts.forEach { tv ->
            tv.text = getText(R.string.unit_zero)
            tv.setOnClickListener {
                // The shown text is converted with toSafeFloat and passed as the dialog's starting
                // value. The picked number comes back formatted by To3Num into the same view.
                val currentValue = tv.text.toString().toSafeFloat()
                BottomSelectDialog.show(
                    requireActivity(),
                    14,
                    currentValue,
                    getString(R.string.title_bolus)
                ) {
                    tv.text = it.To3Num()
                }
            }
        }
        // Stored presets fill the fields only when the list has more than three entries, which
        // gives one per slot. Otherwise the names stay empty and the values keep unit_zero.
        if (mBolusPresetData != null && mBolusPresetData!!.size > 3) {
            mBolusPresetData?.let { presets ->
                nameEdits.forEachIndexed { index, edit ->
                    edit.setText(presets.getOrNull(index)?.name ?: "")
                }

                valueTexts.forEachIndexed { index, textView ->
                    textView.text = presets.getOrNull(index)?.value?.let { value ->
                        value.toSafeFloat().To3Num()
                    } ?: ""
                }
            }
        }
        binding.llParent.setOnClickListener {
            // A tap on the background hides the soft keyboard.
            KeyboardUtils.hideSoftInput(binding.txtPresetNum1)
        }
        binding.txtCancel.setOnClickListener {
            requireActivity().finish()
        }
        binding.txtPancaresLogin.setOnClickListener {
            // New entities are built instead of editing the loaded ones, one for each name field,
            // so always four.
            val updatedPresets = nameEdits.mapIndexed { _, editText ->
                PreSetEntity().apply {
                    name = editText.text.toString()
                }
            }
            // A single blank name, including one made only of spaces, aborts the save. Nothing is
            // stored or uploaded.
            if (updatedPresets.any { it.name.isNullOrBlank() }) {
                context?.let {
                    toast(getString(R.string.empty_name), it)
                }
                return@setOnClickListener
            }

            // Values are copied as the raw displayed text, matched to names by index.
            valueTexts.forEachIndexed { index, textView ->
                updatedPresets[index].value = textView.text.toString()
            }
            ObjectBox.getInstance().updatePresetList(updatedPresets)


            PdaTipDialog.show(
                activity,
                PdaTipDialog.TYPE.SUCCESS,
                resources.getString(R.string.status_save_succ)
            )
            // Closing is delayed 1500 ms so the success tip stays visible. activity may be null by
            // then, hence the safe call.
            Handler(Looper.getMainLooper()).postDelayed({
                activity?.finish()
            }, 1500)

            // The upload is started right away and does not wait for the delayed close.
            AppPumpManager.Companion.getInstance().uploadBolusPresets()
        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
