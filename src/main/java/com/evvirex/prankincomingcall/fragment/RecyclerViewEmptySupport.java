/*
 * A RecyclerView that shows an optional empty view while its adapter holds no items. It re-checks
 * when the adapter reports a full change or an insert, and when the adapter or the empty view is
 * replaced.
 */
package com.evvirex.prankincomingcall.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {
    private View emptyView;

    /**
     * Only full changes and inserts are observed, so the empty view is re-checked on
     * notifyDataSetChanged and on item insertions.
     */
    private final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyState();
        }
    };

    public RecyclerViewEmptySupport(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void updateEmptyState() {
        if (emptyView != null && getAdapter() != null) {
            // One or more items hides the empty view.
            emptyView.setVisibility(getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so changes in a detached adapter
        // no longer toggle the empty view.
        Adapter adapter2 = getAdapter();
        if (adapter2 != null) {
            adapter2.unregisterAdapterDataObserver(this.adapterDataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.adapterDataObserver);
        }
        super.setAdapter(adapter);
        updateEmptyState();
    }

    public void setEmptyView(View view) {
        View view2 = this.emptyView;
        // Hides the view being replaced; passing null leaves no empty view shown.
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        this.emptyView = view;
        updateEmptyState();
    }
}
