package com.zenlator.pda.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.regex.Pattern;

/**
 * Network state, IPv4 text helpers for the Wi-Fi IP settings page, and the mobile data switch of
 * a SIM slot.
 */
public class NetworkUtil {

    private static final Pattern IPV4 =
            Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /** True when a network is connected (Wi-Fi, mobile or other). */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the mobile (cellular) network is connected. */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** A dotted IPv4 address, each part 0-255. */
    public static boolean isIpAddressValid(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    /** An address as WifiManager's DhcpInfo holds it (first byte lowest) to dotted text. */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }

    /** The netmask of the Wi-Fi interface's IPv4 address ("255.255.255.0"), "" when it has none. */
    public static String getIpAddrMask() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            if (wlan == null) return "";
            for (InterfaceAddress address : wlan.getInterfaceAddresses()) {
                if (address.getAddress() instanceof java.net.Inet4Address) {
                    return prefixLengthToNetmask(address.getNetworkPrefixLength());
                }
            }
        } catch (SocketException e) {
            LogUtils.error("getIpAddrMask: " + e.getMessage());
        }
        return "";
    }

    /** "255.255.255.0" gives 24: the count of leading one bits. */
    public static int netmaskToPrefixLength(String netmask) {
        String[] parts = netmask.split("\\.");
        int mask = 0;
        for (String part : parts) {
            mask = (mask << 8) | (Integer.parseInt(part) & 0xFF);
        }
        return Integer.bitCount(mask);
    }

    private static String prefixLengthToNetmask(int prefixLength) {
        int mask = prefixLength == 0 ? 0 : 0xFFFFFFFF << (32 - prefixLength);
        return ((mask >>> 24) & 0xFF) + "." + ((mask >> 16) & 0xFF) + "." + ((mask >> 8) & 0xFF) + "." + (mask & 0xFF);
    }

    /** Whether mobile data is on for the SIM in slotIndex. */
    public static boolean getDataEnabled(int slotIndex, Context context) {
        TelephonyManager tm = telephonyForSlot(slotIndex, context);
        return tm != null && tm.isDataEnabled();
    }

    /** Turns mobile data on or off for the SIM in slotIndex (a system permission on the PDA). */
    @SuppressWarnings("deprecation")
    public static void setDataEnabled(int slotIndex, boolean enabled, Context context) {
        TelephonyManager tm = telephonyForSlot(slotIndex, context);
        if (tm == null) return;
        try {
            tm.setDataEnabled(enabled);
        } catch (SecurityException e) {
            LogUtils.error("setDataEnabled: " + e.getMessage());
        }
    }

    private static TelephonyManager telephonyForSlot(int slotIndex, Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return null;
        try {
            SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            SubscriptionInfo info = sm == null ? null : sm.getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
            return info == null ? tm : tm.createForSubscriptionId(info.getSubscriptionId());
        } catch (SecurityException e) {
            return tm;
        }
    }
}
