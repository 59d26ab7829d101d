/*
 * Lists glucose meters by serial number and shows a check mark on the row whose serial equals
 * deviceSnSelected. Tapping a row passes its entity to the listener set through
 * setOnItemClickListener. The delete button asks for confirmation, then removes the meter through
 * GlucoseMeterManager and redraws the list without it. If that meter was the saved selection, the
 * delete also clears the stored key and posts a glucoseMeterDelete event.
 */
package com.zenlator.pda.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.entity.GlucoseMeterEntity
import com.zenlator.pda.manager.GlucoseMeterManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.dialog.MessageSubmitDialog

/**
 * The context is cast to AppCompatActivity when the delete dialog opens, so it must be an
 * activity.
 */
class GlucoseMeterAdapter(
    private val context: Context
) : RecyclerView.Adapter<GlucoseMeterAdapter.ViewHolder>() {
    var devices: List<GlucoseMeterEntity> = emptyList()
    /**
     * Compared with each device's serial in bind, so when it is null no row shows the check mark.
     */
    var deviceSnSelected: String? = null
    private var onItemClickListener: ((GlucoseMeterEntity) -> Unit)? = null

    /**
     * notifyDataSetChanged rebinds every row, so the list and the check mark change together.
     */
    fun setData(devices: List<GlucoseMeterEntity>, deviceSnSelected: String?) {
        this.devices = devices
        this.deviceSnSelected = deviceSnSelected
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (GlucoseMeterEntity) -> Unit) {
        onItemClickListener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 获取视图引用
        private val item_view: View = itemView.findViewById(R.id.item_view)
        private val tvDeviceSn: TextView = itemView.findViewById(R.id.tv_device_sn)
        private val btnDelete: TextView = itemView.findViewById(R.id.btn_delete)
        private val btnSelected: ImageButton = itemView.findViewById(R.id.btn_selected)

        // 初始化时设置监听
        init {
            item_view.setOnClickListener {
                // adapterPosition is NO_POSITION while a data change is still pending, and the
                // check keeps devices from being read at index -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.invoke(devices[position])
                }
            }

            btnDelete.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val device = devices[position]
                    // The trailing lambda runs only when the user confirms.
                    MessageSubmitDialog.deleteGlucoseMeter(context as AppCompatActivity, device.deviceSn!!) { //确认
                        GlucoseMeterManager.get().removeGlucoseMeter(device.deviceSn!!)

                        //显示删除后的列表
                        val list = devices.toMutableList()
                        // Removes from a copy and passes it to setData, so three rows with index 1
                        // deleted leave two rows and the current selection stays.
                        list.removeAt(position)
                        setData(list, deviceSnSelected)

                        //如果是选定的数据则清除选择状态
                        val curGlucoseMeterSn = SaveUtils.getString("glucoseMeterDeviceSnSelected", "");
                        if (curGlucoseMeterSn == device.deviceSn!!) {
                            LogUtils.data("设备删除：" + curGlucoseMeterSn)
                            SaveUtils.put("glucoseMeterDeviceSnSelected", "");
                            LiveEventBus
                                .get<Boolean>("glucoseMeterDelete")
                                .post(true);
                        }
                    }
                }
            }
        }

        fun bind(device: GlucoseMeterEntity) {
            // 在这里更新项视图的数据
            tvDeviceSn.text = "GoChek - " + device.deviceSn
            btnSelected.visibility = if (device.deviceSn!! == deviceSnSelected) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_glucose_meter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = devices[position]
        holder.bind(device)
    }

    override fun getItemCount(): Int = devices.size
}
