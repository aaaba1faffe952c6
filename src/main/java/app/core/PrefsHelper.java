/*
 * Lazily created singleton whose getters and setter all go through getPrefs, so they share one
 * SharedPreferences file.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private static PrefsHelper instance;

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper();
        }
        return instance;
    }

    public SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("", 0);
    }

    public String getString2(Context context, String key, String defaultValue) {
        return this.getPrefs(context).getString(key, defaultValue);
    }
    public boolean isAdsRemoved(Context context) {
        // Reads false when the flag was never written.
        return this.getPrefs(context).getBoolean("is_ads_removed", false);
    }
    public void putString2(Context context, String key, String value) {
        SharedPreferences prefs = this.getPrefs(context);
        SharedPreferences.Editor edit = prefs.edit();
        // commit writes to disk before returning; its success result is not used.
        edit.putString(key, value).commit();
    }
}
