/*
 * Binds the ActivityVideoAndroid layout. It assigns the video view, camera view, title, end-call
 * image and ringing text into the activity's fields. It also wires the end-call image to the
 * activity's onClick through a debouncing listener. unbind clears those fields and the listener,
 * and throws if it is called a second time.
 */
package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.common.utils.FullScreenVideoView;
import com.otaliastudios.cameraview.CameraView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityVideoAndroid_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private ActivityVideoAndroid target;

  /**
   * Kept only so unbind can detach the listener from the end-call image.
   */
  private View imgEndCallView;

  public ActivityVideoAndroid_ViewBinding(final ActivityVideoAndroid target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception quoting the field
    // description.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", FullScreenVideoView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_end_call, "field 'img_end_call' and method 'onClick'");
    target.img_end_call = Utils.castView(view, R.id.img_end_call, "field 'img_end_call'", ImageView.class);
    imgEndCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvRinging is bound as well; the activity writes its call timer text into it.
    target.tvRinging = Utils.findRequiredViewAsType(source, R.id.tv_ringing, "field 'tvRinging'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityVideoAndroid target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.cameraView = null;
    target.tvTitle = null;
    target.img_end_call = null;
    target.tvRinging = null;

    // Removing the listener drops the anonymous DebouncingOnClickListener's hold on the activity.
    imgEndCallView.setOnClickListener(null);
    imgEndCallView = null;
  }
}
