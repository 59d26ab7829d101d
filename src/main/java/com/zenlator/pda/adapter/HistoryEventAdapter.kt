/*
 * Binds pump and app history records into rows of item_history_entity, each with a time, a title
 * and an optional data value. convert first sets the time, then clears the data view, then picks
 * the title from the record's event code, letting some branches fill the data view on the way. The
 * title is written last, so every row gets one even when its branch sets no data. The event code
 * alone decides the wording, with content, eventValue, eventType, glucose, bolusSum,
 * basalUnitPerHour and rawDate1 filling in details for some codes.
 */
package com.zenlator.pda.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.contants.AppEventType
import com.zenlator.pda.entity.contants.PumpEventType
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.dateAndTime2
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseValue
import java.util.Locale

class HistoryEventAdapter(data: MutableList<PumpEntity>) : BaseQuickAdapter<PumpEntity, BaseViewHolder>(R.layout.item_history_entity, data) {

    override fun convert(holder: BaseViewHolder, item: PumpEntity) {
        // Prefers datetime, converted by dateAndTime2 before formatting; the time field is used
        // only when datetime is null, since setText returns the holder and so the let result is
        // never null.
        item.datetime?.let { holder.setText(R.id.txt_time, TimeUtils.formatHHmmss(it.dateAndTime2())) }
            ?: run {
                // For event 10 the raw time, the default locale and the formatted time are logged
                // before the time view is set.
                if (item.event == 10) {
                    LogUtils.data("time :${item.time}")
                    LogUtils.data("time :${Locale.getDefault()}")
                    LogUtils.data("time :${TimeUtils.formatHHmmss(item.time)}")
                }
                holder.setText(R.id.txt_time, TimeUtils.formatHHmmss(item.time))
            }
        // Cleared on every bind because only some branches below write txt_data, and a recycled
        // holder would otherwise show the previous row's value.
        holder.setText(R.id.txt_data, "")
        item.apply {
            // Branches are checked top to bottom and each yields a String; an event code matched
            // by none of them gives an empty title.
            val title = when (event) {
                0, 5 -> ""
                1 -> context.getString(R.string.hyper_item)
                2 -> context.getString(R.string.hypo_item)
                3 -> context.getString(R.string.cgm_sensor_expired)
                // content is nullable here, so a null content is formatted as the text null.
                4 -> String.format(context.getString(R.string.cgm_sensor_remain), content.toString())
                6 -> context.getString(R.string.sensor_stableing)
                7 -> context.getString(R.string.sensor_error)
                8 -> context.getString(R.string.cgm_gulcose_fastUp)
                9 -> context.getString(R.string.cgm_gulocst_fastDown)
                10 -> context.getString(R.string.notification_cgms_miss)
                11 -> context.getString(R.string.warning_pump_low_cap)
                12 -> context.getString(R.string.warning_pump_signal_miss)
                13 -> context.getString(R.string.cgm_always_high_glucose)

                14 -> context.getString(R.string.tip_glucose_insert)
                100 -> context.getString(R.string.alarm_pump_auto_open)
                101 -> context.getString(R.string.alarm_pump_auto_close)
                102 -> context.getString(R.string.txt_infusion)
                103 -> context.getString(R.string.alarm_cgms_low_glucose_resume)
                104 -> {
                    // content holds two parts joined by '&'; for "1.5&2.0" the data view shows
                    // 2.0, unit_u, "/C:", 1.5 and unit_u. With any other part count the data view
                    // stays empty while the title is still set.
                    val split = content!!.split("&")
                    if (split.size == 2) {
                        holder.setText(
                            R.id.txt_data, "${split[1]}${context.getString(R.string.unit_u)}" +
                                    "/C:${split[0]}${context.getString(R.string.unit_u)}"
                        )
                    }
                    context.getString(R.string.title_bolus_)
                }
                105 -> context.getString(R.string.cotent_basel_empty)
                106 -> context.getString(R.string.alarm_cgms_low_glucose_resume_failure)
                108 -> {
                    // A null glucose leaves the data view empty; otherwise the value goes through
                    // toGlucoseValue and toGlucoseFormatter before the current glucose unit is
                    // appended.
                    holder.setText(R.id.txt_data, glucose?.let { "${it.toGlucoseValue().toGlucoseFormatter()}${UnitManager.glucoseUnit()}" } ?: "")
                    // Only an eventType of 1 picks record_glucose_meter; every other value picks
                    // record_glucose.
                    if (eventType != 1) context.getString(R.string.record_glucose)
                    else context.getString(R.string.record_glucose_meter)
                }
                114 -> {
                    // content is parsed as an Int: 0 to 2 pick fixed strings, null gives an empty
                    // title, and any other number fills the format with the number and the number
                    // minus 3, so "5" passes 5 and 2.
                    when (content?.toInt()) {
                        0 -> context.getString(R.string.alarm_pump_change_baseplate_1)
                        1 -> context.getString(R.string.alarm_pump_change_baseplate_2)
                        2 -> context.getString(R.string.alarm_pump_change_baseplate_3)
                        null -> ""
                        else -> {
                            String.format(context.getString(R.string.alarm_pump_change_baseplate_4), content?.toInt(), content!!.toInt() - 3)
                        }
                    }
                }
                115 -> {
                    // Same rule as the 114 branch, using the stroage strings: 0 to 2 fixed, null
                    // empty, otherwise the number and the number minus 3.
                    when (content?.toInt()) {
                        0 -> context.getString(R.string.alarm_pump_change_stroage_1)
                        1 -> context.getString(R.string.alarm_pump_change_stroage_2)
                        2 -> context.getString(R.string.alarm_pump_change_stroage_3)
                        null -> ""
                        else -> {
                            String.format(context.getString(R.string.alarm_pump_change_stroage_4), content?.toInt(), content!!.toInt() - 3)
                        }
                    }
                }
                116 -> {
                    // content is appended by string concatenation, so a null content appears as
                    // null.
                    context.getString(R.string.title_guide_pump) + content
                }
                117 -> {
                    context.getString(R.string.txt_pump_unpair) + content
                }
                118 -> {
                    "SN:$content ${context.getString(R.string.content_cgms_pair_succ)}"
                }
                119 -> {
                    "SN:$content ${context.getString(R.string.content_cgms_unpair_succ)}"
                }
                120 -> {
                    context.getString(R.string.notify_priming_error)
                }

                121 -> context.getString(R.string.content_guardian_mode_open)
                122 -> context.getString(R.string.content_guardian_mode_close)

                // These constants are matched in order with the literals above, so a code equal to
                // an earlier literal takes that earlier branch.
                AppEventType.PDA_ERROR -> context.getString(R.string.alarm_pda_error)
                AppEventType.PDA_RECORD_CARBOHYDRATES -> {
                    // content is shown with unit_g appended as the data value.
                    holder.setText(R.id.txt_data, "${content}${context.getString(R.string.unit_g)}")
                    context.getString(R.string.content_ch20)
                }


                1045 -> context.getString(R.string.alarm_cgms_low_glucose_pause)

                PumpEventType.EVENT_RECORD_BOLUS -> {
                    // bolusSum is formatted through To3Num; isFastBolus only changes the title,
                    // not the data value.
                    holder.setText(R.id.txt_data, "${bolusSum.To3Num()}${context.getString(R.string.unit_u)}")
                    if (isFastBolus) context.getString(R.string.pump_fast_inject)
                    else context.getString(R.string.title_bolus_)
                }
                PumpEventType.EVENT_RECORD_BOLUS_EXTENDS -> {
                    holder.setText(R.id.txt_data, "${bolusSum.To3Num()}${context.getString(R.string.unit_u)}")
                    context.getString(R.string.title_double_rate)
                }

                0x30000 -> {
                    // eventValue 0 selects the end text; any other value selects the start text.
                    if (eventValue == 0) context.getString(R.string.status_smartmode_end)
                    else context.getString(R.string.status_smartmode_start)
                }

                0x30100 -> {
                    context.getString(R.string.noti_auto_baselmax)
                }
                0x30101 -> {
                    context.getString(R.string.noti_smart_max_inject_low)
                }
                0x30200 -> {
                    context.getString(R.string.txt_inject_stop_auto)
                }

                0x30201 -> {
                    context.getString(R.string.noti_smart_inject_stop_low)
                }
                0x30300 -> {
                    context.getString(R.string.noti_smart_high_glucose)
                }
                0x30401 -> {
                    context.getString(R.string.warning_pump_smart_glucose_miss)
                }

                0x30500 -> {
                    context.getString(R.string.pump_nofication_auto_glucose)
                }
                0x30700 -> {
                    // eventValue 0, 1 and 2 each have a text; any other value gives an empty
                    // title.
                    when (eventValue) {
                        0 -> {
                            context.getString(R.string.pump_auto_normal_go)
                        }
                        1 -> {
                            context.getString(R.string.pump_auto_sleep_go)
                        }
                        2 -> {
                            context.getString(R.string.pump_auto_sport_go)
                        }
                        else -> ""
                    }

                }
                0x30800 -> {
                    context.getString(R.string.pump_nofication_auto_cgm_error)
                }
                0x30900 -> {
                    context.getString(R.string.pump_nofication_auto_cgm_expired)
                }
                0x30A00 -> {
                    context.getString(R.string.noti_auto_newsensor)
                }
                0x30B00 -> {
                    context.getString(R.string.noti_auto_cgms_miss)
                }
                0x30C00 -> {

                    // eventValue 0 and 1 pick the close and open texts; other values give an empty
                    // title.
                    when (eventValue) {
                        0 -> {
                            context.getString(R.string.pump_auto_pause_close)
                        }
                        1 -> {
                            context.getString(R.string.pump_auto_pause_open)
                        }
                        else -> ""
                    }
                }
                0x30D00 -> {
                    context.getString(R.string.auto_hypo_item)
                }

                0x40000 -> {
                    // A null basalUnitPerHour is shown as 0 through To3Num with unit_uhour;
                    // eventValue 0 picks the rate-changed title, any other value the temporary
                    // basal title.
                    holder.setText(R.id.txt_data, "${(basalUnitPerHour ?: 0f).To3Num()}${context.getString(R.string.unit_uhour)}")
                    if (eventValue == 0) context.getString(R.string.pump_rate_changed)
                    else context.getString(R.string.title_temp_basel)
                }
                0x40101 -> {
                    context.getString(R.string.warning_pump_reservoir_low)
                }
                0x40102 -> {
                    context.getString(R.string.pump_reservoir_empty)
                }
                0x40202 -> {
                    context.getString(R.string.pump_occlusion)
                }
                0x40302 -> context.getString(R.string.pump_motor_error)
                0x40500 -> {
                    context.getString(R.string.pump_deliver_stop)
                }
                0x40600 -> {
                    context.getString(R.string.warning_pump_autooff)
                }
                // Shares its text with 0x40600.
                0x40601 -> {
                    context.getString(R.string.warning_pump_autooff)
                }
                0x40602 -> {
                    //自动关泵时间
                    val time = (rawDate1
                        ?: ObjectBox.getInstance().mode.DEFAULT_AUTO_STOP_VALUE).toString()

                    // The value is inserted through toString, so a rawDate1 of 30f appears as
                    // 30.0, unlike the 0x40C00 branch which truncates to an Int.
                    String.format(context.getString(R.string.pump_alarm_auto_off), time)
                }
                0x40700 -> {
                    context.getString(R.string.pump_priming)
                }
                0x40800 -> {
                    context.getString(R.string.pump_rewinding)
                }
                0x40C00 -> {
                    val time = rawDate1
                    LogUtils.data("输注暂停时间 ：$time")
                    // Null or zero rawDate1 gives the plain stop text; otherwise the minutes are
                    // truncated, so 12.7f becomes "12".
                    if (time == null || time == 0f) {
                        context.getString(R.string.pump_deliver_stop)
                    } else String.format(context.getString(R.string.pump_deliver_stop_min), time.toInt().toString())
                }
                0x50001 -> {
                    context.getString(R.string.warning_pump_capacity_low)
                }
                0x50002 -> {
                    context.getString(R.string.pump_alarm_capcaity_empty)
                }
                0x50100 -> {
                    context.getString(R.string.pump_alarm_power_reset)
                }
                0x50102 -> {
                    context.getString(R.string.pump_abnormal_deliver_stop)
                }

                0x50202 -> context.getString(R.string.alert_button_error)

                0x50300 -> context.getString(R.string.alert_big_magnetic)

                0x50400 -> {
                    // eventValue 0, 1 and 2 are release, begin and complete; any other value falls
                    // to the charge error text.
                    when (eventValue) {
                        0 -> context.getString(R.string.pump_history_power_charge_release)
                        1 -> context.getString(R.string.pump_history_power_charge_begin)
                        2 -> context.getString(R.string.pump_alarm_power_charge_complete)
                        else -> context.getString(R.string.pump_alarm_power_charge_error)
                    }
                }
                else -> ""
            }
            holder.setText(R.id.txt_title, title)
        }
    }


}
