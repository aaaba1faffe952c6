// Stand-in for Google's native-templates NativeTemplateStyle: the templates module is not served here; see README.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/** How a {@link TemplateView} looks. The stand-in keeps only the main background colour. */
public class NativeTemplateStyle {

    private final ColorDrawable mainBackgroundColor;

    private NativeTemplateStyle(ColorDrawable mainBackgroundColor) {
        this.mainBackgroundColor = mainBackgroundColor;
    }

    /** The main background, or null when none was given. */
    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    /** Builds a {@link NativeTemplateStyle}. */
    public static class Builder {

        private ColorDrawable mainBackgroundColor;

        public Builder() {
        }

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            this.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(mainBackgroundColor);
        }
    }
}
