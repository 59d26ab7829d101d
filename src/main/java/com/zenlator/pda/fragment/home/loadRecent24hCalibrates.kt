package com.zenlator.pda.fragment.home

import com.zenlator.pda.entity.GlucoseEntity

/** 从 CGM 仓储读取最近 24 小时校准记录。 */
internal suspend fun HomeFragment.loadRecent24hCalibrates(userId: String): List<GlucoseEntity> =
    cgmRepository.getRecent24hCalibrates(userId)
