package com.telnerex.mangavamos.init;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time left until an expiry time.
 */
public class RemainTime {

    /**
     * Text for the time from now until time ("yyyy-MM-dd HH:mm:ss"), e.g. "5 hours 3 minutes".
     * A past time gives "0 hours 0 minutes"; a time that does not parse gives "".
     */
    public static String timeRemain(String time) {
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            long minutes = Math.max(0, end.getTime() - new Date().getTime()) / 60000;
            return (minutes / 60) + " hours " + (minutes % 60) + " minutes";
        } catch (ParseException e) {
            return "";
        }
    }
}
