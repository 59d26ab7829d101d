/*
 * Shows a full-screen dialog with a glucose ruler so the user can pick a threshold value. show()
 * must come first: it inflates the layout into mView, wires the buttons, sets the ruler type and
 * then adds the fragment. onCreateDialog later reuses that view. OK passes the ruler value through
 * fromGlucoseValue and hands it, with the type, to the shared notify callback.
 */
package com.zenlator.pda.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.zenlator.pda.R
import com.zenlator.pda.utils.fromGlucoseValue
import com.zenlator.pda.widget.GlucoseRulerWidget

class AlertGlucoseSettingDialog : DialogFragment() {

    companion object {

        /**
         * Lives in the companion, so one callback serves every instance; nothing is notified while
         * it is null.
         */
        var notify :( (type:GlucoseRulerWidget.RulerType?, value:Float) -> Unit)?=null

    }

    var activity: AppCompatActivity? = null

    private lateinit var mView: View
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = Dialog(requireContext())
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Reuses the view show() inflated, so show() must run before the framework builds the
        // dialog.
        val cView = onCreateDialogView()
        alertDialog.setContentView(cView)
        alertDialog.setCanceledOnTouchOutside(true)
        // With a transparent window and MATCH_PARENT size, only the inflated layout draws, across
        // the whole screen.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = alertDialog.window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        alertDialog.window!!.attributes = attributes

        return alertDialog
    }

    fun onCreateDialogView(): View {
        return mView;
    }

    fun show(
        type: GlucoseRulerWidget.RulerType?,
        context: AppCompatActivity,
        content: Float?,

        ) {
        activity = context
        val inflater = LayoutInflater.from(context)

        // No parent is given, because the view becomes the dialog's content in onCreateDialog.
        mView = inflater.inflate(R.layout.dialog_setting_high, null)
        val glucoseSettingRulerWidget = mView.findViewById<GlucoseRulerWidget>(R.id.ruler_setting)
        mView.findViewById<View>(R.id.bt_cancel).setOnClickListener {
            this.dismiss()
        }
        mView.findViewById<View>(R.id.bt_ok).setOnClickListener {
            val value = glucoseSettingRulerWidget.getCurrentValue().fromGlucoseValue()
            notify?.invoke(type,value)
            this@AlertGlucoseSettingDialog.dismiss()
        }

        // type must be non-null; a null content defaults to 5.0, which setType converts to display
        // units as it does any content.
        glucoseSettingRulerWidget.setType(type!!, content?:5.0f)


        val fm = context.supportFragmentManager
        this.show(fm, "dialog")

    }


    fun onDismiss() {
        // Does nothing when show() never set activity or the host activity is already finishing.
        if (activity == null || requireActivity().isFinishing) {
            return;
        }
        this@AlertGlucoseSettingDialog.dismiss()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)


    }
}
