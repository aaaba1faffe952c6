/*
 * Binds LanguageItem rows into item_language views and keeps one selected code, which every bind
 * compares with each row's code to set the row's activated state. The selection changes either
 * from code through setSelectedCode or from a tap, which goes through the same method and then
 * notifies the listener. Either way the whole list is rebound, and the RecyclerView scrolls when
 * the code matches a row. The list is kept by reference, so later changes to it show at the next
 * bind.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvirex.prankincomingcall.R;

import java.util.List;

import listeners.LanguageClickListener;
import models.LanguageItem;

/**
 * Language rows (flag and name) with one selected row, shown as the activated state of the row.
 * A tap selects the row and tells the LanguageClickListener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    private final List<LanguageItem> languages;
    private final LanguageClickListener clickListener;
    /** The list this adapter fills; scrolled to a row selected from code. */
    private final RecyclerView recyclerView;
    /** Code of the selected row, "" when none. */
    private String selectedCode = "";

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgFlag;
        final TextView tvName;

        ViewHolder(View view) {
            super(view);
            imgFlag = view.findViewById(R.id.img_flag);
            tvName = view.findViewById(R.id.tv_language_name);
        }
    }

    public LanguageAdapter(List<LanguageItem> languages, LanguageClickListener clickListener, RecyclerView recyclerView) {
        this.languages = languages;
        this.clickListener = clickListener;
        this.recyclerView = recyclerView;
    }

    /** Never null: "" while nothing is selected. */
    public String getSelectedCode() {
        return selectedCode;
    }

    /** Selects the row with this code (none if no row has it) and scrolls to it. */
    public void setSelectedCode(String code) {
        // A null code is stored as "", so the equals() calls in bind and indexOf always get a
        // non-null argument from this field.
        selectedCode = code != null ? code : "";
        // Every row is rebound, because both the previously selected row and the new one change
        // state and neither position is tracked.
        notifyDataSetChanged();
        // Looked up after the null is replaced, so a null or unknown code gives -1 and no scroll,
        // though the rebind above still clears the old selection.
        int position = indexOf(selectedCode);
        if (position >= 0 && recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Linear scan that returns the first row whose code equals the argument, or -1. With duplicate
     * codes the earliest row is scrolled to, while bind activates every row that has the code.
     */
    private int indexOf(String code) {
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getCode().equals(code)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        LanguageItem item = languages.get(position);
        holder.imgFlag.setImageResource(item.getFlagResId());
        holder.tvName.setText(item.getName());
        // Activated state is set on every bind, so a recycled view never keeps the selection of
        // the row it showed before.
        holder.itemView.setActivated(item.getCode().equals(selectedCode));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind, because rows
                // can move after binding. NO_POSITION means the holder is no longer bound to data,
                // so the tap is ignored.
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                LanguageItem clicked = languages.get(adapterPosition);
                // The selection is updated before the listener runs, so the listener already sees
                // the new code through getSelectedCode.
                setSelectedCode(clicked.getCode());
                if (clickListener != null) {
                    clickListener.onLanguageClick(clicked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }
}
