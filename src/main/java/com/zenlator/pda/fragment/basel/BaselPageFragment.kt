/*
 * Shows one stored basal-rate profile as a page, with its daily total, a list of rate rows and a
 * chart, all read from PumpManager by the sort ID in the arguments. initView loads the profile,
 * wires the two buttons and subscribes to LiveEventBus channels. Each handler first checks that
 * the event concerns this page. When an edited row comes back, the total is recomputed and saved,
 * and if the pump is using this profile the user is offered to resend it. updateBasel checks the
 * 48 rates, sends them to the pump controller and arms hasConnectBle, so that only the matching
 * success reply closes the wait dialog, marks this sort as selected and tells the other pages to
 * refresh.
 */
package com.zenlator.pda.fragment.basel

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.adapter.BaselAdapter
import com.zenlator.pda.databinding.FrgBaselBinding
import com.zenlator.pda.entity.BaseRateEntity
import com.zenlator.pda.entity.BaseRateSortEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.entity.emum.PumpRunState
import com.zenlator.pda.entity.event.INTENT_FROM_INDEX
import com.zenlator.pda.entity.event.INTENT_FROM_MODE
import com.zenlator.pda.entity.event.INTENT_FROM_POSITION
import com.zenlator.pda.entity.event.INTENT_FROM_TYPE
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.connectErrorToast
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog


/**
 * Several pages can be alive at once, which is why every bus handler filters by sort ID or by the
 * globally selected page.
 */
class BaselPageFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FrgBaselBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Replaced on every refreshBasel call, and must already be set when changEditStatus runs.
     */
    lateinit var mBaseRateAdapter: BaselAdapter
    var hasEditStatus: Boolean = false//数据界面是不是处在编辑状态
    /**
     * Zero-based page position; it numbers the default title and decides which page uploads
     * settings on destroy.
     */
    var mCurPositionPage = 0
    var mSortID = 0//数据所属的基础分组
    /**
     * Built by refreshStatus with a leading space and shown in the confirmation dialog before
     * switching to this profile.
     */
    var mBaselTitle = ""
    /**
     * Stays null if PumpManager has no sort for mSortID, and initView then stops early.
     */
    var mSortEntity: BaseRateSortEntity? = null
    override fun getLayoutResId(): Int {
        return R.layout.frg_basel
    }

    /**
     * 更改基础率
     */
    fun updateBasel() {
        // The order of these rows decides the index each rate gets in the profile array.
        val entities = PumpManager.get().getBaseRateRow(mSortID)
        val baseRate = FloatArray(entities.size)
        var isNeedAlert = false
        val modeEntity: ModeEntity? = ObjectBox.getInstance().mode
        entities.forEachIndexed { index, baseRateEntity ->
            baseRate[index] = baseRateEntity.rate!!
            // The 0.003 margin absorbs float rounding: with a maximum of 25, a rate of 25.002
            // passes while 25.004 raises the alert.
            if (baseRateEntity.rate!! - modeEntity?.PUMP_BASERATE_MAX!! > 0.003f) {
                isNeedAlert = true;
            }
        }

        // One rate over the limit stops the whole send.
        if (isNeedAlert) {
            MessageNotifyDialog.show(
                context as AppCompatActivity,
                String.format(
                    getString(R.string.content_basel_max),
                    modeEntity?.PUMP_BASERATE_MAX.toString()
                )
            )
        } else {
            // Armed only when a full profile goes to an existing pump model, so the 9218 handler
            // ignores replies this page did not request.
            hasConnectBle = baseRate.size == 48 && PumpManager.get().pumpModel != null
            LogUtils.data("用户设置泵基础率 " + baseRate.contentToString())
            // The profile must have exactly 48 values; any other count is logged and not sent.
            if (baseRate.size == 48) {
                PumpManager.get().pumpModel?.controller?.setBasalProfile(
                    baseRate
                )
                // The safe call skips setBasalProfile when there is no pump model, so the wait
                // dialog appears only when a send happened.
                if (PumpManager.get().pumpModel != null)
                    WaitDialog.show(activity, getString(R.string.pump_setting))
            } else {
                LogUtils.error("基础率错误")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgBaselBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        mCurPositionPage = requireArguments().getInt(INTENT_FROM_POSITION, 0)
        mSortID = requireArguments().getInt(INTENT_FROM_INDEX, 0)
        mSortEntity = PumpManager.get().getBaseRateSort(mSortID)
        // Without a sort entity the page gets no list layout manager, click listeners or bus
        // observers.
        if (mSortEntity == null) return
        // A sort with baselType 1 hides the pump status area.
        if (mSortEntity?.baselType == 1) {
            binding.llLayoutPump.visibility = View.GONE
        }
        //运行状态
        refreshStatus()
        initBaseRateSort(mSortEntity)

        val baseRate = PumpManager.get().getBaseRate(mSortID)

        refreshBasel(baseRate)

        binding.listBasel.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.txtUpdateBasel.setOnClickListener(this)
        binding.txtBaselStatus.setOnClickListener(this)
        // Observers are bound to viewLifecycleOwner, so they stop delivering after onDestroyView,
        // when the binding is gone.
        LiveEventBus.get("baseRateUpDate", BaseRateSortEntity::class.java).observe(viewLifecycleOwner) {
            activity?.runOnUiThread {
                // Updates for other sorts are ignored here.
                if (mSortEntity!!.id != it.id)
                    return@runOnUiThread
                initBaseRateSort(it)
                val baseRate = PumpManager.get().getBaseRate(mSortID)
                refreshBasel(baseRate)
            }
        }
        // Posted after a successful pump update, so every page re-evaluates its running label and
        // buttons.
        LiveEventBus.get("baseRateSortRefreshm", Boolean::class.java).observe(viewLifecycleOwner) {
            refreshStatus()
        }
        LiveEventBus.get("baseRateUpDateItem", Int::class.java).observe(viewLifecycleOwner) {
            activity?.runOnUiThread {
                //索引回来了
                val mSortId = mSortEntity!!.id.toInt()
                if (it == null || mSortId != it)
                    return@runOnUiThread
                val dayrate = PumpManager.get().getBaseRate(mSortID)
                // Only the profile currently selected on the pump is offered for resending after
                // an edit.
                if (PumpManager.get().mBaselSortSelectItem == mSortID) {
                    if (PumpManager.get().pumpModel != null)
                        MessageSubmitDialog.showUpdateBasel(context as AppCompatActivity) {
                            LogUtils.data("更改基础率")
                            updateBasel()
                        }
                }
                //计算日总量
                var total = 0.0;
                dayrate.forEach {
                    // Each row adds its rate times its begin-to-end span divided by two; for
                    // example rate 0.5 from begin 0 to end 4 adds 0.5 * 4 / 2 = 1.0.
                    total += it.rate!! * (it.end!! - it.begin!!) / 2
                }
                val contentBasel =
                    total!!.To3Num() + " " + getString(R.string.unit_uday)
                val sp = SpannableStringBuilder()
                sp.append(contentBasel)
                val span =
                    AbsoluteSizeSpan(30)
                // The last three characters of the text are drawn at a fixed 30 px size.
                sp.setSpan(
                    span,
                    contentBasel.length - 3,
                    contentBasel.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                binding.txtBaselCount.text = sp
                val mCurSortEntity = mSortEntity
                if (mCurSortEntity != null) {
                    // Saving the total into the sort lets initBaseRateSort show it when the page
                    // is rebuilt.
                    mCurSortEntity.value = total.toFloat()
                    PumpManager.get().updateBaseRateSort(mCurSortEntity)
                }
                refreshBasel(dayrate)
                // Flips edit mode, so the adapter flag, the edit icon and the button label change
                // together.
                changEditStatus()

            }
        }
        LiveEventBus.get("MessageAll", BleMessage::class.java).observe(viewLifecycleOwner) {
            activity?.runOnUiThread {
                // Pump replies reach every page; only the page matching the globally selected one
                // reacts.
                val mSortEntityId = Constants.mBaselFragmentSelect.toInt()
                if (mSortID != mSortEntityId) return@runOnUiThread
                when (it.getOperation()) {
                    // For operations 1, 2 and 3 only a failure is handled, by closing the wait
                    // dialog and showing a connection error toast.
                    1, 2, 3 -> {
                        if (!it.isSuccess) {
                            LogUtils.data("弹框消失")
                            WaitDialog.dismiss()
                            context?.let { connectErrorToast(it) }
                        }
                    }

                    9218 -> {
                        // Cleared first, so a repeated success reply does not show the dialog or
                        // repost the refresh again.
                        if (hasConnectBle) {
                            hasConnectBle = false
                            LogUtils.BLE_ERROR("用户设置泵基础率成功,断开蓝牙连接");
                            WaitDialog.dismiss()
                            PdaTipDialog.show(
                                activity,
                                PdaTipDialog.TYPE.SUCCESS,
                                resources.getString(R.string.set_success)
                            )
                            // Marks this sort as the pump's profile, then tells all pages to
                            // refresh their status.
                            PumpManager.get().upDateBaseRateSelect(mSortID)
                            LiveEventBus.get("baseRateSortRefreshm", Boolean::class.java)
                                .post(true)
                        }
                    }
                    else -> {}
                }
            }
        }

    }

    fun refreshBasel(baseRateData: List<BaseRateEntity>) {
        // Built from a mutable copy each time, so the new adapter starts without the previous edit
        // flag.
        mBaseRateAdapter = BaselAdapter(baseRateData.toMutableList())
        binding.listBasel.adapter = mBaseRateAdapter
        // The chart loads its own data by sort ID rather than from baseRateData.
        binding.chartBasel.paint(mSortID)
    }

    /**
     * 更改编辑状态
     */
    fun changEditStatus() {
        hasEditStatus = hasEditStatus.not()
        mBaseRateAdapter.isEditStatus = hasEditStatus
        mBaseRateAdapter.notifyDataSetChanged()
        binding.ivEditIcon.visibility =
            if (hasEditStatus) View.VISIBLE else View.GONE
        binding.txtUpdateBasel.text =
            if (hasEditStatus) resources.getString(R.string.giveup_update) else resources.getString(
                R.string.setting_change
            )
    }

    fun initBaseRateSort(model: BaseRateSortEntity?) {
        if (model == null) return
        LogUtils.data("Basal Sort :" + model.value)
        // Same text and span layout as the total built in the item-update handler.
        val contentBasel =
            model.value.To3Num() + " " + getString(R.string.unit_uday)
        val sp = SpannableStringBuilder()
        sp.append(contentBasel)
        val span =
            AbsoluteSizeSpan(30)
        sp.setSpan(
            span,
            contentBasel.length - 3,
            contentBasel.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.txtBaselCount.text = sp
    }

    fun refreshStatus() {
        var mBaselName: String? = getString(R.string.content_basel_4)
        binding.txtRunStatus.text = getString(
            if (PumpManager.get().basalSelected(mSortID) && PumpManager.get().pumpModel != null && PumpManager.get().pumpRunStatus == PumpRunState.RUNNING.value) R.string.status_pump_runing
            else R.string.status_unruning
        )
        binding.txtRunStatus.setBackgroundResource(if (PumpManager.get()
                .basalSelected(mSortID) && PumpManager.get().pumpModel != null && PumpManager.get()
                .pumpRunStatus == PumpRunState.RUNNING.value
        ) R.drawable.shape_rate_runing else R.drawable.shape_rate_unruning)

        // The default title gets a one-based number, so position 0 becomes 1; a non-blank sort
        // name replaces it.
        mBaselName += (mCurPositionPage + 1)

        if (mSortEntity?.name.isNullOrBlank().not()) {
            mBaselName = mSortEntity?.name
        }
        // The switch-to-this-profile button is hidden for the sort already selected.
        binding.txtBaselStatus.visibility = if (PumpManager.get().basalSelected(mSortID)) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.txtBaselStatus.text = getString(R.string.content_running) + " " + mBaselName
        // Switching needs a running pump, no temporary basal injecting and smart mode off.
        binding.txtBaselStatus.isEnabled =
            (PumpManager.get().hasPumpRunning() && PumpManager.get().tempBasalInjecting()
                .not()) && PumpManager.get().smartModeRunStatus.not()
        // Editing is allowed for any unselected sort; for the selected one only when no temporary
        // basal is injecting and smart mode is off.
        binding.txtUpdateBasel.isEnabled =
            (PumpManager.get().basalSelected(mSortID)
                .not() || (PumpManager.get().tempBasalInjecting()
                .not() && PumpManager.get().smartModeRunStatus.not()))
        mBaselTitle = " " + mBaselName
    }

    override fun initData() {

    }

    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.txt_update_basel -> {
                // The selected profile cannot be edited while smart mode runs.
                if (PumpManager.get().basalSelected(mSortID) && PumpManager.get().smartModeRunStatus) {
                    MessageNotifyDialog.show(
                        getActivity() as AppCompatActivity,
                        getString(R.string.content_smartmode_unset)
                    )
                    return
                }
                // Opens the rate editor with this sort's ID and entity.
                val intent = Intent(context, BaseFragmentActivity::class.java)
                intent.putExtra(INTENT_FROM_TYPE, Constants.FRAG_PUMP_BASERATE_UPDATE)
                intent.putExtra(INTENT_FROM_INDEX, mSortID)
                intent.putExtra(INTENT_FROM_MODE, mSortEntity)
                startActivity(intent)
            }
            R.id.txt_basel_status -> {
                // Tapping does nothing for the selected sort; smart mode blocks switching too,
                // otherwise a confirmation leads to updateBasel.
                if (PumpManager.get().basalSelected(mSortID).not()) {
                    if (PumpManager.get().smartModeRunStatus) {
                        MessageNotifyDialog.show(
                            getActivity() as AppCompatActivity,
                            getString(R.string.content_smartmode_unset)
                        )
                        return
                    }
                    MessageSubmitDialog.showSetbasl(
                        activity as AppCompatActivity, mBaselTitle
                    ) {
                        updateBasel()
                    }
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the page at position 0 triggers the basal settings upload, not every page.
        if (mCurPositionPage == 0) {
            //上传后台
            AppPumpManager.getInstance().uploadBasalSettings();
        }
    }
}
