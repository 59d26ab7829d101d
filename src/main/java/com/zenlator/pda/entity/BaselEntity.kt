/*
 * Immutable value pairing a position with a value and a base rate.
 */
package com.zenlator.pda.entity

data class BaselEntity(val position: Int, val value: Float, val baseRate: Float)
