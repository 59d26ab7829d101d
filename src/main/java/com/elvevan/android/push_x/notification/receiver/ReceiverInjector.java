/*
 * Each static method writes one dependency straight into the matching field of the receiver passed
 * in, without checks, so the calls can come in any order and a later call replaces an earlier
 * value.
 */
package com.elvevan.android.push_x.notification.receiver;

import com.elvevan.android.push_x.auth.AuthController;
import com.elvevan.android.push_x.local.PreferenceXStore;
import com.elvevan.android.push_x.notification.dispatcher.PushXNotificationDispatcher;

import app.inject.event.PushXSettingsManager;

/**
 * Static setters for the injected fields of a CustomPushBroadcastReceiver that already exists.
 */
public final class ReceiverInjector {
  public static void injectPreferenceXStore(
      CustomPushBroadcastReceiver instance, PreferenceXStore preferenceXStore) {
    instance.preferenceXStore = preferenceXStore;
  }

  public static void injectPushHandler(
      CustomPushBroadcastReceiver instance, PushXSettingsManager pushSettingsManager) {
    // injectPushHandler fills pushSettingsManager; the method name and the field name differ.
    instance.pushSettingsManager = pushSettingsManager;
  }

  public static void injectAuthController(
      CustomPushBroadcastReceiver instance, AuthController authController) {
    instance.authController = authController;
  }

  public static void injectNotificationDispatcher(
      CustomPushBroadcastReceiver instance, PushXNotificationDispatcher notificationDispatcher) {
    instance.notificationDispatcher = notificationDispatcher;
  }
}
