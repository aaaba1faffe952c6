/*
 * Binds the voice-call form's views into a VoiceCallFragment. edt_name, rl_btn_save and img_avatar
 * get debouncing click listeners that call the fragment's onClick, while edt_phone and parentView
 * are only looked up and cast. The three clickable views are kept here so that unbind, which may
 * run only once, can detach their listeners after nulling the fragment's fields.
 */
package com.evvirex.prankincomingcall.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VoiceCallFragment_ViewBinding implements Unbinder {
  private VoiceCallFragment target;

  private View viewEdtName;

  private View viewRlBtnSave;

  private View viewImgAvatar;

  public VoiceCallFragment_ViewBinding(final VoiceCallFragment target, View source) {
    this.target = target;

    View view;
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
    view = Utils.findRequiredView(source, R.id.rl_btn_save, "field 'rl_btn_save' and method 'onClick'");
    target.rl_btn_save = Utils.castView(view, R.id.rl_btn_save, "field 'rl_btn_save'", RelativeLayout.class);
    viewRlBtnSave = view;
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
    // parentView must be bound here, because the fragment adds its keyboard layout listener to it
    // right after binding.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VoiceCallFragment target = this.target;
    // A null target means unbind already ran; throwing stops a second pass over fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_phone = null;
    target.rl_btn_save = null;
    target.img_avatar = null;
    target.parentView = null;

    // Clearing each listener lets the view drop the anonymous listener that captured the fragment.
    viewEdtName.setOnClickListener(null);
    viewEdtName = null;
    viewRlBtnSave.setOnClickListener(null);
    viewRlBtnSave = null;
    viewImgAvatar.setOnClickListener(null);
    viewImgAvatar = null;
  }
}
