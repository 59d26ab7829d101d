/*
 * Lets the user upload logs as feedback, showing a progress dialog with a 50-second inactivity
 * timeout, and wires a network settings row. A click on the feedback row checks connectivity,
 * shows a DownloadProgressDialog and hands mainHandler to PdaManager.uploadLogs. uploadLogs
 * reports back by message code: 1 for success, 2 for failure, and 4 for progress with the value in
 * arg1. Code 3 is the timeout this fragment posts to itself. onDestroyView drops pending messages
 * so no result lands on a destroyed view.
 */
package com.zenlator.pda.fragment.guardian

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuardianSettingBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.PdaManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.widget.DownloadProgressDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog

class SettingGuardianFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgGuardianSettingBinding? = null
    /**
     * checkNotNull throws IllegalStateException whenever _binding is null, that is before
     * onViewCreated or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    var progressBar: DownloadProgressDialog? = null

    override fun getLayoutResId(): Int {
        return R.layout.frg_guardian_setting
    }

    /**
     * Bound to the main looper so the dialog calls in handleMessage run on the UI thread,
     * whichever thread posts the message.
     */
    val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            LogUtils.data("收到消息：${msg.what}")
            // resources throws once the fragment is detached, so results that arrive late are
            // dropped here.
            if (!isAdded) return
            // Every message cancels the pending timeout and a progress update re-arms it, so the
            // timeout only fires if nothing arrives for 50 seconds.
            removeMessages(3)
            if (msg.what == 1) {       //上传日志成功
                if (progressBar != null) progressBar!!.dismiss()
                PdaTipDialog.show(
                    activity,
                    PdaTipDialog.TYPE.SUCCESS,
                    resources.getString(R.string.status_upload_succ)
                )
            } else if (msg.what == 2) {   //上传日志失败
                if (progressBar != null) progressBar!!.dismiss()
                PdaTipDialog.show(
                    activity,
                    PdaTipDialog.TYPE.ERROR,
                    resources.getString(R.string.status_upload_error)
                )
            } else if (msg.what == 3) {   //上传日志超时
                if (progressBar != null) progressBar!!.dismiss()
                PdaTipDialog.show(
                    activity,
                    PdaTipDialog.TYPE.ERROR,
                    resources.getString(R.string.status_upload_error)
                )
            } else if (msg.what == 4) {   //上传日志进度
                val progress: Int = msg.arg1
                if (progressBar != null) progressBar!!.updateProgress(progress)
                sendEmptyMessageDelayed(3, 50000)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuardianSettingBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
    }

    override fun initData() {
        binding.settingFeedback.setOnClickListener(this)
        binding.settingNetwork.setOnClickListener(this)
    }


    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.setting_feedback -> {
                LogUtils.data("日志反馈")
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    MessageNotifyDialog.show(
                        activity as AppCompatActivity,
                        getString2(R.string.network_unavailable)
                    )
                    return
                }
                // A new dialog is created for each attempt. The field keeps only the latest one,
                // which handleMessage and onDestroyView dismiss.
                progressBar = DownloadProgressDialog(activity)
                progressBar?.show()
                PdaManager.get().uploadLogs(activity as AppCompatActivity, mainHandler)
                // Clearing first stops a timeout left from an earlier attempt from cutting this
                // one short. The fresh timeout fires after 50000 ms unless a result or progress
                // message arrives.
                mainHandler.removeMessages(3)
                mainHandler.sendEmptyMessageDelayed(3, 50000)
            }
            R.id.setting_network -> {
                Intent(Constants.FRAG_JIANTANG_NETWORL_CONFIG)
            }
        }
    }


    override fun onDestroyView() {
        // Cancels the timeout and any queued results so handleMessage does not show tip dialogs
        // after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        progressBar?.dismiss()
        super.onDestroyView()
        _binding = null
    }
}
