package com.zenlator.blecomm.parser;

/**
 * A G7 transmitter's device information as CgmParser.getDeviceInfo fills it: the app's class
 * implements it and is registered with CgmParser.setDeviceInfoClass.
 */
public interface CgmDeviceEntity {
    void _setSn(String sn);
    void _setEndian(int endian);
    void _setDeviceType(int deviceType);
    void _setModel(int model);
    void _setEdition(String edition);
    void _setCapacity(int capacity);
}
