/*
 * Drives the status icons of the white navigation bar in the sport layout: pump insulin, pump
 * battery with its charge marker, and network state. initView must run first, because it inflates
 * the binding, sets the content view and then fills the icon fields inherited from the base class
 * that the setters read. The pump setters post their changes to the UI thread. The network setter
 * changes its icon on the calling thread.
 */
package com.zenlator.pda.activity

import android.view.View
import android.widget.ImageView
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.databinding.ActivitySportBinding
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.utils.LogUtils

class AutoSleepActivity : BaseFragmentActivity() {
    /**
     * Set in initView. Any setter that reads viewLine throws if it is called before that.
     */
    private lateinit var binding: ActivitySportBinding
    override fun getLayoutResId(): Int {
        return R.layout.activity_sport
    }

    override fun initView() {
        binding = ActivitySportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView, so the base class sees the inflated layout. The icon fields
        // are assigned only after it returns.
        super.initView()
        mIvPumpInsulin = binding.layoutPdaNavWhite.ivPumpNum
        mIvNetWorkStatus = binding.layoutPdaNavWhite.ivNetworkState
        mIvPumpStatus = binding.layoutPdaNavWhite.ivPumpBattry
        mIvPumpCharge = binding.layoutPdaNavWhite.ivCapacityCharge

    }

    private fun getView_line(): View {
        return binding.layoutPdaNavWhite.viewLine
    }

    /**
     * 设置胰岛素
     */
    override fun setPumpInsulin(level: Int) {
        runOnUiThread(Runnable {
            var level = level
            // Integer division by 3 when a second pump model is present, else by 2. For example,
            // 150 becomes 50 (ic_bar_9) or 75 (ic_bar_8).
            level /= if (DeviceManager.get().hasTwoPumpModel()) 3 else 2
            // A negative value gets its own icon. A value above 100 after division matches no
            // branch and leaves the current image.
            if (level < 0) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_14)
            } else if (level == 0) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_12)
            } else if (level > 0 && level <= 10) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_11)
            } else if (level > 10 && level <= 25) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_10)
            } else if (level > 25 && level <= 50) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_9)
            } else if (level > 50 && level <= 75) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_8)
            } else if (level > 75 && level <= 100) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_7)
            }
        })
    }

    /**
     * 设置网络状态图标  0:隐藏  1:移动网络  其他:wifi
     */
    override fun setNetWorkState(state: Int) {
        LogUtils.data("设置wifi图标")
        when (state) {
            0 -> mIvNetWorkStatus?.setVisibility(
                View.GONE
            )

            1 -> {
                // Visibility is restored before the image is set, since state 0 may have hidden
                // the icon earlier.
                mIvNetWorkStatus?.setVisibility(View.VISIBLE)
                mIvNetWorkStatus?.setImageResource(R.drawable.ic_network_mobile_white)
            }

            else -> {
                mIvNetWorkStatus?.setVisibility(View.VISIBLE)
                mIvNetWorkStatus?.setImageResource(R.drawable.ic_network_wifi_white)
            }
        }
    }

    /**
     * 插泵显示充电
     */
    override fun setPumpBattery(intLevel: Int) {
        runOnUiThread {
            // The marker follows the shared power flag first. A negative level then hides it again
            // just below.
            mIvPumpCharge?.setVisibility(if (PdaApplication.hasPumpConnectPower) View.VISIBLE else View.GONE)
            if (intLevel < 0) {
                mIvPumpCharge?.setVisibility(View.GONE)
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_28)
            } else if (intLevel == 0) {
                // Zero has its own icon, separate from the 1 to 5 range.
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_27)
            } else if (intLevel > 0 && intLevel <= 5) {
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_26)
            } else if (intLevel > 5 && intLevel <= 25) {
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_25)
            } else if (intLevel > 25 && intLevel <= 50) {
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_24)
            } else if (intLevel > 50 && intLevel <= 75) {
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_23)
            } else if (intLevel > 75 && intLevel <= 100) {
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_22)
            }
        }
        // Looks up the line on the calling thread and posts its visibility change to the UI thread.
        var viewLine = binding.layoutPdaNavWhite.viewLine
        runOnUiThread { viewLine?.setVisibility(View.VISIBLE) }
    }

    override fun updatePdaBattery(intlevel: Int) {

    }
}
