/*
 * Eager singleton that writes debug logs tagged with the caller's simple class name and a fixed
 * prefix.
 */
package app.core;

import android.util.Log;

public class Logger {

    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void logDebug(Class clazz, String message) {
        Log.d(clazz.getSimpleName(), "FunnyVideos: " + message);
    }

}
