/*
 * Thin wrappers over Android debug logging; the one-argument form always uses the tag "api".
 */
package com.zenlator.api.utils;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, String string) {
        Log.d(tag, string);
    }

    public static void debug(String string) {
        Log.d("api", string);
    }
}
