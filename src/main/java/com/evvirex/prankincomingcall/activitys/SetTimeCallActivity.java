/*
 * Shows one contact and lets the user choose a time on a seek arc, pick a footer style, and then
 * start a call through TimeCallService, edit the contact, or delete it. onCreate reads the contact
 * from the KEY_OBJECT_CONTACTS extra, fills the views and restores the footer highlight saved
 * under KEY_SELECT_FOOTER. Edits come back through handleNewIntent and are kept in four fields
 * rather than written into contact. Each edit, call or video-call click builds a fresh ContactInfo
 * that lays those fields over contact. The seek arc keeps timeCallMillis current, and both call
 * buttons send it along with the footer index from footerIdCall before closing the screen.
 */
package com.evvirex.prankincomingcall.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.sevice.TimeCallService;
import com.squareup.picasso.Picasso;
import com.triggertrap.seekarc.SeekArc;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.core.ContactStore;
import base.ThemedActivity;
import model.ContactInfo;
import app.core.PrefsHelper;

public class SetTimeCallActivity extends ThemedActivity {
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.profile_image) CircleImageView circleImageView;
    @BindView(R.id.img_back) ImageView img_back;
    @BindView(R.id.img_edit) ImageView img_edit;
    /**
     * Each footer entry has a plain icon and an _out icon. The click and restore code shows the
     * plain icon of the selected entry and the _out icon of every other entry.
     */
    @BindView(R.id.img_messenger_out) ImageView img_messenger_out;
    @BindView(R.id.img_messenger) ImageView img_messenger;
    @BindView(R.id.img_line_out) ImageView img_line_out;
    @BindView(R.id.img_line) ImageView img_line;
    @BindView(R.id.img_wechat_out) ImageView img_wechat_out;
    @BindView(R.id.img_wechat) ImageView img_wechat;
    @BindView(R.id.img_android_out) ImageView img_android_out;
    @BindView(R.id.img_android) ImageView img_android;
    @BindView(R.id.rl_messenger) RelativeLayout rl_messenger;
    @BindView(R.id.rl_line) RelativeLayout rl_line;
    @BindView(R.id.rl_wechat) RelativeLayout rl_wechat;
    @BindView(R.id.rl_android) RelativeLayout rl_android;
    @BindView(R.id.rl_btn_call_video) RelativeLayout rl_btn_call_video;
    @BindView(R.id.rl_btn_call) RelativeLayout rl_btn_call;
    @BindView(R.id.rl_delete) RelativeLayout rl_delete;
    @BindView(R.id.seekArc) SeekArc mSeekArc;

    /**
     * Read once in onCreate from the launching intent. The click handlers dereference it without a
     * null check, so the extra must be present for edit, call and delete to work.
     */
    private ContactInfo contact;
    private AlertDialog deleteDialog;
    /**
     * Time in milliseconds sent to TimeCallService as TIME_CALL. onCreate resets it to 2 minutes,
     * and each seek arc change overwrites it.
     */
    private long timeCallMillis = 2;
    private ContactStore contactManager = new ContactStore();
    /**
     * These four fields hold values returned through handleNewIntent, and null means no edit was
     * received. They are applied only when a ContactInfo is built for an action; contact itself
     * keeps its original values.
     */
    private String videoUri = null;
    private String editedPhone = null;
    private String editedName = null;
    private String imageUri = null;
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
        startActivity(new Intent(SetTimeCallActivity.this, MainActivity.class));
    }

    @Override
    @OnClick
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                startActivity(new Intent(SetTimeCallActivity.this, MainActivity.class));
                break;
            case R.id.img_edit:
                // Phone and name take the edited value only when it is non-null and non-empty;
                // otherwise they are copied from contact.
                ContactInfo contactInfo = new ContactInfo();
                if(editedPhone != null && !editedPhone.isEmpty()){
                    contactInfo.setPhone(editedPhone);
                } else {
                    contactInfo.setPhone(contact.getPhone());
                }

                if(editedName != null && !editedName.isEmpty()){
                    contactInfo.setName(editedName);
                } else {
                    contactInfo.setName(contact.getName());
                }

                // Only contacts with an id above 8 take the edited image and video URIs; contacts
                // with ids of 8 or below always keep their stored ones. For example, id 5 with a
                // pending videoUri still sends contact's own video URI. The same threshold decides
                // whether the delete button is shown.
                if(8 < contact.getId()){
                    if(imageUri != null && !imageUri.isEmpty()) {
                        contactInfo.setImageUri(imageUri);
                    } else {
                        contactInfo.setImageUri(contact.getImageUri());
                    }
                    contactInfo.setImageRes(contact.getImageRes());
                    if(videoUri != null && !videoUri.isEmpty()){
                        contactInfo.setVideoUri(videoUri);
                    } else {
                        contactInfo.setVideoUri(contact.getVideoUri());
                    }
                } else {
                    contactInfo.setImageUri(contact.getImageUri());
                    contactInfo.setImageRes(contact.getImageRes());
                    contactInfo.setVideoUri(contact.getVideoUri());
                }

                // The video resource, id and detail are always copied unchanged from contact.
                contactInfo.setVideoRes(contact.getVideoRes());
                contactInfo.setId(contact.getId());
                contactInfo.setDetail(contact.getDetail());
                // The editor receives the merged contact, so it starts from any edits already made
                // here. handleNewIntent is where this screen reads edited values back.
                Intent intent = new Intent(SetTimeCallActivity.this, UpdateInfoActivity.class);
                intent.putExtra("KEY_OBJECT_CONTACTS", contactInfo);
                startActivity(intent);
                break;
            case R.id.rl_btn_call_video:
                // This repeats the merge from the edit case. A change to the merge rules has to be
                // made in all three copies.
                ContactInfo contactInfo1 = new ContactInfo();
                if(editedPhone != null && !editedPhone.isEmpty()){
                    contactInfo1.setPhone(editedPhone);
                } else {
                    contactInfo1.setPhone(contact.getPhone());
                }

                if(editedName != null && !editedName.isEmpty()){
                    contactInfo1.setName(editedName);
                } else {
                    contactInfo1.setName(contact.getName());
                }

                if(8 < contact.getId()){
                    if(imageUri != null && !imageUri.isEmpty()) {
                        contactInfo1.setImageUri(imageUri);
                    } else {
                        contactInfo1.setImageUri(contact.getImageUri());
                    }
                    contactInfo1.setImageRes(contact.getImageRes());
                    if(videoUri != null && !videoUri.isEmpty()){
                        contactInfo1.setVideoUri(videoUri);
                    } else {
                        contactInfo1.setVideoUri(contact.getVideoUri());
                    }
                } else {
                    contactInfo1.setImageUri(contact.getImageUri());
                    contactInfo1.setImageRes(contact.getImageRes());
                    contactInfo1.setVideoUri(contact.getVideoUri());
                }

                contactInfo1.setVideoRes(contact.getVideoRes());
                contactInfo1.setId(contact.getId());
                contactInfo1.setDetail(contact.getDetail());
                // The service intent below still uses this activity as its context. That context
                // stays usable while this click handler runs, even though finish has been
                // requested.
                finish();
                Intent intentNew = new Intent(this, TimeCallService.class);
                // The CALL_VIDEO extra carries "CALL_VIDEO" for this button and "CALL_MES" for
                // rl_btn_call. Those two strings are all that distinguishes the two requests.
                intentNew.putExtra("CALL_VIDEO", "CALL_VIDEO");
                intentNew.putExtra("TIME_CALL", timeCallMillis);
                // ID_CALL is the saved footer style mapped to 0 through 3 by footerIdCall.
                intentNew.putExtra("ID_CALL", footerIdCall());
                intentNew.putExtra("KEY_OBJECT_CONTACTS", contactInfo1);
                startService(intentNew);
                // Any exception from stopService is printed and otherwise ignored, so the click
                // still completes.
                try {
                    stopService(intentNew);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_btn_call:
                // This is the third copy of the same merge.
                ContactInfo contactInfo3 = new ContactInfo();
                if(editedPhone != null && !editedPhone.isEmpty()){
                    contactInfo3.setPhone(editedPhone);
                } else {
                    contactInfo3.setPhone(contact.getPhone());
                }

                if(editedName != null && !editedName.isEmpty()){
                    contactInfo3.setName(editedName);
                } else {
                    contactInfo3.setName(contact.getName());
                }

                if(8 < contact.getId()){
                    if(imageUri != null && !imageUri.isEmpty()) {
                        contactInfo3.setImageUri(imageUri);
                    } else {
                        contactInfo3.setImageUri(contact.getImageUri());
                    }
                    contactInfo3.setImageRes(contact.getImageRes());
                    if(videoUri != null && !videoUri.isEmpty()){
                        contactInfo3.setVideoUri(videoUri);
                    } else {
                        contactInfo3.setVideoUri(contact.getVideoUri());
                    }
                } else {
                    contactInfo3.setImageUri(contact.getImageUri());
                    contactInfo3.setImageRes(contact.getImageRes());
                    contactInfo3.setVideoUri(contact.getVideoUri());
                }

                contactInfo3.setVideoRes(contact.getVideoRes());
                contactInfo3.setId(contact.getId());
                contactInfo3.setDetail(contact.getDetail());
                finish();
                Intent intentCall = new Intent(this, TimeCallService.class);
                intentCall.putExtra("TIME_CALL", timeCallMillis);
                intentCall.putExtra("ID_CALL", footerIdCall());
                intentCall.putExtra("CALL_VIDEO", "CALL_MES");
                intentCall.putExtra("KEY_OBJECT_CONTACTS", contactInfo3);
                startService(intentCall);
                try {
                    stopService(intentCall);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_delete:
                // Yes removes the contact through ContactStore and returns to MainActivity. No
                // only closes the dialog, so the screen and the contact stay as they are.
                deleteDialog = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.text_remove))
                        .setMessage(getString(R.string.text_content_remove_contact))
                        .setPositiveButton(getString(R.string.text_yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                contactManager.remove(SetTimeCallActivity.this, contact);
                                dialog.dismiss();
                                finish();
                                Intent intent = new Intent(SetTimeCallActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }).setNegativeButton(getString(R.string.text_no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.rl_messenger:
                // The selected footer is saved at once, so later call clicks and the next onCreate
                // read it back.
                PrefsHelper.getInstance().putString2(SetTimeCallActivity.this, "KEY_SELECT_FOOTER","MESSENGER");
                img_messenger_out.setVisibility(View.GONE);
                img_messenger.setVisibility(View.VISIBLE);
                img_wechat_out.setVisibility(View.VISIBLE);
                img_wechat.setVisibility(View.GONE);
                img_line_out.setVisibility(View.VISIBLE);
                img_line.setVisibility(View.GONE);
                img_android_out.setVisibility(View.VISIBLE);
                img_android.setVisibility(View.GONE);
                break;
            case R.id.rl_line:
                PrefsHelper.getInstance().putString2(SetTimeCallActivity.this, "KEY_SELECT_FOOTER","LINE");
                img_messenger_out.setVisibility(View.VISIBLE);
                img_messenger.setVisibility(View.GONE);
                img_wechat_out.setVisibility(View.VISIBLE);
                img_wechat.setVisibility(View.GONE);
                img_line_out.setVisibility(View.GONE);
                img_line.setVisibility(View.VISIBLE);
                img_android_out.setVisibility(View.VISIBLE);
                img_android.setVisibility(View.GONE);
                break;
            case R.id.rl_wechat:
                PrefsHelper.getInstance().putString2(SetTimeCallActivity.this, "KEY_SELECT_FOOTER","WECHAT");
                img_messenger_out.setVisibility(View.VISIBLE);
                img_messenger.setVisibility(View.GONE);
                img_wechat_out.setVisibility(View.GONE);
                img_wechat.setVisibility(View.VISIBLE);
                img_line_out.setVisibility(View.VISIBLE);
                img_line.setVisibility(View.GONE);
                img_android_out.setVisibility(View.VISIBLE);
                img_android.setVisibility(View.GONE);
                break;
            case R.id.rl_android:
                PrefsHelper.getInstance().putString2(SetTimeCallActivity.this, "KEY_SELECT_FOOTER", "ANDROID");
                img_messenger_out.setVisibility(View.VISIBLE);
                img_messenger.setVisibility(View.GONE);
                img_wechat_out.setVisibility(View.VISIBLE);
                img_wechat.setVisibility(View.GONE);
                img_line_out.setVisibility(View.VISIBLE);
                img_line.setVisibility(View.GONE);
                img_android_out.setVisibility(View.GONE);
                img_android.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** The footer's saved style as TimeCallService's ID_CALL: 1 Messenger, 2 Line, 3 Wechat, else 0 (Android). */
    private int footerIdCall() {
        String footer = PrefsHelper.getInstance().getString2(this, "KEY_SELECT_FOOTER", null);
        // indexOf returns -1 for null or any unknown value, and max clamps that to 0. For example,
        // "LINE" gives 2, while no saved value gives -1 and then 0.
        return Math.max(0, Arrays.asList("ANDROID", "MESSENGER", "LINE", "WECHAT").indexOf(footer));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_time_call);
        // setContentView must run before bind, because the binding looks views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // This sets 2 minutes, or 120000 ms, as the value used until the arc first reports a
        // change.
        timeCallMillis = TimeUnit.MINUTES.toMillis(2);
        // getExtras must be non-null here; a launch without extras fails on this line.
        contact = (ContactInfo) getIntent().getExtras().getSerializable("KEY_OBJECT_CONTACTS");
        bindContactInfo();
        mSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                Log.e("*********",""+progress);
                final long progressMillis = TimeUnit.MINUTES.toMillis(progress);
                timeCallMillis = progressMillis *3;
                // Formatting in UTC makes the millisecond count read as a plain duration from the
                // epoch, with no local time zone offset added.
                TimeZone utc = TimeZone.getTimeZone("UTC");
                SimpleDateFormat delayFormat = new SimpleDateFormat("HH:mm");
                delayFormat.setTimeZone(utc);
                String delayText = delayFormat.format(new Date(timeCallMillis));
                tv_time.setText(delayText);
            }
        });

        // Restores the highlight saved by the footer clicks. When nothing is saved, no branch runs
        // and the layout's own visibility stays, while footerIdCall sends 0 in that case.
        if("MESSENGER".equals(PrefsHelper.getInstance().getString2(SetTimeCallActivity.this, "KEY_SELECT_FOOTER",null))){
            img_messenger_out.setVisibility(View.GONE);
            img_messenger.setVisibility(View.VISIBLE);
            img_wechat_out.setVisibility(View.VISIBLE);
            img_wechat.setVisibility(View.GONE);
            img_line_out.setVisibility(View.VISIBLE);
            img_line.setVisibility(View.GONE);
            img_android_out.setVisibility(View.VISIBLE);
            img_android.setVisibility(View.GONE);

        }else if("LINE".equals(PrefsHelper.getInstance().getString2(SetTimeCallActivity.this, "KEY_SELECT_FOOTER",null))){
            img_messenger_out.setVisibility(View.VISIBLE);
            img_messenger.setVisibility(View.GONE);
            img_wechat_out.setVisibility(View.VISIBLE);
            img_wechat.setVisibility(View.GONE);
            img_line_out.setVisibility(View.GONE);
            img_line.setVisibility(View.VISIBLE);
            img_android_out.setVisibility(View.VISIBLE);
            img_android.setVisibility(View.GONE);

        }else if("WECHAT".equals(PrefsHelper.getInstance().getString2(SetTimeCallActivity.this, "KEY_SELECT_FOOTER",null))){
            img_messenger_out.setVisibility(View.VISIBLE);
            img_messenger.setVisibility(View.GONE);
            img_wechat_out.setVisibility(View.GONE);
            img_wechat.setVisibility(View.VISIBLE);
            img_line_out.setVisibility(View.VISIBLE);
            img_line.setVisibility(View.GONE);
            img_android_out.setVisibility(View.VISIBLE);
            img_android.setVisibility(View.GONE);

        }else if("ANDROID".equals(PrefsHelper.getInstance().getString2(SetTimeCallActivity.this, "KEY_SELECT_FOOTER",null))){
            img_messenger_out.setVisibility(View.VISIBLE);
            img_messenger.setVisibility(View.GONE);
            img_wechat_out.setVisibility(View.VISIBLE);
            img_wechat.setVisibility(View.GONE);
            img_line_out.setVisibility(View.VISIBLE);
            img_line.setVisibility(View.GONE);
            img_android_out.setVisibility(View.GONE);
            img_android.setVisibility(View.VISIBLE);
        }

        // Deletion is offered only to contacts with an id above 8, the same threshold that gates
        // image and video edits.
        if(8 < contact.getId()){
            rl_delete.setVisibility(View.VISIBLE);
        } else {
            rl_delete.setVisibility(View.GONE);
        }
    }

    /**
     * A null contact leaves the views as laid out. A stored image URI takes precedence; otherwise
     * Picasso loads the image resource id into the circle view.
     */
    private void bindContactInfo() {
        if (contact != null) {
            tvName.setText(contact.getName());
            tvPhone.setText(contact.getPhone());
            if (contact.getImageUri() != null) {
                circleImageView.setImageURI(Uri.parse(contact.getImageUri()));
            } else {
                Picasso.get().load(contact.getImageRes()).into(circleImageView);
            }
        }
    }

    @Override
    public void handleNewIntent(Intent intent){
        super.handleNewIntent(intent);
        Bundle bundle = intent.getExtras();
        String newName = bundle.getString("UPDATE_INFO_NAME");
        String newPhone = bundle.getString("UPDATE_INFO_PHONE");
        String uriImage = bundle.getString("KEY_UPDATE_URI_IMAGE");
        String uriVideo = bundle.getString("KEY_UPDATE_URI_VIDEO");
        if(newName != null && !newName.isEmpty()){
            editedName = newName;
            tvName.setText(newName);
        }

        if(newPhone != null && !newPhone.isEmpty()){
            editedPhone = newPhone;
            tvPhone.setText(newPhone);
        }

        // Unlike name, phone and video, the image URI is applied whenever it is non-null,
        // including an empty string.
        if(uriImage != null){
            imageUri = uriImage;
            circleImageView.setImageURI(Uri.parse(imageUri));
        }

        // The video URI is only stored, since nothing on this screen displays it. It takes effect
        // when a call or edit intent is built.
        if(uriVideo != null && !uriVideo.isEmpty()){
            videoUri = uriVideo;
        }
    }
}
