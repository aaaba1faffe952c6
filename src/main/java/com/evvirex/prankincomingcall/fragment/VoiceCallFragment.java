/*
 * Lets the user enter a name, a phone number and an optional gallery picture and stores them as a
 * new contact. Unless ads are removed, it also shows a native ad and, before saving, an
 * interstitial. onCreateView binds the views, caches the context and installs the keyboard
 * observer, and onViewCreated then starts the native ad. In onClick, the avatar opens the gallery,
 * whose result fills avatarPath, and the save button goes through checkAndSave to saveContact,
 * either directly or from interstitialCallback. saveContact assigns the next id, stores the
 * contact through contactStore and opens the contacts screen.
 */
package com.evvirex.prankincomingcall.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirex.prankincomingcall.activitys.MainActivity;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.core.AppOpenAdManager;
import app.core.ContactStore;
import app.core.InterstitialAdManager;
import app.core.PrefsHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.List;

import listener.KeyboardListener;

import base.BaseFragment;

import model.ContactInfo;

import navigation.Navigator;

public class VoiceCallFragment extends BaseFragment implements KeyboardListener
{

    @BindView(com.evvirex.prankincomingcall.R.id.edt_name)
    EditText edt_name;

    @BindView(com.evvirex.prankincomingcall.R.id.edt_phone)
    EditText edt_phone;

    @BindView(com.evvirex.prankincomingcall.R.id.img_avatar)
    ImageView img_avatar;

    @BindView(com.evvirex.prankincomingcall.R.id.rl_btn_save)
    RelativeLayout rl_btn_save;

    @BindView(com.evvirex.prankincomingcall.R.id.parentView)
    RelativeLayout parentView;

    /**
     * Cached in onCreateView and used by saveContact and onActivityResult, so both expect the view
     * to have been created.
     */
    private Context context;
    /**
     * Filled by onActivityResult with the picked image's file path; while it is null or empty,
     * saveContact gives the contact the default drawable instead.
     */
    private String avatarPath = null;
    private Uri avatarUri = null;
    private ContactStore contactStore;
    public VoiceCallFragment() {
        contactStore = new ContactStore();
    }

    /**
     * A name that is empty or only whitespace shows a toast and stops here. While ads are not
     * removed, saving happens only through interstitialCallback, after the interstitial is closed.
     */
    private void checkAndSave() {
        String name = edt_name.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(context, getString(com.evvirex.prankincomingcall.R.string.toast_show_enter_name), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PrefsHelper.getInstance().isAdsRemoved(requireContext())) {
            InterstitialAdManager.showIfLoaded(requireActivity(), interstitialCallback);
        } else {
            saveContact();
        }
    }

    /**
     * Shows the ad container with its shimmer placeholder first. On success, bindNativeAd swaps
     * the placeholder for the filled template; on failure, ad_view is hidden again.
     */
    private void loadNativeAd(View root) {
        View view = root.findViewById(com.evvirex.prankincomingcall.R.id.ad_view);
        view.setVisibility(View.VISIBLE);
        root.findViewById(com.evvirex.prankincomingcall.R.id.shimmer_view).setVisibility(View.VISIBLE);

        AdLoader nativeAdLoader = new AdLoader.Builder(requireContext(), getString(com.evvirex.prankincomingcall.R.string.key_native_csc))
                .forNativeAd(nativeAd -> bindNativeAd(root, nativeAd))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adLoadError) {
                        super.onAdFailedToLoad(adLoadError);
                        root.findViewById(com.evvirex.prankincomingcall.R.id.ad_view).setVisibility(View.GONE);
                    }
                })
                .build();
        nativeAdLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Static and working only on the view it is given, so it reads no fragment state; it hides the
     * shimmer before showing the template with a white background.
     */
    private static void bindNativeAd(View view, NativeAd nativeAd) {
        view.findViewById(com.evvirex.prankincomingcall.R.id.shimmer_view).setVisibility(View.GONE);
        // Configure styles
        ColorDrawable drawable = new ColorDrawable(Color.WHITE);
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                .withMainBackgroundColor(drawable)
                .build();

        // Show ad
        TemplateView templateView = view.findViewById(com.evvirex.prankincomingcall.R.id.my_template);
        templateView.setVisibility(View.VISIBLE);
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }

    private void saveContact() {

        String name = edt_name.getText().toString().trim();
        String numberPhone = edt_phone.getText().toString().trim();
        
        List<ContactInfo> contactInfoList = contactStore.getContacts(context);

        ContactInfo contactInfo = new ContactInfo();
        // The id is one more than the highest stored id, so an id left by a removal is not given
        // again. A null or empty list gives 1.
        if (contactInfoList != null && contactInfoList.size() > 0) {
            // Example: stored ids 2, 5 and 3 give 6.
            contactInfo.setId(contactInfoList.stream().mapToInt(ContactInfo::getId).max().getAsInt() + 1);
        } else {
            contactInfo.setId(1);
        }
        
        contactInfo.setPhone(numberPhone);
        contactInfo.setName(name);
        
        if (avatarPath != null && !avatarPath.isEmpty()) {
            contactInfo.setAvatarPath(avatarPath);
        } else {
            contactInfo.setAvatarRes(com.evvirex.prankincomingcall.R.drawable.ic_default);
        }
        
        // The contact is stored before navigating, so it is already in the store when the contacts
        // screen opens.
        contactStore.add(context, contactInfo);

        Navigator.getInstance().navigate(context, null, ContactsFragment.class, MainActivity.class);
        Toast.makeText(context, getString(com.evvirex.prankincomingcall.R.string.toast_save_successful), Toast.LENGTH_LONG).show();
    }

    /**
     * Kept as one final instance, so checkAndSave passes the same callback each time; only
     * onClosed acts, calling saveContact once the interstitial is dismissed.
     */
    private final InterstitialAdManager.ShowCallback interstitialCallback = new InterstitialAdManager.ShowCallback() {
        @Override
        public void onShown() {
            // Do nothing
        }

        @Override
        public void onClosed() {
            saveContact();
        }
    };
    
    /**
     * Treats the keyboard as open when the part of the root view hidden from the visible frame
     * reaches 148 dp (48 + 100). Example at density 2.0: threshold 296 px; a root 2000 px tall
     * with a visible frame 1600 px tall hides 400 px, so it counts as open.
     */
    private void observeKeyboardVisibility(final KeyboardListener listener) {
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last reported state, starting as closed, so a first layout with the keyboard hidden
            // reports nothing and the listener hears only changes.
            private boolean keyboardOpen = false;
            private final int keyboardHeightDp = 100;
            private final int keyboardThresholdDp = 48 + keyboardHeightDp;
            private final Rect visibleFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                // Recomputed on each layout from the current display metrics.
                int keyboardThresholdPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyboardThresholdDp, parentView.getResources().getDisplayMetrics());
                parentView.getWindowVisibleDisplayFrame(visibleFrame);
                int height = parentView.getRootView().getHeight();
                // The keyboard counts as open once the hidden part of the root view reaches the threshold
                boolean isKeyboardOpen = (height - (visibleFrame.bottom - visibleFrame.top)) >= keyboardThresholdPx;

                // Layouts that leave the state unchanged are logged and dropped.
                if (isKeyboardOpen == keyboardOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...");
                    return;
                }
                keyboardOpen = isKeyboardOpen;
                listener.onKeyboardVisibilityChanged(keyboardOpen);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When ads are removed, loadNativeAd never runs and the ad views stay as the layout sets
        // them.
        if (!PrefsHelper.getInstance().isAdsRemoved(requireContext())) {
            loadNativeAd(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(com.evvirex.prankincomingcall.R.layout.fragment_voice_call, container, false);
        // Binding must come before observeKeyboardVisibility, which adds its listener to the bound
        // parentView; the fragment itself is passed as the KeyboardListener.
        ButterKnife.bind(this, view);
        
        context = getContext();
        observeKeyboardVisibility(this);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    public void pickAvatarImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // onActivityResult does not check request code 1, so it treats any OK result as this pick.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean open) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than OK, such as a cancelled pick, leaves the avatar as it was.
        if (resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data.getData();
            // Only URIs whose text contains "image" are taken; the DATA column of that MediaStore
            // row gives a file path, which is decoded for the preview and kept for saveContact.
            if (selectedImage.toString().contains("image")) {
                try {
                    avatarUri = selectedImage;
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = context.getContentResolver().query(selectedImage, proj, null, null, null);
                    cursor.moveToFirst();
                    avatarPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                    img_avatar.setImageBitmap(BitmapFactory.decodeFile(avatarPath));
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        super.onClick(v);
        String name = edt_name.getText().toString().trim();
        String numberPhone = edt_phone.getText().toString().trim();
        List<ContactInfo> contactInfoList = contactStore.getContacts(context);
        // Only these three ids act; any other click ends after BaseFragment's onClick.
        switch (v.getId()) {
            case com.evvirex.prankincomingcall.R.id.img_avatar:
                pickAvatarImage();
                break;
            case com.evvirex.prankincomingcall.R.id.edt_name:
                // Tapping the name field starts an ad load through AppOpenAdManager with the
                // key_reward_csc unit and no callback.
                AppOpenAdManager.load(requireContext(), requireContext().getString(com.evvirex.prankincomingcall.R.string.key_reward_csc), null);
                break;
            case com.evvirex.prankincomingcall.R.id.rl_btn_save:
                // The button is disabled only while checkAndSave runs; it is enabled again as soon
                // as that returns, which can be before an interstitial shown there is closed.
                v.setEnabled(false);
                checkAndSave();
                v.setEnabled(true);
                break;
        }
    }
}
