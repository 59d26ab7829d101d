/*
 * Keeps the account session and the device-update state in SaveUtils under fixed keys, behind one
 * lazily created shared instance. The save methods write the login flag, token, email and IDs, and
 * the getters read them back, returning an empty string or false when nothing is stored.
 * checkUpdate reads the version saved by saveUpdateVersion and compares it with the installed one.
 * On a mismatch it clears the saved version, notifies the user and schedules a reboot intent.
 * getUserAgreement builds the agreement text with a tappable, colored link.
 */
package com.zenlator.pda.manager

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.utils.DeviceHelper
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.MessageSystemDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog

class PancaresManager private constructor() {

    companion object {
        // 单例模式 双重验证  volatile：系统每次在使用 instance 变量的时候，都会先从主内存中获取
        @Volatile
        private var instance: PancaresManager? = null

        /**
         * Double-checked locking: the volatile field makes a published instance visible to every
         * thread, and the second null check inside the lock stops two threads that both saw null
         * from each creating an instance.
         */
        fun getInstance(): PancaresManager =
            instance ?: synchronized(this) {
                instance ?: PancaresManager().also { instance = it }
            }
    }


    fun hasLogin(): Boolean {
        return SaveUtils.getBoolean("pancaresLoginState", false)
    }

    /**
     * Clears the login flag, token, email and user ID; the patient ID and the auto-upload setting
     * stay stored.
     */
    fun accountExit() {
        SaveUtils.removeKey("pancaresLoginState")
        SaveUtils.removeKey("pancaresLoginToken")
        SaveUtils.removeKey("pancaresLoginEmail")
        SaveUtils.removeKey("pancaresUserID")
    }

    ///update system
    fun checkUpdate(context: AppCompatActivity){
        val version = getUpdateVersion()
        LogUtils.data("version :   " + version + " ," + DeviceHelper.installVersion())
        // Runs only when a version was saved and it differs from the installed one. Clearing it
        // first means a later call, with no new save in between, does nothing.
        if (!TextUtils.isEmpty(version)&&version != DeviceHelper.installVersion()){
            PancaresManager.getInstance().clearUpdateVersion()
            MessageNotifyDialog.show(context, context.getString(R.string.system_update_success))
            // postDelayed takes milliseconds, so 30 * 60 waits 1800 ms, about 1.8 seconds, before
            // starting the reboot activity. FLAG_ACTIVITY_NEW_TASK makes the intent start in its
            // own task.
            Handler(Looper.getMainLooper()).postDelayed({  //重启设备
                val intent: Intent = Intent(MessageSystemDialog.ACTION_REBOOT)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("nowait", 1)
                intent.putExtra("interval", 1)
                intent.putExtra("window", 0)
                context.startActivity(intent)
            }, 30 * 60)
        }
    }


    //用户协议获取
    fun getUserAgreement(context:FragmentActivity): SpannableStringBuilder{
        val bundle =  SpannableStringBuilder()
        bundle.append(context.resources.getString(R.string.pancares_agreememt_t0))
        // Only the t1 part gets the accent color and the click handler; t0 is appended before it
        // as plain text.
        val sp2 = SpannableString(context.resources.getString(R.string.pancares_agreememt_t1))
        sp2.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.AccentColor
                )
            ), 0, context.resources.getString(R.string.pancares_agreememt_t1).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sp2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, BaseFragmentActivity::class.java)
                intent.putExtra("frgType",Constants.FRAG_PANCARE_USER_AGRESS)
                context.startActivity(intent)
            }
            // Drawing the link in the accent color with no underline makes it match the colored
            // span instead of looking like a default link.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.AccentColor)
                ds.isUnderlineText = false
            }
        }, 0,context.resources.getString(R.string.pancares_agreememt_t1).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        bundle.append(sp2)
        return bundle
    }


    //userid
    fun saveUserID(userID: String?) {
        LogUtils.data("Pancares userId : "+userID)
        SaveUtils.put("pancaresUserID",userID)
    }
    fun getUserID():String {
        return SaveUtils.getString("pancaresUserID", "")
    }

    fun savePatientID(pid: String?) {
        LogUtils.data("Pancares userId : "+pid)
        SaveUtils.put("pancaresPatientID",pid)
    }
    fun saveUpdateVersion(version: String) {
        LogUtils.data("Pancares updateVision : "+version)
        SaveUtils.put("pdaSystemVersion", version)
    }
    fun clearUpdateVersion() {
        SaveUtils.removeKey("pdaSystemVersion")
    }
    /**
     * An empty string means no pending update, which checkUpdate treats as nothing to do.
     */
    fun getUpdateVersion():String {
        return SaveUtils.getString("pdaSystemVersion", "")
    }
    fun getPatientID():String {
        return SaveUtils.getString("pancaresPatientID", "")
    }

    fun saveUsername(email: String) {
        SaveUtils.put("pancaresLoginEmail",email)
    }



    fun getUsername():String {
        return SaveUtils.getString("pancaresLoginEmail", "")
    }

    fun saveToken(token: String) {
        SaveUtils.put("pancaresLoginToken",token)
    }
    fun getToken():String {
        return SaveUtils.getString("pancaresLoginToken", "")
    }
    fun saveAutoUploadState(auto: Boolean) {
        SaveUtils.put("pancaresAutoUploadState",auto)
    }
    fun getAutoUploadState():Boolean{
        return SaveUtils.getBoolean("pancaresAutoUploadState", false)
    }

}
