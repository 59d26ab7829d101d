/*
 * Dagger Factory for IPushController: each get() resolves Context, PushRepo and CrashPreventer
 * eagerly but forwards the PushDeviceInfo Provider itself to LibModule.providePushController. That
 * lets the module, or the controller it builds, ask for device info later and as often as it
 * needs, instead of receiving one value fixed at construction.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.IPushController;
import com.elvevan.android.push_lite.preventer.CrashPreventer;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvidePushControllerFactory implements Factory<IPushController> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PushRepo> pushRepoImplProvider;

  private final Provider<CrashPreventer> crashPreventerProvider;

  /**
   * Kept as a Provider and never called in this file; device info is resolved only by the code
   * that receives it through providePushController.
   */
  private final Provider<PushDeviceInfo> deviceInfoProvider;

  public LibModule_ProvidePushControllerFactory(LibModule module, Provider<Context> contextProvider, Provider<PushRepo> pushRepoImplProvider, Provider<CrashPreventer> crashPreventerProvider, Provider<PushDeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pushRepoImplProvider = pushRepoImplProvider;
    this.crashPreventerProvider = crashPreventerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public IPushController get() {
    // Changing deviceInfoProvider to deviceInfoProvider.get() here would not compile, since the
    // module method's last parameter is Provider<PushDeviceInfo>.
    return providePushController(module, contextProvider.get(), pushRepoImplProvider.get(), crashPreventerProvider.get(), deviceInfoProvider);
  }

  public static LibModule_ProvidePushControllerFactory create(LibModule module, Provider<Context> contextProvider, Provider<PushRepo> pushRepoImplProvider, Provider<CrashPreventer> crashPreventerProvider, Provider<PushDeviceInfo> deviceInfoProvider) {
    return new LibModule_ProvidePushControllerFactory(module, contextProvider, pushRepoImplProvider, crashPreventerProvider, deviceInfoProvider);
  }

  public static IPushController providePushController(LibModule instance, Context context, PushRepo pushRepoImpl, CrashPreventer crashPreventer, Provider<PushDeviceInfo> deviceInfo) {
    return Preconditions.checkNotNullFromProvides(instance.providePushController(context, pushRepoImpl, crashPreventer, deviceInfo));
  }
}
