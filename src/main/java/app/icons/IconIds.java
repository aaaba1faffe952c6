/*
 * Two int ids, assigned in a static block instead of inline.
 */
package app.icons;

public abstract class IconIds {
    public static final int ICON_PRIMARY;
    public static final int ICON_SECONDARY;

    static {
        ICON_PRIMARY = 2131231066;
        ICON_SECONDARY = 2131231261;
    }
}
