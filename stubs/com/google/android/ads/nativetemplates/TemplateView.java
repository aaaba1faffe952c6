// Stand-in for Google's native-templates TemplateView: the templates module is not served here; see README.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The slot a native ad is shown in. Ads are blank here, so a shown ad is a small plain "Ad"
 * label; the view is built in code (the stand-in has no resources).
 */
public class TemplateView extends FrameLayout {

    private TextView adLabel;

    public TemplateView(Context context) {
        super(context);
    }

    /**
     * Here attrs only reaches FrameLayout, whereas the real TemplateView reads its template type
     * from it and inflates that layout.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies the style's main background colour, when it has one. */
    public void setStyles(NativeTemplateStyle styles) {
        if (styles != null && styles.getMainBackgroundColor() != null) {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    /** Shows the ad (one "Ad" label however often it is called); null clears the slot. */
    public void setNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            if (adLabel != null) {
                removeView(adLabel);
                adLabel = null;
            }
            return;
        }
        if (adLabel == null) {
            adLabel = new TextView(getContext());
            adLabel.setText("Ad");
            adLabel.setGravity(Gravity.CENTER);
            addView(adLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
    }
}
