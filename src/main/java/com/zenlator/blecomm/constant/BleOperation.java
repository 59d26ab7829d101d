package com.zenlator.blecomm.constant;

/**
 * Operation codes every device kind shares. 1 to 3 are link events, not commands: 1 an
 * advertisement (its payload is the data), 2 the result of a connection attempt, 3 the end of a
 * connection.
 */
public class BleOperation {
    public final static int DISCOVER = 1;
    public final static int CONNECT = 2;
    public final static int DISCONNECT = 3;
    public final static int PAIR = 4;
    public final static int UNPAIR = 5;
    public final static int BOND = 6;
    public final static int GET_DEVICE_INFO = 4096;
}
