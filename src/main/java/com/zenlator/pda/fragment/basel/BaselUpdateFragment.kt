/*
 * Lets the user create or edit one basal rate profile: a per-index list of rate entries
 * (mBaselListData) plus a summary entity (mSortEntity) that holds the name, part type and total.
 * initView loads the list and entity from the arguments, and initList groups the list into
 * editable segments and recomputes the total. The pickers and list events change the list and then
 * call initList again. saveBasel checks the name and every rate. It then stores the profile, or
 * after confirmation sends the rates to the pump through setBasal, and the pump's success message
 * on the "MessagePump" event does the local save.
 */
package com.zenlator.pda.fragment.basel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.util.KeyboardUtils
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.adapter.BaselEditAdapter
import com.zenlator.pda.databinding.FrgBaselUpdateBinding
import com.zenlator.pda.entity.BaseRateEntity
import com.zenlator.pda.entity.BaseRateSortEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.event.INTENT_FROM_INDEX
import com.zenlator.pda.entity.event.INTENT_FROM_MODE
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.io.Serializable

class BaselUpdateFragment : BaseFragment(), TextWatcher {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so binding throws if it is used outside
     * that span.
     */
    private var _binding: FrgBaselUpdateBinding? = null
    private val binding get() = _binding!!
    /**
     * A new adapter is built on every initList call; no older instance is reused.
     */
    lateinit var mBaseRateAdapter: BaselEditAdapter
    var mBaselListData: List<BaseRateEntity>? = null
    /**
     * Index into R.array.unit_part; mSortEntity.type is kept equal to it.
     */
    var mSelectType = 0
    /**
     * Must be assigned in initView before initList runs, because initList writes its type and
     * value.
     */
    lateinit var mSortEntity: BaseRateSortEntity
    /**
     * Null means a new profile; otherwise it is the row id passed to getBaseRateRow.
     */
    var mSortID: Int? = null
    /**
     * False while the entity had no stored name, so a generated default name is not written back
     * unless the user edits the field.
     */
    var hasNeedUpdateName = true
    override fun getLayoutResId(): Int {
        return R.layout.frg_basel_update
    }

    fun initList() {
        val list = mBaselListData
        if (list != null) {
            Constants.mTempBaselList?.let {
                val sb = StringBuffer()
                for (item in it) {
                    sb.append(item.rate).append(",")
                }
                LogUtils.data("basels2 :$sb")
            }
            LogUtils.data("result :$list")
            // baselSort returns grouped entries whose begin/end give index ranges into list; the
            // adapter shows these groups.
            val result = PumpManager.get().baselSort(list)
            mBaseRateAdapter = BaselEditAdapter(result) {
                val mObjectMode = ObjectBox.getInstance().mode
                // The range is half-open, so begin 2 and end 5 resets list indices 2, 3 and 4 to
                // PUMP_BASERATE_INIT before the groups are rebuilt.
                for (i in it.begin!!..<it.end!!) {
                    list[i].rate = mObjectMode.PUMP_BASERATE_INIT
                }
                initList()
            }
            mBaseRateAdapter.isEditStatus = true
            binding.listBasel.adapter = mBaseRateAdapter

            LogUtils.data("baseRateData Size : ${result.size}")
            // Any group count other than 6 or 17 forces the part type back to 0 and updates its
            // label.
            if (result.size != 6 && result.size != 17) {
                mSortEntity.type = 0
                mSelectType = 0
                binding.settingPart.setTextDesc(resources.getStringArray(R.array.unit_part)[mSelectType])
            }

            var basels = 0.0
            // Each group adds rate × (end − begin) / 2; for example, rate 0.5 over begin 0 and end
            // 6 adds 1.5.
            for (info in result) {
                basels += (info.rate!! * (info.end!! - info.begin!!) / 2)
            }
            binding.settingInslin.setTextDesc(basels.To3Num() + getString(R.string.unit_u))
            // The total is stored rounded through To3Num, so the entity value matches the
            // displayed text.
            mSortEntity.value = basels.To3Num().toSafeFloat()
            // The cache holds the same list object that the fragment keeps editing.
            Constants.mTempBaselList = list
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgBaselUpdateBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.rlParent.setOnClickListener {
            // Tapping the background closes the keyboard opened for the name field.
            KeyboardUtils.hideSoftInput(binding.etSortName)
        }

        binding.listBasel.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        var model: Serializable? = arguments?.getSerializable(INTENT_FROM_MODE)
        // Bundle.getInt gives 0 when the key is absent, so for a new profile the id is reset to
        // null just below.
        mSortID = arguments?.getInt(INTENT_FROM_INDEX)
        LogUtils.data("mSortID : $mSortID")
        if (model == null) {
            mSortID = null
            mBaselListData = PumpManager.get().initBaseRate()
        } else {
            mBaselListData = PumpManager.get().getBaseRateRow(mSortID!!)
            LogUtils.error("list : $mBaselListData")
        }
        // The empty listener makes the bottom bar clickable, so its taps do not reach rlParent.
        binding.rlBottom.setOnClickListener {
        }

        if (model == null) {
            //添加
            mSortEntity = BaseRateSortEntity(0)
            binding.txtCancel.text = getString(R.string.btn_cancel)
            binding.txtPancaresLogin.text = getString(R.string.btn_save)
        } else {
            mSortEntity = model as BaseRateSortEntity
        }

        initList()

        if (mSortEntity.name.isNullOrBlank()) {
            //mSortEntity中无名称，去掉更新提示
            hasNeedUpdateName = false
            //无名称，就按position命名
            val name = when (mSortEntity.position) {
                0 -> R.string.content_basel_1
                1 -> R.string.content_basel_2
                2 -> R.string.content_basel_3
                else -> R.string.content_basel_4
            }
            // Positions 0–2 use their own strings; later positions append position + 1, so
            // position 3 shows content_basel_4 followed by 4.
            binding.etSortName.setText(getString(name) + if (name == R.string.content_basel_4) mSortEntity.position!! + 1 else "")
        } else {
            binding.etSortName.setText(mSortEntity.name)
        }
        if (model == null) {
            // A new profile always starts with an empty name, so saveBasel blocks until the user
            // types one.
            binding.etSortName.setText(null)//修改名称，单独处理
        }

        mSelectType = mSortEntity.type
        binding.settingPart.setTextDesc(resources.getStringArray(R.array.unit_part)[mSelectType])

        binding.rlBaselName.setOnClickListener {
            binding.etSortName.requestFocus()
            binding.etSortName.setSelection(binding.etSortName.text.length)
        }
        binding.txtPancaresLogin.setOnClickListener {
            saveBasel(model)
        }

        binding.txtCancel.setOnClickListener {
            MessageSubmitDialog.showCanelBaselEdit(activity as AppCompatActivity) { requireActivity().finish() }
        }

        // Shows the value initList has just computed and stored in mSortEntity.
        var basels = mSortEntity.value
        binding.settingInslin.setTextDesc(basels.To3Num() + getString(R.string.unit_u))

        binding.settingPart.setOnClickListener {
            activity?.let {
                BottomSelectDialog.show(
                    it, 18, 0f, getString(R.string.title_part)
                ) {
                    // The picker callback can arrive after the fragment is detached; without this
                    // check, resources and binding would fail.
                    if (this.isAdded) {
                        mSelectType = it.toInt()
                        binding.settingPart.setTextDesc(resources.getStringArray(R.array.unit_part)[mSelectType])
                        mSortEntity.type = mSelectType
                        // The list is regenerated for the new type, and then the groups and total
                        // are recomputed from it.
                        mBaselListData = PumpManager.get().updateBaseRate2(mBaselListData!!,mSortEntity)
                        initList()
                    }
                }
            }
        }
        binding.settingInslin.setOnClickListener {
            activity?.let {
                BottomSelectDialog.show(
                    it,
                    34,
                    0.6f,
                    getString(R.string.content_add_basel)
                ) {
                    if (this.isAdded) {
                        binding.settingInslin.setTextDesc(it.To3Num() + getString2(R.string.unit_u))
                        // initList below recomputes value from the regenerated list, so the label
                        // can change from the picked number to the computed sum.
                        mSortEntity.value = it.To3Num().toSafeFloat()
                        mBaselListData = PumpManager.get().updateBaseRate2(mBaselListData!!, mSortEntity)
                        initList()
                        LogUtils.BLE_ERROR("设置基础率  $it U")
                    }
                }
            }
        }

        // Another screen can post "saveBaselAll" to run the same save path as the save button.
        LiveEventBus.get("saveBaselAll", Boolean::class.java).observe(this) {
            saveBasel(model)
        }
        // The watcher is attached after the name is set in code, so those setText calls do not
        // mark the name as changed.
        binding.etSortName.addTextChangedListener(this)
    }

    /**
     * Validates the name and rates, then picks one of three paths: add a new profile, save
     * directly, or confirm and send to the pump.
     */
    private fun saveBasel(model: Serializable?) {
        val baslName = binding.etSortName.text.toString()
        mSortEntity.type = mSelectType
        if (hasNeedUpdateName) {
            // The field text is copied into the entity only when the name needs updating, before
            // the blank check.
            mSortEntity.name = baslName
        }
        if (baslName.isNullOrBlank()) {
            MessageNotifyDialog.show(activity as AppCompatActivity, resources.getString(R.string.input_name))
            return
        }

        val mObjectMode = ObjectBox.getInstance().mode

        mBaselListData?.let {
            for (info in it) {
                // One rate above PUMP_BASERATE_MAX stops the save and shows the maximum.
                if (mObjectMode.PUMP_BASERATE_MAX < info.rate!!) {
                    MessageNotifyDialog.show(
                        context as AppCompatActivity,
                        String.format(
                            getString(R.string.content_basel_max),
                            mObjectMode.PUMP_BASERATE_MAX.toString()
                        )
                    )
                    return
                }
            }
        }

        if (model == null) {
            //如果是新增
            MessageSubmitDialog.showAddBasel(context as AppCompatActivity) {

                // The true flag is passed only for a new profile. Then the list is refreshed
                // through "baselAdd", the settings are uploaded, and the screen closes after 1.5
                // seconds.
                PumpManager.get().updateBaselList(mSortEntity, mBaselListData!!, true)//新增基础率
                PdaTipDialog.show(activity, PdaTipDialog.TYPE.SUCCESS, getString2(R.string.status_add_succ))
                LiveEventBus.get("baselAdd", Boolean::class.java).post(true) //添加刷新列表
                //基础率设置
                AppPumpManager.getInstance().uploadBasalSettings()
                //延时关闭
                Handler(Looper.getMainLooper()).postDelayed({
                    activity?.finish()
                }, 1500)
            }

        } else {
            val sortIdTemp = PumpManager.get().mBaselSortSelectItem
            // && binds before ||, so a direct save happens when no pump model exists, or when the
            // selected item is not 0 and differs from this profile. For example, with item 2
            // selected, editing profile 2 on a connected pump goes to the pump path.
            if ((mSortID == null || sortIdTemp != mSortID) && PumpManager.get().mBaselSortSelectItem != 0 || PumpManager.get().pumpModel == null)
            {
                //非当前选中的基础率或泵未连接时直接保存
                PdaTipDialog.show(activity, PdaTipDialog.TYPE.SUCCESS, getString2(R.string.status_save_succ))
                PumpManager.get().updateBaselList(mSortEntity, mBaselListData!!)
                binding.txtPancaresLogin
                LiveEventBus.get("baseRateUpDate", BaseRateSortEntity::class.java).post(mSortEntity) //刷新界面
                //基础率设置
                AppPumpManager.getInstance().uploadBasalSettings()
                //延时关闭
                Handler(Looper.getMainLooper()).postDelayed({
                    activity?.finish()
                }, 1500)
            }
            else {
                // On this path nothing is stored until the pump reports success in initEvent.
                MessageSubmitDialog.showUpdateBasel(context as AppCompatActivity) {
                    LogUtils.data("更改基础率")
                    setBasal()
                }
            }
        }
    }

    //下发基础率
    fun setBasal() {
        // The rates are copied into an array in list order, one value per entry.
        var basels = FloatArray(mBaselListData!!.size)
        var i = 0
        mBaselListData?.forEach {
            basels[i++] = it.rate!!
            LogUtils.data("result ${it.rate}")
        }
        LogUtils.BLE_ERROR("用户设置泵基础率 ${basels.contentToString()}")

        //泵发送给需要的基础率数据
        if (basels.size == 48) {
            val mPumpModel = PumpManager.get().pumpModel
            mPumpModel?.controller?.setBasalProfile(basels)
            // The dialog stays open until a "MessagePump" result dismisses it.
            WaitDialog.show(activity, getString(R.string.pump_setting))
        } else {
            LogUtils.error("基础率错误")
        }
    }

    /**
     * Registered from initData; both observers are bound to this fragment's lifecycle.
     */
    private fun initEvent() {
        LiveEventBus.get("baseRateUpDateItem", BaseRateEntity::class.java).observe(this) {
            // The edited group's rate is copied to indices begin to end − 1, and their begin/end
            // are cleared before regrouping.
            for (i in it.begin!!..<it.end!!) {
                mBaselListData!![i].rate = it.rate
                mBaselListData!![i].begin = null
                mBaselListData!![i].end = null
            }

            initList()
        }
        LiveEventBus.get("MessagePump", BleMessage::class.java).observe(this) {
            // Dialogs are touched here, so the handler switches to the UI thread.
            activity?.runOnUiThread {
                when (it.operation) {
                    // These operations close the wait dialog only when they fail; 0x0003 closes it
                    // in every case.
                    0x0001, 0x0002 -> {
                        if (!it.isSuccess) {
                            WaitDialog.dismiss()
                        }
                    }

                    0x0003 -> {
                        WaitDialog.dismiss()
                    }

                    // After the pump accepts the profile, it is stored locally, marked as selected
                    // by its id, broadcast for refresh, and the screen closes after 1.5 seconds.
                    0x2402 -> {
                        //设置成功
                        LogUtils.BLE_ERROR("用户设置泵基础率成功,断开蓝牙连接")
                        WaitDialog.dismiss()
                        PdaTipDialog.show(
                            activity,
                            PdaTipDialog.TYPE.SUCCESS,
                            resources.getString(R.string.set_success)
                        )
                        PumpManager.get().updateBaselList(mSortEntity, mBaselListData!!)
                        val id = mSortEntity.id
                        PumpManager.get().upDateBaseRateSelect(id.toInt())//切换选中
                        LiveEventBus.get("baseRateUpDate", BaseRateSortEntity::class.java).post(mSortEntity)//刷新界面
                        Handler(Looper.getMainLooper()).postDelayed({
                            activity?.finish()
                        }, 1500)
                    }

                }
            }
        }
    }

    override fun initData() {
        initEvent()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Any edit, including clearing the field, makes saveBasel write the field text into the
     * entity.
     */
    override fun afterTextChanged(s: Editable?) {
        LogUtils.data("基础率名称发生更改，需要保存")
        hasNeedUpdateName = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the destroyed view is not kept in memory; the fragment itself
        // may still be alive.
        _binding = null
    }
}
