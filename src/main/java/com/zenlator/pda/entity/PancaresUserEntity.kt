/*
 * Immutable credentials pair with an identity code that defaults to 1.
 */
package com.zenlator.pda.entity

data class PancaresUserEntity(
    val userName: String,
    val password: String,
    val identity: Int = 1
)
