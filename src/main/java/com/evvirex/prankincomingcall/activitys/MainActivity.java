/*
 * Each fragment switch goes through an Intent. Button taps build one addressed to this activity
 * with a fragment class name. showFragment resolves that name, commits a new fragment
 * synchronously and delivers the intent once the fragment's view exists. The launch intent and
 * intents arriving through onNewIntent, such as Navigator's, take the same path.
 */
package com.evvirex.prankincomingcall.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.fragment.ContactsFragment;
import com.evvirex.prankincomingcall.fragment.VideoCallFragment;
import com.evvirex.prankincomingcall.fragment.VoiceCallFragment;

import base.BaseFragment;

import navigation.Navigator;

/**
 * Home screen: hosts the contact list, the voice-call form and the video-call form, switched by
 * three buttons. It shows the fragment an intent names (Navigator.EXTRA_FRAGMENT, the contact
 * list by default) and hands that intent to the fragment's onNewIntent once its view exists.
 * The options menu opens the language choice and the add-contact screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_contacts).setOnClickListener(this);
        findViewById(R.id.btn_voice_call).setOnClickListener(this);
        findViewById(R.id.btn_video_call).setOnClickListener(this);

        // After a recreation the fragment manager has already restored the shown fragment.
        if (savedInstanceState == null || currentFragment() == null) {
            // Runs on first launch, or when no fragment came back. Otherwise showing one again
            // would replace the restored fragment and lose its state.
            showFragment(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest request before the fragment is chosen
        // from it.
        setIntent(intent);
        showFragment(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_contacts) {
            // The buttons build an intent instead of a fragment, so taps take the same path as
            // outside navigation. Each tap makes a new fragment, even when the same kind is
            // already shown.
            showFragment(intentFor(ContactsFragment.class));
        } else if (id == R.id.btn_voice_call) {
            showFragment(intentFor(VoiceCallFragment.class));
        } else if (id == R.id.btn_video_call) {
            showFragment(intentFor(VideoCallFragment.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_language) {
            startActivity(new Intent(this, LanguageSelectionActivity.class));
            return true;
        } else if (id == R.id.action_add_contact) {
            startActivity(new Intent(this, AddInfoActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** True when this app may draw over other apps, which the scheduled call screens need. */
    public boolean canDrawOverlays() {
        return Settings.canDrawOverlays(this);
    }

    /** Explains the overlay permission and offers to open its system settings page. */
    public void showOverlayPermissionDialog() {
        // The positive button opens the overlay settings page for this package. The dialog does
        // not report the user's choice, so canDrawOverlays has to be checked again afterwards.
        new AlertDialog.Builder(this)
                .setMessage(R.string.overlay_permission_message)
                .setPositiveButton(R.string.text_allow, (dialog, which) -> startActivity(
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()))))
                .setNegativeButton(R.string.text_cancel, null)
                .show();
    }

    private Intent intentFor(Class<? extends BaseFragment> fragmentClass) {
        // The extra carries the fragment's class name, which fragmentClassOf matches by string
        // equality.
        return new Intent(this, MainActivity.class).putExtra(Navigator.EXTRA_FRAGMENT, fragmentClass.getName());
    }

    private Fragment currentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The hosted fragment class an intent names; the contact list when it names none of them. */
    private static Class<? extends BaseFragment> fragmentClassOf(Intent intent) {
        // A null intent or a missing extra gives null, which equals neither name. For example, an
        // intent naming ContactsFragment, or any other class, also reaches the last return.
        String name = intent != null ? intent.getStringExtra(Navigator.EXTRA_FRAGMENT) : null;
        if (VoiceCallFragment.class.getName().equals(name)) {
            return VoiceCallFragment.class;
        } else if (VideoCallFragment.class.getName().equals(name)) {
            return VideoCallFragment.class;
        }
        return ContactsFragment.class;
    }

    /**
     * Shows a new instance of the fragment the intent names and hands it the intent. A new
     * ContactsFragment gives its adapter the list that its first reload fills.
     */
    private void showFragment(Intent intent) {
        Class<? extends BaseFragment> fragmentClass = fragmentClassOf(intent);
        FragmentManager manager = getSupportFragmentManager();
        // Created through the manager's FragmentFactory, so a factory set on the manager is used
        // for these fragments too.
        BaseFragment fragment = (BaseFragment) manager.getFragmentFactory().instantiate(getClassLoader(), fragmentClass.getName());
        // commitNowAllowingStateLoss runs the replace synchronously, so the fragment is attached
        // before deliverIntent checks its view. It does not throw if state was already saved, but
        // such a change can be lost on recreation.
        manager.beginTransaction()
                .replace(R.id.fragment_container, fragment, fragmentClass.getName())
                .commitNowAllowingStateLoss();
        // The same intent goes to the fragment, so extras added by Navigator reach it as well.
        deliverIntent(fragment, intent);
    }

    /** Calls the fragment's onNewIntent now if its view exists, otherwise right after it is made. */
    private void deliverIntent(final BaseFragment fragment, final Intent intent) {
        // During the activity's onCreate the new fragment may not have its view yet, which is why
        // the callback path below exists.
        if (fragment.getView() != null) {
            fragment.onNewIntent(intent);
            return;
        }
        // Registered non-recursively, so only fragments held directly by this manager are seen. It
        // reacts only to this exact instance.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // It unregisters before delivering, so the intent reaches the fragment once even
                // if its view is created again.
                if (f == fragment) {
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    fragment.onNewIntent(intent);
                }
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                // If the fragment is destroyed before its view ever appears, the callback is
                // removed without delivering, so it does not stay registered.
                if (f == fragment) {
                    fm.unregisterFragmentLifecycleCallbacks(this);
                }
            }
        }, false);
    }
}
