/*
 * A settings screen that shows app, PDA and pump identity, and runs three flows: the pump
 * shutdown, a multi-step alarm check and a log upload. Taps send commands through PumpManager's
 * controller. Replies come back on the "MessagePump" LiveEventBus channel as BleMessage operation
 * codes, and the alarm result also arrives as a PUMP_BROADCAST_ALARM broadcast. mainHandler runs
 * the work-state polling, the 30 s alarm-test timeout and the upload progress and timeout
 * messages. The flows pass state to one another through PumpManager.isAlarmTestMode,
 * hasUnpairAmdPowerOff and isWorkBusyState, so each later reply depends on the flag an earlier
 * step set.
 */
package com.zenlator.pda.fragment.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseActivity
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.databinding.FrgSystemBinding
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.emum.PumpRunState
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.PdaManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.repository.SystemRepository
import com.zenlator.pda.utils.DeviceHelper
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.utils.connectErrorToast
import com.zenlator.pda.widget.DownloadProgressDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.PumpAlertManager
import com.zenlator.pda.widget.dialog.WaitDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AboutSystemSettingFragment : BaseFragment(){
    private var _binding: FrgSystemBinding? = null
    /**
     * Non-null accessor for _binding, valid only between onViewCreated and onDestroyView; reading
     * it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Set to true once the receiver sees an alarm history entry with event 2.
     */
    var hasAlarmCheckSucc = false
    /**
     * Marks a shutdown that must first go through setRewinding. Operation 9222 acts only while
     * this is true, and a failed operation 1–3 clears it.
     */
    var hasUnpairAmdPowerOff = false
    var isNeedShutDownPump = false
    /**
     * A new dialog is created on each feedback tap; handler messages 1, 2 and 3 dismiss it.
     */
    var progressBar: DownloadProgressDialog? = null

    override fun getLayoutResId(): Int {
        return R.layout.frg_system
    }

    /**
     * Undoes what initView and the flows set up: stops polling and the alarm timeout, restores
     * disconnect time mode 1 in place of the halved mode 2, cancels any running alert and leaves
     * alarm-test mode.
     */
    override fun onDetach() {
        super.onDetach()
        LogUtils.error("CANCEL GET_SETTING onDetach")
        mainHandler.removeMessages(EVENT_GET_SETTING)
        mainHandler.removeMessages(EVENT_ALARM_TEST_TIMEOUT)
        PdaApplication.mDisconnectTime = Constants.BLE_DISCONNECT_TIME_MODE_1
        PumpAlertManager.cancelTask(activity as AppCompatActivity)
        PumpManager.get().isAlarmTestMode = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before super so that it is already set when the base class
        // continues its onViewCreated work.
        _binding = FrgSystemBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // While this screen is attached, the BLE disconnect time is half of MODE_2; onDetach puts
        // MODE_1 back.
        PdaApplication.mDisconnectTime = Constants.BLE_DISCONNECT_TIME_MODE_2/2

        // 注册报警广播接收器
        val intentFilter = IntentFilter(Constants.PUMP_BROADCAST_ALARM)
        activity?.let {
            // Registered on the activity and not exported, so other apps cannot deliver this
            // action. onDestroyView unregisters it and catches the error if it was never
            // registered.
            ContextCompat.registerReceiver(it, alarmTestReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        // getAppVersion can later replace this text when the remote version compares as newer.
        binding.settingVersion.setTextDesc(DeviceHelper.installVersion())
        
        // 获取PDA序列号
        PumpManager.get().getPdaSerial(PdaApplication.getInstance())?.run {
            if (DeviceManager.get().hasTwoPumpModel()) {
                // 双泵模式: 显示HB前缀
                binding.settingCgmsSn.setTextDesc("HB${this}")
            } else {
                // 单泵模式: 显示原始序列号
                binding.settingCgmsSn.setTextDesc(this.toString())
            }
        }
        
        // 获取胰岛素泵信息
        PumpManager.get().pumpModel?.let { pumpModel ->
            if (DeviceManager.get().hasTwoPumpModel()) {
                // 双泵模式: 泵序列号显示HA前缀
                binding.settingPumpSn.setTextDesc("HA${pumpModel.entity.deviceSn}")
            } else {
                // 单泵模式: 显示原始序列号
                binding.settingPumpSn.setTextDesc(pumpModel.entity.deviceSn)
            }
            binding.settingPumpVersion.setTextDesc(pumpModel.entity.version)
        } ?: run {
            // 泵信息为空时的处理
            if (!DeviceManager.get().hasTwoPumpModel()) {
                // Without a pump model the serial comes from AppPumpManager. Single-pump mode shows
                // it unprefixed.
                binding.settingPumpSn.setTextDesc(AppPumpManager.getInstance().pumpSn)
            } else {
                val pumpSn = AppPumpManager.getInstance().pumpSn
                // An empty serial shows an empty text rather than a bare "HA".
                binding.settingPumpSn.setTextDesc(if(pumpSn.isEmpty()) "" else "HA${pumpSn}")
            }
        }

        // 设置点击事件
        binding.settingAlertTest.setOnClickListener(this)
        binding.settingSystemOther.setOnClickListener(this)
        binding.settingFeedback.setOnClickListener(this)
        // 单泵模式下隐藏关机按钮
        binding.settingShoutdown.visibility = if(!DeviceManager.get().hasTwoPumpModel()) View.GONE else View.VISIBLE
        // Guards run in order: no paired pump, then a running bolus. With any run status other
        // than 2, the stop confirmation sets hasUnpairAmdPowerOff and calls setRewinding;
        // operation 9222 then starts polling, and operation 5121 sends shelf mode. With status 2,
        // shelf mode is sent at once, and operation 8194 reports success.
        binding.settingShoutdown.setOnClickListener {
            if(PumpManager.get().pumpModel == null){
                MessageNotifyDialog.show(activity as AppCompatActivity,getString2(R.string.notify_pump_unpair))
                return@setOnClickListener
            }
            if(PdaApplication.hasPumpRunBolus){
                MessageNotifyDialog.show(activity as AppCompatActivity,getString2(R.string.tip_shutdown_bolus))
                return@setOnClickListener
            }
            if(PumpManager.get().pumpRunStatus != 2){
                MessageSubmitDialog.stopBasel(activity as AppCompatActivity){
                    isNeedShutDownPump = true
                    WaitDialog.show(activity,getString(R.string.pump_setting))
                    LogUtils.error("关机操作")
                    hasUnpairAmdPowerOff = true
                    PumpManager.get().setRewinding()
                }

            }else {
                // 关机操作
                MessageSubmitDialog.showShoutdown(activity as AppCompatActivity){
                    WaitDialog.show(activity,getString(R.string.pump_setting))
                    LogUtils.error("关机操作")
                    PumpManager.get().pumpModel?.controller?.setShelfMode()
                }
            }
        }

        // 显示登录用户名
        binding.settingUsername.setTextDesc(AppPumpManager.getInstance().email)

    }

    fun getAppVersion() {
        // With no network the call does nothing and the version row keeps the installed version.
        if(!NetworkUtil.isNetworkAvailable(activity)) return
        val quaryDTO: MutableMap<String, Any> = HashMap<String, Any>()
        quaryDTO["appId"] = "cn"
        quaryDTO["project"] = "aidex-x"
        quaryDTO["os"] = "watch-a"
        quaryDTO["appVersion"] = DeviceHelper.installVersion()
        
        GlobalScope.launch(Dispatchers.Main) {
            // Only a Success whose body isSucc and carries a non-null remote version can change
            // the UI, and then only when verSionCompare returns true. Error results are logged;
            // any other result is ignored.
            when (val apiResult = SystemRepository.instance.getAppVersion(quaryDTO)) {
                is ApiResult.Success -> {
                    val data = apiResult.data
                    if (data != null) {
                        if (data.isSucc()) {
                            val remoteVersion = data.data?.appUpdateInfo?.info?.version
                            LogUtils.data("remote version:$remoteVersion")
                            if (remoteVersion != null) {
                                if (DeviceHelper.verSionCompare(DeviceHelper.installVersion(), remoteVersion)) {
                                    //有新版本
                                    binding.settingVersion.setTextDesc(getString(R.string.system_version_new))
                                    binding.settingVersion.setOnClickListener(View.OnClickListener { obj: Any? -> })
                                }
                            }
                        }
                    }
                }
                is ApiResult.Error -> {
                    LogUtils.error("_onError :" + apiResult.message)
                }
                else -> {}
            }
        }
    }

    override fun initData() {

        // Observed with the fragment as lifecycle owner. Each message is re-posted to mMainHandler
        // so the dispatch below runs on the main looper.
        LiveEventBus.get("MessagePump", BleMessage::class.java).observe(this){
            LogUtils.data("Pump operation ${it.operation}")
            mMainHandler.post {
                when (it.operation) {
                    1, 2, 3 -> {
                        // A failed send aborts whatever flow was waiting. It stops polling, closes
                        // the wait dialog and clears hasUnpairAmdPowerOff, so a later 9222 does
                        // not restart the shutdown chain.
                        if (!it.isSuccess) {
                            // 泵接收命令失败
                            PumpManager.get().pumpModel?.hasUnPairing = false
                            context?.let { it1 -> connectErrorToast(it1) }
                            mainHandler.removeMessages(EVENT_GET_SETTING)
                            hasConnectBle = false
                            WaitDialog.dismiss()
                            hasUnpairAmdPowerOff = false
                        }else{
                            // Of the successful 1–3 replies, only 3 closes the wait dialog; 1 and
                            // 2 leave it open for a later reply.
                            if(it.operation == 3){
                                WaitDialog.dismiss()
                            }
                        }
                    }
                    5 -> {
                        WaitDialog.dismiss()
                        if(it.isSuccess){
                            // isAdded prevents showing a dialog from a fragment that has already
                            // left its activity.
                            if(isAdded){
                                MessageNotifyDialog.show(activity as AppCompatActivity,getString(R.string.status_unpair_succ))
                            }
                        }

                    }
                    5121 -> {
                        // 电机工作状态
                        val workState = it.data[0].toInt()
                        LogUtils.error("电机工作状态 ：${workState}")
                        if(workState == 0){
                            // 待机状态
                            isWorkBusyState = workState
                            WaitDialog.dismiss()

                            // 待机状态发送关机
                            PumpManager.get().pumpRunStatus = PumpRunState.STOP.value
                            mainHandler.removeMessages(EVENT_GET_SETTING)
                            PumpManager.get().pumpModel?.controller?.setShelfMode()
                        }
                    }
                    8194 -> {
                        // In two-pump mode this reply ends the shutdown flow, with the success
                        // notice delayed 2.5 s and shown only if the fragment is still added.
                        if(DeviceManager.get().hasTwoPumpModel()){
                            LogUtils.error("关机发送命令成功")
                            WaitDialog.dismiss()
                            Handler(Looper.getMainLooper()).postDelayed({
                                if(isAdded) MessageNotifyDialog.show(activity,resources.getString(R.string.status_shutdown_succ) )
                            }, 2500)
                        }else {
                            // Otherwise it starts the alarm test. A repeat reply is dropped while
                            // isAlarmTestMode is set, and any earlier timeout is replaced by a
                            // fresh 30 s one before history is requested from index 0.
                            if(PumpManager.get().isAlarmTestMode){
                                LogUtils.error("报警检测命令重复响应（非TwoPumpModel），忽略")
                                return@post
                            }
                            LogUtils.error("报警检测命令发送成功（非TwoPumpModel），开始同步历史获取报警事件")
                            PumpManager.get().isAlarmTestMode = true
                            mainHandler.removeMessages(EVENT_ALARM_TEST_TIMEOUT)
                            mainHandler.sendEmptyMessageDelayed(EVENT_ALARM_TEST_TIMEOUT, 30000L)
                            PumpManager.get().pumpModel?.controller?.getHistory(0)
                        }
                    }
                    // Same duplicate guard and 30 s timeout as the single-pump branch of 8194, but
                    // setRewinding is called before the history request.
                    8195 -> {
                        if(PumpManager.get().isAlarmTestMode){
                            LogUtils.error("报警检测命令重复响应，忽略")
                            return@post
                        }
                            LogUtils.error("报警检测命令发送成功，开始同步历史获取报警事件")
                            PumpManager.get().isAlarmTestMode = true
                            mainHandler.removeMessages(EVENT_ALARM_TEST_TIMEOUT)
                            mainHandler.sendEmptyMessageDelayed(EVENT_ALARM_TEST_TIMEOUT, 30000L)

                            LogUtils.data("推杆回退 获取最新数据")
                            PumpManager.get().setRewinding()
                            PumpManager.get().pumpModel?.controller?.getHistory(0)

                    }
                    9222 -> {
                        LogUtils.error("推杆回退成功")
                        // Acts only inside the shutdown flow. It starts polling at once, marks the
                        // pump as unpairing, asks for the mode, then swaps the wait dialog for the
                        // rewinding message after 1 s.
                        if(hasUnpairAmdPowerOff){
                            mainHandler.sendEmptyMessage(EVENT_GET_SETTING)
                            PumpManager.get().pumpModel?.hasUnPairing = true
                            PumpManager.get().pumpModel?.controller?.getMode()
                            WaitDialog.dismiss()
                            mainHandler.postDelayed({
                                WaitDialog.show(activity,getString(R.string.pump_rewing),false)
                            },1000)
                        }
                    }
                    9474 -> {
                        // Requires a BaseActivity host; the cast throws for any other activity.
                        var activity = activity as BaseActivity
                        activity.dialogDismiss()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onSingleClick(v: View) {
        super.onSingleClick(v)
        when (v.id) {
            R.id.setting_system_other -> {
                Intent(Constants.FRAG_SETTING_OTHER)
            }
            R.id.setting_alert_test -> { //报警检查
                // The mode argument is 2 in two-pump mode and 1 otherwise. A pump with a work
                // state asks for confirmation first; if declined, nothing is sent. The reply
                // arrives as 8194 or 8195, and the result as a broadcast.
                if(PumpManager.get().pumpModel == null){
                    MessageNotifyDialog.show(activity as AppCompatActivity,getString2(R.string.notify_pump_unpair))
                    return
                }
                if(PumpManager.get().hasWorkState()){
                    MessageSubmitDialog.alertTestWorkState(activity as AppCompatActivity,{
                        WaitDialog.show(activity,getString(R.string.pump_setting))
                        val mode = if(DeviceManager.get().hasTwoPumpModel()) 2 else 1
                        PumpManager.get().pumpModel?.controller?.alarmTest(mode)
                    }){

                    }
                }else{
                    WaitDialog.show(activity,getString(R.string.pump_setting))
                    val mode = if(DeviceManager.get().hasTwoPumpModel()) 2 else 1
                    PumpManager.get().pumpModel?.controller?.alarmTest(mode)
                }





            }
            R.id.setting_feedback -> {
                // 反馈日志
                    LogUtils.data("日志反馈")
                // Without a network, no dialog or upload starts.
                if(!NetworkUtil.isNetworkAvailable(activity)){
                    MessageNotifyDialog.show(activity as AppCompatActivity,(getString2(R.string.network_unavailable)))
                    return
                }
                    progressBar = DownloadProgressDialog(activity)
                progressBar?.show()
                // Upload results come back as mainHandler messages 1 to 4. Message 3 is scheduled
                // 50 s out as the timeout, and each progress message pushes it back.
                PdaManager.get().uploadLogs(activity as AppCompatActivity,mainHandler)
                mainHandler.removeMessages(3)
                mainHandler.sendEmptyMessageDelayed(3, 50 * 1000L)
            }
        }
    }

    //检查泵是否好了
    fun checkPumpAlarm(){
        // First of a fixed chain: pump alarm, then PDA vibrator, PDA voice, PDA light and pump
        // light, then checkSucc. Answering no at any step goes straight to checkFailure.
        MessageSubmitDialog.alertTestPumpAlarm(activity as AppCompatActivity, {
            checkPdaVibrator()
        }){
            checkFailure()
        }
    }

    //检查pda 震动是否好了
    fun checkPdaVibrator(){
        MessageSubmitDialog.alertTestPdaVibrator(activity as AppCompatActivity, {
            //检查pda声音是否好了
            checkPdaVoice()
        }){
            checkFailure()
        }
    }

    //检查pda 声音是否好了
    fun checkPdaVoice(){
        MessageSubmitDialog.alertTestPdaVoice(activity as AppCompatActivity, {
            //检查pda 灯光是否好了
            checkPdaLight()
        }){
            checkFailure()
        }
    }

    //检查pda 灯光是否好了
    fun checkPdaLight(){
        MessageSubmitDialog.alertTestPdaLight(activity as AppCompatActivity, {
            //检查泵灯光是否好了
            checkPumpLight()
        }){
            checkFailure()
        }
    }

    //检查 泵灯光
    fun checkPumpLight(){
        MessageSubmitDialog.alertTestPumpLight(activity as AppCompatActivity, {
            checkSucc()
        }){
            checkFailure()
        }
    }

    //检查失败
    fun checkFailure(){
        // Stops the alert that the receiver started with hightAlert before showing the failure
        // notice.
        PumpAlertManager.cancelTask(activity as AppCompatActivity)
        //直接弹窗显示异常
        MessageNotifyDialog.show(activity,getString2(R.string.dialog_alert_test_title_7)){

        }
    }

    //检查成功
    fun checkSucc(){
        // Like checkFailure, it ends the running alert before the result dialog.
        PumpAlertManager.cancelTask(activity as AppCompatActivity)
        //only success
        MessageNotifyDialog.show(activity,getString2(R.string.dialog_alert_test_title_6)){

        }
    }

    /**
     * Handles three kinds of message: 100 for polling, 101 for the alarm timeout, and every other
     * code for log upload results.
     */
    val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            LogUtils.data("收到消息：${msg.what}")
            when(msg.what){
                EVENT_GET_SETTING -> {
                    LogUtils.error("避免断开连接，3s获取一下setting")
                    // Re-posts itself every 300 ms until removeMessages stops it. Each tick calls
                    // getWorkState only while isWorkBusyState is 1.
                    if(isWorkBusyState == 1)
                        PumpManager.get().pumpModel?.controller?.getWorkState()
                    sendEmptyMessageDelayed(EVENT_GET_SETTING, 300)
                }
                EVENT_ALARM_TEST_TIMEOUT -> {
                    LogUtils.error("报警测试超时，重置状态")
                    // Does nothing if the test already ended. The receiver removes this message
                    // when event 2 arrives, so it fires only if no alarm came within 30 s.
                    if(PumpManager.get().isAlarmTestMode){
                        PumpManager.get().isAlarmTestMode = false
                        WaitDialog.dismiss()
                        MessageNotifyDialog.show(activity as AppCompatActivity,getString2(R.string.dialog_alert_test_title_7))
                    }
                }
                else -> {
                    // Any upload result cancels the pending 50 s timeout message 3; progress re-arms it.
                    removeMessages(3)
                    // Code 1 means success; 2 and the 3 timeout both show the error tip. Code 4
                    // carries progress in arg1 and re-arms the timeout, so progress at 10 s moves
                    // the timeout to 60 s.
                    if(msg.what == 1){
                        progressBar?.dismiss()
                        if(isAdded) PdaTipDialog.show(activity,PdaTipDialog.TYPE.SUCCESS,resources.getString(R.string.status_upload_succ))
                    }else if(msg.what == 2){
                        progressBar?.dismiss()
                        if(isAdded) PdaTipDialog.show(activity,PdaTipDialog.TYPE.ERROR,resources.getString(R.string.status_upload_error))
                    }else if(msg.what == 3){
                        progressBar?.dismiss()
                        if(isAdded) PdaTipDialog.show(activity,PdaTipDialog.TYPE.ERROR,resources.getString(R.string.status_upload_error))
                    }else if(msg.what == 4){
                        var progress: Int = msg.arg1
                        progressBar?.updateProgress(progress)
                        sendEmptyMessageDelayed(3, 50 * 1000L)
                    }
                }
            }
        }
    }

    //报警测试接收器
    private val alarmTestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing or non-PumpEntity extra becomes null, and only entries with event 2 count
            // as the alarm-test result.
            val pumpHistory = intent?.getSerializableExtra(Constants.PUMP_BROADCAST_ALARM_HISTORY) as? PumpEntity
            LogUtils.data("报警测试接收器收到报警：$pumpHistory")
            if (pumpHistory?.event == 2) {
                // The timeout is removed before posting, so it cannot fire once the alarm has
                // arrived.
                mainHandler.removeMessages(EVENT_ALARM_TEST_TIMEOUT)
                mMainHandler.post{
                    WaitDialog.dismiss()
                    hasAlarmCheckSucc = true
                    // The alert raised here stays on until checkSucc or checkFailure cancels it.
                    PumpAlertManager.hightAlert(activity as AppCompatActivity,true)
                    // 显示检查用户泵的报警结果的弹框
                    checkPumpAlarm()
                }
            }
        }
    }

    /**
     * A plain main-looper handler for posted runnables; removeMessages on mainHandler does not
     * affect its posts.
     */
    val mMainHandler: Handler = Handler(Looper.getMainLooper())

    // 电机工作状态，为 1 时定时查询
    var isWorkBusyState = 1
    /**
     * Polling message code, kept apart from the upload codes 1 to 4 that share mainHandler.
     */
    val EVENT_GET_SETTING = 100

    // 报警测试超时重置事件
    val EVENT_ALARM_TEST_TIMEOUT = 101

    /**
     * Unregisters the receiver, stops the alarm timeout and leaves alarm-test mode before
     * releasing the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // 解注册报警广播接收器
        try {
            activity?.unregisterReceiver(alarmTestReceiver)
        } catch (e: Exception) {
            LogUtils.error("注销广播接收器异常: ${e.message}")
        }

        // 清理消息和状态
        mainHandler.removeMessages(EVENT_ALARM_TEST_TIMEOUT)
        PumpManager.get().isAlarmTestMode = false

        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the unpairing mark that operation 9222 set on the pump model.
        PumpManager.get().pumpModel?.hasUnPairing = false
    }
}
