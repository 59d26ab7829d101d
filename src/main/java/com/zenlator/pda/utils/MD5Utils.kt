/*
 * Wraps Apache Commons Codec to give an MD5 digest as lowercase hex and to convert bytes to and
 * from Base64 text.
 */
package com.zenlator.pda.utils

import org.apache.commons.codec.binary.Base64
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

class MD5Utils {
    companion object {
        /**
         * md5加密
         */
        fun md5(s: String?): String {
            return String(Hex.encodeHex(DigestUtils.md5(s)))
        }

        fun encodeBase64(bytes: ByteArray?): String?{
            // Null input gives null instead of a string.
            return bytes?.let { String(Base64.encodeBase64(it), Charsets.UTF_8) }
        }

        fun decodeByteArray(str:String?):ByteArray{
            return Base64.decodeBase64(str)
        }
    }
}
