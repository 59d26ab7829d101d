/*
 * Hosts a three-page welcome wizard that swaps pages from guidancePages into frg_pump_guide as
 * mPageIndex moves, keeping the page counter, indicator and back button in step. While the
 * fragment is attached, PumpManager's enableReciverAD stays off. From initView until onDestroy a
 * Bluetooth receiver is registered and the mode 2 disconnect time is used. initData wires the
 * PumpViewModel observers and requests history, the last next() call uploads settings, and a
 * welcomeEnd event closes the activity.
 */
package com.zenlator.pda.fragment.pump

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideWelcomeBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.fragment.pump.guide.GuideWelcomeFiveFragment
import com.zenlator.pda.fragment.pump.guide.GuideWelcomeThreeFragment
import com.zenlator.pda.fragment.pump.guide.GuideWelcomeTwoFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.phone.ui.viewmodel.PumpViewModel
import com.zenlator.pda.phone.utils.ToastUtil
import com.zenlator.pda.utils.BluetoothUtil
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.IndicatorLayout
import com.zenlator.pda.widget.dialog.WaitDialog

class GuideWelcomeFragment : BaseFragment() {
    lateinit var indictorGuide: IndicatorLayout
    lateinit var mBluetoothUtil: BluetoothUtil

    /**
     * Zero-based index into guidancePages, kept between 0 and PAGE_SIZE - 1 and shown to the user
     * as index + 1.
     */
    var mPageIndex = 0
    /**
     * Must match the size of guidancePages, since both navigation handlers index that list with
     * mPageIndex.
     */
    val PAGE_SIZE = 3
    private var _binding: FrgGuideWelcomeBinding? = null
    private val binding get() = _binding!!
    private lateinit var viewModel: PumpViewModel

    val guidancePages: List<Class<out BaseFragment>> = listOf(
        GuideWelcomeTwoFragment::class.java, GuideWelcomeThreeFragment::class.java,
        GuideWelcomeFiveFragment::class.java
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Turned back on in onDetach, so the flag is off for the whole time the fragment is
        // attached.
        PumpManager.get().enableReciverAD = false
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.error("CANCEL GET_SETTING onDetach")
        PumpManager.get().enableReciverAD = true
        // Reads the stored mode and writes the same value back through upDateMode.
        val getMode = ObjectBox.getInstance().getMode()
        ObjectBox.getInstance().upDateMode(getMode)

    }

    override fun getLayoutResId(): Int = R.layout.frg_guide_welcome

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onDestroy() {
        super.onDestroy()
        // mBluetoothUtil is assigned in initView, and reading this lateinit before that assignment
        // throws.
        mBluetoothUtil.unregisterBluetoothReceiver(activity)
        // Restores the disconnect time that initView switched to mode 2.
        PdaApplication.mDisconnectTime = Constants.BLE_DISCONNECT_TIME_MODE_1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideWelcomeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        PumpManager.get().enableReciverAD = false
        // Mode 2 stays in effect until onDestroy puts mode 1 back.
        PdaApplication.mDisconnectTime = Constants.BLE_DISCONNECT_TIME_MODE_2
        mBluetoothUtil = BluetoothUtil()
        mBluetoothUtil.registerBluetoothReceiver(activity)
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        mBluetoothAdapter.enable()
        indictorGuide = view.findViewById(R.id.indictor_guide)
        indictorGuide.initWelcome(PAGE_SIZE)

        // Shows the first page without animation, because mPageIndex is still 0 here.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.frg_pump_guide,
                guidancePages[mPageIndex].newInstance()
            ).commit()
    }

    override fun initData() {

        binding.txtPageNo.text = "${mPageIndex + 1}/$PAGE_SIZE"

        // 初始化ViewModel
        viewModel = ViewModelProvider(this).get(PumpViewModel::class.java)

        // 观察设置上传结果
        viewModel.uploadSettingsResult.observe(this) { success ->
            if (success) {
                // Only a true result is acted on here; failures arrive through
                // uploadSettingsError.
                LogUtils.data("上传设置成功")

                Intent(Constants.FRAG_GUIDE_PUMP_NEXT_WELCOME, 2060)
            }
        }

        // 观察设置上传错误
        viewModel.uploadSettingsError.observe(this) { error ->
            LogUtils.data("上传设置失败: $error")
            WaitDialog.dismiss()
        }

        // 观察加载状态
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                WaitDialog.show(activity, getString(R.string.pump_setting))
            } else {
                WaitDialog.dismiss()
            }
        }

        // 观察历史数据处理结果
        viewModel.getHistoryProcessResult.observe(this) { result ->
            result?.let {
                if (it.success) {
                    LogUtils.data("历史数据处理成功 - 泵体: ${it.pumpSavedCount} 条, 事件: ${it.eventSavedCount} 条, CGM: ${it.cgmReceivedCount} 条")
                } else {
                    LogUtils.data("历史数据处理失败")
                }
            }
        }

        // 观察历史数据错误
        viewModel.getHistoryError.observe(this) { error ->
            LogUtils.data("获取历史数据失败: $error")
        }

        SaveUtils.put("appNeedGetHistory", true)

        // Results come back through getHistoryProcessResult and getHistoryError, observed above,
        // which only log them.
        viewModel.pdaGetHistory()

        binding.btnNext.setOnClickListener {
            next()
        }

        binding.ivBack.setOnClickListener {
            // On page 0 a back tap changes nothing except hiding the button below.
            if (mPageIndex > 0) {
                mPageIndex -= 1
                binding.txtPageNo.text = "${mPageIndex + 1}/$PAGE_SIZE"
                indictorGuide.onPageChange(mPageIndex)
                // Uses the same slide animations as next(), so going back also slides right-in and
                // left-out.
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                    .replace(
                        R.id.frg_pump_guide,
                        guidancePages[mPageIndex].newInstance()
                    ).commit()
            }

            // Hides the back button on the first page; next() makes it visible again.
            if (mPageIndex == 0) {
                binding.ivBack.visibility = View.INVISIBLE
            }
        }

        // Any welcomeEnd post finishes the host activity, whatever its Boolean value.
        LiveEventBus.get("welcomeEnd", Boolean::class.java).observe(this) {
            activity?.finish()
        }
        LiveEventBus.get(
            "LoginExpired",
            String::class.java
        ).observe(this) {

            val userToken = AppPumpManager.getInstance().token
            // The event is handled only when a token is stored; with an empty token the message is
            // ignored.
            if (!TextUtils.isEmpty(userToken)) {
                ToastUtil.showLong(it)
                AppPumpManager.getInstance().exitLogin()
                activity?.finish()
                Intent(Constants.FRAG_ACCOUNT_LOGIN)
            }

        }
    }

    /**
     * Moves forward one page while mPageIndex is below PAGE_SIZE - 1. On the last page it instead
     * uploads the app setting and calls uploadPumpSettings, whose result reaches the observers set
     * in initData. Example: from index 1 it goes to index 2 and shows 3/3, and a further tap
     * uploads.
     */
    fun next() {
        binding.ivBack.visibility = View.VISIBLE

        if (mPageIndex < PAGE_SIZE - 1) {
            mPageIndex += 1
            binding.txtPageNo.text = "${mPageIndex + 1}/$PAGE_SIZE"
            indictorGuide.onPageChange(mPageIndex)
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                .replace(
                    R.id.frg_pump_guide,
                    guidancePages[mPageIndex].newInstance()
                ).commit()
        } else {
            LogUtils.data("发送配置给泵设置")
            AppPumpManager.getInstance().uploadAppSetting()
            viewModel.uploadPumpSettings()

        }
    }

}
