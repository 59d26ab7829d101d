/*
 * Draws the image clipped to the largest circle centred in the view. When a border width is set,
 * it then strokes a ring over the circle's edge. Border width and colour are read once from the
 * view's styled attributes at construction. onDraw rebuilds one reused path on every pass, so a
 * size change needs no extra handling.
 */
package com.zenlator.pda.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenlator.pda.R;

/**
 * Image view that shows its image inside a circle, with an optional border (the doctor's avatar).
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * Reused across draws and reset before each circle is added; otherwise circles from earlier
     * passes would pile up in it.
     */
    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        // Zero by default, which turns the ring off in onDraw.
        borderWidth = a.getDimension(R.styleable.CircleImageView_border_width, 0);
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius of the inscribed circle: a 100×60 view gives 30.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore limit the clip to the image, so the ring drawn below is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // The stroke is centred on its path, so pulling the radius in by half the width keeps
            // the ring inside the circle. Radius 30 and width 4 draw at 28, spanning 26 to 30.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - borderWidth / 2f, borderPaint);
        }
    }
}
