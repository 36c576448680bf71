/*
 * Shows a list of InfoItem rows in a RecyclerView. Each row inflates device_info_item, and its
 * holder writes the item's title and value into two text views. The adapter keeps a reference to
 * the caller's list, so code that adds to or edits that list must then call a notify method for
 * the rows to refresh.
 */
package com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.multi.split.screen.browser.dualbrowser.app.R;

import java.util.List;

public class InfoItemsAdapter extends RecyclerView.Adapter<InfoItemsAdapter.InfoItemHolder> {

    private final List<InfoItem> infoElements;

    public InfoItemsAdapter(List<InfoItem> infoElements) {
        this.infoElements = infoElements;
    }

    @NonNull
    @Override
    public InfoItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params apply while leaving
        // RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_info_item, parent, false);
        return new InfoItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoItemHolder holder, int position) {
        holder.bind(infoElements.get(position));
    }

    @Override
    public int getItemCount() {
        return infoElements.size();
    }

    static class InfoItemHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView value;

        /**
         * The text views are looked up once per inflated row, so recycling a row only runs bind.
         */
        InfoItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            value = itemView.findViewById(R.id.tv_parameter);
        }

        public void bind(InfoItem infoItem) {
            title.setText(infoItem.getTitle());
            value.setText(infoItem.getValue());
        }

    }

}
