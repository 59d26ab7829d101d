/*
 * Keeps glucose meter device records in ObjectBox glucoseMeterBox, with serial numbers compared
 * case-insensitively. addGlucoseMeter refuses a serial already stored; otherwise it saves the
 * serial with a user id and creation time. removeGlucoseMeter deletes the first match. The list
 * queries return newest createTime first, optionally for one user. The box is looked up once at
 * construction, so ObjectBox must be ready before the first get().
 */
package com.zenlator.pda.manager

import com.zenlator.pda.entity.GlucoseMeterEntity
import com.zenlator.pda.entity.GlucoseMeterEntity_
import com.zenlator.pda.utils.LogUtils
import io.objectbox.query.QueryBuilder
import java.util.Date

class GlucoseMeterManager private constructor() {

    private val glucoseMeterBox = ObjectBox.getInstance().glucoseMeterBox

    /**
     * 添加血糖设备
     * @param deviceSn 设备序列号
     * @param userId 用户ID
     * @return 是否添加成功
     */
    fun addGlucoseMeter(deviceSn: String, userId: String): Boolean {
        // 检查设备是否已存在
        val existingDevice = getGlucoseMeterByDeviceSn(deviceSn)
        if (existingDevice != null) {
            return false
        }
        
        val glucoseMeter = GlucoseMeterEntity().apply {
            this.deviceSn = deviceSn
            this.userId = userId
            this.createTime = Date()
        }
        
        // A new entity has no id yet, so put inserts a fresh record.
        glucoseMeterBox.put(glucoseMeter)
        LogUtils.data("添加血糖设备: $glucoseMeter")
        return true
    }

    /**
     * 删除血糖设备
     * @param deviceSn 设备序列号
     */
    fun removeGlucoseMeter(deviceSn: String) {
        // Only the first case-insensitive match is removed; no match is a silent no-op.
        val existingDevice = glucoseMeterBox.query()
            .equal(GlucoseMeterEntity_.deviceSn, deviceSn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .findFirst()
            
        if (existingDevice != null) {
            glucoseMeterBox.remove(existingDevice)
            LogUtils.data("删除血糖设备: $existingDevice")
        }
    }

    /**
     * 获取所有血糖设备
     * @return 血糖设备列表
     */
    fun getAllGlucoseMeters(): MutableList<GlucoseMeterEntity> {
        // Covers every user; newest createTime first.
        return glucoseMeterBox.query()
            .orderDesc(GlucoseMeterEntity_.createTime)
            .build()
            .find()
    }

    /**
     * 根据用户ID获取血糖设备列表
     * @param userId 用户ID
     * @return 血糖设备列表
     */
    fun getGlucoseMetersByUserId(userId: String): MutableList<GlucoseMeterEntity> {
        // userId also matches case-insensitively, so "U1" and "u1" return the same devices.
        return glucoseMeterBox.query()
            .equal(GlucoseMeterEntity_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .orderDesc(GlucoseMeterEntity_.createTime)
            .build()
            .find()
    }

    /**
     * 根据设备序列号获取血糖设备
     * @param deviceSn 设备序列号
     * @return 血糖设备信息
     */
    fun getGlucoseMeterByDeviceSn(deviceSn: String): GlucoseMeterEntity? {
        // Returns null when no serial matches; addGlucoseMeter relies on this for its duplicate
        // check.
        return glucoseMeterBox.query()
            .equal(GlucoseMeterEntity_.deviceSn, deviceSn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .findFirst()
    }

    var recommedGlucose: Float? = null

    companion object {
        private var instance: GlucoseMeterManager? = null

        /**
         * Lazily created on first call and reused afterwards.
         */
        private fun getInstance(): GlucoseMeterManager {
            if (instance == null) {
                instance = GlucoseMeterManager()
            }
            return instance!!
        }

        fun get(): GlucoseMeterManager {
            return getInstance()
        }
    }
}
