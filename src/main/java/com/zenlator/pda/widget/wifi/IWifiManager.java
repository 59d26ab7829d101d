package com.zenlator.pda.widget.wifi;

import java.util.List;

/**
 * Scans for Wi-Fi networks and connects to or forgets them; changes of the list and of the Wi-Fi
 * state are reported to the listeners.
 */
public interface IWifiManager {

    /**
     * The networks of the last scan, the connected one first.
     */
    List<IWifi> getWifi();

    void scanWifi();

    void connectSavedWifi(IWifi wifi);

    void connectEncryptWifi(IWifi wifi, String password);

    void removeWifi(IWifi wifi);

    void setOnWifiChangeListener(OnWifiChangeListener listener);

    void setOnWifiStateChangeListener(OnWifiStateChangeListener listener);

    void destroy();

    interface OnWifiChangeListener {
        void onWifiChanged(List<IWifi> wifi);
    }

    interface OnWifiStateChangeListener {
        void onStateChanged(State state);
    }

    enum State {
        DISABLING, DISABLED, ENABLING, ENABLED, UNKNOWN
    }
}
