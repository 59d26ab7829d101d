package com.zenlator.pda.fragment.home

import android.os.Handler
import android.os.Looper

/** Home 主线程消息处理器。 */
class HomeFragmentMainHandler(
    looper: Looper,
) : Handler(looper)
