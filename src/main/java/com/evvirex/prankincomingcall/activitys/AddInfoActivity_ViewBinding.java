/*
 * Connects an AddInfoActivity to the views in a source hierarchy. The constructor looks up each
 * required id and casts it into a field on the activity. For the five clickable views it also
 * installs a debounced click listener that forwards every click to the activity's single onClick.
 * It keeps its own references to those five views so that unbind can detach their listeners, and
 * unbind may run only once per binding.
 */
package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirex.prankincomingcall.R;

public class AddInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already cleared.
   */
  private AddInfoActivity target;

  /**
   * Holds the same view as target.rl_save, kept here only so unbind can remove its listener after
   * the activity field has been nulled.
   */
  private View rlSaveView;

  private View imgAvatarView;

  private View imgBackView;

  private View rlAddVideoView;

  private View imgRemoveVideoView;

  public AddInfoActivity_ViewBinding(AddInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string is used
    // to name the missing field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_save, "field 'rl_save' and method 'onClick'");
    target.rl_save = Utils.castView(view, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    rlSaveView = view;
    // The debouncing listener filters rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views forward to this same onClick, so the activity must tell them
        // apart by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'onClick'");
    target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get no listener, so no separate reference is kept for them and unbind only nulls
    // the activity fields.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.rlLayoutVideo = Utils.findRequiredViewAsType(source, R.id.rl_layout_video, "field 'rlLayoutVideo'", RelativeLayout.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_add_video, "field 'rl_add_video' and method 'onClick'");
    target.rl_add_video = Utils.castView(view, R.id.rl_add_video, "field 'rl_add_video'", RelativeLayout.class);
    rlAddVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_remove_video, "field 'img_remove_video' and method 'onClick'");
    target.img_remove_video = Utils.castView(view, R.id.img_remove_video, "field 'img_remove_video'", ImageView.class);
    imgRemoveVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddInfoActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a re-entrant call during unbind hits the guard above.
    this.target = null;

    target.rl_save = null;
    target.img_avatar = null;
    target.img_back = null;
    target.video_view = null;
    target.rlVideo = null;
    target.rlLayoutVideo = null;
    target.edt_name = null;
    target.edt_phone = null;
    target.rl_add_video = null;
    target.img_remove_video = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the activity reachable.
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlAddVideoView.setOnClickListener(null);
    rlAddVideoView = null;
    imgRemoveVideoView.setOnClickListener(null);
    imgRemoveVideoView = null;
  }
}
