/*
 * Lists push notification categories, each with an on/off switch, as top-level rows or subcategory
 * rows coloured from the push-center colour group of Settings. Both view types inflate the same
 * layout and are bound the same way. They differ only in holder class, which is chosen by the
 * item's isSubcategory flag. Each holder forwards switch changes to performClick on its row
 * layout, so the layout's click handling also runs when the switch changes. setItems swaps the
 * contents inside the adapter's own list, which stays the same object.
 */
package com.selrovel.blappsta.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.ComponentUtils;
import com.selrovel.blappsta.adapters.utils.PushAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

import java.util.List;

public class PushCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and changed in place by setItems, so the list passed to the constructor
     * must support clear and addAll.
     */
    public final List<PushAdapterItem> items;
    public final Settings settings;

    public PushCenterAdapter(List<PushAdapterItem> items, Settings settings) {
        this.items = items;
        this.settings = settings;
    }

    /**
     * Shows the given rows in place of the current ones.
     */
    public void setItems(List<PushAdapterItem> newItems) {
        // Passing the adapter's own list would empty it on clear before addAll could copy anything
        // back, so that case skips the copy.
        if (newItems != items) {
            items.clear();
            items.addAll(newItems);
        }
        // Runs even when the same list was passed, so changes a caller made directly to items
        // still reach the screen.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to a category.
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        PushAdapterItem item = items.get(position);
        if (item.isSubcategory) {
            // Subcategory items get type 1 and ViewHolderSubItem; all other items get type 0 and
            // ViewHolderRow.
            return 1;
        } else {
            return 0; //VALUE
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Read before the type check because both holder branches use item.category for the title.
        PushAdapterItem item = items.get(i);
        if (holder instanceof ViewHolderRow) {
            ((ViewHolderRow) holder).title.setText(item.category.getTitle());
            // toggle is called only on a mismatch, which makes the switch match item.selected.
            // toggle goes through the checked-change listener set in the holder, so a mismatch
            // also performs a click on the row layout.
            if (((ViewHolderRow) holder).switchView.isChecked() != item.selected) {
                ((ViewHolderRow) holder).switchView.toggle();
            }
            ((ViewHolderRow) holder).layout.setBackgroundColor(
                ColorUtils.parseColor(
                    settings.getColors().getColorsPushCenter().getColorListitemBackground()
                )
            );

            ((ViewHolderRow) holder).divider.setBackgroundColor(
            ColorUtils.parseColor(settings.getColors().getColorsPushCenter().getColorListDivider()));

            ((ViewHolderRow) holder).title.setTextColor(
                ColorUtils.parseColor(
                    settings.getColors().getColorsPushCenter().getColorListitemTitle()
                )
            );

            // The arguments are, in order: unselected thumb, selected thumb, unselected track and
            // selected track colour.
            ComponentUtils.tintSwitch(
                ((ViewHolderRow) holder).switchView,
                ColorUtils.parseColor(settings.getColors().getColorsPushCenter().getColorListitemSwitchFieldThumbUnselected()),
                ColorUtils.parseColor(settings.getColors().getColorsPushCenter().getColorListitemSwitchFieldThumbSelected()),
                ColorUtils.parseColor(settings.getColors().getColorsPushCenter().getColorListitemSwitchFieldTrackUnselected()),
                ColorUtils.parseColor(settings.getColors().getColorsPushCenter().getColorListitemSwitchFieldTrackSelected())
            );
        } else if (holder instanceof ViewHolderSubItem) {
            ((ViewHolderSubItem) holder).title.setText(item.category.getTitle());
            if (((ViewHolderSubItem) holder).switchView.isChecked() != item.selected) {
                ((ViewHolderSubItem) holder).switchView.toggle();
            }
            ((ViewHolderSubItem) holder).layout.setBackgroundColor(
                ColorUtils.parseColor(
                    settings.getColors().getColorsPushCenter().getColorListitemBackground()
                )
            );
            ((ViewHolderSubItem) holder).divider.setBackgroundColor(
                ColorUtils.parseColor(settings.getColors().getColorsPushCenter().getColorListDivider()));

            ((ViewHolderSubItem) holder).title.setTextColor(
                ColorUtils.parseColor(
                    settings.getColors().getColorsPushCenter().getColorListitemTitle()
                )
            );

            ComponentUtils.tintSwitch(
                ((ViewHolderSubItem) holder).switchView,
                ColorUtils.parseColor(settings.getColors().getColorsPushCenter().getColorListitemSwitchFieldThumbUnselected()),
                ColorUtils.parseColor(settings.getColors().getColorsPushCenter().getColorListitemSwitchFieldThumbSelected()),
                ColorUtils.parseColor(settings.getColors().getColorsPushCenter().getColorListitemSwitchFieldTrackUnselected()),
                ColorUtils.parseColor(settings.getColors().getColorsPushCenter().getColorListitemSwitchFieldTrackSelected())
            );
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Both codes inflate pushcenter_item; only the holder class differs.
        if (i == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pushcenter_item, viewGroup, false);
            return new ViewHolderRow(view);
        } else if (i == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pushcenter_item, viewGroup, false);
            return new ViewHolderSubItem(view);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolderRow extends RecyclerView.ViewHolder {

        public final ConstraintLayout layout;
        public final View divider;
        public final TextView title;
        public final SwitchCompat switchView;

        public ViewHolderRow(View view) {
            super(view);
            layout = view.findViewById(R.id.constraintLayout);
            divider = view.findViewById(R.id.seperator);
            title = view.findViewById(R.id.textView);
            switchView = view.findViewById(R.id.simpleSwitch);
            // forward switch changes to the row's click handling
            switchView.setOnCheckedChangeListener((compoundButton, b) -> layout.performClick());
        }
    }

    /**
     * Built like ViewHolderRow but kept as a separate class so onBindViewHolder can tell
     * subcategory rows apart by type.
     */
    public class ViewHolderSubItem extends RecyclerView.ViewHolder {

        public final ConstraintLayout layout;
        public final View divider;
        public final TextView title;
        public final SwitchCompat switchView;

        public ViewHolderSubItem(View view) {
            super(view);
            // itemView is the view handed to super, so these lookups search the same layout as the
            // ones using view.
            layout = itemView.findViewById(R.id.constraintLayout);
            divider = view.findViewById(R.id.seperator);
            title = view.findViewById(R.id.textView);
            switchView = itemView.findViewById(R.id.simpleSwitch);
            // Same forwarding as in ViewHolderRow: every checked change, including one made by
            // toggle during binding, clicks the row layout.
            switchView.setOnCheckedChangeListener((compoundButton, b) -> layout.performClick());
        }
    }

}
