/*
 * Bed, admission number, name and ward of the patient in a prescription detail; the sample omits
 * name, which defaults to null.
 */
package com.zenlator.pda.entity.jiantang

class PatientInfoEntity {
    /**
     * hospitalBedNo : 001
     * hospitalizedNo : 4534534534
     * wardName : 第二夜
     */
    var hospitalBedNo: String? = null
        private set
    var hospitalizedNo: String? = null
        private set
    var name: String? = null
        private set
    var wardName: String? = null
        private set
}
