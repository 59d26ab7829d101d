/*
 * Shows the bundled help page by loading help.html from the app assets into the web view in
 * initView.
 */
package com.zenlator.pda.fragment.setting

import android.view.View
import android.webkit.WebView
import com.zenlator.pda.R
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment

class HelpDetailFragment : BaseFragment(), View.OnClickListener {
    override fun getLayoutResId(): Int {
        return R.layout.frg_help_detail
    }

    /**
     * The page is reloaded each time the view is built, and initData does no other data setup.
     */
    override fun initView(view: View) {
        view.findViewById<WebView>(R.id.web).apply {
            this.loadUrl("file:///android_asset/help.html")
        }
    }

    override fun initData() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_setting_tab1 -> {
                Intent(Constants.FRAG_SETTING_NORMALMODE)

            }

        }
    }

}
