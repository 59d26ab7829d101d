/*
 * Keeps a list of pump alerts that are still open and shows them one at a time in a
 * PumpAlertDialog. It also drives the alarm sound, the LED and the repeat timers from that list.
 * Each entry in mListAlertEvent holds a weak activity reference, its show time and the alert
 * entity. Every change to the list is written under the "eventAlert" key through SaveUtils. show
 * and addAlarm add an entry, dropping any older one with the same event; alertMusic then plays a
 * sound and schedules a repeating work request, and alertLight sets the LED from the highest level
 * left. When a dialog is dismissed, its dismiss listener calls showDialog again, so entries are
 * shown in turn (highest level first, then newest) until the list is empty.
 */
package com.zenlator.pda.widget.dialog

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.cron.alarm.AlertHighWork
import com.zenlator.pda.cron.alarm.AlertLowWork
import com.zenlator.pda.cron.alarm.AlertMiddleWork
import com.zenlator.pda.entity.AlertTypeEntity
import com.zenlator.pda.entity.PumpAlertDialogEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.contants.AppEventType
import com.zenlator.pda.manager.AlertManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.PumpAlertDialog
import java.lang.ref.WeakReference
import java.util.PriorityQueue
import java.util.concurrent.TimeUnit

object PumpAlertManager {

    // 警报队列：级别高的在前，同级别时间新的在前
    private val alarmQueue = PriorityQueue<PumpEntity>(Comparator { a1, a2 ->
        when {
            a1.eventLevel!! > a2.eventLevel!! -> -1
            a1.eventLevel!! < a2.eventLevel!! -> 1
            a2.time!!.time < a1.time!!.time -> -1
            a2.time!!.time > a1.time!!.time -> 1
            else -> 0
        }
    })

    /**
     * Alerts waiting to be answered, including the one on screen. Entries are matched elsewhere by
     * mShowTime (removeAlert, updateAlertEvent) or by event code (removeSameEventAlert).
     * showDialog and getHighestPriorityAlert reorder this list in place.
     */
    var mListAlertEvent: MutableList<PumpAlertDialogEntity> = mutableListOf()

    /**
     * The dialog now built for the head of the list, or null when none is. The dismiss listener
     * set in showDialog resets it to null before showing the next entry.
     */
    var mCurShowDialog: PumpAlertDialog? = null


    fun getNextAlarm(): PumpEntity? {
        return alarmQueue.poll()
    }

    fun hasAlarms(): Boolean {
        return alarmQueue.isNotEmpty()
    }

    /**
     * Records an alert without showing it. The entry's context is empty, so showDialog can only
     * display it after a later saveAlertEvent(context) call (as done by show) rebinds every entry
     * to a live activity.
     */
    fun addAlarm(context: Context, alertEntity: AlertTypeEntity) {
        removeSameEventAlert(alertEntity.event)
        val messageDialog = PumpAlertDialogEntity(
            WeakReference(null),
            System.currentTimeMillis(),
            alertEntity
        )
        mListAlertEvent.add(messageDialog)
        saveAlertEvent()

        //报警声音
        alertMusic(context,alertEntity.alertLevel,alertEntity.needAlert)

        alertLight()
    }

    fun show(
        context: FragmentActivity,
        alertEntity: AlertTypeEntity,
        onConfirm: (alarm: AlertTypeEntity) -> Unit
    ) {

        // At most one entry per event code is kept; the new alert replaces the old one and gets a
        // fresh show time.
        removeSameEventAlert(alertEntity.event)
        val messageDialog = PumpAlertDialogEntity(
            WeakReference(context),
            System.currentTimeMillis(),
            alertEntity
        )

        mListAlertEvent.add(messageDialog)
        // Passing the activity rebinds every stored entry to it, so alerts added earlier with no
        // context, or bound to a finished activity, can be shown from here.
        saveAlertEvent(context)

        if (context.isFinishing){
            LogUtils.data("Context is finishing: ${context.javaClass.name}")
            // The entry stays saved, but no sound, dialog or light change happens for this call.
            return
        }

        LogUtils.data("Context: ${context.javaClass.name}")
        LogUtils.data("Current dialog: $mCurShowDialog, showing: ${mCurShowDialog?.isShowing}")

        // 检查是否应该显示声音报警
        val currentMaxType = getMaxAlertType()
        // The maximum already includes the new entry, so it is never below alertEntity.alertLevel.
        // Sound is kept only when no open alert has a higher level. For example, a level-3 alert
        // already open with a new level-1 alert gives 3 > 1, so the level-1 alert is silent.
        if (currentMaxType > alertEntity.alertLevel) {
            alertEntity.needAlert = false
        }

        //报警声音
        alertMusic(context,alertEntity.alertLevel,alertEntity.needAlert)

        // 决定是否显示新的弹框
        handleAlertDisplay(alertEntity, onConfirm)
        // 显示灯光
        alertLight()
    }

    /**
     * 处理报警弹框显示逻辑
     */
    private fun handleAlertDisplay(alertEntity: AlertTypeEntity, onConfirm: (alarm: AlertTypeEntity) -> Unit) {
        // 如果没有当前弹框，直接显示
        if (mCurShowDialog == null) {
            LogUtils.data("No current alert dialog, showing new one")
            showDialog(onConfirm)
            return
        }

        // 比较优先级
        if (mCurShowDialog!!.alertLevel <= alertEntity.alertLevel) {
            LogUtils.error("Dismissing current dialog due to higher priority alert")
            dismissCurrentDialog()
        }
        else if(!mCurShowDialog!!.isShowing) {
            LogUtils.error("Current dialog not showing, displaying new one")
            // 检查当前对话框是否正在消失
            if (mCurShowDialog?.hasDismissing == true) {
                LogUtils.data("正在消失过程，不创建弹框了")
                return
            }
            showDialog(onConfirm)
            return
        }
        else{
            // The new entry stays in the list and is shown from the dismiss listener once the
            // higher-level dialog closes.
            LogUtils.data("Current dialog is showing and has higher priority")
        }
    }

    /**
     * 安全关闭当前弹框
     */
    private fun dismissCurrentDialog() {
        // Only a dialog still showing is dismissed; failures are logged and not rethrown.
        mCurShowDialog?.let { dialog ->
            if (dialog.isShowing) {
                try {
                    LogUtils.data("Dismissing current dialog")
                    dialog.dismiss()
                } catch (e: Exception) {
                    LogUtils.error("Error dismissing dialog" + e.message)
                }
            }
        }
    }

    /**
     * Drops the reference without dismissing, so the next show call builds a new dialog through
     * handleAlertDisplay.
     */
    fun clearDialog() {
        if (mCurShowDialog != null) {
            LogUtils.data("清理Dialog")
            mCurShowDialog = null
        }
    }

    /**
     * Empties the in-memory list and cancels the repeat work for all three tags. The stored
     * "eventAlert" copy and the LED are not touched here.
     */
    fun cancelAllAlarm() {
        LogUtils.data("清理所有弹框，目前还存在" + mListAlertEvent.size + "个弹框。")
        mCurShowDialog = null
        mListAlertEvent.clear()
        WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("1")
        WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("2")
        WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("3")
    }

    /**
     * Stops the light and timers only when both the in-memory list and the stored "eventAlert"
     * list are empty.
     */
    fun cancelTask(context: Context){
        if (mListAlertEvent.isEmpty()){
            val listDialog = SaveUtils.getList("eventAlert", AlertTypeEntity::class.java)
            LogUtils.data("未清除的弹框：$listDialog")
            if (listDialog == null || listDialog.isEmpty()) {
                LogUtils.data("取消弹框和定时")
                AlertManager.instance().closeLight()
                WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("1")
                WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("2")
                WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("3")
            }
        }

    }

    /**
     * Tag "1" carries AlertLowWork, "2" AlertMiddleWork and "3" AlertHighWork, as enqueued below.
     * Each scheduling path calls this first, so only one repeat timer is pending.
     */
    fun cancelAllTask(){
        WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("1")
        WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("2")
        WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("3")
    }

    fun hightAlert(context: Context,enableAlert:Boolean){
        AlertManager.instance().highAlertLed()
        if (enableAlert){
            AlertManager.instance().highAlert(context)
        }
        LogUtils.data("高优先级 定时报警")
        cancelAllTask()
        // A high-level alert repeats after 14 seconds through AlertHighWork, and replaces any
        // lower-level timer.
        val scanWorker = OneTimeWorkRequest.Builder(AlertHighWork::class.java).setInitialDelay(14, TimeUnit.SECONDS).addTag("3").build()
        WorkManager.getInstance(PdaApplication.getInstance()).enqueue(scanWorker)
    }

    /**
     * Level 0 only plays a sound. Levels 1 and 2 schedule their timer unless a higher-level alert
     * is already open, so that alert's faster timer is kept. Levels outside 0 to 3 do nothing.
     */
    fun alertMusic(context: Context,alertLevel:Int,enableAlert:Boolean = true){
        val maxType = getMaxAlertType()
        LogUtils.data("alertLevel $alertLevel maxType : $maxType ,enableAlert:$enableAlert")
        //正常提示
        when(alertLevel){
            0 -> {
                if (enableAlert){
                    AlertManager.instance().normalAlert(context)
                }
            }
            1 -> {
                if (enableAlert){
                    AlertManager.instance().lowAlert(context)
                }
                when(maxType){
                    0, 1 ->{
                        cancelAllTask()
                        LogUtils.data("低优先级 定时报警")
                        // 30*60 = 1800 seconds, so a low alert repeats after 30 minutes, and only
                        // when no level 2 or 3 alert is open.
                        val scanWorker = OneTimeWorkRequest.Builder(AlertLowWork::class.java).setInitialDelay(30*60, TimeUnit.SECONDS).addTag("1").build()
                        WorkManager.getInstance(PdaApplication.getInstance()).enqueue(scanWorker)
                    }
                    else -> {
                    }
                }
            }
            2 -> {
                if (enableAlert){
                    AlertManager.instance().middleAlert(context)
                }
                // For example, maxType 3 means a high alert is open and its 14-second timer is
                // left running.
                if (maxType < 3) {
                    cancelAllTask()
                    LogUtils.data("中优先级 定时报警")
                    val scanWorker = OneTimeWorkRequest.Builder(AlertMiddleWork::class.java).setInitialDelay(28, TimeUnit.SECONDS).addTag("2").build()
                    WorkManager.getInstance(PdaApplication.getInstance()).enqueue(scanWorker)
                }
            }
            3 -> {
                hightAlert(context,enableAlert)
            }
        }
    }

    /**
     * Called after an alert of alertLevel has been removed, so maxType describes the alerts that
     * remain. If nothing is left (maxType 0), every timer stops. If a lower level is left, its
     * timer replaces the current one. If the same or a higher level is left, the timers stay as
     * they are. For example, removing a level-3 alert with a level-2 alert still open swaps in the
     * 28-second middle timer.
     */
    fun cancelAlertTask(alertLevel:Int){
        val maxType = getMaxAlertType()
        when(alertLevel){
            1 -> {
                when(maxType){
                    0 -> cancelAllTask()
                }
            }
            2 -> {
                when(maxType){
                    0 -> cancelAllTask()
                    1 ->{
                        cancelAllTask()
                        val scanWorker = OneTimeWorkRequest.Builder(AlertLowWork::class.java).setInitialDelay(30*60, TimeUnit.SECONDS).addTag("1").build()
                        WorkManager.getInstance(PdaApplication.getInstance()).enqueue(scanWorker)
                    }
                }
            }
            3 -> {
                when(maxType){
                    0 -> cancelAllTask()
                    1 ->{
                        cancelAllTask()
                        val scanWorker = OneTimeWorkRequest.Builder(AlertLowWork::class.java).setInitialDelay(30*60, TimeUnit.SECONDS).addTag("1").build()
                        WorkManager.getInstance(PdaApplication.getInstance()).enqueue(scanWorker)
                    }
                    2 ->{
                        cancelAllTask()
                        val scanWorker = OneTimeWorkRequest.Builder(AlertMiddleWork::class.java).setInitialDelay(28, TimeUnit.SECONDS).addTag("2").build()
                        WorkManager.getInstance(PdaApplication.getInstance()).enqueue(scanWorker)
                    }
                }
            }
        }
    }

    /**
     * 报警得到确认
     */
    fun alertConfirm(){
        // Confirms the alert on screen from outside the dialog. It does the same removal as a tap
        // on OK but without the controller-mode check.
        val dialog = mCurShowDialog
        if (dialog != null) {
            WaitDialog.dismiss()
            LogUtils.data("报警得到确认，弹框消失" + dialog.alertTypeEntity)
            //弹框消失
            if (dialog.isShowing) {
                try {
                    dialog.dismiss()
                } catch (ignored: Exception) {
                }

            }
            // The entry must be gone before the dismiss listener runs showDialog, or the same
            // alert would be picked again.
            removeAlert(dialog.mShowTime, dialog.event)
            alertLight()
            cancelAlertTask(dialog.alertLevel)
        }
    }


    /**
     * Sorts mListAlertEvent itself (list is the same object), by level descending, then by show
     * time with the newest first. It returns the head, or null when the list is empty.
     */
    fun getHighestPriorityAlert(): AlertTypeEntity? {
        if (mListAlertEvent.size != 0) {
            LogUtils.data("存在报警事件")
            // 取最新的 高优先级的弹框
            val list = mListAlertEvent
            list.sortWith(Comparator<PumpAlertDialogEntity> { o1, o2 ->
                var result = o2.alertTypeEntity.alertLevel.compareTo(o1.alertTypeEntity.alertLevel)
                if (result == 0){
                    result = if (o2.mShowTime > o1.mShowTime) 1 else if (o2.mShowTime == o1.mShowTime) 0 else -1
                }
                result
            })

            val curDialog = mListAlertEvent[0]
            LogUtils.data("最新的报警事件:" + curDialog.alertTypeEntity)
            return curDialog.alertTypeEntity
        }
        return null
    }

    fun showDialog(ok: (alarm: AlertTypeEntity) -> Unit) {
        LogUtils.data("Dialog Size : ${mListAlertEvent.size}")

        // With nothing left, the chain of dismiss listeners ends here.
        if (mListAlertEvent.size == 0) {
            mCurShowDialog = null
            return
        }

        // 取最新的 高优先级的弹框
        val list = mListAlertEvent
        list.sortWith(Comparator<PumpAlertDialogEntity> { o1, o2 ->
            var result = o2.alertTypeEntity.alertLevel.compareTo(o1.alertTypeEntity.alertLevel)
            if (result == 0){
                result = if (o2.mShowTime > o1.mShowTime) 1 else if (o2.mShowTime == o1.mShowTime) 0 else -1
            }
            result
        })
        val curDialog = mListAlertEvent[0]

        val context = curDialog.mContext.get()

        // Entries added through addAlarm hold a null context until rebound; for these, and for a
        // finishing activity, nothing is shown and mCurShowDialog is left as it was.
        if (context != null && !(context as Activity).isFinishing) {
            mCurShowDialog = PumpAlertDialog(context)
            LogUtils.data("mCurShowDialog context : ${curDialog.mContext}")
            // 弹框确认事件
            mCurShowDialog?.setOkClickListener listener@{ dialog, data ->
                LogUtils.data("点击确认弹框")
                // The callback ok may change the dialog's entity, so the entity is read again
                // after the call.
                val dialog = dialog as PumpAlertDialog

                mCurShowDialog = dialog
                var alertTypeEntity = dialog.alertTypeEntity
                ok(alertTypeEntity)
                alertTypeEntity = dialog.alertTypeEntity

                var event = alertTypeEntity.event
                var needAlarm = alertTypeEntity.alertLevel

                // At levels 1 to 3 in controller mode, except for events 12, PDA_ERROR and 11, a
                // tap leaves the dialog and its entry in place. alertConfirm can still close and
                // remove it.
                if ((needAlarm == 3 || needAlarm == 2 || needAlarm == 1) &&
                    event != 12 &&
                    event != AppEventType.PDA_ERROR &&
                    event != 11 &&
                    PumpManager.get().hasPumpControllerMode()
                ) {
                    LogUtils.data("弹框需要报警确认")
                    return@listener
                }

                LogUtils.data("点击报警弹框，弹框消失:" + alertTypeEntity)
                //弹框消失
                if (dialog.isShowing) {
                    try {
                        LogUtils.data("弹框消失3")
                        dialog.dismiss()
                    } catch (ignored: Exception) {
                    }
                }

                // The entry is found by the show time copied onto the dialog below; that copy is
                // what ties the dialog to its list entry.
                removeAlert(dialog.mShowTime, dialog.event)
                alertLight()

                cancelAlertTask(dialog.alertLevel)
            }
            // Silences the sound and stores the entity's musicPauseTime in the matching entry and
            // in the saved list.
            mCurShowDialog?.setPauseClickListener { data, view ->
                AlertManager.instance().stopMusic()
                //暂停播放时间
                mCurShowDialog?.alertTypeEntity?.let {
                    updateAlertEvent(it)
                }
            }
            // mShowTime must be set before the dialog can be confirmed, since removeAlert and
            // updateAlertEvent use it to find the entry.
            mCurShowDialog?.mShowTime = curDialog.mShowTime
            mCurShowDialog?.setAlertEntity(curDialog.alertTypeEntity)
            LogUtils.error("弹框 ：" + curDialog.alertTypeEntity.content)

            mCurShowDialog?.setDisssListener {
                LogUtils.data("dialog dismiss")
                mCurShowDialog = null
                // 判断是否还有弹框 有则弹出最高优先级的弹框
                getHighestPriorityAlert()?.let { alertMusic(context,it.alertLevel,true) }
                showDialog(ok)
            }
            if (context != null) {
                try {
                    mCurShowDialog?.show()
                } catch (ignored: Exception) {
                    LogUtils.error("Dialog show error")
                    // On a failed show the reference is cleared, so the next show call builds a
                    // new dialog instead of waiting on this one.
                    mCurShowDialog = null
                }
            } else {
                LogUtils.data("Context not found")
            }
        } else {
            LogUtils.error("Context null")
        }

    }

    //更新弹框信息
    fun updateAlertEvent(alertEntity: AlertTypeEntity) {
        LogUtils.data("更新弹框声音暂停时间")
        // 更新后的所有记录
        val listAlertEvent = ArrayList<AlertTypeEntity>()
        if (mListAlertEvent.isNotEmpty()) {

            run breaker@{
                mListAlertEvent.forEach {
                    // The match uses the mShowTime held on the entity passed in, not the dialog's
                    // own field. The full list is then saved, so an empty list saves nothing.
                    if (it.mShowTime == alertEntity.mShowTime) {
                        LogUtils.data("更新弹框声音暂停时间 ：${alertEntity.musicPauseTime}")
                        it.alertTypeEntity.musicPauseTime = alertEntity.musicPauseTime
                    }
                    listAlertEvent.add(it.alertTypeEntity)
                }
            }
            LogUtils.data("Update Dialog Info :$listAlertEvent")
            SaveUtils.putList("eventAlert", listAlertEvent)
        }
    }

    /**
     * With a context, every entry is pointed at that activity, not only the newest. An empty list
     * deletes the key instead of storing an empty list.
     */
    fun saveAlertEvent(context: FragmentActivity? = null) {
        if (mListAlertEvent.isNotEmpty()) {
            // 更新后的所有记录
            val updatePumpEntity = ArrayList<AlertTypeEntity>()
            run breaker@{
                mListAlertEvent.forEach {
                    context?.let { con ->
                        it.mContext = WeakReference(con)
                    }
                    updatePumpEntity.add(it.alertTypeEntity)
                }
            }
            LogUtils.data("Save Dialog Info :$updatePumpEntity")
            SaveUtils.putList("eventAlert", updatePumpEntity)
        } else {
            LogUtils.data("Save Dialog Info : 0")
            SaveUtils.removeKey("eventAlert")
        }


    }

    /**
     * Matching entries are gathered first and removed afterwards, so the list is not changed
     * during the iteration.
     */
    fun removeSameEventAlert(event:Int){
        // 移除旧的 AlertEvent 事件。
        val needDelete = ArrayList<PumpAlertDialogEntity>()
        var i = 0
        val iterator = mListAlertEvent.iterator()
        while (iterator.hasNext()) {
            i++
            val item = iterator.next()
            if (item.alertTypeEntity.event == event) {
                LogUtils.data("存在类型为$event 的报警，移除")
                needDelete.add(item)
            }
        }
        mListAlertEvent.removeAll(needDelete)
        LogUtils.data("报警数目： ${mListAlertEvent.size}")
    }

    /**
     * Starts from 0, so an empty list, or one holding only level 0, gives 0, which every caller
     * treats as no alarm level.
     */
    fun getMaxAlertType():Int{
        var maxType = 0
        // 找出最高的报警级别
        mListAlertEvent.forEach {
            if (it.alertTypeEntity.alertLevel > maxType) {
                maxType = it.alertTypeEntity.alertLevel
            }
        }
        return maxType
    }

    /**
     * An empty list with isShow true still runs on: maxType is 0, so the light is closed and stays
     * off.
     */
    fun newSensor(activity: FragmentActivity, isShow: Boolean) {
        if (mListAlertEvent.size == 0 && !isShow) {
            AlertManager.instance().closeLight()
            return
        }

        val maxType = getMaxAlertType()
        LogUtils.data("弹框 $maxType")

        //先关闭
        AlertManager.instance().closeLight()
        // Levels 1 and 2 share the low LED, only level 3 lights the high LED, and level 0 leaves
        // the light off.
        when(maxType){
            1 ,2 -> AlertManager.instance().lowAlertLed()
            3 ->{
                LogUtils.data("存在高优先级弹框")
                AlertManager.instance().highAlertLed()
            }
            else ->{
            }
        }
    }


    /**
     * Unlike newSensor, an empty list here also cancels all repeat timers, so the sound stops with
     * the light.
     */
    fun alertLight() {
        if (mListAlertEvent.size == 0) {
            AlertManager.instance().closeLight()
            LogUtils.data("弹框全部清空")
            WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("1")
            WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("3")
            WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("2")
            return
        }

        val maxType = getMaxAlertType()
        LogUtils.data("报警LEVEL $maxType")

        //先关闭
        AlertManager.instance().closeLight()
        when(maxType){
            1 ,2 -> AlertManager.instance().lowAlertLed()
            3 ->{
                LogUtils.data("存在高优先级弹框")
                AlertManager.instance().highAlertLed()
            }
            else ->{
            }
        }

    }

    /**
     * Removes every entry whose show time equals showTime, then saves the list, or deletes the key
     * if the list is now empty.
     */
    fun removeAlert(showTime: Long, dialogType: Int) {
        // 移除旧的 AlertEvent 事件。
        val needDelete = ArrayList<PumpAlertDialogEntity>()
        for (item in mListAlertEvent) {
            if (item.mShowTime == showTime) {
                needDelete.add(item)
            }
        }

        mListAlertEvent.removeAll(needDelete)
        LogUtils.data("弹框剩余 " + mListAlertEvent.size + "个")
        saveAlertEvent()
    }
}
