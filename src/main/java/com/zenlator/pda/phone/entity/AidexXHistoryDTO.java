/*
 * Carries one CGM reading as plain public fields: record and device identifiers, the glucose
 * value, raw channels, validity flags and app-side time fields. It has no behaviour beyond
 * toString. CgmsHistoryEntity holds a list of these in its data field.
 */
package com.zenlator.pda.phone.entity;

public class AidexXHistoryDTO {
    public String cgmRecordId;
    public String frontRecordId;
    public long autoIncrementColumn;      //自增长列
    public String userId;                 //用户信息id
    public String sensorId;               //探头id
    public long timeOffset;               //时间偏移量
    public long glucose;                  //葡萄糖值
    public long status;                   //状态值
    public long quality;                  //质量值
    public float rawOne;                   //原始数据1
    public float rawTwo;                   //原始数据2
    public float rawThree;                 //原始数据3
    public float smooth;
    public float rawVc;                    //原始数据4
    /**
     * Validity flags are stored as long values rather than booleans.
     */
    public long glucoseIsValid;           //血糖数据是否有效
    public long rawIsValid;               //raw 数据有效性
    public int eventWarning;               //事件警告
    public int smoothState;                //smooth数据状态
    /**
     * Time and zone values stay as strings exactly as received; nothing in this class parses them.
     */
    public String appTime;                        //APP时间
    public String appTimeZone;                     //APP时区
    public String appCreateTime;                  //数据生产时间
    public int dstOffset;                  //CGM时区偏差
    public int deviceStatus;               //实时状态
    public String deviceSn;
    public String cgmSn;
    public String mainDeviceId;
    @Override
    public String toString() {
        // Prints most fields but leaves out rawThree, smooth, glucoseIsValid, smoothState,
        // deviceSn, cgmSn and mainDeviceId, and wraps the numeric autoIncrementColumn in quotes.
        return "AidexXHistoryDTO{" +
                "cgmRecordId='" + cgmRecordId + '\'' +
                ", frontRecordId='" + frontRecordId + '\'' +
                ", autoIncrementColumn='" + autoIncrementColumn + '\'' +
                ", userId='" + userId + '\'' +
                ", sensorId='" + sensorId + '\'' +
                ", timeOffset=" + timeOffset +
                ", glucose=" + glucose +
                ", status=" + status +
                ", quality=" + quality +
                ", rawOne=" + rawOne +
                ", rawTwo=" + rawTwo +
                ", rawVc=" + rawVc +
                ", rawIsValid=" + rawIsValid +
                ", eventWarning=" + eventWarning +
                ", appTime='" + appTime + '\'' +
                ", appTimeZone='" + appTimeZone + '\'' +
                ", appCreateTime='" + appCreateTime + '\'' +
                ", dstOffset=" + dstOffset +
                ", deviceStatus=" + deviceStatus +
                '}';
    }
}
