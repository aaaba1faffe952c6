/*
 * Feeds the app's FirebaseService RemoteMessage objects under Robolectric and checks the results
 * through the shadowed NotificationManager and ShadowLog. A notification payload must be posted
 * with its title and body, and must open MainActivity when tapped. A data payload and a new token
 * must only be logged.
 */
package com.evvirex.prankincomingcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.evvirex.prankincomingcall.activitys.MainActivity;
import com.evvirex.prankincomingcall.sevice.FirebaseService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

@RunWith(AppRun.Runner.class)
public class PushTest {
    /**
     * JUnit makes a new PushTest instance for each test, so each test gets its own freshly created
     * service.
     */
    private final FirebaseService service = Robolectric.buildService(FirebaseService.class).create().get();

    private List<Notification> posted() {
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void notificationPayloadIsPostedAndItsTapOpensMain() throws Exception {
        Bundle payload = new Bundle();
        payload.putString("from", "123456");
        // Setting "gcm.n.e" to "1" is what makes RemoteMessage see a notification in the bundle;
        // without it getNotification() gives null, and no title or body reaches the service.
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.notification.title", "Incoming");
        payload.putString("gcm.notification.body", "Your prank is ready");
        service.onMessageReceived(new RemoteMessage(payload));

        // get(0) throws IndexOutOfBoundsException when nothing was posted, which fails the test.
        Notification notification = posted().get(0);
        assertEquals("Incoming", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your prank is ready", notification.extras.getString(Notification.EXTRA_TEXT));
        // Firing the PendingIntent makes Robolectric record the started activity on the
        // application's shadow, where the next line reads it.
        notification.contentIntent.send();
        assertEquals(MainActivity.class.getName(),
                shadowOf(service.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dataPayloadAndNewTokenAreLogged() {
        service.onMessageReceived(new RemoteMessage.Builder("123456@fcm.googleapis.com").addData("call", "now").build());
        service.onNewToken("token");

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseService")) {
            logged.add(item.msg);
        }
        assertTrue(logged.contains("FunnyVideos: Message data payload: {call=now}"));
        assertTrue(logged.contains("FunnyVideos: Refreshed token"));
        // Neither a data-only message nor a new token may lead to a posted notification.
        assertTrue(posted().isEmpty());
    }
}
