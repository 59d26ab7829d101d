package com.zenlator.pda.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * dp, sp and px conversions by the screen's density, and the window's width.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dip2pxF(context, dpValue) + 0.5f);
    }

    public static float dip2pxF(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static float dp2pxF(Context context, float dpValue) {
        return dip2pxF(context, dpValue);
    }

    /** A size in px as sp, for TextView.setTextSize (which takes sp). */
    public static float px2sp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** The width of the default display in px. */
    public static float getWindowWidthPx(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
