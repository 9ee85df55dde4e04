/*
 * Shows channels as selectable contact rows, each with a round avatar, the channel title and
 * description, and a radio button that mirrors the item's checked flag. There is one row layout,
 * so onCreateViewHolder always builds a ViewHolderRow. Colours that do not depend on the item are
 * applied once when a holder is created, while the separator and avatar background are set on each
 * bind. Radio button taps go to the listener, set through setOnCheckBoxClickedListener or the
 * public field, with the bound position. Nothing here writes item.checked, so the next bind
 * restores whatever the item holds.
 */
package com.selrovel.blappsta.adapters.chat;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.ComponentUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.adapters.OnCheckBoxClickedListener;
import com.selrovel.blappsta.adapters.utils.ChannelsAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ChannelsAdapterItem> items;
    public final Settings settings;
    public OnCheckBoxClickedListener listener;

    public ContactListAdapter(List<ChannelsAdapterItem> items, Settings settings) {
        this.items = items;
        this.settings = settings;
    }

    /**
     * Can be called before or after binding, because the click handlers read the field only when a
     * tap happens.
     */
    public final void setOnCheckBoxClickedListener(OnCheckBoxClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof ViewHolderRow) {
            ChannelsAdapterItem item = items.get(i);
            ViewHolderRow holder1 = (ViewHolderRow) holder;

            holder1.separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorRowSeperator()));

            // A drawable is fetched and tinted on each bind; SRC_IN keeps the circle's shape and
            // replaces its colour with the configured avatar background.
            Drawable drawable = holder1.itemView.getContext().getResources().getDrawable(R.drawable.circle_shape_avatarbackground);
            drawable.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorRowImageBackground()), PorterDuff.Mode.SRC_IN);
            holder1.profilePicture.setBackground(drawable);
            // The circle crop makes the loaded image match the round background behind it.
            RequestOptions requestOptions = new RequestOptions().placeholder(2131231181).transform(new CropCircleTransformation());
            Glide.with(holder1.itemView.getContext()).load("").apply(requestOptions).into(holder1.profilePicture);

            String name = item.channel.getTitle();
            holder1.nameText.setText(name);

            // An empty or null title hides the view so it takes no space. VISIBLE has to be set
            // again otherwise, because a recycled holder may have been hidden for an earlier item.
            if (StringUtils.isEmpty(name)) {
                holder1.nameText.setVisibility(View.GONE);
            } else {
                holder1.nameText.setVisibility(View.VISIBLE);
            }

            String description = item.channel.getDescription();
            holder1.descriptionText.setText(description);

            // Same hide-or-show rule as the name, applied to the description.
            if (StringUtils.isEmpty(description)) {
                holder1.descriptionText.setVisibility(View.GONE);
            } else {
                holder1.descriptionText.setVisibility(View.VISIBLE);
            }

            // Set from the item on every bind, so a recycled row does not keep the previous item's
            // state.
            holder1.radioButton.setChecked(item.checked);

            // The listener is replaced per bind and captures position i, so a tap reports the
            // position this holder was last bound to.
            holder1.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onCheckBoxClicked(i);
                    }
                }
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_contact_list, parent, false);
        return new ViewHolderRow(view);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows before it change.
        return position;
    }

    /**
     * An inner class, so the constructor can read settings. Its colours are applied once per
     * inflated row and are kept for every item the row is recycled for.
     */
    public class ViewHolderRow extends RecyclerView.ViewHolder {
        public final View separator;
        public final ImageView profilePicture;
        public final TextView nameText;
        public final TextView descriptionText;
        public final AppCompatRadioButton radioButton;

        public ViewHolderRow(View itemView) {
            super(itemView);

            separator = itemView.findViewById(R.id.seperator);
            profilePicture = itemView.findViewById(R.id.profile_picture);
            nameText = itemView.findViewById(R.id.name);
            descriptionText = itemView.findViewById(R.id.description);
            radioButton = itemView.findViewById(R.id.radioButton);

            itemView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorRowBackground()));
            nameText.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorRowText1()));
            descriptionText.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorRowText2()));
            ComponentUtils.tintRadioButton(radioButton, ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorListitemSelectionFieldUnselected()), ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorListitemSelectionFieldSelected()));
        }
    }
}
