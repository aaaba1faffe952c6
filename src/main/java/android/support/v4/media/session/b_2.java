// Stands in for an R8-synthesised helper that no library has; its one caller is unreachable code.
package android.support.v4.media.session;

/**
 * Only app.icons.PendingActions.dismissLast calls {@link #a(Object)}, on a path R8 proved is never
 * taken (the caller throws right after it), so the helper just refuses to run.
 */
public final class b_2 {
    private b_2() {
    }

    public static void a(Object obj) {
        // Every call throws UnsupportedOperationException; the argument is never read.
        throw new UnsupportedOperationException("unreachable R8 helper");
    }
}
