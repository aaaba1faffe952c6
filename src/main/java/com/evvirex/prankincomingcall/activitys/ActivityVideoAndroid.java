package com.evvirex.prankincomingcall.activitys;

import android.media.MediaPlayer;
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

import app.core.TimeFormatter;

import model.ContactInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Video call screen that counts elapsed call time once the video is prepared.
 */
public class ActivityVideoAndroid extends BaseCallActivity {

    @BindView(R.id.img_end_call)
    ImageView img_end_call;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.camera)
    CameraView cameraView;

    @BindView(R.id.viewpager)
    FullScreenVideoView viewpager;

    @BindView(R.id.tv_ringing)
    TextView tvRinging;

    private ContactInfo contact;
    /** Where the video was when the screen paused, -1 before the first pause. */
    private int playbackPosition = -1;
    private boolean prepared = false;
    /**
     * Seconds shown by the call timer; it is never reset, so it only increases.
     */
    private int elapsedSeconds = 0;
    /** Counts the call's time; cancelled when the screen is destroyed. */
    private Timer timer;

    private void startVideo() {
        try {
            if (contact.getVideoUri() != null) {
                // A picked video is passed as a path string; a bundled one is built as a resource
                // URI from its id.
                viewpager.setVideoPath(contact.getVideoUri());
                viewpager.start();
            } else {
                String uri = "android.resource://" + getPackageName() + "/" + contact.getVideoResId();
                viewpager.setVideoURI(Uri.parse(uri));
                viewpager.start();
            }
            // The timer starts only in onPrepared, where getDuration returns the video's length.
            viewpager.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // The video prepares again after each resume; the timer already runs.
                    if (prepared) return;
                    prepared = true;
                    // getDuration is in milliseconds; the call timer counts seconds.
                    int duration = viewpager.getDuration() / 1000;
                    startCallTimer(duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTitle() {
        if (contact != null && contact.getName() != null && !contact.getName().isEmpty())
            tvTitle.setText(contact.getName());
    }

    // Shows the elapsed call time every second until it reaches the video's duration.
    private void startCallTimer(final int duration) {
        // Timer ticks run on a background thread, so label updates are posted to the UI thread.
        timer = new Timer();
        // The first tick comes after 1000 ms, then one every 1000 ms.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label shows the count before it is incremented, so the first tick
                        // displays format(0).
                        tvRinging.setText(TimeFormatter.format(elapsedSeconds));
                        elapsedSeconds++;
                        String nextLabel = TimeFormatter.format(elapsedSeconds);
                        String durationLabel = TimeFormatter.format(duration);
                        // The timer stops once format gives the same text for the next second
                        // count and for the duration.
                        if (nextLabel.equals(durationLabel)) {
                            timer.cancel();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        if (id == R.id.img_end_call) {
            endCall();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_android);
        ButterKnife.bind(this);

        contact = (ContactInfo) getIntent().getExtras().getSerializable("KEY_OBJECT_CONTACTS");

        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        w.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        w.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        showTitle();
        startVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraView.destroy();
        viewpager.stopPlayback();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.close();
        playbackPosition = viewpager.getCurrentPosition();
        viewpager.pause();
    }

    @Override
    public void onResume() {
        // Here refreshCallScreen runs before super.onResume.
        refreshCallScreen();
        super.onResume();
        // Lock-screen flags are applied again on every resume, not only in onCreate.
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        w.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        w.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        cameraView.open();
        // Continues from where onPause saved the video, once it has played past the start.
        if (playbackPosition > 0) {
            viewpager.seekTo(playbackPosition);
            viewpager.start();
        }
    }

}
