package com.zenlator.pda.phone.entity

/**
 * Login request: the account (phone or e-mail) and its password, as the register request sends them.
 */
data class AppUserLoginEntity(
    val username: String,
    val password: String
)
