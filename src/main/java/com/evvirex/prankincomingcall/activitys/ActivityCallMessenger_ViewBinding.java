/*
 * Connects ActivityCallMessenger's view fields and onClick to the inflated layout. The constructor
 * finds each id in source and assigns the activity's fields, including the CircleImageView photo.
 * It attaches debouncing listeners on three buttons that forward to target.onClick. unbind clears
 * the fields and listeners and throws if called a second time, because target is then null.
 * ButterKnife.bind(this) in the activity creates this object.
 */
package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class ActivityCallMessenger_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the bindings as released.
     */
    private ActivityCallMessenger target;

    /**
     * The clickable views are held so unbind can remove their listeners.
     */
    private View viewImgCallOut;

    private View viewImgCall;

    private View viewImgEndCall;

    public ActivityCallMessenger_ViewBinding(final ActivityCallMessenger target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.tvRinging = Utils.findRequiredViewAsType(source, R.id.tv_ringing, "field 'tvRinging'", TextView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_call_out, "field 'img_call_out' and method 'onClick'");
        target.img_call_out = Utils.castView(view, R.id.img_call_out, "field 'img_call_out'", ImageView.class);
        viewImgCallOut = view;
        // Clicks arriving in quick succession are dropped by the debouncing listener, so onClick
        // runs once for a fast double tap.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onClick(arg0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_call, "field 'img_call' and method 'onClick'");
        target.img_call = Utils.castView(view, R.id.img_call, "field 'img_call'", ImageView.class);
        viewImgCall = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onClick(arg0);
            }
        });
        // These two containers get no listener; the activity only toggles their visibility.
        target.rl_control_call = Utils.findRequiredViewAsType(source, R.id.rl_control_call, "field 'rl_control_call'", RelativeLayout.class);
        target.ll_btn_call = Utils.findRequiredViewAsType(source, R.id.ll_btn_call, "field 'll_btn_call'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_end_call, "field 'img_end_call' and method 'onClick'");
        target.img_end_call = Utils.castView(view, R.id.img_end_call, "field 'img_end_call'", ImageView.class);
        viewImgEndCall = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onClick(arg0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityCallMessenger target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so it stops referencing the layout.
        target.tvRinging = null;
        target.profileImage = null;
        target.tvName = null;
        target.img_call_out = null;
        target.img_call = null;
        target.rl_control_call = null;
        target.ll_btn_call = null;
        target.img_end_call = null;

        // Removing the listeners drops their reference back to the activity.
        viewImgCallOut.setOnClickListener(null);
        viewImgCallOut = null;
        viewImgCall.setOnClickListener(null);
        viewImgCall = null;
        viewImgEndCall.setOnClickListener(null);
        viewImgEndCall = null;
    }
}
