/*
 * Summary row for one prescription, holding doctor, hospital, status and update time; every field
 * defaults to null or 0 and is read-only outside the class.
 */
package com.zenlator.pda.entity.jiantang

class DoctorOrderEntity {
    /**
     * departmentName : ddd
     * doctorName : ddd
     * hospitalName : ddd
     * prescriptionId : 208222460000012300
     * prescriptionStatus : 1
     * updateTime : 2023-08-30 17:02
     */
    var prescriptionId: String? = null
        private set
    var doctorName: String? = null
        private set
    var hospitalName: String? = null
        private set
    var departmentName: String? = null
        private set
    // 1创建2.执行中4.执行完成5.取消忽略7.已失效
    var prescriptionStatus: Int = 0
        private set
    var updateTime: String? = null
        private set
}
