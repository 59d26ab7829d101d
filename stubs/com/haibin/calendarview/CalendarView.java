// Stand-in for haibin CalendarView (not served): only the members this app calls.
// CalendarView: a month grid (a row of weekday names, then 6 rows of 7 day cells, Sunday first)
// for picking one day, or a start and an end day in range mode (CalendarSelectDialog,
// DialogCalendarBinding, DialogCalendarSingleBinding). A tap on a day cell selects it; a
// horizontal swipe shows the next or previous month. Days outside setRange are greyed and
// reported to the out-of-range callbacks; in range mode, a range shorter or longer than
// setSelectRange allows is reported to onSelectOutOfRange. Months are 1 to 12 throughout.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /** A tapped day lies outside setRange. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected, by a tap (isClick) or otherwise. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        /** A tapped day lies outside setRange. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** The chosen end would make the range shorter (isOutOfMinRange) or longer than setSelectRange allows. */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        /** A range start (isEnd false) or end (isEnd true) was chosen. */
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int SELECTED_BG = 0xFF2F80ED;
    private static final int BETWEEN_BG = 0x332F80ED;
    private static final int TEXT = 0xFF333333;
    private static final int DISABLED_TEXT = 0xFFBBBBBB;

    private final TextView[] cells = new TextView[42];
    private final Calendar[] cellDays = new Calendar[42];
    private final Calendar today;
    private int shownYear;
    private int shownMonth;
    private Calendar min = Calendar.of(1900, 1, 1);
    private Calendar max = Calendar.of(2099, 12, 31);

    private boolean rangeMode;
    private Calendar selected;    // single mode
    private Calendar rangeStart;  // range mode
    private Calendar rangeEnd;    // range mode
    private int minRange = -1;    // days, both ends counted; -1 = no limit
    private int maxRange = -1;

    private OnCalendarSelectListener selectListener;
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;

    private final int touchSlop;
    private float downX, downY;
    private boolean swiping;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        buildGrid(context);
        refresh();
    }

    private void buildGrid(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays(); // [1] = Sunday
        LinearLayout header = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView t = cell(context);
            t.setText(names[i + 1]);
            t.setTextColor(DISABLED_TEXT);
            header.addView(t, new LayoutParams(0, (int) (32 * density), 1f));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                final int index = r * 7 + c;
                TextView t = cell(context);
                t.setOnClickListener(v -> {
                    if (cellDays[index] != null) onDayTapped(cellDays[index]);
                });
                cells[index] = t;
                row.addView(t, new LayoutParams(0, (int) (40 * density), 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static TextView cell(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return t;
    }

    // ---- what the app calls ----

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    /** Only days from the min day to the max day (both included) can be selected or shown. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        min = Calendar.of(minYear, minYearMonth, minYearDay);
        max = Calendar.of(maxYear, maxYearMonth, maxYearDay);
        if (max.compareTo(min) < 0) max = min;
        showMonth(shownYear, shownMonth); // clamps the shown month into the new bounds
        refresh();
    }

    /** Shows the month of today. */
    public void scrollToCurrent() {
        showMonth(today.getYear(), today.getMonth());
    }

    /** Switches to picking a start and an end day; any selection is cleared. */
    public void setSelectRangeMode() {
        rangeMode = true;
        selected = null;
        rangeStart = null;
        rangeEnd = null;
        refresh();
    }

    /** A range must span from minRange to maxRange days, both ends counted; -1 means no limit. */
    public void setSelectRange(int minRange, int maxRange) {
        this.minRange = minRange;
        this.maxRange = maxRange;
    }

    /** Makes the day the range start (clearing any end), as a tap on it would. Out-of-bounds fields roll over. */
    public void setSelectStartCalendar(int year, int month, int day) {
        Calendar c = Calendar.of(year, month, day);
        if (!inBounds(c)) {
            if (rangeListener != null) rangeListener.onCalendarSelectOutOfRange(c);
            return;
        }
        rangeStart = c;
        rangeEnd = null;
        refresh();
        if (rangeListener != null) rangeListener.onCalendarRangeSelect(c, false);
    }

    /** Ends the range at the day, as a tap on it would, and shows its month; needs a start on or before it. */
    public void setSelectEndCalendar(int year, int month, int day) {
        Calendar c = Calendar.of(year, month, day);
        if (rangeStart == null || c.compareTo(rangeStart) < 0) return;
        if (!inBounds(c)) {
            if (rangeListener != null) rangeListener.onCalendarSelectOutOfRange(c);
            return;
        }
        if (endRange(c)) showMonth(c.getYear(), c.getMonth());
    }

    /** Every day from the range start to its end, both included; empty until both are chosen. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (rangeStart == null || rangeEnd == null) return days;
        for (Calendar d = rangeStart; d.compareTo(rangeEnd) <= 0; d = d.plusDays(1)) days.add(d);
        return days;
    }

    /** The selected day: in range mode the end if chosen, else the start; null when none. */
    public Calendar getSelectedCalendar() {
        if (rangeMode) return rangeEnd != null ? rangeEnd : rangeStart;
        return selected;
    }

    // ---- selection ----

    private boolean inBounds(Calendar c) {
        return c.compareTo(min) >= 0 && c.compareTo(max) <= 0;
    }

    private void onDayTapped(Calendar c) {
        if (!inBounds(c)) {
            if (rangeMode) {
                if (rangeListener != null) rangeListener.onCalendarSelectOutOfRange(c);
            } else if (selectListener != null) {
                selectListener.onCalendarOutOfRange(c);
            }
            return;
        }
        if (!rangeMode) {
            selected = c;
            refresh();
            if (selectListener != null) selectListener.onCalendarSelect(c, true);
            return;
        }
        if (rangeStart == null || rangeEnd != null || c.compareTo(rangeStart) < 0) {
            rangeStart = c;
            rangeEnd = null;
            refresh();
            if (rangeListener != null) rangeListener.onCalendarRangeSelect(c, false);
            return;
        }
        endRange(c);
    }

    /** Ends the range at c if its length is within setSelectRange; else reports it. */
    private boolean endRange(Calendar c) {
        long span = c.epochDay() - rangeStart.epochDay() + 1;
        if (minRange > 0 && span < minRange) {
            if (rangeListener != null) rangeListener.onSelectOutOfRange(c, true);
            return false;
        }
        if (maxRange > 0 && span > maxRange) {
            if (rangeListener != null) rangeListener.onSelectOutOfRange(c, false);
            return false;
        }
        rangeEnd = c;
        refresh();
        if (rangeListener != null) rangeListener.onCalendarRangeSelect(c, true);
        return true;
    }

    // ---- months ----

    private void showMonth(int year, int month) {
        Calendar first = Calendar.of(year, month, 1);
        int key = first.getYear() * 12 + first.getMonth();
        int lo = min.getYear() * 12 + min.getMonth();
        int hi = max.getYear() * 12 + max.getMonth();
        key = Math.max(lo, Math.min(hi, key));
        int y = (key - 1) / 12, m = (key - 1) % 12 + 1;
        boolean changed = y != shownYear || m != shownMonth;
        shownYear = y;
        shownMonth = m;
        refresh();
        if (changed && monthListener != null) monthListener.onMonthChange(y, m);
    }

    private void refresh() {
        GregorianCalendar g = new GregorianCalendar(shownYear, shownMonth - 1, 1);
        int lead = g.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = g.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            TextView t = cells[i];
            int d = i - lead + 1;
            if (d < 1 || d > days) {
                cellDays[i] = null;
                t.setText("");
                t.setContentDescription(null);
                t.setBackgroundColor(Color.TRANSPARENT);
                t.setClickable(false);
                continue;
            }
            Calendar c = Calendar.of(shownYear, shownMonth, d);
            cellDays[i] = c;
            t.setText(String.valueOf(d));
            t.setContentDescription(c.toString());
            t.setClickable(true);
            boolean chosen = rangeMode
                    ? c.equals(rangeStart) || c.equals(rangeEnd)
                    : c.equals(selected);
            boolean between = rangeMode && rangeStart != null && rangeEnd != null
                    && c.compareTo(rangeStart) > 0 && c.compareTo(rangeEnd) < 0;
            t.setBackgroundColor(chosen ? SELECTED_BG : between ? BETWEEN_BG : Color.TRANSPARENT);
            t.setTextColor(chosen ? Color.WHITE : inBounds(c) ? TEXT : DISABLED_TEXT);
            t.setTypeface(null, c.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    // ---- swipe between months ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) swiping = true;
                break;
            default:
                break;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > Math.max(touchSlop, getWidth() / 6f)) {
                    showMonth(shownYear, shownMonth + (dx < 0 ? 1 : -1));
                }
                swiping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                return true;
            default:
                return true;
        }
    }
}
