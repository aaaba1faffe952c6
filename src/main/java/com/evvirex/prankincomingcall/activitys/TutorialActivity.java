/*
 * Shows the tutorial screen with a toolbar and one button that moves on. The button checks
 * isFirstTime: when it is set, the button stores false under IsFirstTime in the AppPrefs
 * preferences and opens ActivityAdsLoading; otherwise it opens MainActivity. Either way the
 * tutorial then finishes.
 */
package com.evvirex.prankincomingcall.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evvirex.prankincomingcall.R;

import app.core.InterstitialAdManager;

public class TutorialActivity extends AppCompatActivity {
    private boolean isFirstTime = true;
    private SharedPreferences prefs;
    /**
     * When the interstitial is closed, this callback finishes the tutorial and opens MainActivity.
     */
    private InterstitialAdManager.ShowCallback exitListener = new InterstitialAdManager.ShowCallback() {
        @Override
        public void onShown() {
        }

        @Override
        public void onClosed() {
            finish();
            startActivity(new Intent(TutorialActivity.this, MainActivity.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_tutorial);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getString(R.string.title_toolbar_tutorial));

            // This is a private preferences file opened by name, so other code can read the same
            // IsFirstTime flag from it.
            prefs = getSharedPreferences("AppPrefs", MODE_PRIVATE);

            Button button = findViewById(R.id.btnUnderstand);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFirstTime) {
                        // Lần đầu mở app, hiển thị màn hình ActivityAdsLoading và lưu trạng thái vào SharedPreferences
                        SharedPreferences.Editor editor = prefs.edit();
                        // apply updates the in-memory preferences at once and writes them to disk
                        // in the background.
                        editor.putBoolean("IsFirstTime", false);
                        editor.apply();
                        startActivity(new Intent(TutorialActivity.this, ActivityAdsLoading.class));
                    } else {
                        // Đã từng mở app rồi, hiển thị màn hình MainActivity
                        Intent intent = new Intent(TutorialActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    // Finishing after the start removes the tutorial from the back stack, so Back
                    // on the next screen does not return here.
                    finish();
                }
            });

    }
}
