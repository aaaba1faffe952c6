/*
 * Abstract view holder base for contact rows, which only passes the row view up to
 * RecyclerView.ViewHolder.
 */
package com.evvirex.prankincomingcall.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ContactsAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    protected ContactsAdapter$MyViewHolder(View itemView) {
        super(itemView);
    }
}
