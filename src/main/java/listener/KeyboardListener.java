/*
 * One callback that gets true when the soft keyboard opens and false when it closes.
 */
package listener;

/**
 * Told when the soft keyboard opens or closes.
 */
public interface KeyboardListener {

    void onKeyboardVisibilityChanged(boolean open);
}
