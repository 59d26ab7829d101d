/*
 * Collects one history record from a parser through the callbacks of the blecomm BgmHistoryEntity
 * interface. It keeps the date string, index, reading, flag word and boolean status marks in
 * public fields. The callbacks for temperature, reserved bits, event type, event value, event
 * level and event port do nothing, so that data is dropped. toString renders the kept fields on
 * one brace-wrapped line.
 */
package com.zenlator.pda.entity;

public class BgmHistoryEntity implements com.zenlator.blecomm.parser.BgmHistoryEntity {
    public String dateTime;

    public int eventIndex;
    /**
     * eventValue holds the value passed to _setBgValue. _setEventValue ignores its argument, so
     * this field never takes that value.
     */
    public int eventValue;

    public int flag;

    public boolean hypo;
    public boolean hyper;
    public boolean ketone;
    public boolean preMeal;
    public boolean postMeal;
    public boolean invalid;
    public boolean controlSolution;

    public BgmHistoryEntity() {
    }

    @Override
    public void _setDatetime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public void _setTemperature(int temperature) {

    }

    @Override
    public void _setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public void _setBgValue(int bgValue) {
        // The reading is routed into eventValue, and there is no separate field for it.
        this.eventValue = bgValue;
    }

    @Override
    public void _setReserved(int reserved) {

    }

    @Override
    public void _setHypo(boolean hypo) {
        this.hypo = hypo;
    }

    @Override
    public void _setHyper(boolean hyper) {
        this.hyper = hyper;
    }

    @Override
    public void _setKetone(boolean ketone) {
        this.ketone = ketone;
    }

    @Override
    public void _setPreMeal(boolean preMeal) {
        this.preMeal = preMeal;
    }

    @Override
    public void _setPostMeal(boolean postMeal) {
        this.postMeal = postMeal;
    }

    @Override
    public void _setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    @Override
    public void _setControlSolution(boolean controlSolution) {
        this.controlSolution = controlSolution;
    }

    @Override
    public void _setEventIndex(int eventIndex) {
        this.eventIndex = eventIndex;
    }

    @Override
    public void _setEventType(int eventType) {

    }

    @Override
    public void _setEventValue(int eventValue) {

    }

    @Override
    public void _setEventLevel(int eventLevel) {

    }

    @Override
    public void _setEventPort(int eventPort) {

    }

    @Override
    public String toString() {
        // The strings are concatenated directly, so a null dateTime prints as dateTime='null'.
        return "{" +
                "dateTime='" + dateTime + '\'' +
                ", eventIndex=" + eventIndex +
                ", eventValue=" + eventValue +
                ", flag=" + flag +
                ", hypo=" + hypo +
                ", hyper=" + hyper +
                ", ketone=" + ketone +
                ", preMeal=" + preMeal +
                ", postMeal=" + postMeal +
                ", invalid=" + invalid +
                ", controlSolution=" + controlSolution +
                '}';
    }
}
