// Stand-in for firebase-messaging's RemoteMessage (com.google.firebase:firebase-messaging, replaced with the
// rest of FirebaseMessaging by the stand-ins in this folder): a message from or to FCM, only the members the app
// and the push SDK call. Downstream messages are built by the FCM stand-in (FcmStandIn) from a Bundle holding
// "from", "messageId" and the "data" Bundle; upstream ones with the Builder.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getTo() {
        return bundle.getString("to");
    }

    public String getMessageId() {
        return bundle.getString("messageId");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        Bundle values = bundle.getBundle("data");
        if (values != null) {
            for (String key : values.keySet()) data.put(key, values.getString(key));
        }
        return data;
    }

    /** The notification payload; the FCM stand-in sends data messages only, which have none. */
    public Notification getNotification() {
        Bundle values = bundle.getBundle("notification");
        return values == null ? null : new Notification(values.getString("title"), values.getString("body"));
    }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + getFrom() + ", to=" + getTo() + ", messageId=" + getMessageId() + ", data=" + getData() + "}";
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    /** An upstream message to "<sender id>@gcm.googleapis.com". */
    public static class Builder {
        private final Bundle bundle = new Bundle();

        public Builder(String to) {
            bundle.putString("to", to);
        }

        public Builder setMessageId(String messageId) {
            bundle.putString("messageId", messageId);
            return this;
        }

        public Builder addData(String key, String value) {
            Bundle data = bundle.getBundle("data");
            if (data == null) {
                data = new Bundle();
                bundle.putBundle("data", data);
            }
            data.putString(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(bundle);
        }
    }
}
