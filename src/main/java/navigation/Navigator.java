/*
 * Singleton that turns a fragment request into an activity start. The host is started with
 * CLEAR_TOP and SINGLE_TOP. A running host therefore gets the intent through onNewIntent instead
 * of being recreated, and the screens above it are closed.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evvirex.prankincomingcall.activitys.MainActivity;

/**
 * Opens a fragment in its host activity: brings the host (MainActivity by default) to the front
 * with the fragment's class name and the given args as extras. The host shows that fragment and
 * hands it the intent.
 */
public class Navigator {

    /** Extra holding the class name of the fragment to show. */
    public static final String EXTRA_FRAGMENT = "navigation.EXTRA_FRAGMENT";

    private static Navigator instance;

    private Navigator() {
    }

    /**
     * Created lazily under the class lock. The object has no fields, so every caller shares one
     * stateless instance.
     */
    public static synchronized Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    public void navigate(Context context, Bundle args, Class<? extends Fragment> fragment, Class<? extends Activity> host) {
        Intent intent = new Intent(context, host != null ? host : MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a context that is not an Activity needs NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (args != null) {
            intent.putExtras(args);
        }
        // Put after the args, so an args entry with the same key is overwritten by the fragment's
        // class name.
        intent.putExtra(EXTRA_FRAGMENT, fragment.getName());
        context.startActivity(intent);
    }

    /** navigate with the default host, MainActivity. */
    public void navigate(Context context, Bundle args, Class<? extends Fragment> fragment) {
        navigate(context, args, fragment, null);
    }
}
