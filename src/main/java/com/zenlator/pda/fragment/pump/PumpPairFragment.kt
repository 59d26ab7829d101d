/*
 * Pairs an insulin pump with this device by serial number: the user types or scans a six-character
 * serial, or continues with the pump already held by PumpManager. The fragment binds MainService
 * to get a binder that takes the pump model as its message callback. pair() builds a
 * PumpDeviceEntity and either sends a pair command or queries device info and basal profile,
 * depending on the JianTang function flag. Pump replies arrive through the LiveEventBus
 * "MessageAll" channel and are dispatched by operation code. The code-4 branch sends a fixed
 * sequence of setup commands, and codes 5122 and 9218 complete pairing and close the activity.
 * mCurPumpModel is the state shared between pair() and that observer.
 */
package com.zenlator.pda.fragment.pump

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.util.KeyboardUtils
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.blecomm.parser.PumpParser
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseActivity
import com.zenlator.pda.databinding.FrgGuidePumpBinding
import com.zenlator.pda.databinding.LayoutSelectDeviceBinding
import com.zenlator.pda.entity.PumpDeviceEntity
import com.zenlator.pda.entity.PumpDeviceInfoEntity
import com.zenlator.pda.entity.PumpModel
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.permission.PermissionListener
import com.zenlator.pda.service.MainService
import com.zenlator.pda.utils.BluetoothUtil
import com.zenlator.pda.utils.ClickNotFast
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.UtilHelper
import com.zenlator.pda.utils.dateAndTime2
import com.zenlator.pda.utils.toArrays
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.PasswordUnderLineEditText
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.PumpAlertManager
import com.zenlator.pda.widget.dialog.WaitDialog
import java.util.Arrays
import java.util.Date
import java.util.Locale

/**
 * 泵体配对
 */
class PumpPairFragment : BaseFragment(), PasswordUnderLineEditText.TextIndexChangeListener,
    View.OnClickListener {
    /**
     * Backing field for binding. It is set in onViewCreated and cleared in onDestroyView, so the
     * binding getter throws if it is read outside that window.
     */
    private var _binding: FrgGuidePumpBinding? = null
    val binding get() = _binding!!
    /**
     * Filled only when a stored pump model exists and the select-device stub is inflated;
     * otherwise it stays null and the apply block in initView is skipped.
     */
    private var layoutSelectDeviceBinding: LayoutSelectDeviceBinding? = null

    /**
     * Assigned by serviceConn once MainService is bound. Until then pair() cannot register the
     * pump model with it.
     */
    var mServiceBinder: MainService.BLEServiceBinder? = null
    /**
     * The model being paired. It is reused across attempts through initDevice, and the
     * "MessageAll" observer reads its controller and entity.
     */
    var mCurPumpModel: PumpModel? = null
    var mBluetoothUtil = BluetoothUtil()

    /**
     * Keeps mServiceBinder in step with the MainService binding made in initView and released in
     * onDestroy.
     */
    val serviceConn = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            mServiceBinder = binder as MainService.BLEServiceBinder
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mServiceBinder = null
        }
    }

    override fun getLayoutResId(): Int = R.layout.frg_guide_pump

    override fun initView(view: View) {
        val pumpModel = PumpManager.get().pumpModel
        pumpModel?.let { model ->
            binding.layoutSelectDevice.setOnInflateListener { _, view ->
                layoutSelectDeviceBinding = LayoutSelectDeviceBinding.bind(view)
            }
            // ViewStub calls the inflate listener set above inside inflate(), so
            // layoutSelectDeviceBinding is already assigned when the apply block below runs.
            binding.layoutSelectDevice.inflate()
            layoutSelectDeviceBinding?.apply {
                parentView.visibility = View.VISIBLE
                // With two pump models the serial gets an "HA" prefix; for example, serial 123456
                // is shown as "HA123456".
                txtPumpDevice.text = if (DeviceManager.get().hasTwoPumpModel()) {
                    "HA" + model.entity.deviceSn
                } else {
                    model.entity.deviceSn
                }
                btnPairContinue.setOnClickListener(this@PumpPairFragment)
                btnPairChange.setOnClickListener(this@PumpPairFragment)
                ivPic.setImageResource(if (DeviceManager.get().hasTwoPumpModel()) R.drawable.icon_pump_info else R.drawable.icon_pump_scan)
            }
        }
        /**
         * 链接后台服务
         */
        activity?.bindService(
            Intent(activity, MainService::class.java),
            serviceConn, Context.BIND_AUTO_CREATE
        )
        binding.ivPic.setImageResource(if (DeviceManager.get().hasTwoPumpModel()) R.drawable.icon_pump_info else R.drawable.icon_pump_scan)
        binding.txtSn.setmTextIndexChangeListener(this)
        binding.txtScan.setOnClickListener(this)
        binding.txtOpen.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.txtPumpBack.setOnClickListener(this)
        PumpAlertManager.cancelAllAlarm()
        binding.txtPumpModel.visibility =
            if (!DeviceManager.get().hasTwoPumpModel()) View.GONE else View.VISIBLE
        // Mirrors keyboard input into txtSn. Once the content reaches six characters, the keyboard
        // hides itself.
        binding.pumpKeyboard.setOnContentChange {
            binding.apply {
                if (it.length == 6) {
                    pumpKeyboard.hideWithAnimation()
                }
                txtSn.setText(it)
            }
        }

        binding.parentView.setOnClickListener(this)
        binding.txtSn.setOnClickListener(this)
        Thread {
            activity?.let {
                ProcessCameraProvider.getInstance(it)
            }
        }.start()
    }

    /**
     * Clicks arriving after the fragment is detached are dropped, because every branch needs
     * activity or resources.
     */
    override fun onClick(v: View) {
        if (!isAdded) {
            return
        }
        when (v.id) {
            // Continues with the serial of the pump PumpManager already holds, once location
            // permission is granted.
            R.id.btn_pair_continue -> {
                PumpManager.get().pumpModel?.let {
                    (activity as BaseActivity).checkMyPermission(object :
                        PermissionListener(PermissionListener.LocationQ) {
                        override fun onPermissionClick() {
                            pair(it.entity.deviceSn)
                        }
                    }.chainBackground())
                }
            }
            // Confirming shows a wait dialog and sends unpair; the observer's code-5 branch then
            // reports success and hides the panel. Cancelling hides the panel at once.
            R.id.btn_pair_change -> {
                MessageNotifyDialog.showChangePump(activity,
                    getString(R.string.content_pump_unpair),
                    getString(R.string.btn_ok),
                    getString(R.string.btn_cancel),
                    onClick = {
                        LogUtils.data("解除配对")
                        WaitDialog.show(activity, getString2(R.string.pump_connect))
                        PumpManager.get().pumpModel?.controller?.unpair()

                    }, onCancel = {
                        binding.layoutSelectDevice?.let {
                            it.visibility = View.GONE
                        }

                    })
            }
            // The scan screen's result comes back on the "eventScan" channel, which fills both
            // txtSn and the keyboard.
            R.id.txt_scan -> {
                (activity as BaseActivity).checkMyPermission(object :
                    PermissionListener(PermissionListener.PHOTO) {
                    override fun onPermissionClick() {
                        this@PumpPairFragment.Intent(Constants.FRAG_BASE_SCAN)
                    }
                })
            }
            R.id.btn_pair -> {
                (activity as BaseActivity).checkMyPermission(object :
                    PermissionListener(PermissionListener.LocationQ) {
                    override fun onPermissionClick() {
                        pair()
                    }
                }.chainBackground())
            }
            // Posts the cancel event before finishing, so listeners on "pumpPairCancel" see it.
            R.id.txt_pump_back -> {
                LiveEventBus.get<Boolean>("pumpPairCancel").post(true)
                activity?.finish()
            }
            // Tapping the serial field or the background toggles the custom keyboard.
            R.id.txt_sn, R.id.parent_view -> {
                if (binding.pumpKeyboard.visibility == View.GONE) {
                    binding.pumpKeyboard.showWithAnimation()
                } else {
                    binding.pumpKeyboard.hideWithAnimation()
                }
            }
            // Both branches end in pair(). Only with the JianTang function is a short or blank
            // serial rejected here, before the permission request.
            R.id.btn_next -> {
                if (DeviceManager.get().hasJianTangFunction()) {
                    val sn = binding.txtSn.text.toString()
                    if (sn.isBlank() || sn.length < 6) {
                        MessageNotifyDialog.show(activity, getString(R.string.pair_sn))
                        return
                    }
                    (activity as BaseActivity).checkMyPermission(object :
                        PermissionListener(PermissionListener.LocationQ) {
                        override fun onPermissionClick() {
                            pair()
                        }
                    }.chainBackground())
                } else {
                    LogUtils.data("没有检糖功能")
                    (activity as BaseActivity).checkMyPermission(object :
                        PermissionListener(PermissionListener.LocationQ) {
                        override fun onPermissionClick() {
                            pair()
                        }
                    }.chainBackground())
                }

            }
        }
    }

    /**
     * An explicit serial takes precedence over the typed one. The method then checks Bluetooth,
     * the serial length and the pairing permission, prepares the model, sends the first command
     * and registers the model with the service.
     */
    fun pair(deviceSn: String? = null) {
        // The non-null assertion is reached only when isEmpty returned false, which excludes null.
        val sn = if (TextUtils.isEmpty(deviceSn)) binding.txtSn.text.toString() else deviceSn!!
        // 判断蓝牙是否打开
        if (!mBluetoothUtil.getBlueToothState()) {
            LogUtils.error("蓝牙不可用...")
            BluetoothUtil().openBlueTooth()
            MessageNotifyDialog.show(activity, getString(R.string.content_open_ble))
            return
        }
        // The serial needs at least six characters and must not be blank; for example, "12345"
        // only shows the pair_sn prompt.
        if (sn.isNotBlank() && sn.length >= 6) {
            if (DeviceManager.get().hasPermissionPair(sn)) {
                val entity = PumpDeviceEntity(sn.uppercase(Locale.getDefault()))
                // Mode 1 (JianTang) asks for device info and the basal profile instead of sending
                // pair. Their replies are handled in initData.
                entity.pumpPairMode = if (DeviceManager.get().hasJianTangFunction()) 1 else 0
                // Reuses the existing model so the controller object persists across retries.
                if (mCurPumpModel != null) mCurPumpModel?.initDevice(entity)
                else mCurPumpModel = PumpModel(entity)
                if (entity.pumpPairMode == 1) {
                    mCurPumpModel?.controller
                        ?.getDeviceInfo()                                //1、先获取设备信息
                    mCurPumpModel?.controller
                        ?.getBasalProfile()    //2、再获取基础率
                } else mCurPumpModel?.controller?.pair()
                WaitDialog.show(activity, getString(R.string.content_pairing))
                LogUtils.data("entity " + mCurPumpModel?.entity)
                // If the service is not yet connected, mServiceBinder is null and the model is not
                // registered.
                mCurPumpModel?.let { mServiceBinder?.setMessageCallBackForPump(it) }
            } else {
                MessageNotifyDialog.show(activity, getString(R.string.content_deviceSn_error))
                return
            }
        } else MessageNotifyDialog.show(activity, getString(R.string.pair_sn))
    }

    override fun initData() {
        // Both observers are bound to this fragment's lifecycle.
        LiveEventBus.get("eventScan", String::class.java).observe(this) {
            binding.txtSn.setText(it)
            binding.pumpKeyboard.setContent(it)
        }
        LiveEventBus.get("MessageAll", BleMessage::class.java).observe(this) { model ->
            LogUtils.data("Pump operation " + model.getOperation())
            when (model.getOperation()) {
                // Codes 1–3 act only on failure: they close the wait dialog and show a
                // connection-error toast.
                1, 2, 3 -> {
                    if (!model.isSuccess()) {
                        WaitDialog.dismiss()
                        context?.let {
                            toast(
                                getString(R.string.content_contect_error),
                                it,
                                0
                            )
                        }
                    }
                }
                // On success, the controller receives setup commands in this order: history,
                // optional auto function, bolus ratio, device info, time, settings, optional auto
                // pause, and finally an all-zero basal profile. Without a current model, the
                // branch returns early.
                4 -> if (model.isSuccess()) {
                    PumpManager.get().recoverExcludeAirAndBaseplateOption()
                    val mode = ObjectBox.getInstance().getMode()
                    val controller = mCurPumpModel?.controller ?: return@observe
                    LogUtils.data("设置时间")
                    // Marks post-pair setup in progress. The code-5122/9218 branch and onDestroy
                    // set it back to false.
                    mCurPumpModel?.hasPairing = true
                    controller.getHistory(0)
                    if (DeviceManager.get().hasAutoModeActive()) controller.getAutoFunction()
                    PumpManager.get().setBolusRatio(controller)
                    controller.getDeviceInfo()
                    val dateTime = Date().dateAndTime2()
                    LogUtils.data("泵体授时 ：$dateTime")
                    controller.setDatetime(dateTime)
                    // The non-null assertion on mode throws if ObjectBox returns no mode.
                    LogUtils.data("设置：" + mode!!.toArrays(requireContext()))
                    controller.setSetting(mode.toArrays(requireContext()))
                    if (DeviceManager.get().hasLowGlucosePauseFunction()) {
                        LogUtils.data("配对获取自动停止输注设置")
                        controller.getAutoPause()
                    }
                    PumpManager.get().basalRecover()
                    // 48 段基础率全部置 0
                    val emptyBasal = FloatArray(48) { 0f }
                    LogUtils.data("设置基础率:" + Arrays.toString(emptyBasal))
                    controller.setBasalProfile(emptyBasal)

                } else {
                    WaitDialog.dismiss()
                    PdaTipDialog.show(
                        activity,
                        PdaTipDialog.TYPE.ERROR,
                        resources.getString(R.string.status_cgms_paired)
                    )
                }
                5 -> {
                    // The panel is hidden from the dialog callback, after the success message is
                    // acknowledged.
                    MessageNotifyDialog.show(activity as AppCompatActivity, getString(R.string.status_unpair_succ)){
                        binding.layoutSelectDevice.visibility = View.GONE
                    }
                }
                4096 -> {
                    // The parser result is cast, which throws if it is not a PumpDeviceInfoEntity.
                    // A null edition throws at the non-null assertion below.
                    val pumpDeviceInfoEntity = PumpParser.getDeviceInfo(model.getData()) as PumpDeviceInfoEntity
                    mCurPumpModel?.apply {
                        entity.capacity = pumpDeviceInfoEntity.capacity
                        entity.version = UtilHelper.pumpVersion(pumpDeviceInfoEntity.edition!!)
                        LogUtils.data("泵容量为：" + pumpDeviceInfoEntity.capacity + ", 软件版本:" + pumpDeviceInfoEntity.edition)
                    }
                }
                // Both codes complete pairing. Only 5122 forces pumpPairMode to 1; for 9218 the
                // mode set in pair() stays.
                5122, 9218 -> {
                    LogUtils.error("配对设置基础率成功")
                    WaitDialog.dismiss()
                    PdaTipDialog.show(activity, PdaTipDialog.TYPE.SUCCESS, resources.getString(R.string.status_pair_succ))
                    if (model.getOperation() == 5122) mCurPumpModel?.entity
                        ?.pumpPairMode = 1
                    mCurPumpModel?.apply {
                        hasPairing = false
                        PumpManager.get().pairSucc(this)
                        calculateIOB()
                    }
                    // The 1200 ms delay keeps the success tip visible before the activity closes.
                    Handler(Looper.getMainLooper()).postDelayed({ finishPairing(model, this) }, 1200)
                }
            }

        }
    }

    /**
     * With the JianTang function it posts true to "pumpControllerMode" for code 9218 and false for
     * code 5122. If the fragment is detached, activity is null and nothing is finished.
     */
    private fun finishPairing(model: BleMessage, fragment: PumpPairFragment) {
        if (DeviceManager.get().hasJianTangFunction()) LiveEventBus.get<Boolean>("pumpControllerMode")
            .post(model.getOperation() == 9218)
        fragment.activity?.finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        // This clears the flag on PumpManager's current model, which may differ from
        // mCurPumpModel.
        PumpManager.get().pumpModel?.hasPairing = false
        activity?.unbindService(serviceConn)
    }

    /**
     * At six characters the soft input is hidden. Without the JianTang function, pair() runs after
     * 500 ms unless ClickNotFast.isFastClick() returns true.
     */
    override fun onTextIndexChange(text: CharSequence?, length: Int) {
        LogUtils.data("length :" + length)
        if (length == 6) {
            KeyboardUtils.hideSoftInput(binding.txtSn)
            if (!DeviceManager.get().hasJianTangFunction()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!ClickNotFast.isFastClick()) pair()
                }, 500)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so code reached from the base class during that
        // call already finds the binding set.
        _binding = FrgGuidePumpBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Both bindings are dropped together; any later access to binding would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        layoutSelectDeviceBinding = null
        _binding = null
    }
}
