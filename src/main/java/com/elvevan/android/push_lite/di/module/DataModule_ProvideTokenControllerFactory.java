/*
 * Dagger Factory that builds a TokenController from a Context, a Configuration, a PushRepo and an
 * EventManager through DataModule.provideTokenController. Each get() resolves the four providers
 * in parameter order and passes the values straight through, and the module's result is rejected
 * if null.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.tokens.TokenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideTokenControllerFactory implements Factory<TokenController> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<PushRepo> pushRepoProvider;

  private final Provider<EventManager> eventManagerProvider;

  public DataModule_ProvideTokenControllerFactory(DataModule module, Provider<Context> contextProvider, Provider<Configuration> configurationProvider, Provider<PushRepo> pushRepoProvider, Provider<EventManager> eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.pushRepoProvider = pushRepoProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public TokenController get() {
    // Resolution runs left to right, so Context is obtained before PushRepo; if one provider
    // throws, the later ones are not asked and no controller is built.
    return provideTokenController(module, contextProvider.get(), configurationProvider.get(), pushRepoProvider.get(), eventManagerProvider.get());
  }

  public static DataModule_ProvideTokenControllerFactory create(DataModule module, Provider<Context> contextProvider, Provider<Configuration> configurationProvider, Provider<PushRepo> pushRepoProvider, Provider<EventManager> eventManagerProvider) {
    return new DataModule_ProvideTokenControllerFactory(module, contextProvider, configurationProvider, pushRepoProvider, eventManagerProvider);
  }

  public static TokenController provideTokenController(DataModule instance, Context context, Configuration configuration, PushRepo pushRepo, EventManager eventManager) {
    // Callers holding ready instances can use this static method directly; it still calls the
    // module and still rejects null.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenController(context, configuration, pushRepo, eventManager));
  }
}
