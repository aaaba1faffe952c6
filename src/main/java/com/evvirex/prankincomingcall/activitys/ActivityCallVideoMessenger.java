/*
 * Rings with the call_messenger sound for the ContactInfo passed in the launching Intent. onCreate
 * binds the views, fills in the contact, starts the replaying ringtone and then sets tvRinging's
 * text; onResume lets the window show over the lock screen. The end button pauses the ringtone,
 * cancels its timer and calls endCall. The answer button calls acceptCall, stops the ringtone the
 * same way, closes the screen and opens ActivityVideo with the same contact. onDestroy frees the
 * player on every exit.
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

import de.hdodenhof.circleimageview.CircleImageView;

import base.BaseCallActivity;
import model.ContactInfo;
import app.core.ImageUtils;

public class ActivityCallVideoMessenger extends BaseCallActivity {

    private MediaPlayer mediaPlayer;
    private CountDownTimer countDownTimer;
    private ContactInfo contact;
    private int ringSeconds = 0;
    @BindView(R.id.tv_ringing)
    TextView tvRinging;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_call_out)
    ImageView img_call_out;
    @BindView(R.id.img_call)
    ImageView img_call;

    private void startRinging() {
        // The raw resource is looked up by the name call_messenger at run time, so renaming the
        // sound file silently breaks this lookup.
        mediaPlayer = MediaPlayer.create(this, getResources().getIdentifier("call_messenger", "raw", getPackageName()));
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
     * CircleImageView is an ImageView, so the same ImageUtils loaders work for it. A null or empty
     * name keeps the layout's text, and a file path wins over the resource id.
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
            case R.id.img_call_out:
                try {
                    // Pausing keeps the player alive for onDestroy to release. Cancelling the
                    // timer is what ends the replay loop.
                    mediaPlayer.pause();
                    countDownTimer.cancel();
                } catch(Exception e) {
                    e.printStackTrace();
                }

                endCall();
                break;

            case R.id.img_call:
                // acceptCall runs before the ringtone stops and before the screen is closed.
                acceptCall();
                try {
                    mediaPlayer.pause();
                    countDownTimer.cancel();
                } catch(Exception e) {
                    e.printStackTrace();
                }
                // finish() only marks the screen to close, so startActivity below still runs with
                // the same contact.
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
        setContentView(R.layout.activity_call_video_messenger);
        ButterKnife.bind(this);
        // The launching Intent must hold a ContactInfo under KEY_OBJECT_CONTACTS.
        this.contact = (ContactInfo) getIntent().getExtras().getSerializable("KEY_OBJECT_CONTACTS");
        bindContact();
        startRinging();
        // Set after startRinging, this replaces the layout's text in tvRinging with the text_call
        // string.
        tvRinging.setText(getResources().getString(R.string.text_call));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismiss the keyguard, show over the lock screen and turn the screen on.
        Window window = getWindow();
        // addFlags ORs into the current window flags, so repeating it on every resume does no
        // harm.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /** However the screen closes, back included, the ringtone stops and the player is freed. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer before the release keeps onFinish from starting a released player.
        countDownTimer.cancel();
        mediaPlayer.release();
    }
}
