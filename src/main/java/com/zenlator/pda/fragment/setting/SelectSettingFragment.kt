/*
 * Shows one list of choices for a single setting, chosen by the integer passed under
 * INTENT_FROM_INDEX, and applies the row the user taps. initView fills the shared list and sets
 * the adapter's highlighted row from a stored ModeEntity field or a SaveUtils key. One click
 * listener then branches on the same index and writes the chosen position back. Most branches save
 * at once and close the host activity, but the bolus-rate branch sends a pump command and waits.
 * initData watches pump messages: a success reply saves the mode and closes, and a failure
 * dismisses the wait dialog and shows a toast.
 */
package com.zenlator.pda.fragment.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.adapter.BaseSelectAdapter
import com.zenlator.pda.databinding.FrgSelectSettingBinding
import com.zenlator.pda.entity.PumpModel
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.entity.event.INTENT_FROM_INDEX
import com.zenlator.pda.entity.event.INTENT_NEED_REQUEST
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.toArrays
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.util.TimeZone

class SelectSettingFragment : BaseFragment() {
    /**
     * Holds the binding only between onViewCreated and onDestroyView; the binding getter throws if
     * it is read outside that window.
     */
    private var _binding: FrgSelectSettingBinding? = null
    private val binding: FrgSelectSettingBinding get() = _binding!!

    override fun getLayoutResId() = R.layout.frg_select_setting

    /**
     * Loaded in initView from ObjectBox; the click branches change its fields in place and write
     * the whole object back through upDateMode.
     */
    lateinit var mode: ModeEntity
    /**
     * Backing list handed to BaseSelectAdapter, so a row's position is the value stored for the
     * setting.
     */
    val list = mutableListOf<String>()
    /**
     * Null when the fragment has no arguments; then, as with 0 or any value outside 1 to 9, no
     * branch runs and the list stays empty.
     */
    var typePumpSetting: Int? = 0
    /**
     * Pump snapshot taken in initView; bolus-rate commands go through its controller and are
     * silently skipped when it is null.
     */
    var pumpEntity: PumpModel? = null
    var isNeedConnectBle = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgSelectSettingBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        typePumpSetting = arguments?.getInt(INTENT_FROM_INDEX, 0)
        // Comparing with true turns the null from a missing arguments bundle into false, not the
        // default true.
        isNeedConnectBle = arguments?.getBoolean(INTENT_NEED_REQUEST, true) == true
        mode = ObjectBox.getInstance().getMode()
        pumpEntity = PumpManager.get().pumpModel
        binding.listData.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = BaseSelectAdapter(list)
        binding.listData.adapter = adapter
        // Each branch fills the options and sets adapter.select to the saved position; for
        // example, a DEFAULT_BIGNUM_STEP of 2 highlights the third bolusStep entry.
        when (typePumpSetting) {
            1 -> {
                list += resources.getStringArray(R.array.bolusStep).toMutableList()
                adapter.select = mode.DEFAULT_BIGNUM_STEP
                binding.txtTitle.text = getString(com.zenlator.pda.R.string.select_title1)
            }

            2 -> {
                // These labels come from PumpManager rather than a fixed array; the click handler
                // maps only positions 0 to 2 to pump commands.
                list += PumpManager.get().getBolusRateList(resources).toMutableList()
                adapter.select = mode.DEFAULT_BIGNUM_RATE
                binding.txtTitle.text = getString(com.zenlator.pda.R.string.select_title2)
            }

            3 -> {
                list += resources.getStringArray(R.array.baselStep).toMutableList()
                adapter.select = mode.DEFAULT_BASERATE_STEP
                binding.txtTitle.text = getString(com.zenlator.pda.R.string.select_title3)
            }

            4 -> {
                list += resources.getStringArray(R.array.double_unit_).toMutableList()
                adapter.select = mode.DEFAULT_DOUBLE_UNIT
                binding.txtTitle.text = getString(com.zenlator.pda.R.string.select_title4)
            }

            5 -> {
                list += resources.getStringArray(R.array.double_unit).toMutableList()
                adapter.select = mode.DEFAULT_TEMP_UNIT
                binding.txtTitle.text = getString(com.zenlator.pda.R.string.title_tempbasel_title)
            }

            6 -> {
                list += resources.getStringArray(R.array.time_unit).toMutableList()
                adapter.select = mode.DEFAULT_DATA_UNIT
                binding.txtTitle.text = getString(com.zenlator.pda.R.string.title_date_display_)
            }

            7 -> {
                list += resources.getStringArray(R.array.display).toMutableList()
                adapter.select = mode.DEFAULT_DISPLAY_TIME
                binding.txtTitle.text = getString(com.zenlator.pda.R.string.title_select_display_timeout)
            }

            9 -> {
                val autoStop = resources.getStringArray(R.array.autoStop)
                list += autoStop.toMutableList()
                // This choice is not kept in ModeEntity but in SaveUtils under its own key, and it
                // defaults to row 0.
                adapter.select = SaveUtils.getInt("lowGlucosePause", 0)
                binding.txtTitle.text = getString(com.zenlator.pda.R.string.title_select_lowglucose_pause)
            }

            8 -> {
                // Builds one label per zone ID, in list order, so a saved row index maps back to
                // the same ID; an ID with no label still gets an empty row to keep positions
                // aligned.
                val mTimeZoneList = TimeUtils.mTimeZoneList
                for (item in mTimeZoneList) {
                    val timeZone: TimeZone = TimeZone.getTimeZone(item)
                    list.add(TimeUtils.getTimeZoneString(timeZone) ?: "")
                }
                // Falls back to row 19 of that list when nothing has been saved.
                adapter.select = SaveUtils.getInt("systemTimeZone", 19)
                binding.txtTitle.text = getString(com.zenlator.pda.R.string.title_timeZone)
            }
        }
        // Needed because the list was filled after the adapter was created.
        adapter.notifyDataSetChanged()
        // The position is written into the same field or key that initView read for the highlight,
        // so reopening the screen shows the new choice.
        adapter.setOnItemClickListener { adapter, view, position ->
            when (typePumpSetting) {
                1 -> {
                    // Saved right away, and the activity finishes without any pump round trip.
                    mode.DEFAULT_BIGNUM_STEP = position
                    ObjectBox.getInstance().upDateMode(mode)
                    LogUtils.BLE_ERROR("用户胰岛素输注设置快捷大剂量增量步长  $position")
                    activity?.finish()
                }

                2 -> {
                    // Unlike the other ModeEntity branches, this only changes the mode in memory;
                    // upDateMode and finish run in initData once the pump reports success.
                    mode.DEFAULT_BIGNUM_RATE = position
                    // The wait dialog is shown only when a pump model exists; with none, nothing
                    // is sent and the screen stays open.
                    if (PumpManager.get().pumpModel != null) {
                        WaitDialog.show(getActivity(), getString(R.string.pump_setting))
                    }
                    // Each row maps to a fixed argument pair for setBolusRatio; any other position
                    // sends nothing.
                    when (position) {
                        0 -> {
                            pumpEntity?.controller?.setBolusRatio(1, 2)
                        }
                        1 -> {
                            pumpEntity?.controller?.setBolusRatio(1, 1)
                        }
                        2 -> {
                            pumpEntity?.controller?.setBolusRatio(5, 1)
                        }
                    }
                    LogUtils.BLE_ERROR("用户胰岛素输注设置快捷大剂量速率  $position")
                }

                3 -> {
                    mode.DEFAULT_BASERATE_STEP = position
                    ObjectBox.getInstance().upDateMode(mode)
                    activity?.finish()
                    LogUtils.BLE_ERROR("用户胰岛素输注设置快捷基础率增量步长  $position")
                }

                4 -> {
                    mode.DEFAULT_DOUBLE_UNIT = position
                    ObjectBox.getInstance().upDateMode(mode)
                    LogUtils.BLE_ERROR("用户胰岛素输注设置延长双波大剂量单位  $position")
                    activity?.finish()
                }

                5 -> {
                    mode.DEFAULT_TEMP_UNIT = position
                    LogUtils.BLE_ERROR("用户胰岛素输注设置临时基础率单位  $position")
                    ObjectBox.getInstance().upDateMode(mode)
                    activity?.finish()
                }

                6 -> {
                    mode.DEFAULT_DATA_UNIT = position
                    LogUtils.BLE_ERROR("用户胰岛素输注设置时间选择方式  $position")
                    ObjectBox.getInstance().upDateMode(mode)
                    // After saving, two LiveEventBus events are posted so observers elsewhere can
                    // redraw date displays.
                    LiveEventBus.get<Boolean>("pdaRefreshDate").post(true)
                    LiveEventBus.get<Boolean>("systemTimeZoneChange").post(true)
                    activity?.finish()
                }

                7 -> {
                    mode.DEFAULT_DISPLAY_TIME = position
                    ObjectBox.getInstance().upDateMode(mode)
                    // Maps the row to a screen-off timeout in milliseconds, so row 3 gives 120 *
                    // 1000 = 120000, and the order must match the display array. Writing
                    // Settings.System needs the app to hold the write-settings permission, or
                    // putInt throws.
                    when (position) {
                        0 -> Settings.System.putInt(
                            activity?.contentResolver,
                            Settings.System.SCREEN_OFF_TIMEOUT,
                            30 * 1000
                        )

                        1 -> Settings.System.putInt(
                            activity?.contentResolver,
                            Settings.System.SCREEN_OFF_TIMEOUT,
                            45 * 1000
                        )

                        2 -> Settings.System.putInt(
                            activity?.contentResolver,
                            Settings.System.SCREEN_OFF_TIMEOUT,
                            60 * 1000
                        )

                        3 -> Settings.System.putInt(
                            activity?.contentResolver,
                            Settings.System.SCREEN_OFF_TIMEOUT,
                            120 * 1000
                        )

                        4 -> Settings.System.putInt(
                            activity?.contentResolver,
                            Settings.System.SCREEN_OFF_TIMEOUT,
                            600 * 1000
                        )

                        5 -> Settings.System.putInt(
                            activity?.contentResolver,
                            Settings.System.SCREEN_OFF_TIMEOUT,
                            1800 * 1000
                        )
                    }
                    activity?.finish()
                }

                9 -> {
                    // The value is stored first; row 0 also calls recoverlowGlucoseAlertInit on
                    // the current CGM model, if there is one.
                    SaveUtils.put("lowGlucosePause", position)
                    if (position == 0) {
                        CgmManager.get().cgmModel?.recoverlowGlucoseAlertInit()
                    }
                    LogUtils.data("用户低血糖暂停胰岛素输注模式  $position")
                    activity?.finish()
                }

                8 -> {
                    SaveUtils.put("systemTimeZone", position)
                    // Once the zone is set, the two events and finish are posted to run 200 ms
                    // later rather than at once.
                    TimeUtils.setSelectTimeZone(requireContext(), position)
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        LiveEventBus.get<Boolean>("systemTimeZoneChange").post(true)
                        LiveEventBus.get<Boolean>("dateChange").post(true)
                        activity?.finish()
                    }, 200)
                }


            }
        }
    }

    override fun initData() {
        // Tied to this fragment's lifecycle, so pump messages are handled only while the fragment
        // is active.
        LiveEventBus.get("MessagePump", BleMessage::class.java).observe(this) { message ->
            LogUtils.data("Pump operation ${message.getOperation()}")
            // Switches to the UI thread before touching dialogs and toasts.
            activity?.runOnUiThread {
                when (message.getOperation()) {
                    // Operations 1 to 3 matter only on failure, which closes the wait dialog and
                    // shows a connection error toast; success is ignored here.
                    1,
                    2,
                    3 -> {
                        if (!message.isSuccess) {
                            WaitDialog.dismiss()
                            if(context!=null)
                            toast(getString2(R.string.content_contect_error),context!!,0)
                        }
                    }

                    9221,
                    9226 -> {
                        // On success the tip, save and close run 1500 ms later, leaving the wait
                        // dialog up until then.
                        if (message.isSuccess) {
                            // show the success tip after a short delay, then save and close
                            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                                // The fragment may be detached after the delay; returning here
                                // avoids calling requireContext and resources without a host.
                                if (!isAdded) return@Runnable
                                PdaTipDialog.show(
                                    activity,
                                    PdaTipDialog.TYPE.SUCCESS,
                                    resources.getString(R.string.set_success)
                                )
                                WaitDialog.dismiss()
                                LogUtils.BLE_ERROR("用户胰岛素输注设置成功 ${listOf(mode.toArrays(requireContext())).toString()}")
                                // Here the change made in memory by click branch 2 is saved, so a
                                // failed reply leaves the stored mode as it was.
                                ObjectBox.getInstance().upDateMode(mode)
                                activity?.finish()

                            }, 1500)

                        } else {
                            // After a failure the screen stays open so the user can pick again.
                            WaitDialog.dismiss()
                            if(context!=null)
                            toast(getString2(R.string.content_contect_error),context!!,0)
                        }

                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is no longer held; any read of binding from now
        // on throws.
        _binding = null
    }
}
