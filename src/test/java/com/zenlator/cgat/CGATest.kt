/*
 * Checks CGA against figures worked out by hand. CGA takes an array of days of 288 slots each,
 * where 0.0 marks a slot with no reading. Each result array holds one entry per day plus a last
 * entry for the whole range.
 */
package com.zenlator.cgat

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The trends page's figures (TrendsFragment.runCgat): counts, time in ranges, mean glucose, HbA1c estimate. */
class CGATest {
    @Test
    fun figuresPerDayAndForTheWholeRange() {
        // day 0: 100 slots at 3.0 (low), 100 at 10.0 (in range, on the edge), 88 empty
        // day 1: 144 slots at 6.0, 144 at 12.0 (high)
        val day0 = DoubleArray(288) { if (it < 100) 3.0 else if (it < 200) 10.0 else 0.0 }
        // 144 + 144 = 288, so every slot of day 1 holds a reading.
        val day1 = DoubleArray(288) { if (it < 144) 6.0 else 12.0 }
        val cga = CGA(arrayOf(day0, day1))

        // Empty slots are not counted: day 0 has 200 readings, day 1 has 288, and 488 in all.
        assertArrayEquals(doubleArrayOf(200.0, 288.0, 488.0), cga.periodNUM, 0.0)
        val pt = cga.getPeriodPT(doubleArrayOf(0.0, 3.9, 10.0, 30.0))
        // A reading of 10.0 counts in the middle range, so day 0 splits 100 low and 100 in range,
        // 50% each.
        assertArrayEquals(doubleArrayOf(50.0, 50.0, 0.0), pt[0], 1e-9)
        assertArrayEquals(doubleArrayOf(0.0, 50.0, 50.0), pt[1], 1e-9)
        // Over the whole range there are 100 low readings, 100 + 144 = 244 in range and 144 high,
        // each taken out of 488.
        assertArrayEquals(doubleArrayOf(100 * 100.0 / 488, 244 * 100.0 / 488, 144 * 100.0 / 488), pt[2], 1e-9)
        val mean = (100 * 3.0 + 100 * 10.0 + 144 * 6.0 + 144 * 12.0) / 488
        assertEquals(mean, cga.periodMBG.last(), 1e-9)
        // The mean is 3892 / 488 ≈ 7.975, giving 3.31 + 0.02392 × 143.56 ≈ 6.744.
        assertEquals(3.31 + 0.02392 * mean * 18, cga.hba1C, 1e-9)
    }

    @Test
    fun noReadingsGiveNaN() {
        // With no readings the count is 0, and the mean, HbA1c and percentages all come out NaN.
        val cga = CGA(arrayOf(DoubleArray(288)))
        assertEquals(0.0, cga.periodNUM.last(), 0.0)
        assertTrue(cga.hba1C.isNaN() && cga.periodMBG.last().isNaN())
        assertTrue(cga.getPeriodPT(doubleArrayOf(0.0, 3.9, 10.0, 30.0)).last().all { it.isNaN() })
    }
}
