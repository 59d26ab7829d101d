/*
 * Pairs a total count with a summary list; total is stored apart from list, so list can be null
 * even when total is nonzero.
 */
package com.zenlator.pda.entity.jiantang

class DoctorOrderListEntity {
    /**
     * list : [{"departmentName":"ddd","doctorName":"ddd","hospitalName":"ddd","prescriptionId":"208222460000012300","prescriptionStatus":1,"updateTime":"2023-08-30 17:02"}]
     * total : 1
     */
    var total: Int = 0
        private set
    var list: List<DoctorOrderEntity>? = null
        private set

}
