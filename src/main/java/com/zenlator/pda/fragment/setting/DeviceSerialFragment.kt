/*
 * Runs the device serial setup screen. It shows rows for language, glucose unit and PDA model,
 * builds a selectable grid of supported CGMS models from a string array, and saves a six-character
 * serial. initView fills the grid and rows and wires the clicks, and onSingleClick opens a bottom
 * selection dialog for each row and writes the pick back to that row. The confirm view checks the
 * model, the serial and the CGMS selection, in that order, and stores the joined CGMS names. After
 * confirmation it maps the serial's first character to a device mode, saves the model and serial,
 * and finishes the activity; mDeviceType and deviceData hold the state shared between setup and
 * the click handler.
 */
package com.zenlator.pda.fragment.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.zenlator.pda.R
import com.zenlator.pda.adapter.CgmsDeviceTypeAdapter
import com.zenlator.pda.ble.PdaBleAdapter3
import com.zenlator.pda.databinding.FrgDeviceSerialBinding
import com.zenlator.pda.entity.CgmsDeviceTypeEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.utils.DeviceHelper
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.widget.CEditText
import com.zenlator.pda.widget.PumpSingleBottomDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import java.util.Locale

class DeviceSerialFragment : BaseFragment(), View.OnClickListener {

    // 定义空的 _binding 变量
    private var _binding: FrgDeviceSerialBinding? = null

    /**
     * Non-null view of _binding; it throws if read before onViewCreated binds the view or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_device_serial
    }

    /**
     * Selected model index. -1 means none has been picked yet and blocks saving. It is forced to 1
     * when PDA_DEVICE_MODEL is not 0, because the model row is then hidden.
     */
    var mDeviceType = -1
    /**
     * Holds one entity per supported CGMS name. The adapter is given this same list, and the save
     * step reads each entity's selected flag back from it.
     */
    val deviceData = mutableListOf<CgmsDeviceTypeEntity>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is created before super.onViewCreated runs, so it already exists for any
        // view setup that follows.
        _binding = FrgDeviceSerialBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        val pdaVerionTitle = "2代国际PDA"
        binding.txtTitle.text = pdaVerionTitle
        if (Constants.PDA_DEVICE_MODEL == 0)
            binding.settingVersion.visibility = View.VISIBLE
        else {
            mDeviceType = 1
            binding.settingVersion.visibility = View.GONE
        }
        binding.listSupportCgms.layoutManager = GridLayoutManager(activity, 3)
        binding.txtCgmsDevice.visibility = View.VISIBLE
        binding.listSupportCgms.visibility = View.VISIBLE

        // Each entity starts with only its name set; the array order decides the grid order, three
        // per row.
        val devices = resources.getStringArray(R.array.cgmsDeviceType)
        for (i in devices) {
            val entity = CgmsDeviceTypeEntity()
            entity.deviceName = i
            deviceData.add(entity)
        }
        val deviceAdapter = CgmsDeviceTypeAdapter(deviceData)
        binding.listSupportCgms.adapter = deviceAdapter


        binding.txtVersion.text =
            "Version " + DeviceHelper.installVersion() + "." + DeviceHelper.installVersionCode()

        // Each time the view is built, this resets the app language to position 0 and calls
        // TimeUtils.factoryTimeZone, before the language row reads its label.
        LanguageManager.setAppLanguage(activity, 0)
        TimeUtils.factoryTimeZone(activity)
        binding.settingSystemLanguage.setTextDesc(LanguageManager.getAppLanguageText())

        binding.settingSystemLanguage.setOnClickListener(this)
        binding.settingVersion.setOnClickListener(this)
        binding.txtPancaresLogin.setOnClickListener(this)
        binding.settingGlucoseUnit.setOnClickListener(this)

        // The stored unit is an index into cgmGlucoseUnit and defaults to 0; a stored value
        // outside the array would throw here.
        val glucoseUnit = SaveUtils.getInt("glucoseUnit", 0)
        binding.settingGlucoseUnit.setTextDesc(
            resources.getStringArray(R.array.cgmGlucoseUnit)[glucoseUnit]
        )

        // The confirm view is enabled once the serial field reports that its input is finished.
        binding.etSnContent.onFinishListener = object : CEditText.OnFinishListener {
            override fun onFinish(msg: String) {
                binding.txtPancaresLogin.isEnabled = true
            }
        }
    }

    override fun initData() {

    }

    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.setting_system_language -> {
                val appLanguagePosition = LanguageManager.getAppLanguagePosition()
                activity?.let { ctx ->
                    PumpSingleBottomDialog.showSelect(
                        ctx,
                        35,
                        appLanguagePosition,
                        "选择语言"
                    ) {
                        // it is the chosen list position. The row label is refreshed from
                        // LanguageManager rather than from the dialog text.
                        LanguageManager.setAppLanguage(activity, it)
                        binding.settingSystemLanguage.setTextDesc(LanguageManager.getAppLanguageText())
                    }
                }
            }

            R.id.setting_glucose_unit -> {
                val glucoseUnit = SaveUtils.getInt("glucoseUnit", 0)
                activity?.let { ctx ->
                    PumpSingleBottomDialog.showSelect(
                        ctx, 32,
                        glucoseUnit, ctx.getString(R.string.setting_glucose_unit)
                    ) {
                        LogUtils.data("it ：$it")
                        val glucoseUnitByIndex = UnitManager.glucoseUnitByIndex(it)
                        // The unit is written and the label changed only when the picked index
                        // maps to a unit different from the current one; re-picking the same unit
                        // does nothing.
                        if (glucoseUnitByIndex != UnitManager.getGlucoseUnit()) {
                            UnitManager.setGlucoseUnit(glucoseUnitByIndex)
                            binding.settingGlucoseUnit.setTextDesc(
                                ctx.resources.getStringArray(R.array.cgmGlucoseUnit)[it]
                            )
                        }
                    }
                }
            }

            R.id.setting_version -> {// 型号选择
                // With no model chosen yet, index 0 is preselected in the dialog; the label comes
                // from type_mode at the picked index.
                if (mDeviceType == -1)
                    mDeviceType = 0
                PumpSingleBottomDialog.showSelect(
                    requireContext(), 33,
                    mDeviceType, "选择型号"
                ) {
                    mDeviceType = it
                    binding.settingVersion.setTextDesc(resources.getStringArray(R.array.type_mode)[it])
                }

            }

            R.id.txt_pancares_login -> {
                // Checks run in this order: model chosen, serial not blank, serial exactly six
                // characters, at least one CGMS model selected. The first failure shows a message
                // and stops.
                if (mDeviceType == -1) {
                    MessageNotifyDialog.show(activity, "请选择PDA型号")
                    return
                }
                val inputCode = binding.etSnContent.text.toString()
                // Uppercasing makes the first-character match below case-insensitive; for example,
                // h12345 becomes H12345.
                val inputCodeResult = inputCode.uppercase(Locale.getDefault())
                val len = inputCodeResult.length
                if (inputCodeResult.isBlank()) {
                    MessageNotifyDialog.show(activity, getString(R.string.conent_serial_empty))
                    return
                }
                if (len != 6) {
                    MessageNotifyDialog.show(activity, "检查序列号是否正确")
                    return
                }

                val begin = inputCodeResult.substring(0, 1)
                LogUtils.error("begin char : $begin")

                // Selected names are joined with a trailing comma that is trimmed afterwards; for
                // example, picks A and B give A,B, and then A,B.
                val deviceSupport = StringBuilder()
                for (item in deviceData) {
                    if (item.selected) {
                        deviceSupport.append(item.deviceName).append(",")
                    }
                }
                if (TextUtils.isEmpty(deviceSupport)) {
                    MessageNotifyDialog.show(activity, "选择支持的CGMS型号")
                    return
                }
                val deviceSupportStr = deviceSupport.toString().trimEnd(',')
                LogUtils.data("支持的CGMS设备有:${deviceSupportStr}")
                // The CGMS list is saved and sent to the BLE adapter here, before and regardless
                // of the confirmation dialog below.
                SaveUtils.put("cgmsSupperMode", deviceSupportStr)
                (PdaBleAdapter3.getInstance() as PdaBleAdapter3).configCgmsModel(deviceSupportStr)
                MessageSubmitDialog.show(
                    activity as AppCompatActivity,
                    "PDA序列号设置", "是否保存PDA序列号: $inputCodeResult"
                ) {
                    LogUtils.data("PDA序列号保存: $inputCodeResult")
                    // The mode is not set if the fragment has no context when the dialog is
                    // confirmed.
                    context?.let {
                        // First characters A to H map to modes 1 to 8, while 8 and every other
                        // character map to 4. For example, H12345 sets mode 8 and X12345 sets mode
                        // 4.
                        when (begin) {
                            "H" -> {
                                DeviceManager.get().setPdaDeviceMode(it, 8)
                            }

                            "G" -> {
                                DeviceManager.get().setPdaDeviceMode(it, 7)
                            }

                            "F" -> {
                                DeviceManager.get().setPdaDeviceMode(it, 6)
                            }

                            "E" -> {
                                DeviceManager.get().setPdaDeviceMode(it, 5)
                            }

                            "D" -> {
                                DeviceManager.get().setPdaDeviceMode(it, 4)
                            }

                            "C" -> {
                                DeviceManager.get().setPdaDeviceMode(it, 3)
                            }

                            "B" -> {
                                DeviceManager.get().setPdaDeviceMode(it, 2)
                            }

                            "A" -> {
                                DeviceManager.get().setPdaDeviceMode(it, 1)
                            }

                            "8" -> {
                                DeviceManager.get().setPdaDeviceMode(it, 4)
                            }

                            else -> {
                                DeviceManager.get().setPdaDeviceMode(it, 4)

                            }
                        }
                    }
                    PdaTipDialog.show(
                        activity,
                        PdaTipDialog.TYPE.SUCCESS,
                        resources.getString(R.string.status_save_succ)
                    )
                    // The model index and the serial are stored only after confirmation.
                    SaveUtils.put("deviceType", mDeviceType)
                    PumpManager.get().setPdaSerial(requireContext(), inputCodeResult)

                    // The activity closes 1200 ms later, leaving the success tip on screen in the
                    // meantime; finish is skipped if the fragment has detached by then.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        activity?.finish()
                    }, 1200)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清除绑定以避免内存泄漏
        _binding = null
    }
}
