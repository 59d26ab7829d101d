package standin.ble;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the GoChek glucose meter, answering blecomm's BgmController: it keeps the
 * readings taken with it (measure) and advertises for a minute after each.
 */
public class MeterStandIn extends StandInDevice {
    private final List<byte[]> readings = new ArrayList<>();
    private long advertiseUntil;

    public MeterStandIn(String mac, String sn) {
        super("GoChek-" + sn, mac, sn);
    }

    /**
     * A reading of mgdl taken now; flags as BgmParser reads them (bit 3 before a meal, ...).
     */
    public void measure(int mgdl, int flags) {
        long now = System.currentTimeMillis();
        readings.add(buffer(14).put(date(clock(now))).putShort((short) (readings.size() + 1)).putShort((short) mgdl)
                .put((byte) 22).put((byte) flags).put((byte) 0).array());
        advertiseUntil = now + 60000;
    }

    @Override
    int serviceUuid() {
        return 0xFFE0;
    }

    @Override
    int characteristicUuid() {
        return 0xFFE1;
    }

    @Override
    boolean isAdvertising() {
        return super.isAdvertising() && System.currentTimeMillis() < advertiseUntil;
    }

    @Override
    byte[] advertisement() {
        return EMPTY;
    }

    @Override
    boolean needsBond() {
        return false;
    }

    @Override
    Reply handle(int operation, byte[] payload) {
        ByteBuffer in = read(payload);
        switch (operation) {
            case 5377: {
                int index = in.getShort() & 0xFFFF;
                if (index == 0) index = readings.size();
                if (index < 1 || index > readings.size()) return new Reply(REFUSED);
                return new Reply(DONE, readings.get(index - 1));
            }
            case 9473:
                clockOffset = date(in) - System.currentTimeMillis();
                return new Reply(DONE);
            default:
                return new Reply(UNSUPPORTED);
        }
    }
}
