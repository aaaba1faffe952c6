package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import e2.b_2;
import e2.c_2;

/**
 * Assigns the labels, profile image, buttons and background, and routes both buttons to
 * ActivityCallVideoWechat.onClick.
 */
public class ActivityCallVideoWechat_ViewBinding implements Unbinder {
    private ActivityCallVideoWechat target;
    private View viewCallOut;
    private View viewCall;

    public ActivityCallVideoWechat_ViewBinding(final ActivityCallVideoWechat activityCallVideoWechat, View view) {
        this.target = activityCallVideoWechat;
        activityCallVideoWechat.tvRinging = (TextView) c_2.c(view, R.id.tv_ringing, "field 'tvRinging'", TextView.class);
        activityCallVideoWechat.profileImage = (ImageView) c_2.c(view, R.id.profile_image, "field 'profileImage'", ImageView.class);
        activityCallVideoWechat.tvName = (TextView) c_2.c(view, R.id.tv_name, "field 'tvName'", TextView.class);
        View clickView = c_2.b(view, R.id.img_call_out, "field 'img_call_out' and method 'onClick'");
        activityCallVideoWechat.img_call_out = (ImageView) c_2.a(clickView, R.id.img_call_out, "field 'img_call_out'", ImageView.class);
        this.viewCallOut = clickView;
        clickView.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                // The clicked view is forwarded so onClick can switch on R.id.img_call_out versus
                // R.id.img_call.
                activityCallVideoWechat.onClick(view);
            }
        });
        clickView = c_2.b(view, R.id.img_call, "field 'img_call' and method 'onClick'");
        activityCallVideoWechat.img_call = (ImageView) c_2.a(clickView, R.id.img_call, "field 'img_call'", ImageView.class);
        this.viewCall = clickView;
        clickView.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                activityCallVideoWechat.onClick(view);
            }
        });
        // img_background is assigned after the listeners, but still inside this constructor.
        // ButterKnife.bind runs it, so the field is set before onCreate uses it.
        activityCallVideoWechat.img_background = (ImageView) c_2.c(view, R.id.img_background, "field 'img_background'", ImageView.class);
    }
}
