/*
 * Collects a phone number and a password typed twice, checks them locally, and then asks
 * AccountViewModel for either a registration code or a password-reset code, depending on mIsRegis.
 * setIsRegis has to run before the view is built, because initView chooses the title, the password
 * hint and the policy row from that flag. When the view model reports a successful code request,
 * the fragment opens BaseFragmentActivity on the verification-code fragment type, passing the
 * converted phone, the confirmed password and the flag, and then finishes its own activity.
 * Loading and error LiveData drive a wait dialog and a toast.
 */
package com.zenlator.pda.fragment.pump

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.databinding.FrgAccountRegisterBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.phone.ui.viewmodel.AccountViewModel
import com.zenlator.pda.phone.utils.StringUtils
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.getRuPhone
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.dialog.WaitDialog

import unnamed.toastShort

import java.io.Serializable

/**
俄罗斯
 */
class RuAccountRegisterFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FrgAccountRegisterBinding? = null

    /**
     * Throws if read before onViewCreated binds the view or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: AccountViewModel

    /**
     * Every read uses !!, so passing null to setIsRegis makes those reads throw.
     */
    private var mIsRegis: Boolean? = false

    override fun getLayoutResId(): Int = R.layout.frg_account_register


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before the super call, so it is already set if the base
        // implementation goes on to initView or initData.
        _binding = FrgAccountRegisterBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The false branch is the password-reset mode, which only relabels the title and the password
     * hint. The true branch shows the policy row and makes its links clickable through
     * LinkMovementMethod.
     */
    override fun initView(view: View) {
        //根据不同是注册
        if (!mIsRegis!!) {
            binding.tvLogo.text = resources.getString(com.zenlator.pda.R.string.login_forget_pwd_2)
            binding.etPwd.hint = resources.getString(com.zenlator.pda.R.string.forgot_new_pwd)
        }else{
            binding.llPolicy.visibility = View.VISIBLE
            binding.txtUserProtocol.text = StringUtils.initProtocol(requireActivity(), SpannableStringBuilder())
            binding.txtUserProtocol.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.btnSendCode.setOnClickListener(this)
        binding.registerActionBar.setOnClickListener(this)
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

        // A false result is ignored, so only a successful code request leaves this screen.
        viewModel.verificationCodeResult.observe(this) { bool->
            if (!bool) {
                return@observe
            }
            // The phone is read from the field again when the result arrives, and getRuPhone
            // converts it before it is sent under the "email" key.
            val user =  binding.etUsernameReg.getCleanPhoneNumber().toString().trim()
            val typeMsg = if (mIsRegis!!) "注册" else "修改密码"
            LogUtils.data("获取${typeMsg}验证码成功")

            var intent = Intent(context, BaseFragmentActivity::class.java)
            intent.putExtra("frgType", Constants.FRAG_ACCOUNT_VERIFICATION_CODE)
            intent.putExtra("email", getRuPhone(user))
            // The confirm field is sent because checkAndRegister required it to match etPwd before
            // requesting the code.
            val pwd: String = "${binding.etConfirmPwd.text}".trim()
            intent.putExtra("pwd", pwd)
            // The cast picks the Serializable overload of putExtra, which accepts the nullable
            // flag.
            intent.putExtra(
                "extra_display_key", mIsRegis  as Serializable
            )
            context?.startActivity(intent)
            // Finishing this activity leaves only the verification screen on top.
            activity?.finish()

        }



        // 观察错误信息

        viewModel.errorMsg.observe(this) { msg ->
            activity?.run { toast(msg, this, 0) }
            LogUtils.data("register error :$msg")
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_send_code -> {

                checkAndRegister()

            }
            R.id.register_action_bar -> {
                activity?.finish()
            }
        }
    }




  /**
   * Checks run in a fixed order: empty phone, empty password, password format, mismatch, phone
   * length, then the policy checkbox in register mode only. The first failure shows a toast and
   * stops. For example, "912345678" with valid matching passwords fails only at the length check,
   * because it has 9 characters.
   */
  private fun checkAndRegister() {
      val email = binding.etUsernameReg.getCleanPhoneNumber().trim()
      val username = "${binding.etPwd.text}".trim()
      val repassword = "${binding.etConfirmPwd.text}".trim()


      if (email.isEmpty()) {
          toastShort(getString(com.zenlator.pda.R.string.user_sign_toast_phoneEmpty))
          return
      }
      if (username.isEmpty()) {
          toastShort(getString(com.zenlator.pda.R.string.user_sign_toast_pwdEmpty))
          return
      }
      if (!StringUtils.checkPwd(username)) {
          toastShort(getString(com.zenlator.pda.R.string.user_sign_toast_pwdFormat))
          return
      }
      if (username != repassword) {
          toastShort(getString(com.zenlator.pda.R.string.user_sign_toast_repwdError))
          return
      }

      // The length is counted on the cleaned, trimmed value and must be exactly 10.
      if (email.length != 10) {
          toastShort(getString(com.zenlator.pda.R.string.user_sign_toast_phoneError))
          return
      }

      if (!binding.checkProtocol.isChecked && mIsRegis!!) {
          toastShort(getString(com.zenlator.pda.R.string.user_check))
          return
      }
      if (!binding.checkProtocol.isChecked && mIsRegis!!) {
          toastShort(getString(com.zenlator.pda.R.string.user_check))
          return
      }

      // The same flag that shaped the layout chooses which kind of code to request.
      if (mIsRegis!!){
          getVerCode()
      }else{
          getResetPasswordCode()
      }

    }

    private fun getVerCode(){
        val user =  binding.etUsernameReg.getCleanPhoneNumber().toString().trim()
        LogUtils.data("user :$user")
        viewModel.getVerificationCode(getRuPhone(user))
    }

    private fun getResetPasswordCode(){
        val user =  binding.etUsernameReg.getCleanPhoneNumber().toString().trim()
        viewModel.getResetPasswordCode(getRuPhone(user))
    }


    /**
     * Must be called before the view is created, because initView and every branch read this
     * value.
     */
    fun setIsRegis(isRegis :Boolean?){
        mIsRegis = isRegis
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // lives on.
        _binding = null
    }
}
