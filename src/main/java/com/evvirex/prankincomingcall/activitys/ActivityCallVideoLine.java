/*
 * Rings with the call_line sound for the ContactInfo passed in the launching Intent. onCreate
 * binds the views, fills in the name and picture and starts the replaying ringtone; onResume lets
 * the window show over the lock screen. The end button pauses the ringtone, cancels its timer and
 * calls endCall. The answer button calls acceptCall, pauses and cancels the same way, closes this
 * screen and opens ActivityVideo with the same contact.
 */
package com.evvirex.prankincomingcall.activitys;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirex.prankincomingcall.R;

import base.BaseCallActivity;
import model.ContactInfo;
import app.core.ImageUtils;

public class ActivityCallVideoLine extends BaseCallActivity {

    private MediaPlayer mediaPlayer;
    private CountDownTimer countDownTimer;
    private ContactInfo contact;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;

    private void startRinging() {
        // call_line is looked up among the raw resources by name at run time, so the file must
        // keep that name.
        mediaPlayer = MediaPlayer.create(this, getResources().getIdentifier("call_line", "raw", getPackageName()));
        mediaPlayer.start();
        // Restarts the ringtone each time the timer runs out.
        countDownTimer = new CountDownTimer(300, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                mediaPlayer.start();
                countDownTimer.start();
            }
        }.start();
    }

    /**
     * A name that is null or empty keeps the layout's own text. A file path is preferred over the
     * image resource id.
     */
    private void bindContact() {
        if (contact != null) {
            if (contact.getName() != null && !contact.getName().isEmpty()) {
                tvName.setText(contact.getName());
            }
            if (contact.getImagePath() != null){
                ImageUtils.loadFile(profileImage,contact.getImagePath());
            }else {
                ImageUtils.loadResource(profileImage, contact.getImageResId());
            }
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // This button has no field in the activity; only its click is bound. Pausing instead
            // of releasing leaves the player for onDestroy to free.
            case R.id.img_call_out:
                try {
                    mediaPlayer.pause();
                    countDownTimer.cancel();
                } catch(Exception e) {
                    e.printStackTrace();
                }

                endCall();
                break;

            case R.id.img_call:
                // acceptCall runs before the ringtone is paused and the screen is closed.
                acceptCall();
                try {
                    mediaPlayer.pause();
                    countDownTimer.cancel();
                } catch(Exception e) {
                    e.printStackTrace();
                }
                // finish() only schedules the close, so the ActivityVideo launch after it still
                // runs.
                finish();
                Intent intent = new Intent(this, ActivityVideo.class);
                intent.putExtra("KEY_OBJECT_CONTACTS", contact);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_call_video_line);
        ButterKnife.bind(this);
        // Requires a ContactInfo under KEY_OBJECT_CONTACTS in the launching Intent's extras.
        this.contact = (ContactInfo) getIntent().getExtras().getSerializable("KEY_OBJECT_CONTACTS");
        bindContact();
        startRinging();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismiss the keyguard, show over the lock screen and turn the screen on.
        Window window = getWindow();
        // Adding the flags again on each resume is harmless, because addFlags ORs them into the
        // current window flags.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /** However the screen closes, back included, the ringtone stops and the player is freed. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer first keeps onFinish from restarting a player that is about to be
        // released.
        countDownTimer.cancel();
        mediaPlayer.release();
    }
}
