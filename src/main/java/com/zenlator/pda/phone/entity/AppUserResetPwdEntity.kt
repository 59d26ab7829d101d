/*
 * Holds a username, code and new password as read-only values with data-class equality.
 */
package com.zenlator.pda.phone.entity

data class AppUserResetPwdEntity(
    //username
    val userName: String,
    val code: String,
    //password
    val newPassword: String
)
