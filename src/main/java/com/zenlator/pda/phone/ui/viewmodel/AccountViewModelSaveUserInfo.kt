/*
 * Stores a successful login's user ID, token, username as email and the given password through the
 * pump manager singleton.
 */
package com.zenlator.pda.phone.ui.viewmodel

import com.zenlator.pda.phone.entity.LoginEntity
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.SaveUtils

internal fun saveUserInfoOnIo(loginEntity: LoginEntity, password: String) {
    AppPumpManager.getInstance().saveUserID(loginEntity.userId)
    AppPumpManager.getInstance().saveToken(loginEntity.token)
    AppPumpManager.getInstance().saveEmail(loginEntity.username)
    AppPumpManager.getInstance().savePwd(password)
    // Epoch milliseconds of this save, kept under the login-date key.
    SaveUtils.put("appLoginDate", System.currentTimeMillis())
}
