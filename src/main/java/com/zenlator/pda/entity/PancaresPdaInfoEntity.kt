/*
 * Immutable data class holding a version string, a package URL and a description.
 */
package com.zenlator.pda.entity

data class PancaresPdaInfoEntity(
    val lastVersion: String,
    val pkgUrl: String,
    val description: String
)
