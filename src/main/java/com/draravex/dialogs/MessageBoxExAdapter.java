/*
 * Shows a list of Result entries in a RecyclerView, with one row per entry holding a caption, a
 * message and an icon chosen from the result code. onCreateViewHolder inflates a fresh row through
 * ViewHolder, and onBindViewHolder fills that row from the list entry at the given position.
 */
package com.draravex.dialogs;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.draravex.R;
import com.draravex.djcore.Result;

import java.util.ArrayList;

public class MessageBoxExAdapter extends RecyclerView.Adapter<MessageBoxExAdapter.ViewHolder> {

    /**
     * Kept by reference exactly as passed in and never copied, so getItemCount always reports the
     * caller's current list size.
     */
    private final ArrayList<Result> data;

    public MessageBoxExAdapter(ArrayList<Result> data) {
        this.data = data;
    }

    @Override
    public MessageBoxExAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(MessageBoxExAdapter.ViewHolder holder, int position) {
        Result result = data.get(position);
        holder.title.setText(result.getCaption());
        holder.description.setText(result.getMessage());
        // A code other than these three sets no icon, so a recycled row keeps the icon of whatever
        // entry it showed before.
        switch (result.getCode()) {
            case SUCCESS:
                holder.icon.setImageResource(R.drawable.ic_ok);
                break;
            case FAILED:
                holder.icon.setImageResource(R.drawable.ic_error);
                break;
            case CANCELED:
                holder.icon.setImageResource(R.drawable.ic_help);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView icon;
        final TextView title;
        final TextView description;

        public ViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row view itself, while passing
            // parent still lets the row's layout params come from it.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.component_messagebox_list_item, parent, false));
            this.icon = itemView.findViewById(R.id.icon);
            this.title = itemView.findViewById(R.id.title);
            this.description = itemView.findViewById(R.id.description);
        }
    }
}
