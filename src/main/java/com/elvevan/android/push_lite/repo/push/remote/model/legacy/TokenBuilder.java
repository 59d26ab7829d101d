/*
 * Reads device and app details from Android APIs, and each method works only on its own inputs
 * with no shared state. Failures are handled per method: the memory lookup and the app version log
 * through Logger and fall back to null or "0", getCurrentLocale may return null, and
 * getRouterIpAddress passes UnknownHostException on to its caller.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.legacy;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.os.Build;

import com.elvevan.android.push_lite.logger.Logger;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * Used to get device info for Lite
 */

public class TokenBuilder {

    String getRouterIpAddress(WifiInfo connectionInfo) throws UnknownHostException {
        byte[] myIPAddress = BigInteger.valueOf(connectionInfo.getIpAddress()).toByteArray();

        // you must reverse the byte array before trying to create an
        // InetAddress
        for (int i = 0; i < myIPAddress.length / 2; i++) {
            byte temp = myIPAddress[i];
            myIPAddress[i] = myIPAddress[myIPAddress.length - i - 1];
            myIPAddress[myIPAddress.length - i - 1] = temp;
        }

        InetAddress myInetIP = InetAddress.getByAddress(myIPAddress);
        return myInetIP.getHostAddress();
    }

    Long getAvailableMemory(Context applicationContext) {
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);

            activityManager.getMemoryInfo(mi);

            // 1048576 is 1024 × 1024, so the result is in whole MiB, rounded down: 3221225472
            // bytes gives 3072.
            return mi.availMem / 1048576L;
        } catch (Throwable ex) {
            Logger.e("Unable to get free memory size %s", ex.getMessage());
            return null;
        }
    }

protected String getDeviceModel() {

        // Joins the manufacturer and the model with one space and removes every double quote
        // character.
        return (android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL).replace("\"", "");
    }

    protected String getDeviceName() {
        return String.valueOf(Build.USER).replace("\"", "");
    }

    protected String getAppVersion(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                if (pi != null) {
                    // The result looks like "2.1.0 (35)". A null PackageManager, a null
                    // PackageInfo or an unknown package all fall through to "0".
                    return pi.versionName + " (" + pi.versionCode + ")";
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("Unable to get app version %s", e.getMessage());
        }
        return "0";
    }

    Locale getCurrentLocale(Context applicationContext) {
        Locale locale = null;
        Resources res = applicationContext.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config != null) {
                //noinspection deprecation
                locale = config.locale;
            }
        }
        return locale;
    }

    enum TokenFailCause {
        NO_PUSH_TOKEN,
        NO_CONTEXT,
        NO_DEVICE_ID,
        BAD_ENCODING
    }
}
