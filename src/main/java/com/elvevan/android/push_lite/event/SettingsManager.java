package com.elvevan.android.push_lite.event;

/**
 * Gives the event handler the library reports to.
 */
public interface SettingsManager {
    EventHandler getLibEventHandler();
}
