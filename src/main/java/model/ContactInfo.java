/*
 * Plain data holder whose public fields are the state; every accessor is a one-field alias. Each
 * media kind has two fields: an int for a bundled resource id and a String for a picked path or
 * URI. The overloaded setUrlImage and setUrlVideo let the argument type pick which field is
 * written. itemType separates real contacts from the list's ad row, and the constructors keep it
 * non-null.
 */
package model;

import com.evvirex.prankincomingcall.R;

import java.io.Serializable;

/**
 * A saved fake-call contact, or the ad placeholder row of the contact list (itemType "ad").
 * Stored as JSON by ContactStore, sent as a Serializable intent extra and field by field through
 * WorkManager Data, so the fields stay public and hold only ints and Strings.
 * <p>
 * The accessors come under several names from different screens; each reads or writes exactly
 * one field. int overloads hold bundled resource ids, String overloads hold picked paths/URIs.
 */
public class ContactInfo implements Serializable {

    /**
     * Fixed so that serialized extras written by another build stay readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /** itemType of a normal contact row. */
    public static final String TYPE_CONTACT = "contact";

    /**
     * No unique id is assigned here; whoever creates the contact sets it.
     */
    public int id;
    public String name;
    public String phone;
    /**
     * Bundled avatar drawable id. Defaults to the default avatar so that a contact with only a
     * picked image still has a drawable to fall back on.
     */
    public int urlImage = R.drawable.ic_default;
    /** Picked avatar image: a file path or a URI string. */
    public String urlUriImage;
    /** Bundled video raw resource id, 0 when none. */
    public int urlVideo;
    /** Picked video: a file path or a URI string. */
    public String urlUriVideo;
    /**
     * This class has a setter but no getter for this field, so readers use the field directly.
     */
    public String ringing;
    /** "ad" marks the native-ad row of the list; never null. */
    public String itemType = TYPE_CONTACT;
    public String detail;

    /** Used by Gson as well, so the field initialisers above also apply to stored contacts. */
    public ContactInfo() {
    }

    /**
     * A null argument falls back to TYPE_CONTACT; for example new ContactInfo("ad") makes the ad
     * row, and new ContactInfo(null) a normal contact.
     */
    public ContactInfo(String itemType) {
        this.itemType = itemType != null ? itemType : TYPE_CONTACT;
    }

    // ---- id ----

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    // ---- name / phone ----

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    // ---- urlImage: avatar drawable id ----

    public int getImageResId() {
        return urlImage;
    }

    public int getImageRes() {
        return urlImage;
    }

    public void setImageRes(int resId) {
        this.urlImage = resId;
    }

    public void setImageResource(int resId) {
        this.urlImage = resId;
    }

    public int getAvatarRes() {
        return urlImage;
    }

    public void setAvatarRes(int resId) {
        this.urlImage = resId;
    }

    public void setAvatarResId(int resId) {
        this.urlImage = resId;
    }

    public void setUrlImage(int resId) {
        // The int overload writes urlImage. setUrlImage(String) writes urlUriImage instead, and a
        // literal null argument resolves to the String overload.
        this.urlImage = resId;
    }

    // ---- urlUriImage: picked avatar path or URI ----

    public String getImageUri() {
        return urlUriImage;
    }

    public void setImageUri(String uri) {
        this.urlUriImage = uri;
    }

    public String getImagePath() {
        return urlUriImage;
    }

    public String getAvatarPath() {
        return urlUriImage;
    }

    public void setAvatarPath(String path) {
        this.urlUriImage = path;
    }

    public void setAvatarUri(String uri) {
        this.urlUriImage = uri;
    }

    public void setUrlImage(String path) {
        // Writes urlUriImage, not urlImage; only the parameter type separates this from the int
        // overload.
        this.urlUriImage = path;
    }

    public void setUrlUriImage(String uri) {
        this.urlUriImage = uri;
    }

    // ---- urlVideo: bundled video raw id ----

    public int getVideoResId() {
        return urlVideo;
    }

    public int getVideoRes() {
        return urlVideo;
    }

    public void setVideoRes(int resId) {
        this.urlVideo = resId;
    }

    public void setUrlVideo(int resId) {
        // Writes the bundled id. The String overload of setUrlVideo writes urlUriVideo instead,
        // and a literal null goes there.
        this.urlVideo = resId;
    }

    // ---- urlUriVideo: picked video path or URI ----

    public String getVideoUri() {
        return urlUriVideo;
    }

    public void setVideoUri(String uri) {
        this.urlUriVideo = uri;
    }

    public String getVideoPath() {
        return urlUriVideo;
    }

    public void setUrlVideo(String path) {
        // Despite the name, this writes urlUriVideo, not urlVideo.
        this.urlUriVideo = path;
    }

    public void setUrlUriVideo(String uri) {
        this.urlUriVideo = uri;
    }

    // ---- ringing / detail ----

    public void setRinging(String ringing) {
        this.ringing = ringing;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
