/*
 * Sets the Configuration and CrashPreventer fields of a NotificationHandlingActivity from two
 * Providers. Unlike the worker injectors here, it has no analytics EventManager step and reuses no
 * other injector. injectMembers fetches each value once per call and passes it to a static setter,
 * with Configuration first.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.preventer.CrashPreventer;
import com.elvevan.android.push_lite.repo.config.Configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationHandlingActivity_MembersInjector implements MembersInjector<NotificationHandlingActivity> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<CrashPreventer> crashPreventerProvider;

  public NotificationHandlingActivity_MembersInjector(Provider<Configuration> configurationProvider,
      Provider<CrashPreventer> crashPreventerProvider) {
    this.configurationProvider = configurationProvider;
    this.crashPreventerProvider = crashPreventerProvider;
  }

  public static MembersInjector<NotificationHandlingActivity> create(
      Provider<Configuration> configurationProvider,
      Provider<CrashPreventer> crashPreventerProvider) {
    return new NotificationHandlingActivity_MembersInjector(configurationProvider, crashPreventerProvider);
  }

  /**
   * Until this runs, the two fields hold no injected value, so the activity has to be injected
   * before it reads either of them.
   */
  @Override
  public void injectMembers(NotificationHandlingActivity instance) {
    injectConfiguration(instance, configurationProvider.get());
    injectCrashPreventer(instance, crashPreventerProvider.get());
  }

  public static void injectConfiguration(NotificationHandlingActivity instance,
      Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectCrashPreventer(NotificationHandlingActivity instance,
      CrashPreventer crashPreventer) {
    instance.crashPreventer = crashPreventer;
  }
}
