/*
 * Receives language taps and only writes a debug log, tagged with the simple class name of the
 * context it was given. It neither saves nor applies the language.
 */
package listeners;

import android.content.Context;
import android.util.Log;

import models.LanguageItem;

/**
 * Told by LanguageAdapter when a language row is tapped. The adapter marks the row itself; the
 * choice is saved only when the screen's Apply button is pressed.
 */
public class LanguageClickListener {

    private final Context context;

    public LanguageClickListener(Context context) {
        this.context = context;
    }

    public void onLanguageClick(LanguageItem item) {
        Log.d(context.getClass().getSimpleName(), "Language picked: " + item.getCode());
    }
}
