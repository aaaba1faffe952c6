/*
 * Shows a fake incoming call in a second style for the contact in the intent, with a repeating
 * ringtone and, once answered, a seconds counter. onCreate reads the ContactInfo, sets up the
 * ringing state and starts the sound. onClick answers (acceptCall, swap controls, stop the
 * ringtone, start the timer) or ends the call through endCall. The ringtone player, its restart
 * timer and the call timer are shared by these paths and stopped in onDestroy.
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

import app.core.ImageUtils;
import app.core.TimeFormatter;

import model.ContactInfo;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityCallLine extends BaseCallActivity {
    @BindView(R.id.img_loading)
    ImageView img_loading;
    @BindView(R.id.img_call_out)
    ImageView img_call_out;
    @BindView(R.id.img_call)
    ImageView img_call;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.img_end_call_ok)
    ImageView img_end_call_ok;
    @BindView(R.id.ll_btn_call)
    LinearLayout llBtnCall;
    @BindView(R.id.ll_btn_call_ok)
    RelativeLayout llBtnCallOk;
    @BindView(R.id.tv_ringing)
    TextView tvRinging;
    @BindView(R.id.tv_name)
    TextView tvName;
    private MediaPlayer ringtonePlayer;
    private CountDownTimer ringtoneTimer;
    /** Counts the answered call's time; cancelled when the screen is destroyed. */
    private Timer timer;
    private int callSeconds = 0;
    private ContactInfo contact;
    /**
     * True from the first answer on, so repeated taps on img_call neither swap controls nor start
     * another timer.
     */
    private boolean callAnswered = false;

    private void startRingtone() {
        // Finds the sound by name in res/raw at run time.
        int res_Id = getResources().getIdentifier("call_line", "raw", getPackageName());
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
     * Fills the name and photo when a contact is present, with a file URI preferred over the
     * resource id. It then sets the ringing state: loading image and call buttons shown, answered
     * controls and the time text hidden.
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
        img_loading.setVisibility(View.VISIBLE);
        llBtnCall.setVisibility(View.VISIBLE);
        llBtnCallOk.setVisibility(View.GONE);
        tvRinging.setVisibility(View.GONE);
    }

    private void startCallTimer() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The update is posted to the UI thread because TimerTask runs on the Timer's
                // thread; callSeconds is only touched there.
                ActivityCallLine.this.runOnUiThread(new Runnable() {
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
                // acceptCall runs on each tap; the guard below limits the UI change and timer to
                // the first.
                acceptCall();
                if (!callAnswered) {
                    img_loading.setVisibility(View.GONE);
                    llBtnCall.setVisibility(View.GONE);
                    llBtnCallOk.setVisibility(View.VISIBLE);
                    // The time text, hidden while ringing, now shows the counter that
                    // startCallTimer updates each second.
                    tvRinging.setVisibility(View.VISIBLE);
                    ringtonePlayer.pause();
                    ringtoneTimer.cancel();
                    startCallTimer();
                    callAnswered = true;
                }
                break;
            case R.id.img_call_out:
                // Declining while ringing stops the sound, then falls into the shared end-call
                // path.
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
        setContentView(R.layout.activity_call_line);
        ButterKnife.bind(this);
        // The starting intent must carry a ContactInfo under KEY_OBJECT_CONTACTS; setupCallUi
        // handles a null contact.
        contact = (ContactInfo) getIntent().getExtras().getSerializable("KEY_OBJECT_CONTACTS");
        setupCallUi();
        startRingtone();
        callAnswered = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Window window = getWindow();
        // These flags let the screen appear over the lock screen and turn the display on. They are
        // re-added on every resume.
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
        // timer is created only on answer, hence the check.
        if (timer != null) {
            timer.cancel();
        }
    }
}
