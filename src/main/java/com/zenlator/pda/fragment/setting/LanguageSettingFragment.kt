/*
 * Lists the supported languages and, when a different one is tapped, switches the app language and
 * relaunches MainActivity. The adapter gets a copy of LanguageManager's language text list, so an
 * item's position is the index passed to setAppLanguage and compared with getAppLanguagePosition.
 */
package com.zenlator.pda.fragment.setting

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenlator.api.utils.LogUtils
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.activity.MainActivity
import com.zenlator.pda.adapter.LanguageAdapter
import com.zenlator.pda.databinding.FrgLanguageBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.LanguageManager

import java.util.Locale

class LanguageSettingFragment : BaseFragment() {

    private var _binding: FrgLanguageBinding? = null
    private val binding get() = _binding!!
    lateinit var adapter: LanguageAdapter
    val list = mutableListOf<Locale>()

    override fun getLayoutResId(): Int {
        return R.layout.frg_language
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Bound before calling super so that binding is already non-null if the base class reaches
        // initView from onViewCreated.
        _binding = FrgLanguageBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {

        binding.listLanguage.layoutManager = LinearLayoutManager(context)

        val list = LanguageManager.mLanguageTextList

        LogUtils.debug("support language : $list")

        adapter = LanguageAdapter(list.toMutableList())

        binding.listLanguage.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val index = position
            // Tapping the language already in use does nothing, so no restart happens.
            if (index == LanguageManager.getAppLanguagePosition()) {
                return@setOnItemClickListener
            }
            LanguageManager.setAppLanguage(context, index)
            Constants.mLastPumpTag = PdaApplication.mLastPageTagPump
            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the back stack, so every screen is rebuilt
            // in the new language.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            activity?.finish()
        }
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the binding does not outlive the view; binding throws if it is read after
        // this.
        _binding = null
    }

}
