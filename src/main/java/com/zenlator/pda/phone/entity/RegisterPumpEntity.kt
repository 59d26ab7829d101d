/*
 * Wraps one nullable device identifier, writable only inside this class.
 */
package com.zenlator.pda.phone.entity

class RegisterPumpEntity {
    var pumpDeviceId: String? = null
        private set
}
