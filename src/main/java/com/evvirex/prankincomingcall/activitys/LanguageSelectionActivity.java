/*
 * Shows the language picker and applies the chosen language. onCreate sets the stored or device
 * language before inflating the layout, fills a LanguageAdapter with a fixed list of thirteen
 * languages, requests a native ad, and preselects any saved choice. The apply button takes the
 * adapter's selected code, saves it under "selectedLanguageCode" and switches the locale. It then
 * broadcasts ACTION_LANGUAGE_CHANGED, may open TutorialActivity based on a flag in "AppPrefs", and
 * finishes.
 */
package com.evvirex.prankincomingcall.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirex.prankincomingcall.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import listeners.LanguageClickListener;
import adapters.LanguageAdapter;
import models.LanguageItem;
import base.ThemedActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageSelectionActivity extends ThemedActivity {

    private RecyclerView languagesRecyclerView;
    private LanguageAdapter languageAdapter;
    /**
     * The same list instance is handed to the adapter, so its order is the display order.
     */
    private List<LanguageItem> languages;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to the device language, so the first launch shows the screen in the system
        // language.
        String selectedLanguage = sharedPreferences.getString("selectedLanguageCode", Locale.getDefault().getLanguage());
        // Must run before setContentView so the inflated layout resolves strings in this locale.
        setAppLocale(selectedLanguage);


        setContentView(R.layout.activity_language_selection);

        languagesRecyclerView = findViewById(R.id.languagesRecyclerView);
        languages = buildLanguageList();
        languageAdapter = new LanguageAdapter(languages, new LanguageClickListener(this), languagesRecyclerView);
        languagesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        languagesRecyclerView.setAdapter(languageAdapter);

        findViewById(R.id.applyButton).setOnClickListener(this::onApplyClicked);

        loadNativeAd();
        // Runs after the adapter is attached because it writes the selection into that adapter.
        restoreSavedLanguage();
    }

    /**
     * Codes are compared as plain strings with saved preferences; Indonesian is stored as "in", so
     * a saved "id" would match no entry.
     */
    private List<LanguageItem> buildLanguageList() {
        List<LanguageItem> list = new ArrayList<>();
        list.add(new LanguageItem("English", R.drawable.ic_en_flag, "en"));
        list.add(new LanguageItem("Spanish", R.drawable.ic_es_flag, "es"));
        list.add(new LanguageItem("French", R.drawable.ic_fr_flag, "fr"));
        list.add(new LanguageItem("German", R.drawable.ic_de_flag, "de"));
        list.add(new LanguageItem("Hindi", R.drawable.ic_in_flag, "hi"));
        list.add(new LanguageItem("Indonesian", R.drawable.ic_id_flag, "in"));
        list.add(new LanguageItem("Japanese", R.drawable.ic_jp_flag, "ja"));
        list.add(new LanguageItem("Korean", R.drawable.ic_kr_flag, "ko"));
        list.add(new LanguageItem("Italian", R.drawable.ic_it_flag, "it"));
        list.add(new LanguageItem("Portuguese", R.drawable.ic_pt_flag, "pt"));
        list.add(new LanguageItem("Turkish", R.drawable.ic_tr_flag, "tr"));
        list.add(new LanguageItem("Thai", R.drawable.ic_th_flag, "th"));
        list.add(new LanguageItem("Tiếng Việt", R.drawable.ic_vn_flag, "vi"));
        return list;
    }

    private void loadNativeAd() {
        MobileAds.initialize(this);
        // The ad unit id comes from a string resource.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.key_native_csc))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // This callback runs for each loaded ad and restyles the same template
                        // view with a white background.
                        int colorView = ContextCompat.getColor(getContext(), R.color.white);
                        ColorDrawable background = new ColorDrawable(colorView);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                                .withMainBackgroundColor(background)
                                .build();
                        // The layout must contain this TemplateView, or setStyles fails on null.
                        TemplateView templateView = findViewById(R.id.native_admob_view);
                        templateView.setStyles(styles);
                        templateView.setNativeAd(nativeAd);
                    }
                }).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }


    @Override
    protected void setAppLocale(String languageCode) {
        // Only a language is given, so the locale carries no country or region.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        // Only affects resources looked up after this call; views already inflated keep their old
        // text.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * The locale changes first; apply() then writes the code to disk asynchronously.
     */
    private void saveLanguage(String languageCode) {
        setAppLocale(languageCode);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("selectedLanguageCode", languageCode);
        editor.apply();
    }

    private void onApplyClicked(View view) {
        // An empty code means nothing is selected; the adapter must return a non-null string or
        // isEmpty throws.
        String code = languageAdapter.getSelectedCode();
        if (!code.isEmpty()) {
            saveLanguage(code);
            sendBroadcast(new Intent("ACTION_LANGUAGE_CHANGED"));
            // This reads a different file and key ("AppPrefs"/"IsFirstTime") from the intro's
            // "is_first_time" flag, and this class never writes it.
            SharedPreferences sharedPrefs = getSharedPreferences("AppPrefs", MODE_PRIVATE);
            recreate();
            boolean isFirstTime = sharedPrefs.getBoolean("IsFirstTime", true);
            if (isFirstTime) {
                startActivity(new Intent(this, TutorialActivity.class));
            }
            finish();
        } else {
            // The message is a hard-coded string, so it is not translated with the selected
            // locale.
            Toast.makeText(this, "Please select a language", Toast.LENGTH_SHORT).show();
        }
    }

    private void restoreSavedLanguage() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Unlike onCreate, the default here is empty, so nothing is preselected until the user has
        // saved a choice.
        String savedLanguage = preferences.getString("selectedLanguageCode", "");
        if (!savedLanguage.isEmpty()) {
            languageAdapter.setSelectedCode(savedLanguage);
        }
    }


}
