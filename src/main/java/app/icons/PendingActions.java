/*
 * Holds a private list; dismissLast acts on its last item.
 */
package app.icons;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class PendingActions {
    private final ArrayList items = new ArrayList();

    public PendingActions() {
    }

    public final void dismissLast() {
        // getLastIndex is size minus one, so an empty list gives -1 and the check skips.
        int lastIndex = CollectionsKt.getLastIndex(this.items);
        if (-1 < lastIndex) {
            android.support.v4.media.session.b_2.a(this.items.get(lastIndex));
            throw null;
        }
    }
}
