package com.zenlator.pda.fragment.home

import com.zenlator.pda.entity.PdaEventEntity

/** 从 CGM 仓储读取最近 24 小时记录事件。 */
internal suspend fun HomeFragment.loadRecent24hGlucoseRecord(userId: String): List<PdaEventEntity> =
    cgmRepository.getRecent24hGlucoseRecord(userId)
