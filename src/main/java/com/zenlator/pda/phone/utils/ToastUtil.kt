package com.zenlator.pda.phone.utils

import android.widget.Toast
import com.zenlator.pda.PdaApplication

/**
 * 吐司显示 工具类
 */
object ToastUtil {
    /**
     * 长显示吐司
     *
     * @param info 显示的内容
     */
    fun showLong(info: String) {
        // Uses the application instance as the context, so callers need not pass one.
        Toast.makeText(PdaApplication.getInstance(), info, Toast.LENGTH_LONG).show()
    }

    /**
     * 短显示吐司
     *
     * @param info 显示的内容
     */
    fun showShort(info: String) {
        Toast.makeText(PdaApplication.getInstance(), info, Toast.LENGTH_SHORT).show()
    }
}
