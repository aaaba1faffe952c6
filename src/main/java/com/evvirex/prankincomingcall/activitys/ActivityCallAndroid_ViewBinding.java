/*
 * Connects ActivityCallAndroid's view fields and its onClick to an inflated layout. The
 * constructor looks up each id in source and stores the view in the activity's field. It gives the
 * three buttons a debouncing listener that forwards clicks to target.onClick. unbind clears those
 * fields and detaches the listeners, and works once only: a second call finds target null and
 * throws. ButterKnife.bind(this) in the activity creates this object.
 */
package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import butterknife.internal.Utils;

public class ActivityCallAndroid_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private ActivityCallAndroid target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View viewImgCall;

    private View viewImgEndCallOk;

    private View viewImgEndCall;

    public ActivityCallAndroid_ViewBinding(final ActivityCallAndroid target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type. The quoted text names the field in that error.
        target.tvRinging = Utils.findRequiredViewAsType(source, R.id.tv_ringing, "field 'tvRinging'", TextView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
        target.profileListen = Utils.findRequiredViewAsType(source, R.id.profile_listen, "field 'profileListen'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvPhone'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The view is fetched once, cast into the field, and also used as the click source, so the
        // field and the listener refer to the same button.
        view = Utils.findRequiredView(source, R.id.img_end_call, "field 'img_end_call' and method 'onClick'");
        target.img_end_call = Utils.castView(view, R.id.img_end_call, "field 'img_end_call'", ImageView.class);
        viewImgEndCall = view;
        // DebouncingOnClickListener drops clicks that follow too quickly after one it has passed
        // on, so a fast double tap reaches onClick once.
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
        view = Utils.findRequiredView(source, R.id.img_end_call_ok, "field 'img_end_call_ok' and method 'onClick'");
        target.img_end_call_ok = Utils.castView(view, R.id.img_end_call_ok, "field 'img_end_call_ok'", ImageView.class);
        viewImgEndCallOk = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onClick(arg0);
            }
        });
        target.rl_call_ok = Utils.findRequiredViewAsType(source, R.id.rl_call_ok, "field 'rl_call_ok'", RelativeLayout.class);
        target.rl_call = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'rl_call'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityCallAndroid target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops it from holding on to the layout.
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

        // Detaching the listeners drops their anonymous classes' reference to the activity.
        viewImgEndCall.setOnClickListener(null);
        viewImgEndCall = null;
        viewImgCall.setOnClickListener(null);
        viewImgCall = null;
        viewImgEndCallOk.setOnClickListener(null);
        viewImgEndCallOk = null;
    }
}
