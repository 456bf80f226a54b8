// Stand-in for leo.work.support.Support.Common.DateSupport, part of the app's support library, which no registry
// serves: dates formatted and parsed with SimpleDateFormat patterns in the default locale and time zone (digits
// and other non-letters in a pattern are literals, so "yyyy/MM/01" gives the month's first day), day and month
// steps on the calendar that keep the time of day, and today's year, month (1-12) and day.
package leo.work.support.Support.Common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateSupport {

    private DateSupport() {
    }

    public static String toString(long millis, String pattern) {
        return toString(new Date(millis), pattern);
    }

    public static String toString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Parses text (fields may be shorter than the pattern, e.g. "2020-5-1" with "yyyy-MM-dd"); null when it can't.
     */
    public static Date String2Data(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static Calendar String2Calendar(String text, String pattern) {
        Date date = String2Data(text, pattern);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static long addDay(long millis, int days) {
        return add(millis, Calendar.DAY_OF_MONTH, days);
    }

    public static long addMonth(long millis, int months) {
        return add(millis, Calendar.MONTH, months);
    }

    private static long add(long millis, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }

    /**
     * The number of days in month (1-12) of year.
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
