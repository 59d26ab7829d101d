/*
 * Exposes the FirebaseMessagingService passed to the constructor, returning that same object on
 * every request.
 */
package app.di

import com.google.firebase.messaging.FirebaseMessagingService
import dagger.Module
import dagger.Provides

@Module
class MessagingModule(private val service: FirebaseMessagingService) {

    @Provides
    fun provideMessagingService(): FirebaseMessagingService {
        return service
    }
}
