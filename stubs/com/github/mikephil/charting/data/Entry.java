// Stand-in for MPAndroidChart (not served): only the members this app calls.
// Entry: one point of a chart, x and y. The app keeps it as a highlight holder
// (HomeBaselView, BaselSettingView); PieEntry extends it with a label.
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "Entry{x=" + x + ", y=" + y + "}";
    }
}
