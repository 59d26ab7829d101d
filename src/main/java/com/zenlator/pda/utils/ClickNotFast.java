/*
 * Throttles repeated actions using process-wide static timestamps: both isNotFast variants keep
 * one last-call time per type key in a shared map, and isFastClick keeps a single separate
 * timestamp. The map and the single timestamp never affect each other.
 */
package com.zenlator.pda.utils;

import java.util.HashMap;
import java.util.Map;

public class ClickNotFast {

    private final static Map<String, Long> mDeviceMap = new HashMap<>();
    private static final long DEFAULT_MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime = 0;

    /**
     * Returns true on the first call for a type, or when more than maxTime ms have passed since
     * the previous call with that type. The time is stored on every call, even a rejected one, so
     * with maxTime 200, calls at 0, 150 and 300 give true, false, false.
     */
    public static boolean isNotFast(String type, Long currentTime, Long maxTime) {
        if (mDeviceMap.containsKey(type)) {
            Long lastTime = mDeviceMap.get(type);
            mDeviceMap.remove(type);
            mDeviceMap.put(type, currentTime);
            LogUtils.debugNoCache("type:" + type + ",currentTime " + currentTime +
                    ",lastTime:" + lastTime + ",maxTime :" + maxTime + ",result :" + (currentTime - lastTime > maxTime));
            return (currentTime - lastTime > maxTime);
        } else {
            LogUtils.debugNoCache("type:" + type + ",currentTime " + currentTime +
                    ",lastTime:null ,maxTime :" + maxTime + ",result :" + true);
            mDeviceMap.put(type, currentTime);
        }
        return true;
    }

    /**
     * Same check keyed on "normal" with a 200 ms gap, so it shares its slot with any typed call
     * that passes that key.
     */
    public static boolean isNotFast() {
        String type = "normal";
        Long currentTime = System.currentTimeMillis();
        Long maxTime = 200L;
        if (mDeviceMap.containsKey(type)) {
            Long lastTime = mDeviceMap.get(type);
            mDeviceMap.remove(type);
            mDeviceMap.put(type, currentTime);
            LogUtils.debugNoCache("type:" + type + ",currentTime " + currentTime +
                    ",lastTime:" + lastTime + ",maxTime :" + maxTime + ",result :" + (currentTime - lastTime > maxTime));
            return (currentTime - lastTime > maxTime);
        } else {
            LogUtils.debugNoCache("type:" + type + ",currentTime " + currentTime +
                    ",lastTime:null ,maxTime :" + maxTime + ",result :" + true);
            mDeviceMap.put(type, currentTime);
        }
        return true;
    }

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) < DEFAULT_MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
