/*
 * Supplies a PushXEventHandler by resolving a Context and passing it to
 * EventHandlerModule.provideEventHandler. The factory keeps no handler, so each get() yields
 * whatever the module returns for that call.
 */
package app.di;

import android.content.Context;

import com.elvevan.android.push_x.notification.event.PushXEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushXEventHandlerFactory implements Factory<PushXEventHandler> {
  private final EventHandlerModule eventHandlerModule;

  private final Provider<Context> context;

  public PushXEventHandlerFactory(EventHandlerModule eventHandlerModule,
      Provider<Context> context) {
    this.eventHandlerModule = eventHandlerModule;
    this.context = context;
  }

  @Override
  public PushXEventHandler get() {
    // The Context is taken from its provider only at this point, never in the constructor or
    // create().
    return provideEventHandler(eventHandlerModule, context.get());
  }

  public static PushXEventHandlerFactory create(EventHandlerModule eventHandlerModule,
      Provider<Context> context) {
    return new PushXEventHandlerFactory(eventHandlerModule, context);
  }

  public static PushXEventHandler provideEventHandler(EventHandlerModule eventHandlerModule,
      Context context) {
    // A null handler is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(eventHandlerModule.provideEventHandler(context));
  }
}
