/*
 * Immutable pair of an id and an ignore status, both required.
 */
package com.zenlator.pda.entity.jiantang

class DoctorOrderIgnore(val id : String, val ignoreStatus : Int)
