package com.zenlator.pda.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The doctor's order detail page's container: its panels one above the other.
 */
public class DragScrollDetailsLayout extends LinearLayout {

    public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
