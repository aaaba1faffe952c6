/*
 * Takes the two views ContactsFragment declares from its inflated layout, looks them up by id and
 * puts them into the fragment's fields, then clears them again on unbind.
 */
package com.evvirex.prankincomingcall.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirex.prankincomingcall.R;

public class ContactsFragment_ViewBinding implements Unbinder {

    private ContactsFragment target;

    public ContactsFragment_ViewBinding(ContactsFragment contactsFragment, View view) {
        this.target = contactsFragment;
        // findRequiredViewAsType fails if the id is missing from the layout or if the view has a
        // different type.
        contactsFragment.rvContact = Utils.findRequiredViewAsType(view, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
        contactsFragment.tv_not_data = Utils.findRequiredViewAsType(view, R.id.tv_not_data, "field 'tv_not_data'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactsFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContact = null;
        target.tv_not_data = null;
    }

}
