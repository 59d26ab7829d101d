/*
 * Shows the settings menu screen and handles its seven rows: four rows pass a Constants key to
 * Intent, one logs out, one unpairs the pump and one deletes the account. Logging out first checks
 * on the IO dispatcher for unuploaded data and uploads it if there is any, and it stops if either
 * step throws. Only then does it call the logout API; on success it clears the login, finishes the
 * activity, calls Intent with the login key and posts null to the "finishActivity" LiveEventBus
 * channel. Account deletion is gated first by whether a pump or CGM model is present, then by a
 * password check, and on success it also wipes the ObjectBox store, the saved values and the pump
 * manager state. The view binding is only valid between onViewCreated and onDestroyView.
 */
package com.zenlator.pda.fragment.setting

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.databinding.FrgMeBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.repository.UserRepository
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.dialog.MessageDeleteAccountDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.WaitDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every row's click is routed to this fragment, and onSingleClick tells the rows apart by view id.
 */
class MeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Holds the binding only while the view exists: it is null before onViewCreated and after
     * onDestroyView, and reading binding in those windows throws a NullPointerException through
     * the !! operator.
     */
    private var _binding: FrgMeBinding? = null

    // 获取非空的绑定引用，这样您就可以直接使用 binding 而不用每次都检查 null。
    private val binding get() = _binding!!
    /**
     * The binding created in onViewCreated assumes the view comes from this layout, so the layout
     * and FrgMeBinding must stay in step.
     */
    override fun getLayoutResId(): Int {
        return R.layout.frg_me
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before delegating to the base class, so any code that the base
        // call reaches can already use binding.
        _binding = FrgMeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {

        // The second row is hidden when the device reports no bolus calculator function; it still
        // gets a click listener below, but a GONE view cannot be tapped.
        if (!DeviceManager.get().hasBolusCalFunction()) {
            binding.rlSettingTab2.visibility = View.GONE
        }

        // Each row uses this fragment as its listener, so every tap ends up in the same id-based
        // dispatch.
        binding.rlSettingTab1.setOnClickListener(this)
        binding.rlSettingTab2.setOnClickListener(this)
        binding.rlSettingTab3.setOnClickListener(this)
        binding.rlSettingTab4.setOnClickListener(this)
        binding.rlSettingTab5.setOnClickListener(this)
        binding.rlSettingTab6.setOnClickListener(this)
        binding.rlSettingTab7.setOnClickListener(this)
    }

    override fun initData() {
    }

    /**
     * Rows one to four only pass a Constants key to Intent, while rows five to seven open
     * confirmation dialogs whose callbacks do the actual work.
     */
    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.rl_setting_tab1 -> {
                Intent(Constants.FRAG_SETTING_NORMALMODE)
            }

            R.id.rl_setting_tab2 -> {
                Intent(Constants.FRAG_SETTING_ADVANCE)
            }

            R.id.rl_setting_tab3 -> {
                Intent(Constants.FRAG_SETTING_PUMP)
            }

            R.id.rl_setting_tab4 -> {
                Intent(Constants.FRAG_SETTING_REMIND)
            }

            R.id.rl_setting_tab5 -> {
                // Log out
                val hasWorkState: Boolean = PumpManager.get().hasWorkState()
                // While the pump reports a work state, the dialog's first callback only finishes
                // the host activity and the other does nothing, so no logout API call is made on
                // this path.
                if (hasWorkState) {
                    MessageSubmitDialog.show(
                        activity as? AppCompatActivity,
                        getString(R.string.content_pump_exit),
                        0,
                        getString(R.string.setting_exit_login),
                        getString(R.string.btn_yes),
                        getString(R.string.btn_no),
                        { activity?.finish() },
                        { })
                } else {
                    // With a pump model present but not working, the user must confirm twice
                    // before logout; the other button's callback calls Intent with
                    // FRAG_GUIDE_PUMP_NEXT instead of logging out.
                    if (PumpManager.get().pumpModel != null) {
                        // have pump
                        MessageSubmitDialog.show(
                            activity as? AppCompatActivity,
                            getString(R.string.content_pump_exit_2),
                            0,
                            getString(R.string.setting_exit_login),
                            getString(R.string.btn_yes),
                            getString(R.string.btn_no),
                            {
                                MessageSubmitDialog.appExitLogin(
                                    activity as AppCompatActivity,
                                    ok = {
                                        WaitDialog.show(activity, "正在检查同步数据...")
                                        GlobalScope.launch(Dispatchers.Main) {
                                            // The unuploaded-data check and the upload run on the
                                            // IO dispatcher while this coroutine stays on Main, so
                                            // the dialogs and toasts below can touch the UI
                                            // directly.
                                            try {
                                                // 首先检查是否有未上传的数据
                                                val hasUnuploadedData = withContext(Dispatchers.IO) {
                                                    AppPumpManager.getInstance().hasUnuploadedData()
                                                }

                                                if (hasUnuploadedData) {
                                                    WaitDialog.show(activity, "正在上传数据...")
                                                    // 有数据才执行上传
                                                    withContext(Dispatchers.IO) {
                                                        AppPumpManager.getInstance().triggerAllUploadsSync()
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                WaitDialog.dismiss()
                                                // 如果数据上传失败，不允许退出登录，用户需要重新尝试
                                                activity?.let {
                                                    toast("数据上传失败，请稍后重试", it, 0)
                                                }
                                                // Returning from the launch block here skips the
                                                // logout call, so the session stays open whenever
                                                // the check or the upload throws.
                                                return@launch
                                            }

                                            // 数据上传检查完成
                                            WaitDialog.show(activity, getString(R.string.btn_skip))

                                            // 继续执行退出登录逻辑
                                            val appLogOutResult = UserRepository.getInstance().appLogOut()
                                            // Only a Success result ends the session locally, in
                                            // this order: the stored login is cleared, the
                                            // activity is finished, Intent gets the login key and
                                            // null is posted on finishActivity. An Error only
                                            // shows its message, and any other result does nothing
                                            // except close the wait dialog.
                                            if (appLogOutResult is ApiResult.Success) {
                                                AppPumpManager.getInstance().exitLogin()
                                                activity?.finish()
                                                Intent(Constants.FRAG_ACCOUNT_LOGIN)
                                                LiveEventBus
                                                    .get<Boolean>("finishActivity")
                                                    .post(null)
                                            } else if (appLogOutResult is ApiResult.Error) {
                                                activity?.let { toast(appLogOutResult.message, it, 0) }
                                            }
                                            // The wait dialog is dismissed on every outcome except
                                            // the early return above, which dismisses it itself.
                                            WaitDialog.dismiss()
                                        }
                                    }
                                )
                            },
                            { Intent(Constants.FRAG_GUIDE_PUMP_NEXT) })
                    } else {
                        // no pump
                        MessageSubmitDialog.appExitLogin(
                            activity as AppCompatActivity,
                            ok = {
                                WaitDialog.show(activity, "正在检查同步数据...")
                                GlobalScope.launch(Dispatchers.Main) {
                                    // This follows the same sequence as the pump branch, but
                                    // confirming appExitLogin starts it directly, without the
                                    // earlier pump warning; the upload label here comes from a
                                    // string resource.
                                    try {
                                        // 首先检查是否有未上传的数据
                                        val hasUnuploadedData = withContext(Dispatchers.IO) {
                                            AppPumpManager.getInstance().hasUnuploadedData()
                                        }
                                        
                                        if (hasUnuploadedData) {
                                            WaitDialog.show(activity, getString2(R.string.status_upload_data))
                                            // 有数据才执行上传
                                            withContext(Dispatchers.IO) {
                                                AppPumpManager.getInstance().triggerAllUploadsSync()
                                            }
                                        }
                                        // 如果没有未上传数据，跳过上传步骤
                                        
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        WaitDialog.dismiss()
                                        // 如果数据上传失败，不允许退出登录，用户需要重新尝试
                                        activity?.let {
                                            toast("数据上传失败，请稍后重试", it, 0)
                                        }
                                        return@launch
                                    }
                                    
                                    // 数据上传检查完成
                                    WaitDialog.show(activity, getString(R.string.btn_skip))
                                    
                                    // 继续执行退出登录逻辑
                                    val appLogOutResult = UserRepository.getInstance().appLogOut()
                                    if (appLogOutResult is ApiResult.Success) {
                                        AppPumpManager.getInstance().exitLogin()
                                        activity?.finish()
                                        Intent(Constants.FRAG_ACCOUNT_LOGIN)
                                        com.jeremyliao.liveeventbus.LiveEventBus
                                            .get<Boolean>("finishActivity")
                                            .post(null)
                                    } else if (appLogOutResult is ApiResult.Error) {
                                        activity?.let { toast(appLogOutResult.message, it, 0) }
                                    }
                                    WaitDialog.dismiss()
                                }
                            }
                        )

                    }
                }
            }
            // unRegister is called with true only after the user confirms in the force-unpair
            // dialog.
            R.id.rl_setting_tab6 -> {
                // Unpairing the pump
                MessageSubmitDialog.appForceUnpairPump(activity as AppCompatActivity, ok = {
                    AppPumpManager.getInstance().unRegister(true);
                })
            }

            // A present pump model takes precedence over a CGM model, and each opens its own
            // unpair dialog; only when neither is present does the password dialog appear.
            R.id.rl_setting_tab7 -> {
                // delete account
                if (PumpManager.get().pumpModel != null) {
                    // have pump
                    MessageSubmitDialog.appDeleteAccountForUnpairPump(
                        activity as AppCompatActivity,
                        ok = { Intent(Constants.FRAG_GUIDE_PUMP_NEXT) })
                } else if (CgmManager.get().cgmModel != null) {
                    // have cgm
                    MessageSubmitDialog.appDeleteAccountForUnpairCgms(
                        activity as AppCompatActivity,
                        ok = {
                            Intent(Constants.FRAG_FUNCTION_CGMS)
                        })
                } else {
                    val dialog = MessageDeleteAccountDialog()
                    dialog.show(activity as AppCompatActivity) {
                        // The stored pwd is compared with the MD5 of the typed text, so pwd is
                        // expected to hold the hash. Typing the right password yields an equal
                        // hash, and deleteAccount then receives the stored value, which is the
                        // same string.
                        val accountPsd = AppPumpManager.getInstance().pwd
                        LogUtils.data("accountPsd checked")
                        if (accountPsd != MD5Utils.md5(it)) {
                            activity?.let {
                                toast(getString2(R.string.tip_password_error), it)
                            }
                            // On a mismatch the toast is shown and the callback returns without
                            // calling deleteAccount.
                            return@show;
                        }
                        deleteAccount(accountPsd)
                    }
                }
            }
        }
    }

    /**
     * Sends the given value under the "password" key to the delete-account API. On Success it
     * clears the local stores and returns to login; on Error it only shows and logs the message.
     */
    private fun deleteAccount(psd: String) {
        val popMap = HashMap<String, Any>()
        popMap["password"] = psd
        LogUtils.data("删除账号操作")
        WaitDialog.show(activity, "")
        // The application context is taken before the coroutine starts because requireContext
        // throws once the fragment is detached, which can happen while the request is in flight;
        // SaveUtils.clearAll uses it later.
        val appContext = requireContext().applicationContext
        GlobalScope.launch(Dispatchers.Main) {
            val result = UserRepository.getInstance().appDeleteAccount(popMap)
            when (result) {
                is ApiResult.Success -> {
                    // The local state is cleared in this order, all before the activity finishes:
                    // the login, the ObjectBox boxes, the saved values and the pump manager.
                    AppPumpManager.getInstance().exitLogin()

                    // 清空 ObjectBox 数据库
                    ObjectBox.getInstance().removeAll()

                    // 清空保存的所有数据
                    SaveUtils.clearAll(appContext)

                    // 重置 PumpManager
                    PumpManager.get().recover()

                    // 关闭 Activity
                    activity?.finish()
                    Intent(Constants.FRAG_ACCOUNT_LOGIN)
                    LiveEventBus
                        .get<Boolean>("finishActivity")
                        .post(null)
                }
                is ApiResult.Error -> {
                    activity?.let {
                        toast(result.message, it, 0);
                    }
                    LogUtils.data("delete account error :${result.message}")
                }
                is ApiResult.Loading -> {}
            }
            // Runs after every result branch, including Loading, which otherwise does nothing.
            WaitDialog.dismiss()
        }

    }
    // 在 Fragment 的 onDestroyView 生命周期中将其置空，
    // 这样可以避免内存泄漏，因为 Fragment 的生命周期比 View 更长。
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
