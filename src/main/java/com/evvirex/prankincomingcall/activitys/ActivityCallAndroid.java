/*
 * Shows a fake incoming call for the contact passed in the intent, with a repeating ringtone, and
 * on answer switches to an in-call layout with a seconds counter. onCreate reads the ContactInfo,
 * fills the views and starts the ringtone. onClick either answers (acceptCall, stop the ringtone,
 * swap layouts, start the timer) or ends the call through endCall. onDestroy stops ringtonePlayer,
 * ringtoneTimer and timer, which these paths share. ButterKnife.bind fills the view fields through
 * ActivityCallAndroid_ViewBinding.
 */
package com.evvirex.prankincomingcall.activitys;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirex.prankincomingcall.R;

import base.BaseCallActivity;

import app.core.ImageUtils;
import app.core.TimeFormatter;

import model.ContactInfo;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityCallAndroid extends BaseCallActivity {

    @BindView(R.id.img_call)
    ImageView img_call;
    @BindView(R.id.img_end_call)
    ImageView img_end_call;
    @BindView(R.id.img_end_call_ok)
    ImageView img_end_call_ok;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.profile_listen)
    ImageView profileListen;
    @BindView(R.id.rl_call_ok)
    RelativeLayout rl_call_ok;
    @BindView(R.id.rl_call)
    LinearLayout rl_call;
    @BindView(R.id.tv_ringing)
    TextView tvRinging;
    @BindView(R.id.tv_number)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    private MediaPlayer ringtonePlayer;
    private CountDownTimer ringtoneTimer;
    /** Counts the answered call's time; cancelled when the screen is destroyed. */
    private Timer timer;
    private int callSeconds = 0;
    private ContactInfo contact;
    /**
     * Set on the first answer, so a later tap on img_call neither swaps layouts again nor starts a
     * second timer.
     */
    private boolean callAnswered = false;

    private void startRingtone() {
        // Looks the sound up by name in res/raw at run time rather than through an R.raw constant.
        int res_Id = getResources().getIdentifier("call_default", "raw", getPackageName());
        ringtonePlayer = MediaPlayer.create(this, res_Id);
        ringtonePlayer.start();
        // Keeps restarting the ringtone until the timer is cancelled
        ringtoneTimer = new CountDownTimer(300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                ringtonePlayer.start();
                ringtoneTimer.start();
            }
        }.start();
    }

    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // Hides the navigation bar; with IMMERSIVE_STICKY a swipe shows it only briefly before it
        // hides again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * A null or empty name or number leaves the layout's existing text. A file URI takes
     * precedence over the resource id for the photo.
     */
    private void showContactInfo() {
        if (contact != null) {
            if (contact.getName() != null && !contact.getName().isEmpty()) {
                tvName.setText(contact.getName());
            }
            if (contact.getPhone() != null && !contact.getPhone().isEmpty()) {
                tvPhone.setText(contact.getPhone());
            }
            if (contact.getImageUri() != null) {
                ImageUtils.loadFile(profileImage, contact.getImageUri());
            } else {
                ImageUtils.loadResource(profileImage, contact.getImageResId());
            }
        }
    }

    /**
     * Counts call time after answering. The first update comes 1 s in and shows 0. After 3 s the
     * view shows format(2) and callSeconds is 3.
     */
    private void startCallTimer() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the text update and the
                // increment are posted to the UI thread; callSeconds is only read and changed
                // there.
                ActivityCallAndroid.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvRinging.setText(TimeFormatter.format(callSeconds));
                        callSeconds++;
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_call:
                // acceptCall runs on every tap of img_call; the guard below limits the layout swap
                // and the timer to the first tap.
                acceptCall();
                if (!callAnswered) {
                    try {
                        ringtonePlayer.pause();
                        ringtoneTimer.cancel();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    rl_call.setVisibility(View.GONE);
                    rl_call_ok.setVisibility(View.VISIBLE);
                    startCallTimer();
                    callAnswered = true;
                    // The answered layout has its own photo view, loaded the same way as
                    // profileImage.
                    if (contact.getImageUri() != null) {
                        ImageUtils.loadFile(profileListen, contact.getImageUri());
                    } else {
                        ImageUtils.loadResource(profileListen, contact.getImageResId());
                    }
                }
                break;
            // Declining while ringing stops the sound first, then shares the end-call path with
            // the answered layout's button.
            case R.id.img_end_call:
                try {
                    ringtonePlayer.pause();
                    ringtoneTimer.cancel();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                callAnswered = false;
                // falls through to end the call
            case R.id.img_end_call_ok:
                endCall();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_android);
        ButterKnife.bind(this);
        // The starting intent must carry a ContactInfo under KEY_OBJECT_CONTACTS; contact is
        // dereferenced straight after this line.
        contact = (ContactInfo) getIntent().getExtras().getSerializable("KEY_OBJECT_CONTACTS");
        if (contact.getImageUri() != null) {
            // Sets the photo directly; showContactInfo below loads it again through ImageUtils.
            profileImage.setImageURI(Uri.parse(contact.getImageUri()));
        } else {
            profileImage.setImageDrawable(getResources().getDrawable(contact.getImageResId()));
        }
        showContactInfo();
        startRingtone();
        rl_call.setVisibility(View.VISIBLE);
        rl_call_ok.setVisibility(View.GONE);
        hideSystemUi();
        callAnswered = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Window window = getWindow();
        // These flags let the call screen appear over the lock screen and switch the display on.
        // They are added again on each resume.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /** However the screen closes, back included, the ringtone, call timer and player stop. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ringtoneTimer.cancel();
        ringtonePlayer.release();
        // timer exists only after the call was answered.
        if (timer != null) {
            timer.cancel();
        }
    }
}
