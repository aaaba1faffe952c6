package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import e2.ViewBinder;

/**
 * Fills ActivityCallAndroid's view fields from source. All three buttons are routed to
 * target.onClick, which switches on the view id.
 */
public class ActivityCallAndroid_ViewBinding implements Unbinder {
    private ActivityCallAndroid target;

    /**
     * Clickable views are kept here so unbind can remove their listeners.
     */
    private View viewImgCall;

    private View viewImgEndCallOk;

    private View viewImgEndCall;

    /**
     * Plain fields are looked up with their type directly. Clickable views are looked up once and
     * then cast, so the field and the listener share one instance.
     */
    public ActivityCallAndroid_ViewBinding(final ActivityCallAndroid target, View source) {
        this.target = target;

        View view;
        target.tvRinging = ViewBinder.findRequiredViewAsType(source, R.id.tv_ringing, "field 'tvRinging'", TextView.class);
        target.profileImage = ViewBinder.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
        target.profileListen = ViewBinder.findRequiredViewAsType(source, R.id.profile_listen, "field 'profileListen'", ImageView.class);
        target.tvPhone = ViewBinder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvPhone'", TextView.class);
        target.tvName = ViewBinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // img_end_call both declines while ringing and, through the activity's switch, ends the
        // call.
        view = ViewBinder.findRequiredView(source, R.id.img_end_call, "field 'img_end_call' and method 'onClick'");
        target.img_end_call = ViewBinder.castView(view, R.id.img_end_call, "field 'img_end_call'", ImageView.class);
        viewImgEndCall = view;
        view.setOnClickListener(new e2.ClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onClick(arg0);
            }
        });
        view = ViewBinder.findRequiredView(source, R.id.img_call, "field 'img_call' and method 'onClick'");
        target.img_call = ViewBinder.castView(view, R.id.img_call, "field 'img_call'", ImageView.class);
        viewImgCall = view;
        view.setOnClickListener(new e2.ClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onClick(arg0);
            }
        });
        view = ViewBinder.findRequiredView(source, R.id.img_end_call_ok, "field 'img_end_call_ok' and method 'onClick'");
        target.img_end_call_ok = ViewBinder.castView(view, R.id.img_end_call_ok, "field 'img_end_call_ok'", ImageView.class);
        viewImgEndCallOk = view;
        view.setOnClickListener(new e2.ClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onClick(arg0);
            }
        });
        target.rl_call_ok = ViewBinder.findRequiredViewAsType(source, R.id.rl_call_ok, "field 'rl_call_ok'", RelativeLayout.class);
        target.rl_call = ViewBinder.findRequiredViewAsType(source, R.id.rl_call, "field 'rl_call'", LinearLayout.class);
    }

    /**
     * Single use. target is cleared first, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        ActivityCallAndroid target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to views that belong to the released
        // layout.
        target.tvRinging = null;
        target.profileImage = null;
        target.profileListen = null;
        target.tvPhone = null;
        target.tvName = null;
        target.img_end_call = null;
        target.img_call = null;
        target.img_end_call_ok = null;
        target.rl_call_ok = null;
        target.rl_call = null;

        // Listeners hold target through their closures, so they are removed as well as the stored
        // views.
        viewImgEndCall.setOnClickListener(null);
        viewImgEndCall = null;
        viewImgCall.setOnClickListener(null);
        viewImgCall = null;
        viewImgEndCallOk.setOnClickListener(null);
        viewImgEndCallOk = null;
    }
}
