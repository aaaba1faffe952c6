/*
 * Binds the video-call form's views from the inflated layout into a VideoCallFragment's fields and
 * sends clicks on five of them to the fragment's onClick. The constructor looks up each view by id
 * and casts it to the field's type. For each clickable view, it also keeps the view in a private
 * field and attaches a debouncing listener. unbind may run only once: it nulls the fragment's view
 * fields and then detaches the listeners through the kept views.
 */
package com.evvirex.prankincomingcall.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoCallFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the bindings as already
   * cleared.
   */
  private VideoCallFragment target;

  /**
   * The five View fields hold the clickable views only so unbind can detach their listeners after
   * the fragment's own fields are nulled.
   */
  private View viewRlBtnSave;

  private View viewImgAvatar;

  private View viewEdtName;

  private View viewRlAddVideo;

  private View viewImgRemoveVideo;

  public VideoCallFragment_ViewBinding(final VideoCallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and this text names the field
    // and method in that error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.rl_btn_save, "field 'rl_btn_save' and method 'onClick'");
    target.rl_btn_save = Utils.castView(view, R.id.rl_btn_save, "field 'rl_btn_save'", RelativeLayout.class);
    viewRlBtnSave = view;
    // The anonymous listener captures the final target, so it forwards each accepted click to the
    // fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'onClick'");
    target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    viewImgAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views, like edt_phone, take no clicks, so each is found and cast in one step and
    // no View of its own is kept here.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.rlLayoutVideo = Utils.findRequiredViewAsType(source, R.id.rl_layout_video, "field 'rlLayoutVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_name, "field 'edt_name' and method 'onClick'");
    target.edt_name = Utils.castView(view, R.id.edt_name, "field 'edt_name'", EditText.class);
    viewEdtName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_add_video, "field 'rl_add_video' and method 'onClick'");
    target.rl_add_video = Utils.castView(view, R.id.rl_add_video, "field 'rl_add_video'", RelativeLayout.class);
    viewRlAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_remove_video, "field 'img_remove_video' and method 'onClick'");
    target.img_remove_video = Utils.castView(view, R.id.img_remove_video, "field 'img_remove_video'", ImageView.class);
    viewImgRemoveVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCallFragment target = this.target;
    // A second call throws instead of nulling the fields again; target is cleared before anything
    // else so that this check holds from here on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_btn_save = null;
    target.img_avatar = null;
    target.video_view = null;
    target.rlVideo = null;
    target.rlLayoutVideo = null;
    target.edt_name = null;
    target.edt_phone = null;
    target.rl_add_video = null;
    target.img_remove_video = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    viewRlBtnSave.setOnClickListener(null);
    viewRlBtnSave = null;
    viewImgAvatar.setOnClickListener(null);
    viewImgAvatar = null;
    viewEdtName.setOnClickListener(null);
    viewEdtName = null;
    viewRlAddVideo.setOnClickListener(null);
    viewRlAddVideo = null;
    viewImgRemoveVideo.setOnClickListener(null);
    viewImgRemoveVideo = null;
  }
}
