/*
 * Fills the configuration field of a LiteProxyConfiguration for Dagger: each injectMembers call
 * takes one Configuration from the provider given at construction and assigns it directly to that
 * field.
 */
package com.elvevan.android.push_lite.repo.config.proxy;

import com.elvevan.android.push_lite.repo.config.Configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiteProxyConfiguration_MembersInjector implements MembersInjector<LiteProxyConfiguration> {
  private final Provider<Configuration> configurationProvider;

  public LiteProxyConfiguration_MembersInjector(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  public static MembersInjector<LiteProxyConfiguration> create(
      Provider<Configuration> configurationProvider) {
    return new LiteProxyConfiguration_MembersInjector(configurationProvider);
  }

  @Override
  public void injectMembers(LiteProxyConfiguration instance) {
    injectConfiguration(instance, configurationProvider.get());
  }

  public static void injectConfiguration(
      LiteProxyConfiguration instance, Configuration configuration) {
    // There is no null check, so whatever value is passed, null included, replaces the current
    // field.
    instance.configuration = configuration;
  }
}
