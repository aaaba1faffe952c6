package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import e2.b_2;
import e2.c_2;

/**
 * Only attaches click handlers for img_call_out and img_call. The activity declares no fields for
 * those buttons, so none are assigned.
 */
public class ActivityCallVideoLine_ViewBinding implements Unbinder {
    private ActivityCallVideoLine target;
    private View viewCallOut;
    private View viewCall;

    public ActivityCallVideoLine_ViewBinding(final ActivityCallVideoLine activityCallVideoLine, View view) {
        this.target = activityCallVideoLine;
        activityCallVideoLine.profileImage = (ImageView) c_2.c(view, R.id.profile_image, "field 'profileImage'", ImageView.class);
        activityCallVideoLine.tvName = (TextView) c_2.c(view, R.id.tv_name, "field 'tvName'", TextView.class);
        View clickView = c_2.b(view, R.id.img_call_out, "method 'onClick'");
        this.viewCallOut = clickView;
        clickView.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                // Forwarding the clicked view lets onClick dispatch on R.id.img_call_out versus
                // R.id.img_call.
                activityCallVideoLine.onClick(view);
            }
        });
        clickView = c_2.b(view, R.id.img_call, "method 'onClick'");
        this.viewCall = clickView;
        clickView.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                activityCallVideoLine.onClick(view);
            }
        });
    }
}
