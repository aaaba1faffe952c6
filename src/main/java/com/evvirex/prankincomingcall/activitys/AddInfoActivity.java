/*
 * Collects a new contact from a form and saves it to ContactStore: a name, a phone number, an
 * optional avatar picture and a required video. Picking a picture or video opens the system
 * picker. onActivityResult tells the two results apart by their URI and shows either the avatar or
 * a paused video preview. It stores the URIs and the avatar path in fields that saveContact reads
 * later. saveContact checks the name and video and builds a ContactInfo with the next id. After
 * storing it, it navigates to the contacts list and closes the form. onCreate stretches the
 * preview to the display size and asks for storage and camera permissions.
 */
package com.evvirex.prankincomingcall.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.fragment.ContactsFragment;

import app.core.ContactStore;

import java.util.List;

import model.ContactInfo;

import base.ThemedActivity;

import navigation.Navigator;

public class AddInfoActivity extends ThemedActivity {

    @BindView(R.id.rl_save)
    RelativeLayout rl_save;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.rl_add_video)
    RelativeLayout rl_add_video;

    @BindView(R.id.rl_layout_video)
    RelativeLayout rlLayoutVideo;

    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;

    @BindView(R.id.img_remove_video)
    ImageView img_remove_video;

    @BindView(R.id.video_view)
    VideoView video_view;

    @BindView(R.id.edt_name)
    EditText edt_name;

    @BindView(R.id.edt_phone)
    EditText edt_phone;

    @BindView(R.id.img_avatar)
    ImageView img_avatar;

    /**
     * File path of the picked picture, read from the DATA column; this is the value saved as the
     * avatar.
     */
    private String avatarPath = null;
    /**
     * Set by picking a video and cleared by the remove button; saveContact refuses to save while
     * it is null.
     */
    private Uri videoUri = null;
    /**
     * Only used to tell whether a picture was picked; the value actually saved is avatarPath.
     */
    private Uri imageUri = null;

    private ContactStore contactStore = new ContactStore();

    private void pickVideo() {
        // Starts the picker with request code 1, the same code pickImage uses.
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType("video/*");
        startActivityForResult(i, 1);
    }

    private void saveContact() {
        // Input is trimmed, so a name made only of spaces counts as empty and is rejected.
        String name = edt_name.getText().toString().trim();
        String phone = edt_phone.getText().toString().trim();

        // Contacts are loaded before validation because the new id is derived from their ids.
        List<ContactInfo> contacts = contactStore.getContacts(this);

        if (name == null || name.isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_show_enter_name), Toast.LENGTH_LONG).show();
            return;
        }

        // Without a picked video nothing is saved, and a toast asks the user for one.
        if (videoUri != null) {
            ContactInfo contactInfoCall = new ContactInfo();
            // Ids start at 1: the new one gets the highest stored id + 1; nothing stored yet gives 1.
            contactInfoCall.setId(contacts == null ? 1 : contacts.stream().mapToInt(ContactInfo::getId).max().orElse(0) + 1);
            contactInfoCall.setPhone(phone);
            contactInfoCall.setName(name);
            // Without a picked image the contact falls back to the default drawable. The picked
            // image is stored as its file path, as the other forms store it and the call screens
            // load it.
            if (imageUri != null) {
                contactInfoCall.setAvatarUri(avatarPath);
            } else contactInfoCall.setAvatarResId(R.drawable.ic_default);
            if (videoUri != null) {
                contactInfoCall.setVideoUri(videoUri.toString());
            }
            // The contact is stored first. Then the contacts list is opened and this form is
            // finished, so it is removed from the back stack.
            contactStore.add(this, contactInfoCall);
            Navigator.getInstance().navigate(this, null, ContactsFragment.class);
            finish();
        } else
            Toast.makeText(this, getString(R.string.toast_show_text_add_video), Toast.LENGTH_LONG).show();
    }

    public String getRealPathFromUri(Context context, Uri contentUri) {
        // Looks up the file path behind a content URI. With no cursor it returns the URI's own
        // path; otherwise it returns the DATA column of the first row.
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // Any exception while reading the column returns null, and the finally block closes
            // the cursor either way.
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
        // Uses the same request code 1 as the video picker.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType("image/*");
        startActivityForResult(i, 1);
    }

    public void requestPermissions() {
        // If any of the three permissions is missing, all three are requested together under
        // request code 200.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]
                    {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    }, 200);
    }

    // Both pickers use request code 1; the returned URI tells an image from a video.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The picker returns the chosen item's content URI in data.
            Uri pickedUri = data.getData();
            if (pickedUri.toString().contains("image")) {
                try {
                    imageUri = pickedUri;
                    // The DATA column gives a file path, which BitmapFactory decodes directly into
                    // the avatar view.
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(pickedUri, projection, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(projection[0]);
                    avatarPath = c.getString(columnIndex);
                    Bitmap thumbnail = (BitmapFactory.decodeFile(avatarPath));
                    img_avatar.setImageBitmap(thumbnail);
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pickedUri.toString().contains("video")) {
                try {
                    // videoUri is set before the preview is built, so a failure in the preview
                    // only prints the exception and the video can still be saved.
                    videoUri = pickedUri;
                    // Swaps the add-video panel for the preview panel; the remove button swaps
                    // them back.
                    rlLayoutVideo.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);
                    video_view.setVideoPath(getRealPathFromUri(this, videoUri));
                    MediaController mediaController = new MediaController(this);
                    video_view.setMediaController(mediaController);
                    // start followed at once by pause leaves the video paused, for the user to
                    // play through the MediaController.
                    video_view.start();
                    video_view.pause();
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
        int id = v.getId();

        if (id == R.id.rl_add_video) {
            pickVideo();
        } else if (id == R.id.rl_save) {
            saveContact();
        } else if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_remove_video) {
            // Restores the panels and clears videoUri, so saveContact asks for a video again.
            rlLayoutVideo.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            videoUri = null;
        } else if (id == R.id.img_avatar) {
            pickImage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_info);
        ButterKnife.bind(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The cast requires video_view to sit inside a RelativeLayout. The preview is sized to the
        // full display width and height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
        layoutParams.width = metrics.widthPixels;
        layoutParams.height = metrics.heightPixels;
        layoutParams.leftMargin = 0;
        video_view.setLayoutParams(layoutParams);

        // Permissions are checked each time the form is created, after the layout is bound.
        requestPermissions();
    }

}
