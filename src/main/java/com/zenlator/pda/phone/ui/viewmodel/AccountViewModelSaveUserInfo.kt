package com.zenlator.pda.phone.ui.viewmodel

import com.zenlator.pda.phone.entity.LoginEntity
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.SaveUtils

internal fun saveUserInfo(loginEntity: LoginEntity, password: String) {
    AppPumpManager.instance.saveUserID(loginEntity.userId)
    AppPumpManager.instance.saveToken(loginEntity.token)
    AppPumpManager.instance.saveEmail(loginEntity.username)
    AppPumpManager.instance.savePwd(password)
    SaveUtils.put("appLoginDate", System.currentTimeMillis())
}
