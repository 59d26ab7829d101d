/*
 * Obtains a FirebaseMessagingService from a MessagingModule. It takes no providers, so get()
 * depends only on the module held since construction.
 */
package app.di;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagingServiceFactory implements Factory<FirebaseMessagingService> {
  private final MessagingModule messagingModule;

  public MessagingServiceFactory(MessagingModule messagingModule) {
    this.messagingModule = messagingModule;
  }

  @Override
  public FirebaseMessagingService get() {
    return provideMessagingService(messagingModule);
  }

  public static MessagingServiceFactory create(MessagingModule messagingModule) {
    return new MessagingServiceFactory(messagingModule);
  }

  public static FirebaseMessagingService provideMessagingService(MessagingModule messagingModule) {
    // Each call reaches the module again, and a null result raises a NullPointerException instead
    // of being returned.
    return Preconditions.checkNotNullFromProvides(messagingModule.provideMessagingService());
  }
}
