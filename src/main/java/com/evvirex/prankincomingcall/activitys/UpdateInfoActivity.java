/*
 * Edits one contact that arrives as a serialized intent extra. The screen shows the contact's
 * name, phone, avatar and optional video, lets the user pick a new image or video from the
 * gallery, and saves or removes the contact through ContactStore. onCreate binds the views, reads
 * the contact, fills the fields, asks for storage and camera permissions and picks which video
 * panel to show; onResume then plays the video. Gallery picks come back through onActivityResult,
 * which sets avatarUri and avatarPath or videoUri. saveContact and the remove dialog read those
 * fields, then navigate to ContactsFragment and leave this screen.
 */
package com.evvirex.prankincomingcall.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.common.utils.FullScreenVideoView;
import com.evvirex.prankincomingcall.fragment.ContactsFragment;

import app.core.BannerAdLoader;
import app.core.ContactStore;
import app.core.ImageUtils;
import app.core.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import model.ContactInfo;
import base.ThemedActivity;
import navigation.Navigator;

public class UpdateInfoActivity extends ThemedActivity {

    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.img_avatar)
    ImageView img_avatar;
    @BindView(R.id.edt_phone)
    EditText edt_phone;

    @BindView(R.id.rl_btn_save)
    RelativeLayout rl_btn_save;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_layout_video)
    RelativeLayout rlLayoutVideo;
    @BindView(R.id.rl_video_bg)
    RelativeLayout rl_video_bg;
    @BindView(R.id.rl_btn_remove)
    RelativeLayout rl_btn_remove;

    @BindView(R.id.rl_add_video)
    RelativeLayout rl_add_video;

    @BindView(R.id.banner_view)
    FrameLayout bannerView;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.img_remove_video)
    ImageView img_remove_video;

    @BindView(R.id.video_view)
    FullScreenVideoView videoView;

    private List contactList;
    private ContactInfo contact;
    private ContactStore contactManager;
    /**
     * File path of the picked image, read from the MediaStore DATA column in onActivityResult; it
     * stays null until an image is picked.
     */
    private String avatarPath;

    /**
     * Picked video Uri. It is set in onActivityResult and cleared by the remove-video click, and
     * playVideo and saveContact prefer it over the contact's own video.
     */
    private Uri videoUri;
    /**
     * Set together with avatarPath when an image is picked; saveContact checks only whether it is
     * non-null to decide if the new avatar path goes into the result bundle.
     */
    private Uri avatarUri;

    public UpdateInfoActivity() {
        this.contactList = new ArrayList();
        this.contactManager = new ContactStore();
        this.avatarPath = null;
        this.avatarUri = null;
        this.videoUri = null;
    }

    /**
     * Opens the gallery picker limited to video types. It uses the same request code 1 as
     * pickImage, so onActivityResult tells the two apart by looking for "video" or "image" in the
     * returned Uri text.
     */
    private void pickVideo() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("video/*");
        startActivityForResult(pickIntent, 1);
    }

    private void playVideo() {
        // Returns early when there is no contact, or it has neither a stored video path nor a
        // video resource. A video resource id of 0 means there is none.
        if (contact == null || contact.getVideoPath() == null
                && contact.getVideoRes() == 0) {
            return;
        }

        String path = null;

        if (videoUri != null) {
            path = getRealPathFromUri(this, videoUri);
        } else {
            if (contact != null && contact.getVideoRes() == 0) {
                path = contact.getVideoPath();
            } else {
                path = "android.resource://" + getPackageName() + "/" + contact.getVideoRes();
            }
        }

        // The controller is anchored to the video view so its playback controls appear over it.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setVideoPath(path);
        videoView.setMediaController(mediaController);

        videoView.start();
    }

    private void saveContact() {
        try {
            String name = edt_name.getText().toString();
            String phone = edt_phone.getText().toString();

            // An empty avatar path becomes null, so update gets null when no image was picked.
            String path = avatarPath == null
                    || avatarPath.isEmpty()
                    ? null : avatarPath;

            // The picked video's content Uri is turned into a file path before it is stored; with
            // no pick, null is passed.
            String videoPath = videoUri == null ? null : videoUri.toString() == null ? null : getRealPathFromUri(this, videoUri);

            contactManager.update(this, contact, name, phone, path, videoPath);

            // Name and phone go into the bundle for ContactsFragment only when non-empty; the
            // avatar and video keys are added only when a new file was picked.
            Bundle args = new Bundle();

            if (name != null && !name.isEmpty()) {
                edt_name.setText(name);
                args.putString("UPDATE_INFO_NAME", name);
            }
            if (phone != null && !phone.isEmpty()) {
                edt_phone.setText(phone);
                args.putString("UPDATE_INFO_PHONE", phone);
            }

            if (avatarUri != null) {
                args.putString("KEY_UPDATE_URI_IMAGE", avatarPath);
            }

            if (videoUri != null) {
                args.putString("KEY_UPDATE_URI_VIDEO", getRealPathFromUri(this, videoUri));
            }

            Navigator.getInstance().navigate(this, args, ContactsFragment.class);

            // Leaves by starting either the main screen or the ad-loading screen, as chosen in
            // onBackPressed.
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showContactInfo() {
        try {
            if (contact != null) {

                // An existing contact starts with the player panel shown and the add-video panel
                // hidden; onCreate then shows or hides rlVideo again depending on whether a video
                // exists.
                rlLayoutVideo.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);

                edt_name.setText(contact.getName());
                edt_phone.setText(contact.getPhone());

                // A stored avatar path wins over the built-in drawable resource; the same choice
                // is repeated through ImageUtils, which loads the image a second time into the
                // same view.
                if (contact.getAvatarPath() != null) {
                    img_avatar.setImageURI(Uri.parse(contact.getAvatarPath()));
                } else {
                    img_avatar.setImageDrawable(getResources().getDrawable(contact.getAvatarRes()));
                }

                if (contact.getAvatarPath() != null) {
                    ImageUtils.loadFile(img_avatar, contact.getAvatarPath());
                } else {
                    ImageUtils.loadResource(img_avatar, contact.getAvatarRes());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The banner is requested only when ads have not been removed; otherwise its container is set
     * to GONE so it takes no layout space.
     */
    private void loadBanner() {
        if (!PrefsHelper.getInstance().isAdsRemoved(this)) {
            BannerAdLoader.showBanner(this, getString(R.string.key_banner_collap_csc), 2, bannerView, null);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    private void loadContacts() {
        contactList = contactManager.getContacts(this);
    }

    // Falls back to the URI's own path when the resolver returns no cursor.
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            // Reads the DATA column from the first row; if reading it throws, the exception is
            // swallowed and null is returned.
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

            String realPath = null;
            try {
                realPath = cursor.getString(index);
            } catch (Exception exception) {

            }
            cursor.close();
            return realPath;
        }
    }

    /**
     * Uses request code 1, the same as pickVideo; onActivityResult sorts the result by the Uri's
     * text.
     */
    public void pickImage() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, 1);
    }

    /**
     * Requests all three permissions together when any one of them is missing, under request code
     * 200.
     */
    public void requestPermissions() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions
                    (this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            200
                    );
        }
    }

    public void showRemoveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_ask_remove_contact));
        builder.setMessage(getString(R.string.content_ask_for_remove_contact));

        // Tapping outside the dialog or pressing back can't dismiss it, so the user must choose
        // yes or no.
        builder.setCancelable(false);
        builder.setPositiveButton
                (
                        getString(R.string.text_yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Removes the contact, opens the contacts list and finishes this
                                // screen.
                                contactManager.remove(UpdateInfoActivity.this, contact);
                                Navigator.getInstance().navigate(UpdateInfoActivity.this, null, ContactsFragment.class);
                                finish();
                            }
                        }
                );
        builder.setNegativeButton(getString(R.string.text_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick leaves all state unchanged.
        if (resultCode == RESULT_OK) {
            // The picked Uri's text decides its kind: one containing "image" becomes the avatar,
            // one containing "video" becomes the contact video, and anything else is ignored.
            Uri pickedUri = intent.getData();
            if (pickedUri.toString().contains("image")) {
                try {
                    avatarUri = pickedUri;
                    String[] projection = {MediaStore.Images.ImageColumns.DATA};
                    // The DATA column gives a file path that BitmapFactory decodes for the
                    // preview. Any failure here is only logged, but by then avatarUri has already
                    // been set.
                    Cursor cursor = getContentResolver().query(pickedUri, projection, null, null, null);
                    cursor.moveToFirst();
                    avatarPath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    img_avatar.setImageBitmap(BitmapFactory.decodeFile(avatarPath));
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pickedUri.toString().contains("video")) {
                try {
                    videoUri = pickedUri;

                    // Switches to the player panel and replaces whatever was playing with the
                    // newly picked file.
                    rlLayoutVideo.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);

                    videoView.pause();

                    MediaController mediaController = new MediaController(this);
                    mediaController.setAnchorView(videoView);
                    videoView.setMediaController(mediaController);

                    videoView.setVideoPath(getRealPathFromUri(this, videoUri));
                    videoView.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With ads removed, the main screen is started without finishing this activity; otherwise
        // the ad-loading screen is started and this activity finishes.
        if (PrefsHelper.getInstance().isAdsRemoved(getApplicationContext())) {
            startActivity(new Intent(getContext(), MainActivity.class));
        } else {
            startActivity(new Intent(this, ActivityAdsLoading.class));
            finish();
        }
    }

    /**
     * One click handler for the six views wired in the binding class; each id maps to one action
     * below.
     */
    @OnClick
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_avatar:
                pickImage();
                break;

            // Stops playback, shows the add-video panel again and clears the picked video, so a
            // later save passes a null video path.
            case R.id.img_remove_video:
                videoView.pause();
                rlLayoutVideo.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                videoUri = null;
                break;

            case R.id.rl_add_video:
                pickVideo();
                break;

            case R.id.rl_btn_save:
                saveContact();
                break;

            case R.id.rl_btn_remove:
                showRemoveDialog();
                break;

            case R.id.rl_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        ButterKnife.bind(this);

        // getExtras() is used directly, so the starting intent must carry extras; the contact
        // itself may be null, which the helpers below check for.
        contact = (ContactInfo) getIntent().getExtras().getSerializable("KEY_OBJECT_CONTACTS");

        // Fields are filled before permissions are requested and before the video panel is chosen;
        // the banner loads last.
        loadContacts();
        showContactInfo();
        requestPermissions();

        // rlVideo is shown when the contact has a stored video path or a nonzero video resource;
        // otherwise rl_video_bg is shown instead.
        if (contact != null &&
                (contact.getVideoPath() != null
                        || contact.getVideoRes() != 0)) {
            rlVideo.setVisibility(View.VISIBLE);
            rl_video_bg.setVisibility(View.GONE);
        } else {
            rlVideo.setVisibility(View.GONE);
            rl_video_bg.setVisibility(View.VISIBLE);
        }
        loadBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback starts on every resume, after any onActivityResult, so a freshly picked
        // videoUri is what plays.
        playVideo();
    }
}
