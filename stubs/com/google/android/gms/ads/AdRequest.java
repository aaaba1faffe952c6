// Stand-in for Google Mobile Ads' AdRequest: no ads SDK is served here; see README.
package com.google.android.gms.ads;

/** An ad request. The stand-in sends nothing, so a request carries no targeting data. */
public class AdRequest {

    private AdRequest() {
    }

    /** Builds an {@link AdRequest}. */
    public static class Builder {

        /**
         * The real builder also accepts keywords.
         */
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
