/*
 * Form for creating a contact with a name, an optional phone and avatar, and a required video,
 * with both media picked from the device gallery. Both picks use request code 1, and
 * onActivityResult tells an image from a video by its MIME type, storing imagePath for the avatar
 * and videoUri for the video. Saving checks the name and video and, unless ads are removed, shows
 * an interstitial and saves only when it closes. It then adds a ContactInfo with the next id to
 * ContactStore and calls the Navigator with ContactsFragment and MainActivity. Picked URIs are
 * turned into file paths through the MediaStore DATA column.
 */
package com.evvirex.prankincomingcall.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.activitys.MainActivity;

import app.core.ContactStore;
import app.core.InterstitialAdManager;
import app.core.PrefsHelper;
import app.core.AppOpenAdManager;

import model.ContactInfo;

import navigation.Navigator;

import java.net.URLConnection;
import java.util.List;

public class VideoCallFragment extends BaseFragment {

    private Context context;

    @BindView(R.id.rl_btn_save)
    RelativeLayout rl_btn_save;
    @BindView(R.id.rl_add_video)
    RelativeLayout rl_add_video;
    @BindView(R.id.rl_layout_video)
    RelativeLayout rlLayoutVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;

    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_phone)
    EditText edt_phone;

    @BindView(R.id.img_remove_video)
    ImageView img_remove_video;
    @BindView(R.id.img_avatar)
    ImageView img_avatar;

    @BindView(R.id.video_view)
    VideoView video_view;

    /**
     * Path of the chosen avatar; a null or empty value saves the default drawable instead.
     */
    private String imagePath = null;
    /**
     * Required for saving; cleared when the video is removed or fails to load.
     */
    private Uri videoUri = null;
    private Uri imageUri = null;
    private ContactStore contactStore = new ContactStore();

    // ================================================ Ham xu ly (Chi thuc hien ham logic) ===========================================

    private final InterstitialAdManager.ShowCallback interstitialCallback = new InterstitialAdManager.ShowCallback() {
        @Override
        public void onShown() {
        }

        @Override
        public void onClosed() {
            saveVideoCall();
        }
    };

    /**
     * The name must be non-empty after trimming and a video must be picked; the phone and avatar
     * are not checked.
     */
    private void validateAndSave() {
        String name = edt_name.getText().toString().trim();

        if (name.isEmpty()) {
            Toast.makeText(context, getString(R.string.toast_show_enter_name), Toast.LENGTH_SHORT).show();
            return;
        }
        if (videoUri == null) {
            Toast.makeText(context, getString(R.string.noti_add_video), Toast.LENGTH_LONG).show();
            return;
        }

        // Users with ads removed save at once, without waiting on an ad callback.
        if (!PrefsHelper.getInstance().isAdsRemoved(requireContext())) {
            InterstitialAdManager.showIfLoaded(requireActivity(), interstitialCallback);
        } else saveVideoCall();
    }

    private void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        Intent chooser = Intent.createChooser(intent, getString(R.string.text_pick_video));
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        // Request code 1 is shared with pickImage; the result is routed by MIME type, not by code.
        startActivityForResult(chooser, 1);
    }

    private void saveVideoCall() {
        String name = edt_name.getText().toString().trim();
        String phone = edt_phone.getText().toString().trim();

        // Read here only to derive the new id.
        List<ContactInfo> contacts = contactStore.getContacts(requireContext());

        Toast t;
        if (videoUri != null) {
            // Example for the id rule below: stored ids 1, 2 and 5 give 6.
            ContactInfo item = new ContactInfo();
            // id = highest stored id + 1, so an id left by a removal is not given again; an empty
            // or null store gives 1.
            if (contacts == null || contacts.isEmpty()) item.setId(1);
            else item.setId(contacts.stream().mapToInt(ContactInfo::getId).max().getAsInt() + 1);

            item.setPhone(phone);
            item.setName(name);

            if (imagePath == null || imagePath.isEmpty()) item.setImageResource(R.drawable.ic_default);
            else item.setUrlImage(imagePath);

            // Stores the path getVideoPath resolves; a video with no file path behind its URI is
            // stored as the URI itself, which the call screens play as well.
            String videoPath = getVideoPath(requireContext(), videoUri);
            item.setUrlVideo(videoPath != null ? videoPath : videoUri.toString());
            contactStore.add(requireContext(), item);

            Navigator.getInstance().navigate(requireContext(), null, ContactsFragment.class, MainActivity.class);
            t = Toast.makeText(requireContext(), getString(R.string.toast_save_successful), Toast.LENGTH_LONG);
        } else {
            // Reached when videoUri was cleared after validation, for instance by removing the
            // video before the ad closed.
            t = Toast.makeText(requireContext(), "Something went wrong! Please try again.", Toast.LENGTH_SHORT);
        }
        t.show();
    }

    /**
     * Returns the DATA column of the first row for a content URI, or the URI's own path when the
     * resolver returns no cursor. Any error while reading the column, such as an empty result or
     * no DATA column, gives null. The cursor is closed once the value is read.
     */
    public String getImagePath(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);

            try {
                return cursor.getString(idx);
            } catch (Exception e) {
                return null;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Same lookup as getImagePath, used for the video; saveVideoCall falls back to the URI string
     * when it returns null.
     */
    public String getVideoPath(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);

            try {
                return cursor.getString(idx);
            } catch (Exception e) {
                return null;
            } finally {
                cursor.close();
            }
        }
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        Intent chooser = Intent.createChooser(intent, getString(R.string.text_pick_a_image));
        startActivityForResult(chooser, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick changes nothing.
        if (resultCode != Activity.RESULT_OK) return;

        Uri uriMedia = data.getData();

        if (uriMedia == null) {
            Toast.makeText(requireContext(), "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The type is guessed from the extension in the URI string; a URI without a known
        // extension, as MediaStore gives, takes the type its content resolver reports.
        String mimeType = URLConnection.guessContentTypeFromName(uriMedia.toString());
        if (mimeType == null) mimeType = requireContext().getContentResolver().getType(uriMedia);
        if (mimeType == null) {
            Toast.makeText(requireContext(), "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the image and video branches exist; any other type is ignored without a message.
        if (mimeType.startsWith("image")) {
            try {
                imageUri = uriMedia;
                // The avatar preview is decoded straight from the file path, so it depends on
                // getImagePath resolving one.
                imagePath = getImagePath(requireContext(), imageUri);
                Log.d("Funny imagePath =", "" + imagePath);
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                img_avatar.setImageBitmap(bitmap);
            } catch (Exception ex) {
                Toast.makeText(getActivity(), getString(R.string.text_choose_image), Toast.LENGTH_SHORT).show();
                // On failure the avatar path is reset, so saving falls back to the default image.
                imagePath = null;
                ex.printStackTrace();
            }
        } else if (mimeType.startsWith("video")) {
            try {
                videoUri = uriMedia;
                rlLayoutVideo.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);

                String videoPath = getVideoPath(requireContext(), videoUri);
                Log.d("Funny URI Video = ", videoUri.toString());
                Log.d("Funny VideoPath = ", "" + videoPath);
                // With no file path the preview is not loaded, but videoUri stays set and the
                // video can still be saved by its URI.
                if (videoPath != null) {
                    video_view.setVideoPath(videoPath);
                    video_view.start();
                    video_view.pause();
                }
            } catch (Exception ex) {
                // Clearing videoUri on any error makes validation reject saving until another
                // video is picked.
                videoUri = null;
                Toast.makeText(requireContext(), getString(R.string.text_choose_video), Toast.LENGTH_SHORT).show();
                Log.d("Funny ", "Loi import video!");
                ex.printStackTrace();
            }
        }
    }

    // ================================================ Ham su kien (Cho button, onclick) ===========================================

    @Override
    @OnClick
    public void onClick(View clickView) {
        super.onClick(clickView);
        String name = edt_name.getText().toString().trim();
        String phone = edt_phone.getText().toString().trim();
        List contacts = contactStore.getContacts(context);

        switch (clickView.getId()) {
            // save
            case R.id.rl_btn_save:
                // The button is disabled only while the validateAndSave call is running.
                clickView.setEnabled(false);
                validateAndSave();
                clickView.setEnabled(true);
                break;
            // add video
            case R.id.rl_add_video:
                pickVideo();
                break;
            // remove video
            case R.id.img_remove_video:
                // Restores the add-video button and clears videoUri, so saving needs a new pick;
                // the avatar is kept.
                rlLayoutVideo.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                videoUri = null;
                break;
            // add image
            case R.id.img_avatar:
                pickImage();
                break;
            case R.id.edt_name:
                // load reward
                AppOpenAdManager.load(requireContext(), requireContext().getString(R.string.key_reward_csc), null);
                break;
        }
    }

    // ===================================== Ham khoi tao ==========================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_video_call, container, false);
        ButterKnife.bind(this, inflate);

        // context is set here and read by validateAndSave and onClick, so both need the view to
        // have been created.
        this.context = getContext();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Sizes the video view to the full size of the default display in pixels, with no left
        // margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
        params.width = displaymetrics.widthPixels;
        params.height = displaymetrics.heightPixels;
        params.leftMargin = 0;
        video_view.setLayoutParams(params);

        return inflate;
    }
}
