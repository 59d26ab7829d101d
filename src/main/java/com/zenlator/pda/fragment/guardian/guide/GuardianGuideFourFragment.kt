/*
 * Guide page that makes the user turn off the pump's fast-bolus increment and auto-stop before
 * moving on. Each toggle rewrites one slot of the settings array built from the stored mode, sends
 * it to the pump controller and immediately asks for the settings back. A 20-byte settings reply
 * (operation 5125) on the MessageAll bus is decoded into the mode, saved with upDateMode, and the
 * switches are redrawn from it; a failed write (1, 2, 3) redraws them from the unchanged mode.
 * mTimeGetSetting marks each redraw so the listeners ignore changes made within 50 ms of it.
 */
package com.zenlator.pda.fragment.guardian.guide

import android.os.Bundle
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuardianGuideFourBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.ByteUtils
import com.zenlator.pda.utils.EndianUtils
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.isZero
import com.zenlator.pda.utils.toArrays
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog

class GuardianGuideFourFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgGuardianGuideFourBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun getLayoutResId(): Int {
        return R.layout.frg_guardian_guide_four
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuardianGuideFourBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        setSetting()
        // Changes within 50 ms of the last settings read are treated as the redraw in setSetting,
        // not the user, and are not sent.
        binding.settingBigRateFast.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (System.currentTimeMillis() - mTimeGetSetting > 50) {
                val mode = ObjectBox.getInstance().getMode()
                LogUtils.data("DEFAULT_BIGNUM_ADD :" + mode.DEFAULT_BIGNUM_ADD)
                // Slot 3 carries the fast-bolus increment: the stored DEFAULT_BIGNUM_ADD when
                // turning it on, 0 to turn it off.
                settingConfig(3, if (isChecked) mode.DEFAULT_BIGNUM_ADD else 0f)
                // Puts the switch back to its previous state; it shows the new state once the pump
                // reports it and setSetting redraws from the updated mode.
                binding.settingBigRateFast.aSwitch.setChecked(!isChecked)
            }
        }
        binding.settingAutoClose.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (System.currentTimeMillis() - mTimeGetSetting > 50) {
                val mode = ObjectBox.getInstance().getMode()
                LogUtils.data("auto : " + mode.DEFAULT_AUTO_STOP_VALUE)
                // A zero duration would be sent as 0, which the read-back treats as auto-stop off,
                // so 12 is used instead.
                if (mode.DEFAULT_AUTO_STOP_VALUE == 0f) {
                    mode.DEFAULT_AUTO_STOP_VALUE = 12f
                }
                // Slot 1 takes seconds, the stored value times 3600. For example 12 becomes 43200,
                // which the 5125 read divides by 3600 to get back 12.
                settingConfig(
                    1,
                    if (isChecked) 60f * (mode.DEFAULT_AUTO_STOP_VALUE * 60f)
                    else 0f
                )
                binding.settingAutoClose.aSwitch.setChecked(!isChecked)
            }
        }
        binding.btnNext.setOnClickListener(this)
    }

    //下发设置
    fun settingConfig(position: Int, value: Float) {
        // Returns silently when detached, since toArrays needs a context. Without a pump model, no
        // wait dialog is shown and the safe calls skip both controller calls.
        val context = activity ?: return
        if (PumpManager.get().pumpModel != null) {
            WaitDialog.show(activity, getString2(R.string.pump_setting));
        }
        val mode = ObjectBox.getInstance().getMode()
        val setting: FloatArray = mode.toArrays(context)
        setting[position] = value
        LogUtils.data("设置setting:" + setting.contentToString())
        PumpManager.get().pumpModel?.controller?.setSetting(setting)
        // Reading the settings back right after the write produces the 5125 reply that updates the
        // mode and redraws the switches.
        PumpManager.get().pumpModel?.controller?.getSetting()
    }

    /**
     * Time of the last applied settings read. It stays 0 until one arrives, so early toggles are
     * never filtered.
     */
    var mTimeGetSetting: Long = 0L
    override fun initData() {
        registerEvent()
    }

    /**
     * 监听泵数据事件
     */
    private fun registerEvent() {
        LiveEventBus.get("MessageAll", BleMessage::class.java)
            .observe(this) {
                // Work is posted to the UI thread and dropped if the fragment is detached by the
                // time it runs.
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread

                    when (it.operation) {

                        1, 2, 3 -> {  //设置失败
                            if (!it.isSuccess) {
                                WaitDialog.dismiss()//关闭dialog
                                context?.let { ctx ->
                                    toast(getString(R.string.content_contect_error), ctx, 0)
                                }
                                //刷新设置显示
                                setSetting()
                            }
                        }

                        5125 -> {  //获取设置成功
                            LogUtils.data(
                                "获取到的设置："
                                        + it.data?.let { d -> ByteUtils.byteArrToHex(d) } + "，" + it.data?.size
                            )
                            // Replies of any other length are ignored and the mode stays
                            // unchanged. All values are little-endian: bytes 4-7 are an int in
                            // seconds, and the 16-bit values at 8, 10, 16 and 18 are divided by
                            // 160 (raw 800 gives 5.0).
                            if (it.data != null && it.data.size == 20) {
                                // Seconds to hours, e.g. 43200 / 3600 = 12.0.
                                val autoTime: Float = EndianUtils.bytes2IntLittle(
                                    EndianUtils.subBytes(
                                        it.data,
                                        4,
                                        4
                                    )
                                ) / 3600f
                                LogUtils.data("设置自动关机时间 ：$autoTime")
                                val lowAlert: Float = EndianUtils.bytes2ShortLittle(
                                    EndianUtils.subBytes(
                                        it.data,
                                        8,
                                        2
                                    )
                                ) / 160f
                                LogUtils.data("设置低药量报警阈值 ：$lowAlert")
                                val bigInsulinFast: Float = EndianUtils.bytes2ShortLittle(
                                    EndianUtils.subBytes(
                                        it.data,
                                        10,
                                        2
                                    )
                                ) / 160f
                                LogUtils.data("设置快速大剂量增长量 ：$bigInsulinFast")
                                val maxBase: Float = EndianUtils.bytes2ShortLittle(
                                    EndianUtils.subBytes(
                                        it.data,
                                        16,
                                        2
                                    )
                                ) / 160f
                                LogUtils.data("设置最大基础率 ：$maxBase")
                                val bigInsulinRate: Float = EndianUtils.bytes2ShortLittle(
                                    EndianUtils.subBytes(
                                        it.data,
                                        18,
                                        2
                                    )
                                ) / 160f
                                LogUtils.data("设置大剂量阈值 ：$bigInsulinRate")

                                val mode = ObjectBox.getInstance().getMode()
                                // A zero duration means auto-stop is off, and the stored duration
                                // is then kept so that turning it on again reuses it.
                                mode.DEFAULT_AUTO_STOP = !autoTime.isZero() //是否启动自动停止
                                if (mode.DEFAULT_AUTO_STOP)
                                    mode.DEFAULT_AUTO_STOP_VALUE = autoTime
                                mode.DEFAULT_LOW_MED = lowAlert

                                // The increment follows the same rule: zero clears the flag and
                                // leaves DEFAULT_BIGNUM_ADD as it was.
                                mode.DEFAULT_BIGNUM_FAST = !bigInsulinFast.isZero()//是否启动增长量
                                if (mode.DEFAULT_BIGNUM_FAST)
                                    mode.DEFAULT_BIGNUM_ADD = bigInsulinFast

                                mode.PUMP_BASERATE_MAX = maxBase
                                mode.DEFAULT_BIGNUM_MAX = bigInsulinRate

                                ObjectBox.getInstance().upDateMode(mode)
                                // Stamped just before the redraw so the listeners' 50 ms window
                                // swallows the setChecked calls that follow.
                                mTimeGetSetting = System.currentTimeMillis()
                                //刷新
                                setSetting()
                            }
                        }
                        9221 -> {  //用户胰岛素输注设置成功
                            LogUtils.BLE_ERROR("用户胰岛素输注设置成功")
                            PdaTipDialog.show(
                                activity,
                                PdaTipDialog.TYPE.SUCCESS,
                                getString2(R.string.set_success)
                            )
                            WaitDialog.dismiss()
                        }
                    }
                }
            }
    }

    /**
     * Redraws both switches from the stored mode. In initView it runs before the listeners are
     * attached, so the first draw sends nothing.
     */
    fun setSetting() {
        val mode = ObjectBox.getInstance().getMode()
        binding.settingBigRateFast.aSwitch.setChecked(mode.DEFAULT_BIGNUM_FAST)
        binding.settingAutoClose.aSwitch.setChecked(mode.DEFAULT_AUTO_STOP)
    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * Advancing is refused while either feature is still on in the stored mode, with fast-bolus
     * checked first. Otherwise the page moves on by posting true to eventNextPage, as the other
     * guide pages here do.
     */
    override fun onSingleClick(v: View) {
        val mode = ObjectBox.getInstance().getMode()
        if (mode.DEFAULT_BIGNUM_FAST) {
            MessageNotifyDialog.show(activity, getString2(R.string.content_pump_close_fastbolus));
            return;
        }
        if (mode.DEFAULT_AUTO_STOP) {
            MessageNotifyDialog.show(activity, getString2(R.string.content_pump_close_autostop));
            return;
        }
        LiveEventBus.get<Boolean>("eventNextPage").post(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
