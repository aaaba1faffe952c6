/*
 * Runs a full-screen video call screen for a contact passed in the intent. It plays the contact's
 * video while the camera preview runs, shows the contact's name as the title and, unless ads are
 * removed, shows a banner. onCreate reads the contact and starts playback. onPause records the
 * playback position and closes the camera, and onResume reopens the camera and continues the video
 * from that position. Back and the end button both go through endCall.
 */
package com.evvirex.prankincomingcall.activitys;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.common.utils.FullScreenVideoView;
import com.otaliastudios.cameraview.CameraView;

import app.core.BannerAdLoader;
import app.core.PrefsHelper;

import base.BaseCallActivity;

import model.ContactInfo;

public class ActivityVideo extends BaseCallActivity {

    @BindView(R.id.iv_end_video)
    ImageView iv_end_video;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.camera)
    CameraView cameraView;

    @BindView(R.id.viewpager)
    FullScreenVideoView viewpager;

    @BindView(R.id.banner_view)
    FrameLayout bannerView;

    private ContactInfo contact;

    /**
     * Immersive sticky with a hidden navigation bar keeps the video over the whole screen; a swipe
     * shows the bars only for a moment.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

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
     * The title keeps its layout text when the contact or its name is null or empty.
     */
    private void showTitle() {
        if (contact != null && contact.getName() != null && !contact.getName().isEmpty())
            tvTitle.setText(contact.getName());
    }

    private void loadBanner() {
        // When the ads-removed flag is set, the banner container is hidden so it takes no space.
        if (!PrefsHelper.getInstance().isAdsRemoved(this)) {
            BannerAdLoader.showBanner(
                    this,
                    getString(R.string.key_banner_collap_csc),
                    2,
                    bannerView,
                    null
            );
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Back does not just close the screen; it ends the call the same way the end button does.
     */
    @Override
    public void onBackPressed() {
        endCall();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        if (id == R.id.iv_end_video) {
            endCall();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);

        // The contact must be in the extras under this key before showTitle and playVideo run,
        // since both read it.
        contact = (ContactInfo) getIntent().getExtras().getSerializable("KEY_OBJECT_CONTACTS");

        Window w = getWindow();
        // These flags let the call screen show over the lock screen, dismiss the keyguard and turn
        // the display on.
        w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        w.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        w.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        loadBanner();
        showTitle();
        playVideo();
        hideSystemUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the camera and the player are released here.
        cameraView.destroy();
        viewpager.stopPlayback();
    }

    /**
     * Playback position in milliseconds, saved by onPause. It stays -1 until the first pause, so
     * the resume that follows onCreate does not seek.
     */
    private int playbackPosition = -1;

    @Override
    public void onPause() {
        super.onPause();
        cameraView.close();
        // The position is read before pausing. For example, if the video is at 4500 ms, the next
        // onResume seeks to 4500 and starts again.
        playbackPosition = viewpager.getCurrentPosition();
        viewpager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.open();
        // Zero or -1 skips the seek, so the video already started in playVideo is left as it is.
        if (playbackPosition > 0) {
            viewpager.seekTo(playbackPosition);
            viewpager.start();
        }
        refreshCallScreen();
    }

}
