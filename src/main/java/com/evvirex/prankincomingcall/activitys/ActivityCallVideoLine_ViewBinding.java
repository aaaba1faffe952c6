/*
 * Connects ActivityCallVideoLine's name and picture fields to its layout and sends clicks on the
 * img_call_out and img_call views to the activity's onClick. The click views are kept only so
 * unbind can remove their listeners; unbind also clears the two fields and may run only once.
 */
package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityCallVideoLine_ViewBinding implements Unbinder {
    private ActivityCallVideoLine target;
    private View viewCallOut;
    private View viewCall;

    public ActivityCallVideoLine_ViewBinding(final ActivityCallVideoLine activityCallVideoLine, View view) {
        this.target = activityCallVideoLine;
        // Each lookup fails with an exception naming the field if the id is missing or the view is
        // of another type.
        activityCallVideoLine.profileImage = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profileImage'", ImageView.class);
        activityCallVideoLine.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        // The activity has no fields for these two buttons, so only a listener is attached, and
        // the view is kept in viewCallOut for unbind.
        View clickView = Utils.findRequiredView(view, R.id.img_call_out, "method 'onClick'");
        this.viewCallOut = clickView;
        // The debouncing listener ignores quick repeat taps, so a double tap reaches onClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activityCallVideoLine.onClick(view);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.img_call, "method 'onClick'");
        this.viewCall = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activityCallVideoLine.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityCallVideoLine target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileImage = null;
        target.tvName = null;

        // Removing the listeners lets the views stop holding the anonymous classes and, through
        // them, the activity.
        viewCallOut.setOnClickListener(null);
        viewCallOut = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
    }
}
