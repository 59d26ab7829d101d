// Stand-in for MPAndroidChart (not served): only the members this app calls.
// ComponentBase: a chart part that can be switched off (`description?.isEnabled = false`).
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
