/*
 * Maps a stored language position to a locale, a display name and a set of date patterns, and
 * switches the app locale through MultiLanguages. Positions come from the SaveUtils key
 * appLanguage and index straight into mLanguageList, so the order of the arrays must match each
 * LanguageUnit index and mLanguageTextList.
 */
package com.zenlator.pda.manager

import android.content.Context
import com.hjq.language.MultiLanguages
import com.zenlator.pda.utils.SaveUtils
import java.text.SimpleDateFormat
import java.util.Locale

object LanguageManager {
    val mLanguageList = arrayOf(
        Locale.ENGLISH,
        Locale("ru", "RU")
    )

    val mLanguageTextList = arrayOf( "English" ,"Русский")

    /**
     * Any position other than 0 or 1 falls back to English here, while the methods below that
     * index the arrays use the position as it is.
     */
    fun languageUnitByIndex(): LanguageUnit {
        return when (getAppLanguagePosition()) {
            0 -> {
                LanguageUnit.LANGUAGE_EN
            }
            1 -> {
                LanguageUnit.LANGUAGE_RU
            }
            else -> {
                LanguageUnit.LANGUAGE_EN
            }

        }
    }

    /**
     * Per-language formats: for the same moment, datePatternMMdd gives 03/05 14:30 in English and
     * 05.03 14:30 in Russian, and the Russian datePatternYYYYMM spells out the month name.
     */
    enum class LanguageUnit(
        val index: Int,
        val accept_language:String,
        val datePattern: SimpleDateFormat,
        val datePatternMMdd: String,
        val datePatternMMdda: String,
        val datePatternYYYYMMDD: String,
        val datePatternYYYYMM: String,
        val datePatternYMDHM: String,
    ) {
        LANGUAGE_EN(
            0,
            "en",
            SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH),
            "MM/dd HH:mm",
            "MM/dd hh:mm a",
            "yyyy/MM/dd",
            "yyyy/MM",
            "yyyy/MM/dd HH:mm"
        ),
        LANGUAGE_RU(
            1,
            "ru",
            SimpleDateFormat("dd.MM.yyyy", Locale("ru", "RU")),
            "dd.MM HH:mm",
            "dd.MM hh:mm a",
            "dd.MM.yyyy",
            "MMMM, yyyy",
            "dd.MM.yyyy HH:mm"
        )
    }


    fun getAppLanguage() {
        MultiLanguages.getAppLanguage()
        
    }

    fun getAppLanguageText(): String {
        return mLanguageList[getAppLanguagePosition()].displayName
    }
    fun getAppLanguagePosition(): Int {
        // With nothing saved, the default position 1 selects Russian.
        val language = SaveUtils.getInt("appLanguage", 1)
        //没有记录
        return language
    }
    fun hasAr(): Boolean {
        return getAppLanguagePosition() == 3
    }
    fun hasRu(): Boolean {
        return getAppLanguagePosition() == 1
    }
    fun getSelectDecimalFormatSymbols(): Locale {
        //进入设置选的语言 不是跟随系统
        return mLanguageList[getAppLanguagePosition()]
    }
    fun getSelectLanguage(): Locale {
        return mLanguageList[getAppLanguagePosition()]
    }
    /**
     * A null context returns without changing anything. The locale is applied before the position
     * is saved, so an index outside the list throws before anything is stored.
     */
    fun setAppLanguage(context: Context?, position: Int) {
        context ?: return
        MultiLanguages.setAppLanguage(context, mLanguageList[position])
        SaveUtils.put("appLanguage", position)
    }
}
