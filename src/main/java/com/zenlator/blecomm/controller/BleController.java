package com.zenlator.blecomm.controller;

import android.os.Handler;
import android.os.Looper;

import com.zenlator.blecomm.BleAdapter;
import com.zenlator.blecomm.constant.BleOperation;
import com.zenlator.blecomm.entity.BleDevice;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One device as the app talks to it, and the link all devices share.
 * <p>
 * A device advertises its name and, in the manufacturer data, the length of its serial number,
 * the serial number and a payload that registered controllers receive as operation 1. Commands
 * are queued; for each the device is connected when it has been seen (a device that is not seen
 * within the adapter's discover timeout is given up, reported as a failed operation 2), and the
 * command is written as a frame: operation (16 bits, little-endian) and payload. The device
 * answers with a frame of operation, status (0 done, anything else failed) and payload. Frames
 * travel in packets of at most 20 bytes whose first byte is the packet's index in the frame, with
 * 0x80 set on the last packet. A reply that does not come within 10 s, or that does not assemble
 * into a frame, fails its command. A controller that holds an access id and key proves them
 * (operation 6) on each connection before its commands; pairing (operation 4) sends the host
 * address and receives the access id (4 bytes) and key (16 bytes).
 */
public class BleController {

    public interface MessageCallback {
        void onReceive(int operation, boolean success, byte[] data);
    }

    public interface DiscoveredCallback {
        void onDiscovered(BleDevice device);
    }

    private static final int PACKET_DATA = 19;
    private static final int LAST_PACKET = 0x80;
    private static final long REPLY_TIMEOUT_MS = 10000;
    static final byte[] EMPTY = new byte[0];

    private static BleAdapter bleAdapter;
    private static DiscoveredCallback discoveredCallback;
    private static final List<BleController> registered = new CopyOnWriteArrayList<>();
    private static final LinkedList<Command> commands = new LinkedList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    // the controller whose device is connected or being connected, and whether it is ready
    private static BleController linked;
    private static boolean ready;
    // the command written and waiting for its reply, the one waiting for its device to be seen
    private static Command pending;
    private static Command waiting;
    private static final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private static int nextPacket;

    private String mac;
    private String sn;
    private String name;
    private byte[] id;
    private byte[] key;
    private byte[] hostAddress;
    private int rssi;
    private MessageCallback messageCallback;

    private static final class Command {
        final BleController controller;
        final int operation;
        final byte[] payload;
        // true for the read of the private characteristic that stands for the bond check
        final boolean read;

        Command(BleController controller, int operation, byte[] payload, boolean read) {
            this.controller = controller;
            this.operation = operation;
            this.payload = payload;
            this.read = read;
        }
    }

    private static final BleAdapter.Listener LISTENER = new BleAdapter.Listener() {
        @Override
        public void onAdvertise(String mac, int rssi, byte[] scanRecord) {
            advertise(mac, rssi, scanRecord);
        }

        @Override
        public void onConnectSuccess() {
            if (linked == null) return;
            ready = true;
            linked.deliver(BleOperation.CONNECT, true, EMPTY);
            linked.onConnected();
            process();
        }

        @Override
        public void onConnectFailure() {
            BleController controller = linked;
            linked = null;
            ready = false;
            if (controller != null) {
                drop(controller);
                controller.deliver(BleOperation.CONNECT, false, EMPTY);
            }
            process();
        }

        @Override
        public void onDisconnected() {
            BleController controller = linked;
            linked = null;
            ready = false;
            resetReceived();
            if (pending != null) fail(pending);
            if (controller != null) controller.deliver(BleOperation.DISCONNECT, true, EMPTY);
            process();
        }

        @Override
        public void onReceiveData(int uuid, byte[] data) {
            receive(uuid, data);
        }
    };

    private static final Runnable replyTimeout = () -> {
        resetReceived();
        if (pending != null) fail(pending);
        process();
    };

    private static final Runnable discoverTimeout = () -> {
        Command command = waiting;
        waiting = null;
        if (command != null && commands.contains(command)) {
            drop(command.controller);
            command.controller.deliver(BleOperation.CONNECT, false, EMPTY);
        }
        process();
    };

    /**
     * The adapter every controller talks through; a new adapter starts with no link and no
     * queued commands.
     */
    public static void setBleAdapter(BleAdapter adapter) {
        handler.removeCallbacksAndMessages(null);
        commands.clear();
        linked = null;
        ready = false;
        pending = null;
        waiting = null;
        resetReceived();
        bleAdapter = adapter;
        if (adapter != null) adapter.setListener(LISTENER);
    }

    public static void startScan() {
        if (bleAdapter != null) bleAdapter.executeStartScan();
    }

    /**
     * Told of every device seen advertising.
     */
    public static void setDiscoveredCallback(DiscoveredCallback callback) {
        discoveredCallback = callback;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setId(byte[] id) {
        this.id = id;
    }

    public byte[] getId() {
        return id;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public byte[] getKey() {
        return key;
    }

    public void setHostAddress(byte[] hostAddress) {
        this.hostAddress = hostAddress;
    }

    public byte[] getHostAddress() {
        return hostAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The signal strength of the device's last advertisement.
     */
    public int getRssi() {
        return rssi;
    }

    public void setMessageCallback(MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    /**
     * Receive the device's advertisements (operation 1).
     */
    public void register() {
        if (!registered.contains(this)) registered.add(this);
    }

    public void unregister() {
        registered.remove(this);
    }

    /**
     * Drop this device's commands not yet written.
     */
    public void clear() {
        handler.post(() -> drop(this));
    }

    /**
     * Drop this device's queued commands and end its connection.
     */
    public void disconnect() {
        clear();
        handler.post(() -> {
            if (linked == this) {
                ready = false;
                bleAdapter.executeDisconnect();
            }
        });
    }

    public void destory() {
        unregister();
        disconnect();
    }

    /**
     * Pair with the device: returns 0xffff while a pairing is already under way, else 0.
     */
    public int pair() {
        if (busyPairing()) {
            return 0xffff;
        }
        id = null;
        key = null;
        send(BleOperation.PAIR, hostAddress == null ? EMPTY : hostAddress);
        return 0;
    }

    public void unpair() {
        send(BleOperation.UNPAIR, EMPTY);
    }

    /**
     * Queue a command; a command equal to one still queued for this device is not queued again.
     */
    protected void send(int operation, byte[] payload) {
        handler.post(() -> {
            for (Command command : commands) {
                if (command.controller == this && command.operation == operation
                        && Arrays.equals(command.payload, payload)) {
                    return;
                }
            }
            commands.add(new Command(this, operation, payload, false));
            process();
        });
    }

    protected int getDeviceType() {
        return 0;
    }

    protected int getServiceUUID() {
        return 0;
    }

    protected int getCharacteristicUUID() {
        return 0;
    }

    protected int getPrivateCharacteristicUUID() {
        return 0;
    }

    /**
     * The payload as written for an operation, and a reply payload as read (null if it cannot
     * be read).
     */
    protected byte[] encode(int operation, byte[] payload) {
        return payload;
    }

    protected byte[] decode(int operation, byte[] payload) {
        return payload;
    }

    /**
     * On each connection a paired controller proves its access id and key before its commands:
     * operation 6 with the id and the host address (its first 16 bytes) encrypted with the key,
     * or, where the device checks the bond itself, a read of the private characteristic (a device
     * that lost its pairing reads 0), reported as operation 6 too.
     */
    protected void onConnected() {
        if (id == null || key == null || isPairing()) return;
        if (bondsByPrivateCharacteristic()) {
            commands.addFirst(new Command(this, BleOperation.BOND, EMPTY, true));
            return;
        }
        byte[] proof = cipher(Cipher.ENCRYPT_MODE, "AES/ECB/NoPadding", key, null,
                Arrays.copyOf(hostAddress == null ? EMPTY : hostAddress, 16));
        if (proof == null) proof = new byte[16];
        byte[] payload = Arrays.copyOf(id, id.length + proof.length);
        System.arraycopy(proof, 0, payload, id.length, proof.length);
        commands.addFirst(new Command(this, BleOperation.BOND, payload, false));
    }

    protected boolean bondsByPrivateCharacteristic() {
        return false;
    }

    /**
     * Keeps the keys a pairing returns and forgets them when the device is unpaired; a failed
     * bond check ends the device's queued commands.
     */
    protected void onReply(int operation, boolean success, byte[] data) {
        if (operation == BleOperation.PAIR && success && data.length >= 20) {
            id = Arrays.copyOfRange(data, 0, 4);
            key = Arrays.copyOfRange(data, 4, 20);
        } else if (operation == BleOperation.UNPAIR && success) {
            id = null;
            key = null;
        } else if (operation == BleOperation.BOND && !success) {
            drop(this);
        }
    }

    static byte[] cipher(int mode, String transformation, byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            if (iv == null) cipher.init(mode, keySpec);
            else cipher.init(mode, keySpec, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private void deliver(int operation, boolean success, byte[] data) {
        if (messageCallback != null) {
            messageCallback.onReceive(operation, success, data);
        }
    }

    private boolean isPairing() {
        Command next = commands.peek();
        return next != null && next.controller == this && next.operation == BleOperation.PAIR;
    }

    private static boolean busyPairing() {
        if (pending != null && pending.operation == BleOperation.PAIR) return true;
        for (Command command : commands) {
            if (command.operation == BleOperation.PAIR) return true;
        }
        return false;
    }

    private static void advertise(String mac, int rssi, byte[] record) {
        String name = null;
        byte[] data = null;
        for (int i = 0; i + 1 < record.length; ) {
            int length = record[i] & 0xFF;
            if (length == 0 || i + 1 + length > record.length) break;
            int type = record[i + 1] & 0xFF;
            if (type == 0x08 || type == 0x09) {
                name = new String(record, i + 2, length - 1, StandardCharsets.UTF_8);
            } else if (type == 0xFF) {
                data = Arrays.copyOfRange(record, i + 2, i + 1 + length);
            }
            i += length + 1;
        }
        if (name == null || data == null || data.length < 1 || data.length < 1 + (data[0] & 0xFF)) return;
        int snLength = data[0] & 0xFF;
        String sn = new String(data, 1, snLength, StandardCharsets.US_ASCII);
        byte[] payload = Arrays.copyOfRange(data, 1 + snLength, data.length);
        int type = deviceType(name);
        if (discoveredCallback != null) {
            discoveredCallback.onDiscovered(new BleDevice(type, sn));
        }
        List<BleController> controllers = new ArrayList<>(registered);
        for (Command command : commands) {
            if (!controllers.contains(command.controller)) controllers.add(command.controller);
        }
        for (BleController controller : controllers) {
            if (controller.getDeviceType() == type && sn.equalsIgnoreCase(controller.sn)) {
                controller.mac = mac;
                controller.rssi = rssi;
                if (registered.contains(controller)) {
                    controller.deliver(BleOperation.DISCOVER, true, payload);
                }
            }
        }
        if (waiting != null) process();
    }

    private static int deviceType(String name) {
        if (name.contains("Equil")) return 2;
        if (name.equals("AiDEX")) return 3;
        for (String meter : new String[]{"GoChek", "Insight", "Exactive"}) {
            if (name.contains(meter)) return 1;
        }
        for (String cgm : new String[]{"AiDEX X", "LinX", "Vista", "Lumi"}) {
            if (name.contains(cgm)) return 4;
        }
        return 0;
    }

    private static void process() {
        if (bleAdapter == null || pending != null) return;
        Command command = commands.peek();
        if (command == null) return;
        BleController controller = command.controller;
        if (linked != null && linked != controller) {
            // another device holds the link: end it, onDisconnected carries on
            if (ready) {
                ready = false;
                bleAdapter.executeDisconnect();
            }
            return;
        }
        if (linked == controller) {
            if (ready) write(commands.poll());
            return;
        }
        if (controller.mac == null || !bleAdapter.isReadyToConnect(controller.mac)) {
            if (waiting != command) {
                // the device is looked for while the command waits
                waiting = command;
                bleAdapter.executeStartScan();
                handler.removeCallbacks(discoverTimeout);
                handler.postDelayed(discoverTimeout, bleAdapter.getDiscoverTimeoutSeconds() * 1000L);
            }
            return;
        }
        waiting = null;
        handler.removeCallbacks(discoverTimeout);
        linked = controller;
        ready = false;
        bleAdapter.setUUIDs(controller.getServiceUUID(), controller.getCharacteristicUUID(),
                controller.getPrivateCharacteristicUUID());
        bleAdapter.executeConnect(controller.mac);
    }

    private static void write(Command command) {
        pending = command;
        BleController controller = command.controller;
        if (command.read) {
            bleAdapter.executeReadCharacteristic(controller.getPrivateCharacteristicUUID());
        } else {
            byte[] payload = controller.encode(command.operation, command.payload);
            byte[] frame = new byte[2 + payload.length];
            frame[0] = (byte) command.operation;
            frame[1] = (byte) (command.operation >> 8);
            System.arraycopy(payload, 0, frame, 2, payload.length);
            for (int offset = 0, index = 0; offset < frame.length; offset += PACKET_DATA, index++) {
                int length = Math.min(PACKET_DATA, frame.length - offset);
                byte[] packet = new byte[length + 1];
                packet[0] = (byte) (index | (offset + length == frame.length ? LAST_PACKET : 0));
                System.arraycopy(frame, offset, packet, 1, length);
                bleAdapter.executeWrite(packet);
            }
        }
        handler.removeCallbacks(replyTimeout);
        handler.postDelayed(replyTimeout, REPLY_TIMEOUT_MS);
    }

    private static void receive(int uuid, byte[] data) {
        BleController controller = linked;
        if (controller == null) return;
        if (uuid != 0 && uuid == controller.getPrivateCharacteristicUUID()) {
            if (pending != null && pending.read) {
                complete();
                boolean paired = data.length > 0 && data[0] != 0;
                controller.onReply(BleOperation.BOND, paired, data);
                controller.deliver(BleOperation.BOND, paired, data);
                process();
            }
            return;
        }
        int header = data.length == 0 ? -1 : data[0] & 0xFF;
        if (header < 0 || (header & 0x7F) != nextPacket) {
            malformed();
            return;
        }
        received.write(data, 1, data.length - 1);
        nextPacket++;
        if ((header & LAST_PACKET) == 0) return;
        byte[] frame = received.toByteArray();
        resetReceived();
        if (frame.length < 3) {
            malformed();
            return;
        }
        int operation = (frame[0] & 0xFF) | (frame[1] & 0xFF) << 8;
        boolean success = frame[2] == 0;
        byte[] payload = controller.decode(operation, Arrays.copyOfRange(frame, 3, frame.length));
        if (payload == null) {
            success = false;
            payload = EMPTY;
        }
        if (pending != null && pending.operation == operation) complete();
        controller.onReply(operation, success, payload);
        controller.deliver(operation, success, payload);
        process();
    }

    private static void malformed() {
        resetReceived();
        if (pending != null) {
            fail(pending);
            process();
        }
    }

    private static void complete() {
        pending = null;
        handler.removeCallbacks(replyTimeout);
    }

    private static void fail(Command command) {
        complete();
        command.controller.onReply(command.operation, false, EMPTY);
        command.controller.deliver(command.operation, false, EMPTY);
    }

    private static void drop(BleController controller) {
        Iterator<Command> iterator = commands.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().controller == controller) iterator.remove();
        }
    }

    private static void resetReceived() {
        received.reset();
        nextPacket = 0;
    }
}
