package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import e2.b_2;
import e2.c_2;

/**
 * Wires the activity's views and routes both button clicks to ActivityCallVideoAndroid.onClick,
 * which tells them apart by view id.
 */
public class ActivityCallVideoAndroid_ViewBinding implements Unbinder {
    private ActivityCallVideoAndroid target;
    private View viewEndCall;
    private View viewCall;

    public ActivityCallVideoAndroid_ViewBinding(final ActivityCallVideoAndroid activityCallVideoAndroid, View view) {
        this.target = activityCallVideoAndroid;
        activityCallVideoAndroid.profileImage = (ImageView) c_2.c(view, R.id.profile_image, "field 'profileImage'", ImageView.class);
        activityCallVideoAndroid.tvName = (TextView) c_2.c(view, R.id.tv_name, "field 'tvName'", TextView.class);
        // The same view serves as both the img_end_call field and the click source.
        View clickView = c_2.b(view, R.id.img_end_call, "field 'img_end_call' and method 'onClick'");
        activityCallVideoAndroid.img_end_call = (ImageView) c_2.a(clickView, R.id.img_end_call, "field 'img_end_call'", ImageView.class);
        this.viewEndCall = clickView;
        clickView.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                // The clicked view is passed through unchanged so onClick can switch on its id.
                activityCallVideoAndroid.onClick(view);
            }
        });
        clickView = c_2.b(view, R.id.img_call, "field 'img_call' and method 'onClick'");
        activityCallVideoAndroid.img_call = (ImageView) c_2.a(clickView, R.id.img_call, "field 'img_call'", ImageView.class);
        this.viewCall = clickView;
        clickView.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                activityCallVideoAndroid.onClick(view);
            }
        });
    }
}
