/*
 * A VideoView that, while fullscreen is on (as it is from construction), replaces the aspect-ratio
 * size VideoView computes with the size the parent's measure specs offer, so the picture stretches
 * to fill the view.
 */
package com.evvirex.prankincomingcall.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
    private boolean fullscreen;

    public FullScreenVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        fullscreen = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.fullscreen) {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
}
