/*
 * Debug screen whose buttons inject test alerts. CGM alerts are posted on the "cgmAlert"
 * LiveEventBus channel. Pump alerts are first collected in mMapAlertHistory, keyed by event code,
 * and then flushed by message 1 to mMainHandler. The flush replays them highest eventLevel first
 * through PumpManager.pumpAlert. Two buttons raise the music and ring volumes to maximum or mute
 * both. The map is touched only from click handlers and main-looper handlers, so it stays on the
 * main thread.
 */
package com.zenlator.pda.fragment.setting

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgDebugAlertBinding
import com.zenlator.pda.entity.CgmAlertEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.PumpEntity_
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import java.util.Date
import java.util.HashMap

class DebugAlertFragment : BaseFragment(), View.OnClickListener {
    private val binding get() = _binding!!
    private var _binding: FrgDebugAlertBinding? = null
    /**
     * Holds at most one pending alert per event code until the next message 1 flush.
     */
    val mMapAlertHistory = HashMap<Int, PumpEntity>()

    override fun getLayoutResId(): Int {
        return R.layout.frg_debug_alert
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgDebugAlertBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.btnAlertRemain.setOnClickListener(this)
        binding.btnAlertHigh.setOnClickListener(this)
        binding.btnAlertMiddle.setOnClickListener(this)
        binding.btnAlertLow.setOnClickListener(this)
        binding.btnAlertAll.setOnClickListener(this)
        binding.btnOpenMusic.setOnClickListener(this)
        binding.btnCloseMusic.setOnClickListener(this)
        binding.btnAlertPda.setOnClickListener(this)
    }

    override fun initData() {

    }

    /**
     * Each message queues event 12 dated one hour back and then requests a flush.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val pumpHistory = PumpEntity()
            pumpHistory.event = 12
            pumpHistory.time = Date(System.currentTimeMillis()-60*60*1000)
            alertHistory(pumpHistory)
            mMainHandler.sendEmptyMessage(1)
        }
    }


    fun alertHistory(history: PumpEntity) {
        // A later alert with the same event code replaces the queued one, so only the last alert
        // added for a code is replayed.
        if (mMapAlertHistory.containsKey(history.event)) {
            mMapAlertHistory.remove(history.event)
        }
        mMapAlertHistory[history.event] = history
        LogUtils.error("mMapAlertHistory size :" + mMapAlertHistory.size)
    }


    /**
     * 主线程执行历史报警事件
     */
    val mMainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                // With nothing queued, the flush does nothing.
                if (mMapAlertHistory.size == 0) {
                    return
                }
                // Sorted ascending by eventLevel and then reversed, so levels 1, 3, 2 are replayed
                // as 3, 2, 1. The map is cleared after this snapshot, so the replay works only
                // from the snapshot.
                val alerts = mMapAlertHistory.toMap().values
                    .sortedBy { it.eventLevel }
                    .asReversed()
                LogUtils.data("alerts :$alerts")
                mMapAlertHistory.clear()
                alerts.forEach { alert ->
                    LogUtils.error("历史报警 ：${alert}")
                    PumpManager.get().pumpAlert(alert)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_alert_remain -> {
                // Posts a CGM alert with code 0x01 stamped one hour in the past, unlike the PDA
                // button, which stamps the current time.
                LiveEventBus.get<CgmAlertEntity>("cgmAlert")
                    .post(CgmAlertEntity(Date(System.currentTimeMillis() - 60 * 60 * 1000), 0x01))
            }
            R.id.btn_alert_pda -> {
                LiveEventBus.get<CgmAlertEntity>("cgmAlert")
                    .post(CgmAlertEntity(Date(), 0x0102))
            }
            R.id.btn_open_music -> {
                // Sets both the music and ring streams to their maximum. FLAG_PLAY_SOUND plays a
                // feedback tone on each change.
                val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    AudioManager.FLAG_PLAY_SOUND
                )
                audioManager.setStreamVolume(
                    AudioManager.STREAM_RING,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_RING),
                    AudioManager.FLAG_PLAY_SOUND
                )
            }
            R.id.btn_alert_middle -> {
                val pumpHistory = PumpEntity()
                // A single pump alert is queued and flushed at once.
                pumpHistory.event = 0x50001
                pumpHistory.time = Date()
                alertHistory(pumpHistory)
                mMainHandler.sendEmptyMessage(1)
            }
            R.id.btn_close_music -> {
                val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    0,
                    AudioManager.FLAG_PLAY_SOUND
                )
                audioManager.setStreamVolume(
                    AudioManager.STREAM_RING,
                    0,
                    AudioManager.FLAG_PLAY_SOUND
                )
            }
            R.id.btn_alert_all -> {
                // Loads up to 20000 pump history records, newest first. Because a later add for
                // the same code replaces the earlier one, the oldest matching record of each code
                // is the one kept.
                val pumpHistories: List<PumpEntity> =
                    ObjectBox.getInstance().getPumpHistoryBox().query()
                        .orderDesc(PumpEntity_.datetime)
                        .build().find(0, 20000)
                pumpHistories.forEach { item ->
                    when (item.event) {
                        0x30100,
                        0x30101,
                        0x30201,
                        0x30300,
                        0x30401,
                        0x40101,
                        0x40102,
                        0x40202,
                        0x40302,
                        0x40600,
                        0x40601,
                        0x40602,
                        0x40C00,
                        0x50001,
                        0x50002,
                        0x50102,
                        0x50202,
                        0x50300,
                        0x50400,
                        -> {
                            alertHistory(item)
                        }
                    }
                }

                // One flush after the scan replays all matching codes together, in eventLevel
                // order.
                mMainHandler.sendEmptyMessage(1)

            }
            R.id.btn_alert_high -> {
                //高级报警
                val pumpHistory2 = PumpEntity()
                // Queues event 0x40602, labeled high level by the comment above, and flushes it at
                // once.
                pumpHistory2.event = 0x40602
                pumpHistory2.time = Date()
                alertHistory(pumpHistory2)
                mMainHandler.sendEmptyMessage(1)
            }
            R.id.btn_alert_low -> {
                //低级报警
                val pumpHistory1 = PumpEntity()
                // Queues event 0x40101, labeled low level by the comment above, and flushes it at
                // once.
                pumpHistory1.event = 0x40101
                pumpHistory1.time = Date()
                alertHistory(pumpHistory1)
                mMainHandler.sendEmptyMessage(1)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view; any later access to binding throws.
        _binding = null
    }
}
