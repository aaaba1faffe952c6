/*
 * Robolectric tests for the fake-call flow: scheduling a call from the contact list or
 * SetTimeCallActivity, the worker that picks the screen from type and style, and the ringing,
 * answered and video screens. setUp registers a short media entry for each ringtone and records
 * every MediaPlayer shadow as it is created, so ringtone() can check the most recent one.
 * Asynchronous image loads and timers are polled with waitFor, which mixes real sleeps with looper
 * time.
 */
package com.evvirex.prankincomingcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.evvirex.prankincomingcall.activitys.*;
import com.evvirex.prankincomingcall.sevice.TimeCallService;
import com.evvirex.prankincomingcall.sevice.TimerCallWorker;
import com.google.android.gms.ads.AdView;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.triggertrap.seekarc.SeekArc;

import app.core.ContactStore;
import model.ContactInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(AppRun.Runner.class)
public class CallsTest {
    /**
     * ARGB value expected at pixel (1,1) of profile_image once the picked picture (the copy of
     * ic_en_flag.png made in setUp) has been decoded.
     */
    private static final int PICKED = 0xFF1A237E;
    /**
     * ARGB value expected at pixel (1,1) of profile_image when the contact carries the ic_es_flag
     * drawable instead of a file.
     */
    private static final int BUNDLED = 0xFFF9A825;
    /**
     * Every player shadow created during the test, in creation order; the last entry belongs to
     * the screen launched most recently.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private Application app;
    private String picture;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppRun.startProviders();
        // Each raw ringtone gets a 1000 ms media entry with no preparation delay, so the screens'
        // players can prepare and reach STARTED under ShadowMediaPlayer.
        for (int raw : new int[] {R.raw.call_default, R.raw.call_line, R.raw.call_messenger, R.raw.call_wechat}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // The listener runs for every new MediaPlayer, so players keeps growing across screens
        // launched in one test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // A real temporary file stands in for a picked gallery image, so screens that decode the
        // contact's image path get actual bitmap data.
        File file = File.createTempFile("picked", ".png");
        Files.copy(Paths.get("src/main/res/drawable/ic_en_flag.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        picture = file.getPath();
    }

    private ContactInfo contact() {
        ContactInfo contact = new ContactInfo();
        contact.setId(1);
        contact.setName("Ann Lee");
        contact.setPhone("555 0100");
        contact.setImageUri(picture);
        contact.setVideoUri("/sdcard/clip.mp4");
        return contact;
    }

    /**
     * Pops the next activity intent started through the application, or returns null when none is
     * queued; each call consumes one intent.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void click(Activity screen, int id) {
        AppRun.tap(screen.findViewById(id));
    }

    /**
     * Returns 0 when profile_image does not yet hold a BitmapDrawable, so waitFor keeps polling
     * until the image load finishes.
     */
    private static int pixel(Activity screen, int id) {
        Drawable drawable = ((ImageView) screen.findViewById(id)).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(1, 1) : 0;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Takes the newest player and checks that its source is the given raw resource, so a screen
     * that picked the wrong ringtone fails here.
     */
    private ShadowMediaPlayer ringtone(int raw) {
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(raw, player.getSourceResId());
        return player;
    }

    /**
     * Polls up to 200 times. Each round sleeps 50 ms of real time for background threads and
     * advances the looper 50 ms, so it fails with "waited too long" after roughly 10 seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("waited too long", i < 200);
            Thread.sleep(50);
            AppRun.advance(50);
        }
    }

    @Test
    public void contactListCallOpensScreenAfterItsDelay() throws Exception {
        new ContactStore().add(app, contact());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With overlay permission granted, the tap below schedules the call instead of asking for
        // the permission.
        ShadowSettings.setCanDrawOverlays(true);
        // The test WorkManager keeps the enqueued work waiting until its delay is marked as met
        // through the test driver.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        Activity main = AppRun.launch(new Intent(app, MainActivity.class));
        RecyclerView list = main.findViewById(R.id.rv_contact);
        AppRun.tap(list.getChildAt(0).findViewById(R.id.iv_call_video));
        AppRun.idle();

        // The worker's class name is the tag the work is queried by; exactly one request is
        // expected.
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosByTag(TimerCallWorker.class.getName()).get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertNull(started());
        // Meeting the delay runs TimerCallWorker at once, and the worker starts the call screen;
        // before this, started() was null.
        WorkManagerTestInitHelper.getTestDriver(app).setInitialDelayMet(work.getId());
        Intent call = started();
        assertEquals(ActivityCallVideoAndroid.class.getName(), call.getComponent().getClassName());
        assertTrue((call.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ContactInfo sent = (ContactInfo) call.getSerializableExtra("KEY_OBJECT_CONTACTS");
        assertEquals(List.of("Ann Lee", "555 0100", picture, "/sdcard/clip.mp4"),
                List.of(sent.getName(), sent.getPhone(), sent.getImageUri(), sent.getVideoUri()));
        // The contact was saved without an image resource, yet the sent copy carries ic_default.
        assertEquals(R.drawable.ic_default, sent.getImageResId());
        assertTrue(AppRun.visibleTexts(AppRun.launch(call)).contains("Ann Lee"));
    }

    @Test
    public void setTimeCallOpensChosenStyleAfterTheDelayInMilliseconds() throws Exception {
        Activity setTime = AppRun.launch(new Intent(app, SetTimeCallActivity.class).putExtra("KEY_OBJECT_CONTACTS", contact()));
        click(setTime, R.id.rl_line);
        click(setTime, R.id.rl_btn_call_video);
        Intent start = shadowOf(app).getNextStartedService();
        // Without moving the arc, the service is asked for a 120000 ms delay.
        assertEquals(120000L, start.getLongExtra("TIME_CALL", 0));
        // The delay is shortened to 2000 ms before the service runs, so the test waits seconds
        // rather than two minutes.
        start.putExtra("TIME_CALL", 2000L);
        long begun = System.currentTimeMillis();
        ServiceController<TimeCallService> service = Robolectric.buildService(TimeCallService.class, start).create().startCommand(0, 1);
        Intent[] call = new Intent[1];
        waitFor(() -> (call[0] = started()) != null);
        long waited = System.currentTimeMillis() - begun;
        // The upper bound of 8000 ms leaves room for the 50 ms polling rounds and slow machines,
        // while still proving the service waited the requested 2000 ms.
        assertTrue(waited + " ms", waited >= 2000 && waited < 8000);
        assertEquals(ActivityCallVideoLine.class.getName(), call[0].getComponent().getClassName());
        assertTrue((call[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(AppRun.visibleTexts(AppRun.launch(call[0])).contains("Ann Lee"));

        ((SeekArc) setTime.findViewById(R.id.seekArc)).setProgress(0);
        // After setProgress(0), the voice call button sends a zero delay, and the Line style
        // chosen earlier still selects ActivityCallLine.
        click(setTime, R.id.rl_btn_call);
        Intent now = shadowOf(app).getNextStartedService();
        assertEquals(0L, now.getLongExtra("TIME_CALL", -1));
        service.withIntent(now).startCommand(0, 2);
        waitFor(() -> (call[0] = started()) != null);
        assertEquals(ActivityCallLine.class.getName(), call[0].getComponent().getClassName());
        begun = System.currentTimeMillis();
        // Reusing the same service with the 2000 ms intent shows each start command keeps its own
        // delay; the earlier zero-delay command does not shorten this one.
        service.withIntent(start).startCommand(0, 3);
        waitFor(() -> (call[0] = started()) != null);
        assertTrue(System.currentTimeMillis() - begun >= 2000);
    }

    @Test
    public void voiceScreensRingShowCallerAndDecline() throws Exception {
        Object[][] screens = {
                {ActivityCallAndroid.class, R.raw.call_default, R.id.img_end_call},
                {ActivityCallMessenger.class, R.raw.call_messenger, R.id.img_call_out},
                {ActivityCallLine.class, R.raw.call_line, R.id.img_call_out},
                {ActivityCallWechat.class, R.raw.call_wechat, R.id.img_call_out}};
        ContactInfo picked = contact();
        // Image resource 0 leaves only the picked file, so the profile picture must come from the
        // file path and turn PICKED.
        picked.setImageRes(0);
        for (Object[] row : screens) {
            Activity call = AppRun.launch(new Intent(app, (Class<?>) row[0]).putExtra("KEY_OBJECT_CONTACTS", picked));
            ShadowMediaPlayer player = ringtone((Integer) row[1]);
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            assertTrue(AppRun.visibleTexts(call).contains("Ann Lee"));
            System.gc();
            // The picture loads asynchronously, so the check polls rather than reading the pixel
            // right after launch.
            waitFor(() -> pixel(call, R.id.profile_image) == PICKED);
            click(call, (Integer) row[2]);
            assertTrue(call.isFinishing());
            // Declining pauses the ringtone rather than leaving it in STARTED.
            assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        }
        assertEquals("555 0100", text(AppRun.launch(new Intent(app, ActivityCallAndroid.class)
                .putExtra("KEY_OBJECT_CONTACTS", contact())), R.id.tv_number));
    }

    @Test
    public void answeredVoiceCallShowsRunningTimerUntilHangUp() throws Exception {
        int[][] screens = {
                {R.id.rl_call_ok, R.id.img_end_call_ok}, {R.id.rl_control_call, R.id.img_end_call},
                {R.id.ll_btn_call_ok, R.id.img_end_call_ok}, {R.id.rl_layout_call_ok, R.id.iv_end_call_mess}};
        Class<?>[] types = {ActivityCallAndroid.class, ActivityCallMessenger.class, ActivityCallLine.class, ActivityCallWechat.class};
        ContactInfo bundled = contact();
        // Without an image path, each screen has to draw the bundled ic_es_flag resource, which
        // waitFor detects as BUNDLED.
        bundled.setImageUri(null);
        bundled.setImageRes(R.drawable.ic_es_flag);
        List<Activity> calls = new ArrayList<>();
        for (Class<?> type : types) {
            Activity call = AppRun.launch(new Intent(app, type).putExtra("KEY_OBJECT_CONTACTS", bundled));
            ShadowMediaPlayer player = players.get(players.size() - 1);
            waitFor(() -> pixel(call, R.id.profile_image) == BUNDLED);
            click(call, R.id.img_call);
            assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
            calls.add(call);
        }
        // One set of seen timer texts per answered screen. Polling records every value tv_ringing
        // takes, so the check passes once each screen has shown both "00:00" and "00:01", whatever
        // the exact timing.
        List<Set<String>> shown = calls.stream().map(call -> new HashSet<String>()).collect(Collectors.toList());
        waitFor(() -> {
            for (int i = 0; i < calls.size(); i++) {
                shown.get(i).add(text(calls.get(i), R.id.tv_ringing));
            }
            return shown.stream().allMatch(texts -> texts.containsAll(List.of("00:00", "00:01")));
        });
        for (int i = 0; i < calls.size(); i++) {
            Activity call = calls.get(i);
            // Each style shows its own in-call control layout after answering; the ids are paired
            // with the hang-up button in the same row of screens.
            assertEquals(View.VISIBLE, call.findViewById(screens[i][0]).getVisibility());
            assertEquals(View.VISIBLE, call.findViewById(R.id.tv_ringing).getVisibility());
            click(call, screens[i][1]);
            assertTrue(call.isFinishing());
            AppRun.close(call);
        }
        // Timer texts are captured after hang-up and close. 1.5 s later they must be unchanged,
        // which shows the timers stopped with their screens.
        List<String> closedAt = calls.stream().map(call -> text(call, R.id.tv_ringing)).collect(Collectors.toList());
        Thread.sleep(1500);
        AppRun.idle();
        assertEquals(closedAt, calls.stream().map(call -> text(call, R.id.tv_ringing)).collect(Collectors.toList()));
    }

    @Test
    public void ringingScreensLeftWithBackStopAndFreeTheRingtone() throws Exception {
        Object[][] screens = {
                {ActivityCallAndroid.class, R.raw.call_default}, {ActivityCallMessenger.class, R.raw.call_messenger},
                {ActivityCallLine.class, R.raw.call_line}, {ActivityCallWechat.class, R.raw.call_wechat},
                {ActivityCallVideoAndroid.class, R.raw.call_default}, {ActivityCallVideoMessenger.class, R.raw.call_messenger},
                {ActivityCallVideoLine.class, R.raw.call_line}, {ActivityCallVideoWechat.class, R.raw.call_wechat}};
        for (Object[] row : screens) {
            Activity call = AppRun.launch(new Intent(app, (Class<?>) row[0]).putExtra("KEY_OBJECT_CONTACTS", contact()));
            ShadowMediaPlayer player = ringtone((Integer) row[1]);
            // Back on a ringing screen, followed by close and 1000 ms of looper time, must end in
            // END, meaning the ringtone player was released and not just paused.
            call.onBackPressed();
            assertTrue(call.isFinishing());
            AppRun.close(call);
            AppRun.advance(1000);
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void videoRingingScreensAnswerIntoTheirInCallScreenOrDecline() throws Exception {
        Object[][] screens = {
                {ActivityCallVideoAndroid.class, R.raw.call_default, R.id.img_end_call, ActivityVideoAndroid.class},
                {ActivityCallVideoMessenger.class, R.raw.call_messenger, R.id.img_call_out, ActivityVideo.class},
                {ActivityCallVideoLine.class, R.raw.call_line, R.id.img_call_out, ActivityVideo.class},
                {ActivityCallVideoWechat.class, R.raw.call_wechat, R.id.img_call_out, ActivityVideoWechat.class}};
        for (Object[] row : screens) {
            Intent intent = new Intent(app, (Class<?>) row[0]).putExtra("KEY_OBJECT_CONTACTS", contact());
            Activity ringing = AppRun.launch(intent);
            ShadowMediaPlayer player = ringtone((Integer) row[1]);
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            assertTrue(AppRun.visibleTexts(ringing).contains("Ann Lee"));
            waitFor(() -> pixel(ringing, R.id.profile_image) == PICKED);
            click(ringing, R.id.img_call);
            assertTrue(ringing.isFinishing());
            // Answering may leave the player paused or stopped; the test only requires that it no
            // longer plays.
            assertTrue(player.getState() != ShadowMediaPlayer.State.STARTED);
            Activity inCall = AppRun.next(ringing);
            assertEquals(row[3], inCall.getClass());
            assertTrue(AppRun.visibleTexts(inCall).contains("Ann Lee"));

            // The same intent is launched again to test the decline button on a fresh ringing
            // screen, which gets a new player checked through ringtone().
            Activity declined = AppRun.launch(intent);
            click(declined, (Integer) row[2]);
            assertTrue(declined.isFinishing());
            assertTrue(ringtone((Integer) row[1]).getState() != ShadowMediaPlayer.State.STARTED);
        }
    }

    @Test
    public void inCallVideoScreensPlayTheVideoBesideTheCameraAndEnd() throws Exception {
        Object[][] screens = {
                {ActivityVideo.class, R.id.iv_end_video}, {ActivityVideoAndroid.class, R.id.img_end_call},
                {ActivityVideoWechat.class, R.id.iv_end_video}};
        for (Object[] row : screens) {
            Activity inCall = AppRun.launch(new Intent(app, (Class<?>) row[0]).putExtra("KEY_OBJECT_CONTACTS", contact()));
            // The in-call screens reuse the id viewpager for their VideoView. The source may be
            // set either as a path or as a URI, so both are accepted.
            ShadowVideoView video = shadowOf((VideoView) inCall.findViewById(R.id.viewpager));
            String source = video.getVideoPath() != null ? video.getVideoPath() : video.getVideoURIString();
            assertEquals("/sdcard/clip.mp4", source);
            assertTrue(video.getCurrentVideoState() == ShadowVideoView.START || video.getCurrentVideoState() == ShadowVideoView.RESUME);
            assertTrue(AppRun.visibleTexts(inCall).contains("Ann Lee"));
            assertEquals(Facing.FRONT, ((CameraView) inCall.findViewById(R.id.camera)).getFacing());
            // Only the last permission request is inspected; it must ask for camera and microphone
            // together, in this order.
            assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                    List.of(shadowOf(inCall).getLastRequestedPermission().requestedPermissions));
            click(inCall, (Integer) row[1]);
            assertTrue(inCall.isFinishing());
        }
        // ActivityVideo additionally shows a banner holding an AdView as its first child.
        ViewGroup banner = AppRun.launch(new Intent(app, ActivityVideo.class).putExtra("KEY_OBJECT_CONTACTS", contact()))
                .findViewById(R.id.banner_view);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void videoCallTimerStopsAtTheVideoLength() throws Exception {
        Activity inCall = AppRun.launch(new Intent(app, ActivityVideoAndroid.class).putExtra("KEY_OBJECT_CONTACTS", contact()));
        ShadowVideoView video = shadowOf((VideoView) inCall.findViewById(R.id.viewpager));
        // With a 2000 ms video, the call timer can reach "00:01" but never "00:02".
        video.setDuration(2000);
        video.getOnPreparedListener().onPrepared(null);
        // The video prepares again after the screen pauses and resumes.
        video.getOnPreparedListener().onPrepared(null);
        // A second prepare must not start another timer; the display still stops at "00:01" after
        // 2 more seconds.
        waitFor(() -> text(inCall, R.id.tv_ringing).equals("00:01"));
        Thread.sleep(2000);
        AppRun.idle();
        assertEquals("00:01", text(inCall, R.id.tv_ringing));

        Activity ended = AppRun.launch(new Intent(app, ActivityVideoAndroid.class).putExtra("KEY_OBJECT_CONTACTS", contact()));
        video = shadowOf((VideoView) ended.findViewById(R.id.viewpager));
        // A 60 s video keeps its timer running; ending the call at "00:00" must freeze the display
        // there.
        video.setDuration(60000);
        video.getOnPreparedListener().onPrepared(null);
        waitFor(() -> text(ended, R.id.tv_ringing).equals("00:00"));
        click(ended, R.id.img_end_call);
        AppRun.close(ended);
        Thread.sleep(1500);
        AppRun.idle();
        assertEquals("00:00", text(ended, R.id.tv_ringing));
    }

    @Test
    public void workerOpensScreenOfTypeAndStyle() throws Exception {
        // Type string and style index select one of eight screens (0 Android, 1 Messenger, 2 Line,
        // 3 Wechat). Any other type makes doWork return failure and start nothing.
        Object[][] table = {
                {"CALL_MES", 0, ActivityCallAndroid.class}, {"CALL_MES", 1, ActivityCallMessenger.class},
                {"CALL_MES", 2, ActivityCallLine.class}, {"CALL_MES", 3, ActivityCallWechat.class},
                {"CALL_VIDEO", 0, ActivityCallVideoAndroid.class}, {"CALL_VIDEO", 1, ActivityCallVideoMessenger.class},
                {"CALL_VIDEO", 2, ActivityCallVideoLine.class}, {"CALL_VIDEO", 3, ActivityCallVideoWechat.class},
                {"CALL_OTHER", 0, null}};
        for (Object[] row : table) {
            Data data = new Data.Builder().putString("name", "Ann Lee").putString("typeCall", (String) row[0])
                    .putInt("idCall", (Integer) row[1]).build();
            ListenableWorker.Result result = TestListenableWorkerBuilder.from(app, TimerCallWorker.class)
                    .setInputData(data).build().doWork();
            Intent call = started();
            if (row[2] == null) {
                assertEquals(ListenableWorker.Result.failure(), result);
                assertNull(call);
            } else {
                assertEquals(ListenableWorker.Result.success(), result);
                assertEquals(((Class<?>) row[2]).getName(), call.getComponent().getClassName());
            }
        }
    }
}
