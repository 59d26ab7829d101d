package com.zenlator.blecomm.parser;

/**
 * A pump's device information as PumpParser.getDeviceInfo fills it: the app's class implements
 * it and is registered with PumpParser.setDeviceInfoClass.
 */
public interface PumpDeviceEntity {
    void _setSn(String sn);
    void _setEndian(int endian);
    void _setDeviceType(int deviceType);
    void _setModel(int model);
    void _setEdition(String edition);
    void _setCapacity(int capacity);
}
