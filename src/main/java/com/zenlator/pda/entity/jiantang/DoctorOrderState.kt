package com.zenlator.pda.entity.jiantang

// syncContent 错误信息
class DoctorOrderState(val id: String, val prescriptionStatus: Int, val syncContent: String)
