// Stand-in for MPAndroidChart (not served): only the members this app calls.
// Legend: a row of colour keys with the slice labels; PieChart draws it while enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
