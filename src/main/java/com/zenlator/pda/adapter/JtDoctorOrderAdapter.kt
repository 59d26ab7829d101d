/*
 * Shows one doctor order per row of item_jt_doctor_order with the doctor's name, hospital,
 * department and update time, plus a status label whose text and background are chosen by
 * prescriptionStatus. The adapter adds LoadMoreModule so the list can be extended with further
 * pages.
 */
package com.zenlator.pda.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.entity.jiantang.DoctorOrderEntity

class JtDoctorOrderAdapter(
    val content: Context, data: MutableList<DoctorOrderEntity>
) : BaseQuickAdapter<DoctorOrderEntity, BaseViewHolder>(R.layout.item_jt_doctor_order, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DoctorOrderEntity) {
        // The four setText calls chain because each returns the holder.
        holder.setText(R.id.txt_doctor_username, item.doctorName)
            .setText(R.id.txt_doctor_hospital, item.hospitalName)
            .setText(R.id.txt_doctor_job, item.departmentName)
            .setText(R.id.txt_order_time, item.updateTime)


        // Statuses 0 to 4 each pick a label text and background; statuses 1 and 4 share
        // shape_order_status_4. For any other status neither the text nor the background is set
        // here.
        if (item.prescriptionStatus == 0) {
            holder.setText(R.id.txt_order_status, content.getString(R.string.content_order_status_1))
                .setBackgroundResource(R.id.txt_order_status, R.drawable.shape_order_status_1)
        } else if (item.prescriptionStatus == 1) {
            holder.setText(R.id.txt_order_status, content.getString(R.string.content_order_status_2))
                .setBackgroundResource(R.id.txt_order_status, R.drawable.shape_order_status_4)
        } else if (item.prescriptionStatus == 2) {
            holder.setText(R.id.txt_order_status, content.getString(R.string.content_order_status_3))
                .setBackgroundResource(R.id.txt_order_status, R.drawable.shape_order_status_2)
        } else if (item.prescriptionStatus == 3) {
            holder.setText(R.id.txt_order_status, content.getString(R.string.content_order_status_4))
                .setBackgroundResource(R.id.txt_order_status, R.drawable.shape_order_status_3)
        } else if (item.prescriptionStatus == 4) {
            holder.setText(R.id.txt_order_status, content.getString(R.string.content_order_status_5))
                .setBackgroundResource(R.id.txt_order_status, R.drawable.shape_order_status_4)
        }
    }


}
