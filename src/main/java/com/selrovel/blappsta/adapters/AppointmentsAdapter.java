/*
 * Shows appointment slots in a RecyclerView as a flat list of AppointmentsAdapterItem entries,
 * each drawn either as a section header or as a selectable time row. getItemViewType picks the
 * view type from the item's checked flag, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills in the text and applies the service appointment colours from Settings on
 * every bind. Taps on a row's radio button are passed on by position to checkBoxClickedListener,
 * and the row's checked state comes from the item's highlighted flag.
 */
package com.selrovel.blappsta.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.ComponentUtils;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.adapters.utils.AppointmentsAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentsSectionItem;

import java.util.List;

public class AppointmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Despite the names, ITEM_RADIO_CHECKED selects the section header layout and
     * ITEM_RADIO_UNCHECKED the appointment row.
     */
    private static final int ITEM_RADIO_CHECKED = 1, ITEM_RADIO_UNCHECKED = 2, ITEM_IMAGE = 0;

    public final List<AppointmentsAdapterItem> items;
    public final Context context;
    public final Settings settings;
    public final Language language;
    /**
     * Optional and set by the owner after construction; while it is null, taps on a row's radio
     * button are ignored.
     */
    public OnCheckBoxClickedListener checkBoxClickedListener;


    /**
     * The raw list is stored as it is, not copied, and every element must be an
     * AppointmentsAdapterItem, or getItemViewType fails with ClassCastException; a null list
     * counts as empty.
     */
    public AppointmentsAdapter(Context context, List items, Settings settings, Language language) {
        this.items = items;
        this.context = context;
        this.settings = settings;
        this.language = language;

    }

    @Override
    public final int getItemViewType(int position) {
        // An item with checked set becomes a header and any other item becomes a row; for example,
        // [header(checked), slot, slot] gives types 1, 2, 2.
        return items.get(position).checked ? ITEM_RADIO_CHECKED : ITEM_RADIO_UNCHECKED;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderRow) {
            final AppointmentsAdapterItem item = items.get(position);
            ViewHolderRow viewHolder = (ViewHolderRow) holder;

            final AppointmentsSectionItem model = item.section; //Just a Shortcut
            if (model != null) {
                String sText;
                // Without a fixed time string the label is built from check-in and an optional
                // check-out. If they format to 09:00 and 10:30 the text is "09:00 - 10:30"
                // followed by the language's clock word; with no check-out it is "09:00" and the
                // clock word.
                if (model.getTime() == null || StringUtils.isEmpty(model.getTime())) {
                    // Formatte Check-in und Check-Out
                    Context c = context;

                    sText = DateFormatter.formatTime(c, DateFormatter.parseDateTime(c, model.getCheckInTime())); //Start Time
                    if (!StringUtils.isEmpty(model.getCheckOutTime())) {
                        sText += " - " + DateFormatter.formatTime(c, DateFormatter.parseDateTime(c, model.getCheckOutTime()));
                    }
                    sText += " " + language.getClock();
                } else {
                    sText = model.getTime();
                }
                viewHolder.radioButton.setText(sText);
            }
            // The selection shown comes from highlighted, not from checked, which only decides the
            // view type.
            viewHolder.radioButton.setChecked(item.highlighted);
            // The listener captures the position given at bind time and reports that index, not
            // the item itself.
            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBoxClickedListener != null)
                        checkBoxClickedListener.onCheckBoxClicked(position);
                }
            });

            //--------------------- Apply Colors
            viewHolder.container.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListitemBackground()));
            ComponentUtils.tintRadioButton(viewHolder.radioButton,
                    ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListitemCheckBoxUnSelected()), //Option1
                    ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListitemCheckBoxSelected())); //Option2
            viewHolder.separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListDivider()));

        } else if (holder instanceof ViewHolderSectionHeader) {
            // Headers show only the item's text; the section model is not read here.
            AppointmentsAdapterItem item = items.get(position);

            ViewHolderSectionHeader viewHolder = (ViewHolderSectionHeader) holder;
            viewHolder.titleText.setText(item.text);

            //--------------------- Apply Colors
            viewHolder.container.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListSectionHeaderBackground()));
            viewHolder.titleText.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorListSectionHeaderTitle()));

        } else if (holder instanceof ViewHolderHeaderView) {
            //This viewHolder is never shown!
            AppointmentsAdapterItem item = items.get(position);

            ViewHolderHeaderView viewHolder = (ViewHolderHeaderView) holder;
            // The title of this holder is always cleared; only its colours come from settings.
            viewHolder.titleText.setText("");

            //--------------------- Apply Colors
            viewHolder.container.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorHeaderBackground()));
            viewHolder.icon.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorHeaderItemImage()), PorterDuff.Mode.SRC_IN);
            viewHolder.titleText.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsServiceAppoinmentOperations().getColorHeaderTitle()));

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the two types from getItemViewType, plus ITEM_IMAGE, to layouts; any other type
        // returns null.
        if (viewType == ITEM_RADIO_CHECKED) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sectionheader, parent, false);
            return new ViewHolderSectionHeader(v);
        } else if (viewType == ITEM_RADIO_UNCHECKED) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.appointment_item, parent, false);
            return new ViewHolderRow(v);
        } else if (viewType == ITEM_IMAGE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.formular_image_text, parent, false);
            return new ViewHolderHeaderView(v);
        }

        return null;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no types or bindings.
        return items == null ? 0 : items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    /**
     * Views are looked up once per inflated row and reused on every rebind, so onBindViewHolder
     * must set every property it relies on.
     */
    public class ViewHolderRow extends RecyclerView.ViewHolder {

        public final ConstraintLayout container;
        public final AppCompatRadioButton radioButton;
        public final View separator;

        public ViewHolderRow(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.constraintLayout);
            radioButton = itemView.findViewById(R.id.radioButton);
            separator = itemView.findViewById(R.id.seperator);
        }
    }

    public class ViewHolderSectionHeader extends RecyclerView.ViewHolder {

        public final TextView titleText;
        public final ConstraintLayout container;

        public ViewHolderSectionHeader(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.constraintLayout);
            titleText = itemView.findViewById(R.id.textView);
        }
    }

    /**
     * Holder for formular_image_text, created only for the ITEM_IMAGE view type.
     */
    public class ViewHolderHeaderView extends RecyclerView.ViewHolder {

        public final TextView titleText;
        public final ImageView icon;
        public final ConstraintLayout container;

        public ViewHolderHeaderView(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.constraintLayout);
            icon = itemView.findViewById(R.id.imageView);
            titleText = itemView.findViewById(R.id.textView);
        }
    }
}
