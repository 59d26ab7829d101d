/*
 * Image button that reports clicks and held presses to a RepeatListener. A click reports once with
 * count 0. A long press, or a soft-right or escape key, posts mRepeater, which reports and then
 * reposts itself every mInterval ms while the view stays pressed. Releasing the touch or one of
 * the handled keys removes the pending repeater, which ends the sequence.
 */
package com.zenlator.pda.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class LongClickImageView extends AppCompatImageView {
    private static final int REPEAT_INTERVAL_DEFAULT = 150;

    /**
     * Counts reports since the last click or the start of a hold. doRepeat hands out the current
     * value and then increments it, so a hold reports 0, 1, 2 and so on.
     */
    private int mRepeatCount = 0;
    /**
     * Set when a hold starts and at each repeat tick, then cleared on release; reported durations
     * are measured from it.
     */
    private long mStartTime = 0;
    private long mInterval = REPEAT_INTERVAL_DEFAULT;
    private Runnable mRepeater = null;
    private RepeatListener mListener = null;

    public LongClickImageView(Context context) {
        super(context);
        initializeView();
    }

    public LongClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView();
    }

    public LongClickImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView();
    }

    /**
     * Also resets the interval to the 150 ms default.
     */
    public void setRepeatListener(RepeatListener l) {
        setRepeatListener(l, REPEAT_INTERVAL_DEFAULT);
    }

    public void setRepeatListener(RepeatListener l, long interval) {
        mListener = l;
        mInterval = interval;
    }

    @Override
    public boolean performClick() {
        mRepeatCount = 0;
        doRepeat(false);
        return true;
    }

    @Override
    public boolean performLongClick() {
        mStartTime = SystemClock.elapsedRealtime();
        mRepeatCount = 0;
        post(mRepeater);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            removeCallbacks(mRepeater);
            if (mStartTime != 0) {
                mStartTime = 0;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Returns directly so the base handler runs only once; these keys start the
                // framework's own press and long-press handling.
                super.onKeyDown(keyCode, event);
                return true;
            case KeyEvent.KEYCODE_SOFT_RIGHT:
            case KeyEvent.KEYCODE_ESCAPE:
                mStartTime = SystemClock.elapsedRealtime();
                mRepeatCount = 0;
                post(mRepeater);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SOFT_RIGHT:
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                removeCallbacks(mRepeater);
                if (mStartTime != 0) {
                    mStartTime = 0;
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void initializeView() {
        setFocusable(true);
        setLongClickable(true);

        mRepeater = new Runnable() {
            @Override
            public void run() {
                doRepeat(false);
                // Each tick restarts mStartTime, so after the first report the duration is roughly
                // the time since the previous tick.
                if (isPressed()) {
                    mStartTime = SystemClock.elapsedRealtime();
                    postDelayed(this, mInterval);
                }
            }
        };
    }

    private void doRepeat(boolean last) {
        long now = SystemClock.elapsedRealtime();
        if (mListener != null) {
            mListener.onRepeat(this, now - mStartTime, last ? -1 : mRepeatCount++);
        }
    }

    public interface RepeatListener {
        void onRepeat(View view, long duration, int repeatCount);
    }
}
