/*
 * Binds UpdateInfoActivity's annotated fields to views found under the given root and sends clicks
 * on six of them to the activity's onClick. The constructor looks each view up by id, failing if a
 * required view is missing or has the wrong type, and keeps the clickable views so unbind can
 * detach their listeners. unbind clears every bound field and listener and can run only once; a
 * second call throws IllegalStateException.
 */
package com.evvirex.prankincomingcall.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.common.utils.FullScreenVideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled; unbind sets this to null to mark the binding as
	 * cleared.
	 */
	private UpdateInfoActivity target;

	/**
	 * Clickable views are kept here apart from the activity's fields, because unbind nulls those
	 * fields first and still needs these references to remove the listeners.
	 */
	private View rl_btn_save_view_1;

	private View img_avatar_view_2;

	private View rl_back_view_3;

	private View img_remove_video_view_4;

	private View rl_add_video_view_5;

	private View rl_btn_remove_view_6;

	public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.rl_btn_save, "field 'rl_btn_save' and method 'onClick'");
		target.rl_btn_save = Utils.castView(view, R.id.rl_btn_save, "field 'rl_btn_save'", RelativeLayout.class);
		rl_btn_save_view_1 = view;
		// The debouncing listener filters rapid repeat clicks and passes the clicked view to
		// doClick, so onClick can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'onClick'");
		target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
		img_avatar_view_2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Views without click handlers are looked up and cast in a single step.
		target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", FullScreenVideoView.class);
		target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
		target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
		view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
		target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
		rl_back_view_3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
		target.rlLayoutVideo = Utils.findRequiredViewAsType(source, R.id.rl_layout_video, "field 'rlLayoutVideo'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.img_remove_video, "field 'img_remove_video' and method 'onClick'");
		target.img_remove_video = Utils.castView(view, R.id.img_remove_video, "field 'img_remove_video'", ImageView.class);
		img_remove_video_view_4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_add_video, "field 'rl_add_video' and method 'onClick'");
		target.rl_add_video = Utils.castView(view, R.id.rl_add_video, "field 'rl_add_video'", RelativeLayout.class);
		rl_add_video_view_5 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_btn_remove, "field 'rl_btn_remove' and method 'onClick'");
		target.rl_btn_remove = Utils.castView(view, R.id.rl_btn_remove, "field 'rl_btn_remove'", RelativeLayout.class);
		rl_btn_remove_view_6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.rl_video_bg = Utils.findRequiredViewAsType(source, R.id.rl_video_bg, "field 'rl_video_bg'", RelativeLayout.class);
		target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		UpdateInfoActivity target = this.target;
		// Guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rl_btn_save = null;
		target.img_avatar = null;
		target.videoView = null;
		target.edt_name = null;
		target.edt_phone = null;
		target.rl_back = null;
		target.rlVideo = null;
		target.rlLayoutVideo = null;
		target.img_remove_video = null;
		target.rl_add_video = null;
		target.rl_btn_remove = null;
		target.rl_video_bg = null;
		target.bannerView = null;

		// Listeners are removed so the views no longer keep the activity reachable through the
		// anonymous classes, which capture target.
		rl_btn_save_view_1.setOnClickListener(null);
		rl_btn_save_view_1 = null;
		img_avatar_view_2.setOnClickListener(null);
		img_avatar_view_2 = null;
		rl_back_view_3.setOnClickListener(null);
		rl_back_view_3 = null;
		img_remove_video_view_4.setOnClickListener(null);
		img_remove_video_view_4 = null;
		rl_add_video_view_5.setOnClickListener(null);
		rl_add_video_view_5 = null;
		rl_btn_remove_view_6.setOnClickListener(null);
		rl_btn_remove_view_6 = null;
	}
}
