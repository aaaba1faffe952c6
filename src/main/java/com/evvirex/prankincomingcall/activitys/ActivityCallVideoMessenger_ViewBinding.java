/*
 * Connects ActivityCallVideoMessenger's ringing label, round picture, name and both call buttons
 * to its layout, and sends button clicks to the activity's onClick. The constructor assigns each
 * field and keeps the two clickable views. unbind clears every field, detaches those listeners and
 * throws if called a second time.
 */
package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityCallVideoMessenger_ViewBinding implements Unbinder {
    private ActivityCallVideoMessenger target;
    private View viewCallOut;
    private View viewCall;

    public ActivityCallVideoMessenger_ViewBinding(final ActivityCallVideoMessenger activityCallVideoMessenger, View view) {
        this.target = activityCallVideoMessenger;
        // These fields are all assigned before onCreate goes on, so tvRinging can be used right
        // after binding.
        activityCallVideoMessenger.tvRinging = Utils.findRequiredViewAsType(view, R.id.tv_ringing, "field 'tvRinging'", TextView.class);
        // The type check expects a CircleImageView, so the layout view with this id must be one.
        activityCallVideoMessenger.profileImage = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        activityCallVideoMessenger.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        // One lookup serves two uses: the view is cast into the img_call_out field and also given
        // the click listener.
        View clickView = Utils.findRequiredView(view, R.id.img_call_out, "field 'img_call_out' and method 'onClick'");
        activityCallVideoMessenger.img_call_out = Utils.castView(clickView, R.id.img_call_out, "field 'img_call_out'", ImageView.class);
        this.viewCallOut = clickView;
        // The debouncing listener drops quick repeat taps, so onClick runs once for a double tap.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activityCallVideoMessenger.onClick(view);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.img_call, "field 'img_call' and method 'onClick'");
        activityCallVideoMessenger.img_call = Utils.castView(clickView, R.id.img_call, "field 'img_call'", ImageView.class);
        this.viewCall = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activityCallVideoMessenger.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityCallVideoMessenger target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.tvRinging = null;
        target.profileImage = null;
        target.tvName = null;
        target.img_call_out = null;
        target.img_call = null;

        // Removing the listeners stops the views from holding the anonymous classes, which
        // reference the activity.
        viewCallOut.setOnClickListener(null);
        viewCallOut = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
    }
}
