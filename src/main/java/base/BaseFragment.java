/*
 * Base class for MainActivity's fragments, giving no-op hooks that the host and layout click
 * bindings can call on any of them.
 */
package base;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments hosted by MainActivity: a log tag, the host's new-intent hook and a
 * click hook for the views bound to onClick.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Uses the runtime subclass's simple name, so each fragment logs under its own name.
     */
    protected String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * Called by the host activity with the intent that asked for this fragment, once the
     * fragment's view exists. Does nothing here.
     */
    public void onNewIntent(Intent intent) {
    }

    /**
     * Ignores clicks unless a subclass overrides it.
     */
    @Override
    public void onClick(View v) {
    }
}
