/*
 * Runs a fake incoming call that is answered on this same screen instead of opening another one.
 * onCreate binds the views, sets the background and contact, puts the layout in its ringing state
 * and starts the replaying ringtone. Answering pauses the ringtone, swaps the ringing buttons and
 * title for the connected layout, and starts a once-a-second Timer that writes the elapsed time
 * into tvRinging. The callConnected flag keeps the answer step from running twice. Both end
 * buttons lead to endCall, and onDestroy stops the ringtone timer, the player and any call Timer.
 */
package com.evvirex.prankincomingcall.activitys;

import android.media.MediaPlayer;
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

import model.ContactInfo;
import app.core.ImageUtils;
import app.core.TimeFormatter;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityCallWechat extends BaseCallActivity {
    private MediaPlayer mediaPlayer;
    private CountDownTimer countDownTimer;
    /** Counts the answered call's time; cancelled when the screen is destroyed. */
    private Timer timer;
    private ContactInfo contact;
    /**
     * Elapsed call seconds. Only changed inside runOnUiThread, so it is never touched from two
     * threads at once.
     */
    private int callSeconds = 0;
    @BindView(R.id.tv_ringing)
    TextView tvRinging;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_background)
    ImageView img_background;
    /**
     * False while ringing and true once answered; the answer branch of onClick checks it.
     */
    private boolean callConnected = false;

    @BindView(R.id.img_call_out)
    ImageView img_call_out;
    @BindView(R.id.img_call)
    ImageView img_call;
    @BindView(R.id.ll_btn_call)
    LinearLayout llBtnCall;
    @BindView(R.id.iv_end_call_mess)
    ImageView iv_end_call_mess;
    @BindView(R.id.rl_layout_call_ok)
    RelativeLayout rlLayoutCallOk;
    @BindView(R.id.tv_title_call)
    TextView tv_title_call;


    private void startRinging() {
        // The ringtone is looked up by the name call_wechat among the raw resources at run time.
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
     * Besides the name and picture, this puts the screen in its ringing state. The answer branch
     * in onClick later flips exactly these four visibilities.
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
        llBtnCall.setVisibility(View.VISIBLE);
        tv_title_call.setVisibility(View.VISIBLE);
        rlLayoutCallOk.setVisibility(View.GONE);
        tvRinging.setVisibility(View.GONE);
    }

    /**
     * The first update fires 1000 ms after connecting, then every 1000 ms. The label shows
     * callSeconds before incrementing it, so it reads 0 at 1 s, 1 at 2 s and 59 at 60 s.
     */
    private void startCallTimer(){
        timer = new Timer();
        // TimerTask runs on the Timer's own background thread, so the view update is posted to the
        // UI thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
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
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_call_out:
                try {
                    // Pausing rather than releasing leaves the player for onDestroy to free.
                    mediaPlayer.pause();
                    countDownTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callConnected = false;
                // falls through to end the call
            case R.id.iv_end_call_mess:
                endCall();
                break;

            case R.id.img_call:
                // acceptCall runs on every tap of this button; only the layout swap and Timer
                // start below are guarded.
                acceptCall();
                // The guard stops repeated taps from starting a second Timer and counting
                // callSeconds twice per second.
                if (!callConnected) {
                    llBtnCall.setVisibility(View.GONE);
                    tv_title_call.setVisibility(View.GONE);
                    rlLayoutCallOk.setVisibility(View.VISIBLE);
                    tvRinging.setVisibility(View.VISIBLE);
                    mediaPlayer.pause();
                    // Cancelling matters as much as pausing: without it, the next onFinish would
                    // start the ringtone again.
                    countDownTimer.cancel();
                    startCallTimer();
                    callConnected = true;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_call_wechat);
        ButterKnife.bind(this);
        // The launching Intent must carry a ContactInfo under KEY_OBJECT_CONTACTS.
        this.contact = (ContactInfo) getIntent().getExtras().getSerializable("KEY_OBJECT_CONTACTS");
        // A resource id of 0 falls back to R.drawable.ic_default.
        img_background.setImageDrawable(contact.getImageResId() != 0 ? getResources().getDrawable(contact.getImageResId()) : getResources().getDrawable(R.drawable.ic_default));
        bindContact();
        startRinging();
        // The screen always begins unanswered, matching the ringing state that bindContact set.
        callConnected = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismiss the keyguard, show over the lock screen and turn the screen on.
        Window window = getWindow();
        // addFlags ORs into the current window flags, so adding them again on each resume is
        // harmless.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /** However the screen closes, back included, the ringtone, call timer and player stop. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer before the release keeps onFinish from starting a released player.
        countDownTimer.cancel();
        mediaPlayer.release();
        // timer stays null until the call is answered, so it is cancelled only if it was started.
        if (timer != null) {
            timer.cancel();
        }
    }
}
