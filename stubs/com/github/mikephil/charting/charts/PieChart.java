// Stand-in for MPAndroidChart (not served): only the members this app calls.
// PieChart: a View drawing the slices of its PieData as a pie (TrendsFragment, FrgTrendsBinding,
// layout frg_trends), with an optional hole, slice labels, value texts and a colour legend.
// With no data, or slices that add up to 0, it shows the no-data text. While touch is enabled a
// tap on a slice highlights it (drawn pulled out of the pie); a second tap clears it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Draws the slices of its PieData as arcs clockwise from the top, then the hole, the slice texts
 * and a legend row, and maps a tap back to a slice by summing the same slice angles. Unlike
 * MPAndroidChart, this stub draws no description text and no centre text even while they are
 * enabled, and dragging does not rotate the pie.
 */
public class PieChart extends View {
    private PieData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    /**
     * These defaults of 40 and 45 differ from MPAndroidChart, where the hole starts at 50 percent
     * and the transparent circle at 55 percent of the radius.
     */
    private float holeRadius = 40f;              // percent of the pie radius
    private float transparentCircleRadius = 45f; // percent of the pie radius
    private boolean drawCenterText = true;       // kept; the app sets no centre text to draw
    private boolean drawEntryLabels = true;
    /**
     * MPAndroidChart shows "No chart data available." by default; this stub shows "No data" until
     * setNoDataText is called.
     */
    private String noDataText = "No data";
    private int highlighted = -1;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        slicePaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12f * density);
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    /** The slice a tap highlighted, or -1. */
    private boolean hasSlices() {
        return data != null && data.getDataSet() != null && data.getYValueSum() > 0f;
    }

    private float legendHeight() {
        return legend.isEnabled() && hasSlices() ? textPaint.getTextSize() * 1.8f : 0f;
    }

    /** Lays out the pie's square in the view; returns its radius. */
    private float layoutOval() {
        float pad = 6f * density;
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * pad;
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * pad - legendHeight();
        float r = Math.max(0f, Math.min(w, h) / 2f);
        float cx = getPaddingLeft() + pad + w / 2f;
        float cy = getPaddingTop() + pad + h / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasSlices()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(Color.GRAY);
                float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(noDataText, getWidth() / 2f, y, textPaint);
            }
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float sum = set.getYValueSum();
        float r = layoutOval();
        if (r <= 0f) return;
        float cx = oval.centerX(), cy = oval.centerY();
        float shift = r * 0.06f;

        float angle = 270f; // first slice starts at the top, going clockwise
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / sum * 360f;
            if (sweep > 0f) {
                slicePaint.setColor(set.getColor(i));
                if (i == highlighted) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float dx = (float) Math.cos(mid) * shift, dy = (float) Math.sin(mid) * shift;
                    canvas.drawArc(new RectF(oval.left + dx, oval.top + dy, oval.right + dx, oval.bottom + dy),
                            angle, sweep, true, slicePaint);
                } else {
                    canvas.drawArc(oval, angle, sweep, true, slicePaint);
                }
            }
            angle += sweep;
        }

        boolean hole = drawHole && holeRadius > 0f;
        if (hole) {
            if (transparentCircleRadius > holeRadius) {
                slicePaint.setColor(Color.argb(100, 255, 255, 255));
                canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, slicePaint);
            }
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, slicePaint);
        }

        // Texts sit halfway across the ring (or at 60% of the radius without a hole).
        float inner = hole ? r * Math.max(holeRadius, transparentCircleRadius) / 100f : 0f;
        float textR = hole ? (inner + r) / 2f : r * 0.6f;
        float lineH = textPaint.getTextSize() * 1.15f;
        textPaint.setColor(Color.WHITE);
        angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = Math.abs(e.getValue()) / sum * 360f;
            if (sweep > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float tx = cx + (float) Math.cos(mid) * textR;
                float ty = cy + (float) Math.sin(mid) * textR;
                String label = drawEntryLabels ? e.getLabel() : null;
                String value = set.isDrawValuesEnabled() ? set.getValueFormatter().getFormattedValue(e.getValue()) : null;
                boolean hasLabel = label != null && !label.isEmpty();
                if (hasLabel && value != null) {
                    canvas.drawText(label, tx, ty - lineH / 4f, textPaint);
                    canvas.drawText(value, tx, ty + lineH * 3f / 4f, textPaint);
                } else if (hasLabel) {
                    canvas.drawText(label, tx, ty + lineH / 4f, textPaint);
                } else if (value != null) {
                    canvas.drawText(value, tx, ty + lineH / 4f, textPaint);
                }
            }
            angle += sweep;
        }

        if (legend.isEnabled()) drawLegend(canvas, set);
    }

    private void drawLegend(Canvas canvas, PieDataSet set) {
        List<PieEntry> entries = set.getEntries();
        float box = textPaint.getTextSize() * 0.8f;
        float x = getPaddingLeft() + 6f * density;
        float baseline = getHeight() - getPaddingBottom() - textPaint.getTextSize() * 0.5f;
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel();
            slicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, baseline - box, x + box, baseline, slicePaint);
            x += box + 4f * density;
            if (label != null && !label.isEmpty()) {
                canvas.drawText(label, x, baseline, textPaint);
                x += textPaint.measureText(label);
            }
            x += 10f * density;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The slice under (x, y), or -1 when the point is off the pie, in the hole, or there is no data. */
    private int sliceAt(float x, float y) {
        if (!hasSlices()) return -1;
        float r = layoutOval();
        float dx = x - oval.centerX(), dy = y - oval.centerY();
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist > r) return -1;
        if (drawHole && dist < r * holeRadius / 100f) return -1;
        double a = Math.toDegrees(Math.atan2(dy, dx)); // -180..180, 0 at 3 o'clock, clockwise
        double fromTop = ((a - 270.0) % 360.0 + 360.0) % 360.0;
        PieDataSet set = data.getDataSet();
        float sum = set.getYValueSum();
        double acc = 0;
        List<PieEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            acc += Math.abs(entries.get(i).getValue()) / sum * 360.0;
            if (fromTop < acc) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                int i = sliceAt(event.getX(), event.getY());
                highlighted = (i == highlighted) ? -1 : i;
                invalidate();
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
