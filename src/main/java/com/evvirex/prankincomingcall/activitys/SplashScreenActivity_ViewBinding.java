/*
 * Binds a SplashScreenActivity by looking up the required view_pager view as a ViewPager in the
 * given source layout. A missing or mistyped view makes this lookup fail with an exception.
 */
package com.evvirex.prankincomingcall.activitys;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import butterknife.internal.Utils;

public class SplashScreenActivity_ViewBinding implements Unbinder {

  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    ViewPager viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
