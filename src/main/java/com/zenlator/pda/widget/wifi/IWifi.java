package com.zenlator.pda.widget.wifi;

/**
 * One Wi-Fi network of a scan.
 */
public interface IWifi {
    String name();

    boolean isConnected();

    /**
     * Whether the device keeps a configuration for it, so it connects without a password.
     */
    boolean isSaved();

    /**
     * Its state in words: connecting, saved...
     */
    String description();
}
