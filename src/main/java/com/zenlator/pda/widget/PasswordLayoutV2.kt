/*
 * Six-digit PIN pad that either sets a guardian password, with a second entry to confirm it, or
 * checks an entry against the saved one. Each key press goes through onClick, which edits
 * stringBuilder, repaints the dot row from its length, and at six digits runs the check for the
 * current mode. setCallBack picks the mode and the success action; mCountPsd and mTempPsd carry
 * the first entry over to the confirm step. A match stores the password under psdGuardian in
 * SaveUtils and invokes the callback.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenlator.api.utils.LogUtils
import com.zenlator.pda.R
import com.zenlator.pda.activity.ScreenActivity
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.replaceNonDigitsWithZero

class PasswordLayoutV2 @JvmOverloads constructor(context: Context,  attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr),
    View.OnClickListener {
    /*** 输入字符串 */
    var stringBuilder: StringBuilder
    /**
     * 0 before the first entry in set mode, 1 while waiting for the confirm entry; any mismatch
     * puts it back to 0, so setting starts over.
     */
    var mCountPsd = 0 //用于第二次输入验证密码
    /**
     * Holds the first entry in set mode, or the saved password in guardian mode, for the
     * comparison.
     */
    var mTempPsd : String? = null
    var txtPassword: TextView
    var llDotView: LinearLayout
    private var mCallback: (() -> Unit)? = null
    /**
     * Any value other than 0 takes the guardian branch.
     */
    var mode: Int = 0 //0:设置密码 1:监护模式

    fun setCallBack(_mode: Int = 0, onCallback: () -> Unit) {
        mode = _mode
        mCallback = onCallback
    }

    init {
        val view = inflate(context, R.layout.widget_password_v2, this)
        txtPassword = view.findViewById(R.id.txt_password)
        llDotView = view.findViewById(R.id.ll_dot)
        stringBuilder = StringBuilder()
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
        view.findViewById<View>(R.id.txt_delete).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Set to false only when cancel is pressed with nothing typed, so the dots are not
        // repainted while the screen is left.
        var delete = true
        when (view.id){
            R.id.txt_0->{
                stringBuilder.append(0)
            }
            R.id.txt_1->{
                stringBuilder.append(1)
            }
            R.id.txt_2->{
                stringBuilder.append(2)
            }
            R.id.txt_3->{
                stringBuilder.append(3)
            }
            R.id.txt_4->{
                stringBuilder.append(4)
            }
            R.id.txt_5->{
                stringBuilder.append(5)
            }
            R.id.txt_6->{
                stringBuilder.append(6)
            }
            R.id.txt_7->{
                stringBuilder.append(7)
            }
            R.id.txt_8->{
                stringBuilder.append(8)
            }
            R.id.txt_9->{
                stringBuilder.append(9)
            }
            R.id.txt_delete ->{
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.deleteCharAt(stringBuilder.length - 1)
                }
            }
            R.id.txt_cancel ->{
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.deleteCharAt(stringBuilder.length - 1)
                }else{
                    delete = false
                    (context as? ScreenActivity)?.onCancel()
                }
            }
        }
        // Dot i is filled when more than i digits are typed, e.g. with 3 digits and 6 dots, dots 0
        // to 2 are filled and 3 to 5 are empty.
        if (view.id != R.id.txt_cancel || delete){
            val childCount = llDotView.childCount
            for (i in 0 until childCount) {
                val childAt = llDotView.getChildAt(i)
                if (stringBuilder.length > i) {
                    childAt.setBackgroundResource(R.drawable.shape_num_black_full)
                } else {
                    childAt.setBackgroundResource(R.drawable.shape_num__black_empty)
                }
            }
        }
        // The check runs only when the length is exactly 6.
        if (stringBuilder.length == 6) {
            if (mode == 0){//设置密码
                // First entry of set mode: keep it, ask for confirmation, and clear the input and
                // dots, returning before any comparison.
                if (mCountPsd == 0){
                    mCountPsd = 1
                    mTempPsd = stringBuilder.toString()
                    txtPassword.text = context.getString(R.string.tip_password_sumbit)
                    LogUtils.debug("密码输入成功")
                    stringBuilder.clear()
                    val childCount = llDotView.childCount
                    for (i in 0 until childCount) {
                        val childAt = llDotView.getChildAt(i)
                        childAt.setBackgroundResource(R.drawable.shape_num__black_empty)
                    }
                    return
                }
            }else{//监护模式
                // Guardian mode reads the saved password, falling back to the current mTempPsd or
                // an empty string.
                mTempPsd = SaveUtils.getString("psdGuardian", mTempPsd ?: "")
            }
            val password = PumpManager.get().pumpModel
            val sn = password?.entity?.deviceSn
            // Second accepted code for guardian mode, built from the pump's device serial; it is
            // null when there is no pump model or serial.
            val psd = sn?.replaceNonDigitsWithZero()
            // Rejects when the input differs from mTempPsd and, in guardian mode, also differs
            // from the serial code; set mode ignores the serial. A null serial code never equals
            // the input, so then only the saved password passes.
            if (stringBuilder.toString() != mTempPsd && (mode == 0 || stringBuilder.toString() != psd)){
                mCountPsd = 0
                txtPassword.text = context.getString(R.string.tip_password_error)
                // Shake: moves 10 px right and back over 300 ms, played twice because of
                // repeatCount 1.
                val transAnimation = TranslateAnimation(0f, 10f, 0f, 0f)
                transAnimation.interpolator = CycleInterpolator(1f)
                transAnimation.repeatCount = 1
                transAnimation.duration = 300
                txtPassword.startAnimation(transAnimation)
                // Only set mode restores the input prompt after 500 ms; guardian mode keeps the
                // error text.
                if (mode == 0) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        txtPassword.text = context?.getString(R.string.password_input)
                    }, 500)
                }
                stringBuilder.clear()
                val childCount = llDotView.childCount
                for (i in 0 until childCount) {
                    val childAt = llDotView.getChildAt(i)
                    childAt.setBackgroundResource(R.drawable.shape_num__black_empty)
                }
            }else{//成功
                LogUtils.debug("监护模式开启验证成功")
                // In guardian mode this writes back the value just read; the input is not cleared
                // here.
                SaveUtils.put("psdGuardian",mTempPsd)
                mCallback?.invoke()
            }
        }
    }
}
