/*
 * Shows the header lines of a damage report, each as a title with a subtitle below it, colored
 * from the damage report settings. There is one view type, and the list is the caller's own, so
 * changes need a notify call from the caller.
 */
package com.selrovel.blappsta.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta.adapters.utils.DamageReportHeaderItem;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

import java.util.List;

public class DamageReportHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself; the item count and every bind read it directly, so it must
     * not be null.
     */
    public final List<DamageReportHeaderItem> items;
    public Settings settings;

    public DamageReportHeaderAdapter(List<DamageReportHeaderItem> items, Settings settings) {
        this.items = items;
        this.settings = settings;
    }

    /**
     * Holds the two text views of one header item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView textView;

        public ViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.textView);
            textView = (TextView) view.findViewById(R.id.textView2);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title shows item.title and the second line item.subtitle; both colors come from the
        // damage report header settings.
        DamageReportHeaderItem item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.titleView.setText(item.title);
        viewHolder.textView.setText(item.subtitle);
        viewHolder.titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsDamageReport().getColorHeaderTitle()));
        viewHolder.textView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsDamageReport().getColorHeaderText()));
    }

    @Override
    public int getItemCount() {
        // A null list is not handled here and fails with a NullPointerException.
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.damagereport_header_item, parent, false);
        return new ViewHolder(view);
    }
}
