/*
 * Connects ActivityCallVideoAndroid's annotated fields to the views in its layout and sends clicks
 * on the end and answer buttons to the activity's onClick. The constructor looks up every required
 * view and keeps the two clickable ones. unbind later detaches their listeners and clears each
 * field, and it may run only once.
 */
package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityCallVideoAndroid_ViewBinding implements Unbinder {
    private ActivityCallVideoAndroid target;
    private View viewEndCall;
    private View viewCall;

    public ActivityCallVideoAndroid_ViewBinding(final ActivityCallVideoAndroid activityCallVideoAndroid, View view) {
        this.target = activityCallVideoAndroid;
        // findRequiredViewAsType fails with an exception naming the field if the id is missing
        // from the layout or the view has a different type.
        activityCallVideoAndroid.profileImage = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profileImage'", ImageView.class);
        activityCallVideoAndroid.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        View clickView = Utils.findRequiredView(view, R.id.img_end_call, "field 'img_end_call' and method 'onClick'");
        activityCallVideoAndroid.img_end_call = Utils.castView(clickView, R.id.img_end_call, "field 'img_end_call'", ImageView.class);
        // The clickable view is kept here so unbind can remove its listener later.
        this.viewEndCall = clickView;
        // DebouncingOnClickListener ignores quick repeat taps, so a double tap on a button reaches
        // onClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activityCallVideoAndroid.onClick(view);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.img_call, "field 'img_call' and method 'onClick'");
        activityCallVideoAndroid.img_call = Utils.castView(clickView, R.id.img_call, "field 'img_call'", ImageView.class);
        this.viewCall = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activityCallVideoAndroid.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityCallVideoAndroid target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileImage = null;
        target.tvName = null;
        target.img_end_call = null;
        target.img_call = null;

        // Removing the listeners drops the anonymous classes, which hold the activity, so the
        // views no longer keep it reachable.
        viewEndCall.setOnClickListener(null);
        viewEndCall = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
    }
}
