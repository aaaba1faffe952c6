package com.evvirex.prankincomingcall.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import e2.b_2;
import e2.c_2;

/**
 * Links VoiceCallFragment's layout views to its fields. edt_name, rl_btn_save and img_avatar
 * forward clicks to target.onClick, which switches on the view id.
 */
public class VoiceCallFragment_ViewBinding implements Unbinder {
  private VoiceCallFragment target;

  private View viewEdtName;

  private View viewRlBtnSave;

  private View viewImgAvatar;

  public VoiceCallFragment_ViewBinding(final VoiceCallFragment target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.edt_name, "field 'edt_name' and method 'onClick'");
    target.edt_name = c_2.a(view, R.id.edt_name, "field 'edt_name'", EditText.class);
    viewEdtName = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener, so tapping the phone field never reaches onClick.
    target.edt_phone = c_2.c(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    view = c_2.b(source, R.id.rl_btn_save, "field 'rl_btn_save' and method 'onClick'");
    target.rl_btn_save = c_2.a(view, R.id.rl_btn_save, "field 'rl_btn_save'", RelativeLayout.class);
    viewRlBtnSave = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = c_2.b(source, R.id.img_avatar, "field 'img_avatar' and method 'onClick'");
    target.img_avatar = c_2.a(view, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    viewImgAvatar = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    // parentView must be in the layout: the fragment watches its layout passes to detect the
    // keyboard.
    target.parentView = c_2.c(source, R.id.parentView, "field 'parentView'", RelativeLayout.class);
  }
}
