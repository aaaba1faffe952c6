/*
 * Connects SetTimeCallActivity's annotated fields to views found in a source layout and routes
 * clicks on its clickable views to the activity's onClick. ButterKnife.bind(this) in the activity
 * creates this binding once the content view is set. Each lookup is required, so a missing id or a
 * view of the wrong type stops binding with an exception naming the field. Nine clickable views
 * get a DebouncingOnClickListener and are also kept in private fields, while the text views, icons
 * and seek arc are only assigned.
 */
package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;
import com.triggertrap.seekarc.SeekArc;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetTimeCallActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields this constructor fills.
   */
  private SetTimeCallActivity target;

  /**
   * Each of these fields references one clickable view whose listener was set in the constructor.
   */
  private View rlBtnCallVideoView;

  private View rlBtnCallView;

  private View imgBackView;

  private View imgEditView;

  private View rlMessengerView;

  private View rlLineView;

  private View rlWechatView;

  private View rlAndroidView;

  private View rlDeleteView;

  /**
   * Runs the lookups in sequence, so the first missing view aborts the rest and leaves the later
   * fields unset. Views are searched under source, so source must be the root of the inflated
   * layout.
   */
  public SetTimeCallActivity_ViewBinding(final SetTimeCallActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'circleImageView'", CircleImageView.class);
    // findRequiredView followed by castView is used where a view needs both a field and a
    // listener. The description string names both, so an error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.rl_btn_call_video, "field 'rl_btn_call_video' and method 'onClick'");
    target.rl_btn_call_video = Utils.castView(view, R.id.rl_btn_call_video, "field 'rl_btn_call_video'", RelativeLayout.class);
    rlBtnCallVideoView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run. A quick double tap on a call button therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, and onClick picks the action from its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_call, "field 'rl_btn_call' and method 'onClick'");
    target.rl_btn_call = Utils.castView(view, R.id.rl_btn_call, "field 'rl_btn_call'", RelativeLayout.class);
    rlBtnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seek arc and the time text get no listener here. onCreate attaches the arc's change
    // listener itself.
    target.mSeekArc = Utils.findRequiredViewAsType(source, R.id.seekArc, "field 'mSeekArc'", SeekArc.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'img_edit' and method 'onClick'");
    target.img_edit = Utils.castView(view, R.id.img_edit, "field 'img_edit'", ImageView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eight footer icons are only shown and hidden. The surrounding rl_ layouts take the
    // clicks.
    target.img_messenger_out = Utils.findRequiredViewAsType(source, R.id.img_messenger_out, "field 'img_messenger_out'", ImageView.class);
    target.img_messenger = Utils.findRequiredViewAsType(source, R.id.img_messenger, "field 'img_messenger'", ImageView.class);
    target.img_line_out = Utils.findRequiredViewAsType(source, R.id.img_line_out, "field 'img_line_out'", ImageView.class);
    target.img_line = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'img_line'", ImageView.class);
    target.img_wechat_out = Utils.findRequiredViewAsType(source, R.id.img_wechat_out, "field 'img_wechat_out'", ImageView.class);
    target.img_wechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'img_wechat'", ImageView.class);
    target.img_android_out = Utils.findRequiredViewAsType(source, R.id.img_android_out, "field 'img_android_out'", ImageView.class);
    target.img_android = Utils.findRequiredViewAsType(source, R.id.img_android, "field 'img_android'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_messenger, "field 'rl_messenger' and method 'onClick'");
    target.rl_messenger = Utils.castView(view, R.id.rl_messenger, "field 'rl_messenger'", RelativeLayout.class);
    rlMessengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_line, "field 'rl_line' and method 'onClick'");
    target.rl_line = Utils.castView(view, R.id.rl_line, "field 'rl_line'", RelativeLayout.class);
    rlLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rl_wechat' and method 'onClick'");
    target.rl_wechat = Utils.castView(view, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_android, "field 'rl_android' and method 'onClick'");
    target.rl_android = Utils.castView(view, R.id.rl_android, "field 'rl_android'", RelativeLayout.class);
    rlAndroidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rl_delete' and method 'onClick'");
    target.rl_delete = Utils.castView(view, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
    rlDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
