/*
 * Names two dialog kinds, each carrying a fixed integer code that getValue returns.
 */
package com.zenlator.pda.entity.emum;

public enum PsdDialogType {
    WIFI_CONNECT_DIALOG(0), PUMP_SETTING_DIALOG(1);
    private final int value;

    PsdDialogType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
