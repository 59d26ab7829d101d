/*
 * Wraps a single transmitter, reached as data.deviceInfo, in a BaseBean response.
 */
package com.zenlator.pda.phone.entity;

import com.zenlator.api.model.BaseBean;

public class TransmitterListVO extends BaseBean {
    public Transmitters data;

    public static class Transmitters {
        public TransmitterVO deviceInfo;
    }
}
