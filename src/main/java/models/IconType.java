/*
 * Immutable value for a style-menu entry. Only the type has a getter; the icon id and label are
 * stored but cannot be read from outside this class.
 */
package models;

/**
 * One call style of the style menu. The type is the idCall convention of TimerCallWorker:
 * 0 Android, 1 Messenger, 2 Line, 3 Wechat.
 */
public class IconType {

    private final int type;
    private final int iconResId;
    private final String label;

    public IconType(int type, int iconResId, String label) {
        this.type = type;
        this.iconResId = iconResId;
        this.label = label;
    }

    public int getType() {
        return type;
    }
}
