/*
 * Tracks one horizontal offset for a round block whose diameter is the view's height, sliding it
 * from 0 to width minus height. A drag starts only when the down lands inside the block, then the
 * block follows the finger. Any lift or cancel snaps the block back to the start; an up with the
 * block at the end then fires the callback.
 */
package com.zenlator.pda.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slide-to-unlock rail: a round block dragged from the left end. Let go at the right end, it
 * reports onUnlock; let go anywhere else, it goes back to the start.
 */
public class SlideLockView extends View {
    private final Paint railPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float blockOffset = 0f;
    private float downX;
    private boolean dragging = false;
    private Callback mCallback;

    public SlideLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        railPaint.setColor(0x55FFFFFF);
        blockPaint.setColor(Color.WHITE);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /** Puts the block back at the start of the rail. */
    public void onReSet() {
        blockOffset = 0f;
        dragging = false;
        invalidate();
    }

    private float maxOffset() {
        // Zero when the view is at least as tall as it is wide, which leaves no room to slide. In
        // that case an up that started on the block counts as reaching the end.
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the block starts a slide.
                dragging = event.getX() >= blockOffset && event.getX() <= blockOffset + getHeight();
                // Distance of the finger into the block, kept so the block doesn't jump to put its
                // left edge under the finger.
                downX = event.getX() - blockOffset;
                // Returning false on a miss means the rest of that gesture is not delivered here.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                blockOffset = Math.max(0, Math.min(maxOffset(), event.getX() - downX));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                // Cancel never unlocks. Width 300 and height 60 put the end at 240, and only an up
                // with the offset at 240 unlocks.
                boolean unlocked = event.getActionMasked() == MotionEvent.ACTION_UP && blockOffset >= maxOffset();
                // The block is back at the start before onUnlock runs.
                blockOffset = 0f;
                invalidate();
                if (unlocked && mCallback != null) mCallback.onUnlock();
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, railPaint);
        // The block is 85% of the rail's half-height, leaving a margin inside the rail.
        canvas.drawCircle(blockOffset + radius, radius, radius * 0.85f, blockPaint);
    }

    public interface Callback {
        void onUnlock();
    }
}
