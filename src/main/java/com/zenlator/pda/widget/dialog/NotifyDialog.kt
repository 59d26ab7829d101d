/*
 * Shows a full-screen status dialog for the paired pump, the CGM sensor and the smart mode.
 * onCreateDialog builds a plain untitled Dialog and gets its content from onCreateDialogView. That
 * method fills the layout from the current state held by ObjectBox, CgmManager and PumpManager,
 * then registers LiveEventBus observers tied to the fragment's lifecycle. While the dialog is
 * open, these observers refresh the signal, battery, insulin and sensor-time views as broadcasts
 * arrive. setPumpInsulin and setPumpBattery turn numeric levels into drawables and treat negative
 * values as unknown; setPumpBattery also shows or hides the charging icon kept in ivPumpCharge.
 */
package com.zenlator.pda.widget.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.entity.BroadcastEntity
import com.zenlator.pda.entity.CgmModel
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.PumpModel
import com.zenlator.pda.entity.emum.PumpAutoModeState
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.manager.AppPumpManager
import java.util.Date

/**
 * Overrides onCreateDialog to build its own Dialog instead of relying on the parent's dialog, so
 * the parent's onCreateDialogView is only reached through that override.
 */
class NotifyDialog : AbstractCustomDialogFragment() {
    /**
     * Inflated and returned by onCreateDialogView; it is set before anything reads it.
     */
    private lateinit var mView: View
    /**
     * Kept as a field so setPumpBattery can change the charging icon's visibility; it is null
     * until the view is inflated, and the ?. calls skip it until then.
     */
    private var ivPumpCharge: ImageView? = null
    /**
     * Used only by the pumpAdRssi observer to post its view changes onto the main thread.
     */
    val mMainHandler : Handler = Handler(Looper.getMainLooper())
    /**
     * Runs its sections in a fixed order: smart mode, CGM, the pumpAdRssi observer, pump, the
     * pumpAd and cmgsAd observers, and finally the signal-miss override. Later sections can
     * overwrite views that earlier ones set. Each call inflates a fresh view and registers the
     * observers again.
     */
    override fun onCreateDialogView(): View {
        // The parent is null because the view becomes the dialog's content in onCreateDialog and
        // is not attached to any container.
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_full_notify, null)
        var txtPumpInslin: TextView = mView.findViewById(R.id.txt_remain_inslin)
        var txtRemainQuantity: TextView = mView.findViewById(R.id.txt_remain_quantity)
        var txtPumpRssI: TextView = mView.findViewById(R.id.txt_rssi)
        var txtPumpSn: TextView = mView.findViewById(R.id.txt_pump_sn)
        var txtPumpStatus: TextView = mView.findViewById(R.id.txt_pump_status)
        var txtCmgsDays: TextView = mView.findViewById(R.id.txt_cmgs_days)
        var txtCmgsSn: TextView = mView.findViewById(R.id.txt_cgms_sn)
        val txtPumpAdStatus: TextView = mView.findViewById(R.id.txt_rssi_status)
        var llCmgs: View = mView.findViewById(R.id.ll_cgms)
        var llMode: View = mView.findViewById(R.id.ll_mode)
        var ivPumpRssi: ImageView = mView.findViewById(R.id.iv_pump_rssi)
        var viewCgms: View = mView.findViewById(R.id.view_line_cgms)
        var ivSmartModeStatus: ImageView = mView.findViewById(R.id.iv_smartmode_status)
        var txtModeName: TextView = mView.findViewById(R.id.txt_mode_name)
        var txtSmartmodeStatus: TextView = mView.findViewById(R.id.txt_smartmode_status)
        var ivPumpBattry: ImageView = mView.findViewById(R.id.iv_pump_battry)
        var ivPumpInsulin: ImageView = mView.findViewById(R.id.iv_pump_insulin)
        var lineUserName:View = mView.findViewById(R.id.line_username)
        var txtUserName:TextView = mView.findViewById(R.id.txt_username)
        ivPumpCharge = mView.findViewById(R.id.iv_pump_charge)
        // This is the initial state only; setPumpBattery re-evaluates this flag on every call and
        // hides the icon for negative levels.
        ivPumpCharge?.visibility =if(PdaApplication.hasPumpConnectPower) View.VISIBLE else View.GONE
        var model = ObjectBox.getInstance().getMode()
        // Only autoOpen == 0 shows the mode row. The CGM else branch below also hides llMode, so
        // the row stays visible only when a CGM model exists and the user is logged in.
        if(model.autoOpen == 0) {
            llMode.visibility = View.VISIBLE


            // A null autoState shows the generic icon and clears both texts; any non-null state
            // shows the "open" status with a name picked below.
            if (model.autoState != null) {
                txtSmartmodeStatus.text = getString(R.string.open)
                run {
                    // Sleep and sport each get their own icon and name; every other non-null state
                    // falls through to the normal name with the generic icon.
                    if(model.autoState != null && model.autoState == PumpAutoModeState.AUTO_SLEEP.state) {
                        ivSmartModeStatus.setImageResource(R.drawable.ic_screen_sleep)
                        txtModeName.text = getString(R.string.smart_setting_sleep)
                    } else if(model.autoState != null && model.autoState == PumpAutoModeState.AUTO_SPORT.state) {
                        ivSmartModeStatus.setImageResource(R.drawable.ic_screen_sport)
                        txtModeName.text = getString(R.string.smart_setting_motion)
                    } else {
                        txtModeName.text = getString(R.string.pump_auto_normal)
                        ivSmartModeStatus.setImageResource(R.drawable.ic_smartmode_icon)
                    }
                }
            } else {
                ivSmartModeStatus.setImageResource(R.drawable.ic_smartmode_icon)
                txtModeName.text = null
                txtSmartmodeStatus.text = null
            }
        } else {
            llMode.visibility = View.GONE
        }

        val cgmModel: CgmModel? = CgmManager.get().cgmModel
        // The CGM row, its separator line and the serial number are shown only when a CGM model
        // exists and the user is logged in.
        if (cgmModel != null && AppPumpManager.getInstance().hasLogin()) {
            txtCmgsSn.text = cgmModel.entity.deviceSn
            llCmgs.visibility = View.VISIBLE
            viewCgms.visibility = View.VISIBLE
            val sensorRemainingTime = cgmModel.sensorRemainingTime
            // An expired flag or a negative remaining time both produce the expired text, before
            // any unit math runs.
            if (cgmModel.expired
                || sensorRemainingTime != null && sensorRemainingTime < 0
            ) {
                txtCmgsDays.text = getString(R.string.sensor_expired)
            } else {
                if (sensorRemainingTime != null) {
                    // The divisors below treat this value as seconds: under 86400 it is shown in
                    // hours, otherwise in days. When the value is null, txtCmgsDays keeps its
                    // layout text.
                    val remainingTime = cgmModel.sensorRemainingTime!!
                    // Only exactly 0 reaches this branch, because negative values were caught by
                    // the check above.
                    if (remainingTime <= 0) {
                        txtCmgsDays.text = getString(R.string.sensor_expired)
                    } else if (remainingTime < (24 * 60 * 60)) {
                        // Math.rint rounds half to even. 5400 s gives 1.5 and becomes 2 h, 9000 s
                        // gives 2.5 and becomes 2 h, and 1800 s gives 0.5 and becomes 0, which is
                        // then raised to 1 h.
                        var remainingHours =
                            Math.rint(remainingTime.toDouble() / (60 * 60)).toInt()
                        if (remainingHours <= 1) {
                            remainingHours = 1
                        }
                        val contentInslin: String =
                            remainingHours.toString() + " " + getResources()
                                .getString(R.string.unit_hour)
                        val styledInslin = SpannableStringBuilder()
                        styledInslin.append(contentInslin)
                        val ass = AbsoluteSizeSpan(14)
                        // The span shrinks the last two characters of the text to an absolute size
                        // of 14 pixels.
                        styledInslin.setSpan(
                            ass,
                            contentInslin.length - 2,
                            contentInslin.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        txtCmgsDays.text = styledInslin
                    } else {
                        // Days round up: 90000 s gives 1.04 and becomes 2 days, while exactly
                        // 86400 s gives 1 day.
                        val remainingDays =
                            Math.ceil(remainingTime.toDouble() / (60 * 60 * 24)).toInt()
                        val contentInslin: String =
                            remainingDays.toString() + " " + getResources()
                                .getString(R.string.unit_day)
                        val styledInslin = SpannableStringBuilder()
                        styledInslin.append(contentInslin)
                        val ass = AbsoluteSizeSpan(14)
                        styledInslin.setSpan(
                            ass,
                            contentInslin.length - 1,
                            contentInslin.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        txtCmgsDays.text = styledInslin
                    }
                }
            }
        } else {
            // With no CGM model or no login, the CGM row, its separator and the mode row are all
            // hidden, whatever the mode section decided earlier.
            txtCmgsSn.text = ""
            viewCgms.visibility = View.GONE
            llCmgs.visibility = View.GONE
            llMode.visibility = View.GONE
        }

        // The Boolean payload is ignored; any post on this key marks the pump signal as lost. The
        // update is posted through mMainHandler.
        LiveEventBus.get("pumpAdRssi", Boolean::class.java).observe(this) {
            mMainHandler.post {
                txtPumpAdStatus.text =getString(R.string.txt_rssi_null)
                ivPumpRssi.setImageResource(R.drawable.ic_pump_rssi_un)
            }
        }

        val pumpModel: PumpModel? = PumpManager.get().pumpModel
        if (pumpModel != null) {
            // When DeviceManager reports two pump models, the serial number is shown with an "HA"
            // prefix.
            txtPumpSn.setText(if (DeviceManager.get().hasTwoPumpModel()) "HA" + pumpModel.entity.deviceSn else pumpModel.entity.deviceSn)
            val currentPumpEntity = pumpModel.mLastPumpHistory
            if (currentPumpEntity != null) {
                // A null remainingCapacity becomes 0, which selects the empty-battery drawable
                // rather than the unknown one.
                setPumpBattery(ivPumpBattry, currentPumpEntity.remainingCapacity ?: 0)
                setPumpInsulin(ivPumpInsulin, currentPumpEntity.remainingInsulin!!)
                // The signal is first shown as normal, and the 30-second check just below may
                // overwrite it.
                txtPumpAdStatus.text =getString(R.string.txt_rssi_normal)
                ivPumpRssi.setImageResource(R.drawable.ic_pump_rssi)
                val contentInslin =
                    "${currentPumpEntity.remainingInsulin} ${getString(R.string.unit_u)}"
                val styledInslin = SpannableStringBuilder()
                styledInslin.append(contentInslin)
                val ass = AbsoluteSizeSpan(14)
                styledInslin.setSpan(
                    ass,
                    contentInslin.length - 1,
                    contentInslin.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                txtPumpInslin.text = styledInslin
                // No pump signal within the last 30 seconds: show the values as unknown
                if (currentPumpEntity.curAdTime == null || (Date().time - currentPumpEntity.curAdTime!!.time > (30 * 1000))) {
                    txtPumpAdStatus.text =getString(R.string.txt_rssi_null)
                    ivPumpRssi.setImageResource(R.drawable.ic_pump_rssi_un)
                    txtPumpRssI.text = "--"
                    txtPumpInslin.text = "--"
                    setPumpInsulin(ivPumpInsulin, 0)
                    setPumpBattery(ivPumpBattry, -1)
                }
            } else {
                // With a pump model but no history yet, only the signal is marked unknown; the
                // battery, insulin and RSSI views keep their layout defaults.
                txtPumpAdStatus.text =getString(R.string.txt_rssi_null)
                ivPumpRssi.setImageResource(R.drawable.ic_pump_rssi_un)
            }
            // The status reads "on" whenever a pump model exists, even if the signal was judged
            // stale above.
            txtPumpStatus.setText(getString(R.string.on))
        } else {
            txtPumpStatus.setText(getString(R.string.off))
            txtPumpSn.setText(null)
            txtPumpAdStatus.text =getString(R.string.txt_rssi_null)
            ivPumpRssi.setImageResource(R.drawable.ic_pump_rssi_un)
            txtPumpRssI.text = "--"
            txtPumpInslin.text = "--"
            setPumpInsulin(ivPumpInsulin, 0)
            setPumpBattery(ivPumpBattry, -1)
        }

        // Each pumpAd broadcast refreshes battery, insulin and signal from the posted entity and
        // marks the signal normal. It does not repeat the 30-second staleness check and does not
        // touch txtPumpRssI.
        LiveEventBus.get("pumpAd", PumpEntity::class.java).observe(this) { pumpEntity ->
            activity?.runOnUiThread {
                setPumpBattery(ivPumpBattry, pumpEntity.remainingCapacity ?: 0)
                setPumpInsulin(ivPumpInsulin, pumpEntity.remainingInsulin!!)
                txtPumpAdStatus.text =getString(R.string.txt_rssi_normal)
                ivPumpRssi.setImageResource(R.drawable.ic_pump_rssi)
                val contentInslin =
                    "${pumpEntity.remainingInsulin} ${getString(R.string.unit_u)}"
                val styledInslin = SpannableStringBuilder()
                styledInslin.append(contentInslin)
                val ass = AbsoluteSizeSpan(14)
                styledInslin.setSpan(
                    ass,
                    contentInslin.length - 1,
                    contentInslin.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                txtPumpInslin.text = styledInslin
            }
        }

        // The BroadcastEntity payload is ignored; the current CGM model is read again from
        // CgmManager. Unlike the first pass, this only updates the remaining-time text: it ignores
        // login, visibility and the serial number, and does nothing when the model is null.
        LiveEventBus.get("cmgsAd", BroadcastEntity::class.java).observe(this) {
            activity?.runOnUiThread {
                val cgmModel = CgmManager.get().cgmModel
                if (cgmModel != null) {
                    val sensorRemainingTime = cgmModel.sensorRemainingTime
                    if (cgmModel.expired
                        || sensorRemainingTime != null && sensorRemainingTime < 0
                    ) {
                        txtCmgsDays.text = getString(R.string.sensor_expired)
                    } else {
                        if (sensorRemainingTime != null) {
                            if (sensorRemainingTime <= 0) {
                                txtCmgsDays.text = getString(R.string.sensor_expired)
                            } else if (sensorRemainingTime < (24 * 60 * 60)) {
                                var remainingHours =
                                    Math.rint(sensorRemainingTime.toDouble() / (60 * 60)).toInt()
                                if (remainingHours <= 1) {
                                    remainingHours = 1
                                }
                                val contentInslin: String = remainingHours.toString() + " " + this.getResources().getString(R.string.unit_hour)
                                val styledInslin = SpannableStringBuilder()
                                styledInslin.append(contentInslin)
                                val ass = AbsoluteSizeSpan(14)
                                styledInslin.setSpan(
                                    ass,
                                    contentInslin.length - 2,
                                    contentInslin.length,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                                txtCmgsDays.text = styledInslin
                            } else {
                                val remainingDays =
                                    Math.ceil(sensorRemainingTime.toDouble() / (60 * 60 * 24))
                                        .toInt()
                                val contentInslin: String = remainingDays.toString() + " " + getResources().getString(R.string.unit_day)
                                val styledInslin = SpannableStringBuilder()
                                styledInslin.append(contentInslin)
                                val ass = AbsoluteSizeSpan(14)
                                styledInslin.setSpan(
                                    ass,
                                    contentInslin.length - 1,
                                    contentInslin.length,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                                txtCmgsDays.text = styledInslin
                            }
                        }
                    }
                }
            }
        }

        // This runs after every other section, so its -3 values win. Insulin -3 halves to -1 and
        // gives the unknown-storage drawable; battery -3 gives the unknown bar and hides the
        // charging icon.
        if (PumpManager.get().isPumpSignalMiss) {
            setPumpBattery(ivPumpBattry, -3)
            setPumpInsulin(ivPumpInsulin, -3)
        }

        // A tap anywhere on the content dismisses the dialog, in addition to the outside-touch
        // cancel set in onCreateDialog.
        mView.setOnClickListener {
            this@NotifyDialog.dismiss()
        }
        return mView
    }

    /**
     * Halves the level with integer division before choosing a bucket. For example, 40 becomes 20
     * and selects the 25 drawable, and 1 becomes 0 and selects the empty drawable. Because
     * division truncates toward zero, -1 also becomes 0, and only levels of -2 or lower select the
     * unknown drawable. Halved values above 100 match no branch and leave the image unchanged.
     */
    fun setPumpInsulin(ivPumpInsulin: ImageView, level: Int) {
        var level2 = level/2
        when {
            level2<0 -> {
                ivPumpInsulin.setImageResource(R.drawable.ic_storage_unkown);
            }
            level2==0 -> {
                ivPumpInsulin.setImageResource(R.drawable.ic_storage_0);
            }
            level2 in 1..10 -> {
                ivPumpInsulin.setImageResource(R.drawable.ic_storage_10);
            }
            level2 in 11..25 -> {
                ivPumpInsulin.setImageResource(R.drawable.ic_storage_25);
            }
            level2 in 26..50 -> {
                ivPumpInsulin.setImageResource(R.drawable.ic_storage_50);
            }
            level2 in 51..75 -> {
                ivPumpInsulin.setImageResource(R.drawable.ic_storage_75);
            }
            level2 in 76..100 -> {
                ivPumpInsulin.setImageResource(R.drawable.ic_storage_100);
            }
        }
    }

    /**
     * First recomputes the charging icon from PdaApplication.hasPumpConnectPower, then hides it
     * again for negative levels. The when picks the first matching branch, so 5 selects bar_26 and
     * not bar_25, and 30 selects bar_24. Levels above 100 leave the image unchanged.
     */
    fun setPumpBattery(ivPumpStatus: ImageView, intLevel: Int) {
        ivPumpCharge?.visibility =if(PdaApplication.hasPumpConnectPower) View.VISIBLE else View.GONE
        when {
            intLevel<0->{
                ivPumpCharge?.visibility = View.GONE
                ivPumpStatus.setImageResource(R.drawable.ic_bar_28);
            }

            intLevel==0-> {
                ivPumpStatus.setImageResource(R.drawable.ic_bar_27);}

            intLevel in 1..5->{
                ivPumpStatus.setImageResource(R.drawable.ic_bar_26);
            }
            intLevel in 5..25-> {
                ivPumpStatus.setImageResource(R.drawable.ic_bar_25);}
            intLevel in 26..50-> {
                ivPumpStatus.setImageResource(R.drawable.ic_bar_24);}
            intLevel in 51..75-> {
                ivPumpStatus.setImageResource(R.drawable.ic_bar_23);}
            intLevel in 76..100->{
                ivPumpStatus.setImageResource(R.drawable.ic_bar_22);
            }
        }
    }

    /**
     * Adds this fragment through a transaction that tolerates an already-saved FragmentManager
     * state, in place of DialogFragment.show. If either reflective write fails, the stack trace is
     * printed and the transaction is still committed.
     */
    fun showAllowingStateLoss(
        manager: FragmentManager,
        tag: String?
    ) {
        // This ensures that invocations of DialogFragment.isAdded() return true
        try {
            // Both this field and mShownByMe are private fields of DialogFragment, reached by
            // name; if a field is absent, the NoSuchFieldException branch below handles it.
            val dismissDialogFragmentField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissDialogFragmentField.setAccessible(true)
            dismissDialogFragmentField.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // Marks the dialog as shown by this fragment, bypassing DialogFragment's own state checks
        try {
            val shownField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownField.setAccessible(true)
            shownField.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // commitAllowingStateLoss does not throw after the state is saved, but the added fragment
        // can be lost if the activity is later restored from that state.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Builds the window itself: the content comes from onCreateDialogView, and the window is then
     * stretched to the full display size.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog =  Dialog(requireContext())
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val contentView = onCreateDialogView()
        alertDialog.setContentView(contentView)
        // Touching outside cancels the dialog; with a full-screen window this mainly applies to
        // the transparent area around the content.
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.window!!.setWindowAnimations(R.style.dialogWindowAnim) //设置窗口弹出动画
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置对话框背景为透明
        val windowParams = alertDialog.window!!.attributes
        // Width and height come from the display metrics, so the window covers the screen, and the
        // transparent background set above shows through around the content.
        windowParams.width = getResources().getDisplayMetrics().widthPixels
        windowParams.height = getResources().getDisplayMetrics().heightPixels
        alertDialog.window!!.attributes = windowParams
        return alertDialog
    }
}
