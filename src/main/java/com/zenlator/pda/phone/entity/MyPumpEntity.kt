/*
 * Describes one pump device: its ids, serial number, MAC address, key, capacity, version and
 * register and unregister times. Outside code can only read these fields, and all of them start as
 * null.
 */
package com.zenlator.pda.phone.entity

class MyPumpEntity {

    var pumpDeviceId: String? = null
        private set
    var deviceSn: String? = null
        private set
    var registerTime: String? = null
        private set
    var unregisterTime: String? = null
        private set
    var accessId: String? = null
        private set
    var encryptionKey: String? = null
        private set
    var deviceMac: String? = null
        private set
    /**
     * Capacity is the only number here; every other field is held as text.
     */
    var capacity: Int? = null
        private set
    var version: String? = null
        private set
    var userId: String? = null
        private set

    /**
     * Lists every field by name and value, so a field still unset appears as the text null.
     */
    override fun toString(): String {
        return "MyPumpEntity(pumpDeviceId=$pumpDeviceId, " +
                "deviceSn=$deviceSn, " +
                "registerTime=$registerTime, " +
                "unregisterTime=$unregisterTime, " +
                "accessId=$accessId, " +
                "encryptionKey=$encryptionKey, " +
                "deviceMac=$deviceMac, " +
                "capacity=$capacity, " +
                "version=$version, " +
                "userId=$userId)"
    }


}
