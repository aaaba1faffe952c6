/*
 * Shows a video call screen for the contact passed in the intent. It plays the contact's video
 * full screen alongside the camera preview, with the contact's name as the title. onCreate reads
 * the contact, sets the lock-screen flags and starts playback. onPause saves the position and
 * closes the camera. onResume sets the flags again, reopens the camera, continues from the saved
 * position and then calls refreshCallScreen.
 */
package com.evvirex.prankincomingcall.activitys;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.common.utils.FullScreenVideoView;
import com.otaliastudios.cameraview.CameraView;

import base.BaseCallActivity;

import model.ContactInfo;

public class ActivityVideoWechat extends BaseCallActivity {

    @BindView(R.id.iv_end_video)
    ImageView iv_end_video;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.camera)
    CameraView cameraView;

    @BindView(R.id.viewpager)
    FullScreenVideoView viewpager;

    private ContactInfo contact;
    /** Where the video was when the screen paused, -1 before the first pause. */
    private int playbackPosition = -1;

    private void playVideo() {
        if (contact.getVideoUri() != null) {
            viewpager.setVideoURI(Uri.parse(contact.getVideoUri()));
        } else {
            String uri = "android.resource://" + getPackageName() + "/" + contact.getVideoResId();
            viewpager.setVideoURI(Uri.parse(uri));
        }
        viewpager.start();
    }

    /**
     * Leaves the layout's title unchanged when there is no usable name.
     */
    private void showTitle() {
        if (contact != null && contact.getName() != null && !contact.getName().isEmpty())
            tvTitle.setText(contact.getName());
    }

    @Override
    @OnClick
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Only the end-video button is handled here; super.onClick runs first for every click.
        if (id == R.id.iv_end_video) {
            endCall();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_wechat);
        ButterKnife.bind(this);

        // Read before showTitle and playVideo, which both dereference contact.
        contact = (ContactInfo) getIntent().getExtras().getSerializable("KEY_OBJECT_CONTACTS");

        Window w = getWindow();
        // Shows the screen over the lock screen, dismisses the keyguard and turns the display on,
        // so the call appears on a locked device.
        w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        w.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        w.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        showTitle();
        playVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera and the video player are released when the screen is destroyed.
        cameraView.destroy();
        viewpager.stopPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.close();
        // Saved before pausing so that onResume can seek back to it.
        playbackPosition = viewpager.getCurrentPosition();
        viewpager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window w = getWindow();
        // The same flags as in onCreate, added again each time the screen returns to the
        // foreground.
        w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        w.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        w.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        cameraView.open();
        // Continues from where onPause saved the video, once it has played past the start.
        if (playbackPosition > 0) {
            viewpager.seekTo(playbackPosition);
            viewpager.start();
        }
        refreshCallScreen();
    }

}
