/*
 * Rings with the call_wechat sound for the ContactInfo passed in the launching Intent. It also
 * fills a background image from the contact's resource id. onCreate binds the views, sets the
 * background, name and picture, starts the replaying ringtone and sets the ringing label; onResume
 * lets the window show over the lock screen. The end button pauses the ringtone and calls endCall.
 * The answer button calls acceptCall, pauses the ringtone, closes this screen and opens
 * ActivityVideoWechat with the same contact.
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

public class ActivityCallVideoWechat extends BaseCallActivity {

    /**
     * Filled once in onCreate from the contact's resource id only, never from its file path.
     */
    @BindView(R.id.img_background)
    ImageView img_background;
    private MediaPlayer mediaPlayer;
    private CountDownTimer countDownTimer;
    private ContactInfo contact;
    private int ringSeconds = 0;
    @BindView(R.id.tv_ringing)
    TextView tvRinging;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_call_out)
    ImageView img_call_out;
    @BindView(R.id.img_call)
    ImageView img_call;

    private void startRinging() {
        // call_wechat is looked up by name among the raw resources at run time, so the sound file
        // must keep that name.
        mediaPlayer = MediaPlayer.create(this, getResources().getIdentifier("call_wechat", "raw", getPackageName()));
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
     * A null or empty name keeps the layout's text. The picture comes from the file path when one
     * is set, otherwise from the resource id.
     */
    private void bindContact() {
        if (contact != null) {
            if (contact.getName() != null && !contact.getName().isEmpty()) {
                tvName.setText(contact.getName());
            }
            if (contact.getImagePath() != null) {
                ImageUtils.loadFile(profileImage, contact.getImagePath());
            } else {
                ImageUtils.loadResource(profileImage, contact.getImageResId());
            }
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_call_out:
                // Pausing leaves the player for onDestroy to release, and cancelling the timer
                // stops the replay loop.
                try {
                    mediaPlayer.pause();
                    countDownTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                endCall();
                break;

            case R.id.img_call:
                // acceptCall comes first, before the ringtone is paused.
                acceptCall();
                try {
                    mediaPlayer.pause();
                    countDownTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // finish() only schedules the close, so the ActivityVideoWechat launch below still
                // runs.
                finish();
                Intent intent = new Intent(this, ActivityVideoWechat.class);
                intent.putExtra("KEY_OBJECT_CONTACTS", contact);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_call_video_wechat);
        ButterKnife.bind(this);
        // A ContactInfo must be stored under KEY_OBJECT_CONTACTS in the launching Intent's extras.
        this.contact = (ContactInfo) this.getIntent().getExtras().getSerializable("KEY_OBJECT_CONTACTS");
        // The background uses only the resource id. No valid resource has id 0, so 0 means none
        // and the background falls back to ic_default, even when the contact has a file path.
        img_background.setImageDrawable(contact.getImageResId() != 0 ? getResources().getDrawable(contact.getImageResId()) : getResources().getDrawable(R.drawable.ic_default));
        bindContact();
        startRinging();
        // Set after startRinging, this replaces the layout's label in tvRinging with the text_call
        // string.
        tvRinging.setText(getResources().getString(R.string.text_call));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismiss the keyguard, show over the lock screen and turn the screen on.
        Window window = getWindow();
        // addFlags ORs into the existing flags, so adding them again on each resume is harmless.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /** However the screen closes, back included, the ringtone stops and the player is freed. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the release, so onFinish cannot start a released player.
        countDownTimer.cancel();
        mediaPlayer.release();
    }
}
