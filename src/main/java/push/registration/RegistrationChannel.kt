/*
 * Holds the constants for a registration notification channel, plus a notification generator and
 * the system NotificationManager, which is looked up from the given context at construction.
 */
package push.registration

import android.app.NotificationManager
import android.content.Context
import com.elvevan.android.push_lite.notification.NotificationGenerator

class RegistrationChannel(appContext: Context, notifyGenerator: NotificationGenerator) {

  companion object {
    private const val CHANNEL_ID = "registration_channel_id"
    private const val CHANNEL_NAME = "Registration channel"
    /**
     * IMPORTANCE_NONE means notifications posted to this channel are not shown to the user.
     */
    private const val CHANNEL_IMPORTANCE = NotificationManager.IMPORTANCE_NONE
  }

  private val notificationGenerator: NotificationGenerator = notifyGenerator
  private val notificationManager: NotificationManager =
    appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

  fun onDeviceAddressChanged(newDeviceAddress: String) {}
}
