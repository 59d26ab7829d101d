package com.zenlator.blecomm.entity;

/**
 * A new-sensor request, the type BleControllerProxy.newSensor takes (no controller implements
 * the proxy).
 */
public class NewSensorEntity {
}
