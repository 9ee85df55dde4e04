package com.selrovel.blappsta.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.adapters.utils.MetaInstancesAdapterItem;

import java.util.List;

/**
 * Shows meta items with a checkbox each. Clicks are reported by position through checkBoxListener,
 * which may be null.
 */
public class MetaInstancesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<MetaInstancesAdapterItem> items;
    public OnCheckBoxClickedListener checkBoxListener;

    public MetaInstancesAdapter(final List<MetaInstancesAdapterItem> items) {
        this.items = items;
    }

    /**
     * Shows the given rows in place of the current ones.
     */
    public final void setItems(final List<MetaInstancesAdapterItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(final int position) {
        // Ids are plain positions, so they are not stable across inserts or removals.
        return position;
    }

    @Override
    public final int getItemViewType(final int position) {
        return R.layout.metainstances_item;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, but onBindViewHolder still reads items directly.
        return items == null ? 0 : items.size();
    }

    // The view type is the layout resource id
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MetaInstancesAdapterItem item = items.get(position);
        ((ViewHolder) holder).bindView(item, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView description;
        public final AppCompatCheckBox checkBox;

        public ViewHolder(final View itemView) {
            super(itemView);
            final ConstraintLayout rootLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout);
            title = (TextView) itemView.findViewById(R.id.textView);
            description = (TextView) itemView.findViewById(R.id.textView2);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.checkBox);
            final View separator = itemView.findViewById(R.id.seperator);
        }

        /**
         * When item is null, the title and description are not touched, so a recycled holder
         * keeps the previous row's text.
         */
        void bindView(final MetaInstancesAdapterItem item, final int position) {
            if (item.item != null) {
                title.setText(item.item.getTitle());
                description.setText(item.item.getDescription());
                if (StringUtils.isEmpty(item.item.getDescription())) {
                    description.setVisibility(View.GONE);
                } else {
                    description.setVisibility(View.VISIBLE);
                }
            }
            checkBox.setChecked(item.selected);
            // A new listener is set on every bind. It captures the bind-time position, which can
            // be stale after items move without a rebind. The checked state itself is not updated
            // here; the listener's owner must update item.selected and rebind.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    if (checkBoxListener != null) {
                        checkBoxListener.onCheckBoxClicked(position);
                    }
                }
            });
        }
    }
}
