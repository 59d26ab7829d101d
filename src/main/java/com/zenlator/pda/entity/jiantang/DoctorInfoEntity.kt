/*
 * Holds the doctor, hospital and department names for a prescription; each field starts null and
 * has a private setter, so other code only reads it.
 */
package com.zenlator.pda.entity.jiantang

class DoctorInfoEntity {
    /**
     * departmentName : ddd
     * doctorName : ddd
     * hospitalName : ddd
     * id : 100318
     * prescriptionId : 208222460000012300
     */
    var id: String? = null
        private set
    var prescriptionId: String? = null
        private set
    var doctorName: String? = null
        private set
    var hospitalName: String? = null
        private set
    var departmentName: String? = null
        private set
}
