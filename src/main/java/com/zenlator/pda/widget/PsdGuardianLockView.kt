/*
 * Shows a six-digit keypad that either sets a guardian password by asking for it twice (mode 0) or
 * checks input against the saved one (mode 1), and locks the keypad after repeated failures. Digit
 * taps build up the input in onClick, which fills the dot indicators and checks the input once six
 * digits are entered. A match calls resetLockStatus and the success callback, while a miss goes to
 * handlePasswordError, which may start a persisted lock. The error count, lock count and lock end
 * time are stored through SaveUtils, so a new instance resumes any running lock via
 * initLockStatus. Callers should call setCallBack to choose the mode and callbacks before the user
 * types.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenlator.api.utils.LogUtils
import com.zenlator.pda.R
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.replaceNonDigitsWithZero

/**
 * Acts as the click listener for all ten digit keys, the delete key and the cancel key.
 */
class PsdGuardianLockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    var txtPassword: TextView
    /**
     * In mode 0 this holds the first entry until it is confirmed; in mode 1 it is reloaded from
     * the saved "psdGuardian" value before each check.
     */
    var mTempPsd: String? = null
    /**
     * Is 1 after the first entry has been accepted in mode 0 and is set back to 0 on any mismatch,
     * which restarts setup from the first entry.
     */
    var mCountPsd: Int = 0
    private var lockCallBack: (() -> Unit)? = null
    private var cancelCallBack: (() -> Unit)? = null
    var llDotView: LinearLayout
    /**
     * Holds the digits typed so far, and the dot row shows its length.
     */
    var stringBuilder = StringBuilder()
    var mode: Int = 0//密码模式   0代表第一次设置时模式  1代表开启监护模式的密码验证
    private var countDownTimer: CountDownTimer? = null

    // 错误次数和锁定相关变量
    private var errorCount: Int = 0  // 错误次数
    /**
     * Only a successful match sets this back to zero, so each lock after an expired one lasts
     * longer.
     */
    private var lockCount: Int = 0   // 锁定次数
    private var isLocked: Boolean = false  // 是否处于锁定状态

    private var llLockView: LinearLayout? = null
    private var txtCancel: TextView? = null

    private var txtLockContent: TextView? = null

    init {
        val view: View = inflate(context, R.layout.widget_password_lock, this)
        llLockView = view.findViewById(R.id.ll_lock_screen)
        txtPassword = view.findViewById(R.id.txt_password)
        txtLockContent = view.findViewById(R.id.txt_lock_content)
        llDotView = view.findViewById(R.id.ll_dot)
        txtCancel = view.findViewById(R.id.txt_cancel)
        txtCancel?.setOnClickListener(this)
        // The empty listener consumes taps so they do not reach whatever lies under the lock
        // overlay.
        llLockView?.setOnClickListener {}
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

        // 初始化时检查锁定状态
        initLockStatus()
    }

    /**
     * 初始化锁定状态
     */
    private fun initLockStatus() {
        // 从SharedPreferences读取保存的锁定状态
        errorCount = SaveUtils.getInt(KEY_ERROR_COUNT, 0)
        // Passing 0 as the default means "not locked" when nothing has been stored yet.
        lockCount = SaveUtils.getInt(KEY_LOCK_COUNT, 0)
        val lockEndTime = SaveUtils.getLong(KEY_LOCK_END_TIME, 0L)

        val currentTime = System.currentTimeMillis()

        if (lockEndTime > currentTime) {
            // 仍在锁定期内
            isLocked = true
            // The countdown is given only the time that remains, so a lock started in an earlier
            // instance ends at its stored time.
            startCountDown(lockEndTime - currentTime)
        } else if (lockEndTime > 0) {
            // 锁定时间已过，解锁并重置错误次数
            errorCount = 0
            // A lock that expired while no view was running is cleared here, but lockCount is kept
            // so that the next lock grows.
            SaveUtils.put(KEY_ERROR_COUNT, errorCount)
            SaveUtils.put(KEY_LOCK_END_TIME, 0L)
            isLocked = false
            llLockView?.visibility = View.GONE
            txtCancel?.setTextColor(ContextCompat.getColor(context, R.color.color333))
        }
    }

    /**
     * 启动倒计时
     */
    private fun startCountDown(millisUntilFinished: Long) {
        llLockView?.visibility = View.VISIBLE
        txtCancel?.setTextColor(ContextCompat.getColor(context, R.color.white))

        countDownTimer?.cancel()
        // Ticks come every 10 s, so the minute text refreshes at most that often.
        countDownTimer = object : CountDownTimer(millisUntilFinished, 10000) {
            override fun onTick(millisUntilFinished: Long) {
                // 向上取整，显示剩余分钟数
                val minutes = Math.ceil(millisUntilFinished.toDouble() / 1000 / 60).toInt()
                //根据锁定次数显示不同提示语
                val message = when (lockCount) {
                    1 -> R.string.password_error_lock_first
                    in 4..Int.MAX_VALUE -> R.string.password_error_lock_contact
                    else -> R.string.password_error_lock_multiple
                }
                when {
                    // Only these two strings take a minutes argument, and the first-lock string is
                    // shown without one.
                    message == R.string.password_error_lock_multiple || message == R.string.password_error_lock_contact -> {
                        txtLockContent?.text = context.getString(message, minutes)
                    }

                    else -> {
                        txtLockContent?.text = context.getString(message)
                    }
                }

            }

            override fun onFinish() {
                // 解锁并重置错误次数
                isLocked = false
                llLockView?.visibility = View.GONE
                txtCancel?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color333
                    )
                )
                // Clearing the error count means another MAX_ERROR_COUNT misses are needed before
                // the next lock.
                errorCount = 0
                SaveUtils.put(KEY_ERROR_COUNT, errorCount)
                SaveUtils.put(KEY_LOCK_END_TIME, 0L)
                if (mode == 0) {
                    txtLockContent?.text = context.getString(R.string.password_input)
                } else {
                    txtPassword.text = context.getString(R.string.hint_psd)
                }
            }
        }.start()
    }

    /**
     * 处理密码错误
     */
    private fun handlePasswordError() {
        // The count is saved on every miss, so misses made across instances are added together.
        errorCount++
        SaveUtils.put(KEY_ERROR_COUNT, errorCount)

        // 达到最大错误次数，锁定
        if (errorCount >= MAX_ERROR_COUNT && mode != 0) {
            lockCount++
            SaveUtils.put(KEY_LOCK_COUNT, lockCount)

            // 计算锁定时间
            val lockTimeMinutes = if (lockCount == 1) {
                FIRST_LOCK_TIME
            } else {
                // Example: lock 1 lasts 1 minute, lock 2 lasts 5, lock 3 lasts 10 and lock 4 lasts
                // 15 minutes.
                BASE_LOCK_TIME * (lockCount - 1)
            }

            // The end time is stored as wall-clock milliseconds, which initLockStatus compares
            // with System.currentTimeMillis.
            val lockEndTime = System.currentTimeMillis() + (lockTimeMinutes * 60 * 1000L)
            SaveUtils.put(KEY_LOCK_END_TIME, lockEndTime)

            isLocked = true
            startCountDown(lockTimeMinutes * 60 * 1000L)
        } else {
            txtPassword.text = context.getString(R.string.tip_password_error)
            // Moves the text 10 px sideways along one sine cycle, played twice over 300 ms each,
            // to give a shake.
            val translateAnimation = TranslateAnimation(0f, 10f, 0f, 0f)
            translateAnimation.interpolator = CycleInterpolator(1f)
            translateAnimation.repeatCount = 1
            translateAnimation.duration = 300
            txtPassword.startAnimation(translateAnimation)

            // 延迟重置密码输入
            if (mode == 0) {
                Handler(Looper.getMainLooper()).postDelayed({
                    txtPassword.text = context?.getString(R.string.password_input)
                }, 500)
            }
        }
    }

    override fun onClick(view: View) {
        // While locked, every key except cancel is ignored, so no input can build up.
        if (isLocked && view.id != R.id.txt_cancel) {  // 允许点击取消按钮
            return
        }
        when (view.id) {
            R.id.txt_cancel -> cancelCallBack?.invoke()
            R.id.txt_delete -> if (stringBuilder.isNotEmpty()) stringBuilder.deleteCharAt(stringBuilder.length - 1)
            R.id.txt_0 -> stringBuilder.append("0")
            R.id.txt_1 -> stringBuilder.append("1")
            R.id.txt_2 -> stringBuilder.append("2")
            R.id.txt_3 -> stringBuilder.append("3")
            R.id.txt_4 -> stringBuilder.append("4")
            R.id.txt_5 -> stringBuilder.append("5")
            R.id.txt_6 -> stringBuilder.append("6")
            R.id.txt_7 -> stringBuilder.append("7")
            R.id.txt_8 -> stringBuilder.append("8")
            R.id.txt_9 -> stringBuilder.append("9")
        }
        when (view.id) {
            R.id.txt_cancel -> {}
        }
        // Dot i is filled when at least i+1 digits have been typed.
        for (i in 0..<llDotView.childCount) {
            val view_dot = llDotView.getChildAt(i)
            if (stringBuilder.length > i) {
                view_dot.setBackgroundResource(R.drawable.shape_num_black_full)
            } else {
                view_dot.setBackgroundResource(R.drawable.shape_num__black_empty)
            }
        }
        // The check runs only at exactly six digits.
        if (stringBuilder.length == 6) {
            if (mode == 0) {
                // The first entry in setup is only stored and cleared, and the second entry falls
                // through to the comparison below.
                if (mCountPsd == 0) {
                    mCountPsd = 1
                    mTempPsd = stringBuilder.toString()
                    txtPassword.text = context.getString(R.string.tip_password_sumbit)
                    LogUtils.debug("密码输入成功 :$mTempPsd")
                    stringBuilder.clear()
                    for (i in 0..<llDotView.childCount) {
                        val view_dot = llDotView.getChildAt(i)
                        view_dot.setBackgroundResource(R.drawable.shape_num__black_empty)
                    }
                    return
                }
            } else {
                // Mode 1 compares against the persisted password, keeping the current value as the
                // default when none is stored.
                mTempPsd = SaveUtils.getString("psdGuardian", mTempPsd ?: "")
            }
            val deviceSn = PumpManager.get().pumpModel?.entity?.deviceSn
            // The device serial, with its non-digits turned into '0', is also accepted as a
            // matching entry.
            val pumpSn = deviceSn?.let { it.replaceNonDigitsWithZero() }
            if (stringBuilder.toString() == mTempPsd || (pumpSn != null && stringBuilder.toString() == pumpSn)) {
                LogUtils.debug("监护模式开启验证成功")
                // In mode 0 this saves the newly confirmed password, and in mode 1 it writes back
                // the same stored value.
                SaveUtils.put("psdGuardian", mTempPsd)
                // 验证成功，重置错误计数
                //初始化状态
                resetLockStatus()
                //设置密码和解锁流程都需要走这里，验证成功后回调
                lockCallBack?.invoke()
            } else {
                // A miss in mode 0 sends the user back to the first entry, so both entries must be
                // typed again.
                mCountPsd = 0
                handlePasswordError()
                stringBuilder.clear()
                for (i in 0..<llDotView.childCount) {
                    val view_dot = llDotView.getChildAt(i)
                    view_dot.setBackgroundResource(R.drawable.shape_num__black_empty)
                }
            }
        }
    }

    /**
     * 重置锁定状态（验证成功）
     */
    private fun resetLockStatus() {
        // Cancelling the timer stops a later onFinish from changing the UI after a successful
        // match.
        countDownTimer?.cancel()
        countDownTimer = null

        errorCount = 0
        lockCount = 0
        isLocked = false

        // 清除SharedPreferences中的状态
        SaveUtils.put(KEY_ERROR_COUNT, errorCount)
        SaveUtils.put(KEY_LOCK_COUNT, lockCount)
        SaveUtils.put(KEY_LOCK_END_TIME, 0L)

        llLockView?.visibility = View.GONE
        txtCancel?.setTextColor(ContextCompat.getColor(context, R.color.color333))
    }

    /**
     * 设置回调，mode  0代表第一次设置时模式  1代表开启监护模式的密码验证
     */
    fun setCallBack(_mode: Int = 0, onCallback: () -> Unit, cancal: () -> Unit) {
        // Each call re-reads the persisted lock, so a lock started earlier is shown as soon as the
        // mode is set.
        mode = _mode
        lockCallBack = onCallback
        cancelCallBack = cancal
        // 设置模式时重置错误计数（第一次设置时）
        if (_mode == 0) {
            errorCount = 0
            SaveUtils.put(KEY_ERROR_COUNT, errorCount)
        }
        // 重新检查锁定状态
        initLockStatus()
    }

    /**
     * 清理资源
     */
    fun cleanup() {
        // Only the running timer is stopped; the stored end time stays, so a new instance picks
        // the lock up again.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleanup()
    }

    /**
     * These keys are shared by every instance, so all keypads of this type see the same lock
     * state.
     */
    companion object {
        // SharedPreferences键
        private const val KEY_ERROR_COUNT = "guardian_password_error_count"
        private const val KEY_LOCK_COUNT = "guardian_password_lock_count"
        private const val KEY_LOCK_END_TIME = "guardian_password_lock_end_time"
        private const val MAX_ERROR_COUNT = 10
        private const val CONTACT_SUPPORT_THRESHOLD = 4  // 达到4次显示联系客服

        // 锁定时间
        private const val FIRST_LOCK_TIME = 1  // 第一次锁定1分钟
        private const val BASE_LOCK_TIME = 5  // 基础锁定时间5分钟
    }
}
