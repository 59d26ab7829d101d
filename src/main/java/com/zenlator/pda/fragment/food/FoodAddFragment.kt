/*
 * Shows a form that adds a food entry, or edits one passed in the fragment arguments, and stores
 * it in the ObjectBox food box. initData picks the mode: a serialized FoodEntity under
 * INTENT_FROM_MODE fills the fields and relabels the button, and otherwise the sort label starts
 * from the first stored entry for the current language. A FoodEntityList posted on
 * "foodSortSelect" can later replace that label. Saving checks the name and value, copies the
 * edited entity's id so put overwrites that record, posts "foodADD", and closes the activity after
 * a short delay.
 */
package com.zenlator.pda.fragment.food

import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.databinding.FrgFoodaddBinding
import com.zenlator.pda.entity.FoodEntity
import com.zenlator.pda.entity.FoodEntityList
import com.zenlator.pda.entity.FoodEntity_
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.event.INTENT_FROM_MODE
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.isNumber
import com.zenlator.pda.widget.DigitFilter
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog

class FoodAddFragment : BaseFragment() {
    private var _binding: FrgFoodaddBinding? = null
    var entity: FoodEntity? = null
    /**
     * Valid only between onViewCreated and onDestroyView; the !! throws if it is read outside that
     * window.
     */
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_foodadd
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgFoodaddBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {

        val digists: String = "0123456789."
        // Only digits and a dot can be typed; DigitFilter and setRegion add their own limits on
        // top.
        binding.etFoodNum.setKeyListener(DigitsKeyListener.getInstance(digists))
        binding.etFoodNum.filters = arrayOf(DigitFilter(2))
        binding.etFoodNum.setRegion(100, 0)

    }

    override fun initData() {
        var arguments: Bundle? = arguments
        var serializable = arguments?.getSerializable(INTENT_FROM_MODE)
        when {
            serializable != null -> {
                // In edit mode this field stays set, and the save handler reads it to keep the
                // record's id.
                entity = serializable as FoodEntity
                binding.txtFoodSort.text = entity?.sortName
                binding.etFoodName.setText(entity?.foodName)
                binding.etFoodNum.setText(entity?.value)
                binding.btnSave.text = resources.getString(R.string.btn_food_edit)
                entity?.foodName?.let {
                    if (it.length > 8)
                        binding.etFoodNum.filters =
                            arrayOf(DigitFilter(2), InputFilter.LengthFilter(it.length))
                }

            }
            else -> {
                val language = LanguageManager.getAppLanguagePosition()
                val foodBox = ObjectBox.getInstance().foodBox
                val list =
                    foodBox.query().equal(FoodEntity_.language, language.toLong()).build().find()
                binding.txtFoodSort.text = list[0]?.sortName
            }
        }

        binding.txtFoodSort.setOnClickListener {
            Intent(Constants.FRAG_FUNCTION_FOOTDATA_SORT, BaseFragmentActivity::class.java)
        }

        LiveEventBus.get("foodSortSelect", FoodEntityList::class.java).observe(this, {
            binding.txtFoodSort.text = it.title
        })

        binding.btnSave.setOnClickListener {
            // This local shadows the entity field, so the field is reached below through
            // this@FoodAddFragment.
            var entity: FoodEntity = FoodEntity()
            entity.sortName = binding.txtFoodSort.text.toString()
            entity.foodName = binding.etFoodName.text.toString()
            // Trailing dots are dropped, so "12." is saved as "12" and "5.." as "5"; a lone "."
            // becomes empty and fails the blank check.
            val foodValue = binding.etFoodNum.text.toString().trimEnd('.')
            LogUtils.data("foodValue:$foodValue")
            entity.value = foodValue
            entity.language = LanguageManager.getAppLanguagePosition()
            // Checks run in order: blank name, then empty value, then non-numeric value; both
            // value failures show the same message.
            if (entity.foodName!!.trim().isBlank()) {
                MessageNotifyDialog.show(activity, getString2(R.string.food_name_empty))
            } else if (entity.value.isNullOrBlank()) {
                MessageNotifyDialog.show(activity, getString2(R.string.food_cho_empty))
            } else if (!entity.value!!.isNumber()) {
                MessageNotifyDialog.show(activity, getString2(R.string.food_cho_empty))
            } else {

                // In add mode the field is null, so the id stays as FoodEntity creates it and put
                // stores a new record instead of updating one.
                this@FoodAddFragment.entity?.let {
                    LogUtils.data(" id : ${it.id}")
                    entity.id = it.id
                }
                ObjectBox.getInstance().foodBox.put(entity)
                val save = resources.getString(R.string.status_save_succ)
                PdaTipDialog.show(activity, PdaTipDialog.TYPE.SUCCESS, save)
                // FoodDataBaseFragment observes this event and reloads its list.
                LiveEventBus.get("foodADD", Boolean::class.java).post(true)
                // The 1200 ms delay leaves the success tip visible before the activity closes;
                // activity? skips finish if the fragment is detached by then.
                Handler().postDelayed({
                    activity?.finish()
                }, 1200)

            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy through the binding.
        _binding = null
    }

}
