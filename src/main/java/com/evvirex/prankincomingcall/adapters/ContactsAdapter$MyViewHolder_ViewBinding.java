/*
 * Looks up a contact row's required call button, a RelativeLayout with id btn_call, in the given
 * row view.
 */
package com.evvirex.prankincomingcall.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.evvirex.prankincomingcall.R;

import butterknife.internal.Utils;

public class ContactsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public ContactsAdapter$MyViewHolder_ViewBinding(ContactsAdapter$MyViewHolder holder, View view) {
        // The quoted field name labels the error ButterKnife raises when that view is missing.
        RelativeLayout btnCall = Utils.findRequiredViewAsType(view, R.id.btn_call, "field 'btnCall'", RelativeLayout.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
