/*
 * Hosts a continuous barcode scanner and turns the first recognised code into a 6- or 10-character
 * serial number. That serial is posted on the "eventScan" channel, and then the activity finishes.
 * The RemoteView is created in onViewCreated, and each later lifecycle callback is forwarded to
 * it, so it must exist before onStart. Whether the screen was opened from CGMS pairing decides
 * which code lengths are accepted and how long codes are cut down.
 */
package com.zenlator.pda.fragment.setting

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.huawei.hms.hmsscankit.RemoteView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgScanBinding
import com.zenlator.pda.entity.event.INTENT_FROM_VALUE
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.utils.LogUtils

import java.util.Locale

class ScanFragment : BaseFragment() {

    private var _binding: FrgScanBinding? = null
    private val binding get() = _binding!!
    var remoteView: RemoteView? = null

    var fromCgmsPair = false

    override fun getLayoutResId(): Int {
        return R.layout.frg_scan
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgScanBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, or any value other than 1, select the pump path.
        fromCgmsPair = arguments?.getInt(INTENT_FROM_VALUE, 0) == 1
        LogUtils.data("是否来自CGMS配对页面:$fromCgmsPair")
        val frameLayout = binding.fraScan
        val density = resources.displayMetrics.density
        val mScreenWidth = resources.displayMetrics.widthPixels
        val mScreenHeight = resources.displayMetrics.heightPixels
        val SCAN_FRAME_SIZE = 280
        // The scan box is a 280 dp square centred on the screen. For example, density 2.0 gives
        // 560 px, and on a 1080 px wide screen that makes left=260 and right=820.
        val scanFrameSize = (SCAN_FRAME_SIZE * density).toInt()
        val rect = Rect()
        rect.left = mScreenWidth / 2 - scanFrameSize / 2
        rect.right = mScreenWidth / 2 + scanFrameSize / 2
        rect.top = mScreenHeight / 2 - scanFrameSize / 2
        rect.bottom = mScreenHeight / 2 + scanFrameSize / 2
        // 8191: bitmask of the barcode formats to recognise
        remoteView = RemoteView.Builder().setContext(requireActivity()).setBoundingBox(rect)
            .setContinuouslyScan(true).setFormat(8191).build()
        remoteView!!.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        frameLayout.addView(remoteView, params)

        remoteView?.setOnResultCallback {
            if (it.size > 0) {
                val result = it[0]
                val deviceSn = result.originalValue.toString()
                // A 6-character code passes unchanged, and a 10-character code passes unchanged
                // only during CGMS pairing; codes of 5 or fewer characters are dropped. A longer
                // code on the pump path keeps its last six characters, uppercased, so "ab12cd34ef"
                // gives "CD34EF".
                val result1 = if (deviceSn.length == 6 || (fromCgmsPair && deviceSn.length == 10)) {
                    deviceSn
                } else {
                    if (deviceSn.length > 6) {
                        if (fromCgmsPair) {
                            val snString = getSnString(deviceSn)
                            LogUtils.data("扫描结果：$snString")
                            snString
                        } else {
                            deviceSn.subSequence(deviceSn.length - 6, deviceSn.length).toString()
                                .uppercase(Locale.getDefault())
                        }

                    } else {
                        return@setOnResultCallback
                    }
                }
                LogUtils.data("result :$result1")
                // getSnString can return an empty string, so only 6- or 10-character results are
                // posted; anything else leaves the scanner running for the next result.
                if (result1.length == 6 || result1.length == 10) {
                    LiveEventBus.get("eventScan", String::class.java).post(result1)
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * Looks for the two characters "21" at a fixed distance from the end. If they sit eight to six
     * characters from the end, the last six characters are returned; otherwise, if they sit twelve
     * to ten from the end, the last ten are returned. Null input, input shorter than 12
     * characters, or no marker gives "". For example, "21ABCDEFGHIJ" returns "ABCDEFGHIJ".
     */
    fun getSnString(input: String?): String {
        LogUtils.data("input : $input")
        var sn = ""
        if (input != null) {
            if (input.length < 12) {
                return ""
            }
            val len = input.length
            val substring = input.substring(len - 8, len - 6)
            val substring1 = input.substring(len - 12, len - 10)

            if ("21" == substring) {
                sn = input.substring(len - 6)
                return sn
            } else if ("21" == substring1) {
                sn = input.substring(len - 10)
            }

        }
        return sn
    }

    override fun initView(view: View) {
    }

    override fun initData() {
    }


    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView!!.onStop()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }
}
