/*
 * Feeds a RecyclerView of appointment slots in which each list entry is either a section header or
 * a selectable row, chosen by the entry's allDay flag in getItemViewType. onCreateViewHolder turns
 * that type into a header or row holder, and onBindViewHolder fills it from the same list
 * position. It also paints the holder with colours read from the settings on every bind. Rows
 * report radio button taps to the public listener field together with the position they were bound
 * to. Row labels combine the item's start name with the language's clock word.
 */
package com.selrovel.blappsta.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.ComponentUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.adapters.utils.VideoChatAppointmentsAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

import java.util.List;

public class VideoChatAppointmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as passed in, and positions index straight into it; getItemCount treats a null list as
     * empty.
     */
    public final List<VideoChatAppointmentsAdapterItem> items;
    public final Settings settings;
    public final Language language;
    /**
     * Read when a tap happens, so it can be assigned after rows are bound; while it is null, taps
     * are ignored.
     */
    public OnCheckBoxClickedListener listener;

    public VideoChatAppointmentsAdapter(List<VideoChatAppointmentsAdapterItem> items, Settings settings, Language language) {
        this.items = items;
        this.settings = settings;
        this.language = language;
    }

    // View type 0 is a section header, 1 an appointment row
    @Override
    public final int getItemViewType(int position) {
        // An entry with allDay set becomes a header: allDay true at position 3 gives type 0, and
        // false gives type 1.
        if (items.get(position).allDay) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // The holder's class, not the view type, picks the branch; an unknown holder class is left
        // untouched.
        if (holder instanceof ViewHolderRow) {
            VideoChatAppointmentsAdapterItem item = items.get(i);
            ViewHolderRow holder1 = (ViewHolderRow) holder;

            holder1.bind(item);

            // A new click listener replaces the one from the holder's previous binding, so a tap
            // reports the position this holder was last bound to.
            holder1.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onCheckBoxClicked(i);
                    }
                }
            });

            // The colour strings are parsed again on every bind rather than once per holder.
            holder1.rowLayout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListitemBackground()));
            ComponentUtils.tintRadioButton(holder1.radioButton, ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListitemCheckBoxUnSelected()), ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListitemCheckBoxSelected()));
            holder1.separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListDivider()));

        } else if (holder instanceof ViewHolderSectionHeader) {
            VideoChatAppointmentsAdapterItem item = items.get(i);
            ViewHolderSectionHeader holder1 = (ViewHolderSectionHeader) holder;

            holder1.bind(item);

            holder1.headerLayout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListSectionHeaderBackground()));
            holder1.titleText.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListSectionHeaderTitle()));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // getItemViewType only yields 0 or 1, so the null start value is returned only for some
        // other type.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sectionheader, parent, false);
            holder = new ViewHolderSectionHeader(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appointment_item, parent, false);
            holder = new ViewHolderRow(view);
        }

        return holder;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero entries, so the RecyclerView asks for no positions at all.
        return items == null ? 0 : items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so an entry's id changes when entries before it are added
        // or removed.
        return position;
    }


    /**
     * An inner class, so bind can read the adapter's language.
     */
    public class ViewHolderRow extends RecyclerView.ViewHolder {
        public final ConstraintLayout rowLayout;
        public final AppCompatRadioButton radioButton;
        public final View separator;

        public ViewHolderRow(View itemView) {
            super(itemView);

            rowLayout = itemView.findViewById(R.id.constraintLayout);
            radioButton = itemView.findViewById(R.id.radioButton);
            separator = itemView.findViewById(R.id.seperator);
        }

        /**
         * Builds the label as start name, a space and the clock word, so a name of 09:30 becomes
         * 09:30 followed by that word; an empty name gives an empty label. The checked state
         * always follows the item's recurring flag.
         */
        void bind(VideoChatAppointmentsAdapterItem item) {
            String title = "";

            if (item.start != null) {
                if (!StringUtils.isEmpty(item.start.name)) {
                    title = item.start.name + " " + language.getClock();
                }

                radioButton.setText(title);
            }

            radioButton.setChecked(item.recurring);
        }
    }

    public class ViewHolderSectionHeader extends RecyclerView.ViewHolder {
        public final ConstraintLayout headerLayout;
        public final TextView titleText;

        public ViewHolderSectionHeader(View itemView) {
            super(itemView);

            headerLayout = itemView.findViewById(R.id.constraintLayout);
            titleText = itemView.findViewById(R.id.textView);
        }

        /**
         * The header title is taken from the item's end name.
         */
        void bind(VideoChatAppointmentsAdapterItem item) {
            titleText.setText(item.end.name);
        }
    }
}
