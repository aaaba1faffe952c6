/*
 * Shows a loading layout for a fixed wait, then opens MainActivity, with an interstitial ad first
 * unless ads have been removed. onCreate picks the layout and the wait from the intent action and
 * posts openNextScreen on the handler. openNextScreen reads the saved ads-removed flag and either
 * hands adListener to InterstitialAdManager or opens MainActivity at once. When the ad is closed,
 * adListener finishes this screen and opens MainActivity.
 */
package com.evvirex.prankincomingcall.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.evvirex.prankincomingcall.R;

import app.core.InterstitialAdManager;
import app.core.PrefsHelper;

public class ActivityAdsLoading extends AppCompatActivity {

    /** Holds the delayed step, which is dropped when the screen is destroyed before it runs. */
    private final Handler handler = new Handler();

    private void openNextScreen() {
        boolean isRemoveAds = PrefsHelper.getInstance().isAdsRemoved(this);
        if (!isRemoveAds) {
            InterstitialAdManager.showIfLoaded(this, adListener);
        } else {
            startActivity(new Intent(ActivityAdsLoading.this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default wait of 2000 ms; only the intent action "splash" switches to the other layout
        // and 8000 ms.
        int time_delay = 2000;

        if (getIntent() != null && getIntent().getAction() != null)
            if (getIntent().getAction().equals("splash")) {
                setContentView(R.layout.activity_ads_loading);
                time_delay = 8000;
            }
        // The delay also records which branch ran: a value still at 2000 means no layout has been
        // set yet.
        if (time_delay == 2000) {
            setContentView(R.layout.activity_loading_ad);
        }

        handler.postDelayed(() -> openNextScreen(), time_delay);
    }

    /** Back during the wait closes the screen, and then MainActivity is not opened. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private final InterstitialAdManager.ShowCallback adListener = new InterstitialAdManager.ShowCallback() {
        // Nothing happens when the ad appears; only closing it moves on.
        @Override
        public void onShown() {

        }

        @Override
        public void onClosed() {
            finish();
            startActivity(new Intent(ActivityAdsLoading.this, MainActivity.class));
        }
    };

}
