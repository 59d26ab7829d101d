package com.zenlator.pda.phone.entity

/**
 * Only dstOffset has a default, so it alone may be omitted; passing null explicitly still replaces
 * the zero. All other fields must be given, even as null.
 */
data class PumpHistoryUpload(

    val pumpRecordId:String?,            //ID
    val pumpSn:String?,                  //泵序列号
    val bolusRate:Float?,              //大剂量速率
    val recordTimeZone:String?,        //记录时间区域
    val dstOffset:Int? = 0,                  //夏令时偏移分钟数
    val eventPort:Int?,                  //事件端口
    val eventIndex:Int?,                 //事件索引
    val eventType:Int?,                  //事件类型
    val userId:String?,                  //用户id
    val basalRate:Float?,              //基础速率
    val pumpDeviceId:String?,            //泵设备id
    val recordTime:String?,            //记录时间
    val eventValue:Float?,             //事件的值
    val eventLevel:Int?,                 //事件级别
    val remainingInsulin:Int?,           //剩余胰岛素
    val autoIncrementColumn:Int?,        //自增列名
    val remainingCapacity:Int?,          //剩余容量
    val autoModel:Int?,               //自动模型
)
