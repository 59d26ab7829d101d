/*
 * Creates a PreferenceXStore by resolving a Context, a PreferenceStore and an EventManager and
 * passing them to StorageModule.providePreferenceXStore, so the new store receives an existing
 * PreferenceStore as input. The constructor and create() only store the providers, and no value is
 * resolved until get() runs.
 */
package app.di;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_x.local.PreferenceXStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStoreFactory implements Factory<PreferenceXStore> {
  /**
   * Module instance supplied once at construction and reused for every get().
   */
  private final StorageModule storageModule;

  private final Provider<Context> context;

  private final Provider<PreferenceStore> preferenceStore;

  private final Provider<EventManager> eventManager;

  public LocalStoreFactory(StorageModule storageModule, Provider<Context> context,
      Provider<PreferenceStore> preferenceStore, Provider<EventManager> eventManager) {
    this.storageModule = storageModule;
    this.context = context;
    this.preferenceStore = preferenceStore;
    this.eventManager = eventManager;
  }

  @Override
  public PreferenceXStore get() {
    // Providers resolve in argument order: context, then preferenceStore, then eventManager. An
    // exception from one of them stops the later ones from resolving.
    return provideLocalStore(storageModule, context.get(), preferenceStore.get(), eventManager.get());
  }

  public static LocalStoreFactory create(StorageModule storageModule, Provider<Context> context,
      Provider<PreferenceStore> preferenceStore, Provider<EventManager> eventManager) {
    return new LocalStoreFactory(storageModule, context, preferenceStore, eventManager);
  }

  public static PreferenceXStore provideLocalStore(StorageModule storageModule, Context context,
      PreferenceStore preferenceStore, EventManager eventManager) {
    // A null store from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(storageModule.providePreferenceXStore(context, preferenceStore, eventManager));
  }
}
