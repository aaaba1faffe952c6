/*
 * Connects ActivityCallVideoWechat's label, picture, name, background and both call buttons to its
 * layout, and sends button clicks to the activity's onClick. The constructor assigns every field
 * and keeps the two clickable views. unbind nulls all six fields, removes the two listeners and
 * throws if called twice.
 */
package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityCallVideoWechat_ViewBinding implements Unbinder {
    private ActivityCallVideoWechat target;
    private View viewCallOut;
    private View viewCall;

    public ActivityCallVideoWechat_ViewBinding(final ActivityCallVideoWechat activityCallVideoWechat, View view) {
        this.target = activityCallVideoWechat;
        // Each required lookup fails with an exception naming the field if its id is missing from
        // the layout or the view has another type.
        activityCallVideoWechat.tvRinging = Utils.findRequiredViewAsType(view, R.id.tv_ringing, "field 'tvRinging'", TextView.class);
        activityCallVideoWechat.profileImage = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profileImage'", ImageView.class);
        activityCallVideoWechat.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        // The same view is cast into img_call_out and also given the click listener.
        View clickView = Utils.findRequiredView(view, R.id.img_call_out, "field 'img_call_out' and method 'onClick'");
        activityCallVideoWechat.img_call_out = Utils.castView(clickView, R.id.img_call_out, "field 'img_call_out'", ImageView.class);
        this.viewCallOut = clickView;
        // The debouncing listener ignores fast repeat taps, so a double tap runs onClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activityCallVideoWechat.onClick(view);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.img_call, "field 'img_call' and method 'onClick'");
        activityCallVideoWechat.img_call = Utils.castView(clickView, R.id.img_call, "field 'img_call'", ImageView.class);
        // viewCall is kept only so unbind can remove this listener.
        this.viewCall = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activityCallVideoWechat.onClick(view);
            }
        });
        // img_background is bound last but still within the constructor, so it is ready when
        // onCreate sets its drawable right after binding.
        activityCallVideoWechat.img_background = Utils.findRequiredViewAsType(view, R.id.img_background, "field 'img_background'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityCallVideoWechat target = this.target;
        // The first unbind clears target, so a second one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRinging = null;
        target.profileImage = null;
        target.tvName = null;
        target.img_call_out = null;
        target.img_call = null;
        // Every field the constructor set, including img_background, is cleared here.
        target.img_background = null;

        // Removing the listeners drops the views' references to the anonymous classes and, through
        // them, to the activity.
        viewCallOut.setOnClickListener(null);
        viewCallOut = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
    }
}
