package com.zenlator.cgat

/**
 * Continuous glucose analysis over a grid of readings: one row per day, one mmol/L value per
 * 5-minute slot (288 a day); a slot with no reading holds 0. Every figure comes per period: one
 * entry per day (row), then a last entry for the whole range.
 */
class CGA(readings: Array<DoubleArray>) {

    private val days: List<List<Double>> = readings.map { day -> day.filter { it > 0.0 } }
    private val periods: List<List<Double>> = days + listOf(days.flatten())

    /** Readings in each period. */
    val periodNUM: DoubleArray
        get() = DoubleArray(periods.size) { periods[it].size.toDouble() }

    /** Mean glucose (mmol/L) of each period; NaN for a period without readings. */
    val periodMBG: DoubleArray
        get() = DoubleArray(periods.size) { mean(periods[it]) }

    /**
     * HbA1c (%) estimated from the mean glucose of the whole range by the Glucose Management
     * Indicator (Bergenstal et al., Diabetes Care 2018): GMI = 3.31 + 0.02392 × mean in mg/dL
     * (mmol/L × 18). NaN without readings.
     */
    val hba1C: Double
        get() = 3.31 + 0.02392 * mean(periods.last()) * 18.0

    /**
     * Percent of each period's readings in each band between consecutive edges (n edges, n - 1
     * bands): band i holds edges[i] ≤ value < edges[i + 1], except that the last band holds values
     * above its lower edge up to and including the top edge, so that with edges 0, 3.9, 10, 30 the
     * bands read "< 3.9", "3.9 to 10" and "> 10". NaN for a period without readings.
     */
    fun getPeriodPT(edges: DoubleArray): Array<DoubleArray> {
        val bands = edges.size - 1
        return Array(periods.size) { p ->
            val values = periods[p]
            val counts = IntArray(bands)
            for (v in values) {
                val band = bandOf(v, edges)
                if (band >= 0) counts[band]++
            }
            DoubleArray(bands) { counts[it] * 100.0 / values.size }
        }
    }

    private fun bandOf(v: Double, edges: DoubleArray): Int {
        val last = edges.size - 2
        if (v > edges[last] && v <= edges[last + 1]) return last
        for (i in 0 until last) {
            if (v >= edges[i] && (v < edges[i + 1] || (i == last - 1 && v == edges[i + 1]))) return i
        }
        return -1
    }

    private fun mean(values: List<Double>): Double = values.sum() / values.size
}
