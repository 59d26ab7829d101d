/*
 * Lets the user enter or scan a CGM serial number and pair it over BLE. The SN comes either from
 * the on-screen pumpKeyboard, whose content is copied into etCgmsSn, or from the eventScan bus
 * event. cgmsPair checks the SN, builds a G7Model or AiDEXxModel and calls its controller's pair.
 * Results arrive as BleMessage events on MessageAll and are handled on the main thread, where
 * hasConnectBle marks an active attempt so that late messages are ignored. A bond success
 * registers the model with CgmManager and asks for more info, a device-info message then closes
 * the activity, and failures or the dialogTimeout event open retry dialogs.
 */
package com.zenlator.pda.fragment.cgms

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.constant.AidexXOperation
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseActivity
import com.zenlator.pda.databinding.ActivityPairBinding
import com.zenlator.pda.entity.AiDEXxModel
import com.zenlator.pda.entity.CgmModel
import com.zenlator.pda.entity.G7Model
import com.zenlator.pda.entity.TransmitterEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.permission.PermissionListener
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.UtilHelper
import com.zenlator.pda.widget.CEditText.OnFinishListener
import com.zenlator.pda.widget.TransInformation
import com.zenlator.pda.widget.dialog.CgmPairDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.util.Locale

class CgmsPairFragment : BaseFragment(), OnClickListener, OnFinishListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Main-thread handler that runs the bus callbacks and the delayed focus on the UI thread.
     */
    val mMainHandler: Handler = Handler(Looper.getMainLooper())
    private var _binding: ActivityPairBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so delayed callbacks have to go through
     * _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Replaced by every cgmsPair call whose SN passes the check; the bond-success branch hands
     * this instance to CgmManager.
     */
    var mCgmModel: CgmModel? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_pair
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is created before super.onViewCreated runs, so it already exists when
        // initView uses it.
        _binding = ActivityPairBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {

        binding.viewParent.setOnClickListener(this)
        binding.txtCancel.setOnClickListener(this)
        binding.txtScan.setOnClickListener(this)
        binding.btnCgmsPair.setOnClickListener(this)


        binding.etCgmsSn.transformationMethod = TransInformation()
        if (LanguageManager.hasAr()) {
            binding.etCgmsSn.textDirection = View.TEXT_DIRECTION_RTL
            binding.etCgmsSn.gravity = Gravity.RIGHT
        }
        // A dialogTimeout event counts as a failed link and opens the connect-error dialog.
        LiveEventBus.get("dialogTimeout", Boolean::class.java).observe(this) {
            LogUtils.error("弹框超时")
            pairConnectError()
        }

        binding.viewParent.viewTreeObserver.addOnGlobalLayoutListener(this)

        // The system keyboard is suppressed, so pumpKeyboard is the only way to type, and its
        // content is copied into the field.
        binding.etCgmsSn.showSoftInputOnFocus = false

        // Ten is the longer of the two SN lengths that cgmsPair accepts.
        binding.pumpKeyboard.setMaxLength(10)
        // Each change rewrites the field, keeps the cursor at the end and shows the character
        // count, or blanks the count when the content is empty.
        binding.pumpKeyboard.setOnContentChange {
            binding.etCgmsSn.setText(it)
            binding.etCgmsSn.setSelection(it.length)
            if (it.isNullOrEmpty()) {
                binding.txtSnLength.text = null
            } else {
                binding.txtSnLength.text = it.length.toString()
            }
        }

        // Gaining focus shows the custom keyboard and losing it hides the keyboard; the visibility
        // checks stop the animation from replaying.
        binding.etCgmsSn.setOnFocusChangeListener { _, hasFocus ->
            binding.etCgmsSn.setSelection(binding.etCgmsSn.length())
            LogUtils.data("hasFocus :$hasFocus")
            if (hasFocus) {
                if (binding.pumpKeyboard.visibility == View.GONE) {
                    binding.pumpKeyboard.showWithAnimation()
                    binding.etCgmsSn.requestFocus()

                }
            } else {
                if (binding.pumpKeyboard.visibility == View.VISIBLE)
                    binding.pumpKeyboard.hideWithAnimation()
            }


        }

        // Clicking a field that already has focus reopens the keyboard if it was hidden, for
        // example by a tap on view_parent.
        binding.etCgmsSn.setOnClickListener {
            if (binding.etCgmsSn.hasFocus() && binding.pumpKeyboard.visibility == View.GONE) {
                binding.pumpKeyboard.showWithAnimation()
                binding.etCgmsSn.requestFocus()
            }
        }

        // Focuses the field 600 ms after setup; the safe call skips this if the view is gone by
        // then.
        mMainHandler.postDelayed({
            _binding?.etCgmsSn?.requestFocus()
        }, 600)

        // The stored comma list is shown with 、 separators, so "G7,AiDEX X" becomes "G7、AiDEX X";
        // the empty default leaves the label blank.
        val str = SaveUtils.getString("cgmsSupperMode", "")
        val mode: String = str.replace(",", "、")
        binding.txtSupportCgms.text = mode

        // Starts CameraX provider setup on a worker thread; the returned future is thrown away.
        Thread {
            activity?.let {
                ProcessCameraProvider.getInstance(it)
            }
        }.start()
    }


    override fun initData() {
        // A scanned SN fills the field and the keyboard, then starts pairing with fromScan set.
        LiveEventBus.get("eventScan", String::class.java).observe(this) {
            binding.etCgmsSn.setText(it)
            binding.etCgmsSn.setSelection(it.length)
            cgmsPair(true)
            binding.pumpKeyboard.setContent(it)
        }
        LiveEventBus.get("MessageAll", BleMessage::class.java).observe(this) {
            // Posted to the main thread because every branch touches dialogs or views.
            mMainHandler.post {
                when (it.operation) {
                    // For operations 1 to 3, a failure during an active attempt closes the wait
                    // dialog and shows the connect error; operation 3 also ends the attempt.
                    1, 2, 3 -> {
                        //连接失败时提示连接异常
                        if (!it.isSuccess && hasConnectBle) {
                            LogUtils.error("配对连接失败")
                            WaitDialog.dismiss()
                            pairConnectError()
                        }
                        if (it.operation == 3) {
                            hasConnectBle = false
                        }
                    }

                    // Device info ends the flow, and the activity finishes 1200 ms later.
                    AidexXOperation.GET_DEVICE_INFO, 4096 -> {

                        LogUtils.data("获取设置信息成功")
                        Handler(Looper.getMainLooper()).postDelayed({
                            activity?.finish()
                        }, 1200)
                    }

                    6 -> {
                        if (it.isSuccess) LogUtils.data("BOND成功，获取更多信息")
                    }

                    4, 4 -> {
                        WaitDialog.dismiss()
                        // Bond results that arrive after the attempt has ended are ignored, for
                        // example after pairConnectError has reset the flag.
                        if (!hasConnectBle) return@post
                        if (it.isSuccess) {
                            LogUtils.data("CGMS配对成功")
                            PdaTipDialog.show(
                                activity,
                                PdaTipDialog.TYPE.SUCCESS,
                                resources.getString(R.string.status_pair_succ)
                            )
                            // Registers the model as paired, then asks it for more info 100 ms
                            // later.
                            CgmManager.get().pairSucc(mCgmModel)
                            Handler(Looper.getMainLooper()).postDelayed({
                                //获取CGM更多信息
                                mCgmModel?.getCgmMoreInfo()
                            }, 100)
                        } else {
                            pairBondError()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Checks the entered SN, picks the model from its length and starts a pair; fromScan only
     * delays the wait dialog.
     */
    fun cgmsPair(fromScan: Boolean = false) {
        val sn = binding.etCgmsSn.text.toString()
            .trim()
            .toUpperCase(Locale.ROOT)
        // Only 6 or 10 characters pass after trimming and upper-casing: " abc123" becomes
        // "ABC123", six characters, so a G7Model; an 8-character entry gets the SN error dialog.
        if (TextUtils.isEmpty(sn) || (sn.length != 6 && sn.length != 10)) {
            MessageNotifyDialog.show(
                activity,
                getString(
                    R.string.cgms_sn_error
                )
            )

            return
        }
        val entity = TransmitterEntity(sn)
        //6位SN为G7，10位SN为AiDEX X
        if (sn.length == 6) mCgmModel = G7Model(entity)
        else {
            entity.generation = 1
            mCgmModel = AiDEXxModel(entity)
        }
        mCgmModel?.let { cgmModel ->
            LogUtils.data("CGM开始配对,SN：" + cgmModel.entity.deviceSn)
            // The attempt is marked active before pair() runs, so failure messages that follow it
            // are acted on.
            hasConnectBle = true

            val result = cgmModel.controller.pair()
            PdaApplication.mDisconnectTime = 3
            // A 0xffff result shows no wait dialog; the connect-error dialog appears 8 s later
            // instead.
            if (result == 0xffff) {
                LogUtils.data("网络连接繁忙中")
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        pairConnectError()
                    },
                    8000
                )

            } else {
                // After a scan the wait dialog appears 300 ms later, while a typed SN shows it at
                // once; both calls pass 60000 as the last argument.
                if (fromScan) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            WaitDialog.show(
                                activity,
                                getString(R.string.connect_cgms),
                                true,
                                60000
                            )
                        },
                        300
                    )
                } else {
                    WaitDialog.show(
                        activity,
                        getString(R.string.connect_cgms),
                        true,
                        60000
                    )
                }
            }
        }
    }

    /**
     * The isAdded guard matters because this runs from delayed posts and bus events after detach,
     * when activity may be null and the cast would fail. It ends the attempt; the dialog's retry
     * re-runs cgmsPair with the current text, the second action clears the keyboard, field and
     * count, and the third does nothing.
     */
    fun pairConnectError() {
        if (!isAdded) return
        hasConnectBle = false
        CgmPairDialog.pairLinkErr(
            activity as AppCompatActivity,
            {
                cgmsPair()
            },
            {
                binding.pumpKeyboard.clear()
                binding.etCgmsSn.text = null
                binding.txtSnLength.text = null
            }, {

            }
        )
    }

    /**
     * Follows the same dialog pattern as pairConnectError but through pairError, and it leaves
     * hasConnectBle unchanged.
     */
    fun pairBondError() {
        if (!isAdded) return
        CgmPairDialog.pairError(
            activity as AppCompatActivity,
            {
                cgmsPair()
            },
            {
                binding.pumpKeyboard.clear()
                binding.etCgmsSn.text = null
                binding.txtSnLength.text = null
            }, {

            }
        )
    }

    /**
     * view_parent toggles the custom keyboard; txt_scan asks for the PHOTO permission and, once
     * granted, calls Intent with FRAG_BASE_SCAN and 1.
     */
    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.btn_cgms_pair -> {
                cgmsPair()
            }

            R.id.txt_cancel -> {
                activity?.finish()
            }

            R.id.view_parent -> {
                if (binding.pumpKeyboard.visibility == View.GONE) {
                    binding.pumpKeyboard.showWithAnimation()
                    binding.etCgmsSn.requestFocus()
                } else {
                    binding.pumpKeyboard.hideWithAnimation()
                }
            }

            R.id.txt_scan -> {
                (activity as BaseActivity).checkMyPermission(
                    object : PermissionListener(PermissionListener.PHOTO) {
                        override fun onPermissionClick() {
                            Intent(Constants.FRAG_BASE_SCAN, 1)
                        }
                    }
                )
            }
        }
    }

    /**
     * Called by the CEditText finish listener; it hides the system input and starts a pair, and is
     * skipped when detached.
     */
    override fun onFinish(msg: String) {
        activity?.let {
            UtilHelper.hideInput(it)
            cgmsPair()
        }
    }

    override fun onGlobalLayout() {

    }

    /**
     * Clears the binding so the view can be released; any later access through binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
