/*
 * Fills the ButterKnife-annotated fields of ContactsAdmobAdAdapter.MyViewHolder from a row view,
 * resolving each view by its id and checking its class. unbind then drops the reference to the
 * holder.
 */
package com.evvirex.prankincomingcall.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class ContactsAdmobAdAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields the constructor fills; unbind sets this to null.
     */
    private ContactsAdmobAdAdapter.MyViewHolder target;

    /**
     * Each of the twelve lookups needs its view present in the row layout and of the stated class.
     * A missing or mistyped view makes ButterKnife throw an error naming the quoted field, so a
     * layout change must keep all twelve ids.
     */
    public ContactsAdmobAdAdapter$MyViewHolder_ViewBinding(ContactsAdmobAdAdapter.MyViewHolder target, View view) {
        this.target = target;
        target.btnCall = Utils.findRequiredViewAsType(view, R.id.btn_call, "field 'btnCall'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.circleImageView = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'circleImageView'", CircleImageView.class);
        target.rl_item = Utils.findRequiredViewAsType(view, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.iv_call = Utils.findRequiredViewAsType(view, R.id.iv_call, "field 'iv_call'", ImageView.class);
        target.iv_call_video = Utils.findRequiredViewAsType(view, R.id.iv_call_video, "field 'iv_call_video'", ImageView.class);
        target.rl_btn_image_update = Utils.findRequiredViewAsType(view, R.id.rl_btn_image_update, "field 'rl_btn_image_update'", RelativeLayout.class);
        target.rl_btn_text_update = Utils.findRequiredViewAsType(view, R.id.rl_btn_text_update, "field 'rl_btn_text_update'", RelativeLayout.class);
        target.rl_text_spinner = Utils.findRequiredViewAsType(view, R.id.rl_text_spinner, "field 'rl_text_spinner'", LinearLayout.class);
        target.text_spinner = Utils.findRequiredViewAsType(view, R.id.text_spinner, "field 'text_spinner'", TextView.class);
        target.text_spinner_call = Utils.findRequiredViewAsType(view, R.id.text_spinner_call, "field 'text_spinner_call'", TextView.class);
        target.rl_text_spinner_call = Utils.findRequiredViewAsType(view, R.id.rl_text_spinner_call, "field 'rl_text_spinner_call'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Only the holder reference is cleared; the views already assigned to the holder's fields
        // stay in place.
        this.target = null;
    }
}
