/*
 * A slide-to-confirm control: a square block drawn over centred text, which the user drags from
 * the left end toward the right. Touch handling keeps blockLeft, the block's offset from
 * marginLeft, and every change goes through moveTo, which redraws and reports the new position,
 * the full travel and the step to the listener. Reaching within remain pixels of the far end fires
 * onSlideOpen and puts the block back at zero. Releasing or cancelling earlier also puts it back
 * at zero. onDraw uses the same blockLeft and the height-derived block size to place the drawable.
 */
package com.zenlator.pda.widget.slidetoggleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenlator.pda.R;

/**
 * A block that slides to the right over a text. Each move reports the block's position; dragged to
 * within `stv_remain` of the right end it reports onSlideOpen, and let go before that it returns
 * to the left.
 */
public class SlideToggleView extends View {
    private final Drawable block;
    private final String text;
    private final float remain;
    private final int marginLeft, marginTop, marginRight, marginBottom;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Block offset in pixels from marginLeft, kept between 0 and total(); 0 is the resting
     * position.
     */
    private int blockLeft = 0;
    /**
     * Touch x minus blockLeft at the press, so x - downX during the drag keeps the same grip point
     * under the finger.
     */
    private float downX;
    /**
     * True only while a press that began on the block is still active; moves and releases are
     * ignored otherwise.
     */
    private boolean dragging = false;
    private SlideToggleListener listener;

    public SlideToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideToggleView);
        block = a.getDrawable(R.styleable.SlideToggleView_stv_slideBlock);
        text = a.getString(R.styleable.SlideToggleView_stv_text);
        // In pixels, with a default of 0, so without the attribute the block has to reach total()
        // exactly.
        remain = a.getDimension(R.styleable.SlideToggleView_stv_remain, 0);
        marginLeft = a.getDimensionPixelSize(R.styleable.SlideToggleView_stv_blockLeftMargin, 0);
        marginTop = a.getDimensionPixelSize(R.styleable.SlideToggleView_stv_blockTopMargin, 0);
        marginRight = a.getDimensionPixelSize(R.styleable.SlideToggleView_stv_blockRightMargin, 0);
        marginBottom = a.getDimensionPixelSize(R.styleable.SlideToggleView_stv_blockBottomMargin, 0);
        textPaint.setColor(a.getColor(R.styleable.SlideToggleView_stv_textColor, Color.WHITE));
        // The default of 16 is multiplied by scaledDensity, so it follows the user's font scale
        // like an sp value.
        textPaint.setTextSize(a.getDimension(R.styleable.SlideToggleView_stv_textSize, 16 * getResources().getDisplayMetrics().scaledDensity));
        a.recycle();
        // With centred alignment, the x that onDraw passes is the middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSlideToggleListener(SlideToggleListener listener) {
        this.listener = listener;
    }

    private int blockSize() {
        // The block is square: its side is the height less the top and bottom margins, e.g. 60 - 5
        // - 5 = 50.
        return getHeight() - marginTop - marginBottom;
    }

    /**
     * The farthest the block can move from its start.
     */
    private int total() {
        // Clamped at 0 so a view too narrow for margins plus block has no travel rather than a
        // negative one; e.g. width 300, margins 5 and 5, block 50 gives 240.
        return Math.max(0, getWidth() - marginLeft - marginRight - blockSize());
    }

    private void moveTo(int left) {
        // Signed step from the previous position, negative when the block goes back toward the
        // start.
        int slide = left - blockLeft;
        blockLeft = left;
        invalidate();
        if (listener != null) listener.onBlockPositionChanged(this, blockLeft, total(), slide);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX() - marginLeft;
                // Only the horizontal span of the block is tested, after shifting x by marginLeft;
                // returning false for a miss means the view gets no more events of this gesture.
                dragging = x >= blockLeft && x <= blockLeft + blockSize();
                downX = event.getX() - blockLeft;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                // Clamped to 0..total(); e.g. pressed at x 30 with blockLeft 0 and moved to x 130
                // gives 100.
                moveTo((int) Math.max(0, Math.min(total(), event.getX() - downX)));
                // With total 240 and remain 20, any position from 220 opens; dragging is cleared
                // first so the rest of this gesture does nothing.
                if (blockLeft >= total() - remain) {
                    dragging = false;
                    if (listener != null) listener.onSlideOpen(this);
                    moveTo(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                // Released short of the threshold: the block jumps straight back without
                // animation, and the listener gets a negative slide.
                moveTo(0);
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text != null) {
            // Ascent is negative, so subtracting the mean of ascent and descent puts the middle of
            // the glyphs, not the baseline, on the view's centre line.
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
        if (block != null) {
            int left = marginLeft + blockLeft;
            block.setBounds(left, marginTop, left + blockSize(), marginTop + blockSize());
            block.draw(canvas);
        }
    }

    public interface SlideToggleListener {
        void onBlockPositionChanged(SlideToggleView view, int left, int total, int slide);

        void onSlideOpen(SlideToggleView view);
    }
}
