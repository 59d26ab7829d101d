/*
 * Shows the device's about page: version labels plus manufacturer, regulatory and
 * electronic-instruction details fetched through SettingViewModel. initData first fills the views
 * from a JSON copy kept in SaveUtils, then observes the view model. Each fresh result is saved
 * back as JSON and redrawn, while an error falls back to the cached copy. A loading flag shows or
 * hides WaitDialog. Website and instruction domains become clickable spans that open through
 * ACTION_VIEW, and the binding exists only between onViewCreated and onDestroyView.
 */
package com.zenlator.pda.fragment.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgSystemOtherBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.phone.entity.AppInformationEntity
import com.zenlator.pda.phone.ui.viewmodel.SettingViewModel
import com.zenlator.pda.utils.DeviceHelper
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.dialog.WaitDialog

class SettingOtherFragment : BaseFragment() {
    private var _binding: FrgSystemOtherBinding? = null
    /**
     * Throws if used before onViewCreated or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: SettingViewModel

    // 缓存相关常量
    private val CACHE_KEY_APP_INFORMATION = "cache_app_information"
    private val gson = Gson()

    override fun getLayoutResId() = R.layout.frg_system_other
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the binding is already set while the base class
        // continues its setup.
        _binding = FrgSystemOtherBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.settingRecordNo.setOnClickListener(this)
        binding.txtCompleteVersion.text = "V" + DeviceHelper.installVersion()
        // Keeps only the part before the first dot, so "3.1.4" shows "V3"; an empty version string
        // splits into one empty element and shows "V".
        binding.txtReleaseVersion.text = "V" + DeviceHelper.installVersion().split(".").firstOrNull()
    }

    override fun initData() {
        // Scoped to this fragment, so the view model and its LiveData are reused while the
        // fragment instance lives.
        viewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        
        // 首先显示缓存中的数据
        loadCachedAppInformation()

        // Null results are ignored; every non-null result is cached first and then rendered, so
        // the next visit starts from it.
        viewModel.appInformationResult.observe(this) { result ->
            result?.let {
                // 保存到缓存
                saveAppInformationToCache(it)
                // 更新UI显示新数据
                updateUIWithAppInformation(it)
            }
        }
        // The error path redraws from cache, so the page keeps the last successful values instead
        // of the layout defaults.
        viewModel.appInformationError.observe(this) { error ->
            LogUtils.error("获取应用信息失败: $error")
            WaitDialog.dismiss()
            // 获取失败时，尝试显示缓存数据
            loadCachedAppInformation()
        }
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) WaitDialog.show(activity, getString(R.string.loading)) else WaitDialog.dismiss()
        }

        // 获取应用信息
        viewModel.getAppInformation(DeviceHelper.installVersion(), getString(R.string.setting_other_software_model_content))

    }

    /**
     * 从缓存加载应用信息
     */
    private fun loadCachedAppInformation() {
        try {
            // An empty default means nothing has been cached yet, and the method then leaves the
            // views untouched.
            val cachedJson = SaveUtils.getString(CACHE_KEY_APP_INFORMATION, "")
            if (cachedJson!!.isNotEmpty()) {
                // A parse failure is caught below and only logged; a null parse result is skipped
                // by the let.
                val cachedData = gson.fromJson(cachedJson, AppInformationEntity::class.java)
                cachedData?.let {
                    LogUtils.debug("使用缓存的应用信息数据")
                    updateUIWithAppInformation(it)
                }
            }
        } catch (e: Exception) {
            LogUtils.error("读取缓存的应用信息失败: ${e.message}")
        }
    }

    /**
     * 保存应用信息到缓存
     */
    private fun saveAppInformationToCache(data: AppInformationEntity) {
        try {
            val json = gson.toJson(data)
            SaveUtils.put(CACHE_KEY_APP_INFORMATION, json)
            LogUtils.debug("应用信息已保存到缓存")
        } catch (e: Exception) {
            LogUtils.error("保存应用信息到缓存失败: ${e.message}")
        }
    }

    /**
     * 使用应用信息更新UI显示
     */
    private fun updateUIWithAppInformation(data: AppInformationEntity) {
        // Each field replaces its view only when non-null, so a missing field keeps the layout
        // text or a value drawn earlier from cache.
        data.releaseDate?.let {
            binding.tvReleaseDateContent.text = it
        }
        // 更新UDI
        data.udi?.let {
            binding.tvUdiContent.text = it
        }

        // 更新制造商信息
        data.companyName?.let {
            binding.tvManufacturerName.text = it
        }
        data.companyAddress?.let {
            binding.tvManufacturerAddress1.text = it
        }
        // 更新官网地址并设置可点击跳转
        data.companyDomain?.let {
            // The scheme is always prepended here, unlike the instruction domain below, which
            // keeps an existing http or https prefix.
            setupClickableLink(binding.tvManufacturerWebsite, it, "https://$it")
        }

        // 处理电子说明书和链接
        val eifuValue = data.eifu ?: ""
        val eifuDomain = data.eifuDomain ?: ""

        // With eifu "A" and domain "B" the text is "A B"; with only a domain it is " B" with a
        // leading space; with both empty the view is not changed.
        if (eifuValue.isNotEmpty() || eifuDomain.isNotEmpty()) {
            // 组合文本：eifu + 空格 + eifuDomain
            val fullText = "$eifuValue $eifuDomain"

            // 如果 eifuDomain 不为空，则设置可点击的部分
            if (eifuDomain.isNotEmpty()) {
                val url = if (!eifuDomain.startsWith("http://") && !eifuDomain.startsWith("https://")) {
                    "https://$eifuDomain"
                } else {
                    eifuDomain
                }
                setupPartialClickableLink(binding.tvElectronicInstructions, fullText, eifuDomain, url)
            } else {
                // 如果只有eifu没有eifuDomain，直接设置文本
                binding.tvElectronicInstructions.text = fullText
            }
        }

        // 更新法规相关信息
        data.cnRegisterNumber?.let {
            binding.tvRegisterNumber.text = it
        }
        data.companyAddress?.let {
            binding.tvManufacturerAddress1.text = it
        }

        // 更新EU授权代表1信息
        data.proxyName?.let {
            binding.tvEuRepName.text = it
        }
        // tvEuRepAddress1 is also written from eurep at the end of this method, so eurep wins
        // whenever both are present.
        data.proxyInformation?.let {
            binding.tvEuRepAddress1.text = it
        }

        // 更新备案信息
        data.recordNo?.let {
            binding.txtRecordNo.text = it
        }

        // 根据返回值更新页面上对应的显示内容
        data.ce?.let {
            binding.tvCeMarkContent.text = it
        }

        data.instructions?.let {
            binding.tvFollowInstructions.text = it
        }

        data.md?.let {
            binding.tvMd.text = it
        }

        // 更新EU授权代表信息
        data.eurep?.let {
            // Only the first line is shown: "Name\nStreet\nCity" splits into "Name" and
            // "Street\nCity", and the view gets "Name".
            val repInfo = it.split("\n", limit = 2)
            if (repInfo.isNotEmpty()) {
                binding.tvEuRepAddress1.text = repInfo[0]
            }
        }
    }

    /**
     * Only the record number row is handled here, and it opens a fixed web page.
     */
    override fun onSingleClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.setting_record_no) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"))
            startActivity(intent)
        }
    }
    
    /**
     * 设置整个TextView为可点击链接
     */
    private fun setupClickableLink(textView: TextView, text: String, url: String) {
        val spannableString = SpannableString(text)
        // The color is resolved once and reused for both the foreground span and the clickable
        // span's paint.
        val accentColor = ContextCompat.getColor(requireContext(), R.color.AccentColor)
        
        // 设置文字颜色
        spannableString.setSpan(
            ForegroundColorSpan(accentColor),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        // 设置点击事件
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
            
            // Overrides the default link style so the text keeps the accent color and is always
            // underlined.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = accentColor // 保持链接颜色
                ds.isUnderlineText = true // 显示下划线
            }
        }
        
        spannableString.setSpan(
            clickableSpan,
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        textView.text = spannableString
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would not respond.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
    
    /**
     * 设置部分文本为可点击链接
     * @param textView 目标TextView
     * @param fullText 完整文本
     * @param clickableText 需要设置为可点击的文本部分
     * @param url 点击后跳转的URL
     */
    private fun setupPartialClickableLink(textView: TextView, fullText: String, clickableText: String, url: String) {
        val spannableString = SpannableString(fullText)
        val accentColor = ContextCompat.getColor(requireContext(), R.color.AccentColor)

        // 找到可点击文本的位置
        val startIndex = fullText.indexOf(clickableText)
        // If the clickable part is not found, the text is still shown but has no styling or link.
        if (startIndex >= 0) {
            val endIndex = startIndex + clickableText.length
            // 设置文字颜色
            spannableString.setSpan(
                ForegroundColorSpan(accentColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 设置点击事件
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = accentColor
                    ds.isUnderlineText = true
                }
            }

            spannableString.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view hierarchy is not held after the view is destroyed; binding must not
        // be used after this.
        _binding = null
    }
}
