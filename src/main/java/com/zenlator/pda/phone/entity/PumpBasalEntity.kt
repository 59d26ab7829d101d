package com.zenlator.pda.phone.entity

/**
 * Every field is nullable, so readers must null-check before use.
 */
data class PumpBasalEntity (

    var settingIndex:Int?,        //设置索引
    var valueArray:String?,       //设置的值
    var isActive:Int?,            //是否激活
    var userId:String?,           //用户id
    var settingName:String?        //设置名称
)
