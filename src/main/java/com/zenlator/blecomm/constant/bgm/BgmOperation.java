/*
 * Adds two int operation codes to those inherited from BleOperation.
 */
package com.zenlator.blecomm.constant.bgm;

import com.zenlator.blecomm.constant.BleOperation;

public class BgmOperation extends BleOperation {
    public final static int GET_HISTORIES = 5377;
    public final static int SET_DATETIME = 9473;
}
