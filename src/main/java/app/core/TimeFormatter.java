/*
 * Turns a count of seconds into a minutes:seconds string for the call timer.
 */
package app.core;

import java.util.Locale;

/**
 * Formats a call duration given in seconds as "mm:ss" (5 gives "00:05", 65 gives "01:05").
 */
public class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(int seconds) {
        // Negative input is clamped to 0, giving "00:00". Minutes are not capped, so 6000 gives
        // "100:00".
        if (seconds < 0) {
            seconds = 0;
        }
        // Locale.US keeps ASCII digits whatever app language is set.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
