/*
 * Offers ready-made confirmation dialogs for the app's pump, CGM, basal, bolus, account and system
 * screens. Most helpers look up localized strings and hand them to the generic show(), which
 * builds a bottom-anchored MessageDialog with a title, content, an optional picture and two
 * buttons. Dialogs with their own layouts cover other cases: bolus confirmation, the bolus
 * calculation breakdown, glucose checks before auto mode or calibration, mode change, shutdown and
 * the doctor order. Every dialog turns off auto-dismiss, so each button listener dismisses the
 * dialog itself before it runs the caller's callback. The only state shared between calls is
 * isShowOrder, which keeps the doctor-order dialog from opening twice.
 */
package com.zenlator.pda.widget.dialog

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.kongzue.dialogx.dialogs.CustomDialog
import com.zenlator.pda.R
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.jiantang.DoctorInfoEntity
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.greater
import com.zenlator.pda.utils.less
import com.zenlator.pda.utils.toNomalBaseRate
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.utils.toISFFormat
import com.zenlator.pda.utils.toIsfValue
import com.zenlator.pda.utils.format1Decimal
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SsbUtils

import java.util.Date

object MessageSubmitDialog {
    /**
     * Guards the doctor-order dialog. showDoctorOrder returns early while this is true, sets it
     * after showing, and that dialog's dismiss listener clears it. Because the holder is a Kotlin
     * object, one flag serves the whole process, across every activity.
     */
    var isShowOrder = false
    var dialog: CustomDialog? = null
    /**
     * The device serial is formatted into the content resource, so that string needs exactly one
     * placeholder. Yes runs ok. The cancel callback is null, so No only closes the dialog and the
     * caller is never told.
     */
    fun deleteGlucoseMeter(
        context: AppCompatActivity,
        deviceSn: String,
        ok: () -> Unit
    ) {
        show(
            context,
            context.getString(R.string.content_glucose_meter_delete).format(deviceSn),
            0,
            context.getString(R.string.title_glucosemeter_delete),
            context.getString(R.string.btn_yes),
            context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * Like most wrappers here, this passes null for cancel, so the caller only ever hears about a
     * Yes answer.
     */
    fun exitGuardianGuide(context: AppCompatActivity, ok: () -> Unit) {
        show(
            context, context.getString(R.string.dialog_guardian_exit_content), 0,
            context.getString(R.string.setting_funcation_guardian),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * This uses the same title as recoverPumpAlertSetting and recoverPumpBolusCalSetting; only the
     * content resource tells the three prompts apart.
     */
    fun recoverPumpSetting(context: AppCompatActivity, ok: () -> Unit) {
        show(
            context, context.getString(R.string.dialog_recover_setting), 0,
            context.getString(R.string.setting_recover_options),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * Shares its title with recoverPumpSetting; the content resource is the only difference.
     */
    fun recoverPumpAlertSetting(context: AppCompatActivity, ok: () -> Unit) {
        show(
            context, context.getString(R.string.dialog_recover_alert_setting), 0,
            context.getString(R.string.setting_recover_options),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 恢復餐前胰島素設置內容
     */
    fun recoverPumpBolusCalSetting(context: AppCompatActivity, ok: () -> Unit) {
        // Same title and buttons as the other recover-options prompts, with the bolus-calculator
        // content.
        show(
            context, context.getString(R.string.dialog_recover_bolusCal_setting), 0,
            context.getString(R.string.setting_recover_options),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 切換模式
     */
    fun changeMode(context: AppCompatActivity, ok: () -> Unit) {
        // Uses the OK and Cancel labels instead of Yes and No, but the flow is the same: ok on
        // confirm, dismiss only on cancel.
        show(
            context, context.getString(R.string.content_pda_controller_2), 0,
            context.getString(R.string.pump_only_read_exit),
            context.getString(R.string.btn_ok), context.getString(R.string.btn_cancel),
            ok, null
        )
    }

    /**
     * The caller supplies the title, so the same delete prompt can name the item being removed
     * while the body stays fixed.
     */
    fun showBolusCalDeleteIem(context: AppCompatActivity, title: String, ok: () -> Unit) {
        show(
            context, context.getString(R.string.dialog_content_boluscal_delete), 0,
            title,
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * Title and content are literal strings rather than resources, so they stay the same whatever
     * the device locale.
     */
    fun openTest(context: AppCompatActivity, ok: () -> Unit) {
        show(
            context, "此功能仅用于测试，非专业人员请勿开启！", 0,
            "工厂模式",
            context.getString(R.string.btn_ok), context.getString(R.string.btn_cancel),
            ok, null
        )
    }

    /**
     * Uses dedicated button labels (unpair and back) rather than the shared Yes and No. Back only
     * dismisses.
     */
    fun recoverSysRemoveCgm(
        context: AppCompatActivity,
        ok: () -> Unit
    ) {
        show(
            context,
            context.getString(R.string.dialog_content_cgms_unpair),
            0,
            context.getString(R.string.dialog_title_cgms_unpair),
            context.getString(R.string.btn_cgms_unpair),
            context.getString(R.string.btn_back),
            ok, null
        )
    }


    /**
     * 測試，作業狀態中
     */
    fun alertTestWorkState(context: AppCompatActivity, ok: () -> Unit, onCancel: () -> Unit) {
        // The alert-test prompts pass onCancel through, so the caller gets a callback for No as
        // well as for Yes.
        show(
            context, context.getString(R.string.dialog_alert_test_title_1), 0,
            context.getString(R.string.setting_pump_alert_test),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, onCancel
        )
    }


    /**
     * 測試，胰島素泵警報
     */
    fun alertTestPumpAlarm(context: AppCompatActivity, ok: () -> Unit, onCancel: () -> Unit) {
        // Same title and buttons as the other alert-test prompts; it differs only in the content
        // resource.
        show(
            context, context.getString(R.string.dialog_alert_test_title_0), 0,
            context.getString(R.string.setting_pump_alert_test),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, onCancel
        )
    }

    /**
     * 測試，PDA振動警報
     */
    fun alertTestPdaVibrator(context: AppCompatActivity, ok: () -> Unit, onCancel: () -> Unit) {
        // Same pattern as the other alert-test prompts, with its own content resource.
        show(
            context, context.getString(R.string.dialog_alert_test_title_2), 0,
            context.getString(R.string.setting_pump_alert_test),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, onCancel
        )
    }

    /**
     * 測試，PDA語音警報
     */
    fun alertTestPdaVoice(context: AppCompatActivity, ok: () -> Unit, onCancel: () -> Unit) {
        // Same alert-test pattern with its own content resource; onCancel runs after the dialog is
        // dismissed.
        show(
            context, context.getString(R.string.dialog_alert_test_title_3), 0,
            context.getString(R.string.setting_pump_alert_test),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, onCancel
        )
    }

    /**
     * 測試，PDA燈光警報
     */
    fun alertTestPdaLight(context: AppCompatActivity, ok: () -> Unit, onCancel: () -> Unit) {
        // Same alert-test pattern; the content resource selects which test is described.
        show(
            context, context.getString(R.string.dialog_alert_test_title_4), 0,
            context.getString(R.string.setting_pump_alert_test),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, onCancel
        )
    }

    /**
     * 測試，胰島素泵燈光警報
     */
    fun alertTestPumpLight(context: AppCompatActivity, ok: () -> Unit, onCancel: () -> Unit) {
        // Last of the alert-test prompts; it takes the same ok and onCancel contract as the
        // others.
        show(
            context, context.getString(R.string.dialog_alert_test_title_5), 0,
            context.getString(R.string.setting_pump_alert_test),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, onCancel
        )
    }

    /**
     * 确认开始恢复出厂
     */
    fun recoverSys1(context: AppCompatActivity, ok: () -> Unit) {
        // recoverSys1, recoverSys0 and recoverSys share the system-recover title and differ only
        // in the content resource. Nothing here enforces an order between them.
        show(
            context, context.getString(R.string.content_system_recover1), 0,
            context.getString(R.string.setting_system_recover),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * Reuses a guide text resource as the body under the system-recover title.
     */
    fun recoverSys0(context: AppCompatActivity, ok: () -> Unit) {
        show(
            context, context.getString(R.string.txt_guide_six), 0,
            context.getString(R.string.setting_system_recover),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 确认开始恢复出厂
     */
    fun recoverSys(context: AppCompatActivity, ok: () -> Unit) {
        // The third system-recover prompt, with its own content resource.
        show(
            context, context.getString(R.string.content_system_recover2), 0,
            context.getString(R.string.setting_system_recover),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * Confirms leaving this feature; only Yes reaches the caller.
     */
    fun pancaresExit(context: AppCompatActivity, ok: () -> Unit) {
        show(
            context, context.getString(R.string.content_pancares_exit), 0,
            context.getString(R.string.title_pancares),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }


    /**
     * Shown under the system-recover title, with a body that reports a pump connection error.
     */
    fun recoverConnectError(context: AppCompatActivity, ok: () -> Unit) {
        show(
            context,
            context.getString(R.string.dialog_pump_connect_error),
            0,
            context.getString(R.string.setting_system_recover),
            context.getString(R.string.btn_yes),
            context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 取消大剂量弹出框
     */
    fun showCancelBolus(context: AppCompatActivity, ok: () -> Unit) {
        // Yes runs ok after the dialog closes; No leaves the bolus untouched because nothing is
        // called.
        show(
            context, context.getString(R.string.txt_cancel_bolus_content), 0,
            context.getString(R.string.title_bolus_),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 低血糖暂停输注弹出框
     */
    fun showLowGlucosePauseInject(context: AppCompatActivity, ok: () -> Unit) {
        // Single-callback prompt; ok runs only on Yes.
        show(
            context, context.getString(R.string.content_low_glucose_pause), 0,
            context.getString(R.string.title_basel),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 停止临时基础率弹出框
     */
    fun showCancelTempBasel(context: AppCompatActivity, ok: () -> Unit) {
        // Same body as showCancelTempBasal under a different title. Callers choose between them by
        // the heading they need.
        show(
            context, context.getString(R.string.txt_cancel_temp_content), 0,
            context.getString(R.string.title_temp_basel),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 停止临时基础率弹出框
     */
    fun showCancelTempBasal(context: AppCompatActivity, ok: () -> Unit) {
        // Same content resource as showCancelTempBasel, titled with the temp-pump string instead.
        show(
            context, context.getString(R.string.txt_cancel_temp_content), 0,
            context.getString(R.string.txt_temp_pump),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }


    /**
     * 是否继续注射胰岛素
     */
    fun showContinueInject(context: AppCompatActivity, ok: () -> Unit) {
        // Single-callback prompt under the inject-continue title; the caller is told only about
        // Yes.
        show(
            context, context.getString(R.string.txt_inject_continue_content), 0,
            context.getString(R.string.btn_inject_continue),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 配阻提示
     */
    fun showRecommend(context: AppCompatActivity, ok: () -> Unit, onCancel: () -> Unit) {
        // One of the few generic prompts that also reports No, through onCancel, so the caller can
        // continue either way.
        show(
            context, context.getString(R.string.title_bolus_recommend), 0,
            context.getString(R.string.title_bolus_),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, onCancel
        )
    }

    /**
     * 暂停基础输注
     */
    fun showPauseInject(context: AppCompatActivity, ok: () -> Unit) {
        // Reuses the inject-continue title with the stop-basal body.
        show(
            context, context.getString(R.string.title_stop_basel), 0,
            context.getString(R.string.btn_inject_continue),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 取消修改基础率
     */
    fun showCanelBaselEdit(context: AppCompatActivity, ok: () -> Unit) {
        // Yes runs ok. No keeps the user in the basal editor because nothing is called.
        show(
            context, context.getString(R.string.setting_cancel_basel), 0,
            context.getString(R.string.title_basel_setting),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 强制删除CGM设备
     */
    fun showDeleteCGMS(context: AppCompatActivity, ok: () -> Unit) {
        // One of two wrappers that pass a drawable. A non-zero res makes show() display iv_pic;
        // the other wrappers pass 0, which hides it.
        show(
            context, context.getString(R.string.content_force_delete),
            R.drawable.ic_alert_big,
            context.getString(R.string.title_force_delete),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 追加克数弹出框
     */
    fun showUseGlucose(context: AppCompatActivity, glucose: String, ok: () -> Unit) {
        // Builds spanned content with the glucose amount coloured in colorAccent between the two
        // content resources. build() is asserted non-null with !!, so a null result would throw
        // before any dialog appears.
        val content = SsbUtils.getBuilder(context, context.getString(R.string.content_glucose_recommend))
                .append(glucose).setForegroundColor(R.color.colorAccent)
                .append(context.getString(R.string.content_glucose_recommend2)).build()
        // Because show() takes a CharSequence, the span styling survives into tv_content.
        show(
            context, content!!, 0,
            context.getString(R.string.title_glucose_recommend),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 记录血糖弹出框
     */
    fun showRecordGlucose(context: AppCompatActivity, ok: () -> Unit) {
        // Plain single-callback prompt under the tab-6 setting title.
        show(
            context, context.getString(R.string.content_record_glucose), 0,
            context.getString(R.string.setting_funcation_tab6),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 一键校准弹出框
     */
    fun showCgmCalibration(context: AppCompatActivity, ok: () -> Unit) {
        // format() with no arguments still parses the resource as a format pattern, so a literal
        // percent sign in that resource must be written as %%.
        show(
            context, context.getString(R.string.content_glucose_calibrate).format(), 0,
            context.getString(R.string.title_glucose_calibrate),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 删除当前的基础率
     */
    fun showDeleteBasel(context: AppCompatActivity, ok: () -> Unit) {
        // Single-callback delete confirmation under the basal settings title.
        show(
            context, context.getString(R.string.content_basel_delete), 0,
            context.getString(R.string.title_setting_basel),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 切换基础输注
     */
    fun showSetbasl(context: AppCompatActivity, baselTitle: String, ok: () -> Unit) {
        // The basal name is highlighted in colorAccent and followed by a full-width question mark.
        // As in showUseGlucose, a null from build() throws at the !! below.
        val content = SsbUtils.getBuilder(context, context.getString(R.string.content_run_basel))
                .append(baselTitle).setForegroundColor(R.color.colorAccent)
                .append("？").build()
        show(
            context, content!!, 0,
            context.getString(R.string.title_basel),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 设置临时基础率
     */
    fun showTempBasel(context: AppCompatActivity, ok: () -> Unit) {
        // The argument-less format() applies here too: any % in the resource is read as a format
        // specifier.
        show(
            context, context.getString(R.string.content_run_tempbasel).format(), 0,
            context.getString(R.string.title_temp_basel),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 停止胰泵指引
     */
    fun showStopUpdatePump(context: AppCompatActivity, ok: () -> Unit) {
        // Same body as showStopUpdateStorage; only the title resource differs.
        show(
            context, context.getString(R.string.content_guide_exit), 0,
            context.getString(R.string.title_pump_guide),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }


    /**
     * 停止指引CGMS
     */
    fun showStopUpdateCgms(context: AppCompatActivity, ok: () -> Unit) {
        // Uses a CGM unpair body under the CGM guide title.
        show(
            context, context.getString(R.string.content_cgms_unpair), 0,
            context.getString(R.string.title_guide_cgms),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 重新配对胰岛素泵
     */
    fun showRewingPump2(context: AppCompatActivity, ok: () -> Unit) {
        // Shares its content with showRewingPump; this variant is titled with the storage-update
        // string.
        show(
            context, context.getString(R.string.title_rewing_pump_content), 0,
            context.getString(R.string.txt_update_storage),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 重新配对胰岛素泵
     */
    fun showRewingPump(context: AppCompatActivity, ok: () -> Unit) {
        // Same content as showRewingPump2, titled with the pump-unpair string.
        show(
            context, context.getString(R.string.title_rewing_pump_content), 0,
            context.getString(R.string.txt_pump_unpair),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }


    /**
     * 取消配对胰岛素泵
     */
    fun showClearPump(context: AppCompatActivity, sn: String, ok: () -> Unit) {
        // The pump serial is formatted into the content, so the resource needs one placeholder for
        // it.
        show(
            context, context.getString(R.string.title_clear_pump_content).format(sn), 0,
            context.getString(R.string.txt_pump_unpair),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 停止指引弹出框
     */
    fun showStopUpdateStorage(context: AppCompatActivity, ok: () -> Unit) {
        // Same exit-guide body as showStopUpdatePump under the storage title.
        show(
            context, context.getString(R.string.content_guide_exit), 0,
            context.getString(R.string.title_stop_storage),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * CGM取消配对
     */
    fun showCgmUnPair(context: AppCompatActivity, ok: () -> Unit) {
        // Single-callback CGM unpair prompt under the tab-3 setting title.
        show(
            context,
            context.getString(R.string.content_cgms_uppair),
            0,
            context.getString(R.string.setting_funcation_tab3),
            context.getString(R.string.btn_yes),
            context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 闭环确认关闭
     */
    fun showCloseAutoMode(context: AppCompatActivity, ok: () -> Unit) {
        // Closing and opening smart mode share the title and differ in the content resource.
        show(
            context,
            context.getString(R.string.content_smartmode_close),
            0,
            context.getString(R.string.title_smartmode),
            context.getString(R.string.btn_yes),
            context.getString(R.string.btn_no),
            ok, null
        )
    }


    /**
     * 开启智能模式
     */
    fun openSmartAuto(context: AppCompatActivity, ok: () -> Unit) {
        // Counterpart of showCloseAutoMode; ok runs only on Yes.
        show(
            context,
            context.getString(R.string.content_smartmode_open),
            0,
            context.getString(R.string.title_smartmode),
            context.getString(R.string.btn_yes),
            context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 停止输注
     */
    fun stopBasel(context: AppCompatActivity, ok: () -> Unit) {
        // Confirms stopping delivery; No does nothing beyond closing the dialog.
        show(
            context, context.getString(R.string.content_stop_run), 0,
            context.getString(R.string.setting_pump_shutdown_basel),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 提交日期
     */
    fun submitDate(date: String, context: AppCompatActivity, ok: () -> Unit) {
        // The date string is formatted into the content as given, with no parsing or validation
        // here.
        show(
            context, context.getString(R.string.content_select_date).format(date), 0,
            context.getString(R.string.title_time),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * 确认，未注射胰岛素
     */
    fun confirmNotInjectInslin(context: AppCompatActivity, ok: () -> Unit) {
        // Shown under the smart-mode title with the not-injected content.
        show(
            context, context.getString(R.string.content_inject_inslin), 0,
            context.getString(R.string.title_smartmode),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            null, ok
        )
    }


    /**
     * 增加基础率分组
     */
    fun showAddBasel(context: AppCompatActivity, ok: () -> Unit) {
        // Single-callback prompt under the basal settings title.
        show(
            context, context.getString(R.string.content_add_baselsort), 0,
            context.getString(R.string.title_setting_basel),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }


    /**
     * 提示修改基础率
     */
    fun showUpdateBasel(context: AppCompatActivity, ok: () -> Unit) {
        // Same title as showAddBasel, with the update-basal body.
        show(
            context, context.getString(R.string.content_update_basel), 0,
            context.getString(R.string.title_setting_basel),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }


    /**
     * 确认弹出框
     */
    fun show(context: AppCompatActivity, title: String, content: String, ok: () -> Unit) {
        // This overload takes title before content, while the full show() takes content first. It
        // swaps them when delegating, so callers must keep this order.
        show(
            context, content, 0,
            title,
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no), ok, null
        )
    }

    /**
     * Behaves exactly like the four-argument show(): a caller-given title and content with Yes and
     * No.
     */
    fun removeWifi(context: AppCompatActivity, title: String, content: String, ok: () -> Unit) {
        show(
            context, content, 0, title,
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no), ok, null
        )
    }

    /**
     * 餐前指导弹出框
     */
    fun showCalBolus(context: AppCompatActivity, ok: () -> Unit, onCancel: () -> Unit) {
        // Carries both the bolus picture and an onCancel callback, so the caller learns which
        // button closed the dialog.
        show(
            context, context.getString(R.string.title_bolus_cal_2),
            R.drawable.ic_bolus_3,
            context.getString(R.string.title_bolus_cal_1),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, onCancel
        )
    }

    /**
     * 配阻详情
     */
    fun showBolusDetail(context: FragmentActivity, foodWeight: Float, glucose: Float) {
        // Unlike the other dialogs, this one is centered and has no bottom animation. Only the OK
        // button is wired, and it just dismisses the dialog.
        val dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_boluscal_detail)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.CENTER)
            .build() as MessageDialog

        // The three pump options are read by type 0, 1 and 2 into optionISF, optionCHO and
        // optionTBG. Each is dereferenced with !! below, so a missing option or a null rawValue
        // throws before the dialog is built.
        val mode = ObjectBox.getInstance().mode
        val optionISF = PumpManager.get().getPumpOptionFromType(0)
        val optionCHO = PumpManager.get().getPumpOptionFromType(1)
        val optionTBG = PumpManager.get().getPumpOptionFromType(2)
        // iob may be null. The table shows the text null for it, but any branch that subtracts it
        // throws on the !!.
        val iob = PumpManager.get().pumpModel?.curIOB

        // 需要计算的参数
        val q1 = foodWeight / optionCHO!!.rawValue1!!  //就餐大剂量
        // This is the midpoint of the two TBG values. It converts to Float first so the division
        // is not an integer division; rawValue1 8 and rawValue2 4 give 6.
        val avaGlucose = (optionTBG!!.rawValue1!!.toFloat() + optionTBG.rawValue2!!) / 2  //平均血糖
        // mark is true when glucose lies inside the closed range from rawValue2 to rawValue1. With
        // 4 and 8, a glucose of 10 gives false and a glucose of 6 gives true.
        val mark =
            optionTBG.rawValue2!! <= glucose && optionTBG.rawValue1!! >= glucose
        // q2 is the distance from the midpoint divided by optionISF.rawValue1. With glucose 10,
        // midpoint 6 and ISF 2 this gives 2; it goes negative when glucose is below the midpoint.
        val q2 = (glucose - avaGlucose) / optionISF!!.rawValue1!!//大剂量

        LogUtils.data("就餐大剂量：${q1}")
        LogUtils.data("目标血糖值：$avaGlucose")
        LogUtils.data("校准大剂量：$q2")



        // hasCalbration decides whether the table shows the correction (the t3 difference and
        // t2_result) or zero. It is cleared in every branch that recommends only q1.
        var hasCalbration = true
        var result = 0f
        // Inside the target range the correction is ignored and IOB is not consulted, so a null
        // iob is harmless on this path.
        if (mark) {
            hasCalbration = false
            result = q1
            LogUtils.data("在目标血糖范围内，则推荐就餐大剂量")
        } else {
            // In advanced mode a negative q2 lowers the meal dose without looking at IOB. For
            // example, q1 6 and q2 -1.5 give 4.5. Otherwise IOB is subtracted only when it is
            // smaller than q2: q1 6, q2 2 and iob 0.5 give 7.5, while iob 3 leaves 6.
            if (mode.DEFAULT_ADVANCE_CAL_RESEON) {
                if (q2 < 0) {
                    result = q1 + q2
                } else if ((q2 - iob!!) < 0) {
                    result = q1
                } else {
                    result = q1 + q2 - iob
                }
            } else {
                // Without the advanced flag, a correction applies only above rawValue1, and IOB is
                // subtracted from it the same way. At or below the range the result is plain q1
                // with the correction hidden, through either of the remaining branches.
                if (glucose.greater(optionTBG.rawValue1!!)) {
                    result = if ((q2 - iob!!) <= 0) {
                        q1
                    } else {
                        q1 + q2 - iob
                    }

                } else if (less(glucose, optionTBG.rawValue2!!)) {
                    hasCalbration = false
                    result = q1
                } else {
                    hasCalbration = false
                    result = q1
                }
            }
        }

        // The rows show the food weight to one decimal place, the raw CHO ratio, the glucose
        // difference converted to display units, and the formatted ISF. The final row shows 0 U
        // for a negative result; otherwise it passes the result through toNomalBaseRate and
        // To3Num.
        dialog.setText(R.id.t1, To1Num(foodWeight).toString())
            .setText(R.id.t2, "${optionCHO.rawValue1!!}")
            .setText(
                R.id.t3,
                "${if (!hasCalbration) 0 else (glucose - avaGlucose).toGlucoseValue().toGlucoseFormatter()}"
            )
            .setText(
                R.id.t4,
                "${if (optionISF.rawValue1 != null) optionISF.rawValue1!!.toIsfValue().toISFFormat() else null}"
            )
            .setText(R.id.t1_result, "= ${q1.To3Num()}${context.getString(R.string.unit_u)}")
            .setText(
                R.id.t2_result,
                "= ${if (!hasCalbration) 0f else q2.To3Num()}${context.getString(R.string.unit_u)}"
            )
            .setText(
                R.id.t3_result,
                "= ${if (iob != null) iob.To3Num() else null}${context.getString(R.string.unit_u)}"
            )
            .setText(
                R.id.t4_result,
                "${if (result < 0) "0" + context.getString(R.string.unit_u) else (toNomalBaseRate(result).To3Num().toString() + context.getString(R.string.unit_u))}"
            )
            .setListener(R.id.bt_ok) { _, _ ->
                dialog.dismiss()
            }
            .showAllowingStateLoss(context.supportFragmentManager, "d2")
    }

    /**
     * A convenience overload for a bolus with no split. The immediate part, extended part and
     * extension time are all passed as 0, so the extended-content row stays hidden.
     */
    fun showBolus(
        context: FragmentActivity,
        bolusNum: Float,
        lastBolusEntity: PumpEntity?,
        ok: () -> Unit
    ) {
        showBolus(
            context,
            bolusNum,
            bolusNow = 0f,
            bolusExtends = 0f,
            extendsTime = 0f,
            lastBolusEntity,
            ok
        )
    }

    /**
     * 确认餐时胰岛素
     *
     * @param bolusNum    当前注射剂量
     * @param lastBolusEntity  上次注射剂量
     */
    fun showBolus(
        context: FragmentActivity,
        bolusNum: Float,
        bolusNow: Float,//即时注射
        bolusExtends: Float,//延长注射
        extendsTime: Float,//小时
        lastBolusEntity: PumpEntity?,
        ok: () -> Unit
    ) {
        // This returns before any logging or building when the activity is finishing, so ok is
        // never called in that case.
        if (context.isFinishing) return
        LogUtils.data("Dialog lastBolusEntity $lastBolusEntity")
        // The layout is bottom-anchored with a slide animation. Auto-dismiss is off, so the
        // listeners below close the dialog themselves.
        val dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_bolus)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .setAnimation(R.style.BottomAnimStyle)
            .build() as MessageDialog

        // Only an extended amount above 0.005 reveals the breakdown text. This margin keeps float
        // rounding noise near zero from showing the row.
        if (bolusExtends > 0.005f) {
            dialog.setVisibility(R.id.tv_content, true)
        }

        // With no previous bolus, the dialog shows more than 24 hours and a last amount of 0.0,
        // and leaves the default colours.
        if (lastBolusEntity == null) {
            dialog.setText(R.id.txt_bolus_time, ">24")
                .setText(R.id.txt_time_unit, context.getString(R.string.unit_hour))
                .setText(R.id.txt_last_bolus, 0f.format1Decimal())
        } else {
            // lastBolusEntity.time is asserted non-null, so an entity without a timestamp throws
            // here.
            dialog.setText(R.id.txt_last_bolus, lastBolusEntity.bolusSum.To3Num().toString())
            val currTime = Date().time
            // This is the elapsed time in whole seconds, computed with Long integer division.
            // Minutes and hours below are truncated from it, not rounded.
            val marginTime = (currTime - lastBolusEntity.time!!.time) / 1000
            val marginMinute = marginTime / 60
            val marginHour = marginTime / (60 * 60)

            // Anything over 86400 seconds is shown as more than 24 hours. Exactly 86400 seconds
            // falls through and shows 24.
            if (marginTime > 24 * 60 * 60) {
                dialog.setText(R.id.txt_bolus_time, ">24")
                    .setText(R.id.txt_time_unit, context.getString(R.string.unit_hour))
            } else {
                // Under a minute the dialog shows 1 minute rather than 0, and the time and amount
                // labels turn colorTrend_1 to flag a very recent bolus.
                if (marginTime < 60) {
                    dialog.setTextColor(
                        R.id.txt_bolus_time,
                        ContextCompat.getColor(context, R.color.colorTrend_1)
                    )
                        .setTextColor(
                            R.id.txt_time_unit,
                            ContextCompat.getColor(context, R.color.colorTrend_1)
                        )
                        .setTextColor(
                            R.id.txt_1,
                            ContextCompat.getColor(context, R.color.colorTrend_1)
                        )
                        .setTextColor(
                            R.id.txt_last_bolus,
                            ContextCompat.getColor(context, R.color.colorTrend_1)
                        )
                        .setTextColor(
                            R.id.txt_2,
                            ContextCompat.getColor(context, R.color.colorTrend_1)
                        )
                        .setText(R.id.txt_bolus_time, "1")
                        .setText(R.id.txt_time_unit, context.getString(R.string.unit_min))
                } else if (marginTime < 60 * 60) {
                    // Under an hour, whole minutes are shown in the same highlight colour. For
                    // example, 600 seconds shows 10.
                    dialog.setTextColor(
                        R.id.txt_bolus_time,
                        ContextCompat.getColor(context, R.color.colorTrend_1)
                    )
                        .setTextColor(
                            R.id.txt_time_unit,
                            ContextCompat.getColor(context, R.color.colorTrend_1)
                        )
                        .setTextColor(
                            R.id.txt_last_bolus,
                            ContextCompat.getColor(context, R.color.colorTrend_1)
                        )
                        .setTextColor(
                            R.id.txt_1,
                            ContextCompat.getColor(context, R.color.colorTrend_1)
                        )
                        .setTextColor(
                            R.id.txt_2,
                            ContextCompat.getColor(context, R.color.colorTrend_1)
                        )
                        .setText(R.id.txt_bolus_time, "$marginMinute")
                        .setText(R.id.txt_time_unit, context.getString(R.string.unit_min))
                } else {
                    // From one hour up to 24, whole hours are shown in the default colour. For
                    // example, 5400 seconds shows 1 because of truncation.
                    dialog.setText(R.id.txt_bolus_time, "$marginHour")
                        .setText(R.id.txt_time_unit, context.getString(R.string.unit_hour))
                }

            }
        }
        // Three lines give the immediate amount, the extended amount and the extension time. Only
        // the two amounts go through To3Num; the hours are printed as the raw Float.
        val content = StringBuffer()
        content.append("${context.getString(R.string.title_now_num)}:  ${bolusNow.To3Num()}${context.getString(R.string.unit_u)}")
            .append("\n")
        content.append("${context.getString(R.string.content_bolus_extends_)}:  ${bolusExtends.To3Num()}${context.getString(R.string.unit_u)}")
            .append("\n")
        content.append("${context.getString(R.string.extends_time)}:  ${extendsTime}${context.getString(R.string.unit_hour)}")
        LogUtils.data("content :$content")
        LogUtils.data("bolusNum :$bolusNum")


        // Confirm dismisses the dialog before calling ok; cancel only dismisses it.
        dialog.setText(R.id.txt_bolus_sum, bolusNum.To3Num().toString())
            .setText(R.id.tv_content, content)
            .setListener(R.id.bt_ok) { it, _ ->
                it.dismiss()
                ok()
            }
            .setListener(R.id.bt_cancel) { it, _ ->
                it.dismiss()
            }
            .showAllowingStateLoss(context.supportFragmentManager, "d2")
    }

    /**
     * 弹出框
     */
    fun show(
        context: FragmentActivity?, content: CharSequence, res: Int, title: String, txtOk: String,
        txtCancel: String, ok: (() -> Unit)?, cancel: (() -> Unit)?
    ) {
        // Every generic wrapper ends here. A null or finishing activity silently drops the dialog
        // and neither callback runs.
        if (context == null || context.isFinishing) return
        LogUtils.data("=============确认弹框=================")
        LogUtils.data("title=$title")
        LogUtils.data("content=$content")
        // Every dialog in this object is shown under the same fragment tag, d2, through the
        // activity's supportFragmentManager.
        val dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_message_confirm)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .setAnimation(R.style.BottomAnimStyle)
            .build() as MessageDialog

        // res is used both as the image and as the visibility switch, so passing 0 hides iv_pic.
        dialog.setText(R.id.tv_content, content)
            .setText(R.id.txt_title, title)
            .setText(R.id.bt_ok, txtOk)
            .setText(R.id.bt_cancel, txtCancel)
            .setImageUrl(R.id.iv_pic, res)
            .setVisibility(R.id.iv_pic, res != 0)
            .setListener(R.id.bt_ok) { _, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog does not stack on this one.
                ok?.invoke()
            }
            .setListener(R.id.bt_cancel) { _, _ ->
                dialog.dismiss()
                cancel?.invoke()
            }
            .showAllowingStateLoss(context.supportFragmentManager, "d2")
    }


    /**
     * Type 0 selects the open-auto heading and the ic_true picture in showAuto; No only dismisses.
     */
    fun showOpenAuto(
        context: FragmentActivity,
        glucose: Float,
        inputGlucose: Float,
        ok: () -> Unit
    ) {
        showAuto(
            context,
            context.getString(R.string.content_auto_open2),
            context.getString(R.string.title_glucose_test),
            context.getString(R.string.btn_start),
            context.getString(R.string.btn_back),
            glucose, inputGlucose,
            0,
            ok, null
        )
    }

    /**
     * 校准
     */
    fun showCal(context: FragmentActivity, glucose: Float, inputGlucose: Float, ok: () -> Unit) {
        // Type 1, or any non-zero type, selects the calibrate heading and the ic_false picture.
        showAuto(
            context,
            context.getString(R.string.content_auto_calibrate),
            context.getString(R.string.title_glucose_test),
            context.getString(R.string.calibrate_glucose),
            context.getString(R.string.btn_back),
            glucose, inputGlucose,
            1,
            ok, null
        )
    }

    /**
     * 弹出框
     */
    fun showAuto(
        context: FragmentActivity?, content: CharSequence, title: String, txtOk: String,
        txtCancel: String, glucose: Float, inputGlucose: Float, type: Int
        , ok: (() -> Unit)?, cancel: (() -> Unit)?
    ) {
        // Same guard as show(): when the activity is missing or finishing, nothing is displayed
        // and no callback runs.
        if (context == null || context.isFinishing) return
        val dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_auto_confirm)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .setAnimation(R.style.BottomAnimStyle)
            .build() as MessageDialog

        // Both glucose values are converted with toGlucoseValue and formatted for display. The
        // reference band is 10% of inputGlucose, so an input of 8 reads 8 ± 0.8 before unit
        // conversion.
        dialog.setText(R.id.tv_content, content)
            .setText(R.id.txt_title, title)
            .setText(R.id.bt_ok, txtOk)
            .setText(R.id.txt_glucose_unit, UnitManager.glucoseUnit())
            .setText(
                R.id.txt_auto_title,
                context.getString(if (type == 0) R.string.title_open_auto else R.string.title_open_calibrate)
            )
            .setImageUrl(R.id.iv_pic, if (type == 0) R.drawable.ic_true else R.drawable.ic_false)
            .setText(
                R.id.txt_glucose,
                "${
                    glucose.toGlucoseValue().toGlucoseFormatter()
                }"
            )
            .setText(R.id.bt_cancel, txtCancel)
            .setText(
                R.id.txt_input_refere,
                "${context.getString(R.string.content_auto_label)} ${inputGlucose.toGlucoseValue().toGlucoseFormatter()} ± ${(inputGlucose * 0.1f).toGlucoseValue().toGlucoseFormatter()}（10%）"
            )
            .setListener(R.id.bt_ok) { _, _ ->
                dialog.dismiss()
                // Runs after dismiss, matching the callback order used in show().
                ok?.invoke()
            }
            .setListener(R.id.bt_cancel) { _, _ ->
                dialog.dismiss()
                cancel?.invoke()
            }
            .showAllowingStateLoss(context.supportFragmentManager, "d2")
    }

    /**
     * 血糖警告
     */
    fun showAutoAlertGlocuse(
        context: FragmentActivity?, glucose: Float,
        ok: (() -> Unit)?
    ) {
        // glucose is shown with plain Float.toString, without the toGlucoseValue conversion used
        // in showAuto; 5.5f appears as 5.5. Only the OK button reaches ok.
        if (context == null || context.isFinishing) return
        val dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_auto_alert_glucose)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .setAnimation(R.style.BottomAnimStyle)
            .build() as MessageDialog

        dialog.setText(R.id.txt_glucose, glucose.toString())
            .setListener(R.id.bt_ok) { _, _ ->
                dialog.dismiss()
                ok?.invoke()
            }
            .setListener(R.id.bt_cancel) { _, _ ->
                dialog.dismiss()
            }
            .showAllowingStateLoss(context.supportFragmentManager, "d2")
    }



    /**
     *  校准模式提示
     */
    fun showCalbration(
        context: FragmentActivity?, ok: (() -> Unit)
    ) {
        // Uses the same layout as showChangeMode, and the same ok-only contract.
        if (context == null || context.isFinishing) return
        val dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_change_mode)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .setAnimation(R.style.BottomAnimStyle)
            .build() as MessageDialog
        val content = ""
        val span = SpannableString(content)
        // 文字不足三个字符时不加粗
        if (span.length >= 3) {
            // The length check keeps setSpan from throwing IndexOutOfBoundsException on text
            // shorter than the three characters it bolds.
            span.setSpan(StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // OK dismisses the dialog and calls ok; cancel only dismisses it.
        dialog.setText(R.id.txt_mode, span)
                .setListener(R.id.bt_ok) { it, _ ->
                    it.dismiss()
                    ok()
                }
                .setListener(R.id.bt_cancel) { it, _ ->
                    it.dismiss()
                }
                .showAllowingStateLoss(context.supportFragmentManager, "d2")
    }

    /**
     *  切换模式提示
     */
    fun showChangeMode(
        context: FragmentActivity?, ok: (() -> Unit)
    ) {
        // Bottom-anchored like the others. Its only caller-visible result is ok on the OK button.
        if (context == null || context.isFinishing) return
        val dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_change_mode)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .setAnimation(R.style.BottomAnimStyle)
            .build() as MessageDialog
        val content = ""
        val span = SpannableString(content)
        // 文字不足三个字符时不加粗
        if (span.length >= 3) {
            // Same guard as in showCalbration: setSpan needs end index 3 to fall within the text.
            span.setSpan(StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        dialog.setText(R.id.txt_mode, span)
            .setListener(R.id.bt_ok) { it, _ ->
                it.dismiss()
                ok()
            }
            .setListener(R.id.bt_cancel) { it, _ ->
                it.dismiss()
            }
            .showAllowingStateLoss(context.supportFragmentManager, "d2")
    }

    /**
     * 关机提示
     */
    fun showShoutdown(
        context: FragmentActivity?, ok: (() -> Unit)
    ) {
        // ok runs after dismiss on OK; cancel returns without any callback.
        if (context == null || context.isFinishing) return
        val dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_shoutdown)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .setAnimation(R.style.BottomAnimStyle)
            .build() as MessageDialog
        dialog.setListener(R.id.bt_ok) { it, _ ->
            it.dismiss()
            ok()
        }
            .setListener(R.id.bt_cancel) { it, _ ->
                it.dismiss()
            }
            .showAllowingStateLoss(context.supportFragmentManager, "d2")
    }

    /**
     * doctor order
     */
    fun showDoctorOrder(
        context: FragmentActivity?, entity: DoctorInfoEntity, ok: (() -> Unit)
    ) {
        // The duplicate check comes before the activity check, so a second request is dropped even
        // for a different activity while the first dialog is still up.
        if (isShowOrder) return
        if (context == null || context.isFinishing) return
        val dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_doctor_order)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .setAnimation(R.style.BottomAnimStyle)
            .build() as MessageDialog
        // Clearing the flag here means any dismissal, from either button, allows the next
        // doctor-order dialog.
        dialog.setOnDialogDissmissListener {
            isShowOrder = false
        }
        // Hospital and department are joined with a vertical bar. Null fields would be printed as
        // the text null by string templates.
        dialog.setText(R.id.txt_doctor_info, entity.doctorName)
            .setText(
                R.id.txt_hospital_info,
                "${entity.hospitalName} | ${entity.departmentName}"
            )
            .setListener(R.id.bt_ok) { it, _ ->
                it.dismiss()
                ok()
            }
            .setListener(R.id.bt_cancel) { it, _ ->
                it.dismiss()
            }
            .showAllowingStateLoss(context.supportFragmentManager, "d2")

        // The flag is set only after showAllowingStateLoss returns, so if the call throws, the
        // flag stays false.
        isShowOrder = true
    }


    /**
     * Single-callback logout confirmation; No leaves the session untouched because nothing is
     * called.
     */
    fun appExitLogin(context: AppCompatActivity, ok: () -> Unit) {
        show(
            context, context.getString(R.string.dialog_exit_app_content), 0,
            context.getString(R.string.setting_exit_login),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }

    /**
     * This and the two account-deletion variants use the OK and Cancel labels instead of Yes and
     * No.
     */
    fun appDeleteAccount(context: AppCompatActivity, ok: () -> Unit) {
        show(
            context, context.getString(R.string.dialog_delete_account_content), 0,
            context.getString(R.string.setting_delete_account),
            context.getString(R.string.btn_ok), context.getString(R.string.btn_cancel),
            ok, null
        )
    }

    /**
     * Same contract as appDeleteAccount, with the pump-unpair wording.
     */
    fun appDeleteAccountForUnpairPump(context: AppCompatActivity, ok: () -> Unit) {
        show(
            context, context.getString(R.string.dialog_delete_account_content_unpair_pump), 0,
            context.getString(R.string.setting_delete_account_unpair_pump),
            context.getString(R.string.btn_ok), context.getString(R.string.btn_cancel),
            ok, null
        )
    }

    /**
     * Same contract as appDeleteAccount, with the CGM-unpair wording.
     */
    fun appDeleteAccountForUnpairCgms(context: AppCompatActivity, ok: () -> Unit) {
        show(
            context, context.getString(R.string.dialog_delete_account_content_unpair_cgms), 0,
            context.getString(R.string.setting_delete_account_unpair_cgms),
            context.getString(R.string.btn_ok), context.getString(R.string.btn_cancel),
            ok, null
        )
    }
    /**
     * Yes and No labels. ok runs only after the dialog is dismissed on Yes.
     */
    fun appForceUnpairPump(context: AppCompatActivity, ok: () -> Unit) {
        show(
            context, context.getString(R.string.dialog_exit_uppair_pump_content), 0,
            context.getString(R.string.setting_exit_uppair_pump),
            context.getString(R.string.btn_yes), context.getString(R.string.btn_no),
            ok, null
        )
    }
}
