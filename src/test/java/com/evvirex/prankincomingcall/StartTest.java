/*
 * Walks the first launch from IntroActivity through the tutorial and loading screens to
 * MainActivity, taking at each step the activity the previous one started. It then checks that,
 * with no contacts, the empty-state text shows and the contact list is hidden.
 */
package com.evvirex.prankincomingcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evvirex.prankincomingcall.activitys.IntroActivity;
import com.evvirex.prankincomingcall.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRun.Runner.class)
public class StartTest {

    @Test
    public void firstRunFromLauncherReachesEmptyContactList() {
        AppRun.startProviders();
        Activity intro = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class));
        AppRun.tap(intro.findViewById(R.id.continueButton));
        Activity tutorial = AppRun.next(intro);
        AppRun.tap(tutorial.findViewById(R.id.btnUnderstand));
        Activity loading = AppRun.next(tutorial);
        // The loading screen moves on by itself rather than on a tap, so the clock is advanced
        // before the next activity is asked for.
        AppRun.advance(2000);
        Activity main = AppRun.next(loading);

        assertTrue(main instanceof MainActivity);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_not_data).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rv_contact).getVisibility());
    }
}
