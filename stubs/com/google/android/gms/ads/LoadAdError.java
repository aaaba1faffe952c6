// Stand-in for Google Mobile Ads' LoadAdError: no ads SDK is served here; see README.
package com.google.android.gms.ads;

/** The error a failed load reports. */
public class LoadAdError extends AdError {

    /**
     * Lacks the real getResponseInfo.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
