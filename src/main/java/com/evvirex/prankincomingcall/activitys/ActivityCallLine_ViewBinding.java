/*
 * Connects ActivityCallLine's view fields and its onClick to the inflated layout. The constructor
 * looks up each id in source and stores the view in the matching field. It gives the three buttons
 * debouncing listeners that forward to target.onClick. unbind reverses this and can run only once,
 * since it throws when target is already null. ButterKnife.bind(this) in the activity builds this
 * object.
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

public class ActivityCallLine_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then marks the bindings as released.
     */
    private ActivityCallLine target;

    /**
     * The clickable views are held so unbind can remove their listeners.
     */
    private View viewImgCallOut;

    private View viewImgCall;

    private View viewImgEndCallOk;

    public ActivityCallLine_ViewBinding(final ActivityCallLine target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view is of
        // another type. The quoted text names the field in that message.
        target.tvRinging = Utils.findRequiredViewAsType(source, R.id.tv_ringing, "field 'tvRinging'", TextView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_call_out, "field 'img_call_out' and method 'onClick'");
        target.img_call_out = Utils.castView(view, R.id.img_call_out, "field 'img_call_out'", ImageView.class);
        viewImgCallOut = view;
        // Repeated clicks arriving in quick succession are dropped by the debouncing listener, so
        // onClick sees one.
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
        // img_loading and the two button containers get no listener; setupCallUi and onClick only
        // change their visibility.
        target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
        target.llBtnCallOk = Utils.findRequiredViewAsType(source, R.id.ll_btn_call_ok, "field 'llBtnCallOk'", RelativeLayout.class);
        target.llBtnCall = Utils.findRequiredViewAsType(source, R.id.ll_btn_call, "field 'llBtnCall'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_end_call_ok, "field 'img_end_call_ok' and method 'onClick'");
        target.img_end_call_ok = Utils.castView(view, R.id.img_end_call_ok, "field 'img_end_call_ok'", ImageView.class);
        viewImgEndCallOk = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onClick(arg0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityCallLine target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so it no longer references the layout.
        target.tvRinging = null;
        target.profileImage = null;
        target.tvName = null;
        target.img_call_out = null;
        target.img_call = null;
        target.img_loading = null;
        target.llBtnCallOk = null;
        target.llBtnCall = null;
        target.img_end_call_ok = null;

        // Removing the listeners drops their reference back to the activity.
        viewImgCallOut.setOnClickListener(null);
        viewImgCallOut = null;
        viewImgCall.setOnClickListener(null);
        viewImgCall = null;
        viewImgEndCallOk.setOnClickListener(null);
        viewImgEndCallOk = null;
    }
}
