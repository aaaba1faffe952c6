/*
 * Rings for the ContactInfo passed in the launching Intent and waits for a tap. onCreate binds the
 * views, shows the contact's name and picture, starts a ringtone that keeps replaying through a
 * short CountDownTimer, and hides the navigation bar. onResume lets the window show over the lock
 * screen. startRinging, both onClick branches and onDestroy share the mediaPlayer and
 * countDownTimer fields, so each path that leaves the screen stops them first.
 */
package com.evvirex.prankincomingcall.activitys;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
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

/**
 * Fake incoming video-call screen. It rings on open, then either ends the call or closes and
 * opens ActivityVideoAndroid with the same contact.
 */
public class ActivityCallVideoAndroid extends BaseCallActivity {

    private MediaPlayer mediaPlayer;
    private CountDownTimer countDownTimer;
    private ContactInfo contact;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_end_call)
    ImageView img_end_call;
    @BindView(R.id.img_call)
    ImageView img_call;

    /**
     * The sound is found at run time by the name call_default among the raw resources, so renaming
     * that file breaks ringing without any compile error.
     */
    private void startRinging() {
        Log.d(getClass().getSimpleName(), "callRinging");
        mediaPlayer = MediaPlayer.create(this, getResources().getIdentifier("call_default", "raw", getPackageName()));
        mediaPlayer.start();
        // Restarts the ringtone each time the timer runs out.
        countDownTimer = new CountDownTimer(300, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                mediaPlayer.start();
                // Restarting the timer from its own onFinish makes a loop that never ends by
                // itself; only cancel() stops it, so every exit path must cancel countDownTimer.
                countDownTimer.start();
            }
        }.start();
    }

    private void hideSystemUi() {
        // In sticky immersive mode, a swipe from the screen edge shows the navigation bar for a
        // moment, and then it hides again by itself.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * A null or empty name leaves the text the layout gives tvName. A stored file path takes
     * priority over the bundled image resource.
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
            case R.id.img_end_call:
                Log.d(getClass().getSimpleName(), "callRinging");
                // The player is stopped before it is released. The try block keeps a failure here
                // from blocking endCall.
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    countDownTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                endCall();
                break;
            case R.id.img_call:
                Log.d(getClass().getSimpleName(), "callRinging");
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    countDownTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finish() only schedules the close, so the launch below still runs; the contact
                // goes on under the same key this screen reads.
                finish();
                Intent intent = new Intent(this, ActivityVideoAndroid.class);
                intent.putExtra("KEY_OBJECT_CONTACTS", contact);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Log.d(getClass().getSimpleName(), "onCreate");
        super.onCreate(bundle);
        setContentView(R.layout.activity_call_video_android);
        ButterKnife.bind(this);
        // The launching Intent must carry a ContactInfo under KEY_OBJECT_CONTACTS; getExtras()
        // returns null when the Intent has no extras.
        this.contact = (ContactInfo) getIntent().getExtras().getSerializable("KEY_OBJECT_CONTACTS");
        // An image path wins over the resource id, the same order bindContact uses.
        if (contact.getImagePath() != null) {
            profileImage.setImageURI(Uri.parse(contact.getImagePath()));
        } else {
            profileImage.setImageDrawable(getResources().getDrawable(contact.getImageResId()));
        }
        bindContact();
        startRinging();
        hideSystemUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(getClass().getSimpleName(), "onResume");
        // Dismiss the keyguard, show over the lock screen and turn the screen on.
        Window window = getWindow();
        // addFlags ORs into the existing window flags, so adding them again on every resume is
        // harmless and keeps them set whenever the screen returns.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /** However the screen closes, back included, the ringtone stops and the player is freed. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the player is released, so onFinish cannot call start() on
        // a released player.
        countDownTimer.cancel();
        mediaPlayer.release();
    }
}
