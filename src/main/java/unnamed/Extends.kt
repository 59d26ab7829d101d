/*
 * Shows short toasts from any thread by switching to the main dispatcher when needed, and
 * debounces view clicks.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import com.jeremyliao.liveeventbus.utils.ThreadUtils
import com.zenlator.pda.phone.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun toastShort(msg: String) {
    if (ThreadUtils.isMainThread()) {
        ToastUtil.showShort(msg)
        return
    }
    GlobalScope.launch (Dispatchers.Main) {
        ToastUtil.showShort(msg)
    }
}

fun View.setDebounceClickListener(
        time : Long = 500,
        listener : View.OnClickListener
) {
    // Each call keeps its own timestamp; 0 lets the first click through.
    var lastClick = 0L
    this.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        // Dropped clicks don't move lastClick; with time 500, a click exactly 500 ms after the
        // last accepted one is ignored.
        if (currentTime - lastClick > time) {
            listener.onClick(it)
            lastClick = currentTime
        }
    }
}
