/*
 * Tracks which glucose unit the app shows, stores its index under the SaveUtils key glucoseUnit,
 * and supplies unit labels and number formatters for it. The cached field is read once, when the
 * object is first used. setGlucoseUnit updates both the field and storage, so the two stay in step
 * through it. glucoseUnit() and iobUnit() instead read the stored index on every call.
 */
package com.zenlator.pda.manager

import android.content.res.Resources
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Objects

object UnitManager {
    private var glucoseUnit: GlucoseUnit = glucoseUnitByIndex(SaveUtils.getInt("glucoseUnit", 0))

    fun mmolUnit(): Boolean {
        return glucoseUnit.index == 0
    }

    fun getGlucoseUnit(): GlucoseUnit {
        return glucoseUnit
    }

    fun setGlucoseUnit(glucoseUnit: GlucoseUnit) {
        this.glucoseUnit = glucoseUnit
        SaveUtils.put("glucoseUnit", glucoseUnit.index)
    }

    /**
     * Index 0 is mmol/L and 1 is mg/dL; any other stored value falls back to mmol/L.
     */
    fun glucoseUnitByIndex(index: Int): GlucoseUnit {
        LogUtils.data("index :$index")
        return when (index) {
            GlucoseUnit.MMOL_PER_L.index -> {
                GlucoseUnit.MMOL_PER_L
            }
            GlucoseUnit.MG_PER_DL.index -> {
                GlucoseUnit.MG_PER_DL
            }
            else -> {
                GlucoseUnit.MMOL_PER_L
            }
        }
    }

    /**
     * The stored index selects the entry of the cgmGlucoseUnit array directly, without the
     * fallback that glucoseUnitByIndex applies.
     */
    fun glucoseUnit(resources: Resources = PdaApplication.getInstance().resources): String {
        val index = SaveUtils.getInt("glucoseUnit", 0)
        return resources.getStringArray(R.array.cgmGlucoseUnit)[index]
    }

    fun iobUnit(): String {
        val index = SaveUtils.getInt("glucoseUnit", 0)
        return PdaApplication.getInstance().resources.getStringArray(R.array.iobUnit)[index]
    }

    /**
     * Decimal symbols follow the chosen app language. For example, 6.84 mmol/L prints as 6.8 in
     * English and 6,8 in Russian, while 123.6 mg/dL prints as 124.
     */
    fun formatterUnitByIndex(): DecimalFormat {
        val dfs = DecimalFormatSymbols(LanguageManager.getSelectDecimalFormatSymbols())
        return when (glucoseUnit.index) {
            GlucoseUnit.MMOL_PER_L.index ->
                DecimalFormat("0.0", dfs)
            GlucoseUnit.MG_PER_DL.index ->
                DecimalFormat("0", dfs)
            else ->
                DecimalFormat("0", dfs)
        }
    }

    /**
     * Both known units get two decimals, so 6.846 prints as 6.85.
     */
    fun formatterUnitByIndex2(): DecimalFormat {
        val dfs = DecimalFormatSymbols(LanguageManager.getSelectDecimalFormatSymbols())
        return when (glucoseUnit.index) {
            GlucoseUnit.MMOL_PER_L.index ->
                DecimalFormat("0.00", dfs)
            GlucoseUnit.MG_PER_DL.index ->
                DecimalFormat("0.00", dfs)
            else ->
                DecimalFormat("0", dfs)
        }
    }

    /**
     * The labels are read from PdaApplication resources when the enum is first initialized. The
     * formatter here uses default-locale symbols, unlike the formatterUnitByIndex methods.
     */
    enum class GlucoseUnit(val index: Int, val text: String, val formatter:DecimalFormat?, val iobUnit:String) {
        MMOL_PER_L(
            0,
            Objects.requireNonNull(
                PdaApplication.getInstance().getString(R.string.unit_mmolL)
            ),
            DecimalFormat("0.0"),
            "mmol/L/u"
        ),
        MG_PER_DL(
            1,
            Objects.requireNonNull(
                PdaApplication.getInstance().resources.getStringArray(R.array.cgmGlucoseUnit)[1]
            ),
            DecimalFormat("0"),
            "mg/dL/u"
        );


    }

}
