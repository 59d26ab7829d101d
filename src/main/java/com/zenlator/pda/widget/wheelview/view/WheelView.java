/*
 * A vertical picker that draws the adapter's labels as rows of equal height, with currentItem's
 * row centred between two divider lines. Scrolling is held in offset, a pixel distance from
 * currentItem's row. Touches change offset directly. During flings and snaps an OverScroller
 * drives it through the scrollStep runnable, which is posted on each animation frame. When the
 * scroller stops, scrollStep rounds offset to a whole row and folds it into currentItem. It then
 * resets offset to zero and notifies the listener. Non-cyclic wheels clamp offset so the centred
 * row stays inside the list; cyclic wheels wrap indexes modulo the item count.
 */
package com.zenlator.pda.widget.wheelview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.wheelview.adapter.WheelAdapter;

/**
 * Vertical picker wheel: the adapter's items in rows, the middle row between two divider lines is
 * the current item. Dragging or flinging scrolls it; it always comes to rest on a whole row and
 * then reports that row to the OnItemSelectedListener. A tap on another row scrolls to it.
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem = 0;
    /**
     * Kept odd by setItemsVisibleCount so one row sits exactly at the centre.
     */
    private int itemsVisible = 7;
    private boolean cyclic = false;
    private DividerType dividerType = DividerType.FILL;

    /**
     * onDraw compares it for equality with Gravity.LEFT and Gravity.RIGHT only; any other value,
     * combined flags included, centres the text.
     */
    private int gravity;
    private int textColorOut;
    private int textColorCenter;
    private int dividerColor;
    /**
     * Used for the measured height and as the row height before layout.
     */
    private float lineSpacingMultiplier;

    private final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();

    /**
     * Scroll distance from the current item's row, in pixels; positive moves to later items.
     */
    private float offset = 0f;
    /**
     * Y of the previous event; each move adds the difference to offset.
     */
    private float lastY;
    /**
     * Y of the press, compared with touchSlop to tell a drag from a tap.
     */
    private float downY;
    private boolean dragged;
    private final int touchSlop;
    private final int minFling;
    private final OverScroller scroller;
    /**
     * Obtained on the first event of a gesture and recycled at its up or cancel.
     */
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.pickerview);
        gravity = a.getInt(R.styleable.pickerview_wheelview_gravity, Gravity.CENTER);
        textColorOut = a.getColor(R.styleable.pickerview_wheelview_textColorOut, 0xFFA8A8A8);
        textColorCenter = a.getColor(R.styleable.pickerview_wheelview_textColorCenter, 0xFF2A2A2A);
        dividerColor = a.getColor(R.styleable.pickerview_wheelview_dividerColor, 0xFFD5D5D5);
        // Default divider width is one density-independent pixel.
        paintDivider.setStrokeWidth(a.getDimension(R.styleable.pickerview_wheelview_dividerWidth, density));
        paintText.setTextSize(a.getDimension(R.styleable.pickerview_wheelview_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics())));
        lineSpacingMultiplier = a.getFloat(R.styleable.pickerview_wheelview_lineSpacingMultiplier, 1.6f);
        a.recycle();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        scroller = new OverScroller(context);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Layout is requested again because the measured width depends on the widest label.
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item at once, without reporting it to the listener.
     */
    public void setCurrentItem(int currentItem) {
        // The running fling or snap is stopped and its pending frame removed, so neither can
        // overwrite the new item or report a selection afterwards.
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        // Used as given; nothing clamps it to the adapter's range.
        this.currentItem = currentItem;
        offset = 0f;
        invalidate();
    }

    /**
     * Rows shown at once; an even count gets one more so that a row sits in the middle.
     */
    public void setItemsVisibleCount(int count) {
        if (count % 2 == 0) count++;
        // E.g. 4 becomes 5, and 0 becomes 1; Math.max raises any result below 1, such as -2
        // turning into -1, to 1.
        itemsVisible = Math.max(count, 1);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    private int count() {
        // With no adapter the count is 0; onDraw then draws only the dividers, and onTouchEvent
        // consumes nothing.
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String label(int index) {
        // String.valueOf prints a null item as "null" rather than throwing.
        return String.valueOf(adapter.getItem(index));
    }

    private float itemHeight() {
        float h = getHeight() / (float) itemsVisible;
        // Before layout the height is 0, so the row height falls back to text size times the
        // multiplier, e.g. 48 × 1.6 = 76.8.
        return h > 0 ? h : paintText.getTextSize() * lineSpacingMultiplier;
    }

    private float maxTextWidth() {
        float max = 0;
        // Measures every label, so the cost grows with the item count; it runs on each measure and
        // on each WRAP draw.
        for (int i = 0; i < count(); i++) max = Math.max(max, paintText.measureText(label(i)));
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) maxTextWidth() + getPaddingLeft() + getPaddingRight();
        // E.g. 48 px text × 1.6 × 7 rows = 537.6, truncated to 537 before resolveSize applies the
        // parent's limits.
        int height = (int) (paintText.getTextSize() * lineSpacingMultiplier * itemsVisible);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paintDivider.setColor(dividerColor);
        float left = 0, right = getWidth();
        if (dividerType == DividerType.WRAP) {
            // WRAP dividers span the widest label plus a quarter row on each side, clipped to the
            // view.
            float half = maxTextWidth() / 2f + h / 4f;
            left = Math.max(0, getWidth() / 2f - half);
            right = Math.min(getWidth(), getWidth() / 2f + half);
        }
        // The two dividers mark the top and bottom edges of the centre row.
        canvas.drawLine(left, centerY - h / 2f, right, centerY - h / 2f, paintDivider);
        canvas.drawLine(left, centerY + h / 2f, right, centerY + h / 2f, paintDivider);

        int count = count();
        if (count == 0) return;
        // Floor keeps frac in [0, h) for negative offsets too; e.g. h 80 and offset -100 give base
        // -2 and frac 60.
        int base = (int) Math.floor(offset / h);
        float frac = offset - base * h;
        // One row beyond half the visible count on each side, so rows entering or leaving the
        // edges while scrolling are drawn.
        int half = itemsVisible / 2 + 1;
        Paint.FontMetrics fm = paintText.getFontMetrics();
        for (int k = -half; k <= half; k++) {
            int index = currentItem + base + k;
            // Double modulo maps negative indexes into range, e.g. -1 with 10 items gives 9.
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            // In the example, k 0 draws item currentItem - 2 at 60 px above the centre, and k 1
            // draws currentItem - 1 at 20 px below it.
            float y = centerY + k * h - frac;
            // A row whose centre lies within half a row of the view's centre gets the centre
            // colour.
            paintText.setColor(Math.abs(y - centerY) < h / 2f ? textColorCenter : textColorOut);
            String text = label(index);
            float w = paintText.measureText(text);
            float x;
            switch (gravity) {
                case Gravity.LEFT:
                    x = getPaddingLeft();
                    break;
                case Gravity.RIGHT:
                    x = getWidth() - getPaddingRight() - w;
                    break;
                default:
                    x = (getWidth() - w) / 2f;
            }
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, paintText);
        }
    }

    /**
     * The offset range the current item may scroll over without leaving the list.
     */
    private float minOffset() {
        // Non-cyclic: e.g. currentItem 3 with h 80 allows -240, which brings item 0 to the centre.
        // Cyclic: a quarter of the float maximum acts as no bound.
        return cyclic ? -Float.MAX_VALUE / 4 : -currentItem * itemHeight();
    }

    private float maxOffset() {
        return cyclic ? Float.MAX_VALUE / 4 : (count() - 1 - currentItem) * itemHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                // Stops parent containers from taking the gesture over once it begins here.
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = lastY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) dragged = true;
                // A finger moving up lowers y and so raises offset toward later items, clamped to
                // the list.
                offset = Math.max(minOffset(), Math.min(maxOffset(), offset + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second; negative when the finger moves up.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Only an up with no movement past touchSlop counts as a tap; a cancel never does.
                if (!dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap scrolls the tapped row to the middle.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    // The target is the nearest whole row plus the tapped rows, clamped to the
                    // list; snapTo animates there.
                    snapTo(Math.max(minOffset(), Math.min(maxOffset(), Math.round(offset / itemHeight() + rows) * itemHeight())));
                } else if (Math.abs(velocity) > minFling) {
                    // Velocity is negated because offset grows as the finger moves up. The bounds
                    // are kept within half the int range because the scroller takes ints and the
                    // cyclic bounds are huge floats.
                    scroller.fling(0, Math.round(offset), 0, Math.round(-velocity), 0, 0,
                            (int) Math.max(Integer.MIN_VALUE / 2f, minOffset()), (int) Math.min(Integer.MAX_VALUE / 2f, maxOffset()));
                    postOnAnimation(scrollStep);
                } else {
                    // A slow release snaps to the nearest whole row.
                    snapTo(Math.round(offset / itemHeight()) * itemHeight());
                }
                break;
        }
        return true;
    }

    private void snapTo(float target) {
        // Runs for 200 ms from the rounded offset; the fraction lost to rounding stays under the 1
        // px tolerance in scrollStep.
        scroller.startScroll(0, Math.round(offset), 0, Math.round(target - offset), 200);
        postOnAnimation(scrollStep);
    }

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // While the scroller runs, offset follows it frame by frame.
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
                return;
            }
            float h = itemHeight();
            float target = Math.round(offset / h) * h;
            // A fling can stop between rows, so a snap starts first; its own end comes back
            // through here.
            if (Math.abs(target - offset) >= 1f) {
                snapTo(target);
                return;
            }
            int count = count();
            // E.g. currentItem 3, offset 160, h 80 gives 5; non-cyclic results are clamped to the
            // list.
            int index = currentItem + Math.round(offset / h);
            if (cyclic) index = ((index % count) + count) % count;
            else index = Math.max(0, Math.min(count - 1, index));
            currentItem = index;
            // With offset reset, the new currentItem is drawn at the centre, so the view does not
            // jump.
            offset = 0f;
            invalidate();
            // Every gesture that starts a fling or snap ends here, so a tap on the centre row
            // reports the same index again.
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(currentItem);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending frame so the runnable does not run after detach.
        removeCallbacks(scrollStep);
    }
}
