// Stand-in for lxj XPopup (not served): only the members this app calls.
// KeyboardUtils.hideSoftInput(view): closes the soft keyboard of the view's window
// (PumpPairFragment, FoodSearchFragment, JianTangIpConfigFragment, BaselUpdateFragment,
// BolusPresetFragment).
package com.lxj.xpopup.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
