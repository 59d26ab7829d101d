/*
 * Sets the eventHandler field of a PushSettingsManager for Dagger: injectMembers takes one
 * EventHandler from the provider captured at construction and hands it to injectEventHandler,
 * which writes the field directly, so that field cannot be private.
 */
package com.elvevan.android.push_lite.event;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushSettingsManager_MembersInjector implements MembersInjector<PushSettingsManager> {
  private final Provider<EventHandler> eventHandlerProvider;

  public PushSettingsManager_MembersInjector(Provider<EventHandler> eventHandlerProvider) {
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static MembersInjector<PushSettingsManager> create(
      Provider<EventHandler> eventHandlerProvider) {
    return new PushSettingsManager_MembersInjector(eventHandlerProvider);
  }

  @Override
  public void injectMembers(PushSettingsManager instance) {
    // The provider is asked again on every call, so its scoping decides whether instances share
    // one handler.
    injectEventHandler(instance, eventHandlerProvider.get());
  }

  public static void injectEventHandler(
      PushSettingsManager instance, EventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }
}
