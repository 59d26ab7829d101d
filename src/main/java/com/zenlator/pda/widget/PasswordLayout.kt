/*
 * On-screen numeric keypad that collects a six-digit password and reports the result to the
 * hosting ScreenActivity. Digit keys append to stringBuilder, and the cancel key removes the last
 * digit or, when the buffer is empty, calls onCancel. After each press the dot row is redrawn to
 * match the buffer length. Once six digits are entered, the input is checked against the stored
 * user password and against the pump's device serial passed through replaceNonDigitsWithZero. A
 * mismatch shows an error, shakes the prompt and clears the input, while a match calls onComfirm.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenlator.pda.R
import com.zenlator.pda.activity.ScreenActivity
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.replaceNonDigitsWithZero

class PasswordLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    var txtPassword: TextView
    var llDotView: LinearLayout
    /**
     * Holds the digits entered so far, and its length decides how many dots are filled and when
     * the check runs.
     */
    var stringBuilder = StringBuilder()

    init {
        val view = inflate(context, R.layout.widget_password, this)
        txtPassword = view.findViewById(R.id.txt_password)
        llDotView = view.findViewById(R.id.ll_dot)
        view.findViewById<View>(R.id.txt_cancel).setOnClickListener(this)
        view.findViewById<View>(R.id.txt_0).setOnClickListener(this)
        view.findViewById<View>(R.id.txt_1).setOnClickListener(this)
        view.findViewById<View>(R.id.txt_2).setOnClickListener(this)
        view.findViewById<View>(R.id.txt_3).setOnClickListener(this)
        view.findViewById<View>(R.id.txt_4).setOnClickListener(this)
        view.findViewById<View>(R.id.txt_5).setOnClickListener(this)
        view.findViewById<View>(R.id.txt_6).setOnClickListener(this)
        view.findViewById<View>(R.id.txt_7).setOnClickListener(this)
        view.findViewById<View>(R.id.txt_8).setOnClickListener(this)
        view.findViewById<View>(R.id.txt_9).setOnClickListener(this)
    }


    override fun onClick(view: View) {
        // Stays true except when cancel is pressed on an empty buffer, which tells the redraw
        // below to skip.
        var canDelete = true
        when (view.id) {
            R.id.txt_cancel -> {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.deleteCharAt(stringBuilder.length - 1)
                    canDelete = true
                } else {
                    // The context must be a ScreenActivity here and at the other casts, or the
                    // cast throws.
                    canDelete = false
                    (context as ScreenActivity).onCancel()
                }
            }

            R.id.txt_0 -> {
                stringBuilder.append(0)

            }

            R.id.txt_1 -> {
                stringBuilder.append(1)

            }

            R.id.txt_2 -> {
                stringBuilder.append(2)
            }

            R.id.txt_3 -> {
                stringBuilder.append(3)
            }

            R.id.txt_4 -> {
                stringBuilder.append(4)
            }

            R.id.txt_5 -> {
                stringBuilder.append(5)
            }

            R.id.txt_6 -> {
                stringBuilder.append(6)
            }

            R.id.txt_7 -> {
                stringBuilder.append(7)
            }

            R.id.txt_8 -> {
                stringBuilder.append(8)
            }

            R.id.txt_9 -> {
                stringBuilder.append(9)
            }

            else -> {}
        }
        if (view.id != R.id.txt_cancel || canDelete) {
            (0 until llDotView.childCount).forEach {
                val childAt = llDotView.getChildAt(it)
                if (stringBuilder.length > it) {
                    childAt.setBackgroundResource(R.drawable.shape_num_full)
                } else {
                    childAt.setBackgroundResource(R.drawable.shape_num_empty)
                }
            }

        }
        if (stringBuilder.length == 6) {
            val mode = ObjectBox.getInstance().mode
            val pumpModel = PumpManager.get().pumpModel
            // With no pump model, psd is null, so only the user password can match.
            val pumpSn = pumpModel?.entity?.deviceSn
            val psd = pumpSn?.replaceNonDigitsWithZero()
            val psdInput = stringBuilder.toString()
            if (psdInput != mode.userPassword && psdInput != psd) {
                txtPassword.setText(context.getString(R.string.tip_password_error))
                (context as ScreenActivity).onError()
                // Shakes the text up to 10 pixels either side in one sine cycle; repeatCount 1
                // plays it twice at 300 ms each.
                val translate = TranslateAnimation(0F, 10F, 0F, 0F)
                translate.interpolator = CycleInterpolator(1F)
                translate.repeatCount = 1
                translate.duration = 300L
                txtPassword.startAnimation(translate)

                // Clearing resets the count so the next six presses start a new attempt.
                stringBuilder.clear()
                (0 until llDotView.childCount).forEach {
                    val childAt = llDotView.getChildAt(it)
                    childAt.setBackgroundResource(R.drawable.shape_num_empty)
                }
            } else {
                (context as ScreenActivity).onComfirm()
            }
        }
    }
}
