/*
 * Dagger Factory that turns a Context provider into EventHandler instances through
 * HandlerModule.provideEventHandler; each get() resolves the Context and has the module construct
 * a separate handler.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.event.EventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerModule_ProvideEventHandlerFactory implements Factory<EventHandler> {
  private final HandlerModule module;

  private final Provider<Context> contextProvider;

  public HandlerModule_ProvideEventHandlerFactory(HandlerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventHandler get() {
    // HandlerModule.provideEventHandler calls the EventHandler constructor directly, so two get()
    // calls never return the same object.
    return provideEventHandler(module, contextProvider.get());
  }

  public static HandlerModule_ProvideEventHandlerFactory create(HandlerModule module, Provider<Context> contextProvider) {
    return new HandlerModule_ProvideEventHandlerFactory(module, contextProvider);
  }

  public static EventHandler provideEventHandler(HandlerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventHandler(context));
  }
}
