// Stand-in for Google Mobile Ads' AdActivity: no ads SDK is served here; see README.
package com.google.android.gms.ads;

import android.app.Activity;

/** The activity the real SDK shows full-screen ads in. The app only takes its class name. */
public class AdActivity extends Activity {
}
