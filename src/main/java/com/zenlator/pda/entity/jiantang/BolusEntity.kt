/*
 * Holds a bolus record of a prescription; every setter is private, so other code only reads these
 * fields.
 */
package com.zenlator.pda.entity.jiantang

class BolusEntity {
    var id: String? = null
        private set
    var prescriptionId: String? = null
        private set
    //EnumPrescBolusType 1单位2备注   //备注视为餐前十五分钟和餐后两小时，用医生给的单位请求完配置
    var type: Int = 0
        private set
    var dose: Float = 0f
        private set
}
