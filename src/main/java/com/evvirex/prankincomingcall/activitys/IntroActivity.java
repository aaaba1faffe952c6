/*
 * Chooses the launch route from the "is_first_time" flag in default preferences. On a first run it
 * shows the intro layout, with a tappable privacy-policy label and a continue button that opens
 * TutorialActivity, and immediately records that the intro was shown. On later runs it finishes at
 * once and forwards to ActivityAdsLoading with action "splash", or to MainActivity when ads are
 * removed. An interstitial load starts before either branch whenever ads are not removed.
 */
package com.evvirex.prankincomingcall.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.InterstitialAdManager;
import app.core.PrefsHelper;

import com.evvirex.prankincomingcall.R;

public class IntroActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // A missing key defaults to true, so a fresh install takes the intro branch.
    boolean isFirstTime = preferences.getBoolean("is_first_time", true);
    if (!PrefsHelper.getInstance().isAdsRemoved(this)) {
      // Started before the branch, so the load begins on both first and later launches.
      InterstitialAdManager.load(this, null);
    }

    if (isFirstTime) {
      setContentView(R.layout.activity_intro);

      TextView privacyPolicyTextView = findViewById(R.id.privacyPolicyTextView);

      String prefix = getString(R.string.privacy_policy_prefix);
      String policyLabel = getString(R.string.privacy_policy);
      String fullText = prefix + policyLabel;

      SpannableString spannable = new SpannableString(fullText);

      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          // Opens the policy document with whatever app handles ACTION_VIEW for that URL.
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/PRIVACY_POLICY_DOC_ID"));
          startActivity(intent);
        }
      };

      // The span covers only the label part of the text; with a 10-character prefix and a
      // 14-character label it runs from 10 to 24.
      int startIndex = prefix.length();
      int endIndex = startIndex + policyLabel.length();

      // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable range.
      spannable.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      privacyPolicyTextView.setText(spannable);
      // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
      privacyPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());

      Button continueButton = findViewById(R.id.continueButton);
      continueButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent tutorialIntent = new Intent(IntroActivity.this, TutorialActivity.class);
          startActivity(tutorialIntent);
          finish();
        }
      });

      // Written as soon as the intro is shown, not when continue is pressed, so leaving without
      // pressing it still skips the intro on the next launch.
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean("is_first_time", false);
      editor.apply();
    } else {
      boolean isRemoveAds = PrefsHelper.getInstance().isAdsRemoved(this);
      // Finishing first keeps this activity out of the back stack, so Back from the next screen
      // does not return here.
      finish();
      Intent intent;
      if (!isRemoveAds) {
        intent = new Intent(this, ActivityAdsLoading.class);
        intent.setAction("splash");
      } else {
        intent = new Intent(this, MainActivity.class);
      }
      startActivity(intent);
    }
  }
}
