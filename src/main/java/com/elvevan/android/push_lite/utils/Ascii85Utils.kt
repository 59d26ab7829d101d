package com.elvevan.android.push_lite.utils

/**
 * Ascii85 encoding without delimiters: each 4 bytes become 5 characters from '!' to 'u', a group
 * of four zero bytes becomes 'z', and a last group of n bytes becomes n + 1 characters.
 */
object Ascii85Utils {

    fun encode(data: ByteArray): String {
        val result = StringBuilder(data.size * 5 / 4 + 5)
        var index = 0
        while (index < data.size) {
            val count = minOf(4, data.size - index)
            var group = 0L
            for (i in 0 until 4) {
                val byte = if (i < count) data[index + i].toLong() and 0xFF else 0L
                group = (group shl 8) or byte
            }
            if (group == 0L && count == 4) {
                result.append('z')
            } else {
                val chars = CharArray(5)
                for (i in 4 downTo 0) {
                    chars[i] = ('!'.code + (group % 85).toInt()).toChar()
                    group /= 85
                }
                result.append(chars, 0, count + 1)
            }
            index += 4
        }
        return result.toString()
    }
}
