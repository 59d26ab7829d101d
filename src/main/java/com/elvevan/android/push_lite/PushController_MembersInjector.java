/*
 * Sets two fields on a PushController, an IPushController and a CrashPreventer, each taken from
 * its Provider when injectMembers runs. The static setters write the fields directly, in the same
 * order, and can be called alone with known values.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.preventer.CrashPreventer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushController_MembersInjector implements MembersInjector<PushController> {
  /**
   * The values go into a field of the interface type IPushController, while the object being
   * filled is a PushController; the two are separate types.
   */
  private final Provider<IPushController> pushControllerProvider;

  private final Provider<CrashPreventer> crashPreventerProvider;

  public PushController_MembersInjector(Provider<IPushController> pushControllerProvider,
      Provider<CrashPreventer> crashPreventerProvider) {
    this.pushControllerProvider = pushControllerProvider;
    this.crashPreventerProvider = crashPreventerProvider;
  }

  public static MembersInjector<PushController> create(
      Provider<IPushController> pushControllerProvider,
      Provider<CrashPreventer> crashPreventerProvider) {
    return new PushController_MembersInjector(pushControllerProvider, crashPreventerProvider);
  }

  @Override
  public void injectMembers(PushController instance) {
    injectPushController(instance, pushControllerProvider.get());
    injectCrashPreventer(instance, crashPreventerProvider.get());
  }

  public static void injectPushController(PushController instance,
      IPushController pushController) {
    instance.pushController = pushController;
  }

  public static void injectCrashPreventer(PushController instance,
      CrashPreventer crashPreventer) {
    instance.crashPreventer = crashPreventer;
  }
}
