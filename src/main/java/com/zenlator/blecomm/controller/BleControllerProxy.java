/*
 * Extends BleController with four abstract operations that every concrete subclass must supply;
 * only newSensor takes an argument, a NewSensorEntity.
 */
package com.zenlator.blecomm.controller;

import com.zenlator.blecomm.entity.NewSensorEntity;

public abstract class BleControllerProxy
        extends BleController {
    public abstract void startTime();

    public abstract void getDefaultParam();

    public abstract void newSensor(NewSensorEntity newSensorEntity);

    public abstract void getTransInfo();
}
