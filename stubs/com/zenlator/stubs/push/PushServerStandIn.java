// Stand-in for the push server of the push SDK (com.elvevan.android.push_lite), which the app finds through its
// manifest meta-data com.pushserver.android.serverUrlList / serverIdList / serverPrimaryId (res/values/push.xml:
// http://127.0.0.1:18090, server id "local"). A small HTTP server on 127.0.0.1 answering the SDK's calls, each a
// POST with a JSON body:
//   /service/device/registerPushDevice   registers the device or updates it; answers its device address and the
//                                        public half of its RSA key (X.509, Base64)
//   /service/messages/sync, /service/messages/syncWithEnrichment   the changes of the device's inbox after the sync
//                                        token (new messages and read marks), batchSize at a time, with the next
//                                        token; the enriched call also records the device's location
//   /service/messages/read, /received, /pushReceived   marks on the device's messages
//   /service/messages/resetNewMessageCounter   the device's count of new messages goes back to 0
//   /service/inbox/send                  a message from the device
//   /device-analytic/manageSettings, /device-analytic/acceptEvent   analytics settings of a device, and its events
//   /service/messages/pushAction         the action a user chose on a message's notification
//   /api/push/login, /api/push/logout    the subscriber API (push_x; the manifest meta-data
//                                        com.pushserver.android.saasUrl): binds the device to a subscriber and
//                                        unbinds it; id and type come RSA-encrypted with the device's public key
// Refusals are HTTP 400 with {"serviceError": "<code>"}: DEVICE_ADDRESS_INVALID for a device it does not know,
// NEED_NEW_DEVICE_UID when another installation of the app holds the device uid, MESSAGE_NOT_FOUND for an action on
// a message the device does not have, SUBSCRIBER_NOT_LOGGED_IN for a logout of a subscriber the device is not bound
// to, SUBSCRIBER_INVALID for an id or type it cannot decrypt. A body it cannot read gets 400 and
// an unknown path 404, with {"systemError": {"errorCode", "errorDescription"}}.
// sendMessage puts a message into a device's inbox and pushes it to the device through FCM (FcmStandIn).
// Storage is in memory, for the life of the instance.
package com.zenlator.stubs.push;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

public final class PushServerStandIn implements AutoCloseable {
    public static final int PORT = 18090;
    public static final String SERVER_ID = "local";

    private final String serverId;
    private final HttpServer http;
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, JSONObject> analyticsDevices = new LinkedHashMap<>();
    private final List<JSONObject> analyticsEvents = new ArrayList<>();
    private long lastMessageId;

    public PushServerStandIn() throws IOException {
        this(PORT, SERVER_ID);
    }

    /** Listens on 127.0.0.1:port; serverId is the id the app knows this server by (the "ps" of its pushes). */
    public PushServerStandIn(int port, String serverId) throws IOException {
        this.serverId = serverId;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    @Override
    public void close() {
        http.stop(0);
    }

    /**
     * Puts a message into the device's inbox and pushes it to the device's FCM token. The attributes go both into
     * the message and into the push (e.g. "title", "forceDrawNotification").
     *
     * @return the message id
     */
    public long sendMessage(String deviceAddress, String text, Map<String, String> attributes) {
        Map<String, String> push = new HashMap<>(attributes);
        String token;
        Message message;
        synchronized (this) {
            Device device = devices.get(deviceAddress);
            if (device == null) throw new IllegalArgumentException("unknown device " + deviceAddress);
            message = new Message(++lastMessageId, text, new HashMap<>(attributes), System.currentTimeMillis());
            device.messages.put(message.id, message);
            device.changes.add(new Change(message.id, false));
            device.newMessages++;
            token = device.pushAddresses.get("gcm");
        }
        push.put("messageId", UUID.randomUUID().toString());
        push.put("serverMessageId", String.valueOf(message.id));
        push.put("chlSentAt", String.valueOf(message.sentAt));
        push.put("ps", serverId);
        push.put("alert", text);
        // without a token the message waits in the inbox for the device's next sync
        if (token != null) FcmStandIn.send(token, push);
        return message.id;
    }

    public synchronized List<String> deviceAddresses() {
        return new ArrayList<>(devices.keySet());
    }

    /** The device's inbox, oldest first. */
    public synchronized List<Message> inbox(String deviceAddress) {
        return new ArrayList<>(devices.get(deviceAddress).messages.values());
    }

    public synchronized int newMessageCounter(String deviceAddress) {
        return devices.get(deviceAddress).newMessages;
    }

    /** The subscriber the device is logged in for, or null when it is bound to none. */
    public synchronized Subscriber subscriber(String deviceAddress) {
        return devices.get(deviceAddress).subscriber;
    }

    /** The device's subscriber API logins, oldest first; a login without a subscriber has a null id. */
    public synchronized List<Subscriber> logins(String deviceAddress) {
        return new ArrayList<>(devices.get(deviceAddress).logins);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            JSONObject response;
            synchronized (this) {
                response = route(exchange.getRequestURI().getPath(), new JSONObject(read(exchange.getRequestBody())));
            }
            body = response == null ? "" : response.toString();
        } catch (Refusal refusal) {
            status = refusal.status;
            body = refusal.body;
        } catch (JSONException | RuntimeException e) {
            status = 400;
            body = systemError("BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JSONObject route(String path, JSONObject request) throws JSONException, Refusal {
        switch (path) {
            case "/service/device/registerPushDevice":
                return register(request);
            case "/service/messages/sync":
                return sync(device(request), request);
            case "/service/messages/syncWithEnrichment": {
                Device device = device(request);
                device.latitude = request.optString("latitude", null);
                device.longitude = request.optString("longitude", null);
                return sync(device, request);
            }
            case "/service/messages/read": {
                Device device = device(request);
                for (Message message : messages(device, request.getJSONArray("readMessageId"))) {
                    if (!message.read) {
                        message.read = true;
                        device.changes.add(new Change(message.id, true));
                    }
                }
                return null;
            }
            case "/service/messages/received":
                for (Message message : messages(device(request), request.getJSONArray("receivedMessageId"))) {
                    message.received = true;
                }
                return null;
            case "/service/messages/pushReceived": {
                String lib = request.getString("lib");
                for (Message message : messages(device(request), request.getJSONArray("serverMessageId"))) {
                    message.pushReceivedVia = lib;
                }
                return null;
            }
            case "/service/messages/resetNewMessageCounter":
                device(request).newMessages = 0;
                return null;
            case "/service/inbox/send": {
                Device device = device(request);
                long id = ++lastMessageId;
                long sentAt = System.currentTimeMillis();
                device.sent.add(new JSONObject().put("messageId", String.valueOf(id)).put("sentAt", sentAt)
                        .put("content", request.getString("content")).put("systemType", request.getBoolean("systemType")));
                return new JSONObject().put("messageId", String.valueOf(id)).put("sentAt", new JSONObject().put("millis", sentAt));
            }
            case "/device-analytic/manageSettings": {
                JSONObject info = request.getJSONObject("pushDeviceInfo");
                analyticsDevices.put(info.getString("deviceUid"), info);
                return new JSONObject().put("deviceSettings", new JSONObject().put("sendRemoteEvents", true));
            }
            case "/device-analytic/acceptEvent":
                analyticsEvents.add(request);
                return null;
            case "/service/messages/pushAction": {
                Device device = device(request.getString("deviceAddress"));
                Message message = null;
                try {
                    message = device.messages.get(Long.parseLong(request.getString("serverMessageId")));
                } catch (NumberFormatException notOurs) {
                    // not an id of this server
                }
                if (message == null) throw new Refusal(400, serviceError("MESSAGE_NOT_FOUND"));
                message.actions.add(new Action(request.getString("action"),
                        request.isNull("actionTitle") ? null : request.getString("actionTitle")));
                return null;
            }
            case "/api/push/login": {
                Device device = device(request.getString("deviceAddress"));
                Subscriber login = new Subscriber(decrypt(device, request, "subscriberId"),
                        decrypt(device, request, "subscriberIdType"));
                device.logins.add(login);
                device.subscriber = login.id == null ? null : login;
                return null;
            }
            case "/api/push/logout": {
                Device device = device(request.getString("deviceAddress"));
                Subscriber subscriber = new Subscriber(decrypt(device, request, "subscriberId"),
                        decrypt(device, request, "subscriberIdType"));
                if (!subscriber.equals(device.subscriber)) throw new Refusal(400, serviceError("SUBSCRIBER_NOT_LOGGED_IN"));
                device.subscriber = null;
                return null;
            }
            default:
                throw new Refusal(404, systemError("NOT_FOUND", path));
        }
    }

    private JSONObject register(JSONObject request) throws JSONException, Refusal {
        JSONObject info = request.getJSONObject("pushDeviceInfo");
        String uid = info.optString("deviceUid", null);
        String installationUid = info.optString("installationUid", null);
        String appPackage = info.optString("appPackage", null);
        JSONObject address = request.optJSONObject("deviceAddress");
        Device device = address == null ? null : devices.get(address.getString("deviceAddress"));
        if (device == null || !Objects.equals(device.uid, uid)) {
            device = null;
            for (Device known : devices.values()) {
                if (Objects.equals(known.uid, uid) && Objects.equals(known.appPackage, appPackage)) device = known;
            }
            if (device != null && !Objects.equals(device.installationUid, installationUid)) {
                throw new Refusal(400, serviceError("NEED_NEW_DEVICE_UID"));
            }
            if (device == null) {
                device = new Device(UUID.randomUUID().toString(), uid, installationUid, appPackage);
                devices.put(device.address, device);
            }
        }
        device.info = info;
        device.pushAddresses.clear();
        JSONArray addresses = info.getJSONArray("pnsPushAddresses");
        for (int i = 0; i < addresses.length(); i++) {
            JSONObject pushAddress = addresses.getJSONObject(i);
            device.pushAddresses.put(pushAddress.getString("pns"), pushAddress.getString("pnsPushAddress"));
        }
        return new JSONObject()
                .put("deviceAddress", new JSONObject().put("deviceAddress", device.address))
                .put("devicePubKey", Base64.encodeToString(device.keys.getPublic().getEncoded(), Base64.NO_WRAP));
    }

    /** The sync token is the number of inbox changes the device has already seen. */
    private JSONObject sync(Device device, JSONObject request) throws JSONException {
        int batchSize = Math.max(1, request.optInt("batchSize", 100));
        int from;
        try {
            from = Math.min(Integer.parseInt(request.optString("syncToken", "0")), device.changes.size());
        } catch (NumberFormatException noToken) {
            from = 0;
        }
        int to = Math.min(device.changes.size(), from + batchSize);
        JSONArray messages = new JSONArray();
        JSONArray readIds = new JSONArray();
        for (Change change : device.changes.subList(from, to)) {
            Message message = device.messages.get(change.messageId);
            if (change.read) readIds.put(String.valueOf(change.messageId));
            else messages.put(message.toJson());
        }
        return new JSONObject()
                .put("needYetAnotherRequest", to < device.changes.size())
                .put("nextSyncToken", String.valueOf(to))
                .put("pushMessage", messages)
                .put("readMessageId", readIds)
                .put("needSessionKey", false);
    }

    private Device device(JSONObject request) throws JSONException, Refusal {
        return device(request.getJSONObject("deviceAddress").getString("deviceAddress"));
    }

    private Device device(String address) throws Refusal {
        Device device = devices.get(address);
        if (device == null) throw new Refusal(400, serviceError("DEVICE_ADDRESS_INVALID"));
        return device;
    }

    /** The request's field, which the app encrypted with the device's public key; null when absent. */
    private static String decrypt(Device device, JSONObject request, String field) throws JSONException, Refusal {
        if (request.isNull(field)) return null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, device.keys.getPrivate());
            return new String(cipher.doFinal(Base64.decode(request.getString(field), Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Refusal(400, serviceError("SUBSCRIBER_INVALID"));
        }
    }

    /** The device's messages among the ids; ids it does not have are passed over. */
    private static List<Message> messages(Device device, JSONArray ids) throws JSONException {
        List<Message> found = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            try {
                Message message = device.messages.get(Long.parseLong(ids.getString(i)));
                if (message != null) found.add(message);
            } catch (NumberFormatException notOurs) {
                // not an id of this server
            }
        }
        return found;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static String serviceError(String code) {
        return "{\"serviceError\":" + JSONObject.quote(code) + "}";
    }

    private static String systemError(String code, String description) {
        return "{\"systemError\":{\"errorCode\":" + JSONObject.quote(code) + ",\"errorDescription\":"
                + JSONObject.quote(description) + "}}";
    }

    private static final class Refusal extends Exception {
        final int status;
        final String body;

        Refusal(int status, String body) {
            super(body);
            this.status = status;
            this.body = body;
        }
    }

    private static final class Change {
        final long messageId;
        final boolean read;

        Change(long messageId, boolean read) {
            this.messageId = messageId;
            this.read = read;
        }
    }

    private static final class Device {
        final String address;
        final String uid;
        final String installationUid;
        final String appPackage;
        final KeyPair keys;
        final Map<String, String> pushAddresses = new HashMap<>();
        final Map<Long, Message> messages = new LinkedHashMap<>();
        final List<Change> changes = new ArrayList<>();
        final List<JSONObject> sent = new ArrayList<>();
        JSONObject info;
        final List<Subscriber> logins = new ArrayList<>();
        Subscriber subscriber;
        int newMessages;
        String latitude;
        String longitude;

        Device(String address, String uid, String installationUid, String appPackage) {
            this.address = address;
            this.uid = uid;
            this.installationUid = installationUid;
            this.appPackage = appPackage;
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keys = generator.generateKeyPair();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A message of a device's inbox, with the marks the device set on it. */
    public static final class Message {
        public final long id;
        public final String text;
        public final Map<String, String> attributes;
        public final long sentAt;
        public volatile boolean read;
        public volatile boolean received;
        /** The push service that reported the push of this message as received, or null. */
        public volatile String pushReceivedVia;
        /** The actions users chose on the message's notification, in order. */
        public final List<Action> actions = new CopyOnWriteArrayList<>();

        Message(long id, String text, Map<String, String> attributes, long sentAt) {
            this.id = id;
            this.text = text;
            this.attributes = attributes;
            this.sentAt = sentAt;
        }

        JSONObject toJson() throws JSONException {
            JSONObject full = new JSONObject(attributes).put("pushNotificationText", text);
            JSONObject json = new JSONObject()
                    .put("messageId", String.valueOf(id))
                    .put("fullMessage", full.toString())
                    .put("read", read)
                    .put("secured", false)
                    .put("sentAt", new JSONObject().put("millis", sentAt))
                    .put("shortMessage", text);
            if (!attributes.isEmpty()) json.put("pushAttributes", new JSONObject(attributes));
            return json;
        }
    }

    /** An action chosen on a message's notification: its type ("Button", "DeepLink") and the button's title. */
    public static final class Action {
        public final String action;
        public final String title;

        Action(String action, String title) {
            this.action = action;
            this.title = title;
        }
    }

    /** A subscriber of the subscriber API: its id and the type of id ("Email", "PhoneNumber"...). */
    public static final class Subscriber {
        public final String id;
        public final String type;

        Subscriber(String id, String type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Subscriber && Objects.equals(id, ((Subscriber) other).id)
                    && Objects.equals(type, ((Subscriber) other).type);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, type);
        }
    }
}
