/*
 * Hosts a web view that loads the "url" argument once the view exists, then watches each URL the
 * page navigates to. A URL ending in "close" finishes the host activity, while one containing the
 * bind path starts a scan after a permission check, and both are reported as intercepted. Scan
 * results posted on the "eventScan" bus reload the starting URL with the result appended after
 * "&".
 */
package com.zenlator.pda.phone.ui.fragment

import android.os.Build
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseActivity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.permission.PermissionListener
import com.zenlator.pda.phone.views.BaseWebView
import com.zenlator.pda.utils.LogUtils

class RuAccountWebViewFragment : BaseFragment(), View.OnClickListener {

    private var mViewCreated = false
    private var mWebView: BaseWebView? = null
    private var mUrl: String? = ""

    override fun getLayoutResId(): Int {
        return R.layout.frg_account_webview
    }

    override fun initView(view: View) {
        mWebView = view.findViewById(R.id.web)

        mViewCreated = true

        mUrl = arguments?.getString("url")
        LogUtils.data("initView called, url: $mUrl") // 打印传递的 URL

        // 在视图创建后加载 URL
        if (!mUrl.isNullOrEmpty()) {
            loadUrlToWebView() // 加载 URL
        }

        // 这里设置 mWebView 的其他初始化
        mWebView?.setOnLoadingUrlListener { webUrl ->
            LogUtils.data("url :" + webUrl)
            var intercept = false
            if (webUrl!!.endsWith("close")) {
                activity?.finish()
                intercept = true
            } else if (webUrl.contains("/scan/pancares/bind")) {
                scanQrCode()
                intercept = true
            }
            // The returned flag tells the web view's listener whether this URL was handled here.
            intercept
        }

        LiveEventBus.get("eventScan", String::class.java)
            .observe(this) { result: String? ->
                LogUtils.data("扫码结果 ：$result")
                // For example, a start URL of p?a=1 and a result of x reloads p?a=1&x.
                mWebView?.loadUrl(mUrl + "&" + result)
            }
    }

    private fun scanQrCode() {
        LogUtils.data("开启扫码功能")
        (activity as BaseActivity).checkMyPermission(object : PermissionListener(PermissionListener.PHOTO) {
            override fun onPermissionClick() {
                // The scan screen opens only through this permission callback.
                this@RuAccountWebViewFragment.Intent(Constants.FRAG_BASE_SCAN, 2)
            }
        })
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }

    /**
     * Loads and returns true only below Android O; otherwise it leaves the web view untouched and
     * returns false.
     */
    private fun load(url: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mWebView?.loadUrl(url)
            return true
        }
        return false
    }

    private fun loadUrlToWebView() {
        mWebView?.let {
            LogUtils.data("Loading URL to WebView: $mUrl") // 打印加载的 URL
            try {
                // Reached only after initView finds mUrl non-empty, and load failures are logged
                // rather than rethrown.
                it.loadUrl(mUrl!!) // 使用非空断言
            } catch (e: Exception) {
                LogUtils.data("Error loading URL: ${e.message}")
            }
        }
    }
}
