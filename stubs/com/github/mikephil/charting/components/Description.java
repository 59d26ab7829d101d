// Stand-in for MPAndroidChart (not served): only the members this app calls.
// Description: a chart's caption. The app only switches it off, and sets no text, so the
// stand-in's PieChart has nothing to draw for it either way.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
