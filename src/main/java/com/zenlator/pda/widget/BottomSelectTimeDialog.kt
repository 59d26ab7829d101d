/*
 * Shows bottom-aligned, non-cancelable time pickers built on DialogX CustomDialog, with one method
 * per picker layout. Each method binds its layout and hands type and title to the picker view. It
 * then fills the picker with zero-padded hour and minute strings. OK reads the picker's value into
 * onCallback before dismissing, and cancel only dismisses. show uses 24 hours and 60 minutes, and
 * show12Time uses 12 hours and 60 minutes. showBasal12HourFormatTime uses 12 hours with half-hour
 * minutes and reports an Int position instead of a string.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.zenlator.pda.R
import com.zenlator.pda.utils.UtilHelper

object BottomSelectTimeDialog {
    val list = mutableListOf<String>(
        "0",
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
    )

    /**
     * Opens the 24-hour picker in dialog_time_select, passing value to TimeRateView.initView as
     * the starting time; only this method pads the bottom for the navigation bar.
     */
    fun show(
        context: Context,
        type: Int,
        value : Float?,
        title: String,
        onCallback: (rate: String) -> Unit
    ) {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_time_select) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                val bottomMargin = UtilHelper.getNavigationBarHeight(context)
                val layoutParams = v.layoutParams
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
                val baseView =
                    v.findViewById<TimeRateView>(R.id.rate_view)
                baseView.type = type
                val txtTitle = v.findViewById<TextView>(R.id.txt_title)
                txtTitle.text = title
                // Only type 11 fills and initializes the picker here; for any other type, this
                // method does not call initView.
                if (type == 11){
                    val listnum = mutableListOf<String>()
                    for (index in 0 until  24){
                        // Single digits get a leading zero, so index 7 becomes "07" and 14 stays
                        // "14"; the list runs 00 to 23.
                        if (index <10){
                            listnum.add("0${index}")
                        }else{
                            listnum.add("${index}")
                        }
                    }
                    val listdot = mutableListOf<String>()
                    // The minute list has 60 entries, 00 to 59, padded the same way.
                    for (index in 0 until  60){
                        if (index <10){
                            listdot.add("0${index}")
                        }else{
                            listdot.add("$index")
                        }
                    }
                    baseView.initView(context,value,listnum,listdot)

                }
                v.findViewById<View>(R.id.txt_ok).setOnClickListener {
                    // Reads the picker's string and hands it on before dismissing.
                    onCallback.invoke(baseView.getRateValue())
                     if (dialog != null) {
                         dialog.dismiss()
                     }
                }
                v.findViewById<View>(R.id.txt_cancel).setOnClickListener {
                     if (dialog != null) {
                         dialog.dismiss()
                     }
                }
            }
        })
            .setMaskColor(ContextCompat.getColor(context, R.color.black60))
            .setFullScreen(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setAnimResId(R.anim.show_up, R.anim.dismiss_down)
            .show()

    }

    /**
     * Follows the same flow as show but uses dialog_time_select2 and DateSelectView, offers hours
     * 01 to 12, and sets no navigation bar margin.
     */
    fun show12Time(
        context: Context,
        type: Int,
        value : Float?,
        title: String,
        onCallback: (rate: String) -> Unit
    ) {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_time_select2) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                val baseView =
                    v.findViewById<DateSelectView>(R.id.rate_view)
                baseView.type = type
                val txtTitle = v.findViewById<TextView>(R.id.txt_title)
                txtTitle.text = title
                if (type == 11){
                    val listnum = mutableListOf<String>()
                    // 1 until 13 yields twelve hours, 01 through 12, so this list has no 00 entry.
                    for (index in 1 until  13){
                        if (index <10){
                            listnum.add("0${index}")
                        }else{
                            listnum.add("${index}")
                        }
                    }
                    val listdot = mutableListOf<String>()
                    for (index in 0 until  60){
                        if (index <10){
                            listdot.add("0${index}")
                        }else{
                            listdot.add("$index")
                        }
                    }
                    baseView.initView(context,value,listnum,listdot)

                }
                v.findViewById<View>(R.id.txt_ok).setOnClickListener {
                    // When getRateValue returns null, the tap is ignored and the dialog stays
                    // open; the callback runs only after a non-null read.
                    if (baseView.getRateValue() == null) return@setOnClickListener
                    onCallback.invoke(baseView.getRateValue())
                     if (dialog != null) {
                         dialog.dismiss()
                     }
                }
                v.findViewById<View>(R.id.txt_cancel).setOnClickListener {
                     if (dialog != null) {
                         dialog.dismiss()
                     }
                }
            }
        })
            .setMaskColor(ContextCompat.getColor(context, R.color.black60))
            .setFullScreen(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setAnimResId(R.anim.show_up, R.anim.dismiss_down)
            .show()

    }
    /**
     * Opens dialog_time_select_basal with DateBasalSelectView seeded from an Int position and
     * returns the chosen position as an Int. Unlike the other two methods, it fills the picker
     * whatever the type.
     */
    fun showBasal12HourFormatTime(
        context: Context,
        type: Int,
        position: Int,
        title: String,
        onCallback: (position: Int) -> Unit
    ) {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_time_select_basal) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                val baseView =
                    v.findViewById<DateBasalSelectView>(R.id.rate_view)
                baseView.type = type
                val txtTitle = v.findViewById<TextView>(R.id.txt_title)
                txtTitle.text = title
                    val listnum = mutableListOf<String>()
                    for (index in 1 until  13){
                        if (index <10){
                            listnum.add("0${index}")
                        }else{
                            listnum.add("${index}")
                        }
                    }
                    val listdot = mutableListOf<String>()
                    // There are only two minute entries, 00 and 30, so choices fall on half-hour
                    // steps; 12 hours by 2 minutes gives 24 combinations.
                    listdot.add("00")
                    listdot.add("30")
                    baseView.initView(context,position,listnum,listdot)
                v.findViewById<View>(R.id.txt_ok).setOnClickListener {
                    baseView.getRateValue()

                    // The chosen position goes to onCallback, then the dialog closes.
                    onCallback.invoke(baseView.getRateValue())
                     if (dialog != null) {
                         dialog.dismiss()
                     }
                }
                v.findViewById<View>(R.id.txt_cancel).setOnClickListener {
                     if (dialog != null) {
                         dialog.dismiss()
                     }
                }
            }
        })
            .setMaskColor(ContextCompat.getColor(context, R.color.black60))
            .setFullScreen(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setAnimResId(R.anim.show_up, R.anim.dismiss_down)
            .show()

    }

}
