/*
 * Wraps one nullable identifier that only this class can set.
 */
package com.zenlator.pda.phone.entity

class RegisterCgmsEntity {
    var deviceId: String? = null
        private set
}
