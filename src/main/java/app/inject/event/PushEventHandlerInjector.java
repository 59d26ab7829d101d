/*
 * Sets the eventHandler field of a PushXSettingsManager for Dagger. injectMembers fills it from
 * the stored provider, while the static injectEventHandler assigns a handler the caller already
 * holds.
 */
package app.inject.event;

import com.elvevan.android.push_x.notification.event.PushXEventHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushEventHandlerInjector implements MembersInjector<PushXSettingsManager> {
  private final Provider<PushXEventHandler> eventHandlerProvider;

  public PushEventHandlerInjector(Provider<PushXEventHandler> eventHandlerProvider) {
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static MembersInjector<PushXSettingsManager> create(
      Provider<PushXEventHandler> eventHandlerProvider) {
    return new PushEventHandlerInjector(eventHandlerProvider);
  }

  @Override
  public void injectMembers(PushXSettingsManager instance) {
    // The provider is asked for a value on every injection, so how its scope is set decides
    // whether managers share one handler.
    instance.eventHandler = eventHandlerProvider.get();
  }

  public static void injectEventHandler(
      PushXSettingsManager instance, PushXEventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }
}
