/*
 * Shows a fake incoming call in a third style for the contact in the intent, with a repeating
 * ringtone and, after answering, a seconds counter. onCreate reads the ContactInfo, shows the
 * answer/decline buttons, starts the sound and puts the text_call string in the status line.
 * onClick answers (acceptCall, stop the ringtone, swap to the in-call controls, start the timer)
 * or ends the call through endCall. onDestroy stops the player and both timers, which these paths
 * share.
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

import de.hdodenhof.circleimageview.CircleImageView;

import base.BaseCallActivity;

import app.core.ImageUtils;
import app.core.TimeFormatter;

import model.ContactInfo;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityCallMessenger extends BaseCallActivity {

    @BindView(R.id.img_call)
    ImageView img_call;
    @BindView(R.id.img_end_call)
    ImageView img_end_call;
    @BindView(R.id.img_call_out)
    ImageView img_call_out;

    @BindView(R.id.ll_btn_call)
    LinearLayout ll_btn_call;

    @BindView(R.id.rl_control_call)
    RelativeLayout rl_control_call;

    @BindView(R.id.tv_ringing)
    TextView tvRinging;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    private MediaPlayer ringtonePlayer;
    private CountDownTimer ringtoneTimer;
    /** Counts the answered call's time; cancelled when the screen is destroyed. */
    private Timer timer;
    private int callSeconds = 0;
    private ContactInfo contact;
    /**
     * Set on the first answer so further taps on img_call skip the swap and do not start another
     * timer.
     */
    private boolean callAnswered = false;

    private void startRingtone() {
        // Resolves the sound by name in res/raw at run time.
        int res_Id = getResources().getIdentifier("call_messenger", "raw", getPackageName());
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

    /**
     * Fills the name and photo when a contact is present, preferring a file URI over the resource
     * id. It then shows the answer/decline buttons and hides the in-call controls.
     */
    private void setupCallUi() {
        if (contact != null) {
            if (contact.getName() != null && !contact.getName().isEmpty()) {
                tvName.setText(contact.getName());
            }
            if (contact.getImageUri() != null) {
                ImageUtils.loadFile(profileImage, contact.getImageUri());
            } else {
                ImageUtils.loadResource(profileImage, contact.getImageResId());
            }
        }
        rl_control_call.setVisibility(View.GONE);
        ll_btn_call.setVisibility(View.VISIBLE);
    }

    private void startCallTimer() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs off the UI thread, so the text change and increment are posted to
                // it; callSeconds is only used there.
                ActivityCallMessenger.this.runOnUiThread(new Runnable() {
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
                // acceptCall runs on every tap; the guard limits the swap and timer to the first.
                acceptCall();
                if (!callAnswered) {
                    ringtonePlayer.pause();
                    ringtoneTimer.cancel();
                    rl_control_call.setVisibility(View.VISIBLE);
                    ll_btn_call.setVisibility(View.GONE);
                    startCallTimer();
                    callAnswered = true;
                }
                break;
            case R.id.img_call_out:
                // Declining while ringing stops the sound, then shares the end-call path with the
                // in-call button.
                try {
                    ringtonePlayer.pause();
                    ringtoneTimer.cancel();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                callAnswered = false;
                // falls through to end the call
            case R.id.img_end_call:
                endCall();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        ButterKnife.bind(this);
        // The starting intent must carry a ContactInfo under KEY_OBJECT_CONTACTS; setupCallUi
        // tolerates a null contact.
        contact = (ContactInfo) getIntent().getExtras().getSerializable("KEY_OBJECT_CONTACTS");
        setupCallUi();
        startRingtone();
        // Set here so the status line shows text_call while ringing. After an answer,
        // startCallTimer replaces it with the elapsed time from the first tick on.
        tvRinging.setText(getResources().getString(R.string.text_call));
        callAnswered = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Window window = getWindow();
        // These flags let the screen appear over the lock screen and turn the display on. They are
        // re-added on each resume.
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
        // timer exists only after an answer.
        if (timer != null) {
            timer.cancel();
        }
    }
}
