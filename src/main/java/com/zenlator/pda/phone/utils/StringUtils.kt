/*
 * Provides small text helpers: a number taken from a UUID, bytes as comma-separated hex, masked
 * phone numbers and emails, email and password checks, and the linked agreement text for an
 * account screen. The members share no state; only the masking helpers chain, as getMaskedPhone
 * passes any value containing "@" to getMaskedEmail.
 */
package com.zenlator.pda.phone.utils

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.event.INTENT_FROM_TITLE
import com.zenlator.pda.entity.event.INTENT_FROM_TYPE
import java.util.UUID
import java.util.regex.Pattern
import kotlin.experimental.and

const val WELCOME = 0X01
const val LOGIN = 0X02
object StringUtils {
    /**
     * 从uuid中截取第5到第8位的十六进制字符转换为int
     */
    fun uuidToInt(uuid: UUID): Int {
        // Parses characters 4 to 7 of the UUID text as hex, so the result lies in 0 to 65535; for
        // example 1234abcd-… gives "abcd", which is 43981.
        return uuid.toString().substring(4, 8).toInt(16)
    }


    /**
     * binary to Hex String
     *
     */
    fun binaryToHexString(bytes: ByteArray?): String {
        var hex: String
        var result = ""
        // Null gives an empty string; otherwise each byte becomes two uppercase hex digits and a
        // comma, so [0x1A, 0xFF] gives "1A,FF," with a trailing comma.
        if (bytes == null) return result
        for (i in bytes.indices) {
            // Masking with 0xF0 before the shift drops the sign bits that toInt adds to negative
            // bytes, so byte 0xFF yields index 15.
            hex = "0123456789ABCDEF"[(bytes[i].toInt() and 0xF0) shr 4].toString()
            hex += "0123456789ABCDEF"[(bytes[i] and 0x0F.toByte()).toInt()]
            result += "$hex,"
        }

        return result
    }


    /**
     * 获取隐私手机号
     */
    fun getPrivacyPhone(mobile: String): String {
        // Keeps the first three characters and everything from index 7, so "12345678901" becomes
        // "123****8901"; input shorter than 7 characters makes substring throw.
        val start = mobile.substring(0, 3)
        val end = mobile.substring(7, mobile.length)
        return "$start****$end"
    }
    fun getMaskedPhone(phone: String?): String? {
        // Null stays null, values containing "@" are masked as emails, 11-character values get
        // indices 3 to 6 replaced, and all other values come back unchanged.
        if(phone==null)return null
        var result: String? = phone
        if(phone.contains("@")){
            result = getMaskedEmail(result)
        }
        else if(phone.length==11) {
            result = phone.replaceRange(3, 7, "****")
        }
        return result
    }

    fun getMaskedEmail(email: String?): String? {
        if(email==null)return null
        var i = email?.length?:0
        var s= email.substring(0,1)
        var e=-1
        // Scans from the end so e stops at the last "@"; the result is the first character plus
        // the tail from that "@", so "ab@cd" gives "a****@cd". Input must be non-empty and contain
        // "@", or substring throws.
        while ((--i)>=0) {
            if(email[i]=='@'){
                e=i
                break
            }
        }
        var e2=email.substring(e)
        return "$s****$e2"
    }


    /**
     * 检验邮箱
     */
    fun checkEmail(email: String): Boolean {

        try {
            var regex = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
            var matcher = regex.matcher(email)
            return matcher.matches()
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * 效验密码   8-16位
     */
    fun checkPwd(pwd: String):Boolean{
        return try{
            // Accepts lengths 8 through 16 inclusive.
            8 <= pwd.length && pwd.length < 17
        } catch (e:java.lang.Exception){
            false
        }
    }

    /**
     * Appends the intro text, the user-agreement link, the joining text and the privacy-policy
     * link to the given builder in that order, and returns that same builder.
     */
    fun initProtocol(context: Context, bundle: SpannableStringBuilder): SpannableStringBuilder {
        bundle.append(context.getString(R.string.txt_protocal_1))
        //处理点击事件
        val spanStringServiceProtocol: SpannableString = SpannableString(context.getString(R.string.user_agreement)
        )
        val appColorAccent = context.resources.getColor(R.color.green_65)
        spanStringServiceProtocol.setSpan(
            ForegroundColorSpan(appColorAccent),
            0,
            context.getString(R.string.user_agreement).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanStringServiceProtocol.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A click opens BaseFragmentActivity in its web-view fragment mode, titled with
                // the link text; both links read their url from config_privacy_Policy.
                val intent = Intent(context, BaseFragmentActivity::class.java)
                intent.putExtra(INTENT_FROM_TYPE, Constants.FRAG_ACCOUNT_WEBVIEW)
                intent.putExtra(INTENT_FROM_TITLE, context.getString(R.string.user_agreement))
                intent.putExtra("url", context.getString(R.string.config_privacy_Policy))
                context?.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = appColorAccent
                ds.isUnderlineText = true
            }
        }, 0, context.getString(R.string
            .user_agreement).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        bundle.append(spanStringServiceProtocol)
        bundle.append(context.getString(R.string.txt_protocal_and))
        //处理点击事件
        val spanStringPrivacyPolicy: SpannableString = SpannableString(context.getString(R.string.privacy_policy2)
        )
        spanStringPrivacyPolicy.setSpan(
            ForegroundColorSpan(appColorAccent),
            0,
            context.getString(R.string.privacy_policy2).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanStringPrivacyPolicy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, BaseFragmentActivity::class.java)
                intent.putExtra(INTENT_FROM_TYPE, Constants.FRAG_ACCOUNT_WEBVIEW)
                intent.putExtra(INTENT_FROM_TITLE, context.getString(R.string.privacy_policy2))
                intent.putExtra(
                    "url",
                    context.getString(R.string.config_privacy_Policy)
                )
                context?.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = appColorAccent
                ds.isUnderlineText = true
            }
        }, 0, context.getString(R.string
            .privacy_policy2).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return bundle.append(spanStringPrivacyPolicy)
    }
}
