/*
 * Second step of registration or password reset: it takes the code entered in codeView and submits
 * it with the stored phone and an MD5 hash of the stored password. setEmail, setPwd and setIsRegis
 * must be called first, because the submit and resend paths dereference those values with !!. A
 * 60-second CountDownTimer starts with the view and restarts after each successful resend. Resend
 * stays disabled until the timer finishes. A successful register or reset operation finishes the
 * activity, and errors appear as toasts.
 */
package com.zenlator.pda.fragment.pump

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgAccountVerificationCodeBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.phone.entity.AppUserRegisterEntity
import com.zenlator.pda.phone.entity.AppUserResetPwdEntity
import com.zenlator.pda.phone.ui.viewmodel.AccountViewModel
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.dialog.WaitDialog

import unnamed.toastShort

/**
俄罗斯
 */
class RuAccountVerificationCodeFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FrgAccountVerificationCodeBinding? = null

    private val binding get() = _binding!!

    /**
     * Stays false while the countdown runs. Only onFinish sets it to true, and a successful resend
     * sets it back to false.
     */
    private var isResendClickable = false

    private lateinit var viewModel: AccountViewModel

    override fun getLayoutResId(): Int = R.layout.frg_account_verification_code


    private var mStrEmail: String? = ""
    private var mStrPwd: String? = ""
    private var mIsRegis: Boolean? = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgAccountVerificationCodeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.btnSubmit.setOnClickListener(this)
        binding.verificationCodeActionBar.setOnClickListener(this)
        binding.tvResend.setOnClickListener(this)

        // Starting here means resend is disabled for the first 60 seconds after the screen opens.
        countDownTimer.start()
    }

    override fun initData() {
        // 初始化 ViewModel
        viewModel =
            ViewModelProvider(this).get(AccountViewModel::class.java)

        // 观察加载状态

        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                WaitDialog.show(activity,
                    getString2(R.string.verfication_code_get)
                )
            } else {
                WaitDialog.dismiss()
            }


        }

        // On a successful resend the countdown starts again, its label is shown, the resend text
        // is greyed out and resend is locked.
        viewModel.verificationCodeResult.observe(this) { bool->
            if (bool) {
                val typeMsg = if (mIsRegis!!) "获取注册" else "获取重置密码"
                LogUtils.data("${typeMsg}验证码成功")
                countDownTimer.start()
                binding.tvCountdown.visibility = View.VISIBLE
                binding.tvResend.setTextColor(resources.getColor(R.color.edit_hint))
                isResendClickable = false
            }

        }

        // Only a true result acts. It closes the activity and returns to whatever lies beneath it.
        viewModel.operationResult.observe(this) { bool->
            if (bool) {
                val typeMsg = if (mIsRegis!!) "注册" else "修改密码"
                LogUtils.data("${typeMsg}成功")


                Intent(Constants.FRAG_ACCOUNT_LOGIN)

                activity?.finish()
            }


        }



        // 观察错误信息

        viewModel.errorMsg.observe(this) { msg ->
            activity?.run { toast(msg, this, 0) }
            LogUtils.data("error :$msg")
        }
    }


    // 定时
    private val countDownTimer = object : CountDownTimer( 60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59500 ms left shows as 59 followed by the seconds
            // unit in parentheses.
            val seconds = millisUntilFinished / 1000
            binding.tvCountdown.text =
                "(${seconds}${resources.getText(R.string.verfication_code_unit_second)})"
        }

        // Turns resend green, allows it again and hides the countdown.
        override fun onFinish() {
            binding.tvResend.setTextColor(resources.getColor(R.color.green_65))
            isResendClickable = true
            binding.tvCountdown.visibility = View.GONE
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_submit -> {

                // A null code from codeView stops submission with a toast.
                if (binding.codeView.getEditContent() == null) {
                    toastShort(resources.getText(R.string.verfication_code_no_empty).toString())
                    return
                }
                if (mIsRegis!!){
                    // The password is hashed with MD5Utils.md5 before it is sent. The entity
                    // receives the phone, the entered code and the hash, in that order.
                    register(mStrEmail!!, MD5Utils.md5(mStrPwd), binding.codeView.getEditContent())

                }else{
                    updatePwd(mStrEmail!!, MD5Utils.md5(mStrPwd), binding.codeView.getEditContent())

                }

            }
            R.id.verification_code_action_bar -> {
                activity?.finish()

            }
            R.id.tv_resend -> {
                // Taps are ignored while the countdown is running.
                if (!isResendClickable) {
                    return
                }

                // The previous code input is cleared before a new code is requested.
                binding.codeView.clearEditText()

                if (mIsRegis!!){
                    getVerCode()

                }else{
                    getResetPasswordCode()
                }

            }

        }
    }

    private fun getVerCode() {

        viewModel.getVerificationCode(mStrEmail!!)
    }
    private fun getResetPasswordCode() {

        viewModel.getResetPasswordCode(mStrEmail!!)
    }

    private fun register(strEmail: String, md5Pwd: String, editContent: String) {
        viewModel.register(
            AppUserRegisterEntity(
                strEmail,
               editContent,
                md5Pwd
            )
        )
    }

    private fun updatePwd(strEmail: String, md5Pwd: String, editContent: String) {
        viewModel.resetPwd(
            AppUserResetPwdEntity(
                strEmail,
               editContent,
                md5Pwd
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is cancelled before the binding is cleared, because onTick and onFinish read
        // binding and would throw once it is null.
        countDownTimer.cancel()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also cancels on destruction without view teardown. Cancelling a stopped CountDownTimer
        // has no effect.
        countDownTimer.cancel()
    }

    /**
     * A null email is stored as is and only throws later, when submit or resend dereferences it.
     */
    fun setEmail(email : String?) {
        mStrEmail = email
    }
    fun setPwd(pwd : String?) {
        mStrPwd = pwd
    }

    fun setIsRegis(isRegis : Boolean?){
        this.mIsRegis = isRegis
    }

}
