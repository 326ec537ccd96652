package com.telnerex.mangavamos.init;

/**
 * "How long ago" text from an age in milliseconds, with the unit words given by the caller.
 */
public class TimeAgain {
    private static final long SECOND = 1000, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE, DAY = 24 * HOUR,
            WEEK = 7 * DAY, MONTH = 30 * DAY, YEAR = 365 * DAY;

    /**
     * Writes millis in its largest units, e.g. 3 days and 4 hours with unitCount "1" give
     * "3 Day ago" and with unitCount "2" give "3 Day 4 Hour ago". unitCount is how many units to
     * show.
     * An age under a second gives "0 second ago".
     */
    public static String toDuration(long millis, String year, String month, String week, String day,
                                    String hour, String minute, String second, String ago, String unitCount) {
        long[] sizes = {YEAR, MONTH, WEEK, DAY, HOUR, MINUTE, SECOND};
        String[] names = {year, month, week, day, hour, minute, second};
        int units = Integer.parseInt(unitCount);
        StringBuilder text = new StringBuilder();
        long rest = Math.max(0, millis);
        for (int i = 0; i < sizes.length && units > 0; i++) {
            long count = rest / sizes[i];
            if (count > 0) {
                text.append(count).append(' ').append(names[i]).append(' ');
                rest -= count * sizes[i];
                units--;
            }
        }
        if (text.length() == 0) {
            text.append("0 ").append(second).append(' ');
        }
        return text.append(ago).toString();
    }
}
