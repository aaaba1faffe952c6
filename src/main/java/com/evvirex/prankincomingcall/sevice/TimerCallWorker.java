/*
 * A WorkManager worker that shows a fake incoming-call screen when its scheduled work runs. The
 * constructor rebuilds a ContactInfo from the job's flat input Data and reads the call type and
 * screen number. doWork maps those two values to an activity class, then starts it in a new task
 * with the contact as a serializable extra. A launch that throws is reported as a failed run.
 */
package com.evvirex.prankincomingcall.sevice;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evvirex.prankincomingcall.activitys.ActivityCallAndroid;
import com.evvirex.prankincomingcall.activitys.ActivityCallLine;
import com.evvirex.prankincomingcall.activitys.ActivityCallMessenger;
import com.evvirex.prankincomingcall.activitys.ActivityCallVideoAndroid;
import com.evvirex.prankincomingcall.activitys.ActivityCallVideoLine;
import com.evvirex.prankincomingcall.activitys.ActivityCallVideoMessenger;
import com.evvirex.prankincomingcall.activitys.ActivityCallVideoWechat;
import com.evvirex.prankincomingcall.activitys.ActivityCallWechat;

import model.ContactInfo;

public class TimerCallWorker extends Worker {
    String callType;
    int idCall;
    ContactInfo contact;

    public TimerCallWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        // Missing int keys default to 0. Missing string keys come back as null, and that null is
        // stored in the contact unchanged.
        int id = workerParams.getInputData().getInt("id",0);
        int urlVideo = workerParams.getInputData().getInt("urlVideo",0);
        String name = workerParams.getInputData().getString("name");
        String phone = workerParams.getInputData().getString("phone");
        int urlImage = workerParams.getInputData().getInt("urlImage",0);
        String urlUriImage = workerParams.getInputData().getString("urlUriImage");
        String urlUriVideo = workerParams.getInputData().getString("urlUriVideo");
        String ringing = workerParams.getInputData().getString("ringing");


        // Work input Data holds only primitives and strings, so the contact travels as separate
        // fields and is reassembled here.
        contact = new ContactInfo();
        contact.setId(id);
        contact.setUrlVideo(urlVideo);
        contact.setName(name);
        contact.setPhone(phone);
        contact.setUrlImage(urlImage);
        contact.setUrlUriImage(urlUriImage);
        contact.setUrlUriVideo(urlUriVideo);
        contact.setRinging(ringing);

        callType = workerParams.getInputData().getString("typeCall");
        // A missing idCall becomes 0, which selects the Android-style screen.
        idCall = workerParams.getInputData().getInt("idCall",0);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context applicationContext = getApplicationContext();
        Log.d(getClass().getSimpleName(), "doWork in WorkerManager with Params ");
        try {
            // If typeCall matches neither known value, getActivityClass returns null. Whatever the
            // launch then throws is caught below.
            startCallActivity(applicationContext, getActivityClass(idCall, callType));
            // Both success and failure are final results, so WorkManager does not rerun this work.
            return Result.success();
        } catch (Throwable th) {
            return Result.failure();
        }
    }

    public void startCallActivity(Context applicationContext, Class activityClass) {
        Intent in = new Intent(applicationContext, activityClass);
        in.putExtra("KEY_OBJECT_CONTACTS", contact);
        // setFlags replaces any earlier flags. NEW_TASK is needed because the launch comes from
        // the application context, not from an activity.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(in);
    }

    /**
     * Within a known type, ids 1, 2 and 3 pick a specific screen, and any other id falls through
     * to the Android one. For example, ("CALL_VIDEO", 2) gives ActivityCallVideoLine, and
     * ("CALL_MES", 7) gives ActivityCallAndroid.
     */
    public Class getActivityClass(int idCall, String callType){
        if ("CALL_MES".equals(callType)) {
            if (1 == idCall) {
                return ActivityCallMessenger.class;
            } else if (2 == idCall) {
                return ActivityCallLine.class;
            } else if (3 == idCall) {
                return ActivityCallWechat.class;
            }
            return ActivityCallAndroid.class;
        } else if ("CALL_VIDEO".equals(callType)) {
            if (1 == idCall) {
                return ActivityCallVideoMessenger.class;
            } else if (2 == idCall) {
                return ActivityCallVideoLine.class;
            } else if (3 == idCall) {
                return ActivityCallVideoWechat.class;
            }
            return ActivityCallVideoAndroid.class;
        }
        // Any other callType, including null, gives no class.
        return null;
    }

}
