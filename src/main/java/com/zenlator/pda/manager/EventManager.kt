/*
 * Stores event records in ObjectBox eventBox and queries them for upload and history screens.
 * Every saveEvent overload fills a PdaEventEntity and ends in saveEvent(event). That call defaults
 * the time, refreshes eventId, puts the record and asks AppPumpManager to upload events.
 * getUnloadEvents returns records not marked uploaded, and updateEvents writes changed entities
 * back in one put. History queries filter by the current AppPumpManager user id. saveRemoteEvent
 * skips events whose eventId is already stored.
 */
package com.zenlator.pda.manager

import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.PdaEventEntity_
import com.zenlator.pda.entity.contants.AppEventType
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import io.objectbox.query.QueryBuilder
import java.util.Date

class EventManager private constructor() {
    /**
     * 存储历史事件
     */
    fun saveEvent(event: PdaEventEntity) {
        if (event.time == null) {
            // A missing time becomes now, so time-range history queries can still find the record.
            event.time = Date()
        }
        event.updateEventId()
        ObjectBox.getInstance().eventBox.put(event)
        LogUtils.data("新增事件 ${event.event} :$event")
        // Every single save triggers an upload request, so saving n events requests n uploads.
        AppPumpManager.getInstance().uploadEvent()
    }

    fun saveEvent(eventType: Int) {
        val event = PdaEventEntity()
        event.time = Date()
        event.event = eventType
        event.updateEventId()
        saveEvent(event)
    }

    fun saveEvent(eventType: Int, date: Date) {
        val event = PdaEventEntity()
        event.time = date
        event.event = eventType
        event.updateEventId()
        saveEvent(event)
    }

    fun saveEvent(eventType: Int, content: String) {
        val event = PdaEventEntity()
        event.time = Date()
        event.event = eventType
        event.content = content
        when (eventType) {
            // For these event types the content string is also stored as deviceSn.
            116, 117, 118, 119 -> event.deviceSn = content
        }

        event.updateEventId()
        LogUtils.data("Save event2 :$event")
        // Any exception from storing or uploading is swallowed, so this overload never throws to
        // its caller.
        try {
            saveEvent(event)
        } catch (_: Exception) {

        }
    }

    /**
     * 获取没有上传的历史记录
     * @return 历史记录
     */
    fun getUnloadEvents(): MutableList<PdaEventEntity> {
        // Filters on event type 108 and on hasUpload, including records whose hasUpload is null.
        val query = ObjectBox.getInstance().eventBox.query()
            .notEqual(PdaEventEntity_.event, 108)
            .notEqual(PdaEventEntity_.hasUpload, 1)
            .or().isNull(PdaEventEntity_.hasUpload)
            .build()
        return query.find()
    }

    /**
     * 更新记录
     */
    fun updateEvents(events: List<PdaEventEntity>) {
        ObjectBox.getInstance().eventBox.put(events)
    }

    val allEvent: MutableList<PdaEventEntity>
        /**
         * 获取所有事件列表
         */
        get() {
            val query = ObjectBox.getInstance().eventBox.query()
                .build()
            // Returns at most 20000 records, starting at offset 0.
            return query.find(0, 20000)
        }

    /**
     * 历史记录列表
     * @param fromTime 起始时间
     * @param lastTime 记录最新时间
     * @return 历史记录列表
     */
    fun getHistoryFromTime(fromTime: Long, lastTime: Long): MutableList<PdaEventEntity> {
        // Both time bounds are inclusive; the user id matches case-insensitively, hidden types in
        // NOSHOW_HISTORY_EVENT are excluded, and the newest come first.
        val query = ObjectBox.getInstance().eventBox.query()
            .between(PdaEventEntity_.time, fromTime, lastTime)
            .equal(PdaEventEntity_.userId, AppPumpManager.getInstance().userID, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .notIn(PdaEventEntity_.event, AppEventType.NOSHOW_HISTORY_EVENT)
            .orderDesc(PdaEventEntity_.time)
            .build()
        return query.find()
    }

    /**
     * 历史记录列表
     * @return 历史记录列表
     */
    fun getAllHistory(): MutableList<PdaEventEntity> {
        val query = ObjectBox.getInstance().eventBox.query()
            .equal(PdaEventEntity_.userId, AppPumpManager.getInstance().userID, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .notEqual(PdaEventEntity_.hasUpload, 1)
            .build()
        // Returns at most the first 100 matching records, in no explicit order.
        return query.find(0, 100)
    }


    fun saveRemoteEvent(event: PdaEventEntity) {
        // eventId is computed before the lookup so it is compared in the same form saveEvent
        // stores; an existing match is only logged, never updated.
        event.updateEventId()
        val query = ObjectBox.getInstance().eventBox.query()
            .equal(
                PdaEventEntity_.eventId,
                event.eventId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .build()

        val findFirst = query.findFirst()
        if (findFirst == null) {
            saveEvent(event)
            LogUtils.data("Save event :$event")
        } else {
            LogUtils.data("exist event :$event")
        }
    }

    companion object {


        private var instance: EventManager? = null
        fun get(): EventManager{
            return getInstance()
        }

        /**
         * Creates the instance on first call and returns the same one afterwards.
         */
        private fun getInstance(): EventManager {
            if (instance == null) {
                instance = EventManager()
            }
            return instance!!
        }
    }
}
