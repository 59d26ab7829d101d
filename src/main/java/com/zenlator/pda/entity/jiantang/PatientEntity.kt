/*
 * Patient record with several id fields, a name and hospital details; the sample JSON above lacks
 * userId and name, which default to null.
 */
package com.zenlator.pda.entity.jiantang

class PatientEntity {
    /**
     * departmentName : ddd
     * hospitalName : ddd
     * patientId : 100318
     * pid : 333123
     */
    var pid: String? = null
        private set
    var userId: String? = null
        private set
    var patientId: String? = null
        private set
    var name: String? = null
        private set
    var hospitalName: String? = null
        private set
    var departmentName: String? = null
        private set
}
