// Stand-in for firebase-messaging's FirebaseMessagingService: the base of the app's FCM service (the manifest's
// service with the com.google.firebase.MESSAGING_EVENT intent filter). The FCM stand-in (FcmStandIn) creates that
// service and hands it each message sent to the app's token through onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
