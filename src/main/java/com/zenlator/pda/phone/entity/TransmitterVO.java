/*
 * Plain holder for one transmitter's identity, model, version, MAC address and sensor session
 * details, with its time values kept as strings.
 */
package com.zenlator.pda.phone.entity;

public class TransmitterVO {
    public String deviceId;
    public String deviceKey;
    public String deviceSn;
    public String deviceModel;
    public String deviceVersion;
    public String deviceMac;
    public long sensorErrorTimeOffset;
    public String startUpTimeZone;
    public String registerTime;
    public String unregisterTime;
    public String sensorId;
    public String sensorStartUp;
    public int et;
}
