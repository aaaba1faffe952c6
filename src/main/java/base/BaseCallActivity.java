/*
 * Shared base for the fake call screens. It gives subclasses answer and end hooks that log under
 * the concrete class's name, and a method that sets the window state needed to show over the lock
 * screen and wake the display.
 */
package base;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the fake call screens (ringing and in-call): answer/end hooks and the window flags
 * that let a call show over the lock screen.
 */
public class BaseCallActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Ignores every click; a subclass that registers itself as a listener must override this to
     * react.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * The user tapped answer. Subclasses switch their own views and stop the ringtone; this only
     * logs.
     */
    protected void acceptCall() {
        Log.d(getClass().getSimpleName(), "Call answered");
    }

    /** Ends the fake call: closes the screen. */
    protected void endCall() {
        Log.d(getClass().getSimpleName(), "Call ended");
        // Only finish() happens here. Anything a subclass started, such as a ringtone or timer, is
        // not stopped by this method.
        finish();
    }

    /**
     * Re-applies the window state of a call screen: shown over the lock screen, screen turned on
     * and kept on. Called from onResume.
     */
    protected void refreshCallScreen() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // From API 27 the Activity methods are called too, because the matching window flags are
        // deprecated there. Older versions rely on the flags alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
    }
}
