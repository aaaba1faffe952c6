/*
 * Robolectric tests for the contact list and forms on MainActivity, AddInfoActivity,
 * UpdateInfoActivity and SetTimeCallActivity, plus ContactStore itself. A fake "media" provider
 * answers the pickers' queries with files created in setUp. pick answers the screen's pending
 * activity-for-result, and deliver hands MainActivity the intent it started for itself. Work runs
 * on a synchronous executor, so a scheduled call is in WorkManager as soon as the click returns,
 * and runWaitingCall then releases it.
 */
package com.evvirex.prankincomingcall;

import static com.evvirex.prankincomingcall.AppRun.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.evvirex.prankincomingcall.activitys.AddInfoActivity;
import com.evvirex.prankincomingcall.activitys.LanguageSelectionActivity;
import com.evvirex.prankincomingcall.activitys.MainActivity;
import com.evvirex.prankincomingcall.activitys.SetTimeCallActivity;
import com.evvirex.prankincomingcall.activitys.UpdateInfoActivity;
import com.evvirex.prankincomingcall.fragment.ContactsFragment;
import com.evvirex.prankincomingcall.fragment.VoiceCallFragment;
import com.evvirex.prankincomingcall.sevice.TimeCallService;
import com.evvirex.prankincomingcall.sevice.TimerCallWorker;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.triggertrap.seekarc.SeekArc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.ContactStore;
import constants.DurationOptions;
import model.ContactInfo;
import navigation.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRun.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class ContactsTest {
    /** The gallery as the pickers query it: a row whose "_data" is a file named by the URI's last segment. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{u.getLastPathSegment().equals("cloud") ? null : file(u.getLastPathSegment()).getPath()});
            return c;
        }
        /**
         * The MIME type follows only the path, so anything under /video/ reads as video/mp4 and
         * everything else as image/png.
         */
        @Override public String getType(Uri u) { return u.getPath().contains("/video/") ? "video/mp4" : "image/png"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Base URIs the pickers are answered with; the segment appended to them names the file in the
     * files directory.
     */
    static final String IMAGE = "content://media/external/images/media/";
    static final String VIDEO = "content://media/external/video/media/";
    /**
     * Separate ContactStore used to seed and inspect the same saved contacts the screens read and
     * write.
     */
    final ContactStore store = new ContactStore();

    @Before
    public void setUp() throws IOException {
        AppRun.startProviders();
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The synchronous executor makes enqueued work visible to work() right after the click
        // that schedules it.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(file(name))) {
                // a.png is 7 pixels wide and b.png is 9, so pictureWidth can tell which picked
                // picture a row or screen shows.
                Bitmap.createBitmap(name.equals("a.png") ? 7 : 9, 5, Bitmap.Config.ARGB_8888)
                        .compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Empty video files: only their paths matter to the forms and the store.
        new FileOutputStream(file("clip.mp4")).close();
        new FileOutputStream(file("clip2.mp4")).close();
    }

    static android.content.Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    static File file(String name) {
        return new File(ctx().getFilesDir(), name);
    }

    static ContactInfo contact(int id, String name) {
        ContactInfo c = new ContactInfo();
        c.setId(id);
        c.setName(name);
        // Phone is "555" followed by the id, so contact 9 has phone "5559".
        c.setPhone("555" + id);
        return c;
    }

    void save(ContactInfo... contacts) {
        // Wraps the contacts in a mutable ArrayList; calling it with no arguments saves an empty
        // list.
        store.saveContacts(ctx(), new ArrayList<>(Arrays.asList(contacts)));
    }

    /**
     * Returns whatever the store holds; the store test expects null before anything is saved.
     */
    List<ContactInfo> stored() {
        return store.getContacts(ctx());
    }

    static MainActivity main() {
        return AppRun.launch(new Intent(ctx(), MainActivity.class));
    }

    static void click(Activity a, int id) {
        AppRun.tap(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void pick(Activity a, String uri) {
        // Answers the most recent startActivityForResult with RESULT_OK and the given URI, then
        // idles so the screen handles the result. It needs a pending request, such as the one from
        // clicking img_avatar or rl_add_video.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(uri)));
        idle();
    }

    /** Picks a video, removes it with the form's Remove video button, then picks the one it keeps. */
    static void pickRemoveAndPickVideo(Activity a, String removed, String kept) {
        click(a, R.id.rl_add_video);
        pick(a, VIDEO + removed);
        click(a, R.id.img_remove_video);
        assertFalse(a.findViewById(R.id.rl_video).isShown());
        click(a, R.id.rl_add_video);
        pick(a, VIDEO + kept);
    }

    /** Hands the MainActivity intent started last to the running MainActivity, as singleTop does. */
    static void deliver(MainActivity main) {
        Intent intent;
        do {
            // Other started activities are skipped until one for MainActivity turns up; there has
            // to be one queued.
            intent = shadowOf(main).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(MainActivity.class.getName()));
        // Delivering through onNewIntent on the existing activity is how the tests see a save or a
        // Navigator call refresh the running MainActivity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
        idle();
    }

    static RecyclerView list(Activity main) {
        return main.findViewById(R.id.rv_contact);
    }

    static View row(Activity main, int position) {
        // Uses the view holder bound at that adapter position, so the row must be laid out.
        return list(main).findViewHolderForAdapterPosition(position).itemView;
    }

    static String name(Activity main, int position) {
        return ((TextView) row(main, position).findViewById(R.id.tv_name)).getText().toString();
    }

    static int pictureWidth(View row) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.profile_image)).getDrawable()).getBitmap().getWidth();
    }

    static String json(Object o) {
        return new Gson().toJson(o);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Fetches the activity the last action started and checks its class, failing the test if
        // another screen opened.
        T next = AppRun.next(from);
        assertEquals(type, next.getClass());
        return next;
    }

    @Test
    public void mainScreenSwitchesFormsFollowsNavigatorAndOpensMenuScreens() {
        MainActivity main = main();
        // With nothing stored, the empty-list text shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_not_data).getVisibility());
        save(contact(1, "Ann"));
        // The connectivity broadcast is what makes the open screen reload its list after a direct
        // save.
        ctx().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("Ann", name(main, 0));
        // Emptying the store before switching forms makes the empty text show again when the
        // contacts tab returns.
        save();
        click(main, R.id.btn_voice_call);
        assertTrue(main.findViewById(R.id.parentView).isShown());
        click(main, R.id.btn_video_call);
        assertTrue(main.findViewById(R.id.rl_add_video).isShown());
        click(main, R.id.btn_contacts);
        assertTrue(main.findViewById(R.id.tv_not_data).isShown());

        // Navigator starts MainActivity for the requested fragment; deliver hands that intent to
        // the running screen, which then shows the voice-call form.
        Navigator.getInstance().navigate(main, null, VoiceCallFragment.class);
        deliver(main);
        assertTrue(main.findViewById(R.id.parentView).isShown());
        save(contact(1, "Ann"));
        Navigator.getInstance().navigate(main, null, ContactsFragment.class);
        deliver(main);
        assertEquals("Ann", name(main, 0));
        save(contact(1, "Ann"), contact(2, "Bo"));
        ctx().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("Bo", name(main, 1));

        assertTrue(main.getSupportActionBar().isShowing());
        shadowOf(main).clickMenuItem(R.id.action_language);
        next(main, LanguageSelectionActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_add_contact);
        next(main, AddInfoActivity.class);
    }

    @Test
    public void voiceContactNeedsANameAndJoinsTheListWithItsPicture() {
        save(contact(3, "Cy"));
        MainActivity main = main();
        click(main, R.id.btn_voice_call);
        click(main, R.id.rl_btn_save);
        // Saving with no name shows only a toast and leaves the one seeded contact alone.
        assertEquals(ctx().getString(R.string.toast_show_enter_name), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());

        type(main, R.id.edt_name, "Ann");
        type(main, R.id.edt_phone, "5551");
        click(main, R.id.img_avatar);
        pick(main, IMAGE + "a.png");
        click(main, R.id.rl_btn_save);
        deliver(main);
        assertEquals("Ann", name(main, 1));
        assertEquals(7, pictureWidth(row(main, 1)));
        // With Cy stored under id 3, the new contact gets id 4 and is placed after Cy, at position
        // 1.
        assertEquals(List.of("5551", 4), List.of(stored().get(1).getPhone(), stored().get(1).getId()));
    }

    @Test
    public void videoContactNeedsAVideoAndJoinsTheListWithVideoCall() {
        save(contact(3, "Cy"));
        MainActivity main = main();
        click(main, R.id.btn_video_call);
        type(main, R.id.edt_name, "Vic");
        click(main, R.id.rl_btn_save);
        // A video contact with a name but no video is refused with its own toast.
        assertEquals(ctx().getString(R.string.noti_add_video), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());

        click(main, R.id.img_avatar);
        pick(main, IMAGE + "a.png");
        // The "201" video resolves through Gallery to file("201"), which was never written. The
        // stored path still comes from "_data", not from a file check.
        pickRemoveAndPickVideo(main, "clip.mp4", "201");
        assertTrue(main.findViewById(R.id.rl_video).isShown());
        click(main, R.id.rl_btn_save);
        deliver(main);
        assertEquals("Vic", name(main, 1));
        assertEquals(7, pictureWidth(row(main, 1)));
        assertTrue(row(main, 1).findViewById(R.id.iv_call_video).isShown());
        assertEquals(List.of(file("201").getPath(), 4), List.of(stored().get(1).getVideoUri(), stored().get(1).getId()));
        click(main, R.id.btn_video_call);
        type(main, R.id.edt_name, "Wes");
        click(main, R.id.rl_add_video);
        // For "cloud" the provider gives no "_data", so the form stores the content URI string as
        // the video.
        pick(main, VIDEO + "cloud");
        click(main, R.id.rl_btn_save);
        assertEquals(VIDEO + "cloud", stored().get(2).getVideoUri());
    }

    @Test
    public void addInfoSavesTheContactAfterItsToasts() {
        save(contact(3, "Cy"));
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.action_add_contact);
        AddInfoActivity back = next(main, AddInfoActivity.class);
        click(back, R.id.img_back);
        assertTrue(back.isFinishing());
        shadowOf(main).clickMenuItem(R.id.action_add_contact);
        AddInfoActivity add = next(main, AddInfoActivity.class);
        // AddInfoActivity checks the name first and the video second, each with its own toast, and
        // saves nothing until both are given.
        click(add, R.id.rl_save);
        assertEquals(ctx().getString(R.string.toast_show_enter_name), ShadowToast.getTextOfLatestToast());
        type(add, R.id.edt_name, "Zed");
        click(add, R.id.rl_save);
        assertEquals(ctx().getString(R.string.toast_show_text_add_video), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());

        click(add, R.id.img_avatar);
        pick(add, IMAGE + "a.png");
        pickRemoveAndPickVideo(add, "clip2.mp4", "clip.mp4");
        click(add, R.id.rl_save);
        // A successful save finishes the form and stores the picked file path as the image.
        // MainActivity shows the new row only after deliver.
        assertTrue(add.isFinishing());
        assertEquals(file("a.png").getPath(), stored().get(1).getImageUri());
        deliver(main);
        assertEquals("Zed", name(main, 1));
        assertEquals(4, stored().get(1).getId());
        assertTrue(row(main, 1).findViewById(R.id.iv_call_video).isShown());
    }

    @Test
    public void listCallSchedulesTheWorkWithContactDelayTypeAndStyle() throws Exception {
        ContactInfo ann = full();
        save(ann);
        MainActivity main = main();
        // full() sets an avatar path to a.png, and the row shows that 7-pixel-wide picture.
        assertEquals(7, pictureWidth(row(main, 0)));
        click(main, R.id.rl_text_spinner);
        // Menu item o5 sets the delay to "30 s", and o3 on the style menu sets "Line"; both labels
        // are checked next.
        menu().performIdentifierAction(R.id.o5, 0);
        click(main, R.id.rl_text_spinner_call);
        menu().performIdentifierAction(R.id.o3, 0);
        assertEquals("30 s", text(main, R.id.text_spinner));
        assertEquals("Line", text(main, R.id.text_spinner_call));

        click(main, R.id.iv_call_video);
        // Without overlay permission the call tap opens a dialog and schedules no work.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(work().isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        click(main, R.id.iv_call_video);
        // After permission is granted, the same tap enqueues work delayed 30000 ms, matching the
        // 30 s option. Running it opens the video Line screen with the whole contact.
        Intent call = runWaitingCall(30000);
        assertEquals(PKG + "ActivityCallVideoLine", call.getComponent().getClassName());
        assertEquals(json(ann), json(call.getSerializableExtra("KEY_OBJECT_CONTACTS")));
    }

    static final String PKG = "com.evvirex.prankincomingcall.activitys.";

    static ContactInfo full() {
        // Fills every field the round-trip tests compare, on top of id, name and phone.
        ContactInfo c = contact(12, "Ann");
        c.setAvatarPath(file("a.png").getPath());
        c.setUrlVideo(7);
        c.setUrlUriVideo(file("clip.mp4").getPath());
        c.setRinging("bell");
        return c;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Menu menu() {
        // Reads the popup most recently shown by the spinner click before it.
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    static List<WorkInfo> work() throws Exception {
        // Includes finished work as well, which is why runWaitingCall filters for ENQUEUED.
        return WorkManager.getInstance(ctx()).getWorkInfosByTag(TimerCallWorker.class.getName()).get();
    }

    /** Checks the delay of the one call still waiting, lets it run and returns the screen it opens. */
    static Intent runWaitingCall(long delayMillis) throws Exception {
        // Earlier calls in the same test have already run, so only the first still ENQUEUED
        // request is taken. Its initial delay must match exactly before the driver releases it and
        // the started screen is returned.
        WorkInfo info = work().stream().filter(w -> w.getState() == WorkInfo.State.ENQUEUED).findFirst().get();
        assertEquals(delayMillis, info.getInitialDelayMillis());
        WorkManagerTestInitHelper.getTestDriver(ctx()).setInitialDelayMet(info.getId());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listEditAndRowTapOpenTheirScreensWithTheContact() {
        save(contact(1, "Ann"));
        MainActivity main = main();
        click(main, R.id.rl_btn_text_update);
        // Both edit buttons on the row open UpdateInfoActivity, and the text button pre-fills the
        // name.
        assertEquals("Ann", ((EditText) next(main, UpdateInfoActivity.class).findViewById(R.id.edt_name)).getText().toString());
        click(main, R.id.rl_btn_image_update);
        next(main, UpdateInfoActivity.class);
        AppRun.tap(row(main, 0).findViewById(R.id.tv_name));
        SetTimeCallActivity set = next(main, SetTimeCallActivity.class);
        assertEquals("Ann", text(set, R.id.tv_name));
        click(set, R.id.img_back);
        assertTrue(set.isFinishing());
        // Going back from SetTimeCallActivity finishes it and starts MainActivity again.
        next(set, MainActivity.class);
    }

    @Test
    public void updateSavesNameAvatarAndVideoAndRemoveAsksFirst() {
        save(contact(1, "Ann"), contact(2, "Bo"));
        MainActivity main = main();
        click(main, R.id.rl_btn_text_update);
        UpdateInfoActivity update = next(main, UpdateInfoActivity.class);
        type(update, R.id.edt_name, "Anna");
        type(update, R.id.edt_phone, "777");
        click(update, R.id.img_avatar);
        // Picking b.png changes the row picture to the 9-pixel-wide bitmap checked after deliver.
        pick(update, IMAGE + "b.png");
        pickRemoveAndPickVideo(update, "clip.mp4", "clip2.mp4");
        click(update, R.id.rl_btn_save);
        deliver(main);
        assertEquals("Anna", name(main, 0));
        assertEquals(9, pictureWidth(row(main, 0)));
        assertTrue(row(main, 0).findViewById(R.id.iv_call_video).isShown());
        assertEquals(file("clip2.mp4").getPath(), stored().get(0).getVideoUri());
        assertEquals("777", stored().get(0).getPhone());

        // Clears the queued intents, so next() below returns the UpdateInfoActivity for this click
        // and not an older one.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.rl_btn_text_update);
        update = next(main, UpdateInfoActivity.class);
        click(update, R.id.rl_btn_remove);
        // The negative button keeps both contacts; only the positive one removes Ann, after which
        // Bo moves to position 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(2, stored().size());
        click(update, R.id.rl_btn_remove);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        deliver(main);
        assertEquals(1, stored().size());
        assertEquals("Bo", name(main, 0));
        // Opened with KEY_POSITION_REMOVE and no contact, the form shows its empty video
        // background.
        UpdateInfoActivity none = AppRun.launch(new Intent(ctx(), UpdateInfoActivity.class).putExtra("KEY_POSITION_REMOVE", 0));
        assertTrue(none.findViewById(R.id.rl_video_bg).isShown());
    }

    @Test
    public void setTimeCallSendsArcDelayFooterStyleAndMergedContactAndDeletesOnYes() {
        ContactInfo ann = contact(9, "Ann");
        ann.setAvatarPath(file("a.png").getPath());
        save(ann, contact(10, "Bo"));
        MainActivity main = main();
        click(main, R.id.rl_item);
        SetTimeCallActivity set = next(main, SetTimeCallActivity.class);
        assertEquals("5559", text(set, R.id.tv_phone));
        // The picture is found anywhere in the screen; its width of 7 shows a.png was loaded from
        // the avatar path.
        assertEquals(7, pictureWidth(set.getWindow().getDecorView()));
        SeekArc arc = set.findViewById(R.id.seekArc);
        // Each arc step is three minutes, shown as hours and minutes: 20 steps shows "01:00", and
        // 5 steps shows "00:15", sent below as 900000 ms.
        arc.setProgress(20);
        assertEquals("01:00", text(set, R.id.tv_time));
        arc.setProgress(5);
        assertEquals("00:15", text(set, R.id.tv_time));
        click(set, R.id.rl_line);
        click(set, R.id.rl_btn_call);
        Intent sent = shadowOf(set).getNextStartedService();
        assertEquals(TimeCallService.class.getName(), sent.getComponent().getClassName());
        assertEquals(900000L, sent.getExtras().get("TIME_CALL"));
        // Choosing the Line footer sends ID_CALL 2, and the voice call button sends type
        // "CALL_MES" under the key CALL_VIDEO.
        assertEquals(2, sent.getIntExtra("ID_CALL", -1));
        assertEquals("CALL_MES", sent.getStringExtra("CALL_VIDEO"));
        assertEquals(json(ann), json(sent.getSerializableExtra("KEY_OBJECT_CONTACTS")));
        Robolectric.buildService(TimeCallService.class, sent).create().startCommand(0, 1);

        click(main, R.id.rl_item);
        set = next(main, SetTimeCallActivity.class);
        // Reopening the screen for the same contact shows the Line mark, so the chosen style was
        // kept for that contact.
        assertTrue(set.findViewById(R.id.img_line).isShown());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(set,
                new Intent().putExtra("UPDATE_INFO_NAME", "Anna"));
        assertEquals("Anna", text(set, R.id.tv_name));
        click(set, R.id.img_edit);
        assertEquals("Anna", text(next(set, UpdateInfoActivity.class), R.id.edt_name));
        click(set, R.id.rl_btn_call_video);
        sent = shadowOf(set).getNextStartedService();
        // The arc is untouched on this new screen, so the video call sends the default 120000 ms
        // with type "CALL_VIDEO".
        assertEquals(120000L, sent.getExtras().get("TIME_CALL"));
        assertEquals("CALL_VIDEO", sent.getStringExtra("CALL_VIDEO"));
        assertEquals("Anna", ((ContactInfo) sent.getSerializableExtra("KEY_OBJECT_CONTACTS")).getName());

        click(set, R.id.rl_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(2, stored().size());
        click(set, R.id.rl_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Bo", stored().get(0).getName());
        assertEquals(1, stored().size());
        // After the delete is confirmed, only Bo remains and the screen starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void footerStylesBecomeIdCallsAndOnlyIdsAboveEightOfferDelete() {
        int[] footers = {R.id.rl_android, R.id.rl_messenger, R.id.rl_line, R.id.rl_wechat};
        Intent open = new Intent(ctx(), SetTimeCallActivity.class).putExtra("KEY_OBJECT_CONTACTS", contact(8, "Ann"));
        for (int i = 0; i < footers.length; i++) {
            SetTimeCallActivity set = AppRun.launch(open);
            assertFalse(set.findViewById(R.id.rl_delete).isShown());
            // Child 2 of each footer must fit on one line in the 360dp-wide configuration.
            assertEquals(1, ((TextView) ((ViewGroup) set.findViewById(footers[i])).getChildAt(2)).getLineCount());
            click(set, footers[i]);
            click(set, R.id.rl_btn_call);
            // Footers are taken in order, so Android, Messenger, Line and Wechat send ID_CALL 0 to
            // 3. Contact id 8 never offers rl_delete, unlike id 9 above.
            assertEquals(i, shadowOf(set).getNextStartedService().getIntExtra("ID_CALL", -1));
        }
        // After the loop the last style chosen, Wechat, is the one marked when the screen reopens.
        assertTrue(AppRun.launch(open).findViewById(R.id.img_wechat).isShown());
    }

    @Test
    public void storeUpdateKeepsEmptyValuesAndRemoveNeedsNameAndId() {
        assertNull(stored());
        ContactInfo ann = contact(1, "Ann");
        save(ann, contact(2, "Bo"));
        // The second update passes null for the image and "" for the video, yet the paths from the
        // first update remain. The name and phone end up as "Anna" and "9".
        store.update(ctx(), ann, "", null, "/p/a.png", "/p/v.mp4");
        store.update(ctx(), ann, "Anna", "9", null, "");
        ContactInfo a = stored().get(0);
        assertEquals(json(new String[]{"Anna", "9", "/p/a.png", "/p/v.mp4"}),
                json(new String[]{a.getName(), a.getPhone(), a.getImageUri(), a.getVideoUri()}));
        assertEquals(json(contact(2, "Bo")), json(stored().get(1)));
        // Removing requires both id and name to match. Id 1 with "Bo" removes nothing, while id 1
        // with "Anna" removes only that contact.
        store.remove(ctx(), contact(1, "Bo"));
        assertEquals(2, stored().size());
        store.remove(ctx(), contact(1, "Anna"));
        assertEquals(json(Arrays.asList(contact(2, "Bo"))), json(stored()));
    }

    @Test
    public void contactSurvivesTheStoreAndAnIntentExtra() {
        ContactInfo ann = full();
        ann.setDetail("d");
        save(ann);
        // Contacts are compared as Gson JSON, so every field counts without relying on ContactInfo
        // equality.
        assertEquals(json(ann), json(stored().get(0)));
        Bundle bundle = new Bundle();
        bundle.putSerializable("c", ann);
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a parcel and reading it back makes the contact go through real
        // serialization, as an intent extra would.
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(json(ann), json(parcel.readBundle(getClass().getClassLoader()).getSerializable("c")));
    }

    @Test
    public void adRowFollowsTheThirdContactAndGoesWhenTheAdFails() {
        save(contact(1, "A"), contact(2, "B"));
        // With two contacts the ad row sits at position 2, right after them. With four it sits at
        // position 3, after the third, and pushes D to position 4.
        assertEquals(1, list(main()).getAdapter().getItemViewType(2));
        save(contact(1, "A"), contact(2, "B"), contact(3, "C"), contact(4, "D"));
        MainActivity main = main();
        assertEquals(5, list(main).getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 3 ? 1 : 0, list(main).getAdapter().getItemViewType(i));
        }
        assertEquals("D", name(main, 4));
        MobileAds.failLoads = true;
        RecyclerView.ViewHolder adRow = list(main).findViewHolderForAdapterPosition(3);
        // Binding the ad row twice with failing loads must still remove just one row: the count
        // drops from 5 to 4, and D moves to position 3.
        list(main).getAdapter().bindViewHolder(adRow, 3);
        list(main).getAdapter().bindViewHolder(adRow, 3);
        idle();
        assertEquals(4, list(main).getAdapter().getItemCount());
        assertEquals("D", name(main, 3));
        // A freshly launched MainActivity also shows 4 items, so the removal outlasts the screen.
        main = main();
        assertEquals(4, list(main).getAdapter().getItemCount());
        assertEquals("D", name(main, 3));
    }

    @Test
    public void delayMenuNamesAndSetsEachDurationAndStyleMenuEachScreen() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        save(contact(1, "Ann"));
        MainActivity main = main();
        // For each of the ten durations, the title is the value followed by " s", and the call it
        // schedules waits that many seconds times 1000 ms.
        for (int i = 0; i < 10; i++) {
            click(main, R.id.rl_text_spinner);
            assertEquals(DurationOptions.values[i] + " s", menu().getItem(i).getTitle().toString());
            menu().performIdentifierAction(menu().getItem(i).getItemId(), 0);
            click(main, R.id.iv_call);
            runWaitingCall(DurationOptions.values[i] * 1000L);
        }
        String[] styles = {"Default", "Message", "Line", "Wechat"};
        String[] screens = {"Android", "Messenger", "Line", "Wechat"};
        for (int i = 0; i < 4; i++) {
            click(main, R.id.rl_text_spinner_call);
            assertEquals(styles[i], menu().getItem(i).getTitle().toString().trim());
            menu().performIdentifierAction(menu().getItem(i).getItemId(), 0);
            click(main, R.id.iv_call);
            // The delay menu keeps its last choice, so every style call here waits 300000 ms. Each
            // style name maps to its ActivityCall screen: Default to Android and Message to
            // Messenger.
            assertEquals(PKG + "ActivityCall" + screens[i], runWaitingCall(300000).getComponent().getClassName());
        }
    }
}
