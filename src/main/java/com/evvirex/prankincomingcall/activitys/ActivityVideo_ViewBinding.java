/*
 * Binds the ActivityVideo layout: the video view, camera view, title, end-video image and banner
 * container go into the activity's fields. The end-video image forwards clicks to the activity's
 * onClick through a debouncing listener. unbind reverses this once by nulling the fields and the
 * listener; a second call throws.
 */
package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.common.utils.FullScreenVideoView;
import com.otaliastudios.cameraview.CameraView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityVideo_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private ActivityVideo target;

  /**
   * Held only so unbind can detach the end-video listener.
   */
  private View ivEndVideoView;

  public ActivityVideo_ViewBinding(final ActivityVideo target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", FullScreenVideoView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found as a plain View so the same object gets both the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_end_video, "field 'iv_end_video' and method 'onClick'");
    target.iv_end_video = Utils.castView(view, R.id.iv_end_video, "field 'iv_end_video'", ImageView.class);
    ivEndVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bannerView is the container that ActivityVideo either hides or fills with a banner.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActivityVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.cameraView = null;
    target.tvTitle = null;
    target.iv_end_video = null;
    target.bannerView = null;

    // Removing the listener drops the anonymous DebouncingOnClickListener's hold on the activity.
    ivEndVideoView.setOnClickListener(null);
    ivEndVideoView = null;
  }
}
