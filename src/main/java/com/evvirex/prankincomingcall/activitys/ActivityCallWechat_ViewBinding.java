/*
 * Connects the views of an ActivityCallWechat layout to that activity's fields and removes those
 * links again. The constructor looks up each view by id under source and assigns it into the
 * target. For three clickable images it also installs a click listener that forwards to
 * target.onClick, and keeps each of those views in a field. unbind later nulls the target's fields
 * and those listeners. It can run only once, because a second call finds target already null and
 * throws.
 */
package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityCallWechat_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ActivityCallWechat target;

  /**
   * This view and the next two are kept only so unbind can clear the listeners installed on them.
   */
  private View imgCallOutView;

  private View imgCallView;

  private View ivEndCallMessView;

  public ActivityCallWechat_ViewBinding(final ActivityCallWechat target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception quoting the field description if the layout has no
    // view with that id, or if the view is of another type.
    target.tvRinging = Utils.findRequiredViewAsType(source, R.id.tv_ringing, "field 'tvRinging'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Views that have a click handler are found first as a plain View and then cast for the field,
    // so the same object gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_call_out, "field 'img_call_out' and method 'onClick'");
    target.img_call_out = Utils.castView(view, R.id.img_call_out, "field 'img_call_out'", ImageView.class);
    imgCallOutView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so one tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call, "field 'img_call' and method 'onClick'");
    target.img_call = Utils.castView(view, R.id.img_call, "field 'img_call'", ImageView.class);
    imgCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBtnCall = Utils.findRequiredViewAsType(source, R.id.ll_btn_call, "field 'llBtnCall'", LinearLayout.class);
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'img_background'", ImageView.class);
    target.rlLayoutCallOk = Utils.findRequiredViewAsType(source, R.id.rl_layout_call_ok, "field 'rlLayoutCallOk'", RelativeLayout.class);
    target.tv_title_call = Utils.findRequiredViewAsType(source, R.id.tv_title_call, "field 'tv_title_call'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_end_call_mess, "field 'iv_end_call_mess' and method 'onClick'");
    target.iv_end_call_mess = Utils.castView(view, R.id.iv_end_call_mess, "field 'iv_end_call_mess'", ImageView.class);
    ivEndCallMessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCallWechat target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no references to the bound views.
    target.tvRinging = null;
    target.profileImage = null;
    target.tvName = null;
    target.img_call_out = null;
    target.img_call = null;
    target.llBtnCall = null;
    target.img_background = null;
    target.rlLayoutCallOk = null;
    target.tv_title_call = null;
    target.iv_end_call_mess = null;

    // Listeners are removed too, because each anonymous DebouncingOnClickListener holds the
    // activity through target.
    imgCallOutView.setOnClickListener(null);
    imgCallOutView = null;
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    ivEndCallMessView.setOnClickListener(null);
    ivEndCallMessView = null;
  }
}
