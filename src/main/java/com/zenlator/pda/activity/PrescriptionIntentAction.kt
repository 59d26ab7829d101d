/*
 * Opens the order-detail screen for a doctor's prescription by passing its id to MainActivity's
 * Intent method.
 */
package com.zenlator.pda.activity

import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.jiantang.DoctorInfoEntity

internal class PrescriptionIntentAction(
    private val activity: MainActivity,
    private val doctorInfo: DoctorInfoEntity
) : () -> Unit {
    override fun invoke() {
        // The !! throws NullPointerException when prescriptionId is null, so build this action
        // only for doctors with a prescription.
        activity.Intent(
            Constants.FRAG_JIANTANG_ORDER_DETAIL,
            doctorInfo.prescriptionId!!
        )
    }
}
