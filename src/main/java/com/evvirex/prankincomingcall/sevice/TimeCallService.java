package com.evvirex.prankincomingcall.sevice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.evvirex.prankincomingcall.activitys.ActivityCallAndroid;
import com.evvirex.prankincomingcall.activitys.ActivityCallLine;
import com.evvirex.prankincomingcall.activitys.ActivityCallMessenger;
import com.evvirex.prankincomingcall.activitys.ActivityCallVideoAndroid;
import com.evvirex.prankincomingcall.activitys.ActivityCallVideoLine;
import com.evvirex.prankincomingcall.activitys.ActivityCallVideoMessenger;
import com.evvirex.prankincomingcall.activitys.ActivityCallVideoWechat;
import com.evvirex.prankincomingcall.activitys.ActivityCallWechat;

import java.util.Timer;
import java.util.TimerTask;

import model.ContactInfo;

/**
 * Started service that waits, then opens one call screen chosen by callType and idCall.
 */
public class TimeCallService extends Service {

    private Context context;
    private int timeCall;
    private String callType;
    private int idCall;
    private ContactInfo contact;

    private boolean ready = false;
    /**
     * A Timer cannot schedule again once it is cancelled, so a fired call cancels only its own
     * task and a later start can still schedule here.
     */
    private Timer timer = new Timer();

    public TimeCallService() {
        timeCall = 1;
        idCall = 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

    }

    /** A service has no task of its own, so each call screen starts in a new one. */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The "CALL_VIDEO" extra holds the call type itself. "CALL_MES" picks voice screens and
        // "CALL_VIDEO" picks video screens.
        callType = intent.getExtras().getString("CALL_VIDEO");
        // Sent in milliseconds as a long; kept in seconds, used as timeCall*1000 ms for the period.
        // A delay of 0 (or a missing extra) runs at the shortest period the timer takes, 1 ms.
        timeCall = (int) (intent.getExtras().getLong("TIME_CALL") / 1000);
        // 1, 2, 3 and 0 each map to a screen. Any other value opens nothing, but the task is
        // still cancelled.
        idCall = intent.getExtras().getInt("ID_CALL");
        contact = (ContactInfo) intent.getExtras().getSerializable("KEY_OBJECT_CONTACTS");
        Log.e("*******", "" +timeCall);
        // A call that fired before leaves ready set; this one waits for its own first tick.
        ready = false;
        // The first run comes after 1000 ms and only sets ready. The next run is one period later.
        // With timeCall 5 the screen opens about 6 s after the start.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The first tick only arms the timer; the call screen opens on the next one
                if(ready){
                    if("CALL_MES".equals(callType)){
                        Intent mIntent;
                        if(1 == idCall){
                            mIntent = new Intent(TimeCallService.this,ActivityCallMessenger.class);
                            mIntent.putExtra("KEY_OBJECT_CONTACTS", contact);
                            startActivity(mIntent);
                        } else if(2 == idCall){
                            mIntent = new Intent(TimeCallService.this,ActivityCallLine.class);
                            mIntent.putExtra("KEY_OBJECT_CONTACTS", contact);
                            startActivity(mIntent);
                        } else if(3 == idCall) {
                            mIntent = new Intent(TimeCallService.this,ActivityCallWechat.class);
                            mIntent.putExtra("KEY_OBJECT_CONTACTS", contact);
                            startActivity(mIntent);
                        } else if(idCall == 0) {
                            mIntent = new Intent(TimeCallService.this,ActivityCallAndroid.class);
                            mIntent.putExtra("KEY_OBJECT_CONTACTS", contact);
                            startActivity(mIntent);
                        }

                        if(timer!=null){
                            cancel();
                            ready = false;
                        }

                    }else if("CALL_VIDEO".equals(callType)){
                        Intent mIntent;
                        if(1 == idCall){
                            mIntent = new Intent(TimeCallService.this,ActivityCallVideoMessenger.class);
                            mIntent.putExtra("KEY_OBJECT_CONTACTS", contact);
                            startActivity(mIntent);
                        } else if(2 == idCall){
                            mIntent = new Intent(TimeCallService.this,ActivityCallVideoLine.class);
                            mIntent.putExtra("KEY_OBJECT_CONTACTS", contact);
                            startActivity(mIntent);
                        } else if(3 == idCall) {
                            mIntent = new Intent(TimeCallService.this,ActivityCallVideoWechat.class);
                            mIntent.putExtra("KEY_OBJECT_CONTACTS", contact);
                            startActivity(mIntent);
                        } else if(idCall == 0) {
                            mIntent = new Intent(TimeCallService.this,ActivityCallVideoAndroid.class);
                            mIntent.putExtra("KEY_OBJECT_CONTACTS", contact);
                            startActivity(mIntent);
                        }

                        if(timer!=null){
                            cancel();
                            ready = false;
                        }
                    }

                }
                ready = true;
            }
        }, 1000, Math.max(timeCall*1000, 1));

        // Without its intent a restarted service has no call to make, so it is not restarted.
        return START_NOT_STICKY;
    }
}
