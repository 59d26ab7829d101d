/*
 * Takes device-info callbacks from the parser and keeps only edition and capacity; the serial
 * number, endian, device type and model callbacks are accepted but discarded.
 */
package com.zenlator.pda.entity

class PumpDeviceInfoEntity : com.zenlator.blecomm.parser.PumpDeviceEntity {

    var edition: String? = null
    var capacity = 0

    override fun _setSn(sn: String?) {

    }

    override fun _setEndian(endian: Int) {

    }

    override fun _setDeviceType(deviceType: Int) {

    }

    override fun _setModel(model: Int) {

    }

    override fun _setEdition(edition: String?) {
        this.edition = edition
    }

    override fun _setCapacity(capacity: Int) {
        this.capacity = capacity
    }

}
