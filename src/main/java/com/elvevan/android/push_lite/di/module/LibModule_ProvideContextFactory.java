/*
 * Dagger Factory that hands out the Context held by LibModule; it takes no providers because
 * provideContext takes no arguments.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvideContextFactory implements Factory<Context> {
  private final LibModule module;

  public LibModule_ProvideContextFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static LibModule_ProvideContextFactory create(LibModule module) {
    return new LibModule_ProvideContextFactory(module);
  }

  public static Context provideContext(LibModule instance) {
    // A null Context from the module fails here with NullPointerException instead of later in code
    // that uses it.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
