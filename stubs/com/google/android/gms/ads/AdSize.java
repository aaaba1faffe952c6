// Stand-in for Google Mobile Ads' AdSize: no ads SDK is served here; see README.
package com.google.android.gms.ads;

/** The size of a banner, in density-independent pixels. */
public final class AdSize {

    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * The real AdSize exposes getWidth and getHeight.
     */
    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
