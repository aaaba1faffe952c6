// Stand-in for Google Mobile Ads' AdError: no ads SDK is served here; see README.
package com.google.android.gms.ads;

/** An error reported by a load or a show. */
public class AdError {

    private final int code;
    private final String message;
    /**
     * Unlike the real AdError, domain has no getter here.
     */
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The app logs errors by string concatenation. */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
