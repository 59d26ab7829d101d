// Stand-in for firebase-messaging's FirebaseMessaging (no Google Play services here): the registration token and
// upstream send, for the running application. The token comes from the FCM stand-in (FcmStandIn), bound to this
// app and to its sender id (string resource gcm_defaultSenderId, as Firebase reads it), and is kept in the app's
// preferences, so the app keeps its token as on a device. send() hands the message to the FCM stand-in.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zenlator.stubs.push.FcmStandIn;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Context app;

    private FirebaseMessaging(Context app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance() {
        Context app = ActivityThread.currentApplication();
        if (instance == null || instance.app != app) instance = new FirebaseMessaging(app);
        return instance;
    }

    public Task<String> getToken() {
        try {
            String senderId = app.getString(
                    app.getResources().getIdentifier("gcm_defaultSenderId", "string", app.getPackageName()));
            SharedPreferences preferences = app.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
            String token = FcmStandIn.register(app, senderId, preferences.getString("token", null));
            preferences.edit().putString("token", token).apply();
            return Tasks.forResult(token);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public void send(RemoteMessage message) {
        FcmStandIn.upstream(message);
    }
}
