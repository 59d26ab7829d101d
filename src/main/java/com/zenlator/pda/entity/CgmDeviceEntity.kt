/*
 * Holds device details that the blecomm parser sets through its underscore-prefixed setter
 * overrides. Each setter copies its argument into the matching public property. Until those
 * setters run, strings are empty and numbers are zero.
 */
package com.zenlator.pda.entity

class CgmDeviceEntity : com.zenlator.blecomm.parser.CgmDeviceEntity {
    var sn = ""
    var endian = 0
    var deviceType = 0
    var model = 0
    var edition = ""
    var capacity = 0

    override fun _setSn(sn: String) {
        this.sn = sn
    }

    override fun _setEndian(endian: Int) {
        this.endian = endian
    }

    override fun _setDeviceType(deviceType: Int) {
        this.deviceType = deviceType
    }

    override fun _setModel(model: Int) {
        this.model = model
    }

    override fun _setEdition(edition: String) {
        this.edition = edition
    }

    override fun _setCapacity(capacity: Int) {
        this.capacity = capacity
    }

    /**
     * Prints all six properties, with the two string values quoted.
     */
    override fun toString(): String {
        return "CgmDeviceEntity(sn='$sn', endian=$endian, deviceType=$deviceType, model=$model, edition='$edition', capacity=$capacity)"
    }
}
