/*
 * Settings screen that offers two actions, log out and upload logs, and also reacts to a
 * "LoginExpired" event from LiveEventBus. Logging out waits for the user to confirm. It then
 * checks for data that has not been uploaded, starts those uploads and polls until they finish or
 * 30 s pass. After that it calls appLogOut, clears the local login and finishes the host activity.
 * Log upload shows a progress dialog and gives mainHandler to uploadLogs. The handler turns
 * message codes 1 to 4 into progress updates or a final tip, and a 50 s timeout message guards the
 * wait.
 */
package com.zenlator.pda.fragment.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.databinding.FrgSettingWelcomeBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.PdaManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.phone.utils.ToastUtil
import com.zenlator.pda.repository.UserRepository
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.DownloadProgressDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelcomeSettingFragment : BaseFragment(), View.OnClickListener {

    /**
     * Holds the view binding only between onViewCreated and onDestroyView; reading binding outside
     * that span throws through the !! operator.
     */
    private var _binding: FrgSettingWelcomeBinding? = null
    private val binding get() = _binding!!

    /**
     * Shared by the feedback click, which creates it, mainHandler, which updates and dismisses it,
     * and onDestroyView, which also dismisses it.
     */
    var progressBar: DownloadProgressDialog? = null


    override fun getLayoutResId(): Int  = R.layout.frg_setting_welcome

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before the base call, so binding is already set for anything that call runs.
        _binding = FrgSettingWelcomeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.settingExitLogin.setOnClickListener(this)
        binding.settingFeedback.setOnClickListener(this)

        // Observing with the fragment as owner ties delivery to its lifecycle. A non-empty token
        // check means an expiry only acts while a session exists: it shows the message, clears the
        // login and finishes the activity.
        LiveEventBus.get("LoginExpired", String::class.java).observe(this) {
            val userToken = AppPumpManager.getInstance().token
            if (!TextUtils.isEmpty(userToken)){
                ToastUtil.showLong(it)
                AppPumpManager.getInstance().exitLogin()
                activity?.finish()
                Intent(Constants.FRAG_ACCOUNT_LOGIN)
            }
        }
    }


    override fun initData() {

    }

    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.setting_exit_login -> {
                // Everything below runs only from the confirm callback, so cancelling the dialog
                // leaves the session untouched.
                MessageSubmitDialog.appExitLogin(activity as AppCompatActivity) {

                    WaitDialog.show(this@WelcomeSettingFragment.activity, "正在检查同步数据...")
                    
                    // Runs on Main so the dialogs can be changed directly; the data checks and the
                    // polling go to IO.
                    GlobalScope.launch(Dispatchers.Main) {
                        try {
                            // 在后台线程检查未上传数据
                            val hasUnuploadedData = withContext(Dispatchers.IO) {
                                AppPumpManager.getInstance().hasUnuploadedData()
                            }
                            
                            if (hasUnuploadedData) {
                                WaitDialog.show(this@WelcomeSettingFragment.activity, "正在上传数据...")
                                
                                withContext(Dispatchers.IO) {
                                    // 启动所有数据的上传
                                    AppPumpManager.getInstance().triggerAllUploads()
                                    
                                    // 等待上传完成，最多等待30秒
                                    val maxWaitTime = 30000L
                                    // With 1000 ms steps and a 30000 ms limit, the loop runs at
                                    // most 30 times. It stops early once hasUnuploadedData returns
                                    // false, and if the limit passes with data still pending,
                                    // logout goes ahead anyway.
                                    val checkInterval = 1000L
                                    var waitTime = 0L
                                    
                                    while (waitTime < maxWaitTime) {
                                        delay(checkInterval)
                                        waitTime += checkInterval
                                        
                                        // 再次检查是否还有未上传的数据
                                        if (!AppPumpManager.getInstance().hasUnuploadedData()) {
                                            break // 数据已上传完成
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A failed check or upload is only printed, so logout is still
                            // attempted after an error.
                            e.printStackTrace()
                        }

                        WaitDialog.show(this@WelcomeSettingFragment.activity, "")

                        WaitDialog.show(this@WelcomeSettingFragment.activity, "")
                        
                        // 执行退出登录
                        val appResponseResult = UserRepository.getInstance().appLogOut()
                        // Only Success clears the local login. Error keeps the session and shows
                        // the server message, so the user stays logged in.
                        if (appResponseResult is ApiResult.Success) {
                            AppPumpManager.getInstance().exitLogin()
                            activity?.finish()
                            Intent(Constants.FRAG_ACCOUNT_LOGIN)
                            // Posts a null payload; the event name alone is the signal.
                            LiveEventBus.get<Boolean>("finishActivity").post(null)
                        } else if (appResponseResult is ApiResult.Error) {
                            activity?.let { toast(appResponseResult.message, it, Toast.LENGTH_SHORT) }
                        }
                        WaitDialog.dismiss()
                    }
                }
            }

            R.id.setting_feedback -> {
                LogUtils.data("日志反馈")
                // Runs before any dialog is created, so no network means no progress dialog and no
                // timeout.
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    MessageNotifyDialog.show(activity as AppCompatActivity, getString2(R.string.network_unavailable))
                    return
                }

                progressBar = DownloadProgressDialog(activity)
                progressBar?.show()
                val downloadBasePath = PdaManager.get()
                downloadBasePath.uploadLogs(activity as AppCompatActivity, mainHandler)

                // Clearing first keeps repeated taps from stacking timeouts; one 50000 ms timeout
                // stays pending.
                mainHandler.removeMessages(3)
                mainHandler.sendEmptyMessageDelayed(3, 50000)

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping every pending message stops the timeout from firing after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        progressBar?.dismiss()
        _binding = null
    }

    /**
     * Uses the main looper, so the dialog calls in handleMessage run on the UI thread whatever
     * thread sends the message.
     */
    val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            LogUtils.data("收到消息：" + msg.what)
            // resources throws once the fragment is detached, so late messages are ignored.
            if (!isAdded) return
            // Any message, progress included, cancels the pending timeout, and a progress update
            // re-arms it, so the dialog closes on a 1, a 2 or 50 s without any message.
            removeMessages(3)
            // Code 3 is the timeout and shows the same error tip as 2. Code 4 carries its value in
            // arg1.
            when (msg.what) {
                1 -> {
                    progressBar?.dismiss()
                    PdaTipDialog.show(activity, PdaTipDialog.TYPE.SUCCESS, resources.getString(R.string.status_upload_succ))
                }
                2 -> {
                    progressBar?.dismiss()
                    PdaTipDialog.show(activity, PdaTipDialog.TYPE.ERROR, resources.getString(R.string.status_upload_error))
                }

                3 -> {
                    progressBar?.dismiss()
                    PdaTipDialog.show(activity, PdaTipDialog.TYPE.ERROR, resources.getString(R.string.status_upload_error))
                }
                4 -> {
                    val progress = msg.arg1
                    progressBar?.updateProgress(progress)
                    // A progress message at 40 s moves the timeout to 90 s.
                    sendEmptyMessageDelayed(3, 50000)
                }
            }
        }
    }



}
