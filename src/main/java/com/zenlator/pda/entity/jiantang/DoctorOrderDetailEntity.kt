/*
 * Gathers one prescription's full detail: its times, doctor and patient records, bolus list, basal
 * values, auto-mode entries, status and feedback. Every list and nested object defaults to null,
 * so readers must null-check before iterating. prescriptionStatus defaults to 0, which is not one
 * of the codes listed in DoctorOrderEntity.
 */
package com.zenlator.pda.entity.jiantang

class DoctorOrderDetailEntity {
    /**
     * automode : [{"type":0,"value":1},{"type":0,"value":2}]
     * basel : [36,14,12.25,10.5,9,7.5,6,5,3]
     * bolus : [{"dose":12.5,"id":"101015","prescriptionId":"208222460000012300","type":1},{"dose":15,"id":"101011","prescriptionId":"208222460000012300","type":1},{"dose":2,"id":"101012","prescriptionId":"208222460000012300","remarks":"备注信息","type":2},{"dose":2.5,"id":"101013","prescriptionId":"208222460000012300","remarks":"备注信息","type":2},{"dose":3,"id":"101014","prescriptionId":"208222460000012300","remarks":"备注信息","type":2}]
     * doctorINfo : {"departmentName":"ddd","doctorName":"ddd","hospitalName":"ddd","id":"100318","prescriptionId":"208222460000012300"}
     * effectiveStartTime :
     * patientInfo : {"hospitalBedNo":"001","hospitalizedNo":"4534534534","wardName":"第二夜"}
     * prescriptionStatus : 1
     * prescriptionTime : 2023-08-30 17:39
     */
    var prescriptionTime: String? = null
        private set
    var effectiveStartTime: String? = null
        private set
    /**
     * The property name matches the sample's doctorINfo key exactly, casing included.
     */
    var doctorINfo: DoctorInfoEntity? = null
        private set
    var patientInfo: PatientInfoEntity? = null
        private set
    var bolus: List<BolusEntity>? = null
        private set
    /**
     * The sample holds nine values falling from 36 to 3; nothing here fixes the count.
     */
    var basel: List<Float>? = null
        private set
    var automode: List<AutoInfoEntity>? = null
        private set
    //当前长阅读状态，长阅读状态下下单提交只能忽略处理
    var prescriptionStatus: Int = 0
        private set
    /**
     * Absent from the sample JSON above; it defaults to null.
     */
    var feedback: List<FeedbackEntity>? = null
        private set

}
