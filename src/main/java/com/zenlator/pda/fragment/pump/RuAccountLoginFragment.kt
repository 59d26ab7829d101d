/*
 * Runs phone-and-password login for a single screen and hands successful results to a post-login
 * initialization step before leaving the page. Button clicks are validated locally, then sent to
 * AccountViewModel.login with an MD5-hashed password. The fragment watches the ViewModel's
 * LiveData in a chain: loading toggles a wait dialog, loginResult triggers initializeAfterLogin,
 * and a true loginInitResult ends in startActivity. The view binding lives only between
 * onViewCreated and onDestroyView.
 */
package com.zenlator.pda.fragment.pump

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.databinding.FrgAccountLoginBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.phone.entity.AppUserLoginEntity
import com.zenlator.pda.phone.ui.viewmodel.AccountViewModel
import com.zenlator.pda.phone.utils.StringUtils
import com.zenlator.pda.phone.utils.ToastUtil
import com.zenlator.pda.utils.ActivityUtil
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.UtilHelper
import com.zenlator.pda.utils.getRuPhone
import com.zenlator.pda.widget.dialog.WaitDialog
import unnamed.toastShort

class RuAccountLoginFragment : BaseFragment() {
    private var _binding: FrgAccountLoginBinding? = null
    /**
     * Throws if read before onViewCreated assigns _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: AccountViewModel

    override fun getLayoutResId(): Int {
        return R.layout.frg_account_login
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 绑定布局
        _binding = FrgAccountLoginBinding.bind(view)
        // _binding is set before the base call, so any use of binding reached through that call
        // already finds it non-null.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.loginActionBar.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.tvForgetPwd.setOnClickListener(this)

        binding.txtUserProtocol.text = StringUtils.initProtocol(
            requireActivity(),
            SpannableStringBuilder()
        )
        binding.txtUserProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initData() {

        // The ViewModel is scoped to this fragment, and every observer below uses the fragment as
        // lifecycle owner, so callbacks only arrive while it is active.
        viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)

        // 观察加载状态
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                WaitDialog.show(activity, getString2(R.string.pancares_system_login))
            } else {
                WaitDialog.dismiss()
            }
        }

        // 观察登录结果
        viewModel.loginResult.observe(this) { data ->
            data?.let {
                LogUtils.data("登录成功，开始初始化")
                // The hash is taken again from the password field's current text, not from the
                // value sent at login, and written into the returned entity before initialization.
                val pwd = MD5Utils.md5(binding.etPwd.text.toString().trim())
                it.psd = pwd
                // 调用登录后初始化接口
                viewModel.initializeAfterLogin(it, pwd)
            } ?: run {
                ToastUtil.showShort("Login failed: data is null")
            }
        }

        // 观察登录初始化结果
        viewModel.loginInitResult.observe(this) { success ->
            if (success) {
                LogUtils.data("登录初始化完成，跳转页面")
                startActivity()
            }
        }

        // 观察登录初始化错误
        viewModel.loginInitError.observe(this) { error ->
            LogUtils.data("登录初始化失败: $error")
            ToastUtil.showShort(error)
        }

        // 观察错误信息
        viewModel.errorMsg.observe(this) { errorMsg ->
            LogUtils.data("login error :$errorMsg")
            ToastUtil.showShort(errorMsg)
        }
    }

    override fun onSingleClick(v: View) {
        super.onSingleClick(v)
        when (v.id) {
            R.id.login_action_bar -> {
                // 没有上一个页面时打开登录/注册选择页
                if (ActivityUtil.getInstance().lastActivity == null) {
                    Intent(Constants.FRAG_ACCOUNT_LOGIN_OR_REGISTER)
                }
                activity?.finish()
            }

            R.id.tv_forget_pwd -> {
                val intent = Intent(context, BaseFragmentActivity::class.java)
                intent.putExtra("frgType", Constants.FRAG_ACCOUNT_REGISTER)
                intent.putExtra("extra_display_key", false)
                context?.startActivity(intent)
                activity?.finish()
            }
            R.id.btn_login -> {
                activity?.let { UtilHelper.hideInput(it) }

                // Only the trimmed cleanPhoneNumber value is checked and sent, not the raw field
                // text.
                val account = binding.etUsername.cleanPhoneNumber.trim()
                LogUtils.data(
                    "account : $account"
                )
                val password = binding.etPwd.text.toString().trim()

                // Checks run in a fixed order and the first failure shows its toast and stops. For
                // example, a 9-digit account with a valid password gets the phone-error toast, but
                // the same account with an empty password gets only the empty-password toast.
                if (account.isEmpty()) {
                    toastShort(getString(R.string.user_sign_toast_phoneEmpty))
                    return
                }
                if (password.isEmpty()) {
                    toastShort(getString(R.string.user_sign_toast_pwdEmpty))
                    return
                }
                if (!StringUtils.checkPwd(password)) {
                    toastShort(getString(R.string.user_sign_toast_pwdFormat))
                    return
                }
                // The length check runs on the cleaned number before getRuPhone is applied in
                // login, so exactly 10 characters are required here.
                if (account.length != 10) {
                    toastShort(getString(R.string.user_sign_toast_phoneError))
                    return
                }
                if (!binding.checkProtocol.isChecked) {
                    toastShort(getString(R.string.user_check))
                    return
                }

                // Only the MD5 of the password leaves this method; the plain text stays in the
                // field.
                login(
                    account,
                    MD5Utils.md5(password)
                )
            }
        }
    }


    fun login(user: String, psd: String) {
        // The account goes through getRuPhone before it is placed in the login entity; psd is
        // expected to be already hashed.
        viewModel.login(AppUserLoginEntity(getRuPhone(user), psd))
    }

    /**
     * 启动下一页面并结束当前页面
     */
    fun startActivity() {
        // RuAccountLoginOrRegisterFragment observes "finishActivity" and finishes its own activity
        // when the event arrives, so the choice page closes as well.
        LiveEventBus.get<Boolean>("finishActivity").post(null)
        // Stores false under "appWelcomeGuide" before this page finishes.
        SaveUtils.put("appWelcomeGuide", false)
        Intent(Constants.FRAG_GUIDE_WELCOME)
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view be released; binding must not be read
        // after this.
        _binding = null
    }
}
