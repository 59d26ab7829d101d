// Stand-in for MPAndroidChart (not served): only the members this app calls.
// PieEntry: one slice of a pie, its value (kept as y) and its label (TrendsFragment).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
