package com.zenlator.blecomm.controller;

import com.zenlator.blecomm.constant.pump.PumpOperation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The insulin pump (service 0xF000, characteristic 0xF001). Payloads are little-endian; insulin
 * amounts and rates travel as 1/160 U (per hour for rates) in 16 bits, times as seconds, other
 * quantities as 32-bit floats, a date and time as year (16 bits), month, day, hour, minute and
 * second. The replies are read by PumpParser and by the pages that asked.
 */
public class PumpController extends BleController {

    private boolean autoMode;
    private float glucose;
    private String cgmSn;
    private String aidexXSn;

    @Override
    protected int getDeviceType() {
        return 2;
    }

    @Override
    protected int getServiceUUID() {
        return 0xF000;
    }

    @Override
    protected int getCharacteristicUUID() {
        return 0xF001;
    }

    public void getDeviceInfo() {
        send(PumpOperation.GET_DEVICE_INFO, EMPTY);
    }

    /**
     * Asks the run mode: 0 paused, 1 running, 2 stopped.
     */
    public void getMode() {
        send(PumpOperation.GET_MODE, EMPTY);
    }

    public void setMode(int mode) {
        send(PumpOperation.SET_MODE, new byte[]{(byte) mode});
    }

    /**
     * Asks whether the motor is busy (1) or idle (0).
     */
    public void getWorkState() {
        send(PumpOperation.GET_WORK_STATE, EMPTY);
    }

    /**
     * The history record at an event index; index 0 asks for the newest.
     */
    public void getHistory(int index) {
        send(PumpOperation.GET_HISTORY, buffer(2).putShort((short) index).array());
    }

    public void getBasalProfile() {
        send(PumpOperation.GET_BASAL_PROFILE, EMPTY);
    }

    /**
     * The basal rates (U/h) of the 48 half hours of the day.
     */
    public void setBasalProfile(float[] rates) {
        ByteBuffer buffer = buffer(rates.length * 2);
        for (float rate : rates) buffer.putShort(units(rate));
        send(PumpOperation.SET_BASAL_PROFILE, buffer.array());
    }

    public void getBolusProfile() {
        send(PumpOperation.GET_BOLUS_PROFILE, EMPTY);
    }

    /**
     * A bolus of amountTotal U in all: amountTotal - amountExtended U now at ratio U per minute,
     * then amountExtended U over intervalExtended seconds; all zero cancels the bolus under way.
     */
    public void setBolusProfile(float amountTotal, float ratio, float amountExtended, int intervalExtended) {
        send(PumpOperation.SET_BOLUS_PROFILE, buffer(10).putShort(units(amountTotal))
                .putShort(units(ratio)).putShort(units(amountExtended)).putInt(intervalExtended).array());
    }

    public void getTemporaryProfile() {
        send(PumpOperation.GET_TEMPORARY_PROFILE, EMPTY);
    }

    /**
     * A temporary basal of rate U/h for seconds; 0 and 0 cancel it.
     */
    public void setTemporaryProfile(float rate, int seconds) {
        send(PumpOperation.SET_TEMPORARY_PROFILE, buffer(6).putShort(units(rate)).putInt(seconds).array());
    }

    /**
     * A temporary basal of percent % of the programmed rates for seconds.
     */
    public void setTemporaryPercentProfile(int percent, int seconds) {
        send(PumpOperation.SET_TEMPORARY_PERCENT_PROFILE, buffer(6).putShort((short) percent).putInt(seconds).array());
    }

    public void getSetting() {
        send(PumpOperation.GET_SETTING, EMPTY);
    }

    /**
     * The eight settings: 0 and 1 (the auto-off time in seconds) as 32-bit integers, 2 to 7 as
     * amounts; the pump answers getSetting with the same 20 bytes.
     */
    public void setSetting(float[] setting) {
        ByteBuffer buffer = buffer(20).putInt((int) setting[0]).putInt((int) setting[1]);
        for (int i = 2; i < 8; i++) buffer.putShort(units(setting[i]));
        send(PumpOperation.SET_SETTING, buffer.array());
    }

    /**
     * Draws the plunger back to the start of a reservoir of maxCapacity U.
     */
    public void setRewinding(float maxCapacity) {
        send(PumpOperation.SET_REWINDING, buffer(2).putShort(units(maxCapacity)).array());
    }

    /**
     * Moves the plunger forward by units U (priming; 0 only checks). The pump answers with the
     * occlusion (32 bits), above 0 while the plunger presses on the reservoir.
     */
    public void setPlungerPosition(float units) {
        send(PumpOperation.SET_PLUNGER_POSITION, buffer(2).putShort(units(units)).array());
    }

    public void setDatetime(String datetime) {
        send(PumpOperation.SET_DATETIME, datetime(datetime));
    }

    /**
     * Confirms the alarm recorded at eventIndex.
     */
    public void setEventConfirmed(int eventIndex, int event, int eventValue) {
        send(PumpOperation.SET_EVENT_CONFIRMED, buffer(10).putShort((short) eventIndex).putInt(event)
                .putInt(eventValue).array());
    }

    public void setBolusRatio(int numerator, int denominator) {
        send(PumpOperation.SET_BOLUS_RATIO, new byte[]{(byte) numerator, (byte) denominator});
    }

    public void setShelfMode() {
        send(PumpOperation.SET_SHELF_MODE, EMPTY);
    }

    public void alarmTest(int mode) {
        send(PumpOperation.ALARM_TEST, new byte[]{(byte) mode});
    }

    public void setFactoryMode(int mode) {
        send(PumpOperation.SET_FACTORY_MODE, new byte[]{(byte) mode});
    }

    public void getAutoMode() {
        send(PumpOperation.GET_AUTO_MODE, EMPTY);
    }

    public boolean isAutoMode() {
        return autoMode;
    }

    public void setAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        send(PumpOperation.SET_AUTO_MODE, new byte[]{(byte) (autoMode ? 1 : 0)});
    }

    public float getGlucose() {
        return glucose;
    }

    /**
     * The glucose (mmol/L) auto mode starts from.
     */
    public void setGlucose(float glucose) {
        this.glucose = glucose;
        send(PumpOperation.SET_GLUCOSE, buffer(4).putFloat(glucose).array());
    }

    public String getCgmSn() {
        return cgmSn;
    }

    /**
     * The serial number of the G7 sensor auto mode follows.
     */
    public void setCgmSn(String cgmSn) {
        this.cgmSn = cgmSn;
        send(PumpOperation.SET_CGM_SN, sn(0, cgmSn));
    }

    public String getAidexXSn() {
        return aidexXSn;
    }

    /**
     * The serial number of the AiDEX X sensor auto mode follows.
     */
    public void setAidexXSn(String aidexXSn) {
        this.aidexXSn = aidexXSn;
        send(PumpOperation.SET_CGM_SN, sn(1, aidexXSn));
    }

    public void setGlucoseTarget(float lower, float upper) {
        send(PumpOperation.SET_GLUCOSE_TARGET, buffer(8).putFloat(lower).putFloat(upper).array());
    }

    /**
     * The sleep target range and, for the 48 half hours, whether sleep mode is planned (1).
     */
    public void setSleepTarget(float lower, float upper, int[] plan) {
        ByteBuffer buffer = buffer(8 + plan.length).putFloat(lower).putFloat(upper);
        for (int half : plan) buffer.put((byte) half);
        send(PumpOperation.SET_SLEEP_TARGET, buffer.array());
    }

    /**
     * The sport target range for seconds; 0 seconds ends sport mode.
     */
    public void setSportTarget(float lower, float upper, int seconds) {
        send(PumpOperation.SET_SPORT_TARGET, buffer(12).putFloat(lower).putFloat(upper).putInt(seconds).array());
    }

    /**
     * The insulin sensitivity factors of the 48 half hours.
     */
    public void setIsfs(float[] isfs) {
        ByteBuffer buffer = buffer(isfs.length * 4);
        for (float isf : isfs) buffer.putFloat(isf);
        send(PumpOperation.SET_ISFS, buffer.array());
    }

    /**
     * The insulin action time in hours.
     */
    public void setActiveInsulinTime(float hours) {
        send(PumpOperation.SET_ACTIVE_INSULIN_TIME, buffer(4).putFloat(hours).array());
    }

    /**
     * The total daily insulin (U).
     */
    public void setInsulinCount(int total) {
        send(PumpOperation.SET_INSULIN_COUNT, buffer(4).putInt(total).array());
    }

    /**
     * The low glucose alert threshold in mg/dL, sent as a big-endian integer, the form the pump
     * answers getHypoAlertThreshold in.
     */
    public void setHypoAlertThreshold(float mgdl) {
        send(PumpOperation.SET_HYPO_ALERT_THRESHOLD,
                ByteBuffer.allocate(4).putInt(Math.round(mgdl)).array());
    }

    public void getHypoAlertThreshold() {
        send(PumpOperation.GET_HYPO_ALERT_THRESHOLD, EMPTY);
    }

    /**
     * A fingerstick glucose (mmol/L) confirming auto mode.
     */
    public void setSubmitGlucose(float glucose) {
        send(PumpOperation.SET_SUBMIT_GLUCOSE, buffer(4).putFloat(glucose).array());
    }

    public void setAutoFunction(int enable) {
        send(PumpOperation.SET_AUTO_FUNCTION, new byte[]{(byte) enable});
    }

    public void getAutoFunction() {
        send(PumpOperation.GET_AUTO_FUNCTION, EMPTY);
    }

    public void setAutoActiveCode(String code) {
        send(PumpOperation.SET_AUTO_ACTIVE_CODE, code.getBytes(StandardCharsets.US_ASCII));
    }

    public void getAutoActiveState() {
        send(PumpOperation.GET_AUTO_ACTIVE_STATE, EMPTY);
    }

    public void getAutoPause() {
        send(PumpOperation.GET_AUTO_PAUSE, EMPTY);
    }

    static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    static short units(float units) {
        return (short) Math.max(0, Math.min(0xFFFF, Math.round(units * 160)));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", in whatever digits the locale writes, as the 7-byte date and time.
     */
    static byte[] datetime(String datetime) {
        String[] fields = datetime.trim().split("[^\\p{Nd}]+");
        ByteBuffer buffer = buffer(7).putShort((short) Integer.parseInt(fields[0]));
        for (int i = 1; i < 6; i++) buffer.put((byte) Integer.parseInt(fields[i]));
        return buffer.array();
    }

    private static byte[] sn(int kind, String sn) {
        byte[] text = sn == null ? EMPTY : sn.getBytes(StandardCharsets.US_ASCII);
        byte[] payload = new byte[text.length + 1];
        payload[0] = (byte) kind;
        System.arraycopy(text, 0, payload, 1, text.length);
        return payload;
    }
}
