// Stand-in for Firebase Cloud Messaging's side outside the app (Google's FCM servers and Play services on the
// device). It issues registration tokens, each bound to an application and a sender id; a message sent to a token
// is delivered to that application's FCM service (the service whose intent filter has
// com.google.firebase.MESSAGING_EVENT): the service is created, gets onMessageReceived on a delivery thread, as
// FCM calls it off the main thread, and is destroyed. Upstream messages from apps are kept in arrival order.
// Process-wide, like the service it replaces; the firebase-messaging stand-in and PushServerStandIn use it.
package com.zenlator.stubs.push;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class FcmStandIn {
    private static final String TAG = "FcmStandIn";
    private static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private static final Map<String, Registration> registrations = new ConcurrentHashMap<>();
    private static final List<RemoteMessage> upstream = new CopyOnWriteArrayList<>();
    private static final AtomicLong messageCount = new AtomicLong();
    private static final ExecutorService delivery = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "fcm-delivery");
        thread.setDaemon(true);
        return thread;
    });

    private FcmStandIn() {
    }

    /** The token the app holds (null for none yet) is kept; otherwise a new one is issued. */
    public static String register(Context app, String senderId, String token) {
        String issued = token != null ? token : UUID.randomUUID() + ":" + UUID.randomUUID();
        registrations.put(issued, new Registration(app.getApplicationContext(), senderId));
        return issued;
    }

    /**
     * Sends a data message to the app holding the token; it arrives from the sender the token was issued for.
     *
     * @throws IllegalArgumentException "NotRegistered" for a token FCM never issued
     */
    public static void send(String token, Map<String, String> data) {
        Registration registration = registrations.get(token);
        if (registration == null) throw new IllegalArgumentException("NotRegistered");
        Bundle values = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) values.putString(entry.getKey(), entry.getValue());
        Bundle bundle = new Bundle();
        bundle.putString("from", registration.senderId);
        bundle.putString("messageId", "0:" + System.currentTimeMillis() + "%" + messageCount.incrementAndGet());
        bundle.putBundle("data", values);
        RemoteMessage message = new RemoteMessage(bundle);
        delivery.execute(() -> deliver(registration.app, message));
    }

    public static void upstream(RemoteMessage message) {
        upstream.add(message);
    }

    /** Upstream messages received so far, oldest first. */
    public static List<RemoteMessage> upstreamMessages() {
        return new ArrayList<>(upstream);
    }

    private static void deliver(Context app, RemoteMessage message) {
        Intent intent = new Intent(MESSAGING_EVENT).setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            Log.w(TAG, "no " + MESSAGING_EVENT + " service in " + app.getPackageName() + ", message dropped");
            return;
        }
        String name = services.get(0).serviceInfo.name;
        FirebaseMessagingService service;
        try {
            service = (FirebaseMessagingService) Class.forName(name).getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(service, app);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot start " + name, e);
            return;
        }
        service.onCreate();
        try {
            service.onMessageReceived(message);
        } finally {
            service.onDestroy();
        }
    }

    private static final class Registration {
        final Context app;
        final String senderId;

        Registration(Context app, String senderId) {
            this.app = app;
            this.senderId = senderId;
        }
    }
}
