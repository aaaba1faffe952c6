package com.evvirex.prankincomingcall.activitys;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import binding.ViewBinder;

public class SplashScreenActivity_ViewBinding implements Unbinder {

  /**
   * Never returns normally: after looking up view_pager, throw null raises a NullPointerException,
   * and the pager found is not stored.
   */
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    ViewPager viewPager = ViewBinder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
