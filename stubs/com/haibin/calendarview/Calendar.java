// Stand-in for haibin CalendarView (not served): only the members this app calls.
// Calendar: one day of the calendar view, year, month (1 to 12) and day of month
// (CalendarSelectDialog reads and writes year/month/day and reads timeInMillis).
package com.haibin.calendarview;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Calendar implements Comparable<Calendar> {
    private int year;
    private int month;
    private int day;

    public Calendar() {
    }

    /** A day from possibly out-of-bounds fields, rolled over like a lenient calendar: (2025, 3, 0) is 28 Feb. */
    static Calendar of(int year, int month, int day) {
        GregorianCalendar g = new GregorianCalendar(year, month - 1, day);
        Calendar c = new Calendar();
        c.year = g.get(java.util.Calendar.YEAR);
        c.month = g.get(java.util.Calendar.MONTH) + 1;
        c.day = g.get(java.util.Calendar.DAY_OF_MONTH);
        return c;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Local midnight at the start of this day. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 0, 0, 0);
        return c.getTimeInMillis();
    }

    /** Days since 1970-01-01, free of time zones and daylight saving. */
    long epochDay() {
        GregorianCalendar g = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        g.clear();
        g.set(year, month - 1, day);
        return Math.floorDiv(g.getTimeInMillis(), 86_400_000L);
    }

    Calendar plusDays(int days) {
        return of(year, month, day + days);
    }

    @Override
    public int compareTo(Calendar o) {
        if (year != o.year) return Integer.compare(year, o.year);
        if (month != o.month) return Integer.compare(month, o.month);
        return Integer.compare(day, o.day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        return year == c.year && month == c.month && day == c.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", year, month, day);
    }
}
