/*
 * Fixed delay choices in menu order, so the menu index gives the value; for example o7 is
 * values[6], 60 seconds.
 */
package constants;

/**
 * Call delays offered by the contact row's delay menu (popup_menu items o1..o10), in seconds.
 */
public class DurationOptions {

    public static final int[] values = {3, 5, 10, 15, 30, 45, 60, 120, 180, 300};

    private DurationOptions() {
    }
}
