/*
 * A DialogFragment that shows layout_pda_tip in a title-less Dialog with a transparent background,
 * sized to the display's width and height. onCreateDialog takes its content from
 * onCreateDialogView, which also keeps the inflated view in customView. show() adds the fragment
 * to the activity under the tag "dialog".
 */
package com.zenlator.pda.widget.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.zenlator.pda.R

class PdaCustomDialog : AbstractCustomDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = Dialog(requireContext())
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(onCreateDialogView())
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = alertDialog.window!!.attributes
        // Width and height come from the display metrics in pixels and are written back through
        // window attributes after the content is set.
        params.width = resources.displayMetrics.widthPixels
        params.height = resources.displayMetrics.heightPixels
        alertDialog.window!!.attributes = params
        return alertDialog
    }

    var customView: View? = null

    /**
     * Each call inflates a fresh view and replaces customView.
     */
    public override fun onCreateDialogView(): View {
        customView = LayoutInflater.from(context).inflate(R.layout.layout_pda_tip, null)
        return customView!!
    }

    fun show(contexts: FragmentActivity?, type: PdaTipDialog.TYPE, content:String){
        // The `!!` throws NullPointerException when the activity is null.
        show(contexts!!.supportFragmentManager,"dialog")
    }

}
