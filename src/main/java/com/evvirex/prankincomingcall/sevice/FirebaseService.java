/*
 * Receives Firebase Cloud Messaging callbacks and turns a message's notification payload into a
 * system notification that opens MainActivity when tapped. onMessageReceived logs the sender and
 * any data payload, and passes the notification title and body to sendNotification. onNewToken
 * logs the refresh and hands the token to sendRegistrationToServer. Before posting,
 * sendNotification registers the notification channel on every call.
 */
package com.evvirex.prankincomingcall.sevice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.activitys.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.core.Logger;

public class FirebaseService extends FirebaseMessagingService {

    private void handleDataMessage() {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Logger.getInstance().logDebug(getClass(), "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // The data map is only logged and read here. Its contents are not passed on to
            // handleDataMessage.
            Logger.getInstance().logDebug(getClass(), "Message data payload: " + remoteMessage.getData());
            remoteMessage.getData();
            handleDataMessage();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.getInstance().logDebug(getClass(), "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // The title and body are passed on as received, so either may be null if the sender
            // left it out.
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }

    }

    @Override
    public void onNewToken(String token) {
        Logger.getInstance().logDebug(getClass(), "Refreshed token");

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageTitle FCM message title received.
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageTitle, String messageBody) {

        // Tapping the notification opens MainActivity. With CLEAR_TOP, if MainActivity is already
        // in the task, the activities above it are closed and no new copy is stacked on top.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and the same intent give every notification the same PendingIntent.
        // ONE_SHOT lets it be sent only once. Recent Android versions require the mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // The same channelId is used by the builder and by the channel created below, so the
        // notification lands in that channel.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_stat_ic_notification)) //drawable icon
                        .setSmallIcon(R.drawable.ic_add) //small icon
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        NotificationChannel channel = new NotificationChannel(channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT);
        // Creating a channel whose ID already exists does not add a second one, so repeating this
        // on every message is harmless.
        notificationManager.createNotificationChannel(channel);

        // The fixed ID 0 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
