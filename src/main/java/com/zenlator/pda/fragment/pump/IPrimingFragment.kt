/*
 * Runs one priming step of a pump setup wizard: a held priming button advances the plunger in
 * small steps, and each pump reply arriving on the "MessageAll" bus decides whether to keep
 * stepping, flag an occlusion, move to the next page or finish the wizard. Presses and replies are
 * both posted to mainHandler, so every state change happens on the main looper in order with its
 * four message codes. These codes poll work state, queue plunger steps and send one step at a
 * time, gated by hasPrimingEnd. Flags such as isRetryCheckMode, isNextPageOP and lastCheckOccValue
 * are set before a command is sent and route its later reply, so that order must be kept.
 */
package com.zenlator.pda.fragment.pump

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.activity.MainActivity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.utils.ByteUtils
import com.zenlator.pda.utils.ClickNotFast
import com.zenlator.pda.utils.dateAndTime2
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.IndicatorLayout
import com.zenlator.pda.widget.WidgetButtonImage
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.WaitDialog

import java.util.Date
import java.util.LinkedList
import java.util.Queue

abstract class IPrimingFragment : BaseFragment() {

    lateinit var txt_priming_tip: TextView
    lateinit var btn_next: Button
    lateinit var btn_priming: WidgetButtonImage
    lateinit var indictorGuide: IndicatorLayout

    /**
     * Set just before setMode(1) in the final occlusion check and reset by bleDisconnect and
     * cleanUp.
     */
    var hasModeSetPending = false

    /**
     * True while a getMode sent from the exit page is pending; the first 5120 reply clears it, so
     * only one reply takes the retry branch.
     */
    var isRetryCheckMode = false

    /**
     * One token per pending plunger step: MSG_SET_PRIMING adds one, MSG_SEND_PRIMING removes one
     * per command sent, MSG_CLEAR_LIST empties it; it is only touched on the main looper.
     */
    val queuePriming: Queue<Int> = LinkedList()
    /**
     * False while a plunger command awaits its reply; it starts true so the first queued step is
     * sent at once, and a successful 9224/13570 reply or bleDisconnect sets it back.
     */
    var hasPrimingEnd = true
    /**
     * Starts at 1, where a press only starts polling; operation 4 or a 5121 reply whose first byte
     * is 0 sets it to 0, after which presses move the plunger, and no path here sets it back to 1.
     */
    var isWorkBusyState = 1

    /* 是否同步检查一次阻塞 */
    var lastCheckOccValue = false
    /**
     * Lets the wait dialog appear at most once per connection: the first press clears it and
     * bleDisconnect restores it.
     */
    var hasNeedShowDialog = true
    /**
     * Set by a successful 9216 reply; the non-retry 5120 branch only reads it.
     */
    var isGetRunMode = false

    /**
     * txt_priming_tip, btn_next and btn_priming must already be assigned, since the listener and
     * observer use them; the observer is bound to this fragment's lifecycle.
     */
    override fun initData() {
        LogUtils.data("priming init")
        PdaApplication.mDisconnectTime = Constants.BLE_DISCONNECT_TIME_MODE_2
        btn_priming.setRepeatListener(object : WidgetButtonImage.RepeatListener {
            override fun onRepeat(
                view: View?,
                downInterval: Long,
                repeatCount: Int
            ) {
                // Set before posting so the posted work and later plunger replies see the button
                // as held; onKeyUp clears it, and the check inside the runnable drops work posted
                // before the release.
                isButtonPressed = true
                mainHandler.post(Runnable {
                    if (!isAdded || !isButtonPressed) return@Runnable
                    val index = pageIndex
                    // Example: with getExitIndex() returning 3 and pageIndex 3, a press sends
                    // getMode instead of a plunger step, and hasPageFinish blocks further getMode
                    // calls until bleDisconnect resets it.
                    if (index >= getExitIndex()) {
                        LogUtils.data("hasPageFinish:" + hasPageFinish + " ,hasNeedShowDialog:" + hasNeedShowDialog)
                        if (!ClickNotFast.isFastClick() && !hasPageFinish) {
                            if (hasNeedShowDialog) {
                                WaitDialog.show(
                                    activity,
                                    getString(R.string.txt_connect_pump)
                                )
                            } else {
                                LogUtils.data("不需要弹框")
                            }
                            hasPageFinish = true
                            hasNeedShowDialog = false
                            // Must be set before getMode so the 5120 reply is routed to the retry
                            // branch rather than the plain log branch.
                            isRetryCheckMode = true
                            LogUtils.error("检查运行模式")
                            PumpManager.get().pumpModel?.controller?.getMode()
                        }
                    } else {
                        LogUtils.data("isWorkBusyState : $isWorkBusyState")
                        if (isWorkBusyState == 0) {
                            // The first step is one setPlungerPosition(0f) after clear(), guarded
                            // by hasPrimingEnd so held-button repeats do not stack commands; later
                            // steps go through the queue instead.
                            if (isFirstPriming) {
                                if (!hasPrimingEnd) {
                                    LogUtils.data("第一次推杆正在执行中，等待结果返回")
                                    return@Runnable
                                }
                                hasPrimingEnd = false
                                LogUtils.data("设置第一次推杆")
                                PumpManager.get().pumpModel?.controller?.clear()
                                PumpManager.get().pumpModel?.controller?.setPlungerPosition(
                                    0f
                                )
                            } else {
                                mainHandler.sendEmptyMessage(MSG_SET_PRIMING)
                            }
                            if (isFirstPriming && hasNeedShowDialog) {
                                WaitDialog.show(
                                    activity,
                                    getString(R.string.txt_connect_pump)
                                )
                            }
                            hasNeedShowDialog = false
                        } else {
                            // With the pump still marked busy, a press only restarts polling:
                            // removing first keeps a single MSG_GET_SEETING chain, and each repeat
                            // pushes the next poll 100 ms out.
                            mainHandler.removeMessages(MSG_GET_SEETING)
                            mainHandler.sendEmptyMessageDelayed(
                                MSG_GET_SEETING,
                                100
                            )
                        }
                    }
                })
            }

            override fun onTouch(motionEvent: MotionEvent) {

            }

            // Pending SET and SEND messages are removed before the queue is cleared, so no further
            // step goes out; a step already sent still gets a reply, and that reply sends nothing
            // because isButtonPressed is now false.
            override fun onKeyUp() {
                isButtonPressed = false
                LogUtils.data("按键抬起，清除推杆队列")
                mainHandler.removeMessages(MSG_SET_PRIMING)
                mainHandler.removeMessages(MSG_SEND_PRIMING)
                mainHandler.sendEmptyMessage(MSG_CLEAR_LIST)
            }
        })
        // Each reply is re-posted to mainHandler, so it is handled after any handler message
        // already queued; the isAdded check drops replies that arrive after detach.
        LiveEventBus.get("MessageAll", BleMessage::class.java)
            .observe(this@IPrimingFragment, Observer { message ->
                mainHandler.post(Runnable {
                    if (!isAdded) {
                        LogUtils.data("not add")
                        return@Runnable
                    }

                    // curAdTime is refreshed for every reply except a failed operation 1.
                    if (message.operation != 1 || message.isSuccess) {
                        PumpManager.get().pumpModel?.mLastPumpHistory?.curAdTime = Date()
                    }
                    when (message.operation) {
                        // A failed 1, 2 or 3 shows a toast and resets per-connection state; a
                        // successful 3 also resets it, but keeps the wait dialog up for 1500 ms.
                        1, 2, 3 -> {
                            if (!message.isSuccess) {
                                context?.let { toast(getString(R.string.content_contect_error), it, 0) }
                                bleDisconnect()
                            }
                            if (message.operation == 3
                                && message.isSuccess
                            ) {
                                bleDisconnect(true)
                            }
                        }
                        4 -> {
                            isWorkBusyState = 0
                        }
                        // On success, every subclass except GuidePumpFragment shows a notice whose
                        // callback finishes the activity.
                        5 -> {
                            WaitDialog.dismiss()
                            if (message.isSuccess) {
                                LogUtils.data("className :" + this@IPrimingFragment.javaClass.getName())
                                LogUtils.data("GuidePumpFragment :" + GuidePumpFragment::class.java.getName())
                                if (this@IPrimingFragment.javaClass.getName() != GuidePumpFragment::class.java.getName()) {
                                    MessageNotifyDialog.show(
                                        activity as AppCompatActivity, getString(
                                            R.string.status_unpair_succ
                                        )
                                    ) {
                                        getActivity()?.finish()
                                    }
                                }
                            }
                        }
                        5120 -> {       // 获取模式
                            // 重试检查运行模式
                            if (isRetryCheckMode) {
                                isRetryCheckMode = false
                                if (message.isSuccess) {
                                    // Example: mode 1 stops all handler work and ends the wizard;
                                    // any other value, or a failed read, moves the plunger to
                                    // pumpPringStep with isNextPageOP set, so the next 9224 reply
                                    // takes the next-page path.
                                    val mode =
                                        ByteUtils.bytesToIntLittleEndian(message.getData())
                                    LogUtils.data("重试检查mode值: $mode")
                                    if (mode == 1) {
                                        LogUtils.data("泵已在运行模式，直接结束向导")
                                        WaitDialog.dismiss()
                                        // Stopping polling and steps before finishWizard keeps
                                        // handler messages from sending pump commands after the
                                        // activity finishes.
                                        mainHandler.removeMessages(MSG_GET_SEETING)
                                        mainHandler.removeMessages(MSG_SET_PRIMING)
                                        mainHandler.removeMessages(MSG_SEND_PRIMING)
                                        mainHandler.sendEmptyMessage(MSG_CLEAR_LIST)
                                        finishWizard()
                                    } else {
                                        // mode!=1，泵未在运行模式，继续排气流程
                                        LogUtils.error("mode=$mode，继续排气流程")
                                        LogUtils.error("设置推杆定位1")
                                        isNextPageOP = true
                                        PumpManager.get().pumpModel?.controller?.setPlungerPosition(
                                            DeviceManager.get().pumpPringStep
                                        )
                                    }
                                } else {
                                    // 读取mode失败，继续排气流程
                                    LogUtils.error("获取mode失败，继续排气流程")
                                    LogUtils.error("设置推杆定位1")
                                    isNextPageOP = true
                                    PumpManager.get().pumpModel?.controller?.setPlungerPosition(
                                        DeviceManager.get().pumpPringStep
                                    )
                                }
                            } else {
                                // Outside the retry case the reply is only logged.
                                LogUtils.error("【更换存储器】获取运行模式成功关闭页面 $isGetRunMode")
                                if (message.isSuccess && isGetRunMode) {
                                }
                            }
                        }

                        5121 -> {     // 获取泵工作状态
                            // Only a first byte of 0 changes state; any other value leaves the
                            // polling chain running, so another getWorkState goes out 2000 ms
                            // later.
                            val workState = message.getData().get(0).toInt()
                            LogUtils.error("获取工作状态 $workState")
                            if (workState == 0) {
                                isWorkBusyState = workState
                                // Ending the chain here means the next press takes the plunger
                                // path directly.
                                mainHandler.removeMessages(MSG_GET_SEETING)
                            }
                        }
                        8960 -> {
                            WaitDialog.dismiss()
                            // A successful reply shows a notice, clears smartModeRunStatus and
                            // records event 101.
                            if (message.isSuccess) {
                                MessageNotifyDialog.show(
                                    activity as AppCompatActivity,
                                    getString2(
                                        R.string.title_auto_close
                                    )
                                )
                                LogUtils.error("退出闭环成功")
                                PumpManager.get().smartModeRunStatus = false
                                EventManager.get().saveEvent(101)
                            }
                        }
                        9216 -> {         // 设置模式
                            LogUtils.error("设置运行模式成功")
                            // A successful reply requests the mode again, stops all handler work
                            // and ends the wizard; a reply to that getMode arriving after detach
                            // is dropped by the isAdded check.
                            if (message.isSuccess) {
                                isGetRunMode = true
                                PdaApplication.needGetPumpRunMode = true
                                LogUtils.error("获取运行模式")
                                PumpManager.get().pumpModel?.controller?.getMode()
                                if (this@IPrimingFragment.javaClass.getName() == GuideChangePumpFragment::class.java.getName()) {
                                    LogUtils.data("更换胰岛素泵结束")
                                }
                                mainHandler.removeMessages(MSG_GET_SEETING)
                                mainHandler.removeMessages(MSG_SET_PRIMING)
                                mainHandler.removeMessages(MSG_SEND_PRIMING)
                                mainHandler.sendEmptyMessage(MSG_CLEAR_LIST)
                                LogUtils.data("hasFromPair :" + hasFromPair)
                                finishWizard()
                            }
                        }
                        9222 -> {      // 设置推杆位置
                            // GuideChangePumpFragment disconnects, then after 1500 ms dismisses
                            // and advances only from page 1; other subclasses restart work-state
                            // polling, dismiss at once and advance from page 1 or 2.
                            if (this@IPrimingFragment.javaClass.getName() == GuideChangePumpFragment::class.java.getName()) {
                                LogUtils.data("更换泵推杆回退完，断开蓝牙连接,弹框持续1500ms")
                                PumpManager.get().pumpModel?.controller?.disconnect()
                                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                                    // The delayed runnable is not tied to the lifecycle, so it
                                    // checks isAdded itself.
                                    if (!isAdded()) {
                                        return@Runnable
                                    }
                                    WaitDialog.dismiss()
                                    if (pageIndex == 1) {
                                        onNext()
                                    }
                                }, 1500)
                            } else {
                                mainHandler.sendEmptyMessage(MSG_GET_SEETING)
                                WaitDialog.dismiss()
                                if (pageIndex == 1 || pageIndex == 2) {
                                    onNext()
                                }
                            }
                        }
                        9224, 13570 -> {
                            if (message.isSuccess) {
                                // Clearing the in-flight mark lets the next MSG_SET_PRIMING send
                                // immediately.
                                hasPrimingEnd = true
                                val isOccError: Boolean
                                if (message.operation == 9224) {
                                    // Example: a result of 2 counts as an occlusion, and 0 does
                                    // not.
                                    val result =
                                        ByteUtils.bytesToIntLittleEndian(message.getData())
                                    LogUtils.data("PARING result :$result")
                                    WaitDialog.dismiss()

                                    // This reply answers the pumpPringStep move: lastCheckOccValue
                                    // is set so the reply to the 0f move sent 500 ms later is
                                    // treated as the final check, and the early return leaves
                                    // isFirstPriming and the tip untouched.
                                    if (isNextPageOP) {
                                        isNextPageOP = false
                                        LogUtils.error("设置推杆定位成功，设置运行模式")
                                        lastCheckOccValue = true
                                        EventManager.get().saveEvent(102)
                                        PumpManager.get().replaceBaseplate()

                                        Handler(Looper.getMainLooper()).postDelayed(
                                            Runnable {
                                                // 获取阻塞值
                                                LogUtils.error("获取OCC")
                                                PumpManager.get().pumpModel?.controller?.setPlungerPosition(
                                                    0f
                                                )
                                            },
                                            500
                                        )

                                        return@Runnable
                                    }
                                    // After the first step's reply, later presses go through the
                                    // queue.
                                    isFirstPriming = false
                                    isOccError = result > 0
                                } else {
                                    // Example: a pressure of 120 with pumpMaxOcc 100 counts as an
                                    // occlusion; a value equal to the maximum does not, since the
                                    // test is strict.
                                    val occlusionPressureValue =
                                        ByteUtils.bytesToIntLittleEndian(message.getData())
                                    LogUtils.data(
                                        "Occ: " + occlusionPressureValue + ", enableNext: "
                                                + enableNext + ", maxOcc: "
                                                + PumpManager.get().pumpMaxOcc
                                    )
                                    isOccError =
                                        occlusionPressureValue > PumpManager.get().pumpMaxOcc
                                }

                                // In the final check, an occlusion leads to setting the pump
                                // clock, requesting mode 1 and recording the priming time, and the
                                // 9216 reply then ends the wizard; no occlusion shows the priming
                                // error and records event 120. Either way the flag is cleared, so
                                // later replies go back to step handling.
                                if (lastCheckOccValue) {
                                    LogUtils.data("最后一步检测到是否推杆到位 ")
                                    if (isOccError) {
                                        val curTime: String? =
                                            Date().dateAndTime2()
                                        LogUtils.data("泵体授时间 ：$curTime")
                                        PumpManager.get().pumpModel?.controller?.setDatetime(
                                            curTime
                                        )
                                        hasModeSetPending = true
                                        PumpManager.get().pumpModel?.controller?.setMode(
                                            1
                                        )
                                        PumpManager.get().pumpModel?.entity?.timePriming = 1L
                                        PumpManager.get().pumpModel?.mTimePriming =
                                            System.currentTimeMillis()
                                        LogUtils.data("排除留置针空气成功")
                                        PumpManager.get().excludeAirNeedle()
                                    } else {
                                        WaitDialog.dismiss()
                                        MessageNotifyDialog.show(
                                            context as AppCompatActivity, getString(
                                                R.string.notify_priming_error
                                            )
                                        )
                                        EventManager.get().saveEvent(120)
                                    }
                                    lastCheckOccValue = false
                                } else {
                                    // 对OCC值进行操作
                                    if (isOccError && !enableNext) {
                                        // The first occlusion while Next is disabled ends
                                        // stepping: it enables Next, hides the tip and clears the
                                        // queue, and enableNext keeps this from repeating.
                                        LogUtils.error("设置推杆 获取阻塞值成功 >阻塞值 : " + PumpManager.get().pumpMaxOcc)
                                        btn_next.setBackgroundResource(R.drawable.selector_main_pressed)
                                        MessageNotifyDialog.show(
                                            activity, getString(
                                                R.string.tip_pump_occlusion
                                            )
                                        )
                                        enableNext = true
                                        txt_priming_tip.visibility = View.GONE
                                        // 推杆到位，清除队列
                                        LogUtils.error("推杆到位，清除队列")
                                        mainHandler.sendEmptyMessage(MSG_CLEAR_LIST)
                                    } else {
                                        // Otherwise the red priming tip is shown once, guarded by
                                        // hasChangeTip.
                                        if (!enableNext && !hasChangeTip) {
                                            hasChangeTip = true
                                            txt_priming_tip.visibility = View.VISIBLE
                                            txt_priming_tip.text = getString(R.string.tip_priming)
                                            txt_priming_tip.setTextColor(resources.getColor(R.color.red))
                                        }

                                        // While the button is held, each reply triggers the next
                                        // send, so steps are paced by pump replies and stop once
                                        // the queue is empty.
                                        if (isButtonPressed) {
                                            mainHandler.sendEmptyMessage(MSG_SEND_PRIMING)
                                        } else {
                                            LogUtils.data("按键已抬起，停止发送推杆命令")
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
            })
    }

    abstract fun geetNeedOccIndex(): Int

    /**
     * From this page index on, a press checks the pump mode instead of moving the plunger.
     */
    abstract fun getExitIndex(): Int
    /**
     * Compared with getExitIndex() on each press and with 1 and 2 when a 9222 reply arrives;
     * subclasses keep it current.
     */
    var pageIndex = 0
    /**
     * Set before the pumpPringStep move; the next successful 9224 reply consumes it.
     */
    var isNextPageOP: Boolean = false

    var isFirstPriming: Boolean = true
    var hasChangeTip: Boolean = false
    var enableNext: Boolean = true
    var hasFromPair: Boolean = false

    /**
     * When hasFromPair is set, it marks the welcome guide done, posts welcomeEnd and starts
     * MainActivity before finishing; the isFinishing check makes a repeated call do nothing
     * further.
     */
    private fun finishWizard() {
        if (hasFromPair) {
            LogUtils.data("Welcome guide end")
            SaveUtils.put("appWelcomeGuide", true)
            LiveEventBus.get<Boolean>("welcomeEnd").post(true)
            val activity = getActivity()
            if (activity != null) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
        }
        val activity = getActivity()
        if (activity != null && !(activity.isFinishing())) {
            activity.finish()
        }
    }

    /**
     * Restores every per-connection flag to its initial value, so the next connection starts from
     * the first press; isFirstPriming and isWorkBusyState are left as they are.
     */
    fun bleDisconnect(disconnectSucc: Boolean = false) {
        if (disconnectSucc) {
            var handler = Handler(Looper.getMainLooper())
            handler.postDelayed(Runnable {
                if (!isAdded()) {
                    return@Runnable
                }
                WaitDialog.dismiss()
            }, 1500)
        } else {
            WaitDialog.dismiss()
        }
        hasPageFinish = false
        lastCheckOccValue = false
        hasModeSetPending = false
        isRetryCheckMode = false
        hasNeedShowDialog = true
        hasPrimingEnd = true
        isButtonPressed = false
        mainHandler.removeMessages(MSG_GET_SEETING)
        mainHandler.removeMessages(MSG_SET_PRIMING)
        mainHandler.removeMessages(MSG_SEND_PRIMING)
        mainHandler.sendEmptyMessage(MSG_CLEAR_LIST)
        PumpManager.get().pumpModel?.controller?.clear()
    }

    var hasPageFinish = false
    var isButtonPressed = false

    /**
     * cleanUp runs from both onDestroy and onDetach; a second run only repeats the same removals
     * and assignments.
     */
    override fun onDestroy() {
        super.onDestroy()
        cleanUp()
    }

    override fun onDetach() {
        super.onDetach()
        cleanUp()
    }

    /**
     * Reverses onAttach, restoring disconnect time mode 1 and enableReciverAD; MSG_CLEAR_LIST is
     * removed too, since the queue is cleared directly here.
     */
    private fun cleanUp() {
        mainHandler.removeMessages(MSG_GET_SEETING)
        mainHandler.removeMessages(MSG_SET_PRIMING)
        mainHandler.removeMessages(MSG_SEND_PRIMING)
        mainHandler.removeMessages(MSG_CLEAR_LIST)
        queuePriming.clear()
        isButtonPressed = false
        hasModeSetPending = false
        isRetryCheckMode = false
        lastCheckOccValue = false
        PdaApplication.mDisconnectTime = Constants.BLE_DISCONNECT_TIME_MODE_1
        PumpManager.get().enableReciverAD = true
    }

    /**
     * While attached, the disconnect time uses mode 2 and enableReciverAD is off; cleanUp switches
     * both back.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        PdaApplication.mDisconnectTime = Constants.BLE_DISCONNECT_TIME_MODE_2
        PumpManager.get().enableReciverAD = false
    }

    abstract fun onNext()


    /**
     * Built when the fragment is constructed on the main looper, so initData and the bus observer
     * can post to it at once.
     */
    @SuppressLint("HandlerLeak")
    val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // Reschedules itself every 2000 ms and calls getWorkState only while busy. Example: a
            // press at 0 ms polls at 100, 2100, 4100 ms and so on, until a removeMessages call
            // ends the chain.
            if (msg.what == MSG_GET_SEETING) {
                if (isWorkBusyState == 1) {
                    LogUtils.error("避免断开连接，2s获取一次工作状态")
                    PumpManager.get().pumpModel?.controller?.getWorkState()
                }
                sendEmptyMessageDelayed(MSG_GET_SEETING, 2000)
            } else if (msg.what == MSG_SET_PRIMING) {
                LogUtils.data("Queue MSG_SET_PRIMING size " + queuePriming.size)
                // Example: three repeats while a step is in flight leave three tokens; each
                // successful reply then sends one more step, as long as the button is held.
                queuePriming.add(MSG_SEND_PRIMING)
                if (this@IPrimingFragment.hasPrimingEnd) {
                    sendEmptyMessage(MSG_SEND_PRIMING)
                }
            } else if (msg.what == MSG_SEND_PRIMING) {
                LogUtils.data("Queue MSG_SEND_PRIMING size " + queuePriming.size)
                // An empty queue sends nothing and leaves hasPrimingEnd unchanged.
                if (queuePriming.size > 0) {
                    queuePriming.remove()
                    this@IPrimingFragment.hasPrimingEnd = false
                    PumpManager.get().pumpModel?.controller?.setPlungerPosition(
                        0.75f
                    )
                }
            } else if (msg.what == MSG_CLEAR_LIST) {
                LogUtils.data("Clear msg queue")
                queuePriming.clear()
            }
        }
    }

    /**
     * Handler message codes, used only by mainHandler and separate from the BLE operation numbers
     * in the observer.
     */
    companion object {
        const val MSG_GET_SEETING: Int = 1
        const val MSG_SET_PRIMING: Int = 2
        const val MSG_SEND_PRIMING: Int = 3
        const val MSG_CLEAR_LIST: Int = 4
    }
}
