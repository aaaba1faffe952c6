package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import de.hdodenhof.circleimageview.CircleImageView;

import e2.b_2;
import e2.c_2;

/**
 * Assigns the three display fields and both buttons. Both buttons share
 * ActivityCallVideoMessenger.onClick.
 */
public class ActivityCallVideoMessenger_ViewBinding implements Unbinder {
    private ActivityCallVideoMessenger target;
    private View viewCallOut;
    private View viewCall;

    public ActivityCallVideoMessenger_ViewBinding(final ActivityCallVideoMessenger activityCallVideoMessenger, View view) {
        this.target = activityCallVideoMessenger;
        activityCallVideoMessenger.tvRinging = (TextView) c_2.c(view, R.id.tv_ringing, "field 'tvRinging'", TextView.class);
        // The profile_image view in this layout must be a CircleImageView to match the field's
        // declared type.
        activityCallVideoMessenger.profileImage = (CircleImageView) c_2.c(view, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        activityCallVideoMessenger.tvName = (TextView) c_2.c(view, R.id.tv_name, "field 'tvName'", TextView.class);
        // The same view is stored as the img_call_out field and used as the click source.
        View clickView = c_2.b(view, R.id.img_call_out, "field 'img_call_out' and method 'onClick'");
        activityCallVideoMessenger.img_call_out = (ImageView) c_2.a(clickView, R.id.img_call_out, "field 'img_call_out'", ImageView.class);
        this.viewCallOut = clickView;
        clickView.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                // The clicked view is forwarded so onClick can switch on its id.
                activityCallVideoMessenger.onClick(view);
            }
        });
        clickView = c_2.b(view, R.id.img_call, "field 'img_call' and method 'onClick'");
        activityCallVideoMessenger.img_call = (ImageView) c_2.a(clickView, R.id.img_call, "field 'img_call'", ImageView.class);
        this.viewCall = clickView;
        clickView.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                activityCallVideoMessenger.onClick(view);
            }
        });
    }
}
