/*
 * Lists the stored glucose meters, lets the user pick one and adds new ones by serial number. The
 * list comes from GlucoseMeterManager plus the saved selected serial. It is reloaded in initData,
 * in onResume and after every successful add. New serials come either from the add dialog or from
 * strings posted on the eventScan bus, and both paths go through addDevice. Picking an item saves
 * its serial under the key loadDevices reads, posts the entity on glucoseMeterSelect and finishes
 * the host activity.
 */
package com.zenlator.pda.fragment.glucose

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.adapter.GlucoseMeterAdapter
import com.zenlator.pda.databinding.FrgGlucoseMeterBinding
import com.zenlator.pda.entity.GlucoseMeterEntity
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.GlucoseMeterManager
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.dialog.GlucoseMeterAddDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog

class GlucoseMetraFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgGlucoseMeterBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: GlucoseMeterAdapter
    var addDeviceDialog: GlucoseMeterAddDialog? = null

    override fun getLayoutResId(): Int = R.layout.frg_glucose_meter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated so that binding is non-null for anything the base class
        // runs during that call.
        _binding = FrgGlucoseMeterBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // The cast throws if the host context is not an AppCompatActivity.
        adapter = GlucoseMeterAdapter(context as AppCompatActivity)
        binding.listDevices.layoutManager = LinearLayoutManager(context)
        binding.listDevices.adapter = adapter
        binding.btnAddDevice.setOnClickListener(this)
        adapter.setOnItemClickListener { device ->
            SaveUtils.put(
                "glucoseMeterDeviceSnSelected", device.deviceSn
            )
            LiveEventBus.get<GlucoseMeterEntity>("glucoseMeterSelect")
                .post(device)
            activity?.finish()
        }
    }

    override fun initData() {
        loadDevices()
        // A scanned meter serial number is six characters long
        LiveEventBus.get("eventScan", String::class.java).observe(this) {
            // Scan results of any other length are ignored and not reported to the user.
            if (it.length == 6) {
                addDevice(it)
            }
        }
    }

    private fun loadDevices() {
        val list = GlucoseMeterManager.get().getAllGlucoseMeters()
        val selectSn =
            SaveUtils.getString("glucoseMeterDeviceSnSelected", "")
        adapter.setData(list, selectSn)
    }

    override fun onSingleClick(p0: View) {
        when (p0.id) {
            R.id.btn_add_device -> {
                addDeviceDialog = GlucoseMeterAddDialog()
                addDeviceDialog?.show(
                    activity as AppCompatActivity, getString2(R.string.title_glucose_meter_add)
                ) {
                    addDevice(it)
                }
            }
        }
    }

    fun addDevice(deviceSn: String) {
        val addFlag = GlucoseMeterManager.get().addGlucoseMeter(deviceSn, "")
        // A false result shows a notice and leaves the list as it was; only a true result shows
        // the success tip and reloads the list.
        if (!addFlag) {
            MessageNotifyDialog.show(
                activity, getString2(R.string.notify_bgm_exist)
            )
        } else {
            PdaTipDialog.show(
                activity, PdaTipDialog.TYPE.SUCCESS, resources.getString(R.string.device_add_succ)
            )
            loadDevices()
        }
    }

    override fun onResume() {
        super.onResume()
        loadDevices()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
