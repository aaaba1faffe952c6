/*
 * Base activity that reads the saved language code from the default shared preferences on every
 * create and applies it before subclasses inflate their views. It also makes each new intent the
 * current one before passing it to handleNewIntent, so getIntent and the hook agree.
 */
package base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base of the app's form screens: applies the saved app language, passes new intents to
 * handleNewIntent and gives a click hook for the views bound to onClick.
 */
public class ThemedActivity extends AppCompatActivity implements View.OnClickListener {

    /** Default-prefs key of the language code saved by LanguageSelectionActivity. */
    public static final String KEY_LANGUAGE = "selectedLanguageCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate but before a subclass's own code that follows its super call,
        // so layouts inflated afterwards use the chosen language. An empty or missing code keeps
        // the system language.
        String languageCode = PreferenceManager.getDefaultSharedPreferences(this).getString(KEY_LANGUAGE, "");
        if (languageCode != null && !languageCode.isEmpty()) {
            setAppLocale(languageCode);
        }
    }

    /** Applies the language to this process's default Locale and to the resources. */
    protected void setAppLocale(String languageCode) {
        // The code becomes a bare language with no country; for example "fr" gives the locale fr.
        Locale locale = new Locale(languageCode);
        // setDefault changes the default for the whole process, so formatting elsewhere follows
        // this language too.
        Locale.setDefault(locale);
        // A copy of the current configuration is changed and then written back through
        // updateConfiguration.
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /** This screen as a Context (for use inside listeners). */
    protected Context getContext() {
        return this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so a handler that calls getIntent sees the new intent instead of
        // the one that started the screen.
        setIntent(intent);
        handleNewIntent(intent);
    }

    /** Receives the intent that reached this (singleTop) screen again. Does nothing here. */
    public void handleNewIntent(Intent intent) {
    }

    @Override
    public void onClick(View v) {
    }
}
