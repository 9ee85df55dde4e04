/*
 * Shows a list of operations in a RecyclerView, mixing section headers, a header with an icon and
 * text, and checkable rows, all coloured from the operations colour group of the given Settings.
 * getItemViewType turns each item's flags into a numeric type, onCreateViewHolder inflates the
 * layout and holder for that type, and onBindViewHolder fills the holder from the item and applies
 * the colours again on every bind. Check box taps do not change the item here; they are only
 * reported by position to the listener field, which may be null. The check state shown always
 * comes from item.isChecked at bind time.
 */
package com.selrovel.blappsta.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.ComponentUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.adapters.utils.OperationsAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

import java.util.List;

public class OperationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as passed in, not copied. getItemCount treats null as empty, but the other methods call
     * items.get directly.
     */
    public final List<OperationsAdapterItem> items;
    public final Settings settings;
    /**
     * Optional. It is checked for null before each call, so leaving it unset just drops check box
     * taps.
     */
    public OnCheckBoxClickedListener listener;

    public OperationsAdapter(List<OperationsAdapterItem> items, Settings settings) {
        this.items = items;
        this.settings = settings;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so the ids of later items shift whenever an item is
        // inserted or removed before them.
        return position;
    }


    /**
     * These codes must match the ones in onCreateViewHolder. isTitle is tested first, so
     * an item flagged as both section header and header is shown as a section header.
     */
    @Override
    public int getItemViewType(int position) {
        OperationsAdapterItem item = items.get(position);
        if (item.isTitle) {
            return 2; //SECTION HEADER
        } else if (item.isHeader) {
            return 0; //HEADER
        } else {
            return 3; //VALUE
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        // Each branch casts to the holder class that onCreateViewHolder made for this item's view
        // type.
        if (holder instanceof ViewHolderRow) {
            OperationsAdapterItem item = items.get(i);
            ((ViewHolderRow) holder).setContent(item);
            ((ViewHolderRow) holder).checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCheckBoxClicked(i);
                    }
                }
            });
            ((ViewHolderRow) holder).layout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListitemBackground()));
            ((ViewHolderRow) holder).title.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListitemTitle()));
            ((ViewHolderRow) holder).subtitle.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListitemSubTitle()));
            // The first colour is for the unselected state and the second for the selected state.
            // Both are parsed from settings on each bind, like the other row colours.
            ComponentUtils.tintCheckBox(
                    ((ViewHolderRow) holder).checkBox,
                    ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListitemCheckBoxUnSelected()),
                    ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListitemCheckBoxSelected())
            );

            ((ViewHolderRow) holder).divider.setBackgroundColor(
                ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListDivider()));

        } else if (holder instanceof ViewHolderSectionHeader) {
            // Section headers bind only their title text, background and title colour.
            OperationsAdapterItem item = items.get(i);
            ((ViewHolderSectionHeader) holder).setContent(item);
            ((ViewHolderSectionHeader) holder).layout.setBackgroundColor(
                ColorUtils.parseColor(
                    settings.getColors().getColorsServiceAppoinmentOperations().getColorListSectionHeaderBackground()
                )
            );
            ((ViewHolderSectionHeader) holder).title.setTextColor(
                ColorUtils.parseColor(
                    settings.getColors().getColorsServiceAppoinmentOperations().getColorListSectionHeaderTitle()
                )
            );
        } else if (holder instanceof ViewHolderHeaderView) {
            // With SRC_IN, the icon keeps its own alpha shape and every visible pixel takes the
            // header image colour.
            OperationsAdapterItem item = items.get(i);
            ((ViewHolderHeaderView) holder).setContent(item);

            ((ViewHolderHeaderView) holder).layout.setBackgroundColor(
                ColorUtils.parseColor(
                    settings.getColors().getColorsServiceAppoinmentOperations().getColorHeaderBackground()));

            ((ViewHolderHeaderView) holder).icon.setColorFilter(
                ColorUtils.parseColor(
                    settings.getColors().getColorsServiceAppoinmentOperations().getColorHeaderItemImage()),
                PorterDuff.Mode.SRC_IN
            );

            ((ViewHolderHeaderView) holder).title.setTextColor(
                ColorUtils.parseColor(
                    settings.getColors().getColorsServiceAppoinmentOperations().getColorHeaderTitle()
                )
            );
        } else if (holder instanceof ViewHolderFooterView) {
            ((ViewHolderFooterView) holder).layout.setBackgroundColor(
                ColorUtils.parseColor(
                    settings.getColors().getColorsServiceAppoinmentOperations().getColorFooterBackground()
                )
            );
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The codes must agree with getItemViewType: 2 is a section header, 3 a row, 0 a header
        // and 1 a footer.
        if (i == 2) { //SECTION_HEADER
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_sectionheader, viewGroup, false);
            return new ViewHolderSectionHeader(view);
        } else if (i == 3) { //ROW
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.operation_item, viewGroup, false);
            return new ViewHolderRow(view);
        } else if (i == 0) { //HEADER
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.formular_image_text, viewGroup, false);
            return new ViewHolderHeaderView(view);
        } else if (i == 1) { //FOOTER
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_footer_view, viewGroup, false);
            return new ViewHolderFooterView(view);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than throwing.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the views of one operation row, looked up once by id from the operation_item layout.
     */
    public class ViewHolderRow extends RecyclerView.ViewHolder {

        public final ConstraintLayout layout;
        public final TextView title;
        public final TextView subtitle;
        public final AppCompatCheckBox checkBox;
        public final View divider;

        public ViewHolderRow(View view) {
            super(view);
            layout = view.findViewById(R.id.constraintLayout);
            title = view.findViewById(R.id.textView);
            subtitle = view.findViewById(R.id.textView2);
            checkBox = view.findViewById(R.id.checkBox);
            divider = view.findViewById(R.id.seperator);

        }

        /**
         * The title, subtitle text and subtitle visibility are set only when item.operation is
         * present. The check box is set from isChecked in every case.
         */
        void setContent(OperationsAdapterItem item) {
            if (item.operation != null) {
                title.setText(item.operation.getName());
                subtitle.setText(item.operation.getDescription());
                // Visibility is set both ways because holders are recycled. A row with an empty
                // description collapses to its title, and the next row bound to that holder shows
                // its subtitle again.
                if (StringUtils.isEmpty(item.operation.getDescription())) {
                    subtitle.setVisibility(View.GONE);
                } else {
                    subtitle.setVisibility(View.VISIBLE);
                }
            }
            checkBox.setChecked(item.isChecked);
        }

    }

    public class ViewHolderSectionHeader extends RecyclerView.ViewHolder {

        public final ConstraintLayout layout;
        public final TextView title;


        public ViewHolderSectionHeader(View view) {
            super(view);
            layout = view.findViewById(R.id.constraintLayout);
            title = view.findViewById(R.id.textView);

        }

        void setContent(OperationsAdapterItem item) {
            // Section headers read item.title, while header holders read item.headerText.
            title.setText(item.title);
        }
    }

    public class ViewHolderHeaderView extends RecyclerView.ViewHolder {
        public final ConstraintLayout layout;
        public final ImageView icon;
        public final TextView title;


        public ViewHolderHeaderView(View view) {
            super(view);
            layout = view.findViewById(R.id.constraintLayout);
            icon = view.findViewById(R.id.imageView);
            title = view.findViewById(R.id.textView);
        }

        void setContent(OperationsAdapterItem item) {
            title.setText(item.headerText);
        }

    }

    /**
     * Has no content of its own; onBindViewHolder only colours its background.
     */
    public class ViewHolderFooterView extends RecyclerView.ViewHolder {

        public final ConstraintLayout layout;

        public ViewHolderFooterView(View view) {
            super(view);
            layout = view.findViewById(R.id.constraintLayout);
        }

    }

}
