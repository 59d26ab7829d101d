/*
 * A plain ScrollView that only adds the layout-inflation constructor and leaves scrolling
 * behaviour unchanged.
 */
package com.zenlator.pda.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The home screen's scroll view.
 */
public class SmartScrollView extends ScrollView {

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
