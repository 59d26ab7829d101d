package com.zenlator.pda.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that reports repeatedly while it is held down (the priming key): onRepeat at the press and
 * then every interval until the finger lifts, which reports onKeyUp. Every touch event is passed on
 * through onTouch.
 */
public class WidgetButtonImage extends AppCompatButton {
    private static final long REPEAT_INTERVAL = 500;

    private RepeatListener mListener;
    private long mDownTime = 0;
    private int mRepeatCount = 0;

    private final Runnable mRepeater = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onRepeat(WidgetButtonImage.this, SystemClock.elapsedRealtime() - mDownTime, mRepeatCount++);
            }
            postDelayed(this, REPEAT_INTERVAL);
        }
    };

    public WidgetButtonImage(Context context) {
        super(context);
    }

    public WidgetButtonImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRepeatListener(RepeatListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener != null) mListener.onTouch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownTime = SystemClock.elapsedRealtime();
                mRepeatCount = 0;
                removeCallbacks(mRepeater);
                post(mRepeater);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mRepeater);
                if (mListener != null) mListener.onKeyUp();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mRepeater);
    }

    public interface RepeatListener {
        /**
         * downInterval is the time since the press, repeatCount counts the reports from 0.
         */
        void onRepeat(View view, long downInterval, int repeatCount);

        void onKeyUp();

        void onTouch(MotionEvent motionEvent);
    }
}
