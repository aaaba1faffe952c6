/*
 * Feeds a RecyclerView from one list that mixes contact rows and native ad rows, telling them
 * apart by each ContactInfo's itemType. Contact rows pass call and edit clicks to a CallListener
 * and open SetTimeCallActivity on a row tap. They also show popup menus whose picks set a duration
 * and an icon type; both are kept on the adapter and read when a call button is clicked. Ad rows
 * start a fresh native ad load on every bind and show a shimmer until the ad is bound into a
 * template. If loading fails, the ad row removes itself from the shared list.
 */
package com.evvirex.prankincomingcall.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.activitys.SetTimeCallActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ads.nativetemplates.TemplateView;

import de.hdodenhof.circleimageview.CircleImageView;

import listeners.CallListener;

import constants.DurationOptions;

import java.util.Arrays;
import java.util.List;

import model.ContactInfo;
import models.IconType;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

public class ContactsAdmobAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the call and edit clicks from contact rows.
     */
    private CallListener callListener;
    /**
     * Holds contact entries and ad entries in one list. A failed ad load removes its entry from
     * this same list in place.
     */
    private List contacts;
    private Context context;
    /**
     * Duration passed to CallListener. It starts at 3 and becomes a DurationOptions entry once a
     * duration is picked. The field belongs to the adapter, so a pick in any row changes it for
     * all rows.
     */
    private int selectedDuration = 3;
    /**
     * Icon type passed with each call. 0 matches the Default entry, and a pick in any row changes
     * it for every row.
     */
    private int selectedIconType = 0;

    /**
     * Holder for a contact row. ButterKnife.bind fills the annotated fields from the row view, so
     * every id below must exist in item_contacts.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_call)
        RelativeLayout btnCall;
        @BindView(R.id.profile_image)
        CircleImageView circleImageView;
        @BindView(R.id.iv_call)
        ImageView iv_call;
        @BindView(R.id.iv_call_video)
        ImageView iv_call_video;
        @BindView(R.id.rl_btn_image_update)
        RelativeLayout rl_btn_image_update;
        @BindView(R.id.rl_btn_text_update)
        RelativeLayout rl_btn_text_update;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.rl_text_spinner)
        LinearLayout rl_text_spinner;
        @BindView(R.id.rl_text_spinner_call)
        LinearLayout rl_text_spinner_call;
        @BindView(R.id.text_spinner)
        TextView text_spinner;
        @BindView(R.id.text_spinner_call)
        TextView text_spinner_call;
        @BindView(R.id.tv_name)
        TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for an ad row: an ad container, a shimmer placeholder and a native template view, all
     * found in list_ad_row.
     */
    private static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout adContainer;
        private ShimmerFrameLayout shimmerView;
        private TemplateView templateView;
        /** The ad this row shows, destroyed when a rebind brings the next one. */
        private NativeAd nativeAd;

        private NativeAdViewHolder(View view) {
            super(view);
            this.adContainer = view.findViewById(R.id.ad_view);
            this.shimmerView = view.findViewById(R.id.shimmer_view);
            this.templateView = view.findViewById(R.id.my_template);
        }
    }

    /**
     * The list is kept by reference, not copied, so later changes made by the caller or by this
     * adapter are seen by both.
     */
    public ContactsAdmobAdAdapter(Context context, List list, CallListener callListener) {
        this.contacts = list;
        this.callListener = callListener;
        this.context = context;
    }

    // Moves the item's icon into an image span placed in front of its title.
    private static void addIconToMenuItem(Context context, MenuItem menuItem) {
        Drawable icon = menuItem.getIcon();
        if (icon == null) {
            icon = new ColorDrawable(Color.TRANSPARENT);
        }
        // Every icon is scaled to a square of menu_item_icon_size pixels. Items lacking an icon
        // get a transparent one of that size, so their titles stay aligned with the rest.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.menu_item_icon_size);
        icon.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
        ImageSpan imageSpan = new ImageSpan(icon);
        // The seven leading spaces make room for the icon. The span below covers only index 1, so
        // the icon replaces the second space and the five after it pad the icon from the title.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("       " + menuItem.getTitle());
        spannableStringBuilder.setSpan(imageSpan, 1, 2, 0);
        menuItem.setTitle(spannableStringBuilder);
        // Clearing the icon leaves the span as the only place the icon is drawn.
        menuItem.setIcon(null);
    }

    /**
     * Rewrites every item of the popup menu with its icon inlined, but only when at least one item
     * has an icon. A menu with no icons is left as it is.
     */
    public static void addIconsToPopupMenu(Context context, PopupMenu popupMenu) {
        Menu menu = popupMenu.getMenu();
        if (hasMenuIcons(menu)) {
            for (int i = 0; i < menu.size(); i++) {
                addIconToMenuItem(context, menu.getItem(i));
            }
        }
    }

    /**
     * Returns true as soon as any item has an icon; an empty menu gives false.
     */
    private static boolean hasMenuIcons(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the icon-type popup anchored to the tapped view, then records the pick in this row's
     * label and on the adapter.
     */
    private void showIconSpinnerMenu(View view, final MyViewHolder myViewHolder) {
        // The four icon types sit at list positions equal to their type values, so position 2
        // holds type 2, Line.
        final List iconTypes = Arrays.asList(new IconType(0, R.drawable.icon_android, "Default"), new IconType(1, R.drawable.icon_messenger, "Message"), new IconType(2, R.drawable.icon_line, "Line"), new IconType(3, R.drawable.icon_wechat, "Wechat"));
        PopupMenu popupMenu = new PopupMenu(this.context, view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_icon, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                IconType iconType;
                // Each menu id sets the row label and picks the matching entry. An unknown id
                // returns early, so selectedIconType keeps its value.
                switch (menuItem.getItemId()) {
                    case R.id.o1:
                        myViewHolder.text_spinner_call.setText("Default");
                        iconType = (IconType) iconTypes.get(0);
                        break;
                    case R.id.o2:
                        myViewHolder.text_spinner_call.setText("Message");
                        iconType = (IconType) iconTypes.get(1);
                        break;
                    case R.id.o3:
                        myViewHolder.text_spinner_call.setText("Line");
                        iconType = (IconType) iconTypes.get(2);
                        break;
                    case R.id.o4:
                        myViewHolder.text_spinner_call.setText("Wechat");
                        iconType = (IconType) iconTypes.get(3);
                        break;
                    default:
                        return true;
                }
                // The pick is stored on the adapter, so it applies to calls from every row; for
                // example, picking Wechat makes later calls pass 3.
                ContactsAdmobAdAdapter.this.selectedIconType = iconType.getType();
                return true;
            }
        });
        // Icons are moved into the titles before the popup is shown.
        addIconsToPopupMenu(this.context, popupMenu);
        popupMenu.show();
    }

    /**
     * Shows the duration popup anchored to the tapped view; the picked title becomes this row's
     * label.
     */
    private void showTextSpinnerMenu(View view, final MyViewHolder myViewHolder) {
        PopupMenu popupMenu = new PopupMenu(this.context, view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The label is set from the item title before the switch, so even an unmatched id
                // changes the text while selectedDuration keeps its value.
                myViewHolder.text_spinner.setText(menuItem.getTitle());
                // Menu ids map in order to DurationOptions, from o1 at index 0 up to o10 at index
                // 9. The menu and that array must list the same ten durations in the same order.
                switch (menuItem.getItemId()) {
                    case R.id.o1:
                        ContactsAdmobAdAdapter.this.selectedDuration = DurationOptions.values[0];
                        return true;
                    case R.id.o10:
                        ContactsAdmobAdAdapter.this.selectedDuration = DurationOptions.values[9];
                        return true;
                    case R.id.o2:
                        ContactsAdmobAdAdapter.this.selectedDuration = DurationOptions.values[1];
                        return true;
                    case R.id.o3:
                        ContactsAdmobAdAdapter.this.selectedDuration = DurationOptions.values[2];
                        return true;
                    case R.id.o4:
                        ContactsAdmobAdAdapter.this.selectedDuration = DurationOptions.values[3];
                        return true;
                    case R.id.o5:
                        ContactsAdmobAdAdapter.this.selectedDuration = DurationOptions.values[4];
                        return true;
                    case R.id.o6:
                        ContactsAdmobAdAdapter.this.selectedDuration = DurationOptions.values[5];
                        return true;
                    case R.id.o7:
                        ContactsAdmobAdAdapter.this.selectedDuration = DurationOptions.values[6];
                        return true;
                    case R.id.o8:
                        ContactsAdmobAdAdapter.this.selectedDuration = DurationOptions.values[7];
                        return true;
                    case R.id.o9:
                        ContactsAdmobAdAdapter.this.selectedDuration = DurationOptions.values[8];
                        return true;
                    default:
                        return true;
                }
            }
        });
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        // The count includes ad rows, since they are entries in the same list.
        return this.contacts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is an ad row and type 0 a contact row. onCreateViewHolder and onBindViewHolder
        // branch on the same two values.
        return ((ContactInfo) this.contacts.get(position)).itemType.equals("ad") ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Ad rows return after starting a load; contact rows fall through to have their views
        // wired.
        if (viewHolder.getItemViewType() == 1) {
            final NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) viewHolder;
            // The shimmer stays up until an ad arrives or the row is removed.
            nativeAdViewHolder.adContainer.setVisibility(View.VISIBLE);
            nativeAdViewHolder.shimmerView.setVisibility(View.VISIBLE);
            // A new AdLoader is built and a request sent on every bind, so a row scrolled back
            // into view loads and shows a fresh ad.
            new AdLoader.Builder(this.context, this.context.getString(R.string.key_native_csc)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // The holder's previous ad is destroyed before the new one replaces it, so a
                    // recycled holder keeps only one live ad.
                    if (nativeAdViewHolder.nativeAd != null) nativeAdViewHolder.nativeAd.destroy();
                    nativeAdViewHolder.nativeAd = nativeAd;
                    ContactsAdmobAdAdapter.bindNativeAd(nativeAdViewHolder, nativeAd);
                }
            }).withAdListener(new AdListener() {
                // Drops the ad slot from the list when no ad could be loaded.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // position was captured at bind time. The bound check avoids an
                    // IndexOutOfBoundsException if the list has shrunk since then, and the type
                    // check keeps a contact from going when an earlier failure took the ad row.
                    if (position < ContactsAdmobAdAdapter.this.contacts.size()
                            && ContactsAdmobAdAdapter.this.getItemViewType(position) == 1) {
                        // The entry is removed and the removal reported at the same index, which
                        // keeps the adapter's count in step with the list.
                        ContactsAdmobAdAdapter.this.contacts.remove(position);
                        ContactsAdmobAdAdapter.this.notifyItemRemoved(position);
                    }
                }
            }).build().loadAd(new AdRequest.Builder().build());
            return;
        }
        final ContactInfo contactInfo = (ContactInfo) this.contacts.get(position);
        // The video icon shows when the contact has a video Uri or a nonzero video resource id;
        // otherwise the plain call icon shows.
        if (contactInfo == null || !(contactInfo.getVideoUri() != null || contactInfo.getVideoResId() != 0)) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            myViewHolder.iv_call_video.setVisibility(View.GONE);
            myViewHolder.iv_call.setVisibility(View.VISIBLE);
        } else {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            myViewHolder.iv_call_video.setVisibility(View.VISIBLE);
            myViewHolder.iv_call.setVisibility(View.GONE);
        }
        final MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        // Listeners are set anew on each bind, replacing those left by whichever contact this
        // recycled holder showed before. Each listener captures this bind's contactInfo and
        // position.
        myViewHolder.iv_call_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Duration and icon type are read when the button is clicked, not at bind time, so
                // a menu pick made after binding still applies. CALL_VIDEO marks the video call.
                ContactsAdmobAdAdapter.this.callListener.onCallClick(contactInfo, position, ContactsAdmobAdAdapter.this.selectedDuration, "CALL_VIDEO", ContactsAdmobAdAdapter.this.selectedIconType);
            }
        });
        myViewHolder.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes the same call, with CALL_MES as the kind.
                ContactsAdmobAdAdapter.this.callListener.onCallClick(contactInfo, position, ContactsAdmobAdAdapter.this.selectedDuration, "CALL_MES", ContactsAdmobAdAdapter.this.selectedIconType);
            }
        });
        // Both update buttons, text and image, hand the same contact and position to onEditClick.
        myViewHolder.rl_btn_text_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactsAdmobAdAdapter.this.callListener.onEditClick(contactInfo, position);
            }
        });
        myViewHolder.rl_btn_image_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactsAdmobAdAdapter.this.callListener.onEditClick(contactInfo, position);
            }
        });
        myViewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row opens the set-time screen for this contact.
                Intent intent = new Intent(ContactsAdmobAdAdapter.this.context, SetTimeCallActivity.class);
                // The whole ContactInfo travels as an extra under KEY_OBJECT_CONTACTS.
                intent.putExtra("KEY_OBJECT_CONTACTS", contactInfo);
                ContactsAdmobAdAdapter.this.context.startActivity(intent);
            }
        });
        myViewHolder.rl_text_spinner_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder is passed on so the chosen item's label is written into this row's
                // text view.
                ContactsAdmobAdAdapter.this.showIconSpinnerMenu(view, (MyViewHolder) viewHolder);
            }
        });
        myViewHolder.rl_text_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactsAdmobAdAdapter.this.showTextSpinnerMenu(view, (MyViewHolder) viewHolder);
            }
        });
        myViewHolder.tvName.setText(contactInfo.getName());
        // An image Uri string takes precedence; without one, the contact's drawable resource id is
        // used.
        if (contactInfo.getImageUri() != null) {
            myViewHolder.circleImageView.setImageURI(Uri.parse(contactInfo.getImageUri()));
        } else {
            myViewHolder.circleImageView.setImageDrawable(this.context.getResources().getDrawable(contactInfo.getImageResId()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 1 inflates the ad row layout; any other value gets a contact row.
        if (viewType == 1) {
            return new NativeAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_ad_row, viewGroup, false));
        }
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_contacts, viewGroup, false));
    }

    /**
     * Shows the template with a white background, hands it the ad, and hides the shimmer that
     * onBindViewHolder made visible.
     */
    private static void bindNativeAd(NativeAdViewHolder nativeAdViewHolder, NativeAd nativeAd) {
        nativeAdViewHolder.templateView.setVisibility(View.VISIBLE);
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
        nativeAdViewHolder.templateView.setStyles(styles);
        nativeAdViewHolder.templateView.setNativeAd(nativeAd);
        nativeAdViewHolder.shimmerView.setVisibility(View.GONE);
    }
}
