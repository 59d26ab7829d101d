/*
 * Holds a username, code and password as read-only values with data-class equality.
 */
package com.zenlator.pda.phone.entity

data class AppUserRegisterEntity(
    //username
    val username: String,
    val code: String,
    //password
    val password: String
)
